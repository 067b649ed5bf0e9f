/*
 * String resource ids as static final int constants. Being compile-time constants, their values
 * are copied into each class that reads them when that class is compiled.
 */
package com.drateto.loginflow;

public final class StringIds {
	public static final int app_name=2131230810;
	public static final int cht_wifi_description=2131230886;
	public static final int cht_wifi_login_dialog_title=2131230887;
	public static final int cht_wifi_pw_empty=2131230888;
	public static final int cht_wifi_uid_empty=2131230889;
	public static final int enableHttpGetFileDebugMode=2131230920;
	public static final int hello=2131231030;
	public static final int http_get_file_url=2131231033;
	public static final int so_name=2131231146;
	public static final int tcc_auth_wifi_fail=2131231163;
}
