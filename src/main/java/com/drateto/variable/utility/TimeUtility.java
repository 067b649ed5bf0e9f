package com.drateto.variable.utility;

public class TimeUtility {
	public static String now(String pattern) { return DateUtil.formatNow(pattern); }

	/** The current time as "yyyyMMddHHmmss". */
	public static String getNow() { return DateUtil.formatNow("yyyyMMddHHmmss"); }
}
