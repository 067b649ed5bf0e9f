package com.drateto.variable.utility;

public class EncodingUtility {
	public static String utf8Decode(byte[] bytes) { return StockItemUtils.utf8Decode(bytes); }
}
