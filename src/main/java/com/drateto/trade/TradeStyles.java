package com.drateto.trade;

/**
 * Trade style resource ids, read from the generated R (pinned numbers where the resource has one).
 */
public final class TradeStyles {
	public static final int Dialog_Fullscreen = R.style.Dialog_Fullscreen;
}
