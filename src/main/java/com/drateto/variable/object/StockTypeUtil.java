/*
 * Static checks on stock status, market type and price strings. Each status test first rejects
 * null or blank input, then compares the untrimmed string exactly, so "10 " fails isStatus10.
 * isWarrant reads a comma-separated WARRANT_ITEM list from the config properties and caches it in
 * a static field.
 */
package com.drateto.variable.object;

import android.content.Context;

import com.drateto.variable.utility.ConfigLoader;

public class StockTypeUtil {

	private static String[] warrantItems;

	private static boolean isNotEmpty(String status) {
		if (status == null || status.trim().equals(""))
			return false;
		else
			return true;
	}

	public static boolean isStatus10(String status) {

		if (!isNotEmpty(status))
			return false;
		else {
			return status.equals("10");
		}
	}

	public static boolean isStatus09(String status) {
		if (!isNotEmpty(status))
			return false;
		else {
			return status.equals("09");
		}
	}

	public static boolean isStatus0708(String status) {
		if (!isNotEmpty(status))
			return false;
		else {
			return (status.equals("07") || status.equals("08"));
		}
	}

	public static boolean isStatus111213(String status) {
		if (!isNotEmpty(status))
			return false;
		else {
			return (status.equals("11") || status.equals("12") || status.equals("13"));
		}
	}

	public static boolean isStatus04(String status) {
		if (!isNotEmpty(status))
			return false;
		else
			return status.equals("04");
	}

	/**
	 * 市場別 03/04 直接成立，其餘需有有效的漲跌停價。
	 */
	public static boolean isTradable(STKItem item) {
		if (item == null || item.marketType == null) {
			return false;
		} else if (item.type != null && item.type.equals("ZZ")) {
			return false;
		} else if (item.marketType.equals("03") || item.marketType.equals("04"))
			return true;

		// Reached only for market types other than 03 and 04. Both limits must be present, must
		// not equal any of the listed literal strings, and must parse to a non-zero float. For
		// example, "52.5" and "43.0" pass, while "0.00" fails. The literal checks run first, so
		// "-" is rejected before Float.parseFloat, which throws NumberFormatException for other
		// non-numeric text.
		if (item.limitUp == null || item.limitDown == null || item.limitUp.equals("") || item.limitDown.equals("") || item.limitUp.equals("9995") || item.limitDown.equals("0.01") || item.limitUp.equals("-")
				|| item.limitDown.equals("-") || Float.parseFloat(item.limitUp) == 0f || Float.parseFloat(item.limitDown) == 0f) {
			return false;
		}

		return true;
	}

	/**
	 * 此股票為無報價狀態。
	 */
	public static boolean isNoPrice(String type, String price) {
		if (type != null) {
			// Needs both a 03 or 04 type and one of the two exact price literals; a null type or
			// null price gives false.
			if ((type.equals("03") || type.equals("04")) && (price != null) && (price.equals("999999999") || price.equals("-999999999"))) {
				return true;
			}
		}
		return false;
	}

	public static boolean isWarrant(Context context, String type) {
		if (type != null) {
			// When the key is absent, warrantItems stays null, so the properties are loaded again
			// on every later call.
			if (warrantItems == null) {
				if (ConfigLoader.loadConfigProperties(context).containsKey("WARRANT_ITEM"))
					warrantItems = ConfigLoader.loadConfigProperties(context).getProperty("WARRANT_ITEM").split(",");
			}

			for (int i = 0; warrantItems != null && i < warrantItems.length; i++) {
				// Entries are not trimmed, so a configured "A, B" never matches type "B".
				if (warrantItems[i].equals(type))
					return true;
			}
		}
		return false;
	}
}
