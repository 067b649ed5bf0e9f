/*
 * Holds int constants read directly as static fields; all but IsShowGetCertificate are inline
 * compile-time constants.
 */
package com.drateto.trade;

public final class TradeIntResourceIds {
	public static final int CustomNews = 2131558403;
	public static final int IsMTKWidget = 2131558411;
	public static final int IsNewSystemSetting = 2131558412;
	/**
	 * A blank final set to 2131558415 in the static block, so callers read it at run time.
	 */
	public static final int IsShowGetCertificate;
	public static final int IsShowLayoutResponseDebug = 2131558416;
	public static final int abc_action_bar_embed_tabs = 2131558400;
	public static final int abc_allow_stacked_button_bar = 2131558402;
	public static final int abc_config_actionMenuItemAllCaps = 2131558422;
	public static final int abc_config_closeDialogWhenTouchOutside = 2131558423;
	public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 2131558424;
	public static final int encrypt = 2131558425;

	static {
		// Runs once, at class initialization, and is the only assignment to this blank final.
		IsShowGetCertificate = 2131558415;
	}
}
