package com.drateto.securities.vote.util;

/**
 * Turns half-width (半形) text into full-width (全形) text, as the TDCC vote service keeps names:
 * printable ASCII moves to the full-width forms block and a space becomes the ideographic space.
 * Other characters stay as they are.
 */
public class FullForm {

	public static String getFullFormWord(String text) {
		if (text == null) {
			return null;
		}
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			if (chars[i] == ' ') {
				chars[i] = '\u3000';
			} else if (chars[i] >= '!' && chars[i] <= '~') {
				chars[i] = (char) (chars[i] + 0xFEE0);
			}
		}
		return new String(chars);
	}
}
