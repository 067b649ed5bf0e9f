package com.drateto.function;

/**
 * Drawable resource ids of the function screens (a second set of names that callers use).
 * The first commit holds no numbers for these names, so each one reads the number aapt gave
 * the resource in R.
 */
public final class DrawableIds {
    public static final int b_btn_actionbar_down_n = R.drawable.b_btn_actionbar_down_n;
    public static final int b_btn_swchart_small_n = R.drawable.b_btn_swchart_small_n;
    public static final int b_btn_swlist_small_n = R.drawable.b_btn_swlist_small_n;
    public static final int b_tbar_refresh = R.drawable.b_tbar_refresh;
    public static final int background_black = R.drawable.background_black;
    public static final int bg_btn_radio = R.drawable.bg_btn_radio;
    public static final int bg_btn_radio_stage3 = R.drawable.bg_btn_radio_stage3;
    public static final int bg_sepa_hori = R.drawable.bg_sepa_hori;
    public static final int bg_title_charge = R.drawable.bg_title_charge;
    public static final int btn_actionbar_setting = R.drawable.btn_actionbar_setting;
    public static final int btn_back_2 = R.drawable.btn_back_2;
    public static final int btn_blue2 = R.drawable.btn_blue2;
    public static final int btn_edit = R.drawable.btn_edit;
    public static final int btn_gridview = R.drawable.btn_gridview;
    public static final int btn_gridview_dot = R.drawable.btn_gridview_dot;
    public static final int btn_lgray = R.drawable.btn_lgray;
    public static final int btn_listchartview = R.drawable.btn_listchartview;
    public static final int btn_listchartview_dot = R.drawable.btn_listchartview_dot;
    public static final int btn_listview = R.drawable.btn_listview;
    public static final int btn_listview_dot = R.drawable.btn_listview_dot;
    public static final int btn_menu = R.drawable.btn_menu;
    public static final int btn_more_down_v3 = R.drawable.btn_more_down_v3;
    public static final int btn_more_left = R.drawable.btn_more_left;
    public static final int btn_more_right = R.drawable.btn_more_right;
    public static final int btn_more_up_v3 = R.drawable.btn_more_up_v3;
    public static final int btn_system_setting_custom_v2 = R.drawable.btn_system_setting_custom_v2;
    public static final int btn_system_setting_custom_v2_pressed = R.drawable.btn_system_setting_custom_v2_pressed;
    public static final int btn_white_mobile_authorize_setting = R.drawable.btn_white_mobile_authorize_setting;
    public static final int cht_tab_indicator_background = R.drawable.cht_tab_indicator_background;
    public static final int diagram_guide = R.drawable.diagram_guide;
    public static final int goods = R.drawable.goods;
    public static final int guba_content_good = R.drawable.guba_content_good;
    public static final int guba_discuss = R.drawable.guba_discuss;
    public static final int guba_login_name = R.drawable.guba_login_name;
    public static final int guba_login_pw = R.drawable.guba_login_pw;
    public static final int guba_reg_icon1 = R.drawable.guba_reg_icon1;
    public static final int ic_alert_icon = R.drawable.ic_alert_icon;
    public static final int ic_arrow_toward_down = R.drawable.ic_arrow_toward_down;
    public static final int ic_arrow_toward_up = R.drawable.ic_arrow_toward_up;
    public static final int ic_delay = R.drawable.ic_delay;
    public static final int ic_mode_switch_preview_0 = R.drawable.ic_mode_switch_preview_0;
    public static final int ic_mode_switch_preview_1 = R.drawable.ic_mode_switch_preview_1;
    public static final int ic_mode_switch_preview_2 = R.drawable.ic_mode_switch_preview_2;
    public static final int ic_rect_check_normal = R.drawable.ic_rect_check_normal;
    public static final int ic_rect_check_pressed = R.drawable.ic_rect_check_pressed;
    public static final int icon_diagram = R.drawable.icon_diagram;
    public static final int icon_list = R.drawable.icon_list;
    public static final int icon_mutiple_quote = R.drawable.icon_mutiple_quote;
    public static final int img_head_m = R.drawable.img_head_m;
    public static final int listview_select_center_bg_stage3 = R.drawable.listview_select_center_bg_stage3;
    public static final int main_menu_bg_mid = R.drawable.main_menu_bg_mid;
    public static final int null_list_selector = R.drawable.null_list_selector;
    public static final int phn_btn_selector_transparent = R.drawable.phn_btn_selector_transparent;
    public static final int phn_btn_selector_transparent_3 = R.drawable.phn_btn_selector_transparent_3;
    public static final int phone_alarm_d = R.drawable.phone_alarm_d;
    public static final int shape_first_view_classic = R.drawable.shape_first_view_classic;
    public static final int shape_gray = R.drawable.shape_gray;
    public static final int shape_gray_stage3 = R.drawable.shape_gray_stage3;
    public static final int stockinfo_back_btn = R.drawable.stockinfo_back_btn;
    public static final int stockinfo_btn_close = R.drawable.stockinfo_btn_close;
    public static final int stockinfo_btn_open = R.drawable.stockinfo_btn_open;
    public static final int tendy_info = R.drawable.tendy_info;
    public static final int tv_for_transparent_drawable = R.drawable.tv_for_transparent_drawable;
}
