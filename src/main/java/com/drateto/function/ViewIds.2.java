package com.drateto.function;

// This file is an excerpt of a larger class of view identifier constants. It shows the constants
// whose names run from roughly "best" through "edge", which are used to look up views by id.
public final class ViewIds {
    /**
     * This field has no value, which makes it a blank final. Java requires it to be assigned
     * exactly once while the class initializes. It is not a compile-time constant, so it cannot be
     * a switch case label, and every read happens at run time through this class. The same holds
     * for every other field here that has no initializer.
     */
    public static final int best_five_frame_view_text_in_out;
    public static final int best_five_frame_view_text_out;
    public static final int best_five_frame_view_transaction_detail;
    public static final int best_five_view;
    /**
     * This field has a constant initializer, so it is a compile-time constant. javac copies the
     * value into each class that reads it. If you change it here, you must recompile those readers
     * too, or they keep the old number. Keep every value unique: a lookup by id gets only the int,
     * so two names with one value cannot be told apart.
     */
    public static final int big_down_layout = 0x7f0f13a6;
    public static final int bkfubon_custom_progress_dialog = 0x7f0f031b;
    public static final int bktcb_custom_progress_dialog_body = 0x7f0f031c;
    public static final int bktcb_custom_progress_dialog_progress = 0x7f0f031e;
    public static final int blackTheme_layout = 0x7f0f0366;
    public static final int black_block_keyboard_layout = 0x7f0f122a;
    public static final int black_theme_txt = 0x7f0f0367;
    public static final int blistview;
    public static final int body = 0x7f0f10f5;
    public static final int body_left_layout = 0x7f0f1297;
    public static final int body_left_progressbar_layout = 0x7f0f1298;
    public static final int body_right_layout = 0x7f0f1299;
    public static final int body_top_layout = 0x7f0f0e2d;
    public static final int bottom = 0x7f0f0052;
    public static final int bottomLayout = 0x7f0f0342;
    public static final int bottom_close_button;
    public static final int bottom_close_button_layout;
    public static final int bottom_close_button_layout_underline;
    public static final int bottom_content_layout = 0x7f0f086d;
    public static final int bottom_frame_layout = 0x7f0f06ac;
    public static final int bottom_framelayout = 0x7f0f06a7;
    public static final int bottom_layout;
    public static final int bottom_line;
    public static final int bottom_linearlayout;
    public static final int bottom_main_layout = 0x7f0f07ef;
    public static final int box_txt_close;
    public static final int box_txt_close_fraction;
    public static final int box_txt_hi;
    public static final int box_txt_hi_fraction;
    public static final int box_txt_low;
    public static final int box_txt_low_fraction;
    public static final int box_txt_open;
    public static final int box_txt_open_fraction;
    public static final int box_txt_time;
    public static final int box_txt_vol;
    public static final int btab_layout;
    public static final int btab_one_twenty;
    public static final int btab_sixty;
    public static final int btab_twenty;
    public static final int btab_two_fourty;
    public static final int btitle_layout;
    public static final int btnDown;
    public static final int btnPageLayout;
    public static final int btnRecovery;
    public static final int btnUp;
    public static final int btnZoomToFull;
    public static final int btnZoomToFullStage2;
    public static final int btnZoomToFullStage2Layout;
    public static final int btnZoomToFullStage3;
    public static final int btnZoomToFullStage3Layout;
    public static final int btn_1;
    public static final int btn_2;
    public static final int btn_3;
    public static final int btn_4;
    public static final int btn_5;
    public static final int btn_6;
    public static final int btn_add = 0x7f0f1065;
    public static final int btn_back = 0x7f0f01cc;
    public static final int btn_bargaining_chip;
    public static final int btn_base;
    public static final int btn_cancel;
    public static final int btn_chart_full;
    public static final int btn_chart_full_close = 0x7f0f0a06;
    public static final int btn_chart_main;
    public static final int btn_chart_main_point;
    public static final int btn_chart_sub1;
    public static final int btn_chart_sub1_zoom;
    public static final int btn_chart_sub2;
    public static final int btn_chart_sub2_zoom;
    public static final int btn_chart_sub3;
    public static final int btn_chart_sub3_zoom;
    public static final int btn_close;
    public static final int btn_confirm;
    public static final int btn_default;
    public static final int btn_default_all;
    public static final int btn_extend;
    public static final int btn_features;
    public static final int btn_finance;
    public static final int btn_first;
    public static final int btn_frequency;
    public static final int btn_function;
    public static final int btn_good;
    public static final int btn_img_1;
    public static final int btn_img_2;
    public static final int btn_img_3;
    public static final int btn_img_4;
    public static final int btn_img_5;
    public static final int btn_layout;
    public static final int btn_layout_left = 0x7f0f01d0;
    public static final int btn_layout_right = 0x7f0f01d3;
    public static final int btn_login;
    /**
     * btn_move_prev (0x7f0f0a0d) has a lower value than btn_move_next (0x7f0f0a14), although it is
     * declared after it. Fields are ordered by name, so position says nothing about value.
     */
    public static final int btn_move_next = 0x7f0f0a14;
    public static final int btn_move_prev = 0x7f0f0a0d;
    public static final int btn_news_subscribe;
    public static final int btn_next;
    public static final int btn_note_cancel = 0x7f0f1100;
    public static final int btn_note_finish = 0x7f0f1101;
    public static final int btn_options;
    public static final int btn_order;
    public static final int btn_prev;
    public static final int btn_read;
    public static final int btn_reg;
    public static final int btn_revert;
    public static final int btn_reviews;
    public static final int btn_rotate = 0x7f0f099a;
    public static final int btn_send;
    public static final int btn_setting;
    public static final int btn_share;
    public static final int btn_shrink;
    public static final int btn_split;
    public static final int btn_stock_list = 0x7f0f0a13;
    public static final int btn_warrants;
    public static final int btn_zoom = 0x7f0f099c;
    public static final int btnleft = 0x7f0f01d9;
    public static final int btnright = 0x7f0f01db;
    public static final int buttom_close_btn;
    public static final int buttom_post = 0x7f0f0b41;
    public static final int button01;
    public static final int button02;
    /**
     * button03 to button05 take consecutive values 0x7f0f034c, 0x7f0f034d and 0x7f0f034e. They do
     * not share values with button1 to button4, so button03 (0x7f0f034c) and button3 (0x7f0f1160)
     * are not interchangeable.
     */
    public static final int button03 = 0x7f0f034c;
    public static final int button04 = 0x7f0f034d;
    public static final int button05 = 0x7f0f034e;
    /**
     * button1 to button4 run consecutively from 0x7f0f115e to 0x7f0f1161. For example, button3 =
     * 0x7f0f115e + 2 = 0x7f0f1160.
     */
    public static final int button1 = 0x7f0f115e;
    public static final int button2 = 0x7f0f115f;
    public static final int button3 = 0x7f0f1160;
    public static final int button4 = 0x7f0f1161;
    public static final int buttonGroup;
    public static final int buttonPanel = 0x7f0f0082;
    public static final int button_bar = 0x7f0f11a3;
    public static final int button_cancel;
    public static final int button_layout = 0x7f0f0d4e;
    public static final int button_left;
    public static final int button_ok;
    public static final int button_right;
    public static final int button_search_confirm;
    public static final int button_title_tv = 0x7f0f10f8;
    public static final int buy;
    public static final int buyPrice;
    public static final int buyTitle;
    public static final int buy_btn;
    public static final int buy_content;
    public static final int buy_count_layout;
    public static final int buy_icon;
    public static final int buy_layout;
    public static final int buy_sell_title;
    public static final int c_main_layoyt;
    public static final int calculute_howmany_stock_layout;
    public static final int calendar;
    public static final int canBuyCount;
    public static final int cancel;
    public static final int cancelButton = 0x7f0f0274;
    public static final int cancel_action = 0x7f0f0e4d;
    public static final int cap_login_actionbar_link = 0x7f0f01bd;
    public static final int cash_item;
    public static final int category_func_btn;
    public static final int cdiagram;
    public static final int cdiagram_layout;
    public static final int cell_layout;
    public static final int cell_layout_2;
    public static final int cell_toolbar = 0x7f0f08e5;
    public static final int center;
    public static final int center_bar;
    public static final int center_bottom;
    public static final int center_line;
    public static final int center_listview;
    public static final int center_top;
    public static final int chagre_data = 0x7f0f0277;
    public static final int chains = 0x7f0f002c;
    public static final int change_group_layout;
    public static final int change_page_layout;
    public static final int charge_data_list = 0x7f0f0278;
    public static final int chart_full;
    public static final int chart_image = 0x7f0f1295;
    public static final int chart_layout;
    public static final int chart_main;
    /**
     * The img and txt ids of chart_main alternate in one run. txt_valueN = 0x7f0f09cb + 2*(N-1),
     * and img_valueN = txt_valueN + 1. For N = 3 that gives txt 0x7f0f09cb + 4 = 0x7f0f09cf and
     * img 0x7f0f09d0. The run covers 0x7f0f09cb to 0x7f0f09d6 for N = 1 to 6.
     */
    public static final int chart_main_img_value1 = 0x7f0f09cc;
    public static final int chart_main_img_value2 = 0x7f0f09ce;
    public static final int chart_main_img_value3 = 0x7f0f09d0;
    public static final int chart_main_img_value4 = 0x7f0f09d2;
    public static final int chart_main_img_value5 = 0x7f0f09d4;
    public static final int chart_main_img_value6 = 0x7f0f09d6;
    public static final int chart_main_txt_value1 = 0x7f0f09cb;
    public static final int chart_main_txt_value2 = 0x7f0f09cd;
    public static final int chart_main_txt_value3 = 0x7f0f09cf;
    public static final int chart_main_txt_value4 = 0x7f0f09d1;
    public static final int chart_main_txt_value5 = 0x7f0f09d3;
    public static final int chart_main_txt_value6 = 0x7f0f09d5;
    public static final int chart_sub1;
    /**
     * chart_sub1 follows the same rule as chart_main, starting from txt_value1 = 0x7f0f09e1. For N
     * = 6, txt is 0x7f0f09e1 + 10 = 0x7f0f09eb and img is 0x7f0f09ec.
     */
    public static final int chart_sub1_img_value1 = 0x7f0f09e2;
    public static final int chart_sub1_img_value2 = 0x7f0f09e4;
    public static final int chart_sub1_img_value3 = 0x7f0f09e6;
    public static final int chart_sub1_img_value4 = 0x7f0f09e8;
    public static final int chart_sub1_img_value5 = 0x7f0f09ea;
    public static final int chart_sub1_img_value6 = 0x7f0f09ec;
    public static final int chart_sub1_txt_value1 = 0x7f0f09e1;
    public static final int chart_sub1_txt_value2 = 0x7f0f09e3;
    public static final int chart_sub1_txt_value3 = 0x7f0f09e5;
    public static final int chart_sub1_txt_value4 = 0x7f0f09e7;
    public static final int chart_sub1_txt_value5 = 0x7f0f09e9;
    public static final int chart_sub1_txt_value6 = 0x7f0f09eb;
    public static final int chart_sub2;
    /**
     * chart_sub2 follows the same rule, starting from txt_value1 = 0x7f0f09f4. For N = 6, txt is
     * 0x7f0f09f4 + 10 = 0x7f0f09fe and img is 0x7f0f09ff. Its img ids are listed before its txt
     * ids, but each txt value is still the lower of the pair.
     */
    public static final int chart_sub2_img_value1 = 0x7f0f09f5;
    public static final int chart_sub2_img_value2 = 0x7f0f09f7;
    public static final int chart_sub2_img_value3 = 0x7f0f09f9;
    public static final int chart_sub2_img_value4 = 0x7f0f09fb;
    public static final int chart_sub2_img_value5 = 0x7f0f09fd;
    public static final int chart_sub2_img_value6 = 0x7f0f09ff;
    public static final int chart_sub2_txt_value1 = 0x7f0f09f4;
    public static final int chart_sub2_txt_value2 = 0x7f0f09f6;
    public static final int chart_sub2_txt_value3 = 0x7f0f09f8;
    public static final int chart_sub2_txt_value4 = 0x7f0f09fa;
    public static final int chart_sub2_txt_value5 = 0x7f0f09fc;
    public static final int chart_sub2_txt_value6 = 0x7f0f09fe;
    public static final int chart_sub3;
    public static final int chart_title;
    public static final int chart_view_layout;
    public static final int check_box_trans_my_page;
    public static final int checkbox = 0x7f0f0092;
    public static final int checkbox01;
    public static final int child_divider;
    public static final int choose_condition_conform;
    public static final int choose_condition_message;
    public static final int choose_condition_name;
    public static final int choose_condition_remainder;
    public static final int choose_group_condition_count;
    public static final int choose_group_message;
    public static final int choose_group_name;
    public static final int choose_group_remainder;
    public static final int choose_item;
    public static final int choose_name_txt;
    public static final int choose_new_stock_sure;
    public static final int choose_self_stocks_count;
    public static final int chronometer = 0x7f0f0e55;
    public static final int circle_layout;
    public static final int circle_pie;
    public static final int classic_delay_hint;
    public static final int classic_stock_main_fragment;
    public static final int classic_stock_main_layout = 0x7f0f02d0;
    public static final int clean_btn = 0x7f0f07b2;
    public static final int clear_edittext;
    public static final int clickLayout;
    public static final int click_choose_img;
    public static final int click_layout;
    public static final int clistview;
    public static final int close_btn;
    public static final int cloud_sync_insidetitle;
    public static final int cloud_sync_layout = 0x7f0f0390;
    public static final int cloud_sync_update = 0x7f0f0391;
    public static final int cn_section;
    public static final int code;
    public static final int codeAndTimeLayout;
    public static final int code_number_edit;
    public static final int coindeal_number;
    public static final int coinrange_number;
    public static final int coinsimple_number;
    public static final int coinupdn_number;
    /**
     * The color_* ids fall close together without being in name order. color_rect is 0x7f0f026e,
     * color_theme 0x7f0f026f, color_theme_white 0x7f0f0270, color_theme_black 0x7f0f0271,
     * color_alpha 0x7f0f0272 and color_text 0x7f0f0275. white sits below black even though black
     * is declared first.
     */
    public static final int color_alpha = 0x7f0f0272;
    public static final int color_rect = 0x7f0f026e;
    public static final int color_text = 0x7f0f0275;
    public static final int color_theme = 0x7f0f026f;
    public static final int color_theme_black = 0x7f0f0271;
    public static final int color_theme_white = 0x7f0f0270;
    public static final int command_icon = 0x7f0f078d;
    public static final int commun_info;
    public static final int company_data;
    public static final int complex_down_layout;
    /**
     * The valued comprehensive_view ids form an unbroken run from root (0x7f0f0d3a) through
     * dot_up, dot_down, drag, image_drag and real_drag up to empty (0x7f0f0d40). Sorted by value,
     * that order does not match the alphabetical order used here.
     */
    public static final int comprehensive_view_dot_down = 0x7f0f0d3c;
    public static final int comprehensive_view_dot_up = 0x7f0f0d3b;
    public static final int comprehensive_view_drag = 0x7f0f0d3d;
    public static final int comprehensive_view_empty = 0x7f0f0d40;
    public static final int comprehensive_view_image_drag = 0x7f0f0d3e;
    public static final int comprehensive_view_page_down;
    public static final int comprehensive_view_page_up;
    public static final int comprehensive_view_real_drag = 0x7f0f0d3f;
    public static final int comprehensive_view_root = 0x7f0f0d3a;
    public static final int comprehensive_view_text_stock_id;
    public static final int comprehensive_view_text_stock_time;
    public static final int comprehensive_view_top;
    public static final int condition_counter_tv;
    public static final int confirmCode;
    public static final int confirm_btn = 0x7f0f07b1;
    public static final int confirm_number_txt;
    public static final int confirm_ps1;
    public static final int contain_upkey = 0x7f0f13ed;
    public static final int content;
    public static final int content01;
    public static final int content02 = 0x7f0f02fa;
    public static final int content03 = 0x7f0f02fb;
    public static final int contentLayout;
    public static final int contentPanel = 0x7f0f0085;
    public static final int contentView;
    public static final int content_analysis;
    public static final int content_author;
    public static final int content_background_color_view;
    public static final int content_bottom_menu;
    public static final int content_center = 0x7f0f0ba8;
    public static final int content_finance;
    public static final int content_frame;
    public static final int content_image;
    public static final int content_layout;
    public static final int content_left = 0x7f0f0ba7;
    public static final int content_left_layout;
    public static final int content_listview;
    public static final int content_money;
    public static final int content_right = 0x7f0f0baa;
    public static final int content_right_layout;
    public static final int content_root;
    public static final int content_scrollview = 0x7f0f0944;
    public static final int content_title_bar_layout;
    public static final int content_type;
    public static final int content_view;
    public static final int contentfram_smart_viewpager;
    public static final int count;
    public static final int count_edittext = 0x7f0f07b0;
    public static final int count_of_stocks;
    public static final int count_stocks_txt;
    public static final int count_title = 0x7f0f07af;
    public static final int count_total_txt;
    public static final int coverflow = 0x7f0f02dd;
    public static final int cpchange_page_layout;
    public static final int cpleft_content_layout;
    public static final int cppage_countA_txt;
    public static final int cppage_countB_txt = 0x7f0f13ae;
    public static final int cppage_countC_txt;
    /**
     * The valued cppage ids step by two: up_layout 0x7f0f13aa, count_layout 0x7f0f13ac, countB_txt
     * 0x7f0f13ae and down_layout 0x7f0f13b0. For example, down_layout = up_layout + 6.
     */
    public static final int cppage_count_layout = 0x7f0f13ac;
    public static final int cppage_down_btn;
    public static final int cppage_down_layout = 0x7f0f13b0;
    public static final int cppage_up_btn;
    public static final int cppage_up_layout = 0x7f0f13aa;
    public static final int cross_day_listview;
    public static final int cross_exchange_expanablelistview;
    public static final int cross_exchange_main_title;
    public static final int cross_exchange_title_column_data;
    public static final int cross_exchange_title_column_name;
    public static final int cross_view = 0x7f0f0769;
    public static final int ctab_layout;
    public static final int ctab_one_twenty;
    public static final int ctab_sixty;
    public static final int ctab_twenty;
    public static final int ctab_two_fourty;
    public static final int ctitle_layout;
    public static final int custom = 0x7f0f008c;
    public static final int customPanel = 0x7f0f008b;
    public static final int custom_alertdialog_view_edit;
    public static final int custom_content = 0x7f0f02e4;
    public static final int custom_contentv3;
    public static final int custom_divide_under_line = 0x7f0f1130;
    public static final int custom_function = 0x7f0f1147;
    public static final int custom_function_content = 0x7f0f114c;
    public static final int custom_horizontalScrollView1 = 0x7f0f112e;
    public static final int custom_ip_button_cancel;
    public static final int custom_ip_button_layout = 0x7f0f0bee;
    public static final int custom_ip_button_offical_site;
    public static final int custom_ip_button_test_site;
    public static final int custom_list_func_btn;
    public static final int custom_listview;
    public static final int custom_scrollview_layout = 0x7f0f112f;
    public static final int d_main_layoyt;
    public static final int dark = 0x7f0f0073;
    public static final int dataLayout;
    public static final int dataList;
    public static final int dataName = 0x7f0f09b6;
    public static final int dataValue = 0x7f0f09b7;
    public static final int data_a;
    public static final int data_a_down;
    public static final int data_a_up;
    public static final int data_b;
    public static final int data_b_down;
    public static final int data_b_up;
    public static final int data_c;
    public static final int data_c_down;
    public static final int data_c_up;
    public static final int data_d;
    public static final int data_d_down;
    public static final int data_d_up;
    public static final int data_layout = 0x7f0f0987;
    public static final int date;
    public static final int date_down;
    public static final int date_title;
    public static final int date_up;
    public static final int daytrade_icon;
    public static final int ddiagram;
    public static final int ddiagram_layout;
    public static final int deal_count;
    public static final int deal_count_title;
    public static final int deal_extend_notift_checkbox_layout;
    public static final int deal_extend_notift_checkbox_title;
    public static final int deal_extend_notify_off;
    public static final int deal_extend_notify_on;
    public static final int deal_music_checkbox;
    public static final int deal_notify_off;
    public static final int deal_notify_on;
    public static final int deal_price;
    public static final int deal_price_line;
    public static final int deal_price_title;
    public static final int deal_vibrate_checkbox;
    public static final int deal_vol_option_list = 0x7f0f070d;
    public static final int dealer_title;
    public static final int decor_content_parent = 0x7f0f0099;
    public static final int default_activity_button = 0x7f0f007e;
    public static final int delay_item = 0x7f0f056c;
    public static final int delay_text_msg;
    public static final int delete;
    public static final int delete_alarm_imgview;
    public static final int delete_all;
    public static final int delete_trash_icon;
    public static final int deletecontent_number_imgview;
    public static final int delimg_layout = 0x7f0f121f;
    public static final int description;
    public static final int description_ll = 0x7f0f144a;
    public static final int design_bottom_sheet = 0x7f0f0301;
    public static final int design_menu_item_action_area = 0x7f0f0308;
    public static final int design_menu_item_action_area_stub = 0x7f0f0307;
    public static final int design_menu_item_text = 0x7f0f0306;
    public static final int design_navigation_view = 0x7f0f0305;
    public static final int detail_quote_down;
    public static final int detail_quote_up;
    public static final int detailpage_down_btn;
    public static final int detailpage_up_btn;
    public static final int diagram;
    public static final int diagram_big_nc;
    public static final int diagram_layout;
    public static final int diagram_small_nc;
    /**
     * The dialog_button ids form one run of five consecutive values. confirm is 0x7f0f0d61,
     * divider2 0x7f0f0d62, center 0x7f0f0d63, divider 0x7f0f0d64 and cancel 0x7f0f0d65. So cancel
     * = confirm + 4, though cancel is declared first.
     */
    public static final int dialog_button_cancel = 0x7f0f0d65;
    public static final int dialog_button_center = 0x7f0f0d63;
    public static final int dialog_button_confirm = 0x7f0f0d61;
    public static final int dialog_button_divider = 0x7f0f0d64;
    public static final int dialog_button_divider2 = 0x7f0f0d62;
    public static final int dialog_finger_touch_button_ignore;
    public static final int dialog_finger_touch_button_no_more_show;
    public static final int dialog_finger_touch_description;
    public static final int dialog_finger_touch_id;
    public static final int dialog_finger_touch_layout_switch;
    public static final int dialog_finger_touch_switch_button;
    public static final int dialog_finger_touch_switch_on;
    public static final int dialog_textView_to_show = 0x7f0f122b;
    public static final int difference;
    public static final int divide_line;
    public static final int divide_under_line = 0x7f0f113d;
    public static final int dlistview;
    public static final int dn_layout;
    public static final int dot_layout;
    public static final int down;
    public static final int downTxt = 0x7f0f04c9;
    public static final int down_forkey = 0x7f0f13f6;
    public static final int down_refresh_layout = 0x7f0f0e39;
    public static final int down_title;
    public static final int down_trend_data_one_layout;
    public static final int down_trend_data_two_layout;
    public static final int down_trend_top_title_layout;
    public static final int down_update_time;
    public static final int down_update_time_layout;
    public static final int down_update_time_value;
    public static final int download_threebambao_layout = 0x7f0f03a4;
    public static final int download_threebambao_phone_layout = 0x7f0f03a8;
    public static final int download_threebambao_phone_subtxt = 0x7f0f03aa;
    public static final int download_threebambao_phone_txt = 0x7f0f03a9;
    public static final int download_threebambao_subtxt = 0x7f0f03a6;
    public static final int download_threebambao_txt = 0x7f0f03a5;
    public static final int dragLayer;
    public static final int drawer;
    public static final int dtab_layout;
    public static final int dtab_one_twenty;
    public static final int dtab_sixty;
    public static final int dtab_twenty;
    public static final int dtab_two_fourty;
    public static final int dtitle_layout;
    public static final int easy_action_center_title;
    public static final int easy_deatil_rtdiagram = 0x7f0f03ec;
    public static final int easy_detail_viewpager = 0x7f0f03ee;
    public static final int easy_gridchangepercent;
    public static final int easy_gridupdn;
    public static final int easy_left;
    public static final int easy_list_productcode;
    public static final int easy_list_productname;
    public static final int easy_price_line;
    public static final int easy_product_price;
    public static final int easy_range_line;
    public static final int easy_right;
    public static final int easy_updn_line;
    public static final int easyfund_adapter_mainlayout = 0x7f0f0a5c;
    public static final int easyfund_volumeProgressBar;
    public static final int easytabs2 = 0x7f0f03c1;
    public static final int easytabs_detail = 0x7f0f03ed;
    public static final int easytabs_self;
    /**
     * The numeric suffix of the edge_index_panel ids does not follow their values. deal_1 is
     * 0x7f0f03f6, deal_3 is 0x7f0f0402, deal_2 is 0x7f0f040d and deal_4 is 0x7f0f0419. The gaps
     * are 12 from 1 to 3, 11 from 3 to 2 and 12 from 2 to 4. An id for index N therefore cannot be
     * computed from deal_1 plus a fixed step. Look up each name on its own.
     */
    public static final int edge_index_panel_deal_1 = 0x7f0f03f6;
    public static final int edge_index_panel_deal_2 = 0x7f0f040d;
    public static final int edge_index_panel_deal_3 = 0x7f0f0402;
    public static final int edge_index_panel_deal_4 = 0x7f0f0419;
    /**
     * Within each index, item_status has a higher value than deal. For index 1, status is
     * 0x7f0f03fc against deal 0x7f0f03f6, a gap of 6. The same gap of 6 holds for index 2
     * (0x7f0f0413 against 0x7f0f040d). Index 3 has a gap of 5 (0x7f0f0407 against 0x7f0f0402), and
     * index 4 also has 5 (0x7f0f041e against 0x7f0f0419).
     */
    public static final int edge_index_panel_item_status_1 = 0x7f0f03fc;
    public static final int edge_index_panel_item_status_2 = 0x7f0f0413;
    public static final int edge_index_panel_item_status_3 = 0x7f0f0407;
    public static final int edge_index_panel_item_status_4 = 0x7f0f041e;
    /**
     * For each index the name id is two below the deal id. Index 1 has name 0x7f0f03f4 and deal
     * 0x7f0f03f6. Index 2 has 0x7f0f040b and 0x7f0f040d. Index 3 has 0x7f0f0400 and 0x7f0f0402.
     * The ids for index 3 lie between those of index 1 and index 2.
     */
    public static final int edge_index_panel_name_1 = 0x7f0f03f4;
    public static final int edge_index_panel_name_2 = 0x7f0f040b;
    public static final int edge_index_panel_name_3 = 0x7f0f0400;
}
