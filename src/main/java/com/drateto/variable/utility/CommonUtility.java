package com.drateto.variable.utility;

/** ConfigLoader under the name some screens use. */
public class CommonUtility extends ConfigLoader {

	/** The text content of a response as the bytes the telegram parser reads. */
	public static byte[] decodeContent(String content) { return encodeUtf8(content); }
}
