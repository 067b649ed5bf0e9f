package com.drateto.trade;

/**
 * Trade layout resource ids, read from the generated R (pinned numbers where the resource has one).
 */
public final class TradeLayoutIds {
	public static final int actionbar_trade_accounts = R.layout.actionbar_trade_accounts;
	public static final int actionbar_trade_order_v2 = R.layout.actionbar_trade_order_v2;
	public static final int spinner_style_text = R.layout.spinner_style_text;
	public static final int spinner_textview_white = R.layout.spinner_textview_white;
	public static final int fo_order_future_v4 = R.layout.fo_order_future_v4;
	public static final int market_pop_window_textview = R.layout.market_pop_window_textview;
	public static final int item_menu_v3 = R.layout.item_menu_v3;
	public static final int order_go_setupcurr = R.layout.order_go_setupcurr;
	public static final int fo_future_date_item = R.layout.fo_future_date_item;
	public static final int fo_future_date_item2 = R.layout.fo_future_date_item2;
	public static final int account_list_item = R.layout.account_list_item;
	public static final int account_tablerow = R.layout.account_tablerow;
	public static final int active_msg_dialog = R.layout.active_msg_dialog;
	public static final int elec_vote_candidate_view_n = R.layout.elec_vote_candidate_view_n;
	public static final int elec_vote_candidate_view_s = R.layout.elec_vote_candidate_view_s;
	public static final int elec_vote_main_detail = R.layout.elec_vote_main_detail;
	public static final int elec_vote_main_detail_item = R.layout.elec_vote_main_detail_item;
	public static final int elec_vote_vote_matters = R.layout.elec_vote_vote_matters;
	public static final int fo_future_date_listview = R.layout.fo_future_date_listview;
	public static final int fragment_webview_layout = R.layout.fragment_webview_layout;
	public static final int order_bestfive = R.layout.order_bestfive;
	public static final int order_bestfive_item = R.layout.order_bestfive_item;
	public static final int order_tppwd = R.layout.order_tppwd;
}
