/*
 * Holds named int constants, and nothing else, that other classes pass around in place of the
 * names. Each is a compile-time constant, so Java copies the number into every reading class,
 * edits here need those classes rebuilt, and any field can serve as a switch case label. No two
 * fields share a value, so such case labels cannot clash. Values span 2131230720 to 2131231324
 * with gaps, and within most related groups they rise in the alphabetical order of the names.
 */
package com.drateto.function;

public final class StringIds {
    /**
     * BtnPageDown 2131230767 through TriangleUp 2131230786 follow name order with skips, such as
     * Dash 2131230772 followed by FORMULA_NAME_CLOSE_LINE 2131230774. FUND 2131230776 and USDD
     * 2131230787, declared further down, fill places in the same run.
     */
    public static final int BtnPageDown = 2131230767;
    public static final int BtnPageUp = 2131230768;
    public static final int BtnZoomDown = 2131230769;
    public static final int BtnZoomUp = 2131230770;
    public static final int Circle = 2131230771;
    public static final int Dash = 2131230772;
    public static final int FORMULA_NAME_CLOSE_LINE = 2131230774;
    public static final int FORMULA_NAME_OHLC = 2131230775;
    public static final int Square = 2131230783;
    public static final int Star = 2131230784;
    public static final int TriangleDown = 2131230785;
    public static final int TriangleUp = 2131230786;
    /**
     * app_activity, app_name, app_pid and app_sn take four consecutive values, 2131230809 to
     * 2131230812.
     */
    public static final int app_activity = 2131230809;
    public static final int app_name = 2131230810;
    public static final int app_pid = 2131230811;
    public static final int app_sn = 2131230812;
    /**
     * These two are declared here but belong numerically to the appwidget_ run further down, at
     * 2131230832 between appwidget_dnp and appwidget_hundred, and at 2131230862 between
     * appwidget_two and appwidget_upp.
     */
    public static final int appwidget_down_price = 2131230832;
    public static final int appwidget_up_price = 2131230862;
    public static final int develop_show_mode = 2131230906;
    public static final int debug_level = 2131230898;
    public static final int fo_rule_secname = 2131230961;
    /**
     * has_app_widget 2131231029 and hello 2131231030 are numeric neighbours though declared far
     * apart.
     */
    public static final int has_app_widget = 2131231029;
    public static final int isOnline = 2131231037;
    public static final int longpress_use_message = 2131231045;
    /**
     * The four menu_header entries fill 2131231049 to 2131231052, each _h variant directly after
     * its base name.
     */
    public static final int menu_header_next = 2131231049;
    public static final int menu_header_next_h = 2131231050;
    public static final int menu_header_pre = 2131231051;
    public static final int menu_header_pre_h = 2131231052;
    /**
     * The stkchart, stkgroup, stkgroupfull and stkquote widget names take 2131231151 to 2131231154
     * in that order.
     */
    public static final int stkchart_widget_name = 2131231151;
    public static final int stkgroup_widget_name = 2131231152;
    public static final int stkgroupfull_widget_name = 2131231153;
    public static final int stkquote_widget_name = 2131231154;
    /**
     * The six xlistview entries hold the highest values in the class, 2131231319 to 2131231324,
     * just above widget_cancel 2131231317 and widget_ok 2131231318.
     */
    public static final int xlistview_footer_hint_normal = 2131231319;
    public static final int xlistview_footer_hint_ready = 2131231320;
    public static final int xlistview_header_hint_loading = 2131231321;
    public static final int xlistview_header_hint_normal = 2131231322;
    public static final int xlistview_header_hint_ready = 2131231323;
    public static final int xlistview_header_last_time = 2131231324;

    public static final int USDD = 2131230787;
    /**
     * abc_capital_off and abc_capital_on sit at 2131230728 and 2131230729, between the abc_action
     * entries at 2131230720 to 2131230727 and abc_search_hint at 2131230730. The twelve
     * abc_font_family entries form a separate run from 2131230788 to 2131230799, from body_1 to
     * title.
     */
    public static final int abc_capital_off = 2131230728;
    public static final int abc_capital_on = 2131230729;
    public static final int abc_font_family_body_1_material = 2131230788;
    public static final int abc_font_family_body_2_material = 2131230789;
    public static final int abc_font_family_button_material = 2131230790;
    public static final int abc_font_family_caption_material = 2131230791;
    public static final int abc_font_family_display_1_material = 2131230792;
    public static final int abc_font_family_display_2_material = 2131230793;
    public static final int abc_font_family_display_3_material = 2131230794;
    public static final int abc_font_family_display_4_material = 2131230795;
    public static final int abc_font_family_headline_material = 2131230796;
    public static final int abc_font_family_menu_material = 2131230797;
    public static final int abc_font_family_subhead_material = 2131230798;
    public static final int abc_font_family_title_material = 2131230799;
    public static final int abc_search_hint = 2131230730;
    public static final int abc_searchview_description_clear = 2131230731;
    public static final int abc_searchview_description_query = 2131230732;
    public static final int abc_searchview_description_search = 2131230733;
    public static final int abc_searchview_description_submit = 2131230734;
    public static final int abc_searchview_description_voice = 2131230735;
    public static final int abc_shareactionprovider_share_with = 2131230736;
    public static final int abc_shareactionprovider_share_with_application = 2131230737;
    public static final int abc_toolbar_collapse_description = 2131230738;
    /**
     * The abc_ action, capital, search, share and toolbar entries, the Google Play services and
     * common_ entries, fcm_fallback_notification_channel_label, s1 to s7, search_menu_title and
     * status_bar_notification_info_overflow together fill 2131230720 to 2131230766 without a gap,
     * 47 values in all.
     */
    public static final int abc_action_bar_home_description = 2131230720;
    public static final int abc_action_bar_home_description_format = 2131230721;
    public static final int abc_action_bar_home_subtitle_description_format = 2131230722;
    public static final int abc_action_bar_up_description = 2131230723;
    public static final int abc_action_menu_overflow_description = 2131230724;
    public static final int abc_action_mode_done = 2131230725;
    public static final int abc_activity_chooser_view_see_all = 2131230726;
    public static final int abc_activitychooserview_choose_application = 2131230727;
    public static final int widget_cancel = 2131231317;
    public static final int widget_ok = 2131231318;
    /**
     * cancel 2131230884 and character_counter_pattern 2131230885 are consecutive, and
     * cht_wifi_description follows at 2131230886.
     */
    public static final int cancel = 2131230884;
    public static final int character_counter_pattern = 2131230885;
    public static final int password_toggle_content_description = 2131231113;
    public static final int appbar_scrolling_view_behavior = 2131230815;
    public static final int bottom_sheet_behavior = 2131230870;
    public static final int common_google_play_services_enable_button = 2131230739;
    public static final int common_google_play_services_enable_text = 2131230740;
    public static final int common_google_play_services_enable_title = 2131230741;
    public static final int common_google_play_services_install_button = 2131230742;
    public static final int common_google_play_services_install_text = 2131230743;
    public static final int common_google_play_services_install_title = 2131230744;
    public static final int common_google_play_services_notification_channel_name = 2131230745;
    public static final int common_google_play_services_notification_ticker = 2131230746;
    public static final int common_google_play_services_unknown_issue = 2131230747;
    public static final int common_google_play_services_unsupported_text = 2131230748;
    public static final int common_google_play_services_update_button = 2131230749;
    public static final int common_google_play_services_update_text = 2131230750;
    public static final int common_google_play_services_update_title = 2131230751;
    public static final int common_google_play_services_updating_text = 2131230752;
    public static final int common_google_play_services_wear_update_text = 2131230753;
    public static final int common_open_on_phone = 2131230754;
    public static final int common_signin_button_text = 2131230755;
    public static final int common_signin_button_text_long = 2131230756;
    public static final int fcm_fallback_notification_channel_label = 2131230757;
    /**
     * s1 to s7 map to 2131230758 to 2131230764 by their digit, so s4 is 2131230758 plus 3, that is
     * 2131230761.
     */
    public static final int s1 = 2131230758;
    public static final int s2 = 2131230759;
    public static final int s3 = 2131230760;
    public static final int s4 = 2131230761;
    public static final int s5 = 2131230762;
    public static final int s6 = 2131230763;
    public static final int s7 = 2131230764;
    public static final int search_menu_title = 2131230765;
    public static final int status_bar_notification_info_overflow = 2131230766;
    /**
     * search_etf_btn, declared further down at 2131231133, comes just before search_rate_btn,
     * search_stock_btn and search_value_btn at 2131231134 to 2131231136.
     */
    public static final int hello = 2131231030;
    public static final int search_rate_btn = 2131231134;
    public static final int search_stock_btn = 2131231135;
    public static final int search_value_btn = 2131231136;
    /**
     * The appwidget_ run fills 2131230813 to 2131230864 with no gap, in name order. It counts
     * app_widget_charge, app_widget_customstock_database_mode, appbar_scrolling_view_behavior and
     * the two price entries declared higher up; for example, appwidget_dialog_color_alpha
     * 2131230820 is followed by black, theme, title and white up to 2131230824.
     */
    public static final int app_widget_charge = 2131230813;
    public static final int appwidget_bal = 2131230816;
    public static final int appwidget_billion = 2131230817;
    public static final int appwidget_charge_data = 2131230818;
    public static final int appwidget_data_loading = 2131230819;
    public static final int appwidget_dialog_color_alpha = 2131230820;
    public static final int appwidget_dialog_color_black = 2131230821;
    public static final int appwidget_dialog_color_theme = 2131230822;
    public static final int appwidget_dialog_color_title = 2131230823;
    public static final int appwidget_dialog_color_white = 2131230824;
    public static final int appwidget_dialog_data_title_charge = 2131230825;
    public static final int appwidget_dialog_data_title_group = 2131230826;
    public static final int appwidget_dialog_data_title_stock = 2131230827;
    public static final int appwidget_dialog_new_color_alpha = 2131230828;
    public static final int appwidget_dialog_new_color_theme = 2131230829;
    public static final int appwidget_dialog_new_color_title = 2131230830;
    public static final int appwidget_dnp = 2131230831;
    public static final int appwidget_hundred = 2131230833;
    public static final int appwidget_loading = 2131230834;
    public static final int appwidget_million = 2131230835;
    public static final int appwidget_minus = 2131230836;
    public static final int appwidget_one_ten = 2131230837;
    public static final int appwidget_setting_click_function_left = 2131230838;
    public static final int appwidget_setting_click_function_right = 2131230839;
    public static final int appwidget_setting_click_function_title = 2131230840;
    public static final int appwidget_setting_click_function_top = 2131230841;
    public static final int appwidget_setting_color = 2131230842;
    public static final int appwidget_setting_color_group = 2131230843;
    public static final int appwidget_setting_data = 2131230844;
    public static final int appwidget_setting_data_charge = 2131230845;
    public static final int appwidget_setting_data_group = 2131230846;
    public static final int appwidget_setting_data_index = 2131230847;
    public static final int appwidget_setting_data_stock = 2131230848;
    public static final int appwidget_setting_detail_price = 2131230849;
    public static final int appwidget_setting_no_group = 2131230850;
    public static final int appwidget_setting_sound_price = 2131230851;
    public static final int appwidget_setting_title = 2131230852;
    public static final int appwidget_setting_update_price = 2131230853;
    public static final int appwidget_stkgroup_help = 2131230854;
    public static final int appwidget_stkgroup_info = 2131230855;
    public static final int appwidget_stkgroup_updatetime = 2131230856;
    public static final int appwidget_stkgroup_updatetime_onlytime = 2131230857;
    public static final int appwidget_ten = 2131230858;
    public static final int appwidget_thousand = 2131230859;
    public static final int appwidget_trillion = 2131230860;
    public static final int appwidget_two = 2131230861;
    public static final int appwidget_upp = 2131230863;
    public static final int appwidget_y_close = 2131230864;
    public static final int app_widget_customstock_database_mode = 2131230814;
    public static final int skip_button_label = 2131231143;
    public static final int sure = 2131231161;
    /**
     * The test_ip_editor entries are split between this run and another near the end, and together
     * they fill 2131231164 to 2131231183 with no gap; button_clear_adserver_ip, declared last of
     * them, holds the lowest, 2131231164.
     */
    public static final int test_ip_editor_button_clear_getserver_ip = 2131231165;
    public static final int test_ip_editor_button_clear_tp_redirect_ip = 2131231166;
    public static final int test_ip_editor_button_erease = 2131231167;
    public static final int test_ip_editor_title_ad_ip = 2131231174;
    public static final int test_ip_editor_title_osfpush = 2131231176;
    public static final int test_ip_editor_title_osfquery = 2131231177;
    public static final int test_ip_editor_title_tp = 2131231181;
    public static final int updated_at = 2131231211;
    public static final int updated_just_now = 2131231212;
    /**
     * fo_rule_msg_content 2131230959 and fo_rule_msg_title 2131230960 come just before
     * fo_rule_secname 2131230961, which is declared near the top.
     */
    public static final int fo_rule_msg_title = 2131230960;
    public static final int fo_rule_msg_content = 2131230959;

    /**
     * The eight edge_ entries fill 2131230907 to 2131230914 in name order: edge_deal, the three
     * edge_label entries, edge_no_group, edge_no_item1, edge_no_item2 and edge_volume.
     * develop_show_mode sits just below them at 2131230906.
     */
    public static final int edge_no_item1 = 2131230912;
    public static final int edge_no_item2 = 2131230913;
    public static final int edge_deal = 2131230907;
    public static final int edge_volume = 2131230914;
    public static final int edge_label_index = 2131230909;
    public static final int edge_label_group = 2131230908;
    public static final int edge_label_news = 2131230910;
    public static final int edge_no_group = 2131230911;


    /**
     * billion 2131230869 sits just below bottom_sheet_behavior 2131230870, while million
     * 2131231054 falls between menu_header_pre_h 2131231052 and next_button_label 2131231058.
     */
    public static final int FUND = 2131230776;
    public static final int billion = 2131230869;
    public static final int cht_wifi_description = 2131230886;
    /**
     * The four cht_wifi entries take 2131230886 to 2131230889 in name order.
     */
    public static final int cht_wifi_login_dialog_title = 2131230887;
    public static final int cht_wifi_pw_empty = 2131230888;
    public static final int cht_wifi_uid_empty = 2131230889;
    public static final int million = 2131231054;
    public static final int setting_directory = 2131231138;
    public static final int show_select_charge = 2131231139;
    public static final int switching_notice = 2131231162;
    public static final int product_type = 2131231124;
    public static final int not_updated_yet = 2131231060;
    public static final int tcc_auth_wifi_fail = 2131231163;
    public static final int record_exception = 2131231128;
    public static final int back_button_label = 2131230866;
    public static final int next_button_label = 2131231058;

    /**
     * The four path_password entries fill 2131231114 to 2131231117, right after
     * password_toggle_content_description at 2131231113.
     */
    public static final int path_password_eye = 2131231114;
    public static final int path_password_eye_mask_strike_through = 2131231115;
    public static final int path_password_eye_mask_visible = 2131231116;
    public static final int path_password_strike_through = 2131231117;

    public static final int time_error = 2131231192;
    public static final int  search_etf_btn =  2131231133;
    public static final int so_name = 2131231146;
    public static final int Phone_Style = 2131230780;
    public static final int version_com_drateto_finance_chart = 2131231213;
    public static final int enableHttpGetFileDebugMode = 2131230920;
    public static final int http_get_file_url = 2131231033;
    public static final int default_function = 2131230900;
    /**
     * pull_to_refresh 2131231127, refreshing 2131231129 and release_to_refresh 2131231130 follow
     * name order, with record_exception 2131231128 between them.
     */
    public static final int pull_to_refresh = 2131231127;
    public static final int release_to_refresh = 2131231130;
    public static final int refreshing = 2131231129;
    public static final int finance_list_mode = 2131230946;

    public static final int test_ip_editor_title_password = 2131231178;

    public static final int test_ip_editor_hint_tp = 2131231172;
    public static final int test_ip_editor_hint_osf_push = 2131231168;
    public static final int test_ip_editor_hint_osf_query = 2131231169;
    public static final int test_ip_editor_hint_ws = 2131231173;
    public static final int test_ip_editor_title_ws = 2131231183;

    public static final int test_ip_editor_title_query = 2131231180;
    public static final int test_ip_editor_hint_query = 2131231171;
    public static final int test_ip_editor_hint_push = 2131231170;
    public static final int test_ip_editor_title_push = 2131231179;
    public static final int test_ip_editor_title_tp_proxyip = 2131231182;
    public static final int test_ip_editor_button_clear_adserver_ip = 2131231164;
    public static final int test_ip_editor_title_getserver_ip = 2131231175;
    /**
     * unique_id 2131231209 sits just below updated_at and updated_just_now at 2131231211 and
     * 2131231212, and version_com_drateto_finance_chart at 2131231213.
     */
    public static final int unique_id = 2131231209;

}
