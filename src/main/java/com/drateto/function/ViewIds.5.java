package com.drateto.function;

// View identifier constants.
public final class ViewIds {
    /**
     * Fields are listed alphabetically by name, not by value, so neighbouring lines say nothing
     * about neighbouring IDs. Each initialized field is a compile-time constant that the compiler
     * copies into every class that reads it. Changing a value here therefore reaches
     * already-compiled callers only once they are rebuilt as well.
     */
    public static final int page_count_layout = 2131694544;
    /**
     * A blank final like this one is not a constant expression, so it can never serve as a switch
     * case label. Each read of it goes through the field at run time. The language requires it to
     * be assigned exactly once during class initialization. The same applies to every field here
     * without an initializer.
     */
    public static final int page_down_btn;
    /**
     * The page controls rise as page_up_layout 2131694542, page_count_layout 544 and
     * page_down_layout 548. The gaps between them are uneven, so none of the three can be derived
     * from another.
     */
    public static final int page_down_layout = 2131694548;
    public static final int page_indicators = 2131692415;
    public static final int page_up_btn;
    public static final int page_up_layout = 2131694542;
    public static final int paged_view = 2131690908;
    public static final int panel;
    public static final int panel_data_bar;
    public static final int panel_data_box;
    public static final int panel_setup_bar;
    public static final int parallax = 2131689562;
    public static final int param_data;
    public static final int param_index;
    public static final int parent = 2131689509;
    public static final int parentPanel = 2131689604;
    public static final int patentView;
    public static final int personal_message_cancel;
    public static final int personal_message_delete_all;
    public static final int personal_message_delete_ok;
    public static final int personal_message_edit_bar;
    public static final int personal_message_listview;
    /**
     * The value order here is phone_notelayout 2131690386, phone_note_txt 387, phone_icon 388,
     * that is, layout, text, icon. recommand_share (2131690395 to 397) and question_report
     * (2131690398 to 400) follow the same layout, text, icon sequence.
     */
    public static final int phone_icon = 2131690388;
    public static final int phone_note_txt = 2131690387;
    public static final int phone_notelayout = 2131690386;
    public static final int phone_progress;
    public static final int picker_layout = 2131690202;
    public static final int pin = 2131689563;
    public static final int pnlTopInfoBar;
    public static final int pnl_chart;
    public static final int pnl_chart_bar_type;
    public static final int pnl_chart_ctrl;
    public static final int pnl_chart_dn;
    public static final int pnl_chart_full;
    public static final int pnl_chart_full_ctrl;
    public static final int pnl_chart_main_value;
    public static final int pnl_chart_main_value_layout;
    public static final int pnl_chart_sub1;
    public static final int pnl_chart_sub1_ctrl;
    public static final int pnl_chart_sub1_value;
    public static final int pnl_chart_sub2;
    public static final int pnl_chart_sub2_ctrl;
    public static final int pnl_chart_sub2_value;
    public static final int pnl_chart_sub3;
    public static final int pnl_chart_sub3_ctrl;
    public static final int pnl_chart_sub3_value;
    public static final int pnl_chart_up;
    public static final int pnl_data_bar_close;
    public static final int pnl_data_bar_hide;
    public static final int pnl_delete = 2131692793;
    public static final int pnl_error;
    public static final int pnl_header;
    public static final int pnl_header_button;
    public static final int pnl_inquiry;
    public static final int pnl_inquiry_findprice;
    public static final int pnl_layer;
    public static final int pnl_layer_list;
    public static final int pnl_layer_preferred;
    public static final int pnl_layout;
    public static final int pnl_name2;
    public static final int pnl_param;
    public static final int pnl_param_head;
    public static final int pnl_param_value;
    public static final int pnl_params;
    public static final int pnl_popup_content;
    public static final int pnl_popup_content_full;
    public static final int pnl_popup_window;
    public static final int pnl_refresh;
    public static final int pnl_revert;
    public static final int pnl_rotate;
    public static final int pnl_setup;
    public static final int pnl_setup_setting;
    public static final int pnl_space;
    public static final int pnl_stock;
    public static final int pnl_time;
    public static final int pnl_time_scale;
    public static final int pnl_time_scale_ctrl;
    public static final int pnl_top;
    public static final int pnl_zoom;
    public static final int point_event_layout;
    public static final int popupView;
    public static final int popupwindow_productname;
    public static final int positiveButton = 2131692879;
    public static final int post_layout;
    public static final int pre_content_page;
    public static final int pressureLinePrice;
    public static final int pressureLineTitle;
    public static final int pressureLineVolume;
    public static final int prgPercent = 2131692533;
    /**
     * The unnumbered quote row interleaves its views. The values are price_arrow 2131694215, price
     * 216, price_change_line_01 217, price_change 218, price_change_line_02 219,
     * price_change_percent 220 and price_change_line_03 221. Each short number is the last three
     * digits after 2131694.
     */
    public static final int price = 2131694216;
    /**
     * The numbered rows do not have an even stride. price01 2131694247 to price09 2131694343 step
     * by 12, but price10 2131694354 steps by only 11, and price11 and price12 continue at 11.
     * Computing price01 + 12 * (n - 1) for n = 10 gives 2131694355, which is
     * price_change_line10_01 and not price10. Row lookups therefore need the named fields, for
     * example in an array, rather than arithmetic.
     */
    public static final int price01 = 2131694247;
    public static final int price02 = 2131694259;
    public static final int price03 = 2131694271;
    public static final int price04 = 2131694283;
    public static final int price05 = 2131694295;
    public static final int price06 = 2131694307;
    public static final int price07 = 2131694319;
    public static final int price08 = 2131694331;
    public static final int price09 = 2131694343;
    public static final int price10 = 2131694354;
    public static final int price11 = 2131694365;
    public static final int price12 = 2131694376;
    public static final int price_arrow = 2131694215;
    /**
     * The distance from arrow to price is not fixed either. It is 5 for rows 01 to 09 (2131694242
     * to 2131694247) and 4 for rows 10 to 12 (2131694350 to 2131694354). An offset that is right
     * for the first nine rows picks the wrong view from row 10 on.
     */
    public static final int price_arrow01 = 2131694242;
    public static final int price_arrow02 = 2131694254;
    public static final int price_arrow03 = 2131694266;
    public static final int price_arrow04 = 2131694278;
    public static final int price_arrow05 = 2131694290;
    public static final int price_arrow06 = 2131694302;
    public static final int price_arrow07 = 2131694314;
    public static final int price_arrow08 = 2131694326;
    public static final int price_arrow09 = 2131694338;
    public static final int price_arrow10 = 2131694350;
    public static final int price_arrow11 = 2131694361;
    public static final int price_arrow12 = 2131694372;
    public static final int price_change = 2131694218;
    /**
     * Each price_changeNN is exactly 2 above priceNN in every row, including the shorter rows from
     * 10 on. For example, price_change10 2131694356 is price10 2131694354 plus 2.
     */
    public static final int price_change01 = 2131694249;
    public static final int price_change02 = 2131694261;
    public static final int price_change03 = 2131694273;
    public static final int price_change04 = 2131694285;
    public static final int price_change05 = 2131694297;
    public static final int price_change06 = 2131694309;
    public static final int price_change07 = 2131694321;
    public static final int price_change08 = 2131694333;
    public static final int price_change09 = 2131694345;
    public static final int price_change10 = 2131694356;
    public static final int price_change11 = 2131694367;
    public static final int price_change12 = 2131694378;
    /**
     * price_change_line01, 02 and 03 are consecutive (2131694225 to 2131694227). They form their
     * own series and are not the first members of price_change_line01_01 and the rest. Rows 04 to
     * 12 appear here only in the _01 to _03 form.
     */
    public static final int price_change_line01 = 2131694225;
    /**
     * Within a numbered row the three line IDs step by 2 and sit between the text views. For row
     * 01 that gives line01_01 2131694248, price_change01 249, line01_02 250,
     * price_change_percent01 251 and line01_03 252.
     */
    public static final int price_change_line01_01 = 2131694248;
    public static final int price_change_line01_02 = 2131694250;
    public static final int price_change_line01_03 = 2131694252;
    public static final int price_change_line02 = 2131694226;
    public static final int price_change_line02_01 = 2131694260;
    public static final int price_change_line02_02 = 2131694262;
    public static final int price_change_line02_03 = 2131694264;
    public static final int price_change_line03 = 2131694227;
    public static final int price_change_line03_01 = 2131694272;
    public static final int price_change_line03_02 = 2131694274;
    public static final int price_change_line03_03 = 2131694276;
    public static final int price_change_line04_01 = 2131694284;
    public static final int price_change_line04_02 = 2131694286;
    public static final int price_change_line04_03 = 2131694288;
    public static final int price_change_line05_01 = 2131694296;
    public static final int price_change_line05_02 = 2131694298;
    public static final int price_change_line05_03 = 2131694300;
    public static final int price_change_line06_01 = 2131694308;
    public static final int price_change_line06_02 = 2131694310;
    public static final int price_change_line06_03 = 2131694312;
    public static final int price_change_line07_01 = 2131694320;
    public static final int price_change_line07_02 = 2131694322;
    public static final int price_change_line07_03 = 2131694324;
    public static final int price_change_line08_01 = 2131694332;
    public static final int price_change_line08_02 = 2131694334;
    public static final int price_change_line08_03 = 2131694336;
    public static final int price_change_line09_01 = 2131694344;
    public static final int price_change_line09_02 = 2131694346;
    public static final int price_change_line09_03 = 2131694348;
    public static final int price_change_line10_01 = 2131694355;
    public static final int price_change_line10_02 = 2131694357;
    public static final int price_change_line10_03 = 2131694359;
    public static final int price_change_line11_01 = 2131694366;
    public static final int price_change_line11_02 = 2131694368;
    public static final int price_change_line11_03 = 2131694370;
    public static final int price_change_line12_01 = 2131694377;
    public static final int price_change_line12_02 = 2131694379;
    public static final int price_change_line12_03 = 2131694381;
    /**
     * price_change_line_01 to _03 take 2131694217, 2131694219 and 2131694221. They belong to the
     * unnumbered quote row. A single underscore is all that separates them from
     * price_change_line01 (2131694225), so a typo in the name silently selects a different view.
     */
    public static final int price_change_line_01 = 2131694217;
    public static final int price_change_line_02 = 2131694219;
    public static final int price_change_line_03 = 2131694221;
    /**
     * Each price_change_percentNN is exactly 4 above priceNN. For example, price_change_percent01
     * 2131694251 is price01 2131694247 plus 4, and price_change_percent10 2131694358 is price10
     * 2131694354 plus 4.
     */
    public static final int price_change_percent = 2131694220;
    public static final int price_change_percent01 = 2131694251;
    public static final int price_change_percent02 = 2131694263;
    public static final int price_change_percent03 = 2131694275;
    public static final int price_change_percent04 = 2131694287;
    public static final int price_change_percent05 = 2131694299;
    public static final int price_change_percent06 = 2131694311;
    public static final int price_change_percent07 = 2131694323;
    public static final int price_change_percent08 = 2131694335;
    public static final int price_change_percent09 = 2131694347;
    public static final int price_change_percent10 = 2131694358;
    public static final int price_change_percent11 = 2131694369;
    public static final int price_change_percent12 = 2131694380;
    public static final int price_divide = 2131690356;
    public static final int price_edittext = 2131691438;
    public static final int price_expandlist;
    public static final int price_listview;
    public static final int price_refreshline;
    public static final int price_screen_insidetitle;
    public static final int price_screen_layout = 2131690350;
    public static final int price_title;
    public static final int price_update_insidetitle;
    public static final int price_update_layout = 2131690373;
    public static final int product_deal;
    public static final int product_edittext = 2131691433;
    public static final int product_information_layout = 2131694550;
    public static final int product_name;
    public static final int product_range;
    public static final int product_search = 2131691435;
    public static final int product_show = 2131691434;
    public static final int product_sinmple;
    public static final int product_status_img;
    public static final int product_title;
    public static final int product_updown;
    public static final int profit_rate_layout;
    public static final int progress;
    public static final int progress1;
    public static final int progressBar1 = 2131693107;
    public static final int progressBarLayout;
    public static final int progressDialog = 2131690111;
    public static final int progressTitle;
    public static final int progress_bar;
    public static final int progress_bar_layout;
    public static final int progress_circular = 2131689494;
    public static final int progress_horizontal = 2131689495;
    public static final int progressbar;
    public static final int provider = 2131690236;
    public static final int provider_name = 2131690237;
    public static final int psc_extend_ip;
    public static final int psc_extend_ip_port;
    public static final int psc_extend_ip_section;
    public static final int pull_to_refresh_head = 2131694035;
    public static final int push_close_imageicon = 2131690355;
    public static final int push_imageicon = 2131690354;
    public static final int pw = 2131690188;
    public static final int pw_label = 2131690187;
    public static final int quarter_item;
    public static final int quarter_layout;
    public static final int question_report_icon = 2131690400;
    public static final int question_report_layout = 2131690398;
    public static final int question_report_txt = 2131690399;
    public static final int quoteLayout;
    public static final int quotePrice;
    public static final int quotePrice_under_line;
    public static final int quoteV3Item;
    public static final int quote_item_view_page = 2131694058;
    public static final int quote_price_left_panel;
    public static final int quote_price_simple_detail_price_view;
    public static final int quote_price_simple_five_price_view;
    public static final int quotes_center_frame;
    public static final int quotes_edit_column_choose;
    public static final int quotes_edit_column_group;
    public static final int quotes_edit_column_notice;
    public static final int quotes_edit_column_product;
    public static final int quotes_edit_column_sort;
    public static final int quotes_edit_column_voice;
    public static final int quotes_edit_name_layout = 2131690542;
    public static final int quotes_edit_title;
    public static final int quotes_up_frame;
    public static final int radiio_group = 2131691635;
    public static final int radio = 2131689620;
    public static final int radio_group_range;
    public static final int radio_main_chart;
    public static final int radio_param_select_kdj1 = 2131694479;
    public static final int radio_param_select_kdj2 = 2131694480;
    public static final int radio_sub_chart;
    public static final int range;
    public static final int rate_item;
    public static final int rate_title;
    public static final int rating_bar_a;
    public static final int rating_bar_b;
    public static final int rating_bar_c;
    public static final int ratio;
    public static final int read_icon = 2131691407;
    public static final int realize_viewpager = 2131694465;
    public static final int really_want_to_exitapp;
    public static final int realtabcontent;
    public static final int recommand_share_icon = 2131690397;
    public static final int recommand_share_layout = 2131690395;
    public static final int recommand_share_txt = 2131690396;
    public static final int record_content;
    public static final int record_function = 2131693897;
    public static final int record_function_content = 2131693902;
    public static final int record_listview;
    public static final int record_title;
    public static final int recovery_default_btn;
    public static final int recycler_view;
    public static final int red_green_layout = 2131692058;
    public static final int refresh = 2131693106;
    public static final int refresh_five;
    public static final int refresh_layout = 2131692446;
    public static final int refresh_norefresh;
    public static final int refresh_ten;
    public static final int refresh_thirty;
    public static final int refresh_title = 2131692812;
    public static final int refresh_twenty;
    public static final int refreshable_view = 2131690907;
    public static final int region_1_drag_grid;
    /**
     * Each region pairs a title with the item layout one above it (2131694387 and 388). The next
     * region starts 3 higher: 390 and 391, 393 and 394, 396 and 397. The region_N_drag_grid fields
     * carry no value here.
     */
    public static final int region_1_item_layout = 2131694388;
    public static final int region_1_title = 2131694387;
    public static final int region_2_drag_grid;
    public static final int region_2_item_layout = 2131694391;
    public static final int region_2_title = 2131694390;
    public static final int region_3_drag_grid;
    public static final int region_3_item_layout = 2131694394;
    public static final int region_3_title = 2131694393;
    public static final int region_4_drag_grid;
    public static final int region_4_item_layout = 2131694397;
    public static final int region_4_title = 2131694396;
    public static final int relative_layout = 2131690900;
    public static final int releative_discuss = 2131692316;
    public static final int releative_post;
    public static final int releative_sort = 2131692322;
    public static final int releative_trans_page = 2131692319;
    public static final int rename_group_hintone;
    public static final int rename_group_hinttwo;
    public static final int renewable_table_layout001 = 2131694083;
    public static final int report_author_img;
    public static final int report_author_name;
    public static final int report_laud;
    public static final int report_reply;
    public static final int reserve_item;
    public static final int resetMobile;
    public static final int rgp_param_value;
    /**
     * rgp_param_value_kdj 2131694478 is one below radio_param_select_kdj1 479 and kdj2 480. The
     * group and its two buttons are adjacent by value even though their declarations are far
     * apart.
     */
    public static final int rgp_param_value_kdj = 2131694478;
    public static final int rgroup1;
    public static final int rgroup2;
    public static final int rgroup3;
    public static final int rgroup4;
    public static final int right;
    public static final int right_bottom_main_layout = 2131691484;
    public static final int right_content;
    public static final int right_data;
    public static final int right_data2;
    public static final int right_data_relativy;
    public static final int right_data_textview;
    public static final int right_diagram;
    public static final int right_diagram_layout;
    public static final int right_divide_line;
    public static final int right_down;
    public static final int right_edit_delete_button;
    public static final int right_head;
    public static final int right_icon = 2131693143;
    public static final int right_layout;
    public static final int right_listview;
    public static final int right_listview_down;
    public static final int right_listview_up;
    public static final int right_name;
    public static final int right_name_title = 2131691657;
    public static final int right_range;
    public static final int right_range_title = 2131691658;
    public static final int right_side = 2131693139;
    public static final int right_status_layout = 2131692744;
    public static final int right_tab_layout;
    public static final int right_tab_main_layout;
    /**
     * The down tabs step by 3 in the order twenty 2131691472, sixty 475, one_twenty 478 and
     * two_fourty 481. The alphabetical listing scrambles that order, because one_twenty is
     * declared first. The matching _layout and _up fields have no value here.
     */
    public static final int right_tab_one_twenty_down = 2131691478;
    public static final int right_tab_one_twenty_layout;
    public static final int right_tab_one_twenty_up;
    public static final int right_tab_sixty_down = 2131691475;
    public static final int right_tab_sixty_layout;
    public static final int right_tab_sixty_up;
    public static final int right_tab_twenty_down = 2131691472;
    public static final int right_tab_twenty_layout;
    public static final int right_tab_twenty_up;
    public static final int right_tab_two_fourty_down = 2131691481;
    public static final int right_tab_two_fourty_layout;
    public static final int right_tab_two_fourty_up;
    public static final int right_three;
    public static final int right_title_layout;
    public static final int right_title_layout_data;
    public static final int right_two;
    public static final int right_up;
    public static final int rl_subscribe = 2131694385;
    public static final int root_menu_common = 2131691322;
    public static final int root_tab;
    /**
     * The rotate_screen IDs form the unbroken range 2131693903 to 2131693907 in the order unlock,
     * lock, left, right, popup. That order differs from the order of declaration.
     */
    public static final int rotate_screen_left = 2131693905;
    public static final int rotate_screen_lock = 2131693904;
    public static final int rotate_screen_popup = 2131693907;
    public static final int rotate_screen_right = 2131693906;
    public static final int rotate_screen_unlock = 2131693903;
    public static final int row1;
    public static final int row2;
    public static final int row3;
    public static final int row4;
    public static final int row5;
    public static final int row6;
    public static final int row_layout;
    public static final int row_refresh;
    public static final int rt_layout;
    public static final int rule_authorize_button;
    public static final int rule_authorize_content_layout;
    public static final int rule_authorize_listview;
    public static final int rule_authorize_title;
    public static final int sample_content1;
    public static final int sample_content2;
    public static final int sample_content3;
    public static final int sample_title;
    public static final int san_hu_up_dn_stock = 2131691650;
    public static final int screen = 2131689534;
    public static final int screen_lightlayout = 2131690352;
    public static final int scroll = 2131689530;
    public static final int scrollContent = 2131691521;
    public static final int scrollIndicatorDown = 2131689610;
    public static final int scrollIndicatorUp = 2131689606;
    public static final int scrollView = 2131689607;
    public static final int scrollView1;
    public static final int scrollView2 = 2131690594;
    public static final int scroll_bar_img;
    public static final int scroll_view;
    public static final int scrollable = 2131689590;
    public static final int scroller = 2131693812;
    public static final int scrollview_bar_layout;
    public static final int scrollview_layout = 2131691391;
    public static final int scroollContainter = 2131692699;
    public static final int scs_tv_header;
    public static final int scs_tv_item_icon;
    public static final int scs_tv_item_name;
    public static final int sdz_quote_price = 2131692870;
    public static final int search = 2131691395;
    public static final int searchLayout;
    public static final int search_badge = 2131689631;
    public static final int search_bar = 2131689630;
    public static final int search_btn;
    public static final int search_button;
    public static final int search_cancel;
    public static final int search_close_btn = 2131689637;
    public static final int search_content = 2131693855;
    public static final int search_contentv3;
    public static final int search_divide_under_line;
    public static final int search_edit;
    public static final int search_edit_frame = 2131689633;
    public static final int search_edit_text = 2131693899;
    public static final int search_edittext;
    public static final int search_func_btn;
    public static final int search_function = 2131693894;
    public static final int search_function_content = 2131693898;
    public static final int search_function_header;
    public static final int search_go_btn = 2131689639;
    public static final int search_guba_author;
    public static final int search_guba_bar;
    public static final int search_guba_content;
    public static final int search_horizontalScrollView1;
    public static final int search_icon;
    public static final int search_image;
    public static final int search_layout;
    public static final int search_layout_2;
    public static final int search_list;
    public static final int search_listview;
    public static final int search_mag_icon = 2131689634;
    public static final int search_plate = 2131689635;
    public static final int search_result_linearlayout;
    public static final int search_result_listview;
    public static final int search_scrollview_layout = 2131693857;
    public static final int search_src_text = 2131689636;
    public static final int search_tab_layout = 2131692359;
    public static final int search_text;
    public static final int search_title;
    public static final int search_type_etf;
    public static final int search_type_feature_change;
    public static final int search_type_feature_stock;
    public static final int search_type_feature_value;
    public static final int search_type_opt_change;
    public static final int search_type_opt_etf;
    public static final int search_type_opt_stock;
    public static final int search_type_opt_value;
    public static final int search_voice_btn = 2131689640;
    public static final int season_content_title1;
    public static final int season_content_title2;
    public static final int season_content_title3;
    public static final int season_content_title4;
    public static final int season_content_title5;
    public static final int season_content_title6;
    public static final int season_content_title7;
    public static final int season_content_title7_layout;
    public static final int season_content_title_layout;
    public static final int season_title;
    public static final int season_title_layout;
    public static final int sec_layout;
    public static final int sec_layout_author;
    public static final int second_bottom_stocklayout = 2131694015;
    public static final int second_cell_toolbar = 2131690039;
    public static final int second_layout;
    public static final int second_title;
    public static final int second_top_layout;
    public static final int section_cn;
    public static final int section_cn_delay;
    public static final int section_hk;
    public static final int section_hk_delay;
    public static final int section_ipb;
    public static final int section_osf;
    public static final int section_tp;
    public static final int section_us;
    public static final int section_us_delay;
    public static final int section_ws;
    public static final int select_button = 2131692379;
    public static final int select_dialog_listview = 2131689641;
    public static final int self_choose_content;
    public static final int self_choose_each_title;
    public static final int self_group_gridview;
    public static final int self_group_listview;
    public static final int self_price_txt;
    public static final int self_range_txt;
    public static final int self_updn_txt;
    public static final int sell;
    public static final int sellPrice;
    public static final int sellTitle;
    public static final int sellTotal;
    public static final int sell_btn;
    public static final int sell_content;
    public static final int sell_count_layout;
    public static final int send;
    public static final int sendConfirmCode;
    /**
     * The setting_ IDs are close but not contiguous. They run data 2131690105, data_list 106,
     * color 107, color_list 108, click_function 109 and data_expandlist 113. progressDialog takes
     * 2131690111 inside that gap.
     */
    public static final int setting_click_function = 2131690109;
    public static final int setting_color = 2131690107;
    public static final int setting_color_list = 2131690108;
    public static final int setting_data = 2131690105;
    public static final int setting_data_expandlist = 2131690113;
    public static final int setting_data_list = 2131690106;
}
