/*
 * Each constant is an int literal that must equal the ID the resource build gives the layout of
 * the same name. Being compile-time constants, they are copied into the classes that read them, so
 * a changed value takes effect there only after those classes are recompiled. The order of the
 * declarations carries no meaning, because lookups go by name.
 */
package com.drateto.widget;

/**
 * Layout 資源 ID
 */
public final class LayoutIds{
    /**
     * This run climbs by one from 0x7f030000 to 0x7f03001a as the names go in sorted order. A
     * value out of step here points to a typing slip.
     */
    public static final int abc_action_bar_title_item = 0x7f030000;
    public static final int abc_action_bar_up_container = 0x7f030001;
    public static final int abc_action_bar_view_list_nav_layout = 0x7f030002;
    public static final int abc_action_menu_item_layout = 0x7f030003;
    public static final int abc_action_menu_layout = 0x7f030004;
    public static final int abc_action_mode_bar = 0x7f030005;
    public static final int abc_action_mode_close_item_material = 0x7f030006;
    public static final int abc_activity_chooser_view = 0x7f030007;
    public static final int abc_activity_chooser_view_list_item = 0x7f030008;
    public static final int abc_alert_dialog_button_bar_material = 0x7f030009;
    public static final int abc_alert_dialog_material = 0x7f03000a;
    public static final int abc_alert_dialog_title_material = 0x7f03000b;
    public static final int abc_dialog_title_material = 0x7f03000c;
    public static final int abc_expanded_menu_layout = 0x7f03000d;
    public static final int abc_list_menu_item_checkbox = 0x7f03000e;
    public static final int abc_list_menu_item_icon = 0x7f03000f;
    public static final int abc_list_menu_item_layout = 0x7f030010;
    public static final int abc_list_menu_item_radio = 0x7f030011;
    public static final int abc_popup_menu_header_item_layout = 0x7f030012;
    public static final int abc_popup_menu_item_layout = 0x7f030013;
    public static final int abc_screen_content_include = 0x7f030014;
    public static final int abc_screen_simple = 0x7f030015;
    public static final int abc_screen_simple_overlay_action_mode = 0x7f030016;
    public static final int abc_screen_toolbar = 0x7f030017;
    public static final int abc_search_dropdown_item_icons_2line = 0x7f030018;
    public static final int abc_search_view = 0x7f030019;
    public static final int abc_select_dialog_material = 0x7f03001a;
    /**
     * The four actionbar_style IDs run from 0x7f030064 to 0x7f030067 in name order.
     */
    public static final int actionbar_style_image = 0x7f030064;
    public static final int actionbar_style_simple = 0x7f030065;
    public static final int actionbar_style_simple2 = 0x7f030066;
    public static final int actionbar_style_zoom = 0x7f030067;
    /**
     * The fourteen design IDs run without a break from 0x7f0300a9 to 0x7f0300b6 in name order.
     */
    public static final int design_bottom_navigation_item = 0x7f0300a9;
    public static final int design_bottom_sheet_dialog = 0x7f0300aa;
    public static final int design_layout_snackbar = 0x7f0300ab;
    public static final int design_layout_snackbar_include = 0x7f0300ac;
    public static final int design_layout_tab_icon = 0x7f0300ad;
    public static final int design_layout_tab_text = 0x7f0300ae;
    public static final int design_menu_item_action_area = 0x7f0300af;
    public static final int design_navigation_item = 0x7f0300b0;
    public static final int design_navigation_item_header = 0x7f0300b1;
    public static final int design_navigation_item_separator = 0x7f0300b2;
    public static final int design_navigation_item_subheader = 0x7f0300b3;
    public static final int design_navigation_menu = 0x7f0300b4;
    public static final int design_navigation_menu_item = 0x7f0300b5;
    public static final int design_text_input_password_icon = 0x7f0300b6;
    /**
     * home_coverflow_template and home_grid_layout are adjacent, at 0x7f0301dd and 0x7f0301de.
     */
    public static final int home_coverflow_template = 0x7f0301dd;
    public static final int home_grid_layout = 0x7f0301de;
    public static final int include_short_cut = 0x7f0301ec;
    public static final int item_common_add_custom = 0x7f0301f8;
    public static final int item_invest_profit_loss = 0x7f03020b;
    public static final int main = 0x7f03027b;
    public static final int merge_share_view = 0x7f03028c;
    public static final int drateto_alert_dialog = 0x7f030292;
    public static final int drateto_edittext_layout = 0x7f030297;
    /**
     * The notification IDs rise with their names, from 0x7f0302d3 to 0x7f0302e3.
     */
    public static final int notification_action = 0x7f0302d3;
    public static final int notification_action_tombstone = 0x7f0302d4;
    public static final int notification_media_action = 0x7f0302d7;
    public static final int notification_media_cancel_action = 0x7f0302d8;
    public static final int notification_template_big_media = 0x7f0302d9;
    public static final int notification_template_big_media_custom = 0x7f0302da;
    public static final int notification_template_big_media_narrow = 0x7f0302db;
    public static final int notification_template_big_media_narrow_custom = 0x7f0302dc;
    public static final int notification_template_custom_big = 0x7f0302dd;
    public static final int notification_template_icon_group = 0x7f0302de;
    public static final int notification_template_lines_media = 0x7f0302df;
    public static final int notification_template_media = 0x7f0302e0;
    public static final int notification_template_media_custom = 0x7f0302e1;
    public static final int notification_template_part_chronometer = 0x7f0302e2;
    public static final int notification_template_part_time = 0x7f0302e3;
    /**
     * popup_type_note, declared further down at 0x7f030332, falls between popup_type01 and
     * popupwindow_common_add_custom_view in both value and name order.
     */
    public static final int popup_item_button_template = 0x7f03032e;
    public static final int popup_tips_layout = 0x7f03032f;
    public static final int popup_tips_up_layout = 0x7f030330;
    public static final int popup_type01 = 0x7f030331;
    public static final int popupwindow_common_add_custom_view = 0x7f030333;
    public static final int popupwindow_common_search_view = 0x7f030337;
    /**
     * select_accounts_dialog, at 0x7f03035c, sits just before these three.
     */
    public static final int select_dialog_item_material = 0x7f03035d;
    public static final int select_dialog_multichoice_material = 0x7f03035e;
    public static final int select_dialog_singlechoice_material = 0x7f03035f;
    public static final int stock_detail_layout_edit_item = 0x7f0303ad;
    public static final int subscription_calender_layout = 0x7f0303bd;
    public static final int support_simple_spinner_dropdown_item = 0x7f0303bf;
    
    /**
     * Declared apart from the other list_ IDs, list_cht_ui_item1 and list_cht_ui_item4 among them.
     */
    public static final int list_item_single_choice_view = 0x7f03025f;
    
    /**
     * These are a consecutive pair, footer then header.
     */
    public static final int xlistview_footer = 0x7f030410;
    public static final int xlistview_header = 0x7f030411;
    public static final int action_menu_list = 0x7f030044;
    public static final int appraise_widget_layout = 0x7f03007f;
    public static final int item_calculating_pl_result = 0x7f0301f6;
    public static final int item_calculating_pl_result_v3 = 0x7f0301f7;
    /**
     * The widget_v3 variants sit next to their base IDs: item1 is 0x7f030245 with its variant at
     * 0x7f030247, and item4 is 0x7f030248 with its variant at 0x7f030249.
     */
    public static final int list_cht_ui_item1 = 0x7f030245;
    public static final int list_cht_ui_item4 = 0x7f030248;
    /**
     * The dialog and its v2 are at 0x7f030294 and 0x7f030296, with drateto_dialog_listview_item at
     * 0x7f030295 between them.
     */
    public static final int drateto_dialog = 0x7f030294;
    public static final int drateto_dialog_v2 = 0x7f030296;
    /**
     * SelectDialogBuilder passes this to ArrayAdapter as the item layout. ArrayAdapter's
     * three-argument constructor needs the layout's root to be a TextView, or building a row view
     * throws IllegalStateException.
     */
    public static final int drateto_dialog_listview_item = 0x7f030295;
    /**
     * The merge_ layouts rise with their names, from merge_cell_toolbar at 0x7f030287 to
     * merge_sliding_view at 0x7f03028d.
     */
    public static final int merge_cross_view = 0x7f03028b;
    public static final int merge_sliding_view = 0x7f03028d;
    public static final int merge_cell_toolbar = 0x7f030287;
    public static final int merge_cell_toolbar_v2 = 0x7f030288;
    /**
     * SelectDialogBuilder inflates this layout. It must contain a TextView with
     * ViewIds.drateto_dialog_title and a LinearLayout with ViewIds.drateto_dialog_context, or
     * create() fails on the casts or on null.
     */
    public static final int select_accounts_dialog = 0x7f03035c;
    public static final int sliding_tab_fill_screen_textview = 0x7f030368;
    public static final int sliding_tab_textview = 0x7f030369;
    /**
     * The three item_tab IDs run consecutively from 0x7f03022c.
     */
    public static final int item_tab_item = 0x7f03022c;
    public static final int item_tab_item_v2 = 0x7f03022d;
    public static final int item_tab_smart_item = 0x7f03022e;
    public static final int pop_window_dialog = 0x7f030327;
    /**
     * item_appraise comes just before the item_calculating_pl_result pair.
     */
    public static final int item_appraise = 0x7f0301f5;
    public static final int popwindow_common_search_layout = 0x7f03033e;
    /**
     * These three are declared in falling order, from 0x7f0300c0 down to 0x7f0300be.
     */
    public static final int dialog_warrant_feature = 0x7f0300c0;
    public static final int dialog_invest_calculatiing_fee_setting = 0x7f0300bf;
    public static final int dialog_invest_calculatiing_adjust_stocks = 0x7f0300be;
    public static final int subscribe_category_item = 0x7f0303bc;
    public static final int popup_type_note = 0x7f030332;
    public static final int pull_to_refresh = 0x7f03034a;
    public static final int popup_dialog = 0x7f03032d;
    public static final int list_cht_ui_item4_widget_v3 = 0x7f030249;
    public static final int list_cht_ui_item1_widget_v3 = 0x7f030247;
    /**
     * The four switch_button IDs run consecutively from 0x7f0303c1. drateto_switch_button sits
     * with the other drateto_ IDs, at 0x7f030298.
     */
    public static final int switch_button = 0x7f0303c1;
    public static final int switch_button2 = 0x7f0303c2;
    public static final int switch_button3 = 0x7f0303c3;
    public static final int switch_button3_title = 0x7f0303c4;
    public static final int drateto_switch_button = 0x7f030298;
}
