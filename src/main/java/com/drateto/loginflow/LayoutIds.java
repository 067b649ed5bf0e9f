/*
 * Layout resource ids held as static int constants.
 */
package com.drateto.loginflow;

public final class LayoutIds {
	public static final int cht_wifi_login=2130903191;
	public static final int main=2130903675;
}
