/*
 * Parses a login user-info reply. The first CRLF line is a "|>"-tagged header that fills a new
 * UserInfo and collects up to four groups of per-account results. Following lines starting with
 * "|>" are account details. Results for other accounts go to the stored list read under prefix +
 * ID + "MAM", which updateMamInfos, updateMamInfo and updateMamSelection load via
 * readStoredUserInfos and save via SecurityUtil. After hidden-account flags are applied, the
 * UserInfo is inserted into slot 0 of the UserGroup singleton, with the remaining lines passed to
 * parseLines. If slot 0 is already filled, the UserInfo goes to applyCredentials and
 * replaceUserInfo instead.
 */
package com.drateto.securities.tpparser;

import android.content.Context;
import android.text.TextUtils;

import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.AccountsObject;
import com.drateto.securities.object.UserDetailInfo;
import com.drateto.securities.object.UserGroup;
import com.drateto.securities.object.UserInfo;
import com.drateto.securities.utility.CertManager;
import com.drateto.securities.utility.DratetoLog;
import com.drateto.securities.utility.SecurityUtil;
import com.drateto.securities.utility.TPParameters;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public class ParseUserInfoResponse extends AbstractTpParser {
	/**
	 * These are the inner-map keys for a group's ID, name, birthday and message. The four group
	 * keys below name the entries of failMAMs.
	 */
	final String idKey = "ID:";
	final String nameKey = "NAME:";
	final String bdKey = "BD:";
	final String msgKey = "MSG:";
	final String firstGroupKey = "FisrtID";
	final String secondGroupKey = "SecondID";
	final String thirdGroupKey = "ThirdID";
	final String fourthGroupKey = "FourthID";

	@Override
	public boolean parseText(Context context, TpResponse response, String value) {
		UserInfo info = new UserInfo();
		info.setLogin(true);
		String[] s;
		String[] tlines = value.split("\r\n");
		String failID = "";
		// D/E/F/b fill the first group, G/H/I/c the second, J/K/L/d the third and M/N/O/e the
		// fourth, each as ID, name, message and birthday in that order.
		HashMap<String, HashMap<String, String>> failMAMs = new HashMap<String, HashMap<String, String>>();
		int i = 0;
		for (; ; i++) {
			// 全部行都處理完時，從第一行開始交給後續處理
			if (i >= tlines.length) {
				i = 0;
				break;
			}
			DratetoLog.debug(tlines[i]);
			if (0 == i) {
				s = tlines[i].split("[|]>");
				StringBuffer keyName = new StringBuffer();
				for (int j = 0; j < s.length; j++) {
					// Empty fields, such as the one before a leading "|>", are skipped. Each field
					// is trimmed before its tag is read, so " A123 " yields personal ID "123".
					if (s[j].length() > 0) {
						if (keyName.length() > 0)
							keyName.delete(0, keyName.length());
						keyName.append(s[j].trim());
						String tkey = keyName.toString();
						// Tags are case-sensitive: A is the personal ID while a is the birthday.
						// Unlisted tags such as R or T are ignored here.
						if (tkey.startsWith("0"))
						{
							info.setIP(tkey.substring(1, tkey.length()).trim());
							ACCInfo.getInstance().setPhoneIP(tkey.substring(1, tkey.length()).trim());
						}
						else if (tkey.startsWith("1"))
							info.setFirst(tkey.substring(1, tkey.length()).trim()
									.equals("Y"));
						else if (tkey.startsWith("A"))
							info.setPersonalID(tkey.substring(1, tkey.length())
									.trim());
						else if (tkey.startsWith("B"))
							info.setNameTest(tkey.substring(1, tkey.length())
									.trim());
						else if (tkey.startsWith("C"))
							info.setMSG(tkey.substring(1, tkey.length()).trim());
						else if (tkey.startsWith("a"))
							info.setBirthday(tkey.substring(1, tkey.length())
									.trim());
						else if (tkey.startsWith("D") || tkey.startsWith("E")
								|| tkey.startsWith("F")
								|| tkey.startsWith("b")) {
							// The group's map is fetched or created, so its four tags may arrive
							// in any order and accumulate. A repeated tag overwrites the earlier
							// value. The three blocks below follow the same pattern.
							HashMap<String, String> data = null;
							if (failMAMs.containsKey(firstGroupKey)) {
								data = failMAMs.get(firstGroupKey);
							} else {
								data = new HashMap<String, String>();
							}
							if (tkey.startsWith("D"))
								data.put(idKey,
										tkey.substring(1, tkey.length()).trim());
							else if (tkey.startsWith("E"))
								data.put(nameKey,
										tkey.substring(1, tkey.length()).trim());
							else if (tkey.startsWith("F"))
								data.put(msgKey,
										tkey.substring(1, tkey.length()).trim());
							else if (tkey.startsWith("b"))
								data.put(bdKey, tkey.substring(1, tkey.length())
										.trim());
							failMAMs.put(firstGroupKey, data);
						} else if (tkey.startsWith("G")
								|| tkey.startsWith("H")
								|| tkey.startsWith("I")
								|| tkey.startsWith("c")) {

							HashMap<String, String> data = null;
							if (failMAMs.containsKey(secondGroupKey)) {
								data = failMAMs.get(secondGroupKey);
							} else {
								data = new HashMap<String, String>();
							}
							if (tkey.startsWith("G"))
								data.put(idKey,
										tkey.substring(1, tkey.length()).trim());
							else if (tkey.startsWith("H"))
								data.put(nameKey,
										tkey.substring(1, tkey.length()).trim());
							else if (tkey.startsWith("I"))
								data.put(msgKey,
										tkey.substring(1, tkey.length()).trim());
							else if (tkey.startsWith("c"))
								data.put(bdKey, tkey.substring(1, tkey.length())
										.trim());
							failMAMs.put(secondGroupKey, data);
						} else if (tkey.startsWith("J")
								|| tkey.startsWith("K")
								|| tkey.startsWith("L")
								|| tkey.startsWith("d")) {
							HashMap<String, String> data = null;
							if (failMAMs.containsKey(thirdGroupKey)) {
								data = failMAMs.get(thirdGroupKey);
							} else {
								data = new HashMap<String, String>();
							}
							if (tkey.startsWith("J"))
								data.put(idKey,
										tkey.substring(1, tkey.length()).trim());
							else if (tkey.startsWith("K"))
								data.put(nameKey,
										tkey.substring(1, tkey.length()).trim());
							else if (tkey.startsWith("L"))
								data.put(msgKey,
										tkey.substring(1, tkey.length()).trim());
							else if (tkey.startsWith("d"))
								data.put(bdKey, tkey.substring(1, tkey.length())
										.trim());
							failMAMs.put(thirdGroupKey, data);
						} else if (tkey.startsWith("M")
								|| tkey.startsWith("N")
								|| tkey.startsWith("O")
								 || tkey.startsWith("e")) {
							HashMap<String, String> data = null;
							if (failMAMs.containsKey(fourthGroupKey)) {
								data = failMAMs.get(fourthGroupKey);
							} else {
								data = new HashMap<String, String>();
							}
							if (tkey.startsWith("M"))
								data.put(idKey,
										tkey.substring(1, tkey.length()).trim());
							else if (tkey.startsWith("N"))
								data.put(nameKey,
										tkey.substring(1, tkey.length()).trim());
							else if (tkey.startsWith("O"))
								data.put(msgKey,
										tkey.substring(1, tkey.length()).trim());
							else if (tkey.startsWith("e"))
							    data.put(bdKey, tkey.substring(1, tkey.length())
							            .trim());
							failMAMs.put(fourthGroupKey, data);
							
							
						} else if (tkey.startsWith("P"))
							info.setMACount(tkey.substring(1, tkey.length())
									.trim());
						else if (tkey.startsWith("Q")) {
							// failID is also kept locally because updateMamSelection splits it on
							// commas to find the accounts to log out.
							failID = tkey.substring(1, tkey.length()).trim();
							info.setFailID(failID);
						} else if (tkey.startsWith("S"))
							info.setKey(tkey.substring(1, tkey.length()).trim());
						else if (tkey.startsWith("Y"))
							UserGroup.getInstance().setMKEY(
									tkey.substring(1, tkey.length()).trim());
						else if (tkey.startsWith("Z"))
							info.InvestmentAdviserPermission = tkey.substring(1, tkey.length()).trim().equals("Y");
						else if(tkey.startsWith("f")){
							// CHKCODE
							ACCInfo.getInstance().ServerCHKCODE = tkey.substring(1, tkey.length()).trim();
						}
					}
				}
				// updateMamInfos runs first, marking stored users that match a header group as
				// logged in and collecting failure messages. updateMamSelection then logs out
				// users named in failID and every user beyond the first four.
				updateMamInfos(info, failMAMs, context, response);// 更新mam user
																	// 登入狀態
				updateMamSelection(info.getPersonalID(), failID, context,
						response);
				
				// 更新 mam 登入的帳號勾選
			} else if (tlines[i].startsWith("|>")) {
				// 此區塊為使用者的帳號明細
				UserDetailInfo accData = parseUserDetail(tlines[i]);
				// A detail whose ID equals the header's personal ID belongs to this user. Any
				// other detail is recorded in the stored MAM list instead.
				if (info.getPersonalID().equals(accData.getId())) {
					info.addDetail(accData);
				} else {
					updateMamInfo(info.getPersonalID(), accData, context,
							response);
					continue;
				}
			} else {
				break;
			}
		}
		
		if(true == ACCInfo.getInstance().isMultiAccountManage())
		{
			// 處理隱藏帳號功能
			byte[] storedItem = CertManager.getStoredBytes(context, response.accountPrefix + info.getPersonalID() + "AccountHidden");
			byte[] storeTmp = CertManager.getStoredBytes(context, response.accountPrefix + "AccountHidden");
			// 舊的紀錄移到身分證下的 key，並清空原 key
			if(null == storedItem && null != storeTmp)
			{
				CertManager.putStored(context, response.accountPrefix + info.getPersonalID() + "AccountHidden", storeTmp);
				CertManager.removeStored(context, response.accountPrefix + "AccountHidden");
			}

			// The value is re-read so that a record just moved from the prefix-only key is used.
			storedItem = CertManager.getStoredBytes(context, response.accountPrefix + info.getPersonalID() + "AccountHidden");
			if(null != storedItem) //表示有紀錄隱藏狀態
			{
				int[] totalNoAf = {0,0,0,0};
				int[] totalNoBf = {0,0,0,0};
				String tmpUserRec = FileStore.decodeUtf8Trimmed(storedItem);
				// 以逗號分隔，每項為 type + bid + ac
				String[] brokerAccountNumber = tmpUserRec.split(",");
				List<UserDetailInfo> userList = info.getAllDetails();
				for(int i2 = 0; i2 < brokerAccountNumber.length; i2++)
				{
					for(int i3 = 0; i3 < userList.size(); i3++)
					{
						UserDetailInfo detail = userList.get(i3);
						// For example, type "S", bid "001" and ac "12345" match the stored entry
						// "S00112345". Every detail that matches any entry is hidden.
						if(brokerAccountNumber[i2].equals(detail.getType()+detail.getBid()+detail.getAc()))
						{
							// 有紀錄的帳號設為隱藏
							detail.setHidden("Y");
						}
					}
				}
			}
		}
		info.refreshSelections();
		UserGroup group = UserGroup.getInstance();
		if (group.getUserInfo(0) == null) {// 首次登入
			group.insertUserInfo(0, info);

			// The lines from index i to the end are copied: either the lines after the detail
			// block, or the whole reply when every line was consumed and i was reset to 0. Only
			// this first-login branch parses them further.
			String[] remainder = new String[tlines.length - i];
			for (int j = 0; j < remainder.length; j++) {
				remainder[j] = tlines[i];
				i++;
			}
			parseLines(context, response, remainder, new AccountsObject(),
					TPParameters.getInstance());
		} else {
			boolean flag = response.flag;
			group.applyCredentials(info, flag);
			group.replaceUserInfo(info, flag);

		}
		return true;
	}

	/**
	 * Applies the header groups to the stored list. Each stored user that matches a group by ID,
	 * or by a non-empty login AC, is marked logged in and gets the group's non-empty name and
	 * birthday. The non-empty messages become the parent's fail message. When no list is stored,
	 * the method returns early without setting that message.
	 */
	private void updateMamInfos(UserInfo parent,
			HashMap<String, HashMap<String, String>> items, Context context,
			TpResponse response) {
		StringBuffer info = new StringBuffer();

		String tempid = parent.getPersonalID();
		// The lookup ID defaults to the personal ID. It becomes bid + ac for combined-ID login in
		// mode 1 with both keyed-in values non-null, or for tpProdId "CBS" with a non-empty
		// keyed-in bid.
		if ((ACCInfo.getInstance().isLoginCombineAccountId())
			&& (ACCInfo.getInstance().getKeyInBid() != null)
			&& (ACCInfo.getInstance().getKeyInAc() != null)
			&& ACCInfo.getInstance().Login_7005_Mode == 1) {
			tempid = ACCInfo.getInstance().getKeyInBid() + ACCInfo.getInstance().getKeyInAc();
		}

		if (ACCInfo.getInstance().getTpProdId().equals("CBS") && !TextUtils.isEmpty(ACCInfo.getInstance().getKeyInBid())) {
			tempid = ACCInfo.getInstance().getKeyInBid() + ACCInfo.getInstance().getKeyInAc();
		}

		String id = response.accountPrefix + tempid + "MAM";// 要修改的人
		UserInfo[] ts = readStoredUserInfos(id, context);
		if (ts == null) {
			return;
		}
		for (int i = 0; i < ts.length; i++) {// 改現有的資料

			// Only the first matching group is applied to each user. HashMap iteration order is
			// unspecified, so when several groups match, neither the winning group nor the order
			// of collected messages is fixed.
			for (String key : items.keySet()) {
				HashMap<String, String> ooxx = items.get(key);
				if (ts[i].getID().equals(ooxx.get(idKey))
					|| (!TextUtils.isEmpty(ts[i].getLoginAC()) && ts[i].getLoginAC().equals(ooxx.get(idKey)))
				) {
					if (!TextUtils.isEmpty(ooxx.get(msgKey))) {
						ts[i].setMSG(ooxx.get(msgKey));
						// For prefix "TTB" only the message is recorded. Otherwise "id,msg;" is
						// appended, for example "X,locked;".
						if (response.accountPrefix.equals("TTB")) {
							info.append(ooxx.get(msgKey)).append(";");
						} else {
							info.append(ooxx.get(idKey)).append(",").append(ooxx.get(msgKey)).append(";");
						}
					}
					// This reads the buffer shared by all users, so once any message has been
					// collected, no later matched user has its groups reset.
					if (TextUtils.isEmpty(info)) {
						ts[i].resetGroups();
					}
					ts[i].setLogin(true);
					if (!TextUtils.isEmpty(ooxx.get(nameKey)))
						ts[i].setNameTest(ooxx.get(nameKey));
					if (!TextUtils.isEmpty(ooxx.get(bdKey)))
						ts[i].setBirthday(ooxx.get(bdKey));
					break;
				}
			}
		}

		parent.setFailMsg(info.toString());
		SecurityUtil.saveUserInfos(context, response.accountPrefix,
				response.flag, tempid, ts);

	}

	/**
	 * Records a detail line whose ID differs from the logged-in user. Every stored user matching
	 * it by ID, or by login AC against the detail's ac, is marked logged in and given the detail,
	 * and then the list is saved.
	 */
	private void updateMamInfo(String serialId, UserDetailInfo info,
			Context context, TpResponse response) {
		
		String tempid = serialId;
		// Unlike updateMamInfos, mode 1 with combined-ID login needs only a non-null keyed-in ac
		// here, and the bid is concatenated as is.
		if ((ACCInfo.getInstance().Login_7005_Mode == 1)
			&& (ACCInfo.getInstance().isLoginCombineAccountId())
			&& (ACCInfo.getInstance().getKeyInAc() != null)) {
			tempid = ACCInfo.getInstance().getKeyInBid() + ACCInfo.getInstance().getKeyInAc();
		}

		if (ACCInfo.getInstance().getTpProdId().equals("CBS") && !TextUtils.isEmpty(ACCInfo.getInstance().getKeyInBid())) {
			tempid = ACCInfo.getInstance().getKeyInBid() + ACCInfo.getInstance().getKeyInAc();
		}

		String id = response.accountPrefix + tempid + "MAM"; //要修改的人
		UserInfo[] ts = readStoredUserInfos(id, context);
		if (ts == null)
			return;
		for (int k = 0; k < ts.length; k++) { //改現有的資料
			if (ts[k].getID().equals(info.getId()) || (!TextUtils.isEmpty(ts[k].getLoginAC()) && ts[k].getLoginAC().equals(info.getAc()))) {
				ts[k].setLogin(true);
				ts[k].addDetail(info);
			}
		}
		SecurityUtil.saveUserInfos(context, response.accountPrefix,
				response.flag, tempid, ts);// 寫回檔
	}

	/*
	 * 更新 MAM 登入 selection。
	 */
	private void updateMamSelection(String serialId, String failID,
			Context context, TpResponse response) {
		// In mode 1 the lookup ID switches to bid + ac whenever either keyed-in value is
		// non-empty, without the combined-ID check used by the other two methods.
		String tempid = serialId;
		if ((!TextUtils.isEmpty(ACCInfo.getInstance().getKeyInBid())
			|| !TextUtils.isEmpty(ACCInfo.getInstance().getKeyInAc()))
			&& ACCInfo.getInstance().Login_7005_Mode == 1) {
			tempid = ACCInfo.getInstance().getKeyInBid() + ACCInfo.getInstance().getKeyInAc();
		}
		
		String id = response.accountPrefix + tempid + "MAM";

		// For example, failID "X,Y" gives {"X","Y"}, and an empty failID gives a single empty
		// entry.
		String[] selects_ID = failID.split(",");

		UserInfo[] ts = readStoredUserInfos(id, context);
		if (ts == null)
			return;

		// 將下選中的帳號退出
		if (selects_ID.length > 0) {
			// For each failed ID, a matching user is logged out and its MP cleared, while a
			// non-matching user is logged out only if its MP is already empty. Every user is
			// revisited once per ID.
			for (int j = 0; j < selects_ID.length; j++) {
				for (int k = 0; k < ts.length; k++) {
					if (ts[k].getID().equals(selects_ID[j]) || (!TextUtils.isEmpty(ts[k].getLoginAC()) && ts[k].getLoginAC().equals(selects_ID[j]))) {
						ts[k].setLogin(false);
						ts[k].setMP("");
					} else {
						if (TextUtils.isEmpty(ts[k].getMP())) {
							ts[k].setLogin(false);
						}
					}
				}
			}
			SecurityUtil.saveUserInfos(context, response.accountPrefix,
					response.flag, tempid, ts);
		}

		// Only the first four stored users can stay logged in. Each user from index 4 on is logged
		// out and has its MP cleared, and the array is saved after each one.
		for (int i = 0; i < ts.length; i++) {
			if (i >= 4) {
				ts[i].setLogin(false);
				ts[i].setMP("");
				SecurityUtil.saveUserInfos(context, response.accountPrefix,
						response.flag, tempid, ts);// 寫回檔
			} 
		}
	}
	
	/**
	 * Returns null when deserialization throws IOException or ClassNotFoundException, and callers
	 * treat null as no stored list.
	 */
	private UserInfo[] readStoredUserInfos(String key, Context c) {
		byte[] raw_t = CertManager.getStoredBytes(c, key);
		UserInfo[] users = null;
		try {
			users = (UserInfo[]) CertManager.deserializeObject(raw_t);
		} catch (IOException e) {
		} catch (ClassNotFoundException e) {
		}
		return users;
	}
	
	/**
	 * Parses one account-detail line. The field is not trimmed before its tag is read, and values
	 * for T, R, U, W, X and g are kept untrimmed. For example, "|>2X|>3001|>4123" sets id X, bid
	 * 001 and ac 123.
	 */
	private UserDetailInfo parseUserDetail(String str) {
		String[] s = str.split("[|]>");
		UserDetailInfo detail = new UserDetailInfo();
		StringBuffer keyName = new StringBuffer();
		for (int i = 0; i < s.length; ++i) {
			if (s[i].length() > 0) {
				if (keyName.length() > 0)
					keyName.delete(0, keyName.length());
				keyName.append(s[i]);
				String t = keyName.toString();
				if (t.startsWith("2"))
					detail.setId(t.substring(1, t.length()).trim());
				else if (t.startsWith("3"))
					detail.setBid(t.substring(1, t.length()).trim());
				else if (t.startsWith("4"))
					detail.setAc(t.substring(1, t.length()).trim());
				else if (t.startsWith("5"))
					detail.setSign(t.substring(1, t.length()).trim());
				else if (t.startsWith("6"))
					detail.setBidName(t.substring(1, t.length()).trim());
				else if (t.startsWith("7"))
					detail.setType(t.substring(1, t.length()).trim());
				else if (t.startsWith("8"))
					detail.setNeedCA(t.substring(1, t.length()).trim()
						.equals("Y"));
				else if (t.startsWith("9"))
					detail.setAvailableLoan(t.substring(1, t.length()).trim()
						.equals("Y"));
				else if (t.startsWith("T")) {
					detail.setUserName(t.substring(1, t.length()));
				}
				else if (t.startsWith("R")) {
                    detail.setFTemp(t.substring(1, t.length()));
                }
				else if (t.startsWith("U")) {
					detail.setTouchStr(t.substring(1, t.length()));
				}
				else if (t.startsWith("W")) {
					detail.setStkDayTradeFlag(t.substring(1, t.length()));
				}
				else if (t.startsWith("X"))
					detail.setStockDtMsg(t.substring(1, t.length()));

				else if(t.startsWith("g"))
				{
					// Tag g sets both the bid account and the display name, and it turns on the
					// shared ACCInfo.use7005Name flag.
					String bidAcc = t.substring(1, t.length());
					detail.setBidAcc(bidAcc);
					detail.setDisplayAccName(bidAcc);
					ACCInfo.getInstance().use7005Name = true;
				}
			}
		}
		return detail;
	}
}
