package com.drateto.trade;

/**
 * Trade layout resource ids, read from the generated R (pinned numbers where the resource has one).
 */
public final class TradeLayouts {
	public static final int account_detail = R.layout.account_detail;
	public static final int account_editor = R.layout.account_editor;
	public static final int account_editor_row = R.layout.account_editor_row;
	public static final int account_list_item = R.layout.account_list_item;
	public static final int account_manager = R.layout.account_manager;
	public static final int account_sequence_edit = R.layout.account_sequence_edit;
	public static final int account_sequence_list_edit_item = R.layout.account_sequence_list_edit_item;
	public static final int account_sequence_main = R.layout.account_sequence_main;
	public static final int account_web_view_dialog = R.layout.account_web_view_dialog;
	public static final int accounts_v2_with_expandablelistview = R.layout.accounts_v2_with_expandablelistview;
	public static final int accounts_web_eo_change = R.layout.accounts_web_eo_change;
	public static final int accounts_web_so_change = R.layout.accounts_web_so_change;
	public static final int actionbar_normal_v2 = R.layout.actionbar_normal_v2;
	public static final int actionbar_style_simple = R.layout.actionbar_style_simple;
	public static final int actionbar_vote_main = R.layout.actionbar_vote_main;
	public static final int add_account_message = R.layout.add_account_message;
	public static final int androidcht_ui_account_bottom_dialog = R.layout.androidcht_ui_account_bottom_dialog;
	public static final int androidcht_ui_account_button = R.layout.androidcht_ui_account_button;
	public static final int change_pw = R.layout.change_pw;
	public static final int drateto_channel_webview = R.layout.drateto_channel_webview;
	public static final int elec_vote_account_input = R.layout.elec_vote_account_input;
	public static final int elec_vote_candidate_view = R.layout.elec_vote_candidate_view;
	public static final int elec_vote_main = R.layout.elec_vote_main;
	public static final int elec_vote_main_detail = R.layout.elec_vote_main_detail;
	public static final int elec_vote_main_detail_item = R.layout.elec_vote_main_detail_item;
	public static final int elec_vote_main_listitem = R.layout.elec_vote_main_listitem;
	public static final int elec_vote_main_select = R.layout.elec_vote_main_select;
	public static final int elec_vote_other_matters = R.layout.elec_vote_other_matters;
	public static final int elec_vote_statu_view = R.layout.elec_vote_statu_view;
	public static final int elec_vote_web = R.layout.elec_vote_web;
	public static final int fixed_title_bar = R.layout.fixed_title_bar;
	public static final int fo_future_date_listview = R.layout.fo_future_date_listview;
	public static final int fragment_accounts = R.layout.fragment_accounts;
	public static final int fragment_accounts_actionbar_v2 = R.layout.fragment_accounts_actionbar_v2;
	public static final int fragment_finger_touch_account = R.layout.fragment_finger_touch_account;
	public static final int item_finger_touch_account = R.layout.item_finger_touch_account;
	public static final int mapview_v4 = R.layout.mapview_v4;
	public static final int order_best_five2 = R.layout.order_best_five2;
	public static final int order_best_ten = R.layout.order_best_ten;
	public static final int order_best_ten_v2 = R.layout.order_best_ten_v2;
	public static final int order_price_detail = R.layout.order_price_detail;
	public static final int order_price_go = R.layout.order_price_go;
	public static final int order_price_option = R.layout.order_price_option;
	public static final int order_tppwd = R.layout.order_tppwd;
	public static final int securities_manage = R.layout.securities_manage;
	public static final int securities_manage_item = R.layout.securities_manage_item;
	public static final int show_html_page = R.layout.show_html_page;
	public static final int simple_spinner_dropdown_item = R.layout.simple_spinner_dropdown_item;
	public static final int trade_actionbar_normal = R.layout.trade_actionbar_normal;
	public static final int ui_branchmap_adapter = R.layout.ui_branchmap_adapter;
	public static final int ui_branchmap_list = R.layout.ui_branchmap_list;
}
