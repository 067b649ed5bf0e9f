package com.drateto.variable.utility;

/** Encodes a request header value: the UTF-8 bytes of the text in Base64, on one line. */
public class HeaderEncoder {
	public String encode(String text) {
		return TextCodec.encode(text);
	}
}
