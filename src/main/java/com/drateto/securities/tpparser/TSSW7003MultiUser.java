/*
 * Handles a 7003 login response that may cover several personal IDs. The inherited parseUserInfo
 * reads the header and account lines, and the distinct IDs found, with the personal ID first,
 * become the groups. For more than one group, buildUserInfoForAccount builds one UserInfo per ID.
 * When UserGroup slot 0 is empty, these are inserted by index and the remaining lines go to
 * parseLines. Every call then rebuilds the stored hidden-account and account-sequence entries from
 * all parsed details, through saveAccountPrefs, updateAccountFlags, updateAccountHidden and
 * appendAccountSequence, which read and write the same CertManager keys in turn.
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
import com.drateto.securities.utility.TPParameters;

import java.util.List;

public class TSSW7003MultiUser extends W7003
{

	@Override
	public boolean parseText(Context context, TpResponse response, String allData) {

		UserInfo info = new UserInfo();
		info.setMP(UserGroup.getInstance().getUserPW());

		// 先簡單的以帳號數目來決定是否為多帳號...依據
		String lineDatas[] = allData.split("\r\n");

		// parseUserInfo records where the header and account lines end, and parsedCount below
		// reads that position.
		UserInfo parsedInfo = parseUserInfo(response, lineDatas);
		// Every parsed detail is gathered into a separate UserInfo before resetGroups and
		// refreshSelections are called on parsedInfo, and saveAccountPrefs reads this one.
		UserInfo totalInfo = new UserInfo();
		for (int k = 0; k < parsedInfo.getAllDetails().size(); k++) {
			totalInfo.addDetail(parsedInfo.getAllDetails().get(k));
		}
		int i = parsedCount;

		// An ID is appended only if the text built so far does not contain it. For example,
		// personal ID A1 with detail IDs A1, B2, B2 gives "A1,B2", which is two groups.
		StringBuffer groupBuffer = new StringBuffer();
		groupBuffer.append(parsedInfo.getPersonalID());
		for (int k = 0; k < parsedInfo.getAllDetails().size(); k++) {
			if (groupBuffer.toString().contains(
					parsedInfo.getAllDetails().get(k).getId()) == false) {
				groupBuffer.append("," + parsedInfo.getAllDetails().get(k)
						.getId());
			}
		}
		String groups[] = groupBuffer.toString().split(",");

		UserInfo userInfos[] = new UserInfo[groups.length];

		// 副加帳的userinfo
		boolean multiUser = groups.length > 1 ? true : false;
		// The first two characters are compared case-insensitively with "AP", so the personal ID
		// must be at least two characters long here.
		boolean apAccount = parsedInfo.getPersonalID().substring(0, 2)
				.equalsIgnoreCase("AP") ? true : false;
		// With a single group nothing is built, userInfos stays all null, and parsedInfo itself is
		// used below.
		if (multiUser) {
			for (int j = 0; j < groups.length; j++) {
				userInfos[j] = buildUserInfoForAccount(context, parsedInfo,
						groups[j], apAccount);
			}
			parsedInfo.resetGroups();
		}

		UserGroup ug = UserGroup.getInstance();
		// The slots are filled and the lines parsed only on the first login; later calls only
		// rewrite the stored preferences.
		if (ug.getUserInfo(0) == null) {
			// Slot 0 gets the UserInfo built for groups[0], which is the personal ID. Otherwise
			// parsedInfo is named after its first SC/FC detail, so at least one such detail must
			// exist.
			if (multiUser && !apAccount) {
				ug.insertUserInfo(0, userInfos[0]);
			} else {
				parsedInfo.setNameTest(parsedInfo.getSCAndFCDetails().get(0)
						.getUserName());
				ug.insertUserInfo(0, parsedInfo);
			}
			// Copies the lines from the position left by parseUserInfo through the end of the
			// response.
			String[] lines = new String[lineDatas.length - i];
			for (int j = 0; j < lines.length; j++) {
				lines[j] = lineDatas[i];
				i++;
			}

			// 解析個別帳號資訊
			AccountsObject accObj = new AccountsObject();
			TPParameters tps = TPParameters.getInstance();
			parseLines(context, response, lines, accObj, tps);

			// 添加第一筆之後的其他帳號資料
			if (multiUser) {

				// The other groups are inserted only after parseLines has handled the account
				// lines for slot 0.
				for (int j = 1; j < groups.length; j++) {
					ug.insertUserInfo(j, userInfos[j]);
				}
				if (!apAccount) {
					// 第一筆帳號需重新判斷是哪一張憑證
					UserInfo userInfo = ug.getUserInfo(0);
					ACCInfo acc = ACCInfo.getInstance();
					userInfo.setCAType(CertManager.getStoredCaType(context	, acc.getTpProdId(), userInfo.getID()));
				}
			}
		}
		
		// Runs on every call and reads slot 0's personal ID, so slot 0 must already be filled.
		saveAccountPrefs(context, totalInfo);
		parsedInfo.refreshSelections();
		response.result = response.statusCode;
		return true;
	}

	/**
	 * 完全複寫7003所有資訊在每個帳號登入的檔案，並調整順序與隱藏
	 */
	private void saveAccountPrefs(Context context, UserInfo totalInfo) {

		// There are four detail types, 0 to 3. Each row is {bid-ac name, id, hidden flag}; for
		// example, bid 01, ac 123 and user name NAME give "01-123 NAME".
		String[][][] detailStr = new String[4][][];

		for (int i = 0; i < detailStr.length; i++) {
			List<UserDetailInfo> detailList = totalInfo.getDetailsByType(i);
			detailStr[i] = new String[detailList.size()][3];

			for (int j = 0; j < detailStr[i].length; j++) {
				detailStr[i][j][0] = detailList.get(j).getBid() + "-"
						+ detailList.get(j).getAc() + " "
						+ detailList.get(j).getUserName();
				detailStr[i][j][1] = detailList.get(j).getId();
				detailStr[i][j][2] = detailList.get(j).getHidden();
			}
		}

		// Both stores are cleared first so the appends below start empty. Without this, the
		// sequence would grow and hidden entries would repeat on each login.
		CertManager.removeStored(
				context,
				"TSS" + UserGroup.getInstance().getUserInfo(0).getPersonalID()
						+ "AccountHidden");

		CertManager.removeStored(context, "TSSAccountSequence");

		for (int i = 0; i < detailStr.length; i++) {
			if (detailStr[i] != null && detailStr[i].length > 0) {
				updateAccountFlags(i, detailStr[i], context);
			}
		}
	}

	/**
	 * 把所有的隱藏或是順序資訊更新
	 */
	private void updateAccountFlags(int type, String[][] orginAccs,
			Context context) {
		// 根據原帳號資訊排序舊資訊
		List<UserDetailInfo> oldAccs = UserGroup.getInstance()
				.collectDetailInfos(context, type);
		// Each server row is checked against every stored detail of the same type. The bid is the
		// text before the first '-'. The ac comes from removing " " plus the candidate's user name
		// and then taking the text after '-'. For "01-123 NAME" against a candidate named NAME,
		// that gives bid 01 and ac 123.
		for (int i = 0; i < orginAccs.length; i++) {

			for (int j = 0; j < oldAccs.size(); j++) {
				UserDetailInfo tempInfo = oldAccs.get(j);
				String bid = orginAccs[i][0].split("-")[0];
				String ac = orginAccs[i][0].replace(" " + tempInfo.getUserName(), "").split("-")[1];
				String id = orginAccs[i][1];

				if (tempInfo.getId().equals(id)
						&& tempInfo.getBid().equals(bid)
						&& tempInfo.getAc().equals(ac)) {

					// If the flag contains Y the account is added to the hidden store, if it
					// contains N it is removed, and if it contains neither the store is left as it
					// is.
					if (orginAccs[i][2].contains("Y")) {
						updateAccountHidden(true, tempInfo.getType(), bid, ac,
								context);
					} else if (orginAccs[i][2].contains("N")) {
						updateAccountHidden(false, tempInfo.getType(), bid, ac,
								context);
					}

					// Every matched account is appended in server order, whether or not it is
					// hidden.
					appendAccountSequence(tempInfo.getType(), bid, ac, context);
					tempInfo.setHidden(orginAccs[i][2]);
				}
			}
		}

	}

	/**
	 * 將伺服器資料加入到排列順序的檔案內
	 */
	private void appendAccountSequence(String type, String bid, String ac,
			Context context) {
		// Appends type+bid+ac+";" to the stored text. For example, type S, bid 01 and ac 123 add
		// "S01123;". Any "null" text, such as from a null part, is removed.
		StringBuffer sb = new StringBuffer();
		byte[] hidden = CertManager.getStoredBytes(context,
				"TSSAccountSequence");
		if (hidden != null) {
			sb.append(FileStore.decodeUtf8RangeTrimmed(hidden, 0, hidden.length));
		}

		CertManager
				.putStored(
						context,
						"TSSAccountSequence",
						FileStore.encodeUtf8(sb.append(type).append(bid)
								.append(ac).append(";").toString()
								.replace("null", "")));
	}

	/**
	 * 將伺服器資料加入或刪除到隱藏帳號的檔案內
	 */
	private void updateAccountHidden(boolean isHidden, String type, String bid,
			String ac, Context context) {

		// Hidden entries are type+bid+ac, each ending in a comma, stored under the slot 0 personal
		// ID.
		StringBuffer sb = new StringBuffer();

		String id = UserGroup.getInstance().getUserInfo(0).getPersonalID();
		byte[] hidden = CertManager.getStoredBytes(context, "TSS" + id
				+ "AccountHidden");

		// 加入隱藏
		if (true == isHidden) {
			if (hidden != null) {
				sb.append(FileStore.decodeUtf8RangeTrimmed(hidden, 0, hidden.length));
			}
			sb.append(type);
			sb.append(bid);
			sb.append(ac);
			sb.append(",");
		}
		// 刪除隱藏
		else {

			if (hidden != null) {
				sb.append(FileStore.decodeUtf8RangeTrimmed(hidden, 0, hidden.length));

				String deleteStr = type + bid + ac;
				int index = sb.indexOf(deleteStr);
				if (index > -1) {
					// Removes the first match and the comma after it. For example,
					// "S01123,F02456," without F02456 becomes "S01123,".
					sb.delete(index, index + deleteStr.length() + 1);
				}
			}
		}
		String str = sb.toString().replace("null", "");
		CertManager.putStored(context, "TSS" + id + "AccountHidden",
				FileStore.encodeUtf8(str));
	}

	/**
	 * Takes the details whose ID equals userID. For a non-AP login, the header fields are also
	 * copied, but only to the group of the personal ID. For an AP login the personal ID's own
	 * details are left out, so that group gets none. The key falls back to parsedInfo's key.
	 */
	protected UserInfo buildUserInfoForAccount(Context context,
			UserInfo parsedInfo, String userID, boolean isAP) {

		UserInfo info = new UserInfo();
		info.setID(userID);
		info.setMP(UserGroup.getInstance().getUserPW());
		info.setCAType(CertManager.getStoredCaType(context, ACCInfo
				.getInstance().getTpProdId(), userID));
		info.setLogin(true);
		info.setIP(parsedInfo.getIP());

		List<UserDetailInfo> detailsSource = parsedInfo.getAllDetails();
		for (int i = 0; i < detailsSource.size(); i++) {
			UserDetailInfo detail = detailsSource.get(i);
			if (userID.equals(detail.getId())) {
				if (!isAP) {
					info.addDetail(detail);
					if (detail.getUserName().equals("") == false)
						info.setNameTest(detail.getUserName());

					if (userID.equals(parsedInfo.getPersonalID())) {
						info.setMACount(parsedInfo.getMACount());
						info.setFirst(parsedInfo.isFirst());
						info.setCertStatus(parsedInfo.getCertStatus());
						info.setMSG(parsedInfo.getMSG());
						info.setDate(parsedInfo.getDate());
						info.setSex(parsedInfo.getSex());
						info.setPersonalID(parsedInfo.getPersonalID());
						info.setKey(parsedInfo.getKey());
						info.setCACode(parsedInfo.getCACode());
						info.setBirthday(parsedInfo.getBirthday());
					}
				} else {
					if (isAP) {
						if (!userID.equals(parsedInfo.getPersonalID())) {
							info.addDetail(detail);
							if (detail.getUserName().equals("") == false)
								info.setNameTest(detail.getUserName());
						}
					}
				}
			}
		}

		if (TextUtils.isEmpty(info.getKey())) {
			info.setKey(parsedInfo.getKey());
		}
		return info;
	}
}
