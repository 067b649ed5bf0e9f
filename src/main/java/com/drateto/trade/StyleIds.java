package com.drateto.trade;

/**
 * Trade style resource ids, read from the generated R (pinned numbers where the resource has one).
 */
public final class StyleIds {
	public static final int PopupAnimation = R.style.PopupAnimation;
	public static final int PopupAnimation_Right = R.style.PopupAnimation_Right;
	public static final int PopupAnimation_bottom = R.style.PopupAnimation_bottom;
}
