package com.drateto.trade;

/**
 * Trade layout resource ids, read from the generated R (pinned numbers where the resource has one).
 */
public final class LayoutRes {
	public static final int active_back_inside_view = R.layout.active_back_inside_view;
	public static final int active_back_view = R.layout.active_back_view;
	public static final int option_tactics_setup = R.layout.option_tactics_setup;
	public static final int popoption = R.layout.popoption;
}
