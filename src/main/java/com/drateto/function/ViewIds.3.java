package com.drateto.function;

/**
 * Resource IDs of views such as index panels, news, edit fields, finance lists
 * and related layout elements.
 */
public final class ViewIds {
    /**
     * Every initialized field here is a compile-time constant, so javac copies its value into each
     * class that reads it. Changing a number has no effect on a caller until that caller is
     * recompiled. The value must also equal the ID the view carries in its inflated layout,
     * otherwise findViewById returns null. Two names sharing one value would resolve to the same
     * view.
     */
    public static final int edge_index_panel_name_4 = 2131690519;
    /**
     * The panel suffixes do not follow numeric order. zone_1 is 2131690483, zone_3 is 2131690495,
     * zone_2 is 2131690506 and zone_4 is 2131690518, so panel 3's IDs fall between panels 1 and 2.
     * Never derive the ID for panel n from panel 1 by multiplying a stride; pick the field by its
     * name.
     */
    public static final int edge_index_panel_name_zone_1 = 2131690483;
    public static final int edge_index_panel_name_zone_2 = 2131690506;
    public static final int edge_index_panel_name_zone_3 = 2131690495;
    public static final int edge_index_panel_name_zone_4 = 2131690518;
    /**
     * Offsets inside a panel are not fixed either. From normal_1 (2131690482) to progressbar_1
     * (2131690493) the gap is 11. From normal_3 (2131690494) to progressbar_3 (2131690504) it is
     * 10, because panel 3 declares no volume field. Adding a constant to a panel's normal ID would
     * land on the wrong view for some panels.
     */
    public static final int edge_index_panel_normal_1 = 2131690482;
    public static final int edge_index_panel_normal_2 = 2131690505;
    public static final int edge_index_panel_normal_3 = 2131690494;
    public static final int edge_index_panel_normal_4 = 2131690517;
    /**
     * pin sits two above its zone in every panel: zone_1 2131690483 and pin_1 2131690485, zone_4
     * 2131690518 and pin_4 2131690520. In panel 4 the gap between them is taken by name_4.
     */
    public static final int edge_index_panel_pin_1 = 2131690485;
    public static final int edge_index_panel_pin_2 = 2131690508;
    public static final int edge_index_panel_pin_3 = 2131690497;
    public static final int edge_index_panel_pin_4 = 2131690520;
    public static final int edge_index_panel_price_status_1 = 2131690487;
    public static final int edge_index_panel_price_status_2 = 2131690510;
    public static final int edge_index_panel_price_status_3 = 2131690499;
    public static final int edge_index_panel_price_status_4 = 2131690522;
    public static final int edge_index_panel_progressbar_1 = 2131690493;
    public static final int edge_index_panel_progressbar_2 = 2131690516;
    public static final int edge_index_panel_progressbar_3 = 2131690504;
    public static final int edge_index_panel_progressbar_4 = 2131690527;
    /**
     * range comes one above price_status in all four panels, for example 2131690487 and 2131690488
     * in panel 1. That is the only pair here with the same gap everywhere, and it still only holds
     * for the values shown.
     */
    public static final int edge_index_panel_range_1 = 2131690488;
    public static final int edge_index_panel_range_2 = 2131690511;
    public static final int edge_index_panel_range_3 = 2131690500;
    public static final int edge_index_panel_range_4 = 2131690523;
    /**
     * refresh_zone is one above volume in panels 1 and 2 (2131690489 and 2131690490). In panels 3
     * and 4, which have no volume field, it follows range directly (2131690500 and 2131690501).
     */
    public static final int edge_index_panel_refresh_zone_1 = 2131690490;
    public static final int edge_index_panel_refresh_zone_2 = 2131690513;
    public static final int edge_index_panel_refresh_zone_3 = 2131690501;
    public static final int edge_index_panel_refresh_zone_4 = 2131690524;
    public static final int edge_index_panel_time_1 = 2131690491;
    public static final int edge_index_panel_time_2 = 2131690514;
    public static final int edge_index_panel_time_3 = 2131690502;
    public static final int edge_index_panel_time_4 = 2131690525;
    /**
     * volume is declared only for panels 1 and 2. Code that loops over all four panels and looks
     * up a volume view has no field to use for panels 3 and 4.
     */
    public static final int edge_index_panel_volume_1 = 2131690489;
    public static final int edge_index_panel_volume_2 = 2131690512;
    /**
     * The two roots, edge_root (2131690480) and edge_index_root (2131690481), are lower than every
     * panel ID. The news roots (2131690528 and 2131690529) come right after the last panel ID,
     * progressbar_4 (2131690527).
     */
    public static final int edge_index_root = 2131690481;
    /**
     * News rows run no, date, title in consecutive values: 2131690530, 2131690531, 2131690532 for
     * row 1 and 2131690533, 2131690534, 2131690535 for row 2. The stride of 3 holds for these two
     * rows only, so refer to each field by name.
     */
    public static final int edge_news_date_1 = 2131690531;
    public static final int edge_news_date_2 = 2131690534;
    public static final int edge_news_no_1 = 2131690530;
    public static final int edge_news_no_2 = 2131690533;
    public static final int edge_news_panel_progressbar = 2131690538;
    public static final int edge_news_panel_refresh = 2131690537;
    public static final int edge_news_panel_refresh_zone = 2131690536;
    public static final int edge_news_panel_root = 2131690528;
    public static final int edge_news_root = 2131690529;
    public static final int edge_news_title_1 = 2131690532;
    public static final int edge_news_title_2 = 2131690535;
    public static final int edge_no_group_view_text = 2131690539;
    public static final int edge_root = 2131690480;
    /**
     * A field with no initializer is not a constant expression. It cannot be used as a switch case
     * label, and it is not inlined into callers; every read goes through this class.
     */
    public static final int editText;
    public static final int edit_address = 2131692386;
    public static final int edit_answer = 2131692395;
    public static final int edit_back_btn;
    public static final int edit_birthday = 2131692380;
    public static final int edit_content = 2131691639;
    public static final int edit_description = 2131692409;
    public static final int edit_group_rightbtn;
    public static final int edit_id;
    public static final int edit_job = 2131692391;
    public static final int edit_mail = 2131692387;
    public static final int edit_mobile = 2131692382;
    public static final int edit_name;
    public static final int edit_nickname = 2131692369;
    public static final int edit_old_password = 2131692371;
    public static final int edit_page;
    public static final int edit_password = 2131692373;
    public static final int edit_password2 = 2131692375;
    public static final int edit_photo = 2131692377;
    public static final int edit_post;
    public static final int edit_post_title;
    public static final int edit_privacy = 2131692397;
    public static final int edit_pw;
    public static final int edit_pw2;
    public static final int edit_qq = 2131692388;
    /**
     * edit_query (2131689629) lies far below the 2131692369–2131692409 span of most neighbouring
     * edit_ fields. Declaration order in this class is alphabetical, not by value, so neighbours
     * in the file are not neighbours in number.
     */
    public static final int edit_query = 2131689629;
    public static final int edit_question = 2131692393;
    public static final int edit_remind_add_fans = 2131692406;
    public static final int edit_remind_comment = 2131692400;
    public static final int edit_remind_talk_me = 2131692403;
    public static final int edit_repost;
    public static final int edit_sex = 2131692383;
    public static final int edit_weibo = 2131692389;
    public static final int editext = 2131691394;
    public static final int editlist = 2131693794;
    public static final int edittext_search;
    public static final int edt_param_value;
    public static final int effect_text;
    public static final int eight;
    public static final int empty;
    public static final int empty_custom_txtone;
    public static final int empty_layout;
    public static final int end = 2131689558;
    public static final int end_padder = 2131693146;
    public static final int error = 2131691276;
    public static final int example1;
    public static final int example2;
    public static final int example3;
    public static final int example4;
    public static final int example5;
    public static final int exit_text;
    public static final int expanable_group_img;
    public static final int expanable_grouptitle_txt;
    public static final int expanablelistview;
    public static final int expand_activities_button = 2131689596;
    public static final int expand_list = 2131690898;
    public static final int expand_tv;
    public static final int expandable_listview;
    public static final int expanded_menu = 2131689617;
    public static final int expandlistview = 2131690876;
    public static final int extend_notift_checkbox_layout;
    public static final int extend_notift_checkbox_title;
    public static final int extend_notify_off;
    public static final int extend_notify_on;
    public static final int f10_list;
    public static final int featured_condition_confirm;
    public static final int featured_condition_group;
    public static final int features_listview;
    public static final int fill = 2131689566;
    public static final int finance_analysis_list = 2131691327;
    public static final int finance_content = 2131692776;
    public static final int finance_content_0;
    public static final int finance_content_1;
    public static final int finance_content_2;
    public static final int finance_content_3;
    public static final int finance_content_4;
    public static final int finance_content_5;
    public static final int finance_content_6;
    public static final int finance_content_layout = 2131694631;
    public static final int finance_drawer;
    public static final int finance_handle;
    /**
     * The column values run one, two, three (2131690863, 2131690864, 2131690865), while the
     * alphabetical declaration order puts three before two. Any index-based mapping has to follow
     * the values, not the order of lines.
     */
    public static final int finance_list_column_one = 2131690863;
    public static final int finance_list_column_three = 2131690865;
    public static final int finance_list_column_two = 2131690864;
    public static final int finance_list_expandlistview = 2131690866;
    public static final int finance_list_item_code;
    public static final int finance_list_item_description;
    public static final int finance_list_item_row_layout;
    public static final int finance_list_maamger_header_progressbar;
    public static final int finance_list_maamger_header_text;
    public static final int finance_list_manager_header;
    public static final int finance_list_manager_header_group;
    public static final int finance_list_manager_header_group2;
    public static final int finance_list_manager_main_body;
    public static final int finance_list_manager_main_layout;
    public static final int finance_list_manager_main_title;
    public static final int finance_list_manager_viewpager;
    public static final int finance_list_manager_viewpager_indicator = 2131691380;
    public static final int finance_list_manager_viewpager_main_body = 2131691381;
    public static final int finance_list_no_data = 2131690861;
    public static final int finance_list_title = 2131690862;
    public static final int finance_listview;
    public static final int first_layout;
    public static final int first_layout_author;
    public static final int first_tick_column;
    public static final int first_tick_title;
    public static final int first_title;
    public static final int first_top_stocklayout = 2131693995;
    public static final int five;
    public static final int five_min_up_dn_stock = 2131691651;
    public static final int fixed = 2131689589;
    /**
     * Numerically the titles run left 2131692902, center 2131692903, right 2131692904. In the file
     * center is declared first, so the order of lines is not the visual order.
     */
    public static final int fo_item_title_text_center_3 = 2131692903;
    public static final int fo_item_title_text_left_3 = 2131692902;
    public static final int fo_item_title_text_right_3 = 2131692904;
    public static final int focusline_id;
    public static final int footer = 2131691831;
    public static final int for_keyboard_layout;
    public static final int foreign_title;
    public static final int four;
    public static final int four_season_end_arrow_icon;
    public static final int four_season_time_arrow_icon;
    public static final int four_season_title_layout;
    public static final int fourth_title;
    public static final int fragmentLayoutCenter1;
    public static final int fragment_detail_quote = 2131691278;
    public static final int fragment_detail_quote_frame = 2131691309;
    public static final int fragment_stock_detail_old;
    public static final int frame_frequency;
    public static final int frame_layer;
    public static final int frame_layout;
    public static final int frame_param;
    public static final int frequencySelect;
    public static final int frequencySelectLayout;
    public static final int frequencySelectLayoutStage2;
    public static final int frequencySelectLayoutStage3;
    public static final int frequencySelectStage2;
    public static final int frequencySelectStage3;
    public static final int func_bar;
    public static final int function_layout;
    public static final int function_no_support;
    public static final int fundeasy_productdeal;
    public static final int fundeasy_productname;
    public static final int fundeasy_productrange;
    public static final int fundeasy_progressBarLayout = 2131692128;
    public static final int future_content;
    public static final int future_listview;
    public static final int go;
    public static final int gridView = 2131691586;
    public static final int gridproduct_code;
    public static final int gridproduct_name;
    public static final int group_name_change_edit;
    public static final int group_name_change_txt;
    public static final int guba_author_pic;
    public static final int guba_column_layout = 2131691401;
    public static final int guba_content;
    public static final int guba_content_ftab;
    public static final int guba_content_title;
    public static final int guba_content_webview;
    public static final int guba_finance_list_manager_main_body;
    public static final int guba_right_btns = 2131689916;
    public static final int guide_tv;
    public static final int guide_view = 2131691786;
    /**
     * The three chart values are not evenly spaced: main 2131691977, sub1 2131691999 (+22), sub2
     * 2131692018 (+19). A sub chart's ID cannot be computed from the main one.
     */
    public static final int hScl_chart_main_value = 2131691977;
    public static final int hScl_chart_sub1_value = 2131691999;
    public static final int hScl_chart_sub2_value = 2131692018;
    public static final int handle;
    public static final int have_other_price_btn;
    public static final int head;
    public static final int head_add_custom;
    public static final int head_back_button;
    public static final int head_buy_in;
    public static final int head_buy_price;
    public static final int head_close_button;
    public static final int head_code;
    public static final int head_img;
    public static final int head_layout = 2131691392;
    public static final int head_name;
    public static final int head_sell_out;
    public static final int head_text;
    public static final int head_title;
    public static final int headerName;
    public static final int header_textview = 2131691168;
    public static final int height_anchor;
    public static final int hint;
    public static final int hint_img;
    public static final int hint_message;
    public static final int hint_root;
    public static final int history_func_btn;
    public static final int hk_section;
    public static final int hold;
    public static final int hold_title;
    public static final int home = 2131689484;
    public static final int home_news1;
    public static final int home_news2;
    public static final int homepage_bargaining_chip;
    public static final int homepage_point_event;
    public static final int homepage_today_trend;
    public static final int horizontal = 2131689569;
    public static final int horizontalScrollView1 = 2131692700;
    public static final int horn_img = 2131693817;
    public static final int hot_stock_down_buttons = 2131691411;
    public static final int hot_stock_header = 2131691409;
    public static final int ic_alert_delete;
    public static final int ic_news_subscribe;
    public static final int ic_news_subscribe_layout;
    public static final int icon;
    public static final int icon_a;
    public static final int icon_a_layout;
    public static final int icon_a_text;
    public static final int icon_arrow;
    public static final int icon_b;
    public static final int icon_b_layout;
    public static final int icon_b_text;
    public static final int icon_background;
    public static final int icon_c;
    public static final int icon_c_layout;
    public static final int icon_c_text;
    public static final int icon_d;
    public static final int icon_d_layout;
    public static final int icon_delete = 2131692711;
    public static final int icon_diagram_list_switch;
    public static final int icon_e;
    public static final int icon_e_layout;
    public static final int icon_group = 2131693145;
    public static final int icon_layout = 2131692710;
    public static final int icon_only = 2131689585;
    public static final int icon_search;
    public static final int ignore;
    public static final int image;
    public static final int image01;
    public static final int imageView1;
    public static final int imageViewMiddle = 2131689922;
    public static final int imageViewicon = 2131693100;
    public static final int image_delete_action;
    public static final int image_horn;
    public static final int image_name;
    public static final int image_product_states_1;
    public static final int image_product_states_2;
    public static final int image_pw;
    public static final int image_reg_icon1;
    public static final int image_rotate;
    public static final int image_video = 2131690909;
    public static final int img = 2131694425;
    public static final int imgAdd = 2131692627;
    public static final int imgAddCustom;
    public static final int imgAlert;
    public static final int imgAlert_layout = 2131694045;
    public static final int imgUpDn;
    public static final int img_alert;
    public static final int img_author;
    public static final int img_btn_arrow;
    public static final int img_change = 2131689485;
    public static final int img_chg_page;
    public static final int img_close;
    public static final int img_collect;
    public static final int img_frequency_select;
    public static final int img_layer_select;
    public static final int img_line;
    public static final int img_line_closebar;
    public static final int img_line_kbar;
    public static final int img_line_usbar;
    public static final int img_move_left;
    public static final int img_move_right;
    public static final int img_param_select;
    public static final int img_remove;
    public static final int img_tick;
    public static final int img_title_pic;
    public static final int include_alert_setting;
    public static final int income_item;
    public static final int index_chips;
    public static final int index_finance;
    public static final int index_horizontal_tablayout;
    public static final int index_name = 2131694237;
    public static final int index_price = 2131694238;
    public static final int index_price_change = 2131694239;
    public static final int index_techs;
    public static final int index_type;
    public static final int indexflag_condition_group;
    public static final int indexflag_conform_condition_count;
    public static final int indicator;
    /**
     * indicator_1 to indicator_5 are contiguous, 2131690902 through 2131690906, with
     * layout_indicator (2131690901) just before them. Only these shown values show that run; look
     * each one up by name.
     */
    public static final int indicator_1 = 2131690902;
    public static final int indicator_2 = 2131690903;
    public static final int indicator_3 = 2131690904;
    public static final int indicator_4 = 2131690905;
    public static final int indicator_5 = 2131690906;
    public static final int industry_type;
    public static final int info;
    public static final int inout;
    public static final int inputConfirmCode;
    public static final int internation_default;
    public static final int internationstock_close_imageicon = 2131690370;
    public static final int internationstock_divide = 2131690371;
    public static final int internationstock_imageicon = 2131690369;
    public static final int internationstock_lightlayout = 2131690367;
    public static final int internationstock_txt = 2131690368;
    public static final int interrelated;
    public static final int invest_calculating_item_row_layout;
    public static final int invest_title;
    public static final int investment_icon = 2131690330;
    public static final int investment_usercount = 2131690331;
    public static final int invisibleView = 2131691874;
    public static final int isuser_layout;
    public static final int item;
    public static final int itemBarArea;
    public static final int itemBarData;
    public static final int itemGoToNextFragmentArrow;
    public static final int itemGoToNextFragmentLayout;
    public static final int itemName;
    public static final int itemPercentBar;
    public static final int itemTypeDescription;
    public static final int item_0;
    public static final int item_1;
    public static final int item_1_bottom;
    public static final int item_1_top;
    public static final int item_2;
    public static final int item_2_bottom;
    public static final int item_2_top;
    public static final int item_3;
    public static final int item_3_bottom;
    public static final int item_3_top;
    public static final int item_4;
    public static final int item_4_bottom;
    public static final int item_4_top;
    public static final int item_5;
    public static final int item_add_rate;
    public static final int item_arrow;
    public static final int item_buy;
    public static final int item_cash;
    public static final int item_conten_count;
    public static final int item_conten_number;
    public static final int item_conten_rate;
    public static final int item_conten_type;
    public static final int item_content;
    public static final int item_content2;
    public static final int item_count_layout;
    public static final int item_date;
    public static final int item_date_range;
    public static final int item_dealer;
    public static final int item_dealer_sub;
    public static final int item_evaluation;
    public static final int item_finance_diagram_root = 2131692548;
    public static final int item_finance_grid_body;
    public static final int item_finance_grid_delay;
    public static final int item_finance_grid_error;
    public static final int item_finance_grid_root = 2131692549;
    public static final int item_finance_grid_stock_change_price;
    public static final int item_finance_grid_stock_change_status;
    public static final int item_finance_grid_stock_code;
    public static final int item_finance_grid_stock_name;
    public static final int item_finance_grid_stock_price;
    public static final int item_finance_grid_stock_range;
    public static final int item_finance_grid_stock_status;
    public static final int item_finance_grid_stock_voice;
    public static final int item_finance_grid_title;
    public static final int item_finance_grid_under_line;
    public static final int item_foreign;
    public static final int item_foreign_sub;
    public static final int item_four;
    public static final int item_hit;
    public static final int item_hold;
    public static final int item_imageview = 2131692414;
    public static final int item_income;
    public static final int item_invest;
    public static final int item_invest_sub;
    public static final int item_list;
    public static final int item_man_number;
    public static final int item_money;
    public static final int item_month;
    public static final int item_month_year;
    public static final int item_name;
    public static final int item_net;
    public static final int item_number_layout;
    public static final int item_one;
    public static final int item_one_sub;
    public static final int item_pm_name;
    public static final int item_price;
    public static final int item_price_updn;
    public static final int item_q1;
    public static final int item_q2;
    public static final int item_q3;
    public static final int item_q4;
    public static final int item_q_list;
    public static final int item_q_list_layout;
    public static final int item_range_date;
    public static final int item_rate;
    public static final int item_rate_layout;
    public static final int item_reserve;
    public static final int item_season;
    public static final int item_second_subject;
    public static final int item_sell;
    public static final int item_seltab1;
    public static final int item_seltab2;
    public static final int item_source;
    public static final int item_stock_number;
    public static final int item_subject;
    public static final int item_surplus;
    public static final int item_three;
    public static final int item_title;
    public static final int item_title_count;
    public static final int item_title_number;
    public static final int item_title_rate;
    public static final int item_title_type;
    public static final int item_total;
    public static final int item_touch_helper_previous_elevation = 2131689486;
    public static final int item_two;
    public static final int item_type;
    public static final int item_type_price;
    public static final int item_updn_price;
    public static final int item_year;
    public static final int iten_name;
    public static final int iv_linearlayout = 2131694678;
    public static final int iv_order_back;
    public static final int iv_order_menu = 2131689940;
    public static final int jornal_list;
    public static final int kbar = 2131694668;
    public static final int keep_screen_light_txt = 2131690353;
    public static final int keyboard_outside_layout;
    public static final int lab_item1;
    public static final int lab_item2;
    public static final int lab_item3;
    public static final int lab_item4;
    public static final int largeLabel = 2131690239;
    public static final int layout;
    public static final int layout1;
    public static final int layout2 = 2131691149;
    public static final int layoutAlert = 2131692610;
    public static final int layoutBody;
    public static final int layoutDown = 2131691681;
    public static final int layoutTop = 2131691661;
    public static final int layout_Bottom = 2131692065;
    public static final int layout_add;
    public static final int layout_add_alter = 2131691189;
    public static final int layout_attention;
    public static final int layout_author;
    public static final int layout_body;
    public static final int layout_bottom;
    public static final int layout_bottom_add;
    public static final int layout_bottom_menu;
    public static final int layout_bottom_pin;
    public static final int layout_bottom_share;
    public static final int layout_change_page;
    public static final int layout_col_edit_hide_title;
    public static final int layout_col_edit_recovery;
    public static final int layout_col_edit_show_title;
    public static final int layout_col_edit_title;
    public static final int layout_collect;
    public static final int layout_content;
    /**
     * The dialog titles are spaced unevenly: one 2131692882, two 2131692884, three 2131692887.
     * Stepping from one title to the next by a fixed amount would hit unrelated IDs.
     */
    public static final int layout_dialog_title_one = 2131692882;
    public static final int layout_dialog_title_three = 2131692887;
    public static final int layout_dialog_title_two = 2131692884;
    public static final int layout_fans;
    public static final int layout_firstview;
    public static final int layout_full_content;
    public static final int layout_indicator = 2131690901;
    public static final int layout_item;
    public static final int layout_item1;
    public static final int layout_listview;
    public static final int layout_right = 2131689926;
    public static final int layout_root = 2131691794;
    public static final int layout_select;
    public static final int layout_tab_3;
    public static final int layout_text = 2131689924;
    public static final int layout_top;
    public static final int layout_top_item;
    public static final int lbl_close;
    public static final int lbl_description;
    public static final int lbl_hi;
    public static final int lbl_low;
    public static final int lbl_open;
    public static final int lbl_time;
    public static final int lbl_title;
    public static final int lbl_vol;
    public static final int left;
    public static final int left_bottom_main_layout = 2131691462;
    public static final int left_content;
    public static final int left_diagram;
    public static final int left_diagram_layout;
    public static final int left_divide_line;
    public static final int left_down;
}
