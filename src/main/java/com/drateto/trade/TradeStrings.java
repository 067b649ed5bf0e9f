package com.drateto.trade;

/**
 * Trade string resource ids, read from the generated R (pinned numbers where the resource has one).
 */
public final class TradeStrings {
	public static final int account_editor = R.string.account_editor;
	public static final int app_sn = R.string.app_sn;
	public static final int elec_vote_ver = R.string.elec_vote_ver;
	public static final int fo_itemlist_title_text1 = R.string.fo_itemlist_title_text1;
	public static final int fo_itemlist_title_text2 = R.string.fo_itemlist_title_text2;
	public static final int vote_statu_lottery_text = R.string.vote_statu_lottery_text;
	public static final int vote_statu_option_text = R.string.vote_statu_option_text;
	public static final int vote_statu_state_text = R.string.vote_statu_state_text;
}
