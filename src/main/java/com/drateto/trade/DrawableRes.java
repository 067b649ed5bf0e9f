package com.drateto.trade;

/**
 * Trade drawable resource ids, read from the generated R (pinned numbers where the resource has one).
 */
public final class DrawableRes {
	public static final int active_back_deal = R.drawable.active_back_deal;
	public static final int active_back_entrust = R.drawable.active_back_entrust;
}
