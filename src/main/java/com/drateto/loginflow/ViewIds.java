/*
 * View ids as static int constants, one per named widget such as uid, pw and their labels.
 */
package com.drateto.loginflow;

public final class ViewIds {
	public static final int description=2131690191;
	public static final int login_keep_id=2131690189;
	public static final int login_keep_password=2131690190;
	public static final int pw=2131690188;
	public static final int pw_label=2131690187;
	public static final int uid=2131690186;
	public static final int uid_label=2131690185;
}
