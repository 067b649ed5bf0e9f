package com.drateto.securities;

/**
 * Drawable IDs of the securities screens. Each field copies the R.drawable entry of the same
 * name from R in this package.
 */
public final class DrawableRes {
    public static final int active_message_guide_view = R.drawable.active_message_guide_view;
    public static final int alert_icon = R.drawable.alert_icon;
    public static final int background_checkbox = R.drawable.background_checkbox;
    public static final int background_checkbox_black = R.drawable.background_checkbox_black;
    public static final int bg_cal = R.drawable.bg_cal;
    public static final int cht_btn_gray_white = R.drawable.cht_btn_gray_white;
    public static final int drateto_button_dkgray = R.drawable.drateto_button_dkgray;
    public static final int ic_dialog_time = R.drawable.ic_dialog_time;
    public static final int page_indicator_focused = R.drawable.page_indicator_focused;
    public static final int page_indicator_unfocused = R.drawable.page_indicator_unfocused;
    public static final int waternark = R.drawable.waternark;
}
