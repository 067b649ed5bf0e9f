package com.drateto.function;

// View id constants.
public final class ViewIds
{ 
	
	/**
	 * Each field copies the R.id field named on its right-hand side, and only that right-hand name
	 * has to exist for the line to compile. The field name follows it by convention alone. Every
	 * field is final and takes its value once, when ViewIds is initialized. A field here is a
	 * compile-time constant only if its R.id source is one. Only then can it serve as a switch
	 * case label or an annotation value. Listing order has no effect, because no field reads
	 * another. Most fields follow text order, and the few out of order are harmless.
	 */
	public final static int setting_header_name = R.id.setting_header_name;
	public final static int setting_insidetitle = R.id.setting_insidetitle;
	public final static int setting_sync_layout = R.id.setting_sync_layout;
	public final static int setting_sync_update = R.id.setting_sync_update;
	public final static int setting_title_text = R.id.setting_title_text;
	/**
	 * The name gives no number: seven holds whatever R.id.seven holds, not 7. The same applies to
	 * six below.
	 */
	public final static int seven = R.id.seven;
	public final static int shape = R.id.shape;
	public final static int share_icon = R.id.share_icon;
	public final static int share_view_icon = R.id.share_view_icon;
	/**
	 * Names such as short_cut_edit_popup_colse must match their R.id field exactly as spelled
	 * there. Respelling only the right-hand side breaks compilation.
	 */
	public final static int short_cut_edit_popup_colse = R.id.short_cut_edit_popup_colse;
	public final static int short_cut_edit_popup_title = R.id.short_cut_edit_popup_title;
	public final static int short_cut_line = R.id.short_cut_line;
	public final static int short_cut_title = R.id.short_cut_title;
	public final static int short_cut_title_edit = R.id.short_cut_title_edit;
	public final static int short_cut_title_text = R.id.short_cut_title_text;
	public final static int shortcut = R.id.shortcut;
	public final static int show_all_product_listView = R.id.show_all_product_listView;
	public final static int show_product_name = R.id.show_product_name;
	public final static int simpel_table_layout = R.id.simpel_table_layout;
	public final static int singleVolumeLayout = R.id.singleVolumeLayout;
	public final static int six = R.id.six;
	public final static int skip_button = R.id.skip_button;
	public final static int slidingDownTabLayout = R.id.slidingDownTabLayout;
	public final static int slidingDownTabLine = R.id.slidingDownTabLine;
	public final static int slidingTabLayout = R.id.slidingTabLayout;
	public final static int slidingTitle = R.id.slidingTitle;
	public final static int slidingUpTabLayout = R.id.slidingUpTabLayout;
	public final static int slidingUpTabLine = R.id.slidingUpTabLine;
	public final static int smallLabel = R.id.smallLabel;
	public final static int smart_choose_stock_area_1 = R.id.smart_choose_stock_area_1;
	public final static int smart_choose_stock_area_2 = R.id.smart_choose_stock_area_2;
	public final static int smart_choose_stock_image_1 = R.id.smart_choose_stock_image_1;
	public final static int smart_choose_stock_image_2 = R.id.smart_choose_stock_image_2;	
	public final static int smart_choose_stock_text_1 = R.id.smart_choose_stock_text_1;
	public final static int smart_choose_stock_text_2 = R.id.smart_choose_stock_text_2;
	public final static int smart_content_bottom_layout = R.id.smart_content_bottom_layout;
	public final static int smart_content_scrollview = R.id.smart_content_scrollview;
	public final static int smart_crossday_bar_layout = R.id.smart_crossday_bar_layout;
	public final static int smart_crossday_bottom_layout = R.id.smart_crossday_bottom_layout;
	public final static int smart_custom_fram_layout = R.id.smart_custom_fram_layout;
	public final static int smart_detail_listview = R.id.smart_detail_listview;	
	public final static int smart_indexflag_fram_layout = R.id.smart_indexflag_fram_layout;
	public final static int smart_range_status_icon = R.id.smart_range_status_icon;
	public final static int smart_stock_countshow_layout = R.id.smart_stock_countshow_layout;
	public final static int smart_update_time = R.id.smart_update_time;
	public final static int smartchoose_viewpager = R.id.smartchoose_viewpager;
	public final static int snackbar_action = R.id.snackbar_action;
	public final static int snackbar_text = R.id.snackbar_text;
	public final static int sort = R.id.sort;
	public final static int space_layout = R.id.space_layout;
	public final static int spacer = R.id.spacer;
	public final static int speak_now = R.id.speak_now;
	public final static int spinner = R.id.spinner;
	public final static int spinner1 = R.id.spinner1;
	public final static int spinner_item_text = R.id.spinner_item_text;
	public final static int split_action_bar = R.id.split_action_bar;
	public final static int spread = R.id.spread;
	public final static int spread_inside = R.id.spread_inside;
	/**
	 * src_atop, src_in and src_over are int values from R.id, not PorterDuff.Mode constants,
	 * despite the names. They cannot stand in where a mode is expected.
	 */
	public final static int src_atop = R.id.src_atop;
	public final static int src_in = R.id.src_in;
	public final static int src_over = R.id.src_over;
	public final static int srg_frequency = R.id.srg_frequency;
	public final static int srg_layer_chart = R.id.srg_layer_chart;
	public final static int srg_layer_group = R.id.srg_layer_group;	
	public final static int srg_layer_type = R.id.srg_layer_type;
	public final static int srg_param_chart = R.id.srg_param_chart;
	public final static int srg_param_chart_main = R.id.srg_param_chart_main;
	public final static int srg_param_chart_sub = R.id.srg_param_chart_sub;	
	public final static int stage3_common_item = R.id.stage3_common_item;
	public final static int stage3_share_button = R.id.stage3_share_button;
	public final static int stage3_webview = R.id.stage3_webview;	
	public final static int stage3_webview_left_button = R.id.stage3_webview_left_button;
	public final static int stage3_webview_right_button = R.id.stage3_webview_right_button;
	public final static int stage3_zoom_button = R.id.stage3_zoom_button;
	public final static int standard = R.id.standard;
	/**
	 * start is an int taken from R.id and is unrelated to Gravity.START. Both are ints, so passing
	 * one where the other is expected compiles without complaint. start1 to start5 follow as
	 * separate fields, and start itself carries no number.
	 */
	public final static int start = R.id.start;
	public final static int start1 = R.id.start1;
	public final static int start2 = R.id.start2;
	public final static int start3 = R.id.start3;
	public final static int start4 = R.id.start4;
	public final static int start5 = R.id.start5;
	public final static int startDay = R.id.startDay;
	public final static int startDayTitle = R.id.startDayTitle;
	public final static int statistics_layout = R.id.statistics_layout;
	public final static int status_bar_latest_event_content = R.id.status_bar_latest_event_content;
	public final static int status_expand_list = R.id.status_expand_list;
	public final static int status_view_title = R.id.status_view_title;
	public final static int stick_bar_layout = R.id.stick_bar_layout;	
	/**
	 * The stk_ fields and the stock_ fields below are separate sets. For example, stk_name and
	 * stock_name each copy their own R.id field. stk_description_tv sits after stk_name_layout,
	 * out of text order, which has no effect.
	 */
	public final static int stk_code_tv = R.id.stk_code_tv;
	public final static int stk_data = R.id.stk_data;
	public final static int stk_name = R.id.stk_name;
	public final static int stk_name_layout = R.id.stk_name_layout;
	public final static int stk_description_tv = R.id.stk_description_tv;
	public final static int stk_name_tv = R.id.stk_name_tv;
	public final static int stkgroup_info = R.id.stkgroup_info;
	
	/**
	 * stkgroup_row01 to stkgroup_row12 pad with a leading zero below ten, so row 7 is
	 * stkgroup_row07, not stkgroup_row7. stkgroup_row with no number is a thirteenth, separate
	 * field.
	 */
	public final static int stkgroup_row = R.id.stkgroup_row;
	public final static int stkgroup_row01 = R.id.stkgroup_row01;
	public final static int stkgroup_row02 = R.id.stkgroup_row02;
	public final static int stkgroup_row03 = R.id.stkgroup_row03;
	public final static int stkgroup_row04 = R.id.stkgroup_row04;
	public final static int stkgroup_row05 = R.id.stkgroup_row05;
	public final static int stkgroup_row06 = R.id.stkgroup_row06;
	public final static int stkgroup_row07 = R.id.stkgroup_row07;
	public final static int stkgroup_row08 = R.id.stkgroup_row08;
	public final static int stkgroup_row09 = R.id.stkgroup_row09;
	public final static int stkgroup_row10 = R.id.stkgroup_row10;
	public final static int stkgroup_row11 = R.id.stkgroup_row11;
	public final static int stkgroup_row12 = R.id.stkgroup_row12;
	public final static int stkgroup_updatetime = R.id.stkgroup_updatetime;
	/**
	 * stkgrouplistviewlayout is listed before stkgrouplistview, out of text order, which has no
	 * effect.
	 */
	public final static int stkgrouplistviewlayout=R.id.stkgrouplistviewlayout;
	public final static int stkgrouplistview=R.id.stkgrouplistview;
	
	public final static int stock_card_view = R.id.stock_card_view;
	public final static int stock_code = R.id.stock_code;
	public final static int stock_column_three = R.id.stock_column_three;
	public final static int stock_content=R.id.stock_content;
	public final static int stock_count_title=R.id.stock_count_title;
	public final static int stock_data_layout=R.id.stock_data_layout;
	/**
	 * stock_detail_frame_bottom without a suffix is separate from stock_detail_frame_bottom_1 to
	 * _5. That makes six fields in all.
	 */
	public final static int stock_detail_frame_bottom=R.id.stock_detail_frame_bottom;
	public final static int stock_detail_frame_bottom_1=R.id.stock_detail_frame_bottom_1;
	public final static int stock_detail_frame_bottom_2=R.id.stock_detail_frame_bottom_2;
	public final static int stock_detail_frame_bottom_3=R.id.stock_detail_frame_bottom_3;
	public final static int stock_detail_frame_bottom_4=R.id.stock_detail_frame_bottom_4;
	public final static int stock_detail_frame_bottom_5=R.id.stock_detail_frame_bottom_5;
	public final static int stock_detail_frame_id_time=R.id.stock_detail_frame_id_time;
	public final static int stock_detail_frame_tab=R.id.stock_detail_frame_tab;
	public final static int stock_detail_frame_text_stock_id=R.id.stock_detail_frame_text_stock_id;
	public final static int stock_detail_frame_text_stock_time=R.id.stock_detail_frame_text_stock_time;
	public final static int stock_detail_frame_view_page=R.id.stock_detail_frame_view_page;
	public final static int stock_detail_frame_view_top=R.id.stock_detail_frame_view_top;
	public final static int stock_detail_hint_button=R.id.stock_detail_hint_button;
	
	/**
	 * stock_detail_name_code_root comes ahead of stock_detail_name_code, out of text order, which
	 * has no effect.
	 */
	public final static int stock_detail_name_code_root=R.id.stock_detail_name_code_root;
	public final static int stock_detail_name_code=R.id.stock_detail_name_code;
	public final static int stock_detail_name_code_menu=R.id.stock_detail_name_code_menu;
	
	public final static int stock_detail_setting_button=R.id.stock_detail_setting_button;
	public final static int stock_detail_setting_list=R.id.stock_detail_setting_list;
	public final static int stock_detail_setting_title=R.id.stock_detail_setting_title;
	public final static int stock_detail_setting_title_function=R.id.stock_detail_setting_title_function;
	public final static int stock_detail_setting_title_move=R.id.stock_detail_setting_title_move;
	
	public final static int stock_error=R.id.stock_error;
	/**
	 * stock_info_root and stockinfo_root further down differ only by an underscore. They are two
	 * fields copying two R.id entries.
	 */
	public final static int stock_info_root=R.id.stock_info_root;
	public final static int stock_info_view=R.id.stock_info_view;
	public final static int stock_info_viewpage=R.id.stock_info_viewpage;
	public final static int stock_item_layout=R.id.stock_item_layout;
	
	public final static int stock_item_listview=R.id.stock_item_listview;
	public final static int stock_item_title=R.id.stock_item_title;
	
	public final static int stock_name = R.id.stock_name;
	public final static int stock_name_code_layout=R.id.stock_name_code_layout;
	public final static int stock_note_add=R.id.stock_note_add;
	public final static int stock_note_delete=R.id.stock_note_delete;
	public final static int stock_note_listview=R.id.stock_note_listview;
	public final static int stock_note_none=R.id.stock_note_none;
	public final static int stock_note_simple=R.id.stock_note_simple;
	public final static int stock_note_stock=R.id.stock_note_stock;
	public final static int stock_note_stock_name=R.id.stock_note_stock_name;
	public final static int stock_note_stock_tag=R.id.stock_note_stock_tag;
	public final static int stock_note_title=R.id.stock_note_title;
	public final static int stock_note_title_layout=R.id.stock_note_title_layout;
	
	public final static int stock_offers_contents=R.id.stock_offers_contents;
	public final static int stock_progressbar=R.id.stock_progressbar;
	/**
	 * This is distinct from stock_info_root above. Both exist and neither aliases the other.
	 */
	public final static int stockinfo_root=R.id.stockinfo_root;
	
	public final static int stockpage_count_layout=R.id.stockpage_count_layout;
	public final static int stockpage_count_txt=R.id.stockpage_count_txt;
	public final static int stockpage_down_btn=R.id.stockpage_down_btn;
	public final static int stockpage_down_layout=R.id.stockpage_down_layout;
	public final static int stockpage_up_btn=R.id.stockpage_up_btn;
	public final static int stockpage_up_layout=R.id.stockpage_up_layout;
	
	
	public final static int strategy_show_img = R.id.strategy_show_img;
	public final static int strongroweak_name_txt=R.id.strongroweak_name_txt;
	public final static int strongroweak_price_txt=R.id.strongroweak_price_txt;
	/**
	 * subTitle and sub_title further down differ by case and an underscore, and so do
	 * subTitle_layout and sub_title_layout. Each pair is two distinct fields.
	 */
	public final static int subTitle = R.id.subTitle;
	/**
	 * subTitle1 and subTitle2 are numbered, but only subTitle2 has a _layout companion. There is
	 * no subTitle1_layout.
	 */
	public final static int subTitle1 = R.id.subTitle1;
	public final static int subTitle2 = R.id.subTitle2;
	public final static int subTitle2_layout = R.id.subTitle2_layout;
	public final static int subTitle_layout = R.id.subTitle_layout;
	/**
	 * There are five sub_chart_index_title fields, numbered 1 to 5. The sub_chart_type_button
	 * fields below stop at 3, so the two groups do not pair one to one.
	 */
	public final static int sub_chart_index_title1 = R.id.sub_chart_index_title1;
	public final static int sub_chart_index_title2 = R.id.sub_chart_index_title2;
	public final static int sub_chart_index_title3 = R.id.sub_chart_index_title3;
	public final static int sub_chart_index_title4 = R.id.sub_chart_index_title4;
	public final static int sub_chart_index_title5 = R.id.sub_chart_index_title5;	
	public final static int sub_chart_type_button1 = R.id.sub_chart_type_button1;
	public final static int sub_chart_type_button2 = R.id.sub_chart_type_button2;
	public final static int sub_chart_type_button3 = R.id.sub_chart_type_button3;
	public final static int sub_tab_layout = R.id.sub_tab_layout;
	public final static int sub_tab_one_text = R.id.sub_tab_one_text;
	public final static int sub_tab_two_text = R.id.sub_tab_two_text;
	public final static int sub_title = R.id.sub_title;
	public final static int sub_title_layout = R.id.sub_title_layout;
	public final static int subcontent = R.id.subcontent;
	public final static int subject_icon = R.id.subject_icon;
	public final static int submenuarrow = R.id.submenuarrow;
	public final static int submit_area = R.id.submit_area;
	public final static int subscribe_context_title = R.id.subscribe_context_title;
	
	public final static int subscribe_main_layout = R.id.subscribe_main_layout;
	
	public final static int subtabs=R.id.subtabs;
	public final static int subviewpager=R.id.subviewpager;
	public final static int supportLinePrice = R.id.supportLinePrice;
	public final static int supportLineTitle = R.id.supportLineTitle;
	public final static int supportLineVolume = R.id.supportLineVolume;
	public final static int sure_to_addstock_btn = R.id.sure_to_addstock_btn;
	public final static int surplus_item = R.id.surplus_item;
	public final static int switch_btn = R.id.switch_btn;
	public final static int switch_layout = R.id.switch_layout;
	public final static int sync_button = R.id.sync_button;
	public final static int sync_button_layout = R.id.sync_button_layout;
	
	public final static int systemSettingMain = R.id.systemSettingMain;
	public final static int systemSettingScrollView = R.id.systemSettingScrollView;
	
	public final static int system_default_icon = R.id.system_default_icon;
	public final static int system_default_layout = R.id.system_default_layout;
	public final static int system_default_txt = R.id.system_default_txt;
	
	/**
	 * These are listed in text order, so system_info_item10 to system_info_item19 come between
	 * item1 and item2. All nineteen, item1 to item19, are present, and there is no item0 or
	 * item20.
	 */
	public final static int system_info_item1 = R.id.system_info_item1;
	public final static int system_info_item10 = R.id.system_info_item10;
	public final static int system_info_item11 = R.id.system_info_item11;
	public final static int system_info_item12 = R.id.system_info_item12;
	public final static int system_info_item13 = R.id.system_info_item13;
	public final static int system_info_item14 = R.id.system_info_item14;
	public final static int system_info_item15 = R.id.system_info_item15;
	public final static int system_info_item16 = R.id.system_info_item16;
	public final static int system_info_item17 = R.id.system_info_item17;
	public final static int system_info_item18 = R.id.system_info_item18;
	public final static int system_info_item19 = R.id.system_info_item19;
	public final static int system_info_item2 = R.id.system_info_item2;
	public final static int system_info_item3 = R.id.system_info_item3;
	public final static int system_info_item4 = R.id.system_info_item4;
	public final static int system_info_item5 = R.id.system_info_item5;
	public final static int system_info_item6 = R.id.system_info_item6;
	public final static int system_info_item7 = R.id.system_info_item7;
	public final static int system_info_item8 = R.id.system_info_item8;
	public final static int system_info_item9 = R.id.system_info_item9;
	public final static int system_setting_custom_v2_all_tab = R.id.system_setting_custom_v2_all_tab;
	public final static int system_setting_custom_v2_body = R.id.system_setting_custom_v2_body;
	public final static int system_setting_custom_v2_preference_tab = R.id.system_setting_custom_v2_preference_tab;
	public final static int system_setting_custom_v2_scrollview = R.id.system_setting_custom_v2_scrollview;
	
	public final static int system_setting_editText = R.id.system_setting_editText;
	public final static int system_setting_summary_textView1 = R.id.system_setting_summary_textView1;

	
	public final static int tab = R.id.tab;
	/**
	 * tabLayout and tab_layout differ only by case and an underscore, and each copies its own R.id
	 * field. Using one where the other was meant still compiles but targets a different id. The
	 * same holds for tabsLayout and tabslayout below.
	 */
	public final static int tabLayout = R.id.tabLayout;
	public final static int tabMode = R.id.tabMode;
	public final static int tabSearchThirdLeft = R.id.tabSearchThirdLeft;
	public final static int tabSearchThirdLeftCount = R.id.tabSearchThirdLeftCount;
	public final static int tabSearchThirdLeftLayout = R.id.tabSearchThirdLeftLayout;
	public final static int tabSearchThirdRight = R.id.tabSearchThirdRight;
	public final static int tabSearchThirdRightCount = R.id.tabSearchThirdRightCount;
	public final static int tabSearchThirdRightLayout = R.id.tabSearchThirdRightLayout;
	
	/**
	 * tabWarrentLeft and tabWarrentRight are spelled differently from tab_warrant below. A search
	 * for either spelling misses the other.
	 */
	public final static int tabWarrentLeft = R.id.tabWarrentLeft;
	public final static int tabWarrentRight = R.id.tabWarrentRight;
	/**
	 * Numbering styles differ between groups. tab_0 to tab_2 start at zero, tab_a to tab_d use
	 * letters, tabs1 to tabs4 start at one, and tabcontent_01 to tabcontent_03 are zero-padded. An
	 * index mapped to one of these must use that group's own scheme.
	 */
	public final static int tab_0 = R.id.tab_0;
	public final static int tab_1 = R.id.tab_1;
	public final static int tab_2 = R.id.tab_2;
	public final static int tab_a = R.id.tab_a;
	public final static int tab_analysis = R.id.tab_analysis;
	public final static int tab_b = R.id.tab_b;
	public final static int tab_c = R.id.tab_c;
	public final static int tab_custom = R.id.tab_custom;
	public final static int tab_d = R.id.tab_d;
	public final static int tab_finance = R.id.tab_finance;
	public final static int tab_frequency = R.id.tab_frequency;
	public final static int tab_future = R.id.tab_future;	
	public final static int tab_item_count = R.id.tab_item_count;
	public final static int tab_layer = R.id.tab_layer;	
	public final static int tab_layer_list = R.id.tab_layer_list;
	public final static int tab_layer_preferred = R.id.tab_layer_preferred;
	public final static int tab_layout = R.id.tab_layout;
	public final static int tab_left = R.id.tab_left;
	public final static int tab_left_right_layout = R.id.tab_left_right_layout;
	public final static int tab_money = R.id.tab_money;
	public final static int tab_one = R.id.tab_one;
	public final static int tab_one_text = R.id.tab_one_text;
	/**
	 * tab_one_twenty, tab_sixty, tab_twenty and tab_two_fourty each come with _down, _layout and
	 * _up companions. That gives four fields per stem and sixteen in all.
	 */
	public final static int tab_one_twenty = R.id.tab_one_twenty;
	public final static int tab_one_twenty_down = R.id.tab_one_twenty_down;
	public final static int tab_one_twenty_layout = R.id.tab_one_twenty_layout;
	public final static int tab_one_twenty_up = R.id.tab_one_twenty_up;
	public final static int tab_one_underline = R.id.tab_one_underline;
	public final static int tab_option = R.id.tab_option;
	public final static int tab_param = R.id.tab_param;
	/**
	 * The eight tab_param_ period fields, from minute to month, are independent ids. Nothing here
	 * ties their values to the order of the periods they name.
	 */
	public final static int tab_param_day = R.id.tab_param_day;
	public final static int tab_param_fifteen_minute = R.id.tab_param_fifteen_minute;
	public final static int tab_param_five_minute = R.id.tab_param_five_minute;
	public final static int tab_param_minute = R.id.tab_param_minute;
	public final static int tab_param_month = R.id.tab_param_month;
	public final static int tab_param_sixty_minute = R.id.tab_param_sixty_minute;
	public final static int tab_param_thirty_minute = R.id.tab_param_thirty_minute;
	public final static int tab_param_week = R.id.tab_param_week;
	public final static int tab_record = R.id.tab_record;
	public final static int tab_right = R.id.tab_right;
	public final static int tab_search = R.id.tab_search;
	public final static int tab_sixty = R.id.tab_sixty;
	public final static int tab_sixty_down = R.id.tab_sixty_down;
	public final static int tab_sixty_layout = R.id.tab_sixty_layout;
	public final static int tab_sixty_up = R.id.tab_sixty_up;
	public final static int tab_twenty = R.id.tab_twenty;
	public final static int tab_twenty_down = R.id.tab_twenty_down;
	public final static int tab_twenty_layout = R.id.tab_twenty_layout;
	public final static int tab_twenty_up = R.id.tab_twenty_up;
	public final static int tab_two = R.id.tab_two;
	public final static int tab_two_fourty = R.id.tab_two_fourty;
	public final static int tab_two_fourty_down = R.id.tab_two_fourty_down;
	public final static int tab_two_fourty_layout = R.id.tab_two_fourty_layout;
	public final static int tab_two_fourty_up = R.id.tab_two_fourty_up;
	public final static int tab_two_scrollview = R.id.tab_two_scrollview;
	public final static int tab_two_text = R.id.tab_two_text;
	public final static int tab_two_underline = R.id.tab_two_underline;	
	public final static int tab_type = R.id.tab_type;
	public final static int tab_under_line = R.id.tab_under_line;
	public final static int tab_warrant = R.id.tab_warrant;
	public final static int tabcontent_01 = R.id.tabcontent_01;
	public final static int tabcontent_02 = R.id.tabcontent_02;
	public final static int tabcontent_03 = R.id.tabcontent_03;
	public final static int tabs = R.id.tabs;
	public final static int tabs1 = R.id.tabs1;
	public final static int tabs2 = R.id.tabs2;
	public final static int tabs3 = R.id.tabs3;
	public final static int tabs4 = R.id.tabs4;
	
	/**
	 * tabsLayout and tabslayout differ only in one letter's case. Java names are case-sensitive,
	 * so these are two fields with two R.id sources, not one.
	 */
	public final static int tabsLayout=R.id.tabsLayout;
	public final static int tabs_list = R.id.tabs_list;
	public final static int tabslayout = R.id.tabslayout;
	public final static int tabsmartLayout = R.id.tabsmartLayout;

	public final static int target_img = R.id.target_img;	
	public final static int td_layout = R.id.td_layout;	
	public final static int teb_layout = R.id.teb_layout;	
	/**
	 * tech_prdouct_frequency is spelled differently from the tech_product_ fields around it. A
	 * search on the tech_product_ prefix misses it, and it cannot be respelled here unless R.id is
	 * respelled too.
	 */
	public final static int tech_prdouct_frequency = R.id.tech_prdouct_frequency;
	public final static int tech_product_close = R.id.tech_product_close;
	public final static int tech_product_close_txt = R.id.tech_product_close_txt;
	public final static int tech_product_high = R.id.tech_product_high;
	public final static int tech_product_high_txt = R.id.tech_product_high_txt;
	public final static int tech_product_low = R.id.tech_product_low;
	public final static int tech_product_low_txt = R.id.tech_product_low_txt;
	public final static int tech_product_name = R.id.tech_product_name;
	public final static int tech_product_open = R.id.tech_product_open;
	public final static int tech_product_open_txt = R.id.tech_product_open_txt;
	public final static int tech_product_time = R.id.tech_product_time;
	public final static int telephone_number_edittext = R.id.telephone_number_edittext;
	public final static int telephone_number_title = R.id.telephone_number_title;
	public final static int telephone_text = R.id.telephone_text;	
	public final static int testTV = R.id.testTV;	
	/**
	 * Most test_ip_ host fields have a matching _port field with the same stem, such as
	 * test_ip_hkpush with test_ip_hkpush_port. test_ip_adserver, test_ip_getserver and
	 * test_ip_tp_proxy have no _port partner. The enable, clear and erase fields below are
	 * separate controls, not host and port pairs.
	 */
	public final static int test_ip_adserver = R.id.test_ip_adserver;
	public final static int test_ip_cn_delay_push = R.id.test_ip_cn_delay_push;
	public final static int test_ip_cn_delay_push_port = R.id.test_ip_cn_delay_push_port;
	public final static int test_ip_cn_delay_query = R.id.test_ip_cn_delay_query;
	public final static int test_ip_cn_delay_query_port = R.id.test_ip_cn_delay_query_port;
	public final static int test_ip_cn_push = R.id.test_ip_cn_push;
	public final static int test_ip_cn_push_port = R.id.test_ip_cn_push_port;
	public final static int test_ip_cn_query = R.id.test_ip_cn_query;
	public final static int test_ip_cn_query_port = R.id.test_ip_cn_query_port;	
	public final static int test_ip_dhkpush = R.id.test_ip_dhkpush;
	public final static int test_ip_dhkpush_port = R.id.test_ip_dhkpush_port;
	public final static int test_ip_dhkquery = R.id.test_ip_dhkquery;	
	public final static int test_ip_dhkquery_port = R.id.test_ip_dhkquery_port;
	public final static int test_ip_editor_clear_adserver_btn = R.id.test_ip_editor_clear_adserver_btn;
	public final static int test_ip_editor_clear_getserver_btn = R.id.test_ip_editor_clear_getserver_btn;
	public final static int test_ip_editor_clear_tp_redirect_btn = R.id.test_ip_editor_clear_tp_redirect_btn;
	public final static int test_ip_editor_erease_button = R.id.test_ip_editor_erease_button;
	public final static int test_ip_enable_log = R.id.test_ip_enable_log;
	public final static int test_ip_enable_new_phone = R.id.test_ip_enable_new_phone;
	public final static int test_ip_enable_nginx_test_server = R.id.test_ip_enable_nginx_test_server;
	
	public final static int test_ip_getserver = R.id.test_ip_getserver;
	public final static int test_ip_hkpush = R.id.test_ip_hkpush;
	public final static int test_ip_hkpush_port = R.id.test_ip_hkpush_port;
	public final static int test_ip_hkquery = R.id.test_ip_hkquery;
	public final static int test_ip_hkquery_port = R.id.test_ip_hkquery_port;	
	public final static int test_ip_osfpush = R.id.test_ip_osfpush;
	public final static int test_ip_osfpush_port = R.id.test_ip_osfpush_port;
	public final static int test_ip_osfquery = R.id.test_ip_osfquery;
	public final static int test_ip_osfquery_port = R.id.test_ip_osfquery_port;
	public final static int test_ip_push = R.id.test_ip_push;
	public final static int test_ip_push_port = R.id.test_ip_push_port;
	public final static int test_ip_query = R.id.test_ip_query;
	public final static int test_ip_query_port = R.id.test_ip_query_port;	
	public final static int test_ip_securities_webview_url_selector = R.id.test_ip_securities_webview_url_selector;
	public final static int test_ip_securities_webview_url_title = R.id.test_ip_securities_webview_url_title;
	public final static int test_ip_tp = R.id.test_ip_tp;
	public final static int test_ip_tp_port = R.id.test_ip_tp_port;
	/**
	 * test_ip_tp_proxy has no _port field, unlike test_ip_tp just above it.
	 */
	public final static int test_ip_tp_proxy = R.id.test_ip_tp_proxy;	
	public final static int test_ip_us_delay_push = R.id.test_ip_us_delay_push;
	public final static int test_ip_us_delay_push_port = R.id.test_ip_us_delay_push_port;
	public final static int test_ip_us_delay_query = R.id.test_ip_us_delay_query;
	public final static int test_ip_us_delay_query_port = R.id.test_ip_us_delay_query_port;
	public final static int test_ip_us_push = R.id.test_ip_us_push;
	public final static int test_ip_us_push_port = R.id.test_ip_us_push_port;
	public final static int test_ip_us_query = R.id.test_ip_us_query;
	public final static int test_ip_us_query_port = R.id.test_ip_us_query_port;
	public final static int test_ip_ws = R.id.test_ip_ws;
	public final static int test_ip_ws_port = R.id.test_ip_ws_port;
	public final static int text = R.id.text;
	public final static int text1 = R.id.text1;
	public final static int text2 = R.id.text2;
	public final static int text3 = R.id.text3;
	public final static int textInput = R.id.textInput;

	public final static int textSpacerNoButtons = R.id.textSpacerNoButtons;
	public final static int textSpacerNoTitle = R.id.textSpacerNoTitle;
	/**
	 * textView0 and textView01 are separate fields, not two spellings of one. The numbered set is
	 * 0, 01, 1, 2, 3, 4, 14, 15, 18 and 19. textView5 to textView13, 16 and 17 are not declared
	 * here.
	 */
	public final static int textView0 = R.id.textView0;
	public final static int textView01 = R.id.textView01;	
	public final static int textView1 = R.id.textView1;
	public final static int textView14 = R.id.textView14;
	public final static int textView15 = R.id.textView15;
	public final static int textView18 = R.id.textView18;
	public final static int textView19 = R.id.textView19;
	public final static int textView2 = R.id.textView2;
	public final static int textView3 = R.id.textView3;	
	public final static int textView4 = R.id.textView4;
	public final static int text_about = R.id.text_about;
	public final static int text_add_attention = R.id.text_add_attention;
	/**
	 * text_addr and text_address are separate fields, and so are text_describe and
	 * text_description further down.
	 */
	public final static int text_addr = R.id.text_addr;
	public final static int text_address = R.id.text_address;
	public final static int text_alert = R.id.text_alert;
	public final static int text_alert_date = R.id.text_alert_date;
	public final static int text_alert_name = R.id.text_alert_name;
	public final static int text_alert_status = R.id.text_alert_status;
	public final static int text_all = R.id.text_all;	
	public final static int text_answer = R.id.text_answer;
	public final static int text_attention = R.id.text_attention;
	public final static int text_attention_num = R.id.text_attention_num;	
	public final static int text_author = R.id.text_author;
	public final static int text_bar_age = R.id.text_bar_age;
	public final static int text_bar_name = R.id.text_bar_name;
	public final static int text_bg = R.id.text_bg;
	public final static int text_birthday = R.id.text_birthday;
	public final static int text_birthday_ex = R.id.text_birthday_ex;
	public final static int text_cash = R.id.text_cash;
	public final static int text_change_date = R.id.text_change_date;
	public final static int text_chg_page = R.id.text_chg_page;
	public final static int text_collect = R.id.text_collect;
	public final static int text_condition_denominator = R.id.text_condition_denominator;
	public final static int text_condition_numerator = R.id.text_condition_numerator;
	public final static int text_condition_unit = R.id.text_condition_unit;
	public final static int text_creationdate = R.id.text_creationdate;
	public final static int text_data = R.id.text_data;
	public final static int text_date = R.id.text_date;
	public final static int text_delay = R.id.text_delay;
	public final static int text_delay_bubble = R.id.text_delay_bubble;
	public final static int text_describe = R.id.text_describe;
	public final static int text_description = R.id.text_description;
	public final static int text_discuss = R.id.text_discuss;
	public final static int text_discuss_number = R.id.text_discuss_number;
	public final static int text_dr_date = R.id.text_dr_date;
	public final static int text_error = R.id.text_error;
	/**
	 * text_fans_num and text_fans_number are two separate fields. Picking one by its meaning alone
	 * is not enough, because each copies a different R.id entry.
	 */
	public final static int text_fans = R.id.text_fans;
	public final static int text_fans_num = R.id.text_fans_num;
	public final static int text_fans_number = R.id.text_fans_number;
	public final static int text_finish = R.id.text_finish;	
	public final static int text_first_user_name = R.id.text_first_user_name;
	public final static int text_forget_pw = R.id.text_forget_pw;
	public final static int text_friend_content = R.id.text_friend_content;
	public final static int text_friend_hit = R.id.text_friend_hit;
	public final static int text_friend_name = R.id.text_friend_name;
	public final static int text_good_numbers = R.id.text_good_numbers;
	public final static int text_gubarage = R.id.text_gubarage;
	public final static int text_hot = R.id.text_hot;
	public final static int text_id = R.id.text_id;
	public final static int text_input_password_toggle = R.id.text_input_password_toggle;
	public final static int text_item = R.id.text_item;
	public final static int text_item_circle = R.id.text_item_circle;
	public final static int text_item_name = R.id.text_item_name;
	/**
	 * text_itemq1 to text_itemq3 are separate from text_item, text_item_circle and text_item_name
	 * above.
	 */
	public final static int text_itemq1 = R.id.text_itemq1;
	public final static int text_itemq2 = R.id.text_itemq2;
	public final static int text_itemq3 = R.id.text_itemq3;
	public final static int text_job = R.id.text_job;
	public final static int text_jornal_title = R.id.text_jornal_title;	
	public final static int text_jornal_value = R.id.text_jornal_value;
	public final static int text_lauds = R.id.text_lauds;
	public final static int text_law = R.id.text_law;
	public final static int text_line_closebar = R.id.text_line_closebar;
	public final static int text_line_kbar = R.id.text_line_kbar;	
	public final static int text_line_usbar = R.id.text_line_usbar;	
	public final static int text_lock_account = R.id.text_lock_account;
	public final static int text_mail = R.id.text_mail;
	public final static int text_main_title = R.id.text_main_title;
	public final static int text_man = R.id.text_man;
	public final static int text_mobile = R.id.text_mobile;
	public final static int text_money = R.id.text_money;
	public final static int text_more = R.id.text_more;
	public final static int text_name = R.id.text_name;
	public final static int text_name_sub_1 = R.id.text_name_sub_1;
	public final static int text_name_sub_2 = R.id.text_name_sub_2;
	public final static int text_name_sub_layout = R.id.text_name_sub_layout;
	public final static int text_nickname = R.id.text_nickname;
	public final static int text_no_alert_data = R.id.text_no_alert_data;
	public final static int text_number = R.id.text_number;
	public final static int text_old_password = R.id.text_old_password;
	public final static int text_page_number = R.id.text_page_number;
	/**
	 * text_password, text_password2, text_pw and text_pw2 are four separate fields, not aliases.
	 */
	public final static int text_password = R.id.text_password;
	public final static int text_password2 = R.id.text_password2;
	public final static int text_photo = R.id.text_photo;
	public final static int text_photo_ex = R.id.text_photo_ex;
	public final static int text_port = R.id.text_port;
	public final static int text_post_content = R.id.text_post_content;
	public final static int text_post_title = R.id.text_post_title;
	public final static int text_price = R.id.text_price;
	public final static int text_privacy = R.id.text_privacy;
	public final static int text_privacy_ex = R.id.text_privacy_ex;	
	public final static int text_pw = R.id.text_pw;
	public final static int text_pw2 = R.id.text_pw2;
	public final static int text_qq = R.id.text_qq;
	public final static int text_question = R.id.text_question;	
	public final static int text_read = R.id.text_read;
	public final static int text_reg_dec1 = R.id.text_reg_dec1;
	public final static int text_remind_add_fans = R.id.text_remind_add_fans;
	public final static int text_remind_add_fans_ex = R.id.text_remind_add_fans_ex;
	public final static int text_remind_comment = R.id.text_remind_comment;
	public final static int text_remind_comment_ex = R.id.text_remind_comment_ex;
	public final static int text_remind_talk_me = R.id.text_remind_talk_me;
	public final static int text_remind_talk_me_ex = R.id.text_remind_talk_me_ex;
	/**
	 * text_reply and text_replys are separate fields. text_reserve, text_reverser and the
	 * text_revers_ pair below are also all distinct.
	 */
	public final static int text_reply = R.id.text_reply;
	public final static int text_replys = R.id.text_replys;
	public final static int text_report = R.id.text_report;
	public final static int text_report_effect = R.id.text_report_effect;
	public final static int text_reserve = R.id.text_reserve;
	public final static int text_revers_number = R.id.text_revers_number;
	public final static int text_revers_stock = R.id.text_revers_stock;
	public final static int text_reverser = R.id.text_reverser;
	public final static int text_sel = R.id.text_sel;
	public final static int text_sel_num = R.id.text_sel_num;
	public final static int text_set_number = R.id.text_set_number;
	public final static int text_set_stock = R.id.text_set_stock;
	public final static int text_sex = R.id.text_sex;
	public final static int text_sex_ex = R.id.text_sex_ex;
	public final static int text_sort = R.id.text_sort;
	public final static int text_stock_bar = R.id.text_stock_bar;
	public final static int text_stock_friend = R.id.text_stock_friend;	
	public final static int text_surplus = R.id.text_surplus;
	public final static int text_tab_about = R.id.text_tab_about;
	
}
