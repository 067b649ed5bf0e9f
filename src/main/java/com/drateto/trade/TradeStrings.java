package com.drateto.trade;

/**
 * Trade string resource ids, read from the generated R (pinned numbers where the resource has one).
 */
public final class TradeStrings {
	public static final int fo_itemlist_title_text = R.string.fo_itemlist_title_text;
	public static final int account_editor = R.string.account_editor;
	public static final int app_sn = R.string.app_sn;
	public static final int elec_vote_ver = R.string.elec_vote_ver;
	public static final int fo_itemlist_title_text1 = R.string.fo_itemlist_title_text1;
	public static final int fo_itemlist_title_text2 = R.string.fo_itemlist_title_text2;
	public static final int vote_statu_lottery_text = R.string.vote_statu_lottery_text;
	public static final int vote_statu_option_text = R.string.vote_statu_option_text;
	public static final int vote_statu_state_text = R.string.vote_statu_state_text;
	public static final int fo_stop_menu_text = R.string.fo_stop_menu_text;
	public static final int fo_stop_title_bs = R.string.fo_stop_title_bs;
	public static final int fo_stop_title_bs1 = R.string.fo_stop_title_bs1;
	public static final int fo_stop_title_orcn = R.string.fo_stop_title_orcn;
	public static final int fo_stop_title_orcn1 = R.string.fo_stop_title_orcn1;
	public static final int fo_stop_title_otrade = R.string.fo_stop_title_otrade;
	public static final int fo_stop_title_otrade1 = R.string.fo_stop_title_otrade1;
	public static final int fo_stop_title_price = R.string.fo_stop_title_price;
	public static final int fo_stop_title_price1 = R.string.fo_stop_title_price1;
	public static final int fo_stop_title_vol = R.string.fo_stop_title_vol;
	public static final int fo_stop_title_vol1 = R.string.fo_stop_title_vol1;
	public static final int no_find_product = R.string.no_find_product;
	public static final int option_text_buy = R.string.option_text_buy;
	public static final int option_text_call = R.string.option_text_call;
	public static final int option_text_put = R.string.option_text_put;
	public static final int option_text_sell = R.string.option_text_sell;
	public static final int orcn_message_context = R.string.orcn_message_context;
	public static final int title_getnowprice = R.string.title_getnowprice;
}
