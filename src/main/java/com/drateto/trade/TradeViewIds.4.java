package com.drateto.trade;

/*
View id constants of the trading app's layouts.
*/

public final class TradeViewIds {
    /**
     * Fields here that carry an initializer are compile-time constants. Code compiled against them
     * holds the number itself, so a changed value only takes effect where that code is recompiled
     * with this class. Only such fields can be used as switch case labels.
     */
    public static final int layout_option;
    public static final int layout_option_best5;
    public static final int layout_option_bs;
    public static final int layout_option_price;
    public static final int layout_option_tactics_title;
    /**
     * Fields are kept in name order, not value order. For example, layout_option_text is
     * 2131690760, layout_orcn below it is 2131690964, and layout_sdate drops back to 2131689665.
     * Insert new fields by name and do not infer one id from its neighbour.
     */
    public static final int layout_option_text = 2131690760;
    public static final int layout_option_type;
    public static final int layout_orcn = 2131690964;
    public static final int layout_orcn2;
    public static final int layout_ordertype;
    public static final int layout_orginalpw = 2131690147;
    public static final int layout_otrade = 2131690958;
    public static final int layout_otrade2;
    public static final int layout_preamount_tips = 2131690987;
    public static final int layout_preamount_value = 2131690991;
    public static final int layout_price;
    public static final int layout_price1;
    public static final int layout_price2;
    public static final int layout_priceseekbar;
    public static final int layout_productinside = 2131690929;
    public static final int layout_rule_option = 2131690734;
    public static final int layout_sdate = 2131689665;
    public static final int layout_showPWCB = 2131690132;
    public static final int layout_show_eo_price = 2131693338;
    public static final int layout_spreadsheet = 2131692211;
    public static final int layout_stprice;
    public static final int layout_stprice1;
    public static final int layout_stprice2;
    public static final int layout_tcurr = 2131693552;
    public static final int layout_text = 2131689924;
    public static final int layout_time_end;
    public static final int layout_time_start;
    public static final int layout_title_text = 2131690675;
    public static final int layout_touch = 2131691117;
    public static final int layout_touch1;
    public static final int layout_touch2;
    public static final int layout_touch3;
    public static final int layout_touch_end_time;
    public static final int layout_touch_min;
    public static final int layout_touch_price_fo;
    public static final int layout_touch_price_move;
    public static final int layout_touch_price_two;
    public static final int layout_touch_sec;
    public static final int layout_touch_start_time;
    public static final int layout_touch_time_end_time;
    public static final int layout_touch_time_start_time;
    public static final int layout_touch_vol_end_time;
    public static final int layout_touch_vol_start_time;
    /**
     * These ids are not consecutive: pw1 is 2131694642, pw2 is 2131694643 and birthday is
     * 2131694646.
     */
    public static final int layout_twca_order_birthday = 2131694646;
    public static final int layout_twca_order_pw1 = 2131694642;
    public static final int layout_twca_order_pw2 = 2131694643;
    public static final int layout_type = 2131691046;
    public static final int layout_vol = 2131690971;
    public static final int layout_vol2;
    public static final int layout_vote_account_name = 2131690551;
    public static final int layout_vote_account_no = 2131690555;
    public static final int layout_vote_account_weight_votes = 2131690558;
    public static final int layout_vote_confirm_cancel;
    public static final int layout_vote_confirm_fix;
    public static final int layout_vote_confirm_fix_view;
    public static final int layout_vote_confirm_ok;
    public static final int layout_vote_confirm_view;
    public static final int layout_vote_delete;
    public static final int layout_vote_done_context = 2131690673;
    public static final int layout_vote_done_function;
    public static final int layout_vote_first_confirm;
    public static final int layout_vote_limit_function;
    public static final int layout_vote_main_context = 2131690665;
    public static final int layout_vote_main_option = 2131690680;
    public static final int layout_vote_matter_describe;
    public static final int layout_vote_no_function;
    public static final int layout_vote_query_load_info;
    public static final int layout_vote_query_title_name = 2131690725;
    public static final int layout_vote_rule_agree;
    public static final int layout_vote_rule_agree_no;
    public static final int layout_vote_search;
    public static final int layout_vote_select;
    public static final int layout_vote_time_limit = 2131690674;
    public static final int layout_vote_version = 2131694106;
    public static final int layout_weight_votes_infomation = 2131690755;
    public static final int layout_weights_vote = 2131690748;
    public static final int left;
    public static final int light = 2131689588;
    public static final int line1 = 2131691192;
    public static final int line3 = 2131691201;
    public static final int lineTxt = 2131690696;
    /**
     * The numbered lines have uneven gaps: one 2131690295, two 2131690299, three 2131690302, four
     * 2131690305. The steps are 4, 3 and 3, so no line id can be reached from another by a fixed
     * offset.
     */
    public static final int line_four = 2131690305;
    public static final int line_one = 2131690295;
    public static final int line_three = 2131690302;
    public static final int line_two = 2131690299;
    public static final int linearLayout01 = 2131694100;
    public static final int linearLayout1 = 2131690126;
    public static final int linearLayout2;
    public static final int linearLayoutButton = 2131690920;
    public static final int linearLayoutContent = 2131690918;
    public static final int linearLayoutLine = 2131690919;
    public static final int linearLayoutSlideMenu = 2131693513;
    public static final int linearLayoutSlideMenu2 = 2131693514;
    public static final int linearLayout_cust_time = 2131690597;
    public static final int linearLayout_version = 2131690595;
    public static final int linearlayout_button;
    public static final int linearlayout_total_qty = 2131690910;
    public static final int listBtn = 2131691128;
    public static final int listMode = 2131689518;
    public static final int listView;
    public static final int listView1;
    public static final int list_item = 2131689599;
    public static final int list_left = 2131692866;
    public static final int list_right = 2131692868;
    public static final int listitem4_image = 2131692734;
    public static final int listitem4_textv01 = 2131692732;
    public static final int listitem4_textv02 = 2131692733;
    /**
     * Java names are case-sensitive, so listView, listView1 and listview are three separate
     * constants. A slip in case silently picks a different view id.
     */
    public static final int listview;
    public static final int ll_overseas_futures = 2131693337;
    public static final int ll_overseas_options = 2131693345;
    public static final int lock_off_bg = 2131694436;
    public static final int lock_on_bg = 2131694435;
    public static final int loginLayout;
    public static final int login_check_overseas_account = 2131692819;
    public static final int login_custom_function = 2131692820;
    public static final int login_keep_id = 2131690189;
    public static final int login_keep_password = 2131690190;
    public static final int login_show_password = 2131692818;
    public static final int lv_vote_query;
    public static final int lv_vote_select;
    public static final int main = 2131691505;
    public static final int mainLayout = 2131691509;
    public static final int main_check_block = 2131690255;
    public static final int main_check_box = 2131690256;
    public static final int main_layout;
    public static final int main_sliding_layout = 2131694105;
    public static final int main_table = 2131690292;
    public static final int map;
    public static final int map_webview_v3 = 2131692850;
    public static final int masked = 2131694711;
    public static final int media_actions = 2131693135;
    public static final int message = 2131690114;
    public static final int message_layout = 2131692877;
    public static final int middle = 2131689574;
    public static final int mini = 2131689568;
    public static final int minimal_tick_title = 2131693535;
    public static final int minimal_unit_title = 2131693539;
    public static final int mins = 2131694486;
    public static final int drateto_dialog_context = 2131692893;
    public static final int drateto_dialog_context_divider = 2131692895;
    public static final int drateto_dialog_context_message = 2131692894;
    public static final int drateto_dialog_layout_button = 2131692896;
    public static final int drateto_dialog_layout_title = 2131692881;
    public static final int drateto_dialog_title = 2131692883;
    public static final int drateto_dialog_title2_left = 2131692885;
    public static final int drateto_dialog_title2_right = 2131692886;
    /**
     * In value order the three title3 ids run left 2131692888, center 2131692889, right
     * 2131692890, although the names sort center first.
     */
    public static final int drateto_dialog_title3_center = 2131692889;
    public static final int drateto_dialog_title3_left = 2131692888;
    public static final int drateto_dialog_title3_right = 2131692890;
    public static final int drateto_quote_view1 = 2131693526;
    public static final int drateto_quote_view2 = 2131693527;
    public static final int drateto_quote_view2_title_deal = 2131693530;
    public static final int mitakewebview = 2131694097;
    public static final int mitakewebview_progress_layout = 2131694098;
    public static final int month = 2131690215;
    public static final int more_down = 2131692801;
    public static final int more_progressBar1 = 2131692815;
    public static final int more_refresh = 2131692814;
    public static final int more_row_layout = 2131692811;
    public static final int more_up = 2131692800;
    public static final int more_updatetime = 2131692813;
    public static final int moreaddgroupLayout = 2131692816;
    public static final int morerefreshLayout = 2131692817;
    public static final int multiply = 2131689533;
    public static final int name = 2131692463;
    /**
     * Numbered quote rows 01 to 09 each span eleven consecutive ids. Row 01 runs from
     * price_arrow01 2131694242 through name01, optionName01, name011, name012, price01,
     * price_change_line01_01, price_change01, price_change_line01_02, price_change_percent01, and
     * ends at price_change_line01_03 2131694252.
     */
    public static final int name01 = 2131694243;
    /**
     * Despite its name, name0101 (2131694352) sits beside optionName10 (2131694351) in row 10. Row
     * 01's own extra names are name011 (2131694245) and name012 (2131694246).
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
     * name10 to name12 (2131690012, 2131690014, 2131690016) lie outside the quote row block. The
     * row-10 names next to optionName10 are name0101 and name0102.
     */
    public static final int name10 = 2131690012;
    public static final int name11 = 2131690014;
    public static final int name12 = 2131690016;
    public static final int navigation_header_container = 2131690244;
    public static final int negativeButton = 2131692880;
    public static final int never = 2131689583;
    public static final int nextPGButton;
    public static final int nobuynosell;
    public static final int none = 2131689517;
    public static final int normal = 2131689519;
    public static final int notification_background = 2131693142;
    public static final int notification_main_column = 2131693138;
    public static final int notification_main_column_container = 2131693137;
    public static final int nowprice = 2131690938;
    public static final int nowpriceinside = 2131690952;
    public static final int o_btn_cancel;
    public static final int o_btn_ok;
    public static final int o_btn_reset;
    public static final int o_rb_fok;
    public static final int o_rb_ioc;
    public static final int o_rb_mult;
    public static final int o_rb_otrade1;
    public static final int o_rb_otrade2;
    public static final int o_rb_otrade3;
    public static final int o_rb_rod;
    public static final int o_rb_single;
    public static final int o_rg_mode;
    public static final int o_rg_orcn;
    public static final int o_rg_otrade;
    /**
     * The on and off groups are not laid out alike. on_layout 2131694429 is followed by on_text
     * and then on_ball, but off_layout 2131694432 is followed by off_ball and then off_text.
     * Adding 1 to the layout id therefore gives the text view in one group and the ball in the
     * other.
     */
    public static final int off_ball = 2131694433;
    public static final int off_bg = 2131692907;
    public static final int off_layout = 2131694432;
    public static final int off_text = 2131694434;
    public static final int okButton = 2131690099;
    public static final int on_ball = 2131694431;
    public static final int on_bg = 2131692906;
    public static final int on_layout = 2131694429;
    public static final int on_text = 2131694430;
    public static final int open_btn = 2131689825;
    /**
     * The unnumbered quote row uses optionName 2131694234, optionName1 2131694235 and optionName2
     * 2131694236. Its price fields run from price_arrow 2131694215 to price_change_line_03
     * 2131694221.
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
    public static final int option_date_title_text = 2131693148;
    public static final int option_tactics_tabcontext1 = 2131693170;
    public static final int option_tactics_tabcontext2 = 2131693174;
    public static final int option_tr_item;
    public static final int option_tr_item1;
    public static final int option_tr_item2;
    /**
     * order_Title (2131693329) and ordertitle (2131689941) differ only in case and underscore.
     * They are separate ids.
     */
    public static final int order_Title = 2131693329;
    public static final int order_afterhours_notify_message;
    public static final int order_afterhours_notify_message2 = 2131689701;
    public static final int order_amuount_tips = 2131690995;
    public static final int order_amuount_title = 2131690992;
    public static final int order_amuount_vale;
    public static final int order_best_bid_ask_header = 2131693313;
    public static final int order_best_bid_ask_header_info = 2131693312;
    public static final int order_best_bid_ask_layout = 2131693211;
    public static final int order_bestfive_listitem;
    public static final int order_count = 2131689975;
    public static final int order_function_layout = 2131689828;
    public static final int order_layout = 2131692134;
    public static final int order_layout_title;
    public static final int order_ll = 2131689972;
    public static final int order_main_layout = 2131692135;
    public static final int order_safty_care;
    public static final int order_safty_care_futures_option_order_condition;
    public static final int order_safty_care_futures_option_order_condition_rediogroup;
    public static final int order_safty_care_futures_option_order_condition_title = 2131693781;
    public static final int order_safty_care_futures_options_title;
    public static final int order_safty_care_futures_options_unit_restrict;
    public static final int order_safty_care_futures_options_unit_restrict_input;
    public static final int order_safty_care_futures_options_unit_restrict_title = 2131693778;
    public static final int order_safty_care_stock_single_order_money_restrict;
    public static final int order_safty_care_stock_single_order_money_restrict_input;
    public static final int order_safty_care_stock_single_order_money_restrict_title = 2131693774;
    public static final int order_safty_care_stock_single_order_unit_restrict;
    public static final int order_safty_care_stock_single_order_unit_restrict_input;
    public static final int order_safty_care_stock_single_order_unit_restrict_title = 2131693771;
    public static final int order_safty_care_stock_title;
    public static final int order_safty_care_title = 2131693768;
    public static final int order_text = 2131689974;
    public static final int order_time_period;
    public static final int order_tppwd;
    public static final int order_validate_date;
    public static final int ordertitle = 2131689941;
    public static final int other_area = 2131689827;
    public static final int other_text_area;
    public static final int otherfunction_layout = 2131691135;
    public static final int outside_more_progressBar1 = 2131693115;
    public static final int outside_more_refresh = 2131693114;
    public static final int outside_more_row = 2131693111;
    public static final int outside_more_updatetime = 2131693112;
    public static final int overseas_futures_account;
    public static final int page_indicators = 2131692415;
    public static final int parallax = 2131689562;
    public static final int parent = 2131689509;
    public static final int parentPanel = 2131689604;
    public static final int pin = 2131689563;
    public static final int popup_view_cont = 2131693797;
    public static final int positiveButton = 2131692879;
    public static final int prePGButton;
    public static final int price = 2131694216;
    public static final int price01 = 2131694247;
    public static final int price02 = 2131694259;
    public static final int price03 = 2131694271;
    public static final int price04 = 2131694283;
    public static final int price05 = 2131694295;
    public static final int price06 = 2131694307;
    public static final int price07 = 2131694319;
    public static final int price08 = 2131694331;
    public static final int price09 = 2131694343;
    /**
     * The row stride changes after row 09. price01 to price02 is 2131694247 to 2131694259, a step
     * of 12, but price09 to price10 is 2131694343 to 2131694354, a step of 11. price10 to price11
     * is 11 again. An id cannot be computed from a row number with one fixed stride.
     */
    public static final int price10 = 2131694354;
    public static final int price11 = 2131694365;
    public static final int price12 = 2131694376;
    public static final int price_arrow = 2131694215;
    /**
     * price_arrow01 to price_arrow09 step by 12 (2131694242, 2131694254 … 2131694338). From there
     * price_arrow10 is 2131694350, price_arrow11 is 2131694361 and price_arrow12 is 2131694372.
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
     * These three are not row 01's line ids. price_change_line01 to price_change_line03 are
     * 2131694225, 2131694226 and 2131694227, while row 01's lines start at price_change_line01_01
     * 2131694248.
     */
    public static final int price_change_line01 = 2131694225;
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
     * The underscore before the digits marks the unnumbered row. price_change_line_01 is
     * 2131694217, which lies between price 2131694216 and price_change 2131694218. It is a
     * different id from price_change_line01.
     */
    public static final int price_change_line_01 = 2131694217;
    public static final int price_change_line_02 = 2131694219;
    public static final int price_change_line_03 = 2131694221;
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
    public static final int probar_upload = 2131689714;
    public static final int product_name = 2131693102;
    public static final int productinside = 2131690800;
    public static final int progress = 2131690320;
    public static final int progressBar1 = 2131693107;
    public static final int progressBarLayout = 2131690110;
    public static final int progressDialog = 2131690111;
    public static final int progressTitle = 2131690269;
    public static final int progress_bar = 2131692430;
    public static final int progress_circular = 2131689494;
    public static final int progress_download_file = 2131690319;
    public static final int progress_horizontal = 2131689495;
    public static final int progress_number = 2131690322;
    public static final int progress_percent = 2131690321;
    public static final int pull_to_refresh_head = 2131694035;
    public static final int pw = 2131690188;
    public static final int pw_label = 2131690187;
    public static final int radio = 2131689620;
    public static final int radiobutton_close;
    public static final int radiobutton_open;
    public static final int rb_buy;
    public static final int rb_choise1 = 2131694038;
    public static final int rb_choise2 = 2131694039;
    public static final int rb_daytrade_no = 2131690796;
    public static final int rb_daytrade_yes = 2131690797;
    public static final int rb_diff;
    public static final int rb_same;
    public static final int rb_sell;
    public static final int rb_touch_price1;
    public static final int rb_touch_price2;
    public static final int record_function = 2131693897;
    public static final int record_function_content = 2131693902;
    public static final int refresh = 2131693106;
    public static final int refreshBtn;
    public static final int refresh_title = 2131692812;
    public static final int relativeLayoutAll = 2131690917;
    public static final int relativeLayout_back_view = 2131689967;
    public static final int relative_layout_back_inside;
    public static final int reloadButton;
    public static final int rg_bs;
    public static final int rg_bs1;
    public static final int rg_bs2;
    public static final int rg_orcn;
    public static final int rg_orcn2;
    public static final int rg_order_type;
    public static final int rg_otrade;
    public static final int rg_otrade2;
    public static final int rg_questionaries = 2131694037;
    public static final int right = 2131689553;
    public static final int right_icon = 2131693143;
    public static final int right_side = 2131693139;
    public static final int right_two = 2131689923;
    public static final int ring = 2131689970;
    public static final int rl_subscribe = 2131694385;
    public static final int rootView;
    /**
     * rootView and root_view are separate constants, and only root_view carries the value
     * 2131690141 here.
     */
    public static final int root_view = 2131690141;
    public static final int rotatedown = 2131689544;
    public static final int rotateup = 2131689545;
    public static final int s_rb_buy;
    public static final int s_rb_sell;
    public static final int satellite = 2131689578;
    public static final int save_ordersetup;
    public static final int scEditId = 2131689496;
    public static final int screen = 2131689534;
    public static final int scrollIndicatorDown = 2131689610;
    public static final int scrollIndicatorUp = 2131689606;
    public static final int scrollView;
    public static final int scrollView1 = 2131690323;
    public static final int scrollView2 = 2131690594;
    public static final int scrollView3 = 2131690733;
    public static final int scrollView4 = 2131689706;
    /**
     * scroll_view (2131691574), scrollView and scrollView1 to scrollView4 are all separate
     * constants. The numbered scroll views are not in value order: scrollView4 is 2131689706,
     * which is lower than scrollView1 at 2131690323.
     */
    public static final int scroll_view = 2131691574;
    public static final int scroll_view_layout;
    public static final int scrollable = 2131689590;
    public static final int scroller = 2131693812;
    public static final int scroollContainter_left = 2131693147;
    public static final int scroollContainter_right = 2131693150;
    public static final int scs_tv_header = 2131694137;
    public static final int search_badge = 2131689631;
    public static final int search_bar = 2131689630;
    public static final int search_branch;
    public static final int search_btn = 2131691262;
}
