/*
 * Keeps one custom stock group setup in static fields. It is loaded lazily from an encrypted file
 * and saved back as three CRLF-separated lines keyed GSN, Gstk and GroupName. The Gstk value is a
 * list of "group:code,code" entries joined by "@"; parsing splits it into items (group keys) and
 * extras (whole entries). Most public readers call load only while stockData is null, and load
 * also reads two comma lists of extra group keys from config properties. buildFullString,
 * replaceStockInGroups and findUnusedCodes append those extra groups after the numeric ones, and
 * updateGroup edits the cache and writes it out through save.
 */
package com.drateto.function.util;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.drateto.function.BoolRes;
import com.drateto.function.crash.ReportWriter;
import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.EncryptedFileStore;

import java.util.Iterator;

/**
 * 自選群組設定的Utility類別
 */
public class CustomStockUtility {
	/**
	 * Cached group data; null means not loaded yet, so the next reader that checks it calls load,
	 * and clear sets it back to null.
	 */
	private static CustomStockData	stockData;
	/**
	 * Group keys split from config property CUSTOM_LIST_OSF_A_CODE; loadCustomCodes fills it only
	 * while it is null or empty, so later property changes are not picked up.
	 */
	private static String[] osfACodes;
	/**
	 * Group keys split from config property NEW_SECURITIES_CUSTOM_LIST_CODE, filled under the same
	 * only-while-null-or-empty rule as osfACodes.
	 */
	private static String[] newSecuritiesCodes;

	/**
	 * Writes the given strings directly as the three-line record without touching stockData, so
	 * the cache keeps its old content until cleared or replaced.
	 */
	public static void saveRawData(Context context, String gsn, String gstk, String groupName) {
		EncryptedFileStore.saveEncrypted(context, "GSN;" + gsn + "\r\n" + "Gstk;" + gstk + "\r\nGroupName;"
				+ groupName);
	}

	public static void save(Context context, CustomStockData data) {
		// An empty extras list is never written, so an empty group list cannot overwrite the
		// stored file; Gstk is written from data.name, which must therefore already hold the
		// "@"-joined entries.
		if (data.extras.size() == 0) {
			
			Log.d("CustomStockUtilityV3", "save error");
		} else {
			EncryptedFileStore.saveEncrypted(context, "GSN;" + data.code + "\r\n" + "Gstk;" + data.name + "\r\nGroupName;" + data.getData(false));
		}
	}

	public static void clear(Context context) {
		EncryptedFileStore.deleteFile(context);
		stockData = null;
	}

	/**
	 * Parsing must come first because loadCustomCodes only fills the config group lists, while
	 * stockData comes from parseData.
	 */
	private static void load(Context context) {
		byte[] bs = EncryptedFileStore.loadEncrypted(context);
		parseData(bs);
		loadCustomCodes(context);
	}
	

	private static void parseData(byte[] bs) {
		// Replaced unconditionally, so null bytes leave an empty object with no code, name or
		// entries rather than null.
		stockData = new CustomStockData();
		if (bs != null) {
			String text = ConfigLoader.decodeUtf8(bs);
			// Each line is split on ";", so any text after a second ";" in a value is dropped.
			String[] lines = text.split("\r\n");
			for (int i = 0; i < lines.length; i++) {
					String[] head = lines[i].split(";");
					if (head[0].equals("GSN")) {
						// "GSN;" splits to a single element because String.split drops trailing
						// empties, so the code becomes "".
						stockData.code = head.length > 1 ? head[1] : "";
					} else if (head[0].equals("Gstk")) {

						if(head.length > 1) {
							stockData.name = head[1];
							// Example: "1:2330,2317@2:" gives items ["1","2"] and extras
							// ["1:2330,2317","2:"].
							String[] targets = head[1].split("@");
							for (String target : targets) {
								String[] temp = target.split(":");
								stockData.items.add(temp[0]);
								stockData.extras.add(target);
							}
						}else{
							// 沒有個股資料時改用預設的空群組
							stockData.name = "1:@2:@3:@4:@5:@";
							String[] targets = stockData.name.split("@");
							for (String target : targets) {
								String[] temp = target.split(":");
								stockData.items.add(temp[0]);
								stockData.extras.add(target);
							}
							ReportWriter.saveException(new Exception("自選異常:" + text));
						}
					} else if (head[0].equals("GroupName")) {
						// A GroupName line with no value stores "" rather than leaving the
						// previous group name.
						if (head.length == 1) {
							stockData.setData("", false);
						} else {
							stockData.setData(head[1], false);
						}
					}
			}
		}
	}

	/**
	 * Unlike getCachedData, this also retries loading the config group lists on every call, which
	 * matters if they were empty at the first load.
	 */
	public static CustomStockData getData(Context context) {
		if (stockData == null) {
			load(context);
		}
		loadCustomCodes(context);
		return stockData;
	}

	private static void loadCustomCodes(Context context){
		if(osfACodes == null || osfACodes.length == 0){
			if(ConfigLoader.loadConfigProperties(context).containsKey("CUSTOM_LIST_OSF_A_CODE")) {
				String value = ConfigLoader.loadConfigProperties(context).getProperty("CUSTOM_LIST_OSF_A_CODE");
				osfACodes = value.split(",");
			}
		}


		if(newSecuritiesCodes == null || newSecuritiesCodes.length == 0){
			if(ConfigLoader.loadConfigProperties(context).containsKey("NEW_SECURITIES_CUSTOM_LIST_CODE")) {
				String value = ConfigLoader.loadConfigProperties(context).getProperty("NEW_SECURITIES_CUSTOM_LIST_CODE");
				newSecuritiesCodes = value.split(",");
			}
		}
	}

	/**
	 * Replaces the cache without saving; callers must call save or updateGroup to persist it.
	 */
	public static void setData(CustomStockData data) {
		stockData = data;

	}

	public static CustomStockData getCachedData(Context context) {
		if (stockData == null) {
			load(context);
		}

		return stockData;
	}

	/**
	 * Maps each group key to its codes split on ",". For example, "1:2330,2317" gives key "1" →
	 * ["2330","2317"] and "2:" gives an empty array. An entry with no ":" throws at target[1], and
	 * getGroupStocks catches that.
	 */
	public static Bundle toBundle(Context context) {
		if (stockData == null) {
			load(context);
		}

		Bundle datas = new Bundle();

		for (int index = 0; index < stockData.extras.size(); index++) {
			String data = stockData.extras.get(index);
			if (!data.isEmpty()) {
				String[] target = data.split(":", 2);
				if (!target[1].equals("")) {
					datas.putStringArray(target[0], target[1].split(","));
				} else {
					datas.putStringArray(target[0], new String[] {});
				}
			}
		}

		return datas;
	}

	/**
	 * 透過群組代碼取得個股資料
	 *
	 * @param pGroupCode
	 *            群組代碼
	 */
	public static String[] getGroupStocks(Context context, String pGroupCode) {
		String[] returnData = null;
		
		try {
			// Returns null when the key is absent or when building the bundle throws; the
			// exception is reported together with the current Gstk string.
			returnData = toBundle(context).getStringArray(pGroupCode);
		} catch (Exception e) {
			ReportWriter.saveExceptionWithMessage(e, stockData.name);
		}

		return returnData;
	}

	/**
	 * Returns the text after the first ":" of the first entry keyed pCode, or "" when pCode is
	 * empty, no entry matches or the entry has no ":". stockData must already be loaded.
	 */
	private static String getCodeValue(String pCode){
		String returnData = "";
		if(TextUtils.isEmpty(pCode)) return returnData;

		for (int index = 0; index < stockData.extras.size(); index++) {
			String data = stockData.extras.get(index);
			if (!data.isEmpty()) {
				String[] target = data.split(":", 2);
				if (target[0].equals(pCode)) {
					if (target.length > 1) {
						if (target[1] == null) {
							returnData = "";
						} else {
							returnData = target[1];
						}
					}
					return returnData;
				}
			}
		}
		return "";
	}

	/**
	 * 更換個股或群組，都使用
	 * @param pGroupActualCode
	 * @param pGroupShowCode
	 */
	public static void updateGroup(Context context, String pGroupActualCode, String pGroupShowCode, String pGroupName){
		// Does not load stockData, so a prior read must have filled the cache. A null argument
		// leaves that part unchanged.
		if (pGroupActualCode != null){
			stockData.code = pGroupActualCode;
		}

		if (pGroupShowCode != null) {
			// The old and new Gstk strings are reported before the old one is overwritten.
			BehaviorUtility.getInstance().reportCustomListEdit(stockData.name, pGroupShowCode);

			stockData.name = pGroupShowCode;
			String[] targets = stockData.name.split("@");
			// Both lists are cleared and rebuilt with the same split as parseData, so items stay
			// aligned with extras.
			stockData.extras.clear();
			stockData.items.clear();
			for (String target : targets) {
				String[] temp = target.split(":");
				stockData.items.add(temp[0]);
				stockData.extras.add(target);
			}
		}

		if (!TextUtils.isEmpty(pGroupName)){
			stockData.setData(pGroupName, false);
		}

		save(context, stockData);
	}

	/**
	 * 組出數字群組的字串，item 群組的內容改為 pShowCode
	 * @param item 群組代碼
	 * @param pShowCode 群組的新內容
	 */
	public static String buildGroupString(String item, String pShowCode) {

		// Keeps only entries with numeric keys. For example, with extras
		// ["1:2330","2:2317","ETF:X"], item "2" and pShowCode "1101", it returns "1:2330@2:1101@".
		// For a non-numeric item, numeric entries are copied unchanged and no comma is trimmed.
		StringBuilder builder = new StringBuilder();

		boolean numeric = isNumeric(item);

		for (int index = 0; index < stockData.extras.size(); index++) {
			
			if (!numeric) {
				String target = stockData.extras.get(index).split(":")[0];
				if (isNumeric(target))
					builder.append(stockData.extras.get(index)).append("@");
				continue;
			}

			
			String[] items = stockData.extras.get(index).split(":", 2);
			
			if (!isNumeric(items[0]))
				continue;
			
			if (item.equals(items[0])) {
				builder.append(item).append(":").append(pShowCode);
			} else {
				builder.append(stockData.extras.get(index));
			}

			// 判斷最後字元為","，則刪除
			if (builder.length() > 0 && builder.charAt(builder.length() - 1) == ',')
				builder = builder.deleteCharAt(builder.length() - 1);

			builder.append("@");
		}

		// With no numeric entries, this falls back to the five empty numbered groups used by
		// parseData.
		if (builder.length() == 0)
			builder.append("1:@2:@3:@4:@5:@");

		return builder.toString();
	}

	/**
	 * items holds group keys (text before the first ":"), so this tests whether a group key
	 * exists, not whether a stock code is stored.
	 */
	public static boolean containsStock(Context context, String code) {
		if (stockData == null) {
			load(context);
		}

		if (stockData.items.size() > 0) {
			for (String s : stockData.items) {
				if (s.equals(code)) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Counts matching pairs between the named group's codes and the comma list ItemString, so
	 * duplicates count once per pair. For example, group "1:2330,2317" and ItemString "2330,9999"
	 * give 1.
	 */
	public static int countStock(Context context, String groupName, String ItemString) {
		if (stockData == null) {
			load(context);
		}
		int numCount = 0;

		if (ItemString != null) {
			String[] tempItemString = ItemString.split(",");

			for (int i = 0; i < stockData.extras.size(); i++) {
				String[] items = stockData.extras.get(i).split(":", 2);

				if (groupName.equals(items[0])) {
					String[] tempGroupString = items[1].split(",");

					for (int j = 0; j < tempGroupString.length; j++) {
						for (int k = 0; k < tempItemString.length; k++) {
							if (tempGroupString[j].equals(tempItemString[k])) {
								numCount++;
							}
						}
					}
				}
			}
		}
		return numCount;
	}

	/**
	 * If item is not an existing group key, returns the current entries unchanged. Otherwise it
	 * rebuilds in order: CUSTOMER_Code groups, new-securities groups, then OSF-A groups. Entries
	 * whose keys are in none of these lists are dropped, and pShowCode is appended to the matching
	 * group. Within the CUSTOMER_Code list, only a numeric item can match.
	 */
	public static String replaceStockInGroups(Context context, String item, String pShowCode) {

		if (stockData == null) {
			load(context);
		}

		if (!containsStock(context, item)) {
			Log.e("Drateto", "Add stock to group code [" + item + "] not exist!!");
			return serialize(context);
		}

		String newLine;
		StringBuilder builder = new StringBuilder();

		boolean numeric = isNumeric(item);

		String customerCode = ConfigLoader.loadConfigProperties(context).getProperty("CUSTOMER_Code");
		if (!TextUtils.isEmpty(customerCode)) {
			String[] codes = customerCode.split(",");
			for (String code : codes) {

				newLine = getCodeValue(code);
				if(numeric && code.equals(item)){
					builder.append(formatEntry(code,newLine,pShowCode));
				}else
					builder.append(code).append(":").append(newLine).append("@");
			}
		}

		if(newSecuritiesCodes != null) {
			for (String code : newSecuritiesCodes) {
				newLine = getCodeValue(code);
				if (item.equals(code)) {
					builder.append(formatEntry(code, newLine, pShowCode));
				} else {
					builder.append(code).append(":").append(newLine).append("@");
				}
			}
		}

		if (osfACodes != null) {
			for (String code : osfACodes) {
				newLine = getCodeValue(code);

				if (item.equals(code)) {
					builder.append(formatEntry(code, newLine, pShowCode));
				} else {
					builder.append(code).append(":").append(newLine).append("@");
				}
			}
					
		}

		return builder.toString();
	}

	/**
	 * Adds a "," separator only when the old value is non-empty and lacks one. For example,
	 * ("1","2330","2317") gives "1:2330,2317@" and ("1","","2317") gives "1:2317@".
	 */
	private static String formatEntry(String code,String originValue,String pShowCode){
		StringBuilder stringBuilder = new StringBuilder();
		if(!TextUtils.isEmpty(originValue)&&!originValue.endsWith(",")){
			originValue = originValue+",";
		}

		stringBuilder.append(code).append(":").append(originValue).append(pShowCode).append("@");
		return stringBuilder.toString();
	}

	/**
	 * Unlike replaceStockInGroups, this puts pShowCode in place of the matching group's codes,
	 * concatenating the numeric groups, then new-securities groups, then OSF-A groups.
	 */
	public static String buildFullString(Context context, String item, String pShowCode) {
		
		if (pShowCode == null)
			pShowCode = "";
		
		if (stockData == null) {
			load(context);
		}


		return buildGroupString(item, pShowCode) + buildNewSecuritiesString(item, pShowCode) + buildOsfString(item, pShowCode);
	}

	/**
	 * Returns the comma-separated count of the last entry keyed code, for example "1:2330,2317" →
	 * 2, or 0 when none matches. Text after a second ":" is ignored. stockData must be loaded.
	 */
	public static int countItems(String code) {
		int counter = 0;

		if (stockData.extras != null && stockData.extras.size() > 0) {
			for (String target : stockData.extras) {

				String[] parts = target.split(":");
				if (parts.length > 1) {
					if(parts[0].equals(code))
						counter = target.split(":")[1].split(",").length;
				}
			}
		}

		return counter;
	}

	/**
	 * Each entry is followed by "@", for example ["1:a","2:"] → "1:a@2:@", matching the Gstk
	 * format parsed in parseData.
	 */
	private static String serialize(Context context) {
		if (stockData == null) {
			load(context);
		}
		StringBuilder builder = new StringBuilder();
		for (String s : stockData.extras) {
			builder.append(s).append("@");
		}
		return builder.toString();
	}

	/**
	 * Java's \d matches only ASCII 0-9 here, and null or empty input is false.
	 */
	public static boolean isNumeric(String str) {
		if (TextUtils.isEmpty(str))
			return false;
		return str.matches("\\d+");
	}

	private static String buildNewSecuritiesString(String item, String pShowCode){
		String newLine;
		StringBuilder builder = new StringBuilder();

		if (newSecuritiesCodes != null && newSecuritiesCodes.length != 0) {
			// Only an item made entirely of uppercase A-Z letters can replace a new-securities
			// group's codes; other groups keep their stored values.
			boolean isEtf = item.matches("^[A-Z]+$");

			for (String code : newSecuritiesCodes) {

				if (isEtf && item.equals(code)) {
					builder.append(code).append(":").append(pShowCode);

				} else {
					newLine = getCodeValue(code);
					builder.append(code).append(":").append(newLine);
				}

				// The builder is non-empty here because code and ":" were just appended, so charAt
				// cannot go out of range.
				if (builder.charAt(builder.length() - 1) == ',')
					builder = builder.deleteCharAt(builder.length() - 1);

				builder.append("@");

			}

			return builder.toString();
		}

		return builder.toString();
	}

	/**
	 * Same as buildNewSecuritiesString, but any item equal to an OSF-A key replaces it, with no
	 * letter check.
	 */
	private static String buildOsfString(String item, String pShowCode) {
		String newLine;
		StringBuilder builder = new StringBuilder();

		if (osfACodes != null && osfACodes.length != 0) {

			for (String code : osfACodes) {
				if (item.equals(code)) {
					builder.append(code).append(":").append(pShowCode);

				} else {
					newLine = getCodeValue(code);
					builder.append(code).append(":").append(newLine);
				}
				if (builder.charAt(builder.length() - 1) == ',')
					builder = builder.deleteCharAt(builder.length() - 1);

				builder.append("@");
			}

			return builder.toString();
		}

		return builder.toString();
	}

	/**
	 * 找出不在其他群組中的股票代碼
	 */
	public static String findUnusedCodes(Context context,String groupName, String ItemString) {
		if (stockData == null) {
			load(context);
		}

		String re = "";

		String[] tempItemString = ItemString.split("\\,");
		int groupCount;
		if (!ItemString.equals("")) {
			for (int k = 0; k < tempItemString.length; k++) {
				groupCount = 0;
				for (int i = 1; i <= stockData.extras.size(); i++) {

					if (!groupName.equals(String.valueOf(i))) {
						groupCount += countStock(context, String.valueOf(i), tempItemString[k]);
					}
				}


				if(newSecuritiesCodes != null){
					for(String newSecuritiesCode : newSecuritiesCodes){
						if(!groupName.equals(newSecuritiesCode)){
							groupCount += countStock(context, newSecuritiesCode, tempItemString[k]);
						}
					}
				}

				if(osfACodes != null){
					for(String osfCode : osfACodes){
						if(!groupName.equals(osfCode)){
							groupCount += countStock(context, osfCode, tempItemString[k]);
						}
					}
				}

				if (groupCount == 0) {
					re += tempItemString[k] + ",";
				}
			}
		}

		return re;
	}

	/**
	 * Collects codes from every entry that pStocks does not contain. String.contains matches
	 * substrings, so "233" is skipped when pStocks holds "2330", and codes shared by several
	 * groups appear once per group.
	 */
	public static String getOtherCodes(Context context, String pStocks){
		if (stockData == null) {
			load(context);
		}

		StringBuffer sb = new StringBuffer();
		if(!pStocks.equals("") && stockData.extras != null)
			for (int i = 0; i < stockData.extras.size(); i++) {
				String extra = stockData.extras.get(i);
				if(extra.split(":").length > 1){
					String[] codes = stockData.extras.get(i).split(":")[1].split(",");

					for(String code : codes)
						if(!pStocks.contains(code)) {
							if(!TextUtils.isEmpty(sb.toString())) sb.append(",");
							sb.append(code);
						}
				}
			}

		return sb.toString();
	}

	public static boolean isEmpty(Context context){
		// Tests the group-name text that save writes as the GroupName line, loading it first if
		// the cache is empty.
		return TextUtils.isEmpty(getCachedData(context).getData(false));
	}
	/**
	 * Requires either the resource flag or AppState.productType 100003, and in both cases a
	 * non-empty group name.
	 */
	public static boolean shouldEditGroupName(Context context){

		return (
				context.getResources().getBoolean(BoolRes.IsOpenEditGroupName)
						|| AppState.productType == 100003
		) && !CustomStockUtility.isEmpty(context);
	}
}
