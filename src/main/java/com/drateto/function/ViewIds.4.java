package com.drateto.function;

// View identifier constants.
public final class ViewIds {

    /**
     * Each value given by a literal here is a compile-time constant, so javac copies the number
     * into every class that reads it, and a change takes effect there only after those classes are
     * recompiled. Such constants can also serve as switch case labels. Fields are declared in
     * alphabetical order, so neighbours in the source are often not neighbours by value.
     */
    public static final int left_down_dot = 2131691744;

    public static final int left_edit_confirm_button;

    public static final int left_head;

    public static final int left_layout = 2131691652;

    public static final int left_listview;

    public static final int left_listview_down;

    public static final int left_listview_up;

    public static final int left_menu_function_list = 2131694690;

    public static final int left_menu_function_list_text = 2131694689;

    public static final int left_menu_head_img;

    public static final int left_menu_left = 2131694683;

    public static final int left_menu_personal_info = 2131694682;

    public static final int left_menu_personal_info_account;

    public static final int left_menu_personal_info_name;

    public static final int left_menu_personal_info_sub = 2131694685;

    public static final int left_menu_right = 2131694688;

    public static final int left_name;

    public static final int left_name_bar;

    public static final int left_name_title = 2131691653;

    public static final int left_range;

    public static final int left_range_title = 2131691654;

    public static final int left_right_middle = 2131692059;

    public static final int left_show_img_layout;

    public static final int left_tab_layout;

    public static final int left_tab_main_layout;

    public static final int left_tab_one_twenty_down;

    public static final int left_tab_one_twenty_layout;

    public static final int left_tab_one_twenty_up;

    public static final int left_tab_sixty_down;

    public static final int left_tab_sixty_layout;

    public static final int left_tab_sixty_up;

    public static final int left_tab_twenty_down;

    public static final int left_tab_twenty_layout;

    public static final int left_tab_twenty_up;

    public static final int left_tab_two_fourty_down;

    public static final int left_tab_two_fourty_layout;

    public static final int left_tab_two_fourty_up;

    public static final int left_title;

    public static final int left_title_layout;

    public static final int left_title_layout_data;

    public static final int left_up;

    public static final int left_up_dot = 2131691742;

    public static final int leftchild_listview;

    public static final int leftmain_listview;

    public static final int light = 2131689588;

    public static final int light_deal;

    public static final int light_updn;

    public static final int line;

    /**
     * line0, line1 and line2 do not rise with their digit. line1 (2131691192) is below line2
     * (2131691198), which is below line0 (2131691204), so the suffix cannot be used as an offset
     * from any of them.
     */
    public static final int line0 = 2131691204;

    public static final int line1 = 2131691192;

    public static final int line2 = 2131691198;

    public static final int line3;

    public static final int lineLA = 2131690423;

    public static final int lineRA = 2131690421;

    public static final int lineTxt = 2131690696;

    public static final int line_closebar = 2131693941;

    /**
     * line_one to line_four rise with the word (2131690295, 2131690299, 2131690302, 2131690305),
     * but in steps of 4, 3 and 3, so they are not evenly spaced.
     */
    public static final int line_four = 2131690305;

    public static final int line_kbar = 2131693935;

    public static final int line_one = 2131690295;

    public static final int line_one_left_title;

    public static final int line_one_left_value;

    public static final int line_one_right_title;

    public static final int line_one_right_value;

    public static final int line_three = 2131690302;

    public static final int line_two = 2131690299;

    public static final int line_two_left_title;

    public static final int line_two_left_value;

    public static final int line_two_right_title;

    public static final int line_two_right_value;

    public static final int line_usbar = 2131693938;

    public static final int linearLayout1 = 2131690126;

    public static final int linearLayoutPage = 2131691573;

    public static final int linearLayoutRight;

    public static final int linear_layout = 2131690899;

    public static final int linear_stock_tab = 2131691821;

    public static final int list;

    public static final int listMode = 2131689518;

    public static final int listView;

    public static final int listView1;

    public static final int list_bar = 2131692368;

    public static final int list_item;

    /**
     * The fifteen column ids run without a gap, with list_item_column_n equal to 2131692754 + n.
     * For example, column_1 is 2131692755 and column_15 is 2131692769. Because declaration follows
     * text order, column_10 to column_15 sit between column_1 and column_2 here, while their
     * values follow numeric order.
     */
    public static final int list_item_column_1 = 2131692755;

    public static final int list_item_column_10 = 2131692764;

    public static final int list_item_column_11 = 2131692765;

    public static final int list_item_column_12 = 2131692766;

    public static final int list_item_column_13 = 2131692767;

    public static final int list_item_column_14 = 2131692768;

    public static final int list_item_column_15 = 2131692769;

    public static final int list_item_column_2 = 2131692756;

    public static final int list_item_column_3 = 2131692757;

    public static final int list_item_column_4 = 2131692758;

    public static final int list_item_column_5 = 2131692759;

    public static final int list_item_column_6 = 2131692760;

    public static final int list_item_column_7 = 2131692761;

    public static final int list_item_column_8 = 2131692762;

    public static final int list_item_column_9 = 2131692763;

    public static final int list_item_cross_exchange_column_data;

    public static final int list_item_cross_exchange_column_name;

    public static final int list_item_cross_exchange_column_name_line;

    public static final int list_item_cross_exchange_main_title;

    public static final int list_item_cross_exchange_right_data_textview;

    public static final int list_item_option_t_frame_column_row;

    public static final int list_item_option_t_left_column_data;

    public static final int list_item_option_t_middle_column_data;

    public static final int list_item_option_t_right_column_data;

    public static final int list_item_stock_warrant_list_column_data;

    public static final int list_item_stock_warrant_list_column_name;

    public static final int list_item_stock_warrant_list_column_name_line;

    public static final int list_item_stock_warrant_list_main_title;

    public static final int list_item_stock_warrant_list_right_data_textview;

    public static final int list_left = 2131692866;

    public static final int list_right = 2131692868;

    public static final int list_view_title;

    public static final int listiew;

    public static final int listitem4_image = 2131692734;

    public static final int listitem4_textv01 = 2131692732;

    public static final int listitem4_textv02 = 2131692733;

    public static final int listview;

    public static final int listview_all;

    public static final int listview_down;

    public static final int listview_friend;

    public static final int listview_guba_author;

    public static final int listview_guba_bar;

    public static final int listview_guba_content;

    public static final int listview_hot;

    public static final int listview_layout;

    public static final int listview_up = 2131691504;

    public static final int llist_item_option_t_left_data_textview;

    public static final int llist_item_option_t_right_data_textview;

    /**
     * lock_on_bg (2131694435) is one below lock_off_bg (2131694436), and both come straight after
     * the switch ids that end with off_text at 2131694434.
     */
    public static final int lock_off_bg = 2131694436;

    public static final int lock_on_bg = 2131694435;

    public static final int login_keep_id = 2131690189;

    public static final int login_keep_password = 2131690190;

    public static final int lst_layer_list;

    public static final int lst_layer_preferred;

    public static final int lst_option = 2131693796;

    public static final int lst_stock = 2131692040;

    public static final int mail_date;

    public static final int mail_delete_action = 2131690890;

    public static final int mail_record_action = 2131690892;

    public static final int mail_title;

    public static final int mail_type;

    public static final int main;

    public static final int mainLayout;

    public static final int main_cell_toolbar;

    public static final int main_chart_value_layout;

    public static final int main_fullright_layout;

    public static final int main_layout = 2131689817;

    public static final int main_navigation;

    public static final int main_new_content_text;

    public static final int main_new_datetext;

    public static final int main_table = 2131690292;

    public static final int main_title;

    public static final int mainactivity_layout = 2131690032;

    public static final int manager_btn;

    public static final int masked = 2131694711;

    public static final int media_actions = 2131693135;

    public static final int menu_ads_layout;

    public static final int menu_iconlayout;

    public static final int menu_image = 2131692585;

    public static final int menu_item;

    public static final int menu_iv;

    public static final int menu_new_icon;

    public static final int menu_stage3_listview;

    public static final int menu_text = 2131692586;

    public static final int menu_tv;

    public static final int menutablayout;

    public static final int message = 2131690114;

    public static final int message_icon = 2131690326;

    public static final int message_layout = 2131692877;

    public static final int message_magcount = 2131690327;

    public static final int middle_frame_layout;

    public static final int mini = 2131689568;

    public static final int minute_dateText;

    public static final int minute_price_combine_volumeText;

    public static final int minute_price_dealText;

    public static final int minute_price_error;

    public static final int minute_price_listview;

    public static final int minute_price_main;

    public static final int minute_price_progress;

    public static final int minute_price_progress_bar = 2131691274;

    public static final int minute_price_statusText;

    public static final int minute_price_title;

    public static final int minute_price_volumeText;

    public static final int minute_price_volumebar;

    public static final int minute_volumnText;

    public static final int dratetoIcon;

    /**
     * The dialog ids span 2131692881 (drateto_dialog_layout_title) to 2131692896
     * (drateto_dialog_layout_button), with gaps. In the three-part title the center value
     * (2131692889) lies between left (2131692888) and right (2131692890), although center is
     * declared first.
     */
    public static final int drateto_dialog_context = 2131692893;

    public static final int drateto_dialog_context_divider = 2131692895;

    public static final int drateto_dialog_context_message = 2131692894;

    public static final int drateto_dialog_layout_button = 2131692896;

    public static final int drateto_dialog_layout_title = 2131692881;

    public static final int drateto_dialog_title = 2131692883;

    public static final int drateto_dialog_title2_left = 2131692885;

    public static final int drateto_dialog_title2_right = 2131692886;

    public static final int drateto_dialog_title3_center = 2131692889;

    public static final int drateto_dialog_title3_left = 2131692888;

    public static final int drateto_dialog_title3_right = 2131692890;

    public static final int drateto_tabs;

    public static final int drateto_text = 2131692738;

    public static final int mobile;

    public static final int mobile_authorize_phone_number;

    public static final int mobile_authorize_setting_description_content;

    public static final int mobile_authorize_setting_description_title;

    public static final int mobile_authorize_setting_left_button;

    public static final int mobile_authorize_setting_right_button;

    public static final int mobile_authorize_setting_root;

    public static final int mobile_authorize_setting_title;

    public static final int money;

    public static final int money_item;

    public static final int money_listview;

    public static final int money_top_title_layout;

    public static final int month_end_arrow_icon;

    public static final int month_end_layout;

    public static final int month_layout;

    public static final int month_price_item;

    public static final int month_title;

    public static final int month_year_rate_item;

    public static final int more_change;

    /**
     * more_up and more_down are adjacent, with more_up the lower of the two (2131692800,
     * 2131692801).
     */
    public static final int more_down = 2131692801;

    public static final int more_progressBar1 = 2131692815;

    public static final int more_refresh = 2131692814;

    public static final int more_row_layout = 2131692811;

    public static final int more_up = 2131692800;

    public static final int more_updatetime = 2131692813;

    public static final int moreaddgroupLayout = 2131692816;

    public static final int morerefreshLayout = 2131692817;

    public static final int multiply = 2131689533;

    public static final int music_checkbox;

    public static final int myExpandableListView;

    public static final int name;

    /**
     * For N from 1 to 9, the name0N, optionName0N, name0N1 and name0N2 ids come in blocks twelve
     * apart: name01 is 2131694243 and name02 is 2131694255. Within a block, optionName0N is one
     * above name0N, and name0N1 and name0N2 are two and three above. For example, name02 is
     * 2131694255, optionName02 2131694256, name021 2131694257 and name022 2131694258.
     */
    public static final int name01 = 2131694243;

    /**
     * From 10 to 12 the spacing drops to eleven and name0N is absent. optionName10 is 2131694351,
     * with name0101 and name0102 at 2131694352 and 2131694353, and optionName11 is 2131694362. No
     * single fixed offset reaches every block, so each id has to be taken by name.
     */
    public static final int name0101 = 2131694352;

    public static final int name0102 = 2131694353;

    public static final int name011 = 2131694245;

    public static final int name0111 = 2131694363;

    public static final int name0112 = 2131694364;

    public static final int name012 = 2131694246;

    public static final int name0121 = 2131694374;

    public static final int name0122 = 2131694375;

    public static final int name02 = 2131694255;

    public static final int name021 = 2131694257;

    public static final int name022 = 2131694258;

    public static final int name03 = 2131694267;

    public static final int name031 = 2131694269;

    public static final int name032 = 2131694270;

    public static final int name04 = 2131694279;

    public static final int name041 = 2131694281;

    public static final int name042 = 2131694282;

    public static final int name05 = 2131694291;

    public static final int name051 = 2131694293;

    public static final int name052 = 2131694294;

    public static final int name06 = 2131694303;

    public static final int name061 = 2131694305;

    public static final int name062 = 2131694306;

    public static final int name07 = 2131694315;

    public static final int name071 = 2131694317;

    public static final int name072 = 2131694318;

    public static final int name08 = 2131694327;

    public static final int name081 = 2131694329;

    public static final int name082 = 2131694330;

    public static final int name09 = 2131694339;

    public static final int name091 = 2131694341;

    public static final int name092 = 2131694342;

    /**
     * name1 to name18 rise with the number, but in steps of two or three (name1 2131689991, name2
     * 2131689993, name4 2131689998, name5 2131690000), so no formula gives name n.
     */
    public static final int name1 = 2131689991;

    public static final int name10 = 2131690012;

    public static final int name11 = 2131690014;

    public static final int name12 = 2131690016;

    public static final int name13 = 2131690019;

    public static final int name14 = 2131690021;

    public static final int name15 = 2131690023;

    public static final int name16 = 2131690026;

    public static final int name17 = 2131690028;

    public static final int name18 = 2131690030;

    public static final int name2 = 2131689993;

    public static final int name3 = 2131689995;

    public static final int name4 = 2131689998;

    public static final int name5 = 2131690000;

    public static final int name6 = 2131690002;

    public static final int name7 = 2131690005;

    public static final int name8 = 2131690007;

    public static final int name9 = 2131690009;

    public static final int name_column_framlayout = 2131694667;

    public static final int name_edit;

    public static final int name_to_enternumber;

    public static final int namelight_range;

    public static final int native_app_install_ad_badge = 2131692588;

    public static final int native_app_install_ad_body = 2131692592;

    public static final int native_app_install_ad_call_to_action = 2131692591;

    public static final int native_app_install_ad_icon = 2131692589;

    public static final int native_app_install_ad_title = 2131692590;

    /**
     * The app-install ad ids are one apart, running from the view at 2131692587 through badge,
     * icon, title and call-to-action to body at 2131692592.
     */
    public static final int native_app_install_ad_view = 2131692587;

    /**
     * The content ad badge, image and call-to-action follow the app-install block at 2131692594,
     * 2131692595 and 2131692597, leaving one value unused among them.
     */
    public static final int native_content_ad_badge = 2131692594;

    public static final int native_content_ad_body;

    public static final int native_content_ad_call_to_action = 2131692597;

    public static final int native_content_ad_image = 2131692595;

    public static final int native_content_ad_title;

    public static final int native_content_ad_view;

    public static final int navigation_header_container = 2131690244;

    public static final int need_focus_line = 2131694147;

    public static final int negativeButton = 2131692880;

    public static final int net_buy_buy;

    public static final int net_buy_date_tv;

    public static final int net_buy_holder;

    public static final int net_buy_layout;

    public static final int net_buy_listview;

    public static final int net_buy_net;

    public static final int net_buy_sell;

    /**
     * net_buy_title_layout (2131693052) and net_sell_title_layout (2131693060) are eight apart,
     * with the buy value the lower.
     */
    public static final int net_buy_title_layout = 2131693052;

    public static final int net_date_tv;

    public static final int net_sell_buy;

    public static final int net_sell_date_tv;

    public static final int net_sell_holder;

    public static final int net_sell_layout;

    public static final int net_sell_listview;

    public static final int net_sell_net;

    public static final int net_sell_sell;

    public static final int net_sell_title_layout = 2131693060;

    public static final int net_title_layout;

    public static final int network_status_bar;

    public static final int new_main_listview;

    public static final int new_note;

    public static final int news;

    public static final int news1_layout;

    public static final int news2_layout;

    public static final int news_categoryTitle;

    public static final int news_content;

    public static final int news_date;

    public static final int news_date_layout;

    public static final int news_detail;

    public static final int news_detail_html;

    public static final int news_detail_layout;

    public static final int news_details = 2131693118;

    public static final int news_details_content;

    public static final int news_details_line = 2131693120;

    public static final int news_details_scroll;

    public static final int news_details_title;

    public static final int news_list_textsize_layout;

    public static final int news_list_textsize_stage3_layout;

    public static final int news_number;

    public static final int newspage_down_btn;

    public static final int newspage_up_btn;

    public static final int next;

    public static final int next_button = 2131693990;

    public static final int next_content_page;

    public static final int nice_icon = 2131691406;

    public static final int no_data_text;

    public static final int no_for_exit_app;

    public static final int no_match_result;

    public static final int no_match_text;

    public static final int none = 2131689517;

    public static final int normal = 2131689519;

    public static final int not_support_view;

    public static final int note_icon = 2131690338;

    public static final int notice_visible_close_imageicon = 2131690360;

    public static final int notice_visibleicon_divide = 2131690361;

    /**
     * These five ids are consecutive, from the layout at 2131690357 through txt, imageicon and
     * close to the divider at 2131690361. The close icon is declared first of them but holds the
     * fourth value.
     */
    public static final int notice_visibleicon_imageicon = 2131690359;

    public static final int notice_visibleicon_layout = 2131690357;

    public static final int notice_visibleicon_txt = 2131690358;

    public static final int notification;

    public static final int notification_background = 2131693142;

    public static final int notification_main_column = 2131693138;

    public static final int notification_main_column_container = 2131693137;

    public static final int notification_patent_layout;

    public static final int notification_patent_text;

    public static final int notification_setting;

    public static final int notification_setting_layout;

    public static final int notification_setting_text;

    public static final int notify_off;

    public static final int notify_on;

    public static final int nowPrice;

    public static final int nowPricePrice;

    public static final int nowPriceTitle;

    public static final int nowPriceVolume;

    public static final int now_group_choose;

    public static final int now_page_count_txt;

    public static final int now_page_txt_layout = 2131692826;

    public static final int num;

    public static final int number;

    public static final int number_change_content_layout;

    /**
     * The two halves of the switch are ordered differently. on_layout, on_text and on_ball are
     * 2131694429 to 2131694431, while off_layout, off_ball and off_text are 2131694432 to
     * 2131694434, so text and ball swap places between on and off. on_bg (2131692906) is one below
     * off_bg (2131692907).
     */
    public static final int off_ball = 2131694433;

    public static final int off_bg = 2131692907;

    public static final int off_layout = 2131694432;

    public static final int off_text = 2131694434;

    public static final int ok;

    public static final int okButton = 2131690099;

    public static final int on_ball = 2131694431;

    public static final int on_bg = 2131692906;

    public static final int on_layout = 2131694429;

    public static final int on_text = 2131694430;

    /**
     * Each strong, weak and funds group holds layout, color and icon as three consecutive ids,
     * with the groups five apart. The oncabinet groups start at 2131694021, 2131694026 and
     * 2131694031, twenty above the matching onmarket groups.
     */
    public static final int oncabinet_funds_color = 2131694032;

    public static final int oncabinet_funds_icon = 2131694033;

    public static final int oncabinet_funds_layout = 2131694031;

    public static final int oncabinet_funds_listview;

    public static final int oncabinet_funds_title;

    public static final int oncabinet_strong_color = 2131694022;

    public static final int oncabinet_strong_gridview;

    public static final int oncabinet_strong_icon = 2131694023;

    public static final int oncabinet_strong_layout = 2131694021;

    public static final int oncabinet_strong_title;

    public static final int oncabinet_weak_color = 2131694027;

    public static final int oncabinet_weak_gridview;

    public static final int oncabinet_weak_icon = 2131694028;

    public static final int oncabinet_weak_layout = 2131694026;

    public static final int oncabinet_weak_title;

    public static final int one;

    public static final int one_main_one_sub;

    public static final int one_main_three_sub;

    public static final int one_main_two_sub;

    /**
     * The onmarket groups hold strong at 2131694001 to 2131694003, weak at 2131694006 to
     * 2131694008 and funds at 2131694011 to 2131694013, each in the order layout, color, icon.
     */
    public static final int onmarket_funds_color = 2131694012;

    public static final int onmarket_funds_icon = 2131694013;

    public static final int onmarket_funds_layout = 2131694011;

    public static final int onmarket_funds_listview;

    public static final int onmarket_funds_title;

    public static final int onmarket_strong_color = 2131694002;

    public static final int onmarket_strong_gridview;

    public static final int onmarket_strong_icon = 2131694003;

    public static final int onmarket_strong_layout = 2131694001;

    public static final int onmarket_strong_title;

    public static final int onmarket_weak_color = 2131694007;

    public static final int onmarket_weak_gridview;

    public static final int onmarket_weak_icon = 2131694008;

    public static final int onmarket_weak_layout = 2131694006;

    public static final int onmarket_weak_title;

    /**
     * optionName, optionName1 and optionName2 are consecutive (2131694234 to 2131694236) and sit
     * just below name01 at 2131694243, apart from the optionName0N family that starts at
     * 2131694244.
     */
    public static final int optionName = 2131694234;

    public static final int optionName01 = 2131694244;

    public static final int optionName02 = 2131694256;

    public static final int optionName03 = 2131694268;

    public static final int optionName04 = 2131694280;

    public static final int optionName05 = 2131694292;

    public static final int optionName06 = 2131694304;

    public static final int optionName07 = 2131694316;

    public static final int optionName08 = 2131694328;

    public static final int optionName09 = 2131694340;

    public static final int optionName1 = 2131694235;

    public static final int optionName10 = 2131694351;

    public static final int optionName11 = 2131694362;

    public static final int optionName12 = 2131694373;

    public static final int optionName2 = 2131694236;

    public static final int option_content;

    public static final int option_listview;

    public static final int option_t_frame_call;

    public static final int option_t_frame_call_put_layout;

    public static final int option_t_frame_change_month_btn;

    public static final int option_t_frame_column_left_title;

    public static final int option_t_frame_column_main_title;

    public static final int option_t_frame_column_middle_title;

    public static final int option_t_frame_column_right_title;

    public static final int option_t_frame_dvprice;

    public static final int option_t_frame_expanablelistview;

    public static final int option_t_frame_horizental_dn_btn;

    public static final int option_t_frame_horizental_rotate_btn;

    public static final int option_t_frame_horizental_sub_title;

    public static final int option_t_frame_horizental_sub_title_main_layout;

    public static final int option_t_frame_horizental_up_btn;

    public static final int option_t_frame_put;

    public static final int option_t_frame_title_price;

    public static final int option_t_frame_title_price_val;

    public static final int option_t_frame_title_price_val_under_line;

    public static final int option_t_frame_title_time;

    public static final int option_t_frame_title_time_layout;

    public static final int option_t_frame_title_time_val;

    public static final int option_t_frame_title_time_val_under_line;

    public static final int option_t_frame_up_dn_price_val;

    public static final int option_t_frame_up_dn_price_val_under_line;

    public static final int option_t_frame_vertical_rotate_btn;

    public static final int option_t_frame_vertical_sub_title;

    public static final int option_t_frame_vertical_sub_title_main_layout;

    public static final int option_t_header_group;

    public static final int option_t_header_group2;

    public static final int options_listview;

    public static final int order_layout_title = 2131689938;

    public static final int osf_section = 2131692645;

    public static final int otherGridView;

    public static final int other_app_insidetitle;

    public static final int other_app_layout = 2131690402;

    public static final int other_app_txt = 2131690403;

    public static final int other_price_layout;

    public static final int outside_more_progressBar1 = 2131693115;

    public static final int outside_more_refresh = 2131693114;

    public static final int outside_more_row = 2131693111;

    public static final int outside_more_updatetime = 2131693112;

    public static final int overday_already_outitem;

    public static final int packed = 2131689512;

    public static final int page_countA_txt;

    public static final int page_countB_txt = 2131694546;

    public static final int page_countC_txt;

}
