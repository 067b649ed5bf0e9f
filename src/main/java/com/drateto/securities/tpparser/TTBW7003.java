/*
 * Parses a 7003 login response in which the first CRLF line holds "|>"-separated header fields,
 * each keyed by its first character, and each following line that starts with "|>" describes one
 * account. parseUserInfo fills a UserInfo, writes VData and leaves the index of the first unparsed
 * line in lineIndex, and parseText reads both afterwards, so parseUserInfo must run first. When
 * W7006 support is on, parseText marks stored multi-account entries as logged in if their first
 * detail matches the V data. It then applies the stored hidden-account list and either fills an
 * empty UserGroup slot 0 and passes the remaining lines to parseLines, or replaces the current
 * user. Values are also written to the ACCInfo and UserGroup singletons while parsing.
 */
package com.drateto.securities.tpparser;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.finance.sqlite.util.SqliteStore;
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
import java.util.List;

public class TTBW7003 extends AbstractTpParser implements Parcelable {
	/**
	 * This static value is the only thing written to a Parcel, and it is shared by every instance.
	 */
	static String parcelTag;
	/**
	 * Set at the start of parseText. parseUserInfo uses it to store MKEY for FBS, so it must be
	 * set before a U field is parsed.
	 */
	private Context con;

	/**
	 * 存放目前解析到哪個地方
	 */
	protected int lineIndex = 0;

	/**
	 * V開頭的資料
	 */
	private String[] VData = null;

	private ACCInfo aCCInfo = null;

	/**
	 * Read once in the constructor, so later changes to ACCInfo.isW7006 do not affect this
	 * instance.
	 */
	private boolean support7006 = false;

	public TTBW7003() {
		aCCInfo = ACCInfo.getInstance();
		support7006 = ACCInfo.getInstance().isW7006;
	}

	@Override
	public boolean parseText(Context context, TpResponse response,
			String allData) {
		this.con = context;

		// The task gets the full response on its own thread, and parsing continues without waiting
		// for it.
		if (aCCInfo.getTpProdId().equals("FBS"))
			new Thread(new EncodeTask(this, allData)).start();

		String[] lineDatas = allData.split("\r\n");

		UserInfo info = parseUserInfo(response, lineDatas);

		// The stored array is read under keyPrefix+personalID+"MAM". Each entry is first marked
		// logged out, then marked logged in if its first detail's bid and ac equal fields 2 and 3
		// of any V entry. For example, V entry "x,y,01,123" matches bid 01, ac 123. The array is
		// then saved back.
		if (support7006) {
			UserInfo[] userinfos = loadUserInfoArray(response.keyPrefix
					+ info.getPersonalID() + "MAM", context);
			if (userinfos != null && userinfos.length > 0) {

				for (int i = 0; i < userinfos.length; i++) {
					List<UserDetailInfo> aidInfos = userinfos[i]
							.getAllDetails();
					userinfos[i].setLogin(false);

					if (aidInfos != null && VData != null && VData.length > 0) {
						for (int j = 0; j < VData.length; j++) {
							String[] detailInfo = VData[j].split(",");
							String bid = "";
							String ac = "";
							if (detailInfo != null && detailInfo.length > 3) {
								bid = detailInfo[2];
								ac = detailInfo[3];
								if (aidInfos.get(0).getAc().equals(ac)
										&& aidInfos.get(0).getBid()
												.equals(bid)) {
									userinfos[i].setLogin(true);
									break;
								}
							}
						}
					}
				}

				SecurityUtil.saveUserInfos(context, response.keyPrefix,
						info.getPersonalID(), userinfos);

			}
		}

		int i = getLineIndex();

		// If only the shared keyPrefix+"AccountHidden" entry exists, it is moved to the per-user
		// key and the shared one is removed.
		byte[] sequence = CertManager.getStoredBytes(context, response.keyPrefix
				+ info.getPersonalID() + "AccountHidden");
		byte[] sequenInfo = CertManager.getStoredBytes(context, response.keyPrefix
				+ "AccountHidden");

		if (sequence == null && sequenInfo != null) {
			CertManager.putStored(context, response.keyPrefix
					+ info.getPersonalID() + "AccountHidden", sequenInfo);
			CertManager.removeStored(context, response.keyPrefix
					+ "AccountHidden");
		}

		byte[] hiddenBytes = CertManager.getStoredBytes(context, response.keyPrefix
				+ info.getPersonalID() + "AccountHidden");
		// The stored text is a comma list of type+bid+ac. Each detail whose concatenation equals
		// an entry is marked hidden "Y".
		if (hiddenBytes != null) {
			int count[] = { 0, 0, 0, 0 };
			int jIndex[] = { 0, 0, 0, 0 };

			String hiddenAid[] = FileStore.decodeUtf8Trimmed(hiddenBytes).split(",");
			List<UserDetailInfo> detailInfo = info.getAllDetails();

			for (int j = 0; j < hiddenAid.length; j++) {

				for (int j2 = 0; j2 < detailInfo.size(); j2++) {
					UserDetailInfo tempInfo = detailInfo.get(j2);
					if (hiddenAid[j].equals(tempInfo.getType()
							+ tempInfo.getBid() + tempInfo.getAc())) {
						tempInfo.setHidden("Y");
						if (detailInfo.get(j2).getType().equals("S")) {
							count[0]++;
						} else if (detailInfo.get(j2).getType().equals("F")) {
							count[1]++;
						} else if (detailInfo.get(j2).getType().equals("G")) {
							count[2]++;
						} else if (detailInfo.get(j2).getType().equals("E")) {
							count[3]++;
						}
					}
				}
			}

		}
		// Called after the hidden flags are set, so it sees them.
		info.refreshSelections();

		UserGroup ug = UserGroup.getInstance();
		ug.setAccountLoginMode(response.accountLogin);

		// 帳號服務
		if (ug.getUserInfo(0) == null) {
			ug.insertUserInfo(0, info);

			// 解析個別帳號資訊
			String lines[] = new String[lineDatas.length - i];
			for (int j = 0; j < lines.length; j++) {
				lines[j] = lineDatas[i];
				i++;
			}

			AccountsObject accObj = new AccountsObject();
			TPParameters tps = TPParameters.getInstance();
			parseLines(context, response, lines, accObj, tps);

		} else {
			// 取得新的information
			ug.applyCredentials(info, true != response.accountLogin);
			ug.replaceUserInfo(info, true);
		}

		response.result = response.statusCode;
		return true;
	}

	/**
	 * 解析7003的使用者資訊與帳號資料
	 */
	protected UserInfo parseUserInfo(TpResponse response, String[] lineDatas) {
		UserInfo info = new UserInfo();
		info.setLogin(true);
		int i;
		for (i = 0; i < lineDatas.length; i++) {
			DratetoLog.debug(lineDatas[i]);
			if (i == 0) {
				// The text is split on the literal "|>". The empty part before a leading "|>" is
				// skipped by the length check.
				String[] parts = lineDatas[i].split("[|]>");

				StringBuffer sb = new StringBuffer();
				for (int j = 0; j < parts.length; j++) {

					if (parts[j].length() > 0) {
						if (sb.length() > 0)
							sb.delete(0, sb.length());
						sb.append(parts[j].trim());
						String item = sb.toString();

						if (item.startsWith("0")) {
							info.setMACount(item.substring(1, item.length())
									.trim());
						} else if (item.startsWith("1")) {
							info
									.setFirst(item.substring(1, item.length())
											.trim().equals("Y"));
						} else if (item.startsWith("2")) {
							info.setCertStatus(item.substring(1, item.length())
									.trim());
						} else if (item.startsWith("3")) {
							info.setMSG(item.substring(1, item.length()).trim());
						} else if (item.startsWith("4")) {
							String ip = item.substring(1).trim();
							info.setIP(ip);
							// ip要放在全域參數中
							ACCInfo.getInstance().setPhoneIP(ip);
						} else if (item.startsWith("5")) {
							info.setDate(item.substring(1, item.length()).trim());
						} else if (item.startsWith("6")) {
							info.setNameTest(item.substring(1, item.length())
									.trim());
						} else if (item.startsWith("7")) {
							info.setSex(item.substring(1, item.length()).trim());
						} else if (item.startsWith("C")) {
							info.setPersonalID(item.substring(1, item.length())
									.trim());
						} else if (item.startsWith("I")) {
							info.setKey(item.substring(1, item.length()).trim());
						} else if (item.startsWith("J")) {
							info.setCACode(item.substring(1, item.length())
									.trim());
						} else if (item.startsWith("M")) {
							info.setBirthday(item.substring(1, item.length())
									.trim());
						} else if (item.startsWith("W")) { // 比對登入檢查碼
							ACCInfo acc = ACCInfo.getInstance();
							String CHKCODEw = item.substring(1, item.length())
									.trim();
							if (!TextUtils.isEmpty(CHKCODEw)) {
								if (!acc.CHKCODE.equals(CHKCODEw)) {
									acc.MatchWithCHKCODE = false;
								}
							}
						} else if (item.startsWith("R")) { // 接收時間參數
							String time = item.substring(1, item.length())
									.trim();
							if (!TextUtils.isEmpty(time) && time.contains("=")) {
								String[] timeItems = time.split(",");

								for (String strTime : timeItems) {
									try {
										String[] timeSplit = strTime
												.split("=");
										String timeTitle = timeSplit[0];
										String timeValue = timeSplit[1];
										timeTitle = timeTitle.toUpperCase();
										if (timeTitle.equals("HKT")) {
											info.HKT = timeValue;
										} else if (timeTitle.equals("SST")) {
											info.SST = timeValue;

										} else if (timeTitle.equals("UST")) {
											info.UST = timeValue;
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
								}

							}
						} else if (item.startsWith("U")) {
							UserGroup ug = UserGroup.getInstance();
							String mkey = item.substring(1, item.length())
									.trim();
							ug.setMKEY(mkey);
							// For FBS, MKEY is also persisted as UTF-8 in SqliteStore, using con.
							if (aCCInfo.getTpProdId().equals("FBS")) {
								SqliteStore.storeBytes(con, "FBSMKEY",
										FileStore.encodeUtf8(mkey));
							}
						} else if (item.startsWith("V")) {
							VData = item.substring(1, item.length()).trim()
									.split(";");
						}
					}
				}
			} else {
				if (lineDatas[i].startsWith("|>")) {
					ACCInfo aCCInfo = ACCInfo.getInstance();
					UserDetailInfo detailInfo = parseUserDetailInfo(lineDatas[i]);
					// 先作公共事業單一帳號登入之驗證,若實名態與帳號不吻合,則不存入,直接忽略該帳號.
					if (aCCInfo.isMamSingle() && !aCCInfo.getSingleBid().equals("")
							&& !aCCInfo.getSingleAc().equals("")) {
						if (aCCInfo.getSingleBid().equals(detailInfo.getBid())
								&& aCCInfo.getSingleAc().equals(detailInfo.getAc())) {
							info.addDetail(detailInfo);
							// 單一帳號驗證完畢並存入後,將全域參數復原為空
							aCCInfo.setSingleBid("");
							aCCInfo.setSingleAc("");
						}
					} else {
						info.addDetail(detailInfo);
					}

				} else
					break;
			}
		}
		// 所有資料都已解析完時，位置歸零
		if (i >= lineDatas.length)
			i = 0;

		setLineIndex(i);
		return info;
	}

	protected void setLineIndex(int i) {
		lineIndex = i;
	}

	/**
	 * 用來取得解析後存放在哪個位置上
	 */
	protected int getLineIndex() {
		return lineIndex;
	}

	/**
	 * Unlike the header, parts are not trimmed before the prefix test, and fields F, G, H, K, L,
	 * N, P, O, Q, R, S and T keep their whitespace. Z stores the whole item, leading 'Z' included.
	 */
	protected UserDetailInfo parseUserDetailInfo(String sourceString) {
		String[] parts = sourceString.split("[|]>");
		UserDetailInfo info = new UserDetailInfo();

		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < parts.length; i++) {
			if (parts[i].length() > 0) {
				if (sb.length() > 0)
					sb.delete(0, sb.length());
				sb.append(parts[i]);
				String item = sb.toString();

				if (item.startsWith("8")) {
					info.setType(item.substring(1, item.length()).trim());
				} else if (item.startsWith("9")) {
					info.setBid(item.substring(1, item.length()).trim());
				} else if (item.startsWith("A")) {
					info.setAc(item.substring(1, item.length()).trim());
				} else if (item.startsWith("B")) {
					info.setNeedCA(item.substring(1, item.length()).trim()
							.equals("Y"));
				} else if (item.startsWith("D")) {
					info.setAvailableLoan(item.substring(1, item.length())
							.trim().equals("Y"));
				} else if (item.startsWith("E")) {
					info.setENumber(item.substring(1, item.length()).trim());
				} else if (item.startsWith("F")) {
					info.setFTemp(item.substring(1, item.length()));
				} else if (item.startsWith("G")) {
					info.setBidName(item.substring(1, item.length()));
				}  else if (item.startsWith("H")) {
					info.setId(item.substring(1, item.length()));
				} else if (item.startsWith("K")) {
					info.setUserName(item.substring(1, item.length()));
				} else if (item.startsWith("L")) {
					info.setTouchStr(item.substring(1, item.length()));
				}
				else if (item.startsWith("N")) {
					info.setStockDtMsg(item.substring(1, item.length()));
				} else if (item.startsWith("P")) {
					info.setStkDayTradeFlag(item.substring(1, item.length()));
				} else if (item.startsWith("O")) {
					info.birthday = item.substring(1);
				} else if (item.startsWith("Q")) {
					// Any detail with a Q field turns use7003Name on, except when the product is
					// CBS.
					ACCInfo.getInstance().use7003Name = true;
					// prod_id:CBS 不需使用帳號名稱
					if (ACCInfo.getInstance().getTpProdId().equals("CBS")) {
						ACCInfo.getInstance().use7003Name = false;
					}
					info.setDisplayAccName(item.substring(1, item.length()));
				} else if (item.startsWith("R")) {
					info.parseConnectionTypes(item.substring(1, item.length()));
				} else if (item.startsWith("S")) {
					// Copied to ACCInfo, so the last account line with an S field wins.
					info.CSKEY = item.substring(1, item.length());
					ACCInfo.getInstance().CSKEY = info.CSKEY;
				} else if (item.startsWith("T")) {
					info.isCAApply = item.substring(1, item.length());
				} else if (item.startsWith("X")) {
					info
							.setSellStockForRepayment(item
									.substring(1, item.length()).trim().equals(
											"Y"));
				} else if (item.startsWith("Z")) {
					info.setHidden(item);
				} else if (item.startsWith("a")) {
					info.parseConnectionOrderTypes(item.substring(1, item
							.length()));

				}
			}
		}
		return info;
	}

	/**
	 * 讀取網家多帳號資料
	 * 
	 * @param key 儲存的檔名
	 * @param context
	 * @return 讀取失敗時為null
	 */
	private UserInfo[] loadUserInfoArray(String key, Context context) {
		// Returns null when deserialization throws IOException or ClassNotFoundException.
		byte[] fileBytes = CertManager.getStoredBytes(context, key);

		UserInfo[] infos = null;
		try {
			infos = (UserInfo[]) CertManager.deserializeObject(fileBytes);
		} catch (IOException e) {
		} catch (ClassNotFoundException e) {
		}
		return infos;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Only the static tag is written; lineIndex, VData and the other instance state are not
		// put in the Parcel.
		dest.writeString(parcelTag);
	}

	/**
	 * Android's Parcelable contract needs a public static CREATOR field to rebuild instances from
	 * a Parcel.
	 */
	public static final Parcelable.Creator<TTBW7003> CREATOR = new TTBW7003Creator();

}
