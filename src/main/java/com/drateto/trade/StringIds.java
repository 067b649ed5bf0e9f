package com.drateto.trade;

/**
 * Trade string resource ids, read from the generated R (pinned numbers where the resource has one).
 */
public final class StringIds {
	public static final int fo_title_text_month = R.string.fo_title_text_month;
	public static final int fo_title_text_month1 = R.string.fo_title_text_month1;
	public static final int elec_vote_code_ver = R.string.elec_vote_code_ver;
	public static final int elec_vote_ver = R.string.elec_vote_ver;
	public static final int option_tactics_info_1 = R.string.option_tactics_info_1;
	public static final int option_tactics_info_2 = R.string.option_tactics_info_2;
	public static final int option_tactics_info_3 = R.string.option_tactics_info_3;
	public static final int option_tactics_info_4 = R.string.option_tactics_info_4;
	public static final int option_tactics_info_5 = R.string.option_tactics_info_5;
	public static final int option_tactics_info_6 = R.string.option_tactics_info_6;
	public static final int option_tactics_name1 = R.string.option_tactics_name1;
	public static final int option_tactics_name2 = R.string.option_tactics_name2;
	public static final int option_tactics_name3 = R.string.option_tactics_name3;
	public static final int option_tactics_name4 = R.string.option_tactics_name4;
	public static final int option_type_text_1 = R.string.option_type_text_1;
	public static final int option_type_text_2 = R.string.option_type_text_2;
	public static final int option_type_text_3 = R.string.option_type_text_3;
	public static final int option_type_text_4 = R.string.option_type_text_4;
	public static final int option_type_text_5 = R.string.option_type_text_5;
	public static final int option_type_text_6 = R.string.option_type_text_6;
}
