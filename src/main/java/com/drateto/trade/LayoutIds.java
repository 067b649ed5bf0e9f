package com.drateto.trade;

/**
 * Trade layout resource ids, read from the generated R (pinned numbers where the resource has one).
 */
public final class LayoutIds {
	public static final int fo_order_future_v3 = R.layout.fo_order_future_v3;
	public static final int fo_order_future = R.layout.fo_order_future;
	public static final int fo_future_date_item = R.layout.fo_future_date_item;
	public static final int fo_future_date_item2 = R.layout.fo_future_date_item2;
	public static final int accounts_check = R.layout.accounts_check;
	public static final int elec_vote_account_input = R.layout.elec_vote_account_input;
	public static final int elec_vote_main = R.layout.elec_vote_main;
	public static final int elec_vote_main_v3 = R.layout.elec_vote_main_v3;
	public static final int option_strategy_bs_group = R.layout.option_strategy_bs_group;
	public static final int option_tactics_listview_item = R.layout.option_tactics_listview_item;
	public static final int popmenu = R.layout.popmenu;
	public static final int popmenu_item = R.layout.popmenu_item;
	public static final int popmenufive = R.layout.popmenufive;
	public static final int popmenuten = R.layout.popmenuten;
	public static final int slidemenu = R.layout.slidemenu;
	public static final int sliding_menu_vote_main = R.layout.sliding_menu_vote_main;
}
