package com.drateto.trade;

/**
 * Trade string resource ids, read from the generated R (pinned numbers where the resource has one).
 */
public final class TradeStringIds {
	public static final int fo_title_text_month = R.string.fo_title_text_month;
	public static final int fo_title_text_month1 = R.string.fo_title_text_month1;
	public static final int fo_itemlist_title_text = R.string.fo_itemlist_title_text;
	public static final int ca_null = R.string.ca_null;
	public static final int ca_ok = R.string.ca_ok;
	public static final int ca_overdue = R.string.ca_overdue;
	public static final int ca_recorded = R.string.ca_recorded;
	public static final int ca_short_life = R.string.ca_short_life;
	public static final int fo_itemlist_title_text1 = R.string.fo_itemlist_title_text1;
	public static final int fo_itemlist_title_text2 = R.string.fo_itemlist_title_text2;
	public static final int sign_in = R.string.sign_in;
	public static final int sign_out = R.string.sign_out;
	public static final int vote_all_cancel = R.string.vote_all_cancel;
	public static final int vote_all_choice = R.string.vote_all_choice;
	public static final int option_text_buy = R.string.option_text_buy;
	public static final int option_text_sell = R.string.option_text_sell;
	public static final int orcn_message_context = R.string.orcn_message_context;
}
