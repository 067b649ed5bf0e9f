/*
 * Holds one trading account: its type, branch and number, the user's names and flags, day-trade
 * message settings, and per-account connection host maps. The record can be copied through a
 * Parcel or through Java serialization. Serialization packs the fields into a keyed map, so newer
 * keys can be absent in older streams. Display text and several settings are read from the shared
 * ACCInfo instance. Static helpers convert between the letter type codes and numeric codes, and
 * comparison sorts accounts by those codes.
 */
package com.drateto.securities.object;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.drateto.securities.utility.ParcelUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 個別帳號資訊
 */
public class UserDetailInfo implements Parcelable, Serializable, Comparable {
	public static final Parcelable.Creator<UserDetailInfo> CREATOR = new UserDetailInfoCreator();
	private static final long serialVersionUID = -8819732749809236682L;
	/**
	 * 帳號類型
	 */
	String TYPE = "";
	/**
	 * 帳號分支代碼
	 */
	String BID = "";
	/**
	 * 帳號
	 */
	String AC = "";
	/**
	 * 是否需要上傳憑證
	 */
	boolean NeedCA = false;
	/**
	 * 是否為可查詢融資帳號
	 */
	boolean availableLoan = true;
	/**
	 * 壓碼資訊
	 */
	String ENumber = "";
	/**
	 * 交易明細
	 */
	String FTemp = "";
	/**
	 * 是否隱藏此帳號
	 */
	String hidden = "N";
	/**
	 * security id
	 */
	String ID = "";
	/**
	 * security sign
	 */
	String SIGN = "";
	/**
	 * account name
	 */
	String BIDNAME = "";
	/**
	 * user name
	 */
	String USERNAME = "";
	/**
	 * touch string
	 */
	String TOUCHSTR = "";
	/**
	 * 當沖訊息
	 */
	String StockDT_Msg = "";
	/**
	 * 當沖訊息顯示顏色
	 */
	String StockDT_Msg_Color = "000000";
	/**
	 * 是否有當沖權限的註記(0=專業當沖 1=專業且額外當沖 2=一般當沖  3=no未註記)
	 */
	String STKDayTradeFlag = "3";
	/**
	 * 生日(8)
	 */
	public String birthday;
	/*
	 *使用者自訂帳號別名
	 */
	public String displayAccName = null;
	/**
	 * 是否申請憑證
	 */
	public String isCAApply = "";

	public String GO_MA_Name;

	String bidAcc = "";

	/**
	 * The argument is cast to UserDetailInfo, so comparing against another class throws
	 * ClassCastException.
	 */
	@Override
	public int compareTo(Object other) {
		return compareByType((UserDetailInfo) other);
	}

	public String getStockDtMsg() {
		return StockDT_Msg;
	}

	public void setStockDtMsg(String stockDT_Msg) {
		// The input is read as "color:message". For example, "FF0000:text" sets the color
		// "#FF0000" and the message "text". Null input, or input ending in ':', changes nothing. A
		// set message also turns on the shared ACCInfo day-trade display flag.
		if ((null != stockDT_Msg) && (!stockDT_Msg.endsWith(":"))) {
			String[] msg = stockDT_Msg.split(":");
			setStockDtMsgColor("#".concat(msg[0]));
			StockDT_Msg = msg[1];
			ACCInfo.getInstance().setShowDayTradeMsg(true);
		}
	}

	public void setStockDtMsgColor(String stockDT_Msg_Color) {
		this.StockDT_Msg_Color = stockDT_Msg_Color;
	}

	public String getStkDayTradeFlag() {
		return STKDayTradeFlag;
	}

	public void setStkDayTradeFlag(String sTKDayTradeFlag) {
		STKDayTradeFlag = sTKDayTradeFlag;
	}

	public String getTouchStr() {
		return TOUCHSTR;
	}

	public void setTouchStr(String tOUCHSTR) {
		TOUCHSTR = tOUCHSTR;
	}

	public String getId() {
		return ID;
	}

	public void setId(String iD) {
		ID = iD;
	}

	public void setSign(String sign) {
		SIGN = sign;
	}

	public String getBidName() {
		return BIDNAME;
	}

	public void setBidName(String bIDNAME) {
		BIDNAME = bIDNAME;
	}

	public String getUserName() {
		return USERNAME;
	}

	public void setUserName(String uSERNAME) {
		USERNAME = uSERNAME;
	}

	public String getType() {
		return TYPE;
	}

	public void setType(String tYPE) {
		TYPE = tYPE;
	}

	public String getBid() {
		return BID;
	}

	public void setBid(String bID) {
		BID = bID;
	}

	public String getAc() {
		return AC;
	}

	public String getAccount() {
		return AC;
	}

	public void setAc(String aC) {
		AC = aC;
	}

	public boolean isNeedCA() {
		return NeedCA;
	}

	public void setNeedCA(boolean needCA) {
		NeedCA = needCA;
	}

	public boolean isAvailableLoan() {
		return availableLoan;
	}

	public void setAvailableLoan(boolean availableLoan) {
		this.availableLoan = availableLoan;
	}

	public String getENumber() {
		return ENumber;
	}

	public void setENumber(String eNumber) {
		ENumber = eNumber;
	}

	public String getFTemp() {
		return FTemp;
	}

	public void setFTemp(String fTemp) {
		FTemp = fTemp;
	}

	public String getHidden() {
		return hidden;
	}

	public void setHidden(String hidden) {
		this.hidden = hidden;
	}

	public void setBidAcc(String bidAcc) {
		this.bidAcc = bidAcc;
	}

	/**
	 * 代還賣股票
	 */
	public void setSellStockForRepayment(boolean sellStockForRepayment) {
		this.sellStockForRepayment = sellStockForRepayment;
	}

	boolean sellStockForRepayment = false;
	/*
	 * 是否顯示帳號/別名
	 */
	private boolean isShowAccount = true;

	/**
	 * Every field goes into one HashMap under short keys. The map is written after the default
	 * fields, and readObject reads it back in that same order.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		HashMap<String, Object> item = new HashMap<String, Object>();
		item.put("kdid", ID);
		item.put("kdsign", SIGN);
		item.put("kdbn", BIDNAME);
		item.put("kdname", USERNAME);
		item.put("kdtouch", TOUCHSTR);
		item.put("kdt", TYPE);
		item.put("kdb", BID);
		item.put("kda", AC);
		item.put("kden", ENumber);
		item.put("ldfy", FTemp);
		item.put("kdnca", new Boolean(NeedCA));
		item.put("kdal", new Boolean(availableLoan));
		item.put("kdh", hidden);
		item.put("KeyStockDtMsg", StockDT_Msg);
		item.put("KeyStockDTMsgColor", StockDT_Msg_Color);
		item.put("KeySTKDayTradeFlag", STKDayTradeFlag);
		item.put("KeyBirthdayFormat", birthday);
		item.put("KeyGOAccountName", displayAccName);
		item.put("hasDefineConnection", hasDefineConnection);
		item.put("hasDefineOrderConnection", hasDefineOrderConnection);
		item.put("connectionTypeMap", connectionTypeMap);
		item.put("connectionOrderTypeMap", connectionOrderTypeMap);
		item.put("connectionOrderTypeMap", connectionOrderTypeMap);
		item.put("kCSKEY", CSKEY);
		item.put("KisCAApply", isCAApply);
		item.put("KeySellStockForRepayment", sellStockForRepayment);
		item.put("KeyBidAcc", bidAcc);

		out.defaultWriteObject();
		out.writeObject(item);
	}

	@SuppressWarnings("unchecked")
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		// Keys that were added later are guarded by containsKey, so a stream without them leaves
		// those fields at their initial values. Unguarded keys are cast directly.
		in.defaultReadObject();

		HashMap<String, Object> item = (HashMap<String, Object>) in.readObject();

		USERNAME = (String) item.get("kdname");
		TOUCHSTR = (String) item.get("kdtouch");
		ID = (String) item.get("kdid");
		SIGN = (String) item.get("kdsign");
		BIDNAME = (String) item.get("kdbn");
		TYPE = (String) item.get("kdt");
		BID = (String) item.get("kdb");
		AC = (String) item.get("kda");
		ENumber = (String) item.get("kden");
		FTemp = (String) item.get("ldfy");
		hidden = (String) item.get("kdh");
		NeedCA = (Boolean) item.get("kdnca");
		availableLoan = (Boolean) item.get("kdal");
		StockDT_Msg = (String) item.get("KeyStockDtMsg");
		StockDT_Msg_Color = (String) item.get("KeyStockDTMsgColor");
		STKDayTradeFlag = (String) item.get("KeySTKDayTradeFlag");
		birthday = (String) item.get("KeyBirthdayFormat");
		// Goes through the setter so GO_MA_Name gets the same value.
		setDisplayAccName((String)item.get("KeyGOAccountName"));
		if (item.containsKey("hasDefineConnection")) {
			hasDefineConnection = (Boolean) item.get("hasDefineConnection");
		}
		if (item.containsKey("hasDefineOrderConnection")) {
			hasDefineOrderConnection = (Boolean) item.get("hasDefineOrderConnection");
		}
		if (item.containsKey("connectionTypeMap")) {
			connectionTypeMap = (Map<String, String>) item
					.get("connectionTypeMap");
		}
		if (item.containsKey("connectionOrderTypeMap")) {
			connectionOrderTypeMap = (Map<String, String>) item
					.get("connectionOrderTypeMap");
		}
		CSKEY = (String) item.get("kCSKEY");
		isCAApply = (String) item.get("KisCAApply");
		if(item.containsKey("KeySellStockForRepayment")){
			sellStockForRepayment = (Boolean) item.get("KeySellStockForRepayment");
		}
		if(item.containsKey("KeyBidAcc")){
			bidAcc = (String) item.get("KeyBidAcc");
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The reading constructor must consume the values in exactly this order, including the two
		// maps and the boxed boolean values.
		dest.writeString(TYPE);
		dest.writeString(BID);
		dest.writeString(AC);
		dest.writeInt(NeedCA ? 1 : 0);
		dest.writeInt(availableLoan ? 1 : 0);
		dest.writeString(ENumber);
		dest.writeString(FTemp);
		dest.writeString(hidden);
		dest.writeString(ID);
		dest.writeString(SIGN);
		dest.writeString(BIDNAME);
		dest.writeString(USERNAME);
		dest.writeString(TOUCHSTR);
		dest.writeString(StockDT_Msg);
		dest.writeString(StockDT_Msg_Color);
		dest.writeString(STKDayTradeFlag);
		dest.writeString(birthday);
		dest.writeString(displayAccName);
		ParcelUtils.writeMap(dest, flags, connectionTypeMap);
		ParcelUtils.writeMap(dest, flags, connectionOrderTypeMap);
		dest.writeValue(hasDefineConnection);
		dest.writeValue(hasDefineOrderConnection);
		dest.writeString(CSKEY);
		dest.writeString(isCAApply);
		dest.writeValue(sellStockForRepayment);
		dest.writeString(bidAcc);
	}

	/**
	 * 取得帳號顯示名稱
	 * @param info 帳號資訊
	 * @return 帳號顯示名稱
	 */
	public String getDisplayName(String info) {
		// A custom alias wins when it is set and ACCInfo enables either naming option. Otherwise
		// the shared display settings choose the form. If account names are shown, the form is
		// "branch-account name". If not, it is "branch-account", and the branch name replaces the
		// branch code only when branch names are shown and a branch name exists. For example, with
		// BID "9A00", AC "123" and both options off, the result is "9A00-123".
		ACCInfo accInfo = ACCInfo.getInstance();

		if (!TextUtils.isEmpty(displayAccName)
				&& (accInfo.use7003Name || accInfo.use7005Name)) {
			return displayAccName;
		} else {
			if (accInfo.isShowBranchName()) {
				if (accInfo.isShowAccName()) {
					return buildDisplayName(info);
				} else {
					if (TextUtils.isEmpty(getBidName())) {
						return getBid() + "-" + getAc();
					} else {
						return getBidName() + "-" + getAc();
					}
				}
			} else {
				if (accInfo.isShowAccName()) {
					return buildDisplayName(info);
				} else {
					return getBid() + "-" + getAc();
				}
			}
		}
	}

	/**
	 * 建立帳號顯示名稱
	 * @param info 帳號資訊
	 * @return 帳號顯示名稱
	 */
	private String buildDisplayName(String info) {
		ACCInfo accInfo = ACCInfo.getInstance();

		StringBuilder builder = new StringBuilder();
		String name = getUserName();
		String acNa = "";

		// The caller's info becomes the name only when USERNAME is empty and the product id is not
		// "SUN". For example, with BID "1234", an empty BIDNAME, AC "567", an empty USERNAME and
		// info "X", the result is "1234-567 X".
		if (TextUtils.isEmpty(getUserName())
				&& !accInfo.getTpProdId().equals("SUN")) {
			name = info != null ? info : "";
			if (TextUtils.isEmpty(getBidName())) {
				acNa = getBid();
			} else {
				acNa = getBidName();
			}
		} else {
			if (TextUtils.isEmpty(getBidName())) {
				acNa = getBid();
			} else {
				acNa = getBidName();
			}
		}

		builder.append(acNa).append("-").append(getAc()).append(" ").append(name);
		return builder.toString();
	}

	public void setDisplayAccName(String displayAccName) {
		this.displayAccName = displayAccName;
		// The alias is mirrored into GO_MA_Name, which has no separate setter.
		this.GO_MA_Name = displayAccName;
	}

	/**
	 * 以帳號類型-序號為帳號索引值
	 * @return 帳號索引值
	 */
	public String getBidAccountKey() {
		// Unlike toString, this joins with "-" even when BID or AC is empty.
		return getBid() + "-" + getAc();
	}

	public boolean isHidden() {
		// Only the exact value "Y" counts as hidden; "y" or any other value does not.
		return hidden.equals("Y") ? true : false;
	}

	public String buildInfoText(String brokerType) {
		StringBuilder text = new StringBuilder();
		// BID and AC are joined without a separator before being decrypted through ACCInfo.
		String info = getBid() + getAc();
		info = ACCInfo.getInstance().decryptText(info);
		text.append(info);
		// For broker type PLS, the trimmed and decrypted FTemp is added on a new line after a
		// CRLF.
		if (brokerType.equals("PLS")) {
			text.append("\r\n");
			info = getFTemp().trim();
			info = ACCInfo.getInstance().decryptText(info);
			text.append(info);
		}
		return text.toString();
	}

	public boolean isSameAccount(UserDetailInfo info) {
		boolean same = false;
		if (info != null) {
			// An account matches only when type, branch and number are all equal; a null argument
			// gives false.
			same = this.TYPE.equals(info.getType())
					&& this.BID.equals(info.getBid())
					&& this.AC.equals(info.getAc());
		}
		return same;
	}

	/*
	 * 連線伺服器清單
	 */
	public Map<String, String> connectionTypeMap = new HashMap<String, String>();
	Map<String, String> connectionOrderTypeMap = new HashMap<String, String>();
	public boolean hasDefineConnection = false;
	public boolean hasDefineOrderConnection = false;

	/**
	 * "a=h1,b" adds a→h1 and b→"", and "a=h1=x" keeps only h1. Entries are added to the existing
	 * map without clearing it first. Empty input leaves both the map and the flag untouched.
	 */
	public void parseConnectionTypes(String strHost) {
		if (!TextUtils.isEmpty(strHost)) {
			String[] tokens = strHost.split(",");
			for (String token : tokens) {
				String[] hosts = token.split("=");
				if (hosts.length > 1) {
					connectionTypeMap.put(hosts[0], hosts[1]);
				} else {
					connectionTypeMap.put(hosts[0], "");
				}
			}

			this.hasDefineConnection = !connectionTypeMap.isEmpty();
		}
	}

	/**
	 * Works the same way as parseConnectionTypes, but fills the order-connection map and its flag.
	 */
	public void parseConnectionOrderTypes(String strHost){
		if (!TextUtils.isEmpty(strHost)) {
			String[] tokens = strHost.split(",");
			for (String token : tokens) {
				String[] hosts = token.split("=");
				if (hosts.length > 1) {
					connectionOrderTypeMap.put(hosts[0], hosts[1]);
				} else {
					connectionOrderTypeMap.put(hosts[0], "");
				}
			}

			this.hasDefineOrderConnection = !connectionOrderTypeMap.isEmpty();
		}
	}

	public String CSKEY;

	public String getAccountText() {
		return toString();
	}

	public int getTypeCode() {
		return typeToCode(TYPE);
	}

	/**
	 * Each sort key is a single digit, so string order matches numeric order: S, F, G, E, SOFO,
	 * other types, I, T.
	 */
	public int compareByType(UserDetailInfo other) {
		String type1 = typeToSortKey(this.TYPE);
		String type2 = typeToSortKey(other.TYPE);
		return type1.compareTo(type2);
	}

	@Override
	public String toString() {
		// Returns "BID-AC" only when both parts are non-empty, otherwise an empty string.
		if (!TextUtils.isEmpty(BID) && !TextUtils.isEmpty(AC)) {
			return BID + "-" + AC;
		} else {
			return "";
		}
	}

	/**
	 * Any type not listed, including "OTHER", maps to 5.
	 */
	public static int typeToCode(String type) {
		if (type.equals("S")) return 0;
		else if (type.equals("F")) return 1;
		else if (type.equals("G")) return 2;
		else if (type.equals("E")) return 3;
		else if (type.equals("I")) return 6;
		else if (type.equals("T")) return 7;
		else if (type.equals("SOFO")) return 4;
		// 其他市場
		else return 5;
	}

	public String typeToSortKey(String type) {
		if (type.equals("S")) return String.valueOf(0);
		else if (type.equals("F")) return String.valueOf(1);
		else if (type.equals("G")) return String.valueOf(2);
		else if (type.equals("E")) return String.valueOf(3);
		else if (type.equals("I")) return String.valueOf(6);
		else if (type.equals("T")) return String.valueOf(7);
		else if (type.equals("SOFO")) return String.valueOf(4);
		// 其他市場
		else return String.valueOf(5);
	}

	/**
	 * Code 5 becomes "OTHER", which typeToCode maps back to 5. Codes outside 0–7 fall back to "S".
	 */
	public static String codeToType(int typeCode) {
		String type = "S";

		switch (typeCode) {
		case 0:
			type = "S";
			break;
		case 1:
			type = "F";
			break;
		case 2:
			type = "G";
			break;
		case 3:
			type = "E";
			break;
		case 6:
			type = "I";
			break;
		case 7:
			type = "T";
			break;
		case 4:
			type = "SOFO";
			break;
		case 5:
			type = "OTHER";
			break;
		default:
			break;
		}

		return type;
	}

    // Account values the order dialogs ask for that this record does not carry: they stay empty
    public String getCompanyCode() { return ""; }
    public String getMarket() { return ""; }
    public String getSubAccountNo() { return ""; }
    public String getAccountCombination() { return ""; }
    public String getTraderId() { return ""; }
    public String getOrderKind() { return ""; }
}
