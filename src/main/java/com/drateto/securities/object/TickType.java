/*
 * Maps a product type code to the tick category used for price stepping.
 */
package com.drateto.securities.object;

import android.text.TextUtils;

public enum TickType {
	STOCK, FUTURES, OPTIONS, OVERSEAS_FUTURES, GOTICK;

	/**
	 * Returns null for a null, empty or unlisted code. Codes 01, 02 and 06 all give STOCK, and HK,
	 * US and several numeric codes give GOTICK.
	 */
	public static TickType fromCode(String type) {
		TickType tick = null;
		if (!TextUtils.isEmpty(type)) {
			if (type.equals("01") || type.equals("02") || type.equals("06")) {
				tick = STOCK;
			} else if (type.equals("03")) {
				tick = FUTURES;
			} else if (type.equals("04")) {
				tick = OPTIONS;
			} else if (type.equals("10")) {
				tick = OVERSEAS_FUTURES;
			} else if (type.equals("HK")	||
					   type.equals("US") 	||
					   type.equals("07") 	||
					   type.equals("08") 	||
					   type.equals("09") 	||
					   type.equals("11") 	||
					   type.equals("12") 	||
					   type.equals("13")) {
				tick = GOTICK;
			}
		}

		return tick;
	}
}
