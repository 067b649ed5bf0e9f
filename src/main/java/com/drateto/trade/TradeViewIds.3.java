package com.drateto.trade;

/** View ids used by the trade module's layouts. */
public final class TradeViewIds {
    /**
     * Each field that has a value here is a compile-time constant. Other classes copy that number
     * into their own bytecode when they are compiled, so changing it here does not reach a caller
     * until the caller is recompiled. Only these valued fields can serve as case labels in a
     * switch over view ids.
     */
    public static final int content_right = 2131692458;
    public static final int content_right_layout = 2131692457;
    public static final int count = 2131692461;
    public static final int coverflow = 2131690205;
    public static final int cubein = 2131689540;
    public static final int cubeout = 2131689541;
    public static final int custom = 2131689612;
    public static final int customPanel = 2131689611;
    public static final int custom_function = 2131693895;
    public static final int custom_function_content = 2131693900;
    public static final int custom_list_func_btn = 2131691171;
    public static final int dark = 2131689587;
    public static final int datePicker = 2131690218;
    /**
     * datePicker and date_picker are two separate ids, 2131690218 and 2131690229. Names that
     * differ only by case or an underscore point at different views, so a lookup must use the
     * exact field.
     */
    public static final int date_picker = 2131690229;
    public static final int date_time_cancel = 2131690232;
    public static final int date_time_set = 2131690231;
    public static final int day = 2131690216;
    public static final int deal_count = 2131689978;
    public static final int deal_ll = 2131689976;
    public static final int deal_text = 2131689977;
    public static final int decor_content_parent = 2131689625;
    public static final int decrement = 2131690221;
    public static final int default_activity_button = 2131689598;
    public static final int delegate_type = 2131693543;
    public static final int delegate_type_title = 2131693542;
    /**
     * This is a blank final, declared with no value. Java requires it to be assigned exactly once
     * in a static initializer, and it is not a compile-time constant. Callers read it when the
     * code runs and cannot use it as a switch case label. Moving a field between this form and the
     * valued form changes that for every caller, and the same holds for each other field here
     * without a value.
     */
    public static final int delete;
    public static final int description = 2131690191;
    public static final int design_bottom_sheet = 2131690241;
    public static final int design_menu_item_action_area = 2131690248;
    public static final int design_menu_item_action_area_stub = 2131690247;
    public static final int design_menu_item_text = 2131690246;
    public static final int design_navigation_view = 2131690245;
    public static final int detial_layout_PriceView;
    /**
     * The dialog button ids run consecutively from 2131692897 to 2131692901. Their order is
     * confirm, divider2, center, divider, cancel, which is neither the order declared nor any
     * order the names suggest. Adding an offset to one of them to reach another would pick the
     * wrong view.
     */
    public static final int dialog_button_cancel = 2131692901;
    public static final int dialog_button_center = 2131692899;
    public static final int dialog_button_confirm = 2131692897;
    public static final int dialog_button_divider = 2131692900;
    public static final int dialog_button_divider2 = 2131692898;
    public static final int dialog_finger_touch_button_ignore;
    public static final int dialog_finger_touch_button_no_more_show;
    public static final int dialog_finger_touch_description;
    public static final int dialog_finger_touch_id;
    public static final int dialog_finger_touch_layout_switch;
    public static final int dialog_finger_touch_switch_button;
    public static final int dialog_finger_touch_switch_on;
    public static final int disableHome = 2131689521;
    public static final int down = 2131689591;
    public static final int downTxt = 2131690697;
    public static final int down_refresh_layout = 2131693113;
    /**
     * The numbered panel slots are not ordered by their suffix. name_1 is 2131690484, name_3 is
     * 2131690496, name_2 is 2131690507 and name_4 is 2131690519, so the gaps are 12, 11 and 12.
     * Neither the slot number nor a fixed stride leads from one slot's id to the next. Each slot's
     * views have to be reached by field name, for example through an array filled from these
     * fields.
     */
    public static final int edge_index_panel_deal_1 = 2131690486;
    public static final int edge_index_panel_deal_2 = 2131690509;
    public static final int edge_index_panel_deal_3 = 2131690498;
    public static final int edge_index_panel_deal_4 = 2131690521;
    public static final int edge_index_panel_item_status_1 = 2131690492;
    public static final int edge_index_panel_item_status_2 = 2131690515;
    public static final int edge_index_panel_item_status_3 = 2131690503;
    public static final int edge_index_panel_item_status_4 = 2131690526;
    public static final int edge_index_panel_name_1 = 2131690484;
    public static final int edge_index_panel_name_2 = 2131690507;
    public static final int edge_index_panel_name_3 = 2131690496;
    public static final int edge_index_panel_name_4 = 2131690519;
    public static final int edge_index_panel_name_zone_1 = 2131690483;
    public static final int edge_index_panel_name_zone_2 = 2131690506;
    public static final int edge_index_panel_name_zone_3 = 2131690495;
    public static final int edge_index_panel_name_zone_4 = 2131690518;
    public static final int edge_index_panel_normal_1 = 2131690482;
    public static final int edge_index_panel_normal_2 = 2131690505;
    public static final int edge_index_panel_normal_3 = 2131690494;
    public static final int edge_index_panel_normal_4 = 2131690517;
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
    public static final int edge_index_panel_range_1 = 2131690488;
    public static final int edge_index_panel_range_2 = 2131690511;
    public static final int edge_index_panel_range_3 = 2131690500;
    public static final int edge_index_panel_range_4 = 2131690523;
    public static final int edge_index_panel_refresh_zone_1 = 2131690490;
    public static final int edge_index_panel_refresh_zone_2 = 2131690513;
    public static final int edge_index_panel_refresh_zone_3 = 2131690501;
    public static final int edge_index_panel_refresh_zone_4 = 2131690524;
    public static final int edge_index_panel_time_1 = 2131690491;
    public static final int edge_index_panel_time_2 = 2131690514;
    public static final int edge_index_panel_time_3 = 2131690502;
    public static final int edge_index_panel_time_4 = 2131690525;
    /**
     * Only slots 1 and 2 have a volume field here. A loop over all four slots cannot take a volume
     * id for slots 3 and 4 from this class.
     */
    public static final int edge_index_panel_volume_1 = 2131690489;
    public static final int edge_index_panel_volume_2 = 2131690512;
    public static final int edge_index_root = 2131690481;
    /**
     * The news rows happen to sit on a stride of three. no_1, date_1 and title_1 are 2131690530,
     * 2131690531 and 2131690532, and no_2 is 2131690533. Nothing in this class keeps that stride
     * if the numbers change, so lookup by name holds up where offset arithmetic would not.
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
    public static final int edit_query = 2131689629;
    public static final int end = 2131689558;
    public static final int end_padder = 2131693146;
    public static final int eo_account_detail;
    public static final int eo_btn_price_add;
    public static final int eo_btn_price_dec;
    public static final int eo_btn_touch_price_add;
    public static final int eo_btn_touch_price_dec;
    public static final int eo_btn_vol_add;
    public static final int eo_btn_vol_dec;
    public static final int eo_et_price;
    public static final int eo_et_price_member;
    public static final int eo_et_touch_price;
    public static final int eo_et_touch_price_member;
    public static final int eo_et_vol;
    /**
     * The eo_ group mixes valued fields and blank finals. Only the valued ones, such as this one,
     * can be case labels when a switch dispatches on a clicked view's id.
     */
    public static final int eo_layout_bar = 2131690817;
    public static final int eo_layout_best5 = 2131690827;
    public static final int eo_layout_daytrade = 2131690794;
    public static final int eo_layout_group_overseas_future;
    public static final int eo_layout_group_overseas_option;
    public static final int eo_layout_item = 2131690774;
    public static final int eo_layout_market = 2131690771;
    public static final int eo_layout_month = 2131690782;
    public static final int eo_layout_nowprice_all = 2131690777;
    public static final int eo_layout_order_type = 2131690768;
    public static final int eo_layout_otrade = 2131690806;
    public static final int eo_layout_otrade2;
    public static final int eo_layout_price = 2131689846;
    public static final int eo_layout_price_member;
    public static final int eo_layout_price_space;
    public static final int eo_layout_priceseekbar = 2131690816;
    public static final int eo_layout_touch_price;
    public static final int eo_layout_touch_price_edit_layout;
    public static final int eo_layout_touch_price_member;
    public static final int eo_layout_touch_price_space;
    public static final int eo_layout_trade_checkbox_type;
    public static final int eo_layout_trade_multi_type;
    public static final int eo_layout_type;
    public static final int eo_layout_type2;
    public static final int eo_layout_type_option = 2131690808;
    public static final int eo_layout_vol = 2131690811;
    public static final int eo_option_tr_item1;
    public static final int eo_rb_buy;
    public static final int eo_rb_otrade1;
    public static final int eo_rb_otrade2;
    public static final int eo_rb_otrade3;
    public static final int eo_rb_sell;
    public static final int eo_rg_bs;
    public static final int eo_rg_daytrade = 2131690795;
    public static final int eo_rg_otrade;
    public static final int eo_sp_eotread;
    public static final int eo_sp_order_type = 2131690769;
    public static final int eo_sp_otrade;
    public static final int eo_sp_type;
    public static final int eo_sp_type2;
    public static final int eo_sp_type_option;
    public static final int eo_tv_buy;
    public static final int eo_tv_deal;
    public static final int eo_tv_price_member;
    public static final int eo_tv_sell;
    public static final int eo_tv_touch_price_member;
    public static final int eo_unit_title = 2131690812;
    public static final int et = 2131689720;
    public static final int et_candidate_account_no;
    public static final int et_candidate_agency_name;
    public static final int et_candidate_id;
    public static final int et_candidate_name;
    public static final int et_candidate_votes;
    public static final int et_etime = 2131693506;
    public static final int et_show_mp = 2131689834;
    public static final int et_show_mp_eye;
    public static final int et_show_password = 2131689872;
    public static final int et_show_password_eye = 2131689871;
    public static final int et_stime = 2131693503;
    public static final int et_touch_min;
    public static final int et_touch_price1;
    public static final int et_touch_price2;
    public static final int et_touch_price_end_time;
    public static final int et_touch_price_start_time;
    public static final int et_touch_sec;
    public static final int et_touch_time_end_time;
    public static final int et_touch_time_every_vols;
    public static final int et_touch_time_start_time;
    public static final int et_touch_time_total_vols;
    public static final int et_touch_vol_deal_price;
    public static final int et_touch_vol_end_time;
    public static final int et_touch_vol_start_time;
    public static final int et_twca_order_birthday;
    public static final int et_vote_account_input;
    public static final int et_vote_main_query;
    public static final int et_vote_search = 2131690739;
    public static final int expand_activities_button = 2131689596;
    public static final int expandableListView;
    public static final int expanded_menu = 2131689617;
    public static final int extend_text;
    /**
     * fL_accounts sorts before f_item_rb_buy because uppercase L comes before underscore in
     * character order. The fields follow this case-sensitive character order throughout, for
     * example customPanel before custom_function and layoutTop before layout_TabEoOrderOption. A
     * new field belongs where that rule places it.
     */
    public static final int fL_accounts = 2131689709;
    public static final int f_item_rb_buy;
    public static final int f_item_rb_buy2;
    public static final int f_item_rb_sell;
    public static final int f_item_rb_sell2;
    public static final int f_rb_buy;
    public static final int f_rb_buy1;
    public static final int f_rb_buy2;
    public static final int f_rb_fok;
    public static final int f_rb_fok2;
    public static final int f_rb_ioc;
    public static final int f_rb_ioc2;
    public static final int f_rb_otrade1;
    public static final int f_rb_otrade2;
    public static final int f_rb_otrade2_1;
    public static final int f_rb_otrade2_2;
    public static final int f_rb_otrade2_3;
    public static final int f_rb_otrade2_4;
    public static final int f_rb_otrade3;
    public static final int f_rb_otrade4;
    public static final int f_rb_rod;
    public static final int f_rb_sell;
    public static final int f_rb_sell1;
    public static final int f_rb_sell2;
    public static final int fill = 2131689566;
    public static final int filterBtn;
    public static final int filter_content = 2131689716;
    public static final int fixed = 2131689589;
    public static final int fliphorizontal = 2131689542;
    public static final int flipvertical = 2131689543;
    public static final int fo_account_detail;
    public static final int fo_item_date;
    public static final int fo_item_deal;
    public static final int fo_item_title_name = 2131690926;
    public static final int fo_item_title_text = 2131690927;
    public static final int fo_item_title_text_center_3 = 2131692903;
    public static final int fo_item_title_text_left_3 = 2131692902;
    public static final int fo_item_title_text_right_3 = 2131692904;
    public static final int fo_layout_getprice_button = 2131690999;
    public static final int fo_layout_type;
    public static final int fo_order_stop_textview_stoploss;
    public static final int fo_order_stop_textview_takeprofit;
    public static final int fo_trading_time_afterhours;
    public static final int fo_trading_time_normal;
    public static final int fo_trading_time_radiogroup;
    public static final int fo_trading_time_title;
    public static final int fo_tv_type;
    public static final int frame;
    public static final int funcBTNLayout;
    public static final int func_bar = 2131691169;
    public static final int function_layout = 2131692338;
    public static final int fund_account = 2131689746;
    public static final int g_rb_buy;
    public static final int g_rb_sell;
    /**
     * Fields here such as go_SRG_BS sort ahead of go_account_detail because uppercase letters come
     * before lowercase ones. Searching for a name by lowercase spelling will miss these fields.
     */
    public static final int go_SRG_BS;
    public static final int go_SRG_DELEGATE = 2131692195;
    public static final int go_SRG_currency;
    public static final int go_account_detail;
    public static final int go_account_title;
    public static final int go_cb_gtc;
    public static final int go_currency_description_title = 2131692201;
    public static final int go_currency_setting;
    public static final int go_customize1_find_balance;
    public static final int go_customize1_find_in_stock;
    public static final int go_item_title = 2131692146;
    public static final int go_layout_bestfive;
    public static final int go_layout_bs = 2131692161;
    public static final int go_layout_curr = 2131693558;
    public static final int go_layout_currency;
    public static final int go_layout_customize1_find_balance_and__in_stock;
    public static final int go_layout_customize2_curr;
    public static final int go_layout_customize2_delegate_type;
    public static final int go_layout_customize3_currency_description;
    public static final int go_layout_customize3_preamount;
    public static final int go_layout_customize4_aon;
    public static final int go_layout_customize4_gtc;
    public static final int go_layout_estimated = 2131693559;
    public static final int go_layout_item;
    public static final int go_layout_market;
    public static final int go_layout_market_and_currency;
    public static final int go_layout_nowprice1;
    public static final int go_layout_nowprice2;
    public static final int go_layout_nowprice_all;
    public static final int go_layout_price1;
    public static final int go_layout_price2;
    public static final int go_layout_price_hint = 2131692172;
    public static final int go_layout_price_hint2;
    public static final int go_layout_price_view;
    public static final int go_layout_pricebar = 2131692209;
    public static final int go_layout_unit_hint;
    public static final int go_layout_vol;
    public static final int go_market_and_currency_currency_heading = 2131692143;
    public static final int go_market_and_currency_currency_text;
    public static final int go_market_and_currency_market_text;
    public static final int go_market_and_currency_market_title = 2131692141;
    public static final int go_market_market_text;
    public static final int go_market_market_title = 2131692138;
    public static final int go_nowprice1_TV_YCLOSE;
    public static final int go_nowprice1_TV_YCLOSE_DATE;
    public static final int go_nowprice1_yclose_price_title;
    public static final int go_nowprice2_TV_NOWPRICE;
    public static final int go_nowprice2_TV_YCLOSE;
    public static final int go_nowprice2_nowprice_title;
    public static final int go_nowprice2_yclose_price_title = 2131692153;
    public static final int go_rb_any;
    public static final int go_rb_aon;
    public static final int go_rg_aon;
    public static final int go_sp_curr;
    public static final int go_title_currency = 2131692166;
    public static final int go_tv_buy;
    public static final int go_tv_deal;
    public static final int go_tv_gtc_date;
    public static final int go_tv_preamount1;
    public static final int go_tv_preamount2;
    public static final int go_tv_sell;
    public static final int go_unit_title = 2131692175;
    public static final int gridView = 2131691586;
    public static final int gridView_area = 2131689826;
    public static final int head = 2131690289;
    public static final int head_back_button = 2131693826;
    public static final int head_close_button = 2131693827;
    public static final int head_layout = 2131691392;
    public static final int head_text = 2131693828;
    public static final int head_title = 2131693849;
    public static final int header = 2131692810;
    public static final int history_func_btn = 2131691173;
    public static final int home = 2131689484;
    public static final int homeAsUp = 2131689522;
    public static final int horn_img = 2131693817;
    public static final int hour = 2131694485;
    public static final int hybrid = 2131689577;
    public static final int ib_info;
    public static final int ib_info2;
    public static final int ib_tmp = 2131691062;
    public static final int ic_multi_account;
    public static final int icon = 2131689600;
    public static final int icon_group = 2131693145;
    public static final int icon_only = 2131689585;
    public static final int ifRoom = 2131689582;
    public static final int image;
    public static final int imageButton1 = 2131690841;
    public static final int imageButton_info_acc = 2131689711;
    public static final int imageView = 2131690128;
    /**
     * The imageView suffixes say nothing about the values. imageView1 is 2131689903, imageView7 is
     * 2131690705 but imageView8 is 2131690703, and imageView6 has no value at all. They cannot be
     * stepped through by number.
     */
    public static final int imageView1 = 2131689903;
    public static final int imageView10 = 2131693453;
    public static final int imageView11 = 2131693491;
    public static final int imageView12 = 2131693495;
    public static final int imageView13 = 2131693474;
    public static final int imageView14 = 2131693478;
    public static final int imageView15 = 2131693806;
    public static final int imageView2 = 2131690602;
    public static final int imageView3 = 2131690603;
    public static final int imageView4 = 2131690719;
    public static final int imageView5 = 2131690722;
    public static final int imageView6;
    public static final int imageView7 = 2131690705;
    public static final int imageView8 = 2131690703;
    public static final int imageView9 = 2131693449;
    public static final int imageViewicon = 2131693100;
    public static final int img = 2131694425;
    public static final int imgView;
    public static final int img_search = 2131690738;
    public static final int img_vote_first = 2131690592;
    public static final int img_vote_menu;
    public static final int imv_show_mp = 2131689835;
    public static final int imv_show_password = 2131689873;
    public static final int increment = 2131690219;
    public static final int index_name = 2131694237;
    public static final int index_price = 2131694238;
    public static final int index_price_change = 2131694239;
    public static final int info = 2131691523;
    public static final int inlayout = 2131693508;
    public static final int io_account_detail;
    public static final int item;
    /**
     * The item, item_imageview and itemname fields are separate ids, and item is a blank final
     * while the other two have values. Code that matches on them needs the exact field, not a
     * prefix.
     */
    public static final int item_imageview = 2131692414;
    public static final int item_touch_helper_previous_elevation = 2131689486;
    public static final int itemname = 2131690930;
    public static final int itemtype = 2131691047;
    public static final int ivMenuBackground = 2131694103;
    public static final int ivNextButton = 2131694102;
    public static final int ivPreviousButton = 2131694101;
    public static final int iv_back_inside_del;
    public static final int iv_back_inside_view;
    public static final int iv_base_fo_stop_move_add;
    public static final int iv_base_fo_stop_move_dec;
    public static final int iv_fo_stop_add;
    public static final int iv_fo_stop_dec;
    public static final int iv_fo_stop_move_add;
    public static final int iv_fo_stop_move_dec;
    public static final int iv_fo_stop_two_add1;
    public static final int iv_fo_stop_two_add2;
    public static final int iv_fo_stop_two_dec1;
    public static final int iv_fo_stop_two_dec2;
    public static final int iv_option_state;
    public static final int iv_option_tactics_select;
    public static final int iv_order_back;
    public static final int iv_order_menu;
    public static final int iv_stm = 2131693179;
    public static final int largeLabel = 2131690239;
    public static final int layoutTop = 2131691661;
    public static final int layout_TabEoOrderOption;
    public static final int layout_account_web_check = 2131689842;
    public static final int layout_add_account_message = 2131690047;
    public static final int layout_back_inside;
    public static final int layout_back_inside_date;
    public static final int layout_back_inside_main = 2131689950;
    public static final int layout_back_inside_text;
    public static final int layout_back_inside_text_bottom;
    public static final int layout_back_inside_text_up = 2131689957;
    public static final int layout_bar = 2131690986;
    public static final int layout_best5_title;
    public static final int layout_body = 2131690415;
    public static final int layout_bs = 2131691120;
    public static final int layout_bs1;
    public static final int layout_bs2;
    public static final int layout_button;
    public static final int layout_chairman_desc = 2131690746;
    public static final int layout_change_msg = 2131689868;
    public static final int layout_comfirm;
    public static final int layout_context_title = 2131693807;
    public static final int layout_curr;
    public static final int layout_curr_radio = 2131693531;
    public static final int layout_curracc = 2131693510;
    public static final int layout_deal_main;
    public static final int layout_describe = 2131690559;
    public static final int layout_detail_account_name = 2131690614;
    public static final int layout_detail_account_no = 2131690556;
    public static final int layout_detail_admit_matters_context;
    public static final int layout_detail_admit_matters_title;
    public static final int layout_detail_amount = 2131690618;
    public static final int layout_detail_discuss_matters_context;
    public static final int layout_detail_discuss_matters_title;
    public static final int layout_detail_item_vote = 2131690662;
    public static final int layout_detail_option_text;
    public static final int layout_detail_other_matters_context;
    public static final int layout_detail_other_matters_title;
    public static final int layout_detail_report_matters_context;
    public static final int layout_detail_report_matters_title;
    public static final int layout_detail_special_matters_context;
    public static final int layout_detail_special_matters_title;
    public static final int layout_detail_state;
    public static final int layout_detail_title;
    public static final int layout_detail_title_vote;
    public static final int layout_detail_vote_matters_context;
    public static final int layout_detail_vote_matters_title;
    public static final int layout_dialog_title_one = 2131692882;
    public static final int layout_dialog_title_three = 2131692887;
    public static final int layout_dialog_title_two = 2131692884;
    public static final int layout_edate = 2131689645;
    public static final int layout_entrust_main;
    public static final int layout_et_tpwd_eye = 2131693793;
    public static final int layout_experience;
    public static final int layout_fn_desc = 2131690745;
    public static final int layout_fn_name;
    public static final int layout_future;
    public static final int layout_future_best5 = 2131690996;
    public static final int layout_future_touch_best5 = 2131691125;
    public static final int layout_go_gtc = 2131693547;
    public static final int layout_go_market = 2131693509;
    public static final int layout_go_selset = 2131693512;
    public static final int layout_go_setupdeal = 2131693541;
    public static final int layout_gtcdate = 2131693550;
    public static final int layout_identity_type;
    public static final int layout_image1 = 2131690591;
    public static final int layout_in_out_bar;
    public static final int layout_kind = 2131691121;
    public static final int layout_last_revocation_time;
    public static final int layout_last_vote_time;
    public static final int layout_left = 2131694653;
    public static final int layout_load_info;
    public static final int layout_lottery;
    public static final int layout_month;
    public static final int layout_month2;
    public static final int layout_new_pw = 2131690150;
    public static final int layout_new_pw2 = 2131690153;
    public static final int layout_nowprice;
    public static final int layout_nowpriceinside;
}
