/*
 * Maps names to fixed int values for other classes to read. The class holds only constants and no
 * methods, so nothing here runs when a value is used. Every field is a compile-time constant, so
 * Java copies its number into each class that reads it, and a changed number takes effect there
 * only once that class is recompiled. The 71 values are all distinct and fill the block 2131492864
 * to 2131492934 with no gap, though they are declared in name groups rather than in numeric order.
 */
package com.drateto.function;

public final class DimenIds
{
	/**
	 * Each entry stands alone and declaration order carries no meaning; for example
	 * list_data_height, 2131492890, is declared after list_font_size, 2131492892, although its
	 * number is lower.
	 */
	public static final int title_height 							= 2131492934;
	public static final int list_title_height 						= 2131492893;
	public static final int list_font_size 							= 2131492892;
	public static final int list_two_line_font_size 				= 2131492894;
	public static final int list_data_height 						= 2131492890;
	public static final int list_data_height2 						= 2131492891;
	/**
	 * The five quote_price_frame_font_size entries run from 2131492923 to 2131492927 in suffix
	 * order, with the unsuffixed one first.
	 */
	public static final int quote_price_frame_font_size 			= 2131492923;
	public static final int quote_price_frame_font_size_2 			= 2131492924;
	public static final int quote_price_frame_font_size_3 			= 2131492925;
	public static final int quote_price_frame_font_size_4 			= 2131492926;
	public static final int quote_price_frame_font_size_5 			= 2131492927;
	public static final int list_Alert_Pic_size 					= 2131492889;
	public static final int system_setting_custom_main_text_size 	= 2131492932;
	public static final int system_setting_custom_hint_text_size 	= 2131492931;
	public static final int detail_quote_text_size 					= 2131492882;
	public static final int charge_setting_frame_spinner_text_size 	= 2131492879;
	public static final int charge_setting_frame_choice_title_text_size = 2131492877;
	public static final int charge_setting_frame_content_text_size 	= 2131492878;
	public static final int system_version_frame_context_text_size 	= 2131492933;
	public static final int offline_push_description_context_text_size = 2131492903;
	public static final int patent_frame_context_text_size 			= 2131492921;

	/** alert condition setting*/
	public static final int alert_condition_setting_title_text_size = 2131492873;
	/**
	 * Together with the title entry above, this group takes the six values 2131492868 to
	 * 2131492873, declared out of numeric order.
	 */
	public static final int alert_condition_setting_subtitle_text_size = 2131492871;
	public static final int alert_condition_setting_tab_text_size = 2131492872;
	public static final int alert_condition_setting_btn_num = 2131492868;
	public static final int alert_condition_setting_no_item_text_size = 2131492869;
	public static final int alert_condition_setting_stk_name_text_size = 2131492870;

	/** deal Vol frame */
	public static final int deal_vol_frame_title_text_size = 2131492881;
	public static final int deal_vol_frame_deal_status_single_vol_text_size = 2131492880;

	/**option T frame*/
	public static final int option_t_frame_vertical_column_num = 2131492914;
	public static final int option_t_frame_vertical_column_text_size = 2131492915;
	public static final int option_t_frame_vertical_title_text_size = 2131492919;
	public static final int option_t_frame_vertical_up_dn_size = 2131492920;
	public static final int option_t_frame_vertical_title_price_balance_text_size = 2131492918;
	public static final int option_t_frame_vertical_subtitle_rotate_btn_size = 2131492916;
	public static final int option_t_frame_vertical_subtitle_text_size = 2131492917;
	public static final int option_t_frame_horizontal_column_num = 2131492906;
	public static final int option_t_frame_horizontal_column_text_size = 2131492907;
	public static final int option_t_frame_horizontal_title_text_size = 2131492911;
	public static final int option_t_frame_horizontal_up_dn_size = 2131492912;
	public static final int option_t_frame_horizontal_title_price_balance_text_size = 2131492910;
	public static final int option_t_frame_horizontal_subtitle_rotate_btn_size = 2131492908;
	public static final int option_t_frame_horizontal_subtitle_text_size = 2131492909;
	public static final int option_t_frame_time_price_up_dn_text_size = 2131492913;
	public static final int option_t_frame_flash_time = 2131492905;
	public static final int option_t_frame_call_put_text_size = 2131492904;

	/**finance list view pager*/
	public static final int finance_list_viewpager_title_text_size = 2131492886;
	/**
	 * With the title entry above, these four take 2131492883 to 2131492886 in name order.
	 */
	public static final int finance_list_viewpager_column_text_size = 2131492883;
	public static final int finance_list_viewpager_name_text_size = 2131492884;
	public static final int finance_list_viewpager_sub_name_text_size = 2131492885;


	/**
	 * The mobile_authorize entries fill 2131492895 to 2131492902, with the change_ entries
	 * numbered below the setting_ ones.
	 */
	public static final int mobile_authorize_setting_button_text_size = 2131492899;
	public static final int mobile_authorize_setting_content_text_size = 2131492900;
	public static final int mobile_authorize_setting_decription_title_text_size =
		2131492901;
	public static final int mobile_authorize_setting_title_text_size = 2131492902;
	public static final int mobile_authorize_change_number_button_text_size =
	    2131492896;
	public static final int mobile_authorize_change_number_sample_text_size =
	    2131492897;
	public static final int mobile_authorize_change_number_subtitle_text_size =
	    2131492898;
	public static final int mobile_authorize_change_edittext_text_size =
	    2131492895;

	/**
	 * Not every entry here is named as a size: this run and the next include alpha, duration,
	 * line-count and scrollbar-style names, yet each is only an int in this class and the reader
	 * decides how to use it.
	 */
	public static final int cancel_button_image_alpha =
		2131492876;
	public static final int abc_config_activityDefaultDur =
		2131492866;
	public static final int abc_config_activityShortDur =
		2131492867;
	public static final int app_bar_elevation_anim_duration =
		2131492874;
	public static final int bottom_sheet_slide_duration =
		2131492875;
	public static final int design_snackbar_text_max_lines =
		2131492865;

	public static final int hide_password_duration = 2131492888;
	public static final int show_password_duration = 2131492928;
	public static final int status_bar_notification_info_maxnum =
		2131492929;
	public static final int google_play_services_version = 2131492887;


	/**
	 * This entry holds the lowest value of the block, 2131492864.
	 */
	public static final int dmn_chart_jdk1_textsize = 2131492864;

	public static final int preference_fragment_scrollbarStyle =
		2131492922;


	public static final int stock_detail_layout_edit_item_font_size = 2131492930;

}
