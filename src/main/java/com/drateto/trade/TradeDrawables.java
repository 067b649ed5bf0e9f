package com.drateto.trade;

/**
 * Trade drawable resource ids, read from the generated R (pinned numbers where the resource has one).
 */
public final class TradeDrawables {
	public static final int best_big = R.drawable.best_big;
	public static final int bg_option_price = R.drawable.bg_option_price;
	public static final int btn_back_2 = R.drawable.btn_back_2;
	public static final int btn_black = R.drawable.btn_black;
	public static final int border_textview = R.drawable.border_textview;
	public static final int checkbox_off = R.drawable.checkbox_off;
	public static final int checkbox_on = R.drawable.checkbox_on;
	public static final int cht_tab_indicator_background = R.drawable.cht_tab_indicator_background;
	public static final int main = R.drawable.main;
	public static final int phn_btn_selector_transparent = R.drawable.phn_btn_selector_transparent;
	public static final int switch_btn_disable_mask = R.drawable.switch_btn_disable_mask;
	public static final int tendy_info = R.drawable.tendy_info;
}
