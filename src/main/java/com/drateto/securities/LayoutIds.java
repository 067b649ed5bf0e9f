/*
 * Holds int ids for layout resources as public static final constants, grouped by blank lines into
 * blocks that callers pick from by name. Every value here has the 0x7f03 high part, so a layout id
 * never equals a dimension id (0x7f07) or a string id (0x7f08) from the sibling classes. Each
 * field is a compile-time constant, so Java copies the number into every class that reads it; a
 * changed value only takes effect in readers that are recompiled too.
 */
package com.drateto.securities;

// Layout resource ids.
public final class LayoutIds {
    /**
     * Values in this block rise from 0x7f030075 to 0x7f03027b but are not consecutive, so an id
     * cannot be worked out from a neighbour's by adding one; read the named field.
     */
    public static final int add_account_message = 0x7f030075;
    public static final int cover_flow_banner = 0x7f03009c;
    public static final int elec_vote_main_agree_no = 0x7f0300dc;
    public static final int elec_vote_main_bk = 0x7f0300dd;
    public static final int elec_vote_main_select = 0x7f0300e3;
    public static final int elec_vote_rule = 0x7f0300ec;
    public static final int elec_vote_search = 0x7f0300ed;
    public static final int main = 0x7f03027b;

    /**
     * The values here jump from 0x7f0300f9 to 0x7f030388 within one block, so grouping in source
     * says nothing about closeness in value.
     */
    public static final int et_show_mp_eye = 0x7f0300f9;
    public static final int spinner_acc_textview = 0x7f030388;
    public static final int spinner_drop_textview = 0x7f030389;
    public static final int spinner_drop_textview_pad = 0x7f03038a;
    public static final int spinner_textview = 0x7f030390;
    public static final int spinner_textview_pad = 0x7f030392;
    public static final int spinner_textview_pad_login = 0x7f030393;
    public static final int spinner_textview_small = 0x7f030394;
    public static final int wheel_text_item = 0x7f03040e;

    /**
     * This single-field block holds 0x7f030093, which falls between camera_view (0x7f030092) and
     * change_pw (0x7f030094) below, so numeric order runs across block boundaries rather than
     * within them.
     */
    public static final int cgca_order = 0x7f030093;

    /**
     * Sorted by value from 0x7f030092 up to 0x7f0303fa; the four twca_order fields at the end take
     * the consecutive values 0x7f0303f7 to 0x7f0303fa.
     */
    public static final int camera_view = 0x7f030092;
    public static final int change_pw = 0x7f030094;
    public static final int custom_actionbar = 0x7f03009d;
    public static final int custom_change_pwd_suceuss = 0x7f03009e;
    public static final int custom_date_picker = 0x7f0300a0;
    public static final int custom_date_picker_dialog = 0x7f0300a1;
    public static final int custom_number_picker = 0x7f0300a2;
    public static final int date_time_picker = 0x7f0300a5;
    public static final int date_time_wheel = 0x7f0300a6;
    public static final int date_wheel = 0x7f0300a7;
    public static final int dialog_chcachk_pw = 0x7f0300b8;
    public static final int dialog_doex_topbar = 0x7f0300bb;
    public static final int download_progress = 0x7f0300c1;
    public static final int order_o_strategy_title = 0x7f030309;
    public static final int order_tppwd = 0x7f030310;
    public static final int pad_accounts_web_check = 0x7f030312;
    public static final int pad_accounts_web_ds = 0x7f030313;
    public static final int pad_change_pw = 0x7f030314;
    public static final int time_wheel = 0x7f0303da;
    public static final int twca_order = 0x7f0303f7;
    public static final int twca_order_check_date = 0x7f0303f8;
    public static final int twca_order_check_date_pw = 0x7f0303f9;
    public static final int twca_order_check_pw = 0x7f0303fa;

	/**
	 * From here on, fields are not kept in numeric order: accounts_filter_dialog at 0x7f03002f
	 * comes after entries as high as 0x7f030070, so a field's place in the source is no guide to
	 * its value.
	 */
	public static final int accounts_filter_edittext = 0x7f030030;
	public static final int accounts_filter_spinner = 0x7f030031;
	public static final int accounts_filter_textview = 0x7f030032;
	public static final int accounts_web_alter = 0x7f03003e;
	public static final int accounts_web_change = 0x7f03003f;
	public static final int accounts_web_check = 0x7f030040;
	public static final int accounts_web_ds = 0x7f030041;
	public static final int active_message_float_icon = 0x7f03006d;
	public static final int active_msg_dialog = 0x7f03006e;
	public static final int active_pop_msg_content_view = 0x7f03006f;
	public static final int active_pop_msg_view = 0x7f030070;
	public static final int accounts_filter_dialog = 0x7f03002f;
	public static final int elec_vote_account_data_view = 0x7f0300d2;
	public static final int elec_vote_account_input = 0x7f0300d3;
	public static final int elec_vote_candidate_view = 0x7f0300d4;
	public static final int elec_vote_candidate_view_n = 0x7f0300d5;
	public static final int elec_vote_candidate_view_s = 0x7f0300d6;
	public static final int elec_vote_confirm_fix_view = 0x7f0300d7;
	public static final int elec_vote_confirm_view = 0x7f0300d8;
	public static final int elec_vote_first = 0x7f0300d9;
	public static final int elec_vote_first_web = 0x7f0300da;
	public static final int elec_vote_main = 0x7f0300db;
	public static final int elec_vote_main_detail = 0x7f0300de;
	public static final int elec_vote_main_detail_item = 0x7f0300df;
	public static final int elec_vote_main_listitem = 0x7f0300e0;
	public static final int elec_vote_main_listitem_done = 0x7f0300e1;
	public static final int elec_vote_main_listitem_timeout = 0x7f0300e2;
	public static final int elec_vote_main_tabs = 0x7f0300e4;
	public static final int elec_vote_main_v2 = 0x7f0300e5;
	public static final int elec_vote_main_v3 = 0x7f0300e6;
	public static final int elec_vote_menu_listitem = 0x7f0300e7;
	public static final int elec_vote_other_matters = 0x7f0300e8;
	public static final int elec_vote_personal = 0x7f0300e9;
	public static final int elec_vote_query = 0x7f0300ea;
	public static final int elec_vote_query_listitem = 0x7f0300eb;
	public static final int elec_vote_statu_view = 0x7f0300ee;
	public static final int elec_vote_vote_context_describe_view = 0x7f0300ef;
	public static final int elec_vote_vote_matters = 0x7f0300f0;
	public static final int elec_vote_web = 0x7f0300f1;
	public static final int filter_pop_window = 0x7f0300fe;
	public static final int filter_pop_window_textview = 0x7f0300ff;
	public static final int login_check_function = 0x7f030279;
	public static final int drateto_dialog = 0x7f030294;
	public static final int drateto_dialog_listview_item = 0x7f030295;
	public static final int drateto_dialog_v2 = 0x7f030296;
	public static final int questionnaires_msg = 0x7f03034b;
	public static final int web_setting_layout = 0x7f03040d;
	/**
	 * account_edate, account_sdate and accounts_detail_tendyinfo (0x7f03001d, 0x7f030025,
	 * 0x7f03002e) sit far below the elec_vote and dialog ids listed just before them.
	 */
	public static final int account_edate = 0x7f03001d;
	public static final int account_sdate = 0x7f030025;
	public static final int accounts_detail_tendyinfo = 0x7f03002e;
	public static final int yts_birthday = 0x7f030412;
	public static final int vote_query_calendarview = 0x7f030407;
	public static final int vote_query_calendarview2 = 0x7f030408;
	public static final int list_item_single_choice_view = 0x7f03025f;
	public static final int list_vote_main_right_menu = 0x7f030271;
	public static final int actionbar_vote_main = 0x7f03006a;
	public static final int sliding_menu_vote_main = 0x7f030367;
	public static final int activity_browse_issue_data = 0x7f030071;
	public static final int expendlist_item = 0x7f0300fc;
	public static final int expendlist_group = 0x7f0300fb;
	public static final int listview_item_with_expandable = 0x7f030277;
	public static final int login_coverflow_template = 0x7f03027a;
	/**
	 * The abc_ run holds the lowest layout values, 0x7f030000 through 0x7f03001a with no gaps: 27
	 * fields for 27 consecutive values, listed in rising order.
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
	 * The select_dialog fields sit at 0x7f03035d to 0x7f03035f, and the two spinner dropdown
	 * fields after them are out of order with each other (0x7f0303bf before 0x7f030362).
	 */
	public static final int select_dialog_item_material = 0x7f03035d;
	public static final int select_dialog_multichoice_material = 0x7f03035e;
	public static final int select_dialog_singlechoice_material = 0x7f03035f;
	public static final int support_simple_spinner_dropdown_item = 0x7f0303bf;
	public static final int simple_spinner_dropdown_item = 0x7f030362;
	/**
	 * time2_day and time2_layout take 0x7f0303d8 and 0x7f0303d9, just below time_wheel
	 * (0x7f0303da) in the earlier block.
	 */
	public static final int time2_day = 0x7f0303d8;
	public static final int time2_layout = 0x7f0303d9;
	/**
	 * The notification_ fields rise from 0x7f0302d3 to 0x7f0302e3; the first two are adjacent,
	 * then the values step to 0x7f0302d7 and go on one by one.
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
	/**
	 * These are plain int constants with nothing to tell one kind apart from another, so passing
	 * one of them where a string or dimension id is expected still compiles; only the 0x7f03 high
	 * part marks it as a layout id.
	 */
	public static final int notification_template_part_time = 0x7f0302e3;
}
