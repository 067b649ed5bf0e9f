/*
 * Holds five fixed integer identifiers as compile-time constants.
 */
package com.drateto.finance.resources;

public final class ResourceIds {
	public static final int app_name = 2131230810;
	public static final int app_pid = 2131230811;
	public static final int app_sn = 2131230812;
	public static final int hello = 2131231030;
	public static final int so_name = 2131231146;
}
