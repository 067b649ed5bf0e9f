package com.drateto.function;

// Resource ids of the app's views.
public final class ViewIds {
    /**
     * Fields are sorted by name in code-point order, not by id: uppercase sorts before underscore,
     * and underscore before lowercase. So txt10 follows txt1, titleLayout precedes title_0, and
     * valBuy follows val9. New entries keep that order.
     */
    public static final int text_tab_addr;
    public static final int text_tab_bar_age;
    public static final int text_tab_birthday;
    public static final int text_tab_creationdate;
    /**
     * Only fields with an initializer are constant expressions. They can serve as switch case
     * labels, and javac copies their values into every class that reads them. After changing one
     * here, recompile all users, or they keep the old id.
     */
    public static final int text_tab_mail = 2131692248;
    public static final int text_tab_mobile;
    public static final int text_tab_nickname;
    public static final int text_tab_qq;
    public static final int text_tab_sex;
    public static final int text_tab_weibo;
    public static final int text_the_page;
    public static final int text_title;
    public static final int text_top_date;
    public static final int text_top_tab;
    public static final int text_top_title;
    public static final int text_topic_bar = 2131692367;
    public static final int text_total;
    public static final int text_tottal_page;
    public static final int text_trans;
    public static final int text_trans_page;
    public static final int text_type;
    public static final int text_value;
    /**
     * text_view_sub (2131694670), text_view_sub_0, text_view_sub_1, text_view_0, text_view_0_0,
     * text_view_0_tts_indicator, text_view_0_icon and text_view_1_icon (2131694677) are
     * consecutive in that order. under_0 at 2131694669 sits just before them. This id order
     * differs from the name order in this file.
     */
    public static final int text_view_0 = 2131694673;
    public static final int text_view_0_0 = 2131694674;
    public static final int text_view_0_icon = 2131694676;
    public static final int text_view_0_tts_indicator = 2131694675;
    public static final int text_view_1_icon = 2131694677;
    public static final int text_view_sub = 2131694670;
    public static final int text_view_sub_0 = 2131694671;
    public static final int text_view_sub_1 = 2131694672;
    public static final int text_warrant_name = 2131690313;
    public static final int text_weibo;
    public static final int text_year_title;
    /**
     * textinput_counter 2131689501, textinput_error 502, transition_current_scene 503,
     * transition_scene_layoutid_cache 504, txt_change 505, txt_price 506, up 507 and
     * view_offset_helper 508 form one consecutive run across unrelated names.
     */
    public static final int textinput_counter = 2131689501;
    public static final int textinput_error = 2131689502;
    public static final int textview_item;
    public static final int the_all;
    public static final int the_cash;
    public static final int the_income;
    public static final int the_month;
    public static final int the_soundplay_layout = 2131694230;
    public static final int the_year;
    /**
     * The theme ids run 2131690340 to 2131690348 with two gaps. theme_color_layout 340 and
     * title_theme_color 341 come first. theme_balck_icon 344, theme_divide 345, whiteTheme_layout
     * 346, white_theme_txt 347 and theme_white_icon 348 follow.
     */
    public static final int theme_balck_icon = 2131690344;
    public static final int theme_color_insidetitle;
    public static final int theme_color_layout = 2131690340;
    public static final int theme_divide = 2131690345;
    public static final int theme_each_layout;
    public static final int theme_each_txt;
    public static final int theme_white_icon = 2131690348;
    public static final int third_colum;
    public static final int third_layout;
    public static final int third_title;
    public static final int three;
    public static final int tick_column;
    public static final int time = 2131693140;
    public static final int timeBar = 2131692057;
    public static final int tips_left;
    public static final int tips_right = 2131693820;
    public static final int tips_text;
    public static final int title;
    public static final int title1;
    public static final int title2;
    public static final int titleDividerNoCustom = 2131689616;
    public static final int titleLayout;
    public static final int title_0;
    public static final int title_1;
    /**
     * title_2 2131690896 and title_3 2131690897 are adjacent. view_left 889, view_right 891 and
     * view_title 893 sit just below them, two apart.
     */
    public static final int title_2 = 2131690896;
    public static final int title_3 = 2131690897;
    public static final int title_age_old;
    /**
     * trade_function 2131690309, title_text 2131690310, title_button_buy 2131690311,
     * title_button_sell 2131690312 and text_warrant_name 2131690313 form one consecutive run.
     */
    public static final int title_button_buy = 2131690311;
    public static final int title_button_sell = 2131690312;
    /**
     * title_left 2131690090, title_center 2131690091 and title_right 2131690092 are consecutive in
     * left, center, right order. In this file they appear as center, left, right.
     */
    public static final int title_center = 2131690091;
    public static final int title_column;
    public static final int title_column_code;
    public static final int title_column_data;
    public static final int title_column_description;
    public static final int title_column_description_arrow;
    public static final int title_column_description_layout;
    public static final int title_column_layout = 2131691396;
    public static final int title_column_name;
    public static final int title_column_name1;
    public static final int title_column_name2;
    public static final int title_column_name_arrow;
    public static final int title_column_name_layout;
    public static final int title_column_nowprice;
    public static final int title_column_other_price;
    public static final int title_column_selfchoose;
    public static final int title_date;
    public static final int title_image;
    public static final int title_layout;
    public static final int title_layout_data;
    public static final int title_left = 2131690090;
    public static final int title_name;
    public static final int title_one;
    public static final int title_price_screen = 2131690351;
    public static final int title_price_update = 2131690374;
    public static final int title_right = 2131690092;
    public static final int title_root;
    public static final int title_source;
    /**
     * title_stock_name 2131689934 and title_stock_time 2131689935 are adjacent.
     */
    public static final int title_stock_name = 2131689934;
    public static final int title_stock_time = 2131689935;
    public static final int title_template = 2131689614;
    public static final int title_text = 2131690310;
    public static final int title_theme_color = 2131690341;
    public static final int title_topic;
    public static final int title_two;
    public static final int title_type;
    public static final int title_update;
    public static final int titlemethod = 2131692445;
    public static final int today_productdata;
    /**
     * today_productname 2131690426, today_productprice 427, today_productupdn 428 and
     * today_productrange 429 are consecutive. updn precedes range by id but follows it by name.
     */
    public static final int today_productname = 2131690426;
    public static final int today_productprice = 2131690427;
    public static final int today_productrange = 2131690429;
    public static final int today_productupdn = 2131690428;
    public static final int todaytrend_rowlayout;
    public static final int top;
    /**
     * topLefttouchLayout 2131693108, topaddgroupLayout 2131693109 and toprefreshLayout 2131693110
     * are consecutive. top_the_add_stocklayout is 2131694108, exactly 1000 higher, and is not part
     * of this run.
     */
    public static final int topLefttouchLayout = 2131693108;
    public static final int topLine = 2131692314;
    /**
     * topPanel 2131689613 and title_template 2131689614 are adjacent. titleDividerNoCustom at
     * 2131689616 sits one id past them.
     */
    public static final int topPanel = 2131689613;
    public static final int top_conditition_layout;
    public static final int top_conditition_textview;
    public static final int top_frame_layout = 2131691178;
    public static final int top_header_ll = 2131691167;
    public static final int top_stkitem_info_layout = 2131694514;
    public static final int top_the_add_stocklayout = 2131694108;
    public static final int top_title = 2131693099;
    public static final int topaddgroupLayout = 2131693109;
    public static final int topcontent_detail_layout = 2131690474;
    public static final int topic_column_layout = 2131692301;
    public static final int topic_date;
    public static final int topic_guba_tab;
    public static final int topic_image;
    public static final int topic_name;
    public static final int topic_source;
    public static final int toprefreshLayout = 2131693110;
    public static final int totalTitle;
    public static final int totalVol;
    public static final int total_hold;
    public static final int total_item;
    public static final int total_title;
    public static final int touch_outside = 2131690240;
    public static final int trade_function = 2131690309;
    public static final int trans_arrow;
    public static final int trans_invest_company;
    public static final int trans_report;
    public static final int transaction_detail_title_deal_val_under_line;
    public static final int transaction_detail_title_time_val_under_line;
    public static final int transaction_detail_title_updnl_val_under_line;
    public static final int transition_current_scene = 2131689503;
    public static final int transition_scene_layoutid_cache = 2131689504;
    public static final int transparent_view;
    public static final int trend_analysis_list = 2131692066;
    public static final int trend_layout;
    public static final int trendtabC;
    public static final int trendtabL;
    public static final int trendtabR;
    public static final int tv_Center_forComplex_layout;
    public static final int tv_Center_layout;
    public static final int tv_Left_layout;
    public static final int tv_Right_forComplex_layout;
    public static final int tv_Right_layout;
    public static final int tv_average_txt;
    public static final int tv_average_value;
    public static final int tv_back_button;
    public static final int tv_bottom_view;
    public static final int tv_button0;
    public static final int tv_button1;
    public static final int tv_button2;
    public static final int tv_button3;
    public static final int tv_button4;
    public static final int tv_button5;
    public static final int tv_button6;
    public static final int tv_button7;
    public static final int tv_button8;
    public static final int tv_button9;
    public static final int tv_button_confirm;
    public static final int tv_button_delete;
    public static final int tv_buy_count;
    public static final int tv_buy_count_layout;
    public static final int tv_buy_price;
    public static final int tv_buy_txt;
    public static final int tv_buy_txt_layout;
    public static final int tv_close_layout;
    public static final int tv_compitem_code;
    public static final int tv_compitem_name;
    public static final int tv_compitem_time;
    public static final int tv_confirm_edittext;
    public static final int tv_confirm_layout;
    public static final int tv_deal;
    public static final int tv_deal_title;
    public static final int tv_finance_listview;
    public static final int tv_fulllayout;
    public static final int tv_high_layout;
    public static final int tv_highest_txt;
    public static final int tv_highest_value;
    public static final int tv_inner_txt;
    public static final int tv_inner_value;
    public static final int tv_inter_view_kbar;
    public static final int tv_item_code;
    public static final int tv_item_count;
    public static final int tv_item_name;
    public static final int tv_item_time;
    /**
     * The four keyboard rows are 4 apart. row1 is 2131694586, and each later row adds 4, so row3 =
     * 2131694586 + 8 = 2131694594 and row4 = 2131694598.
     */
    public static final int tv_keyBoard_row1 = 2131694586;
    public static final int tv_keyBoard_row2 = 2131694590;
    public static final int tv_keyBoard_row3 = 2131694594;
    public static final int tv_keyBoard_row4 = 2131694598;
    public static final int tv_left_downpart;
    public static final int tv_left_uppart;
    public static final int tv_logo;
    public static final int tv_low_layout;
    public static final int tv_lowest_txt;
    public static final int tv_lowest_value;
    public static final int tv_news_listview;
    public static final int tv_open_layout;
    public static final int tv_open_txt;
    public static final int tv_open_value;
    public static final int tv_outer_txt;
    public static final int tv_outer_value;
    public static final int tv_quotePrice;
    public static final int tv_quotePrice_under_line;
    public static final int tv_range;
    public static final int tv_range_txt;
    public static final int tv_range_value;
    public static final int tv_right_downpart;
    public static final int tv_right_uppart;
    public static final int tv_sell_count;
    public static final int tv_sell_count_layout;
    public static final int tv_sell_price;
    public static final int tv_sell_txt;
    public static final int tv_sell_txt_layout;
    public static final int tv_simple_txt;
    public static final int tv_simple_value;
    public static final int tv_time;
    public static final int tv_time_layout;
    public static final int tv_time_title;
    public static final int tv_title = 2131689722;
    public static final int tv_top_info_layout;
    public static final int tv_total_txt;
    public static final int tv_total_value;
    public static final int tv_upDnPrice;
    public static final int tv_updn;
    public static final int tv_whatsnews;
    public static final int tv_yesterday_txt;
    public static final int tv_yesterday_value;
    public static final int twelve_month_title_layout;
    public static final int two;
    /**
     * twstock_layout 2131690362, twstock_txt, twstock_imageicon, twstock_close_imageicon and
     * twstock_divide 2131690366 are consecutive in that order.
     */
    public static final int twstock_close_imageicon = 2131690365;
    public static final int twstock_divide = 2131690366;
    /**
     * For the first product, name, price, updn and percent are 2131693996 to 2131693999 in that
     * order. The second product repeats the same order 20 higher, at 2131694016 to 2131694019.
     * percent is the highest id although it sorts first by name.
     */
    public static final int twstock_first_product_name = 2131693996;
    public static final int twstock_first_product_percent = 2131693999;
    public static final int twstock_first_product_price = 2131693997;
    public static final int twstock_first_product_updn = 2131693998;
    public static final int twstock_imageicon = 2131690364;
    public static final int twstock_layout = 2131690362;
    public static final int twstock_second_product_name = 2131694016;
    public static final int twstock_second_product_percent = 2131694019;
    public static final int twstock_second_product_price = 2131694017;
    public static final int twstock_second_product_updn = 2131694018;
    public static final int twstock_txt = 2131690363;
    /**
     * txt1 to txt15 and val1 to val15 interleave on consecutive ids. txtN is 2131691279 + 2 × (N −
     * 1), and valN is txtN + 1. For example, txt15 is 2131691279 + 28 = 2131691307 and val15 is
     * 2131691308.
     */
    public static final int txt1 = 2131691279;
    public static final int txt10 = 2131691297;
    public static final int txt11 = 2131691299;
    public static final int txt12 = 2131691301;
    public static final int txt13 = 2131691303;
    public static final int txt14 = 2131691305;
    public static final int txt15 = 2131691307;
    public static final int txt2 = 2131691281;
    public static final int txt3 = 2131691283;
    public static final int txt4 = 2131691285;
    public static final int txt5 = 2131691287;
    public static final int txt6 = 2131691289;
    public static final int txt7 = 2131691291;
    public static final int txt8 = 2131691293;
    public static final int txt9 = 2131691295;
    /**
     * Each txt label id here is directly followed by its val id: txtBuy 2131692620 and valBuy
     * 2131692621, then txtSell 2131692622 and valSell 2131692623, then txtStartDay 2131692624 and
     * valStartDay 2131692625.
     */
    public static final int txtBuy = 2131692620;
    public static final int txtLeft = 2131692614;
    /**
     * txtOption 2131692530, txtPrice 531 and txtStatus 532 are consecutive. txtOrder 534, txtVol
     * 535, valName 536 and valValue 537 follow after a one-id gap.
     */
    public static final int txtOption = 2131692530;
    public static final int txtOrder = 2131692534;
    public static final int txtPercent = 2131692616;
    public static final int txtPrice = 2131692531;
    public static final int txtRight = 2131692617;
    public static final int txtSell = 2131692622;
    public static final int txtStartDay = 2131692624;
    public static final int txtStatus = 2131692532;
    public static final int txtTitle = 2131691326;
    public static final int txtVol = 2131692535;
    public static final int txt_change = 2131689505;
    public static final int txt_close;
    public static final int txt_close_fraction;
    public static final int txt_error;
    public static final int txt_header;
    public static final int txt_hi;
    public static final int txt_hi_fraction;
    public static final int txt_low;
    public static final int txt_low_fraction;
    public static final int txt_name;
    public static final int txt_name2_1;
    public static final int txt_name2_2;
    public static final int txt_open;
    public static final int txt_open_fraction;
    public static final int txt_param_name;
    public static final int txt_preferred;
    public static final int txt_price = 2131689506;
    public static final int txt_stocks;
    public static final int txt_time;
    public static final int txt_total;
    public static final int txt_vol;
    public static final int type_content = 2131693874;
    public static final int type_contentv3;
    public static final int type_divide_under_line = 2131693877;
    public static final int type_function = 2131693896;
    public static final int type_function_content = 2131693901;
    /**
     * type_content 2131693874, type_horizontalScrollView1 875, type_scrollview_layout 876 and
     * type_divide_under_line 877 are consecutive in that order.
     */
    public static final int type_horizontalScrollView1 = 2131693875;
    public static final int type_listview;
    public static final int type_quote_v3_header_group = 2131691647;
    public static final int type_quote_v3_header_group2 = 2131691648;
    public static final int type_quote_v3_listview = 2131691649;
    public static final int type_scrollview_layout = 2131693876;
    public static final int type_top_empty;
    public static final int type_top_left_text;
    public static final int type_top_right_text;
    public static final int type_top_title_layout;
    public static final int uid = 2131690186;
    public static final int uid_label = 2131690185;
    public static final int underAllView;
    /**
     * under_0 is 2131694669, one below text_view_sub at 2131694670.
     */
    public static final int under_0 = 2131694669;
    public static final int under_layout;
    public static final int underline;
    public static final int unrealize_viewpager = 2131694463;
    public static final int up = 2131689507;
    public static final int upAllView;
    public static final int upDn;
    public static final int upDnPrice;
    public static final int upDnlayout;
    public static final int upTxt;
    public static final int up_detail_layout = 2131690540;
    public static final int up_down_value;
    public static final int up_layout;
    public static final int up_title;
    public static final int up_trend_listview;
    public static final int up_trend_top_title_layout;
    public static final int up_update_time;
    public static final int up_update_time_layout;
    public static final int up_update_time_value;
    public static final int update_time;
    public static final int updatetime = 2131694228;
    public static final int updn_img;
    public static final int updn_layout;
    public static final int updn_percent_txt;
    public static final int updn_price_txt;
    public static final int upmove_text;
    public static final int upper_ll = 2131693822;
    public static final int upper_relativelayout = 2131692717;
    public static final int upper_search_layout;
    public static final int us_section;
    public static final int userGridView;
    public static final int user_icon_image;
    public static final int user_img;
    public static final int vPager = 2131691506;
    /**
     * Each valN equals txtN plus 1, as in val1 = 2131691280 after txt1 = 2131691279. The name
     * order here (val1, val10, val11, …) hides that run, so read the pairing from the values.
     */
    public static final int val1 = 2131691280;
    public static final int val10 = 2131691298;
    public static final int val11 = 2131691300;
    public static final int val12 = 2131691302;
    public static final int val13 = 2131691304;
    public static final int val14 = 2131691306;
    public static final int val15 = 2131691308;
    public static final int val2 = 2131691282;
    public static final int val3 = 2131691284;
    public static final int val4 = 2131691286;
    public static final int val5 = 2131691288;
    public static final int val6 = 2131691290;
    public static final int val7 = 2131691292;
    public static final int val8 = 2131691294;
    public static final int val9 = 2131691296;
    public static final int valBuy = 2131692621;
    /**
     * valDeal 2131692611, valSymbol 612, valUpDnPrice 613, txtLeft 614, valRange 615, txtPercent
     * 616 and txtRight 617 are consecutive, so txt and val names mix within this run.
     */
    public static final int valDeal = 2131692611;
    public static final int valName = 2131692536;
    public static final int valRange = 2131692615;
    public static final int valSell = 2131692623;
    public static final int valStartDay = 2131692625;
    public static final int valSymbol = 2131692612;
    public static final int valUpDnPrice = 2131692613;
    public static final int valValue = 2131692537;
    public static final int valVol = 2131692626;
    /**
     * The steps between value1 and value18 are not uniform. Gaps of 2 and 3 mix, as in value3
     * 2131689996 to value4 2131689999 (3) and value4 to value5 2131690001 (2). So value ids cannot
     * be computed from value1 by a fixed offset.
     */
    public static final int value1 = 2131689992;
    public static final int value10 = 2131690013;
    public static final int value11 = 2131690015;
    public static final int value12 = 2131690017;
    public static final int value13 = 2131690020;
    public static final int value14 = 2131690022;
    public static final int value15 = 2131690024;
    public static final int value16 = 2131690027;
    public static final int value17 = 2131690029;
    public static final int value18 = 2131690031;
    public static final int value2 = 2131689994;
    public static final int value3 = 2131689996;
    public static final int value4 = 2131689999;
    public static final int value5 = 2131690001;
    public static final int value6 = 2131690003;
    public static final int value7 = 2131690006;
    public static final int value8 = 2131690008;
    public static final int value9 = 2131690010;
    public static final int version_code;
    public static final int version_download_divide = 2131690407;
    public static final int vertical = 2131689570;
    public static final int vibrate_checkbox;
    public static final int video_platform_live = 2131692092;
    public static final int video_platform_view = 2131692091;
    public static final int view_arrow;
    public static final int view_before_match;
    public static final int view_best_five_frame = 2131691220;
    public static final int view_column = 2131692867;
    public static final int view_data = 2131690878;
    public static final int view_deline = 2131692284;
    public static final int view_divide = 2131692848;
    public static final int view_inoutbar;
    public static final int view_kbar;
    public static final int view_left = 2131690889;
    public static final int view_line = 2131691766;
    public static final int view_line_title;
    public static final int view_main;
    public static final int view_name;
    public static final int view_not_support;
    public static final int view_offset_helper = 2131689508;
    public static final int view_price;
    public static final int view_quote_price = 2131691765;
    public static final int view_range;
    public static final int view_right = 2131690891;
    public static final int view_root;
    public static final int view_stock_context = 2131691820;
    public static final int view_stock_info;
    public static final int view_title = 2131690893;
    public static final int view_transaction_detail_title;
    public static final int view_updn_price;
    public static final int view_window = 2131691767;
    public static final int viewpager;
    public static final int viewpager1;
    public static final int viewpager2;
    public static final int viewpager3;
    public static final int viewpager4;
    public static final int viewpagerCenter2;
    public static final int viewpagerCenter_self;
    public static final int viewpagerTop;
    public static final int viewpager_down = 2131691769;
    public static final int viewpager_list;
    /**
     * viewpager_up 2131691768 directly follows view_window 2131691767 and precedes viewpager_down
     * 2131691769. view_quote_price 2131691765 and view_line 2131691766 come just before them.
     */
    public static final int viewpager_up = 2131691768;
    public static final int visible = 2131694710;
    public static final int vocal;
    public static final int voice;
    /**
     * voice_open 2131694223 is one below voice_off 2131694224, the reverse of their name order.
     */
    public static final int voice_off = 2131694224;
    public static final int voice_open = 2131694223;
    public static final int volumeProgressBar;
    public static final int warrant_calculator_button_submit;
    public static final int warrant_calculator_input_edit1;
    public static final int warrant_calculator_input_edit2;
    public static final int warrant_calculator_input_edit3;
    public static final int warrant_calculator_input_edit4;
    public static final int warrant_calculator_input_edit5;
    public static final int warrant_calculator_input_edit6;
    public static final int warrant_calculator_input_edit7;
    public static final int warrant_calculator_input_title1;
    public static final int warrant_calculator_input_title2;
    public static final int warrant_calculator_input_title3;
    public static final int warrant_calculator_input_title4;
    public static final int warrant_calculator_input_title5;
    public static final int warrant_calculator_input_title5_subhint;
    public static final int warrant_calculator_input_title6;
    public static final int warrant_calculator_input_title6_subhint;
    public static final int warrant_calculator_input_title7;
    public static final int warrant_calculator_input_title7_image;
    public static final int warrant_calculator_search_button;
    public static final int warrant_calculator_search_title_edit;
    public static final int warrant_calculator_search_title_name;
    public static final int warrant_calculator_search_title_text;
    public static final int warrant_content;
    public static final int warrant_content_layout = 2131692117;
    public static final int warrant_filter_button;
    public static final int warrant_filter_list;
    public static final int warrant_list_expanablelistview;
    public static final int warrant_list_main_title;
    public static final int warrant_list_title_column_data;
    public static final int warrant_list_title_column_name;
    public static final int warrant_listview;
    public static final int warrants_listview;
    public static final int webView;
    public static final int webViewLayout;
    public static final int web_after_down_buttons = 2131694697;
    public static final int web_after_header = 2131694696;
    public static final int web_after_webview_layout;
    public static final int web_scroll_bar_img;
    public static final int web_scrollview_bar_layout;
    public static final int webview_img;
    public static final int webview_layout;
    public static final int webview_stage3_layout;
    public static final int weight;
    public static final int whiteTheme_layout = 2131690346;
    public static final int white_theme_txt = 2131690347;
    public static final int wide = 2131689586;
    public static final int widget_update_configtxt = 2131690382;
    /**
     * widget_update_layout 2131690379, widget_update_txt 380, widget_update_sec 381 and
     * widget_update_configtxt 382 are consecutive in that order.
     */
    public static final int widget_update_layout = 2131690379;
    public static final int widget_update_sec = 2131690381;
    public static final int widget_update_txt = 2131690380;
    public static final int would_add_productname;
    public static final int wrap = 2131689511;
    public static final int wrap_content = 2131689538;
    public static final int ws_section;
    /**
     * The footer ids run 2131694700 to 2131694702 in the order content, progressbar,
     * hint_textview. The header ids follow from 2131694703 to 2131694708 in the order content,
     * text, hint_textview, time, arrow, progressbar. In both groups the progressbar id is not the
     * name-order neighbour of content.
     */
    public static final int xlistview_footer_content = 2131694700;
    public static final int xlistview_footer_hint_textview = 2131694702;
    public static final int xlistview_footer_progressbar = 2131694701;
    public static final int xlistview_header_arrow = 2131694707;
    public static final int xlistview_header_content = 2131694703;
    public static final int xlistview_header_hint_textview = 2131694705;
    public static final int xlistview_header_progressbar = 2131694708;
    public static final int xlistview_header_text = 2131694704;
    public static final int xlistview_header_time = 2131694706;
    public static final int year_item;
    public static final int year_layout;
    public static final int year_title_1;
    public static final int year_title_2;
    public static final int year_title_3;
    public static final int year_title_4;
    public static final int yes_for_exit_app;
    public static final int zoom_button_stage3_layout;
    public static final int zoom_change_button_layout;
    public static final int zoom_in;
    public static final int zoom_out;
}
