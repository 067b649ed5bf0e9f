package com.drateto.trade;

/**
 * Trade style resource ids, read from the generated R (pinned numbers where the resource has one).
 */
public final class StyleRes {
	public static final int PopupAnimation_bottom = R.style.PopupAnimation_bottom;
}
