/*
 * Holds int ids for string resources, each value carrying the 0x7f08 high part. The vote_ fields
 * form one unbroken run of values, while the rest are scattered, and in several places the order
 * in the source differs from value order. Each field is a compile-time constant, so it can serve
 * as a switch case label and is inlined into readers, which must be recompiled if a value changes.
 */
package com.drateto.securities;

// String resource ids.
public final class StringIds {
    /**
     * app_name and hello share a block but are far apart in value (0x7f08005a and 0x7f080136).
     */
    public static final int app_name = 0x7f08005a;
    public static final int hello = 0x7f080136;

    /**
     * Values in this block are mixed: app_sn at 0x7f08005c is two above app_name, while the title
     * and so_name ids next to it are much higher, so the block is grouped by name, not by number.
     */
    public static final int title_activity_browse_issue_data = 0x7f0801da;
    public static final int app_sn = 0x7f08005c;
    public static final int so_name = 0x7f0801aa;
    /**
     * The two last_ time strings are adjacent, 0x7f080140 and 0x7f080141.
     */
    public static final int last_revocation_time_text = 0x7f080140;
    public static final int last_vote_time_text = 0x7f080141;
    /**
     * From vote_agree_no_text (0x7f0801ef) to vote_weightvotes_not_text (0x7f080234), the values
     * go up by exactly one per field, 70 fields in all, in the ASCII order of their names; a
     * field's value is 0x7f0801ef plus its offset in the list, e.g. vote_agree_text is 0x7f0801ef
     * + 1 = 0x7f0801f0.
     */
    public static final int vote_agree_no_text = 0x7f0801ef;
    public static final int vote_agree_text = 0x7f0801f0;
    public static final int vote_all_approve = 0x7f0801f1;
    public static final int vote_all_cancel = 0x7f0801f2;
    public static final int vote_all_choice = 0x7f0801f3;
    public static final int vote_all_choice_avg = 0x7f0801f4;
    public static final int vote_all_complete_continue = 0x7f0801f5;
    public static final int vote_all_forfeit = 0x7f0801f6;
    public static final int vote_all_opposition = 0x7f0801f7;
    public static final int vote_button_delete_text = 0x7f0801f8;
    public static final int vote_candidate_account_name_text = 0x7f0801f9;
    public static final int vote_candidate_account_no_text = 0x7f0801fa;
    public static final int vote_candidate_agency_name_text = 0x7f0801fb;
    public static final int vote_candidate_id_no_text = 0x7f0801fc;
    public static final int vote_candidate_identity_type_text = 0x7f0801fd;
    public static final int vote_candidate_type_text = 0x7f0801fe;
    public static final int vote_candidate_votes_text = 0x7f0801ff;
    public static final int vote_candidate_votes_unit_text = 0x7f080200;
    public static final int vote_confirm_cancel_text = 0x7f080201;
    public static final int vote_confirm_fix_text = 0x7f080202;
    public static final int vote_confirm_msg1_text = 0x7f080203;
    public static final int vote_confirm_msg2_text = 0x7f080204;
    public static final int vote_confirm_ok_text = 0x7f080205;
    public static final int vote_cust_tel_text = 0x7f080206;
    public static final int vote_cust_time_text = 0x7f080207;
    public static final int vote_director_experience_cht_text = 0x7f080208;
    public static final int vote_director_experience_eng_text = 0x7f080209;
    public static final int vote_director_experience_text = 0x7f08020a;
    public static final int vote_director_weights_text = 0x7f08020b;
    public static final int vote_director_weights_unit_text = 0x7f08020c;
    public static final int vote_first_confirm_text = 0x7f08020d;
    public static final int vote_fn_desc_text = 0x7f08020e;
    public static final int vote_load_info_text = 0x7f08020f;
    public static final int vote_main_btn_del_text = 0x7f080210;
    public static final int vote_main_btn_fix_text = 0x7f080211;
    public static final int vote_main_btn_query_text = 0x7f080212;
    public static final int vote_main_btn_vote_text = 0x7f080213;
    public static final int vote_main_detail_account_id_text = 0x7f080214;
    public static final int vote_main_detail_account_name_text = 0x7f080215;
    public static final int vote_main_detail_amount_text = 0x7f080216;
    public static final int vote_main_timeout_text = 0x7f080217;
    public static final int vote_main_title_item1 = 0x7f080218;
    public static final int vote_main_title_item1_done = 0x7f080219;
    public static final int vote_main_title_item1_timeout = 0x7f08021a;
    public static final int vote_main_title_item2 = 0x7f08021b;
    public static final int vote_main_title_item2_1 = 0x7f08021c;
    public static final int vote_main_title_item2_2 = 0x7f08021d;
    public static final int vote_main_title_item3 = 0x7f08021e;
    public static final int vote_main_title_item3_1 = 0x7f08021f;
    public static final int vote_main_title_item4 = 0x7f080220;
	/**
	 * Indentation switches to tabs here, but the run goes on unbroken: vote_main_title_item4 at
	 * 0x7f080220 is followed by vote_main_v3_button_text at 0x7f080221.
	 */
	public static final int vote_main_v3_button_text = 0x7f080221;
	public static final int vote_main_v3_tips_text = 0x7f080222;
	public static final int vote_main_v3_title1_hint_text = 0x7f080223;
	public static final int vote_main_v3_title1_text = 0x7f080224;
	public static final int vote_main_v3_title2_state_text = 0x7f080225;
	public static final int vote_main_v3_title2_text = 0x7f080226;
	public static final int vote_option_text = 0x7f080227;
	public static final int vote_option_text2 = 0x7f080228;
	public static final int vote_query_end_time_text = 0x7f080229;
	public static final int vote_query_left_text = 0x7f08022a;
	public static final int vote_query_right_text = 0x7f08022b;
	public static final int vote_query_start_time_text = 0x7f08022c;
	public static final int vote_query_text = 0x7f08022d;
	public static final int vote_search_hint_text = 0x7f08022e;
	public static final int vote_statu_lottery_text = 0x7f08022f;
	public static final int vote_statu_option_context_text = 0x7f080230;
	public static final int vote_statu_option_text = 0x7f080231;
	public static final int vote_statu_state_text = 0x7f080232;
	public static final int vote_weightvotes_done_text = 0x7f080233;
	public static final int vote_weightvotes_not_text = 0x7f080234;
	/**
	 * web_auction_ver (0x7f080252) stands apart from both the vote_ run that ends just before it
	 * and the elec_vote_ group that follows.
	 */
	public static final int web_auction_ver = 0x7f080252;
	/**
	 * The five elec_vote_ strings take 0x7f0800c3 to 0x7f0800c7 one by one, again in alphabetical
	 * order of their names, and lie well below the vote_ run.
	 */
	public static final int elec_vote_code_ver = 0x7f0800c3;
	public static final int elec_vote_debug = 0x7f0800c4;
	public static final int elec_vote_os_type = 0x7f0800c5;
	public static final int elec_vote_rwd_ver = 0x7f0800c6;
	public static final int elec_vote_ver = 0x7f0800c7;
	/**
	 * The abc_ strings start at the bottom of the range, 0x7f080000, and the first ten are
	 * consecutive up to abc_capital_on at 0x7f080009.
	 */
	public static final int abc_action_bar_home_description = 0x7f080000;
	public static final int abc_action_bar_home_description_format = 0x7f080001;
	public static final int abc_action_bar_home_subtitle_description_format = 0x7f080002;
	public static final int abc_action_bar_up_description = 0x7f080003;
	public static final int abc_action_menu_overflow_description = 0x7f080004;
	public static final int abc_action_mode_done = 0x7f080005;
	public static final int abc_activity_chooser_view_see_all = 0x7f080006;
	public static final int abc_activitychooserview_choose_application = 0x7f080007;
	public static final int abc_capital_off = 0x7f080008;
	public static final int abc_capital_on = 0x7f080009;
	/**
	 * The twelve abc_font_family_ fields take 0x7f080044 to 0x7f08004f, so they are listed out of
	 * value order: the abc_search ids after them resume at 0x7f08000a, right after abc_capital_on.
	 */
	public static final int abc_font_family_body_1_material = 0x7f080044;
	public static final int abc_font_family_body_2_material = 0x7f080045;
	public static final int abc_font_family_button_material = 0x7f080046;
	public static final int abc_font_family_caption_material = 0x7f080047;
	public static final int abc_font_family_display_1_material = 0x7f080048;
	public static final int abc_font_family_display_2_material = 0x7f080049;
	public static final int abc_font_family_display_3_material = 0x7f08004a;
	public static final int abc_font_family_display_4_material = 0x7f08004b;
	public static final int abc_font_family_headline_material = 0x7f08004c;
	public static final int abc_font_family_menu_material = 0x7f08004d;
	public static final int abc_font_family_subhead_material = 0x7f08004e;
	public static final int abc_font_family_title_material = 0x7f08004f;
	/**
	 * abc_search_hint through abc_toolbar_collapse_description fill 0x7f08000a to 0x7f080012 with
	 * no gaps, nine values for nine fields.
	 */
	public static final int abc_search_hint = 0x7f08000a;
	public static final int abc_searchview_description_clear = 0x7f08000b;
	public static final int abc_searchview_description_query = 0x7f08000c;
	public static final int abc_searchview_description_search = 0x7f08000d;
	public static final int abc_searchview_description_submit = 0x7f08000e;
	public static final int abc_searchview_description_voice = 0x7f08000f;
	public static final int abc_shareactionprovider_share_with = 0x7f080010;
	public static final int abc_shareactionprovider_share_with_application = 0x7f080011;
	public static final int abc_toolbar_collapse_description = 0x7f080012;
	/**
	 * The last two fields hold 0x7f08002d and 0x7f08002e, below the font-family block but above
	 * every other abc_ string.
	 */
	public static final int search_menu_title = 0x7f08002d;
	public static final int status_bar_notification_info_overflow = 0x7f08002e;
}
