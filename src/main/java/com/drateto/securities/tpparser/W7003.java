/*
 * Parses a login reply whose rows are separated by CRLF. parseUserInfo reads the tagged fields of
 * row 0 into a UserInfo and the "|>"-prefixed rows after it into account details, and records
 * through setParsedCount where the leftover rows start. When the isW7006 flag is set, parseText
 * then updates the login flags of stored user infos against the contract list taken from the "V"
 * tag. It also marks accounts that appear in the stored hidden-account list. Finally it either
 * puts the user in slot 0 of the UserGroup singleton and passes the leftover rows to parseLines,
 * or merges it into the existing group.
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

public class W7003 extends AbstractTpParser implements Parcelable{

	/**
	 * Index of the first row left for parseLines; 0 when every row was header or account data, so
	 * the whole text is passed on in that case.
	 */
	protected int parsedCount = 0;

	/**
	 * Semicolon-separated entries from the header's "V" tag; stays null until a reply carries that
	 * tag and keeps its value across later calls on the same instance.
	 */
	private String[] contractRows = null;
	private ACCInfo accInfo = ACCInfo.getInstance();
	/**
	 * Read once when the parser is constructed, so a later change to the ACCInfo flag does not
	 * affect this instance.
	 */
	private boolean isW7006 = ACCInfo.getInstance().isW7006;
	/**
	 * Set by parseText before parseUserInfo runs; parseUserInfo uses it to store the "U" value for
	 * the FBS product.
	 */
	private Context context;
	protected void setParsedCount(int count){
		parsedCount = count;
	}

	protected int getParsedCount(){
		return parsedCount;
	}
	
	/**
	 * Static, so all instances share one value, and it is the only thing writeToParcel writes.
	 */
	static String parcelText;

	/**
	 * Parcelable implementations must expose a public static CREATOR field.
	 */
	public static final Creator<W7003> CREATOR = new W7003Creator();

	@Override
	public boolean parseText(Context context, TpResponse response, String text){
		this.context = context;
		// For the FBS product the raw text is also handed to EncodeW7003Task on a new thread,
		// which runs alongside the parsing below.
		if (accInfo.getTpProdId().equals("FBS")) {
			new Thread(new EncodeW7003Task(this, text)).start();
		}

		// Only CRLF separates rows; a bare LF stays inside a row.
		String[] rows = text.split("\r\n");

		// Must run first, because it fills contractRows and the parsed count that the steps below
		// read.
		UserInfo singleUser = parseUserInfo(response, rows);

		if (isW7006) {
			// Stored users live under keyPrefix + personal ID + "MAM"; a null result from
			// loadUserInfos skips this block.
			UserInfo[] oldUserInfos = loadUserInfos(response.keyPrefix + singleUser.getPersonalID() + "MAM", context);
			if (null != oldUserInfos && oldUserInfos.length > 0) {
				for (int i = 0; i < oldUserInfos.length; i++) {
	    			List<UserDetailInfo> lis = oldUserInfos[i].getAllDetails();
	    			
	    			// Each stored user is first marked logged out and is switched back only when
	    			// its first detail's bid and ac appear in a contract entry.
	    			oldUserInfos[i].setLogin(false);
	    			
	    			if(null != lis && !lis.isEmpty() && null != contractRows && contractRows.length > 0){
	    				for (int j = 0; j < contractRows.length; j++) {
	    					
	    					// Entries are comma-separated with bid at index 2 and ac at index 3,
	    					// so an entry needs at least four fields; for "x,y,123,456" the first
	    					// detail must have bid 123 and ac 456.
	    					String[] tem = contractRows[j].split(",");
	    					if (tem != null && tem.length > 3) {
								String bid = tem[2];
								String ac = tem[3];
								if (lis.get(0).getAc().equals(ac) && lis.get(0).getBid().equals(bid)) {
			    					oldUserInfos[i].setLogin(true);
			    					break;
								}
							}
	    					
						}
	    			}
				}
	    		// The array is written back even when nothing matched, so the reset to logged out
	    		// is persisted.
	    		SecurityUtil.saveUserInfos(context, response.keyPrefix, singleUser.getPersonalID(), oldUserInfos);
    		}
		}

		// Read before the later steps so the leftover rows can be sliced out further down.
		int bodyStartLine = getParsedCount();

		/**
		 * 向前相容
		 * 1. 如果舊有的 account hidden 存在，而新的不存在
		 * 2. 複製到新的 account hidden，等於即時轉換
		 * 3. 移除舊有的
		 */
		byte[] oldData = CertManager.getStoredBytes(context, response.keyPrefix + singleUser.getPersonalID() + "AccountHidden");
		byte[] normalData = CertManager.getStoredBytes(context, response.keyPrefix + "AccountHidden");
		if (null == oldData && null != normalData) {
			CertManager.putStored(context, 	response.keyPrefix + singleUser.getPersonalID() + "AccountHidden", normalData);
			CertManager.removeStored(context, response.keyPrefix + "AccountHidden");
		}

		// Read again after the migration above so a freshly copied value is used.
		byte[] hiddenAccounts = CertManager.getStoredBytes(context, response.keyPrefix + singleUser.getPersonalID() + "AccountHidden");

		if (null != hiddenAccounts) {
			int[] count = {0, 0, 0 ,0};
			int[] nlc = {0, 0, 0 ,0};

			// The stored bytes are decoded as trimmed UTF-8 and split on commas, one hidden
			// account per entry.
			String[] ac = FileStore.decodeUtf8Trimmed(hiddenAccounts).split(",");

			List<UserDetailInfo> details = singleUser.getAllDetails();

			for (int i = 0; i < ac.length; i++) {
				for (int j = 0; j < details.size(); j++) {
					UserDetailInfo detail = details.get(j);
					// Built the same way as the stored entries, so type "S", bid "001" and ac
					// "123" give "S001123"; a match sets the detail's hidden value to "Y".
					String localHiddenAccount = detail.getType() + detail.getBid() + detail.getAc();
					if (ac[i].equals(localHiddenAccount)) {
						detail.setHidden("Y");

						if (details.get(j).getType().equals("S")) {
							count[0]++;
						} else if(details.get(j).getType().equals("F")) {
							count[1]++;
						} else if (details.get(j).getType().equals("G")) {
							count[2]++;
						}else if (details.get(j).getType().equals("E")) {
							count[3]++;
						}

					}

				}

			}
		}

		// Called after the hidden flags are set so the selections reflect them.
		singleUser.refreshSelections();

		UserGroup userGroup = UserGroup.getInstance();
		userGroup.setAccountLoginMode(response.accountLoginMode);

		// When slot 0 is empty the user is inserted and the leftover rows are parsed; otherwise
		// the user is merged into the existing group and the leftover rows are not parsed.
		UserInfo target = userGroup.getUserInfo(0);
		if(target==null){
			userGroup.insertUserInfo(0, singleUser);

			// 其餘資料行交由共用解析
			String[] p = new String[rows.length - bodyStartLine];

			// Copies rows[bodyStartLine..end]; a header, two account rows and two other rows give
			// bodyStartLine 3 and a two-element array.
			for(int i=0;i<p.length;i++){
				p[i] = rows[bodyStartLine];
				bodyStartLine++;
			}

			parseLines(context, response, p, new AccountsObject(), TPParameters.getInstance());//執行完W7003後取得欄位資料
		} else {
			// remove is true exactly when accountLoginMode is false, and both calls below receive
			// it.
			boolean remove = true != response.accountLoginMode;

			userGroup.applyCredentials(singleUser, remove);
			userGroup.replaceUserInfo(singleUser, remove);
		}

		// The reply is always reported as OK; no path here returns false.
		response.status = response.okStatus;
	
		return true;
	}

	/**
	 * Returns a logged-in UserInfo. The regex "[|]>" splits on the literal "|>"; the first
	 * character of each trimmed piece is the tag and the rest, trimmed again, is the value, so "0
	 * 2|>1Y" gives MACount "2" and first true.
	 */
	protected UserInfo parseUserInfo(TpResponse response, String[] rows){

		UserInfo user = new UserInfo();
		user.setLogin(true);
		StringBuffer b;
		int bodyStartLine = 0;
		int i;
		boolean singleMatched = false;

		for(i=0;i<rows.length;i++){//資料lines數量---
			DratetoLog.debug(rows[i]);
			if(i==0){//第1行--投資人資料
				String[] splitedInfo = rows[i].split("[|]>");
				b = new StringBuffer();
				for(int j=0;j<splitedInfo.length;j++){//資料line    表中變數數量--
					// Empty pieces, such as the one before a leading separator, are skipped.
					if(splitedInfo[j].length()>0){
						if(b.length()>0)
							b.delete(0, b.length());
						b.append(splitedInfo[j].trim());
						String element = b.toString();
						if(element.startsWith("0")){//投資人資料中---投資署副卡數
							user.setMACount(element.substring(1, element.length()).trim());
						}else if(element.startsWith("1")){//投資人資料中---首次標記 Y/N
							// Only the exact value "Y" counts as true; "y" or anything else gives
							// false.
							user.setFirst(element.substring(1, element.length()).trim().equals("Y"));
						}else if(element.startsWith("2")){//投資人資料中---憑證狀態
							user.setCertStatus(element.substring(1, element.length()).trim());
						}else if(element.startsWith("3")){
							user.setMSG(element.substring(1, element.length()).trim());
						}else if(element.startsWith("4")){//投資人資料中---IP
							String ip = element.substring(1).trim();
							user.setIP(ip);
							// The IP also goes into the ACCInfo singleton, so it is shared beyond
							// this user.
							ACCInfo.getInstance().setPhoneIP(ip);
						}else if(element.startsWith("5")){
							user.setDate(element.substring(1, element.length()).trim());
						}else if(element.startsWith("6")){//投資人資料中---用戶名
							user.setNameTest(element.substring(1, element.length()).trim());
						}else if(element.startsWith("7")){//投資人資料中---性別
							user.setSex(element.substring(1, element.length()).trim());
						}else if(element.startsWith("C")){//投資人資料中---ID
							user.setPersonalID(element.substring(1, element.length()).trim());
						}else if(element.startsWith("I")){
							user.setKey(element.substring(1, element.length()).trim());
						}else if(element.startsWith("J")){//投資人資料中---CA代碼
							user.setCACode(element.substring(1, element.length()).trim());
						}else if(element.startsWith("M")){//投資人資料中---生日
							user.setBirthday(element.substring(1, element.length()).trim());
						}else if(element.startsWith("W")) {
							ACCInfo.getInstance().ServerCHKCODE = element.substring(1, element.length()).trim();
						}else if(element.startsWith("R")) {//HKT/SST/UST 設定
							String userOrderIdAttr = element.substring(1, element.length()).trim();
							// Pairs are comma-separated key=value with keys matched
							// case-insensitively, so "hkt=1,SST=2" sets HKT "1" and SST "2"; other
							// keys are ignored.
							if (!TextUtils.isEmpty(userOrderIdAttr) && userOrderIdAttr.contains("=")) {
								String attrs[] = userOrderIdAttr.split(",");
								for (String attr : attrs) {
									try {
										// A pair with no value after "=" has no index 1, so the
										// exception is printed and the remaining pairs are still
										// read.
										String shared[] = attr.split("=");
										
										String k = shared[0];
										String v = shared[1];
										
										String key = k.toUpperCase();
										if (key.equals("HKT")) {
											user.HKT = v;
										} else {
											if (key.equals("SST")) {
												user.SST = v;
											} else {
												if (key.equals("UST")) {
													user.UST = v;
												}
											}
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}
						}else if(element.startsWith("U")) {//MKEY
							UserGroup.getInstance().setMKEY(element.substring(1,element.length()).trim());
							if (accInfo.getTpProdId().equals("FBS")) {
								// For FBS the value is also stored as UTF-8 bytes under "FBSMKEY",
								// using the context field rather than a parameter.
								String CEPKEY = element.substring(1,element.length()).trim();
								SqliteStore.storeBytes(context, "FBSMKEY", FileStore.encodeUtf8(CEPKEY));
							}
						}else if(element.startsWith("V")){//get contract
							String contract = element.substring(1,element.length()).trim();
							// Kept in a field because parseText reads these entries after parsing
							// to update the stored users' login flags.
							contractRows = contract.split(";");
						}
					}
				}
			}else{//第零+N行投資標的資料
				// After row 0, rows that start with "|>" are account rows; the first row that does
				// not ends the loop, and i then marks where parseLines takes over.
				if(!rows[i].startsWith("|>")){//非帳號資料行，後續交由共用解析
					break;
				}
				ACCInfo acc = ACCInfo.getInstance();
				UserDetailInfo detail = parseDetail(rows[i]);
				// In single-account mode with both an assigned bid and ac, account rows other than the
				// match are dropped. The assignment is cleared at the first match.
				if (acc.isMamSingle() && !acc.getSingleBid().equals("") && !acc.getSingleAc().equals("")) {
					//僅加入指定的帳號
					if (acc.getSingleBid().equals(detail.getBid()) && acc.getSingleAc().equals(detail.getAc())) {
						user.addDetail(detail);
						acc.setSingleBid("");
						acc.setSingleAc("");
						singleMatched = true;
					}
				} else if (!singleMatched) {
					user.addDetail(detail);
				}
			}
		}
		// When the loop ends without a break, every row was header or account data, and the index
		// falls back to 0 rather than rows.length.
		if(i >= rows.length){//全部讀完時由第0行開始
			i = 0;
		}
		bodyStartLine = i;
		setParsedCount(bodyStartLine);

		return user;
	}

 	/**
 	 * Uses the same "|>" tag scheme as row 0, but pieces are not trimmed first, so a space before
 	 * a tag keeps it from matching, and tags F, G, H, K, L, N, O, P, Q, R, S, T, Z and a keep the
 	 * spaces in their values.
 	 */
 	protected UserDetailInfo parseDetail(String data){
		String[] splitedInfo = data.split("[|]>");
		UserDetailInfo detail = new UserDetailInfo();
		StringBuffer b = new StringBuffer();

		
		for(int j=0;j<splitedInfo.length;j++){//資料line    表中變數數量--
			if(splitedInfo[j].length()>0){
				if(b.length()>0)
					b.delete(0, b.length());
				b.append(splitedInfo[j]);
				String element = b.toString();
				if(element.startsWith("8")){//投資標的資料中---類型
					detail.setType(element.substring(1, element.length()).trim());
				}else if(element.startsWith("9")){//投資標的資料中--- bid
					detail.setBid(element.substring(1, element.length()).trim());
				}else if(element.startsWith("A")){//投資標的資料中--- 帳號
					detail.setAc(element.substring(1, element.length()).trim());
				}else if(element.startsWith("B")){//投資標的資料中--- 是否需要 CA
					detail.setNeedCA(element.substring(1, element.length()).trim().equals("Y"));
				}else if(element.startsWith("D")){//投資標的資料中--- 可融資表記
					detail.setAvailableLoan(element.substring(1, element.length()).trim().equals("Y"));
				}else if(element.startsWith("E")){
					detail.setENumber(element.substring(1, element.length()).trim());
				}else if(element.startsWith("F")){
					detail.setFTemp(element.substring(1, element.length()));
				}else if(element.startsWith("G")){//投資標的資料中--- 分行中文名
					detail.setBidName(element.substring(1, element.length()));
				}else if(element.startsWith("H")){//投資標的資料中--- 投資人id
					detail.setId(element.substring(1, element.length()));
				}else if(element.startsWith("K")){//投資標的資料中--- 用戶名
					detail.setUserName(element.substring(1, element.length()));
				}else if(element.startsWith("L")){//投資標的資料中--- 投資標動作
					detail.setTouchStr(element.substring(1, element.length()));
				}else if(element.startsWith("N")){
					detail.setStockDtMsg(element.substring(1, element.length()));
				}else if(element.startsWith("P")){//投資標的資料中--- 沖銷，無值時為3
					if(element.length() == 1)
						detail.setStkDayTradeFlag("3");
					else
						detail.setStkDayTradeFlag(element.substring(1, element.length()));
				}else if(element.startsWith("O")){ //投資標的資料中 投資人生日
					detail.birthday = element.substring(1);
				}else if(element.startsWith("Q")){//投資標的資料中--- 名字
					// A "Q" tag sets the ACCInfo flag use7003Name, which is forced back to false
					// for the CBS product.
					ACCInfo.getInstance().use7003Name=true;
					if (ACCInfo.getInstance().getTpProdId().equals("CBS")) {
						ACCInfo.getInstance().use7003Name=false;
					}
					detail.setDisplayAccName(element.substring(1, element.length()));
				}else if(element.startsWith("R")){//投資標的資料中---R 連線類型
					detail.parseConnectionTypes(element.substring(1, element.length()));
				}else if(element.startsWith("S")) { //投資標的資料中---CS KEY
					String cskey = element.substring(1, element.length());
					detail.CSKEY = cskey;
					// Also copied to the ACCInfo singleton, so when several rows carry "S" the
					// last one wins there.
					ACCInfo.getInstance().CSKEY = cskey;
				}else if(element.startsWith("T")) {	//圈存申請
					detail.isCAApply = element.substring(1, element.length());
				}else if(element.startsWith("X")){ //不得融資股票申報歸還
					boolean w = element.substring(1, element.length()).trim().equals("Y");
					detail.setSellStockForRepayment(w);
				}else if(element.startsWith("Z")) { //隱藏帳號使用
					// The whole piece, tag letter included, is stored; parseText may later
					// overwrite it with "Y" for accounts in the stored hidden list.
					detail.setHidden(element);
				}else if(element.startsWith("a")) { //連線單類別
					// startsWith is case-sensitive, so lowercase "a" is a separate tag from "A".
					detail.parseConnectionOrderTypes(element.substring(1, element.length()));
				}
			}
		}

		return detail;
	}

	/**
	 * Loads stored user infos.
	 * 
	 * @param key
	 * - storage key
	 * @param context
	 * - context
	 * @return stored user infos, or null
	 */
	private UserInfo[] loadUserInfos(String key, Context context) {
		// Both deserialization failures are caught and leave u null, so callers get null for
		// unreadable data.
		byte[] oldData = CertManager.getStoredBytes(context, key);
		UserInfo[] u = null;

		try {
			u = (UserInfo[]) CertManager.deserializeObject(oldData);
		} catch (IOException e) {
		} catch (ClassNotFoundException e) {
		}

		return u;
	}

	@Override
	public int describeContents() {
		// 0 means the parcel holds no file descriptors.
		return 0;  
	}
	
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// Only the static parcelText goes into the parcel; no parsed instance state is written.
		parcel.writeString(parcelText);
	}

}
