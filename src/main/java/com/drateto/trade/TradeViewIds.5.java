package com.drateto.trade;

/**
 * View id constants used by the trade screens.
 */
public final class TradeViewIds {
    /**
     * Every value written here is a compile-time constant, so javac copies the number into each
     * class that reads it. A changed value only takes effect once those classes are recompiled as
     * well. These constants can also serve as switch case labels, and two labels with the same
     * value in one switch fail to compile.
     */
    public final static int search_button = 2131689632;
    public final static int search_close_btn = 2131689637;
    public final static int search_edit_frame = 2131689633;
    /**
     * Names that share a prefix do not share a value range. search_edit_text is 2131693899, while
     * search_button and search_close_btn, just above and below it, are 2131689632 and 2131689637.
     */
    public final static int search_edit_text = 2131693899;
    public final static int search_func_btn = 2131691170;
    public final static int search_function = 2131693894;
    public final static int search_function_content = 2131693898;
    public final static int search_go_btn = 2131689639;
    public final static int search_listview = 2131693869;
    public final static int search_mag_icon = 2131689634;
    public final static int search_plate = 2131689635;
    public final static int search_result_linearlayout = 2131691174;
    public final static int search_src_text = 2131689636;
    public final static int search_voice_btn = 2131689640;
    /**
     * Entries are ordered by the character codes of their names, not by value. Uppercase letters
     * sort before the underscore, and the underscore sorts before lowercase letters, so
     * securitiesCheck comes before securities_club_mainmenu_list. New names go at their position
     * in that order so the list stays searchable.
     */
    public final static int securitiesCheck;
    public final static int securitiesIcon;
    public final static int securitiesName;
    public final static int securities_club_mainmenu_list = 2131694085;
    public final static int seekbar;
    public final static int seekbar_layout;
    public final static int seekbar_main_layout;
    public final static int select_dialog_listview = 2131689641;
    public final static int setting_click_function = 2131690109;
    public final static int setting_color = 2131690107;
    public final static int setting_color_list = 2131690108;
    public final static int setting_data = 2131690105;
    public final static int setting_data_expandlist = 2131690113;
    public final static int setting_data_list = 2131690106;
    public final static int setting_title_text = 2131690112;
    public final static int shadow_layout = 2131689980;
    public final static int shape = 2131694709;
    public final static int share_view_icon = 2131692869;
    public final static int short_cut_line = 2131690038;
    public final static int shortcut = 2131689619;
    public final static int showCustom = 2131689523;
    public final static int showData;
    public final static int showHome = 2131689524;
    public final static int showPWCB = 2131690133;
    public final static int showPWTX = 2131690134;
    public final static int showTitle = 2131689525;
    public final static int slideMenu = 2131694099;
    public final static int smallLabel = 2131690238;
    public final static int smart_stock_countshow_layout = 2131692637;
    public final static int snackbar_action = 2131690243;
    public final static int snackbar_text = 2131690242;
    public final static int so_best5_first_buy = 2131693261;
    public final static int so_best5_first_sell = 2131693264;
    /**
     * so_layout_PriceView sorts ahead of so_layout_best5 because 'P' comes before 'b'. The same
     * rule puts tv_MarginType and tv_OrderMP ahead of tv_account_title.
     */
    public final static int so_layout_PriceView;
    public final static int so_layout_best5 = 2131694191;
    public final static int so_layout_bs = 2131694173;
    public final static int so_layout_curr;
    public final static int so_layout_firstbuy = 2131694187;
    public final static int so_layout_firstsell;
    public final static int so_layout_getprice_button = 2131694192;
    public final static int so_layout_item = 2131694160;
    public final static int so_layout_loan;
    public final static int so_layout_loantime = 2131694172;
    public final static int so_layout_nowprice = 2131694164;
    public final static int so_layout_price = 2131694180;
    public final static int so_layout_pricebar;
    public final static int so_layout_trade;
    public final static int so_layout_type = 2131694165;
    public final static int so_layout_unit = 2131691000;
    public final static int sp = 2131689721;
    public final static int sp_changepw = 2131690146;
    public final static int sp_etime = 2131693505;
    public final static int sp_orcn;
    public final static int sp_otrade;
    public final static int sp_stime = 2131693502;
    public final static int sp_text = 2131694213;
    public final static int spacer = 2131689603;
    public final static int spinnerDateId = 2131689497;
    public final static int split_action_bar = 2131689498;
    public final static int src_atop = 2131689535;
    public final static int src_in = 2131689536;
    public final static int src_over = 2131689537;
    public final static int stack = 2131689546;
    public final static int standard = 2131689547;
    public final static int start = 2131689560;
    public final static int startDateViewId = 2131689500;
    public final static int status_bar_latest_event_content = 2131693134;
    public final static int stkgroup_info = 2131693104;
    public final static int stkgroup_row = 2131694214;
    /**
     * The numbered rows are not evenly spaced, so a row id cannot be computed from stkgroup_row01
     * plus an offset. From row01 (2131694241) through row10 the step is 12, but stkgroup_row
     * itself is 27 below row01 (2131694214).
     */
    public final static int stkgroup_row01 = 2131694241;
    public final static int stkgroup_row02 = 2131694253;
    public final static int stkgroup_row03 = 2131694265;
    public final static int stkgroup_row04 = 2131694277;
    public final static int stkgroup_row05 = 2131694289;
    public final static int stkgroup_row06 = 2131694301;
    public final static int stkgroup_row07 = 2131694313;
    public final static int stkgroup_row08 = 2131694325;
    public final static int stkgroup_row09 = 2131694337;
    public final static int stkgroup_row10 = 2131694349;
    /**
     * Here the step drops to 11. Row10 plus 12 would be 2131694361, but row11 is 2131694360 and
     * row12 is 2131694371. Each row is read by its own name.
     */
    public final static int stkgroup_row11 = 2131694360;
    public final static int stkgroup_row12 = 2131694371;
    public final static int stkgroup_updatetime = 2131693103;
    public final static int stkgrouplistview = 2131693117;
    public final static int stkgrouplistviewlayout = 2131693116;
    public final static int stock_account_detail;
    public final static int sub_check_block = 2131690257;
    public final static int sub_check_box = 2131690258;
    public final static int sub_check_id = 2131690252;
    public final static int sub_checkid_box = 2131690254;
    public final static int sub_checkid_title = 2131690253;
    public final static int submenuarrow = 2131689621;
    public final static int submit_area = 2131689638;
    public final static int surfaceView1 = 2131690127;
    public final static int switch_button;
    public final static int switch_button_disable_mask;
    public final static int switch_layout = 2131692905;
    public final static int sync_button = 2131692892;
    public final static int sync_button_layout = 2131692891;
    public final static int tabEoOrderOptionImgView;
    public final static int tabFloatingLayout;
    public final static int tabKYC = 2131689814;
    public final static int tabMode = 2131689520;
    public final static int tabOptionorder;
    public final static int tabOptionorderImgView;
    public final static int tabOptionorderView;
    public final static int tab_item_count = 2131692638;
    public final static int tab_speedorder = 2131689726;
    public final static int tabaccount;
    public final static int tabaccount_tradetext;
    public final static int tabcontent_01;
    public final static int tabcontent_02;
    public final static int tabcontent_03;
    public final static int tabcontent_04;
    public final static int tabhost;
    public final static int tableRow1 = 2131693171;
    public final static int tableRow2 = 2131693172;
    public final static int tableRow3 = 2131693173;
    public final static int tablemainlayout;
    public final static int tablet = 2131689548;
    public final static int taboptionorder = 2131689815;
    public final static int taborder;
    public final static int taborderImgView;
    public final static int taborderView;
    public final static int tabperiodicorder = 2131689813;
    public final static int tabs;
    /**
     * tabspeedorderView, tabspeedorderImgView and tabspeedorder hold the consecutive values
     * 2131689792, 2131689793 and 2131689794. This is the reverse of their order by name, so
     * neither ordering can be used to derive one id from another. tab_speedorder (2131689726) is a
     * separate id despite its similar name.
     */
    public final static int tabspeedorder = 2131689794;
    public final static int tabspeedorderImgView = 2131689793;
    public final static int tabspeedorderView = 2131689792;
    public final static int tabstoporder;
    public final static int tabstoporderImgView;
    public final static int tabstoporderView;
    public final static int tabtouchorder;
    public final static int tabtouchorderImgView;
    public final static int tabtouchorderView;
    public final static int tactic_main_layout;
    public final static int tactics_icon;
    public final static int tactics_info;
    public final static int tactics_name;
    public final static int terrain = 2131689579;
    public final static int text;
    public final static int text1;
    public final static int text2 = 2131692632;
    public final static int textSpacerNoButtons = 2131689609;
    public final static int textSpacerNoTitle = 2131689608;
    public final static int textView;
    public final static int textView1;
    /**
     * Names sort character by character, not numerically. textView10 and textView11 follow
     * textView1, textView1111 falls between textView11 and textView12, and textView2 comes only
     * after textView19.
     */
    public final static int textView10 = 2131690713;
    public final static int textView11 = 2131690716;
    public final static int textView1111 = 2131693798;
    public final static int textView12 = 2131690715;
    public final static int textView13 = 2131690717;
    public final static int textView14 = 2131690759;
    public final static int textView15 = 2131690757;
    public final static int textView16 = 2131690553;
    public final static int textView17 = 2131690600;
    public final static int textView18 = 2131690699;
    public final static int textView19 = 2131690701;
    /**
     * The numeric suffix does not follow the value. textView2 is 2131691067 and textView3 is
     * 2131691254, while textView5 is smaller than both at 2131690711.
     */
    public final static int textView2 = 2131691067;
    public final static int textView20 = 2131690588;
    public final static int textView21 = 2131690589;
    public final static int textView22 = 2131690683;
    public final static int textView2222 = 2131693799;
    public final static int textView23 = 2131690706;
    public final static int textView24 = 2131690707;
    public final static int textView25 = 2131690688;
    public final static int textView26 = 2131690677;
    public final static int textView27 = 2131690690;
    public final static int textView28 = 2131690678;
    public final static int textView29 = 2131690671;
    public final static int textView3 = 2131691254;
    public final static int textView30 = 2131690637;
    public final static int textView31 = 2131690640;
    public final static int textView32 = 2131690599;
    public final static int textView33 = 2131690598;
    public final static int textView34 = 2131693457;
    public final static int textView35 = 2131693458;
    public final static int textView36 = 2131693438;
    public final static int textView37 = 2131693461;
    public final static int textView38 = 2131693439;
    public final static int textView39 = 2131693445;
    public final static int textView4 = 2131691255;
    public final static int textView40 = 2131693446;
    public final static int textView41 = 2131693450;
    public final static int textView42 = 2131693465;
    public final static int textView43 = 2131693467;
    public final static int textView44 = 2131693487;
    public final static int textView45 = 2131693488;
    public final static int textView46 = 2131693492;
    public final static int textView47 = 2131693442;
    public final static int textView48 = 2131693443;
    public final static int textView49 = 2131693468;
    public final static int textView5 = 2131690711;
    public final static int textView50 = 2131693471;
    public final static int textView51 = 2131693470;
    public final static int textView52 = 2131693475;
    public final static int textView53 = 2131693479;
    public final static int textView54 = 2131693480;
    public final static int textView55 = 2131693482;
    public final static int textView56 = 2131693486;
    public final static int textView57 = 2131693484;
    public final static int textView58 = 2131693657;
    public final static int textView59 = 2131693656;
    public final static int textView6 = 2131690712;
    public final static int textView60 = 2131693661;
    public final static int textView7 = 2131690615;
    public final static int textView8 = 2131690714;
    public final static int textView9 = 2131690989;
    public final static int textViewButton = 2131690921;
    public final static int textViewTitle = 2131690922;
    public final static int text_input_password_toggle = 2131690249;
    public final static int text_item = 2131694386;
    public final static int text_item_name = 2131692865;
    public final static int text_warrant_name = 2131690313;
    public final static int textinput_counter = 2131689501;
    public final static int textinput_error = 2131689502;
    public final static int textview;
    public final static int textview_item = 2131692795;
    public final static int the_soundplay_layout = 2131694230;
    public final static int time = 2131693140;
    public final static int time2_monthday = 2131694484;
    public final static int time_picker = 2131690230;
    public final static int timepicker_input = 2131690220;
    public final static int tips_left = 2131693819;
    public final static int tips_right = 2131693820;
    public final static int tips_text = 2131693818;
    public final static int titileTv = 2131694482;
    public final static int title = 2131689601;
    public final static int titleDividerNoCustom = 2131689616;
    public final static int titleLayout = 2131689644;
    public final static int title_account;
    public final static int title_button_buy = 2131690311;
    public final static int title_button_sell = 2131690312;
    public final static int title_ca;
    public final static int title_center = 2131690091;
    public final static int title_clear = 2131693705;
    public final static int title_delete;
    public final static int title_layout = 2131690089;
    public final static int title_left = 2131690090;
    public final static int title_login;
    public final static int title_ordersetup = 2131693670;
    public final static int title_pw;
    public final static int title_right = 2131690092;
    public final static int title_switch = 2131693711;
    public final static int title_template = 2131689614;
    public final static int title_text = 2131690310;
    public final static int tl_eo_five = 2131693366;
    public final static int tlabel_ordersetup = 2131693672;
    public final static int tmp_layout;
    public final static int to_account_detail;
    public final static int top = 2131689561;
    public final static int topLefttouchLayout = 2131693108;
    public final static int topPanel = 2131689613;
    public final static int top_layout = 2131689818;
    public final static int top_layout_close = 2131689823;
    public final static int top_title = 2131693099;
    public final static int topaddgroupLayout = 2131693109;
    public final static int toprefreshLayout = 2131693110;
    public final static int total_value = 2131689824;
    public final static int touch_outside = 2131690240;
    public final static int tppwd_layout = 2131693792;
    public final static int tr_title = 2131691008;
    public final static int trade_comfirm_height_layout = 2131690831;
    public final static int trade_comfirm_height_view = 2131690832;
    public final static int trade_comfirm_layout = 2131690833;
    public final static int trade_function = 2131690309;
    public final static int transition_current_scene = 2131689503;
    public final static int transition_scene_layoutid_cache = 2131689504;
    public final static int trust_account = 2131689750;
    public final static int tv = 2131689719;
    public final static int tv_MarginType = 2131693741;
    public final static int tv_OrderMP = 2131693786;
    public final static int tv_account_title;
    public final static int tv_add_account_message;
    public final static int tv_add_account_message2;
    public final static int tv_back_inside_BS;
    public final static int tv_back_inside_account;
    public final static int tv_back_inside_amount;
    public final static int tv_back_inside_commodity;
    public final static int tv_back_inside_date;
    public final static int tv_back_inside_price;
    public final static int tv_back_inside_status;
    public final static int tv_back_inside_unread;
    public final static int tv_bs;
    public final static int tv_bs1;
    public final static int tv_bs2;
    public final static int tv_buy;
    public final static int tv_buy_vol;
    public final static int tv_ca_change_pwd_tx = 2131689781;
    public final static int tv_cadel_tx = 2131689769;
    public final static int tv_cadownload_tx = 2131689778;
    public final static int tv_candidate_account_no;
    public final static int tv_candidate_agency_name;
    public final static int tv_candidate_id;
    public final static int tv_candidate_name;
    public final static int tv_candidate_state;
    public final static int tv_candidate_type;
    public final static int tv_candidate_type_desc;
    public final static int tv_candidate_weight_votes = 2131690575;
    public final static int tv_caopen_tx;
    public final static int tv_caorder_tx = 2131689763;
    public final static int tv_caupdate_tx = 2131689766;
    public final static int tv_caupload_tx;
    public final static int tv_chairman_desc;
    public final static int tv_condition = 2131690965;
    public final static int tv_cp;
    public final static int tv_cp1;
    public final static int tv_cp2;
    public final static int tv_curr;
    public final static int tv_curr_show1;
    public final static int tv_curr_show2;
    public final static int tv_curr_show3;
    public final static int tv_date;
    public final static int tv_date1;
    public final static int tv_date2;
    public final static int tv_date_end;
    public final static int tv_date_o;
    public final static int tv_date_open;
    public final static int tv_date_start;
    public final static int tv_deal;
    public final static int tv_deal1;
    public final static int tv_deal2;
    public final static int tv_detail_item_text;
    public final static int tv_detail_state;
    public final static int tv_director_describe;
    public final static int tv_duplicate;
    public final static int tv_edate_data = 2131689647;
    public final static int tv_edate_title = 2131689646;
    public final static int tv_eo_five = 2131693365;
    public final static int tv_experience_cht;
    public final static int tv_experience_eng;
    public final static int tv_fn_desc;
    public final static int tv_fn_name;
    public final static int tv_function_title;
    public final static int tv_gtcdate = 2131693551;
    public final static int tv_gtcdate_title = 2131693549;
    public final static int tv_identity_type;
    public final static int tv_item;
    public final static int tv_item_f;
    public final static int tv_item_name;
    public final static int tv_item_o;
    public final static int tv_itemid;
    public final static int tv_itemname;
    public final static int tv_last_revocation_time;
    public final static int tv_last_vote_time;
    public final static int tv_load_info;
    public final static int tv_load_info_query;
    public final static int tv_market;
    public final static int tv_month;
    public final static int tv_month2;
    public final static int tv_month_f;
    public final static int tv_msg = 2131690210;
    public final static int tv_msg2 = 2131694036;
    public final static int tv_nowprice = 2131691021;
    public final static int tv_option_buy1;
    public final static int tv_option_buy2;
    public final static int tv_option_deal1;
    public final static int tv_option_deal2;
    public final static int tv_option_item1;
    public final static int tv_option_item2;
    public final static int tv_option_mark;
    public final static int tv_option_price1;
    public final static int tv_option_price2;
    public final static int tv_option_price_total;
    public final static int tv_option_sell1;
    public final static int tv_option_sell2;
    public final static int tv_option_state;
    public final static int tv_option_tactics_select;
    public final static int tv_option_text;
    public final static int tv_otrade = 2131691023;
    public final static int tv_price = 2131690978;
    public final static int tv_query_itemid;
    public final static int tv_query_itemname;
    public final static int tv_query_state;
    public final static int tv_query_time;
    public final static int tv_sdate_data = 2131689667;
    public final static int tv_sdate_title = 2131689666;
    public final static int tv_sell;
    public final static int tv_sell_vol;
    public final static int tv_spreadsheet;
    public final static int tv_state;
    public final static int tv_stprice;
    public final static int tv_stprice1;
    public final static int tv_stprice2;
    public final static int tv_tactics_info_text;
    public final static int tv_time;
    public final static int tv_time1;
    public final static int tv_time2;
    public final static int tv_time_end;
    public final static int tv_time_start;
    public final static int tv_title = 2131689722;
    public final static int tv_title_bs1;
    public final static int tv_title_condition1;
    public final static int tv_title_month;
    public final static int tv_title_month2 = 2131690953;
    public final static int tv_title_otrade1;
    public final static int tv_title_price1;
    public final static int tv_title_vol1;
    public final static int tv_total_qty;
    public final static int tv_touch_setup;
    public final static int tv_touch_total_batch;
    public final static int tv_touch_total_batch_min;
    public final static int tv_touch_total_batch_sec;
    public final static int tv_twca_order;
    public final static int tv_two_text1 = 2131691106;
    public final static int tv_unit1;
    public final static int tv_unit2;
    public final static int tv_updn1;
    public final static int tv_updn2;
    public final static int tv_vol = 2131690973;
    public final static int tv_volume1;
    public final static int tv_volume2;
    public final static int tv_vote_account_input_text;
    public final static int tv_vote_account_name;
    public final static int tv_vote_account_no;
    public final static int tv_vote_account_weight_votes;
    public final static int tv_vote_confirm_text = 2131690660;
    public final static int tv_vote_detail_account_id = 2131690617;
    public final static int tv_vote_detail_account_name = 2131690616;
    public final static int tv_vote_detail_admit_matters;
    public final static int tv_vote_detail_discuss_matters;
    public final static int tv_vote_detail_other_matters;
    public final static int tv_vote_detail_report_matters;
    public final static int tv_vote_detail_special_matters;
    public final static int tv_vote_detail_title;
    public final static int tv_vote_detail_vote_matters;
    public final static int tv_vote_detail_voteweight = 2131690619;
    public final static int tv_vote_done_del;
    public final static int tv_vote_done_fix;
    public final static int tv_vote_done_query;
    public final static int tv_vote_done_tmp;
    public final static int tv_vote_first;
    public final static int tv_vote_first_version = 2131690601;
    public final static int tv_vote_limit_query;
    public final static int tv_vote_lottery_msg;
    public final static int tv_vote_matter_describe;
    public final static int tv_vote_menu;
    public final static int tv_vote_no;
    public final static int tv_vote_no_query;
    public final static int tv_vote_rule_context;
    public final static int tv_vote_rule_version;
    public final static int tv_vote_state;
    public final static int tv_vote_statu_context;
    public final static int tv_vote_statu_msg;
    public final static int tv_vote_title_meeting_date_text;
    public final static int tv_vote_title_text;
    public final static int tv_vote_version;
    public final static int tv_weight_votes_done;
    public final static int tv_weight_votes_not;
    public final static int tv_weights_vote;
    public final static int txt = 2131690847;
    public final static int txtView;
    public final static int type_function = 2131693896;
    public final static int type_function_content = 2131693901;
    public final static int uid = 2131690186;
    public final static int uid_label = 2131690185;
    public final static int up = 2131689507;
    public final static int upTxt = 2131690695;
    public final static int updatetime = 2131694228;
    public final static int upload_layout = 2131689713;
    public final static int upload_text = 2131689715;
    public final static int upper_ll = 2131693822;
    public final static int url_webview;
    public final static int useLogo = 2131689526;
    public final static int view1 = 2131689983;
    public final static int view_column = 2131692867;
    public final static int view_inoutbar;
    public final static int view_inoutbar_RG;
    public final static int view_name = 2131690880;
    public final static int view_offset_helper = 2131689508;
    public final static int view_root = 2131692698;
    public final static int view_title;
    public final static int viewpager;
    /**
     * These ids sit near the top of the int range. Integer.MAX_VALUE (2147483647) minus 2131694710
     * leaves only 15788937. Adding an offset larger than that to an id wraps around to a negative
     * number.
     */
    public final static int visible = 2131694710;
    public final static int voice_off = 2131694224;
    public final static int voice_open = 2131694223;
    public final static int vote_account_data_view = 2131690710;
    public final static int vote_candidate_style = 2131690754;
    public final static int vote_context_describe_view = 2131690753;
    public final static int vote_main_content_layout = 2131690604;
    public final static int vote_main_title_item1;
    public final static int vote_table_list;
    public final static int warningText_layout = 2131690139;
    public final static int warrant_title_warrant_BS = 2131691039;
    public final static int warrant_title_warrant_calculate = 2131694184;
    public final static int warrant_title_warrant_name = 2131694161;
    public final static int warrant_title_warrant_note = 2131694185;
    public final static int warrant_title_warrant_price = 2131692171;
    public final static int warrant_title_warrant_price_for_now = 2131690939;
    public final static int warrant_title_warrant_trade = 2131694169;
    public final static int warrant_title_warrant_type2 = 2131694166;
    public final static int warrant_title_warrant_unit = 2131694179;
    public final static int web_setting_spinner = 2131694699;
    public final static int webview_progressbar = 2131689712;
    public final static int wide = 2131689586;
    public final static int withText = 2131689584;
    public final static int wrap_content = 2131689538;
    public final static int wv_issue_data = 2131689988;
    public final static int wv_vote;
    /**
     * The xlistview footer and header ids run consecutively from 2131694700 to 2131694708, but not
     * in name order. For example, footer_progressbar (2131694701) lies between footer_content and
     * footer_hint_textview, and header_arrow (2131694707) comes after header_time. Each id has to
     * be taken by its name rather than by position.
     */
    public final static int xlistview_footer_content = 2131694700;
    public final static int xlistview_footer_hint_textview = 2131694702;
    public final static int xlistview_footer_progressbar = 2131694701;
    public final static int xlistview_header_arrow = 2131694707;
    public final static int xlistview_header_content = 2131694703;
    public final static int xlistview_header_hint_textview = 2131694705;
    public final static int xlistview_header_progressbar = 2131694708;
    public final static int xlistview_header_text = 2131694704;
    public final static int xlistview_header_time = 2131694706;
    public final static int year = 2131690217;
    public final static int zoomin = 2131689549;
    public final static int zoomout = 2131689550;
}
