package com.drateto.variable.utility;

import android.util.Base64;

/** Text carried in a telegram or header field: its UTF-8 bytes in Base64, on one line. */
public class TextCodec {
	public static String encode(String text) {
		return Base64.encodeToString(StockItemUtils.utf8Encode(text), Base64.NO_WRAP);
	}
}
