package com.drateto.trade;

/**
 * Every field here is public static final int, with two kinds mixed together. Fields with an
 * initializer are compile-time constants, so javac copies their value into each class that reads
 * them. Fields without one are blank finals, which Java requires to be assigned exactly once
 * during this class's static initialization. Keep that split in mind before moving a field from
 * one kind to the other.
 */
public final class TradeViewIds {
    /**
     * A compile-time constant is inlined where it is used, so changing this value affects other
     * classes only after they are recompiled. Reading it from another class also does not trigger
     * initialization of this class. These three happen to be consecutive (2131693641, 2131693642,
     * 2131693643), but nothing enforces that, so never derive one from another by adding 1.
     */
    public static final int TV_ITEM_TITLE2 = 2131693641;
    public static final int TV_ITEM_TITLE3 = 2131693642;
    public static final int TV_ITEM_TITLE4 = 2131693643;
    public static final int TV_Jpos = 2131693536;
    /**
     * This is a blank final: it is not a constant expression, so it cannot be used as a switch
     * case label, and it is not inlined into callers. Reading it forces this class to initialize
     * first. Giving it an initializer here while it is also assigned elsewhere in the class is a
     * compile error, because a final may be assigned only once.
     */
    public static final int TV_Loan;
    public static final int TV_LoanTime;
    public static final int TV_M1 = 2131693356;
    public static final int TV_M2 = 2131693363;
    public static final int TV_MONEY1 = 2131693572;
    public static final int TV_MONEY2 = 2131693573;
    public static final int TV_MSG = 2131690069;
    public static final int TV_NAME_SEQ;
    public static final int TV_NOWPRICE = 2131693522;
    public static final int TV_NOWPRICE_TEXT = 2131693521;
    public static final int TV_Notice;
    public static final int TV_OPTION = 2131693759;
    public static final int TV_ORCN = 2131693404;
    public static final int TV_ORCN2 = 2131693593;
    /**
     * TV_ORDER1 to TV_ORDER3 are consecutive (2131693330 to 2131693332), but the gap is not a
     * rule. Look each one up by name rather than by offset from TV_ORDER1.
     */
    public static final int TV_ORDER1 = 2131693330;
    public static final int TV_ORDER2 = 2131693331;
    public static final int TV_ORDER3 = 2131693332;
    public static final int TV_OTRADE = 2131693406;
    public static final int TV_OTRADE2 = 2131693595;
    public static final int TV_OUT;
    public static final int TV_O_BS = 2131693346;
    public static final int TV_O_CALLPUT = 2131693349;
    public static final int TV_O_DATE = 2131693347;
    public static final int TV_O_DETAIL;
    public static final int TV_O_PRICE = 2131693348;
    public static final int TV_PRICE_INTERVAL;
    public static final int TV_PRICE_INTERVAL2;
    public static final int TV_PRICE_TITLE = 2131693403;
    public static final int TV_PRICE_TITLE2 = 2131693589;
    /**
     * TV_PriceBuy, TV_PriceDeal and TV_PriceSell are all blank finals, while the nearby
     * TV_PriceYClose is a constant. Code that switches over these four can only use TV_PriceYClose
     * as a case label.
     */
    public static final int TV_PriceBuy;
    public static final int TV_PriceDeal;
    public static final int TV_PriceSell;
    public static final int TV_PriceYClose = 2131693528;
    public static final int TV_QC = 2131693621;
    public static final int TV_SELL = 2131693396;
    public static final int TV_SRow_1;
    public static final int TV_SRow_2;
    public static final int TV_STOCK = 2131693748;
    public static final int TV_STOCK_HINT = 2131693749;
    public static final int TV_STOCK_ZERO = 2131693752;
    public static final int TV_STOCK_ZERO_HINT = 2131693753;
    public static final int TV_STPRICE = 2131693392;
    public static final int TV_Sec;
    /**
     * TV_Stock (2131693178) and TV_STOCK (2131693748) are distinct fields with different values.
     * Java names are case-sensitive, so do not treat the two as interchangeable or merge them. The
     * same applies to TV_StockTitle next to TV_TITLE.
     */
    public static final int TV_Stock = 2131693178;
    public static final int TV_StockAlert = 2131693328;
    public static final int TV_StockTitle = 2131693175;
    public static final int TV_TITLE = 2131693271;
    public static final int TV_TITLE_NAME = 2131693623;
    public static final int TV_TOUCH = 2131693400;
    public static final int TV_TOUCHBASIC = 2131693578;
    public static final int TV_TOUCHPOINT = 2131693577;
    public static final int TV_TOUCH_HIGH = 2131693605;
    public static final int TV_TOUCH_HIGH_NAME = 2131693604;
    public static final int TV_TOUCH_LOW = 2131693607;
    public static final int TV_TOUCH_LOW_NAME = 2131693606;
    public static final int TV_TO_DETAIL;
    public static final int TV_TPRICE = 2131693359;
    public static final int TV_TPWD;
    public static final int TV_TWCA_STATE;
    public static final int TV_Time = 2131693529;
    public static final int TV_Top_mpmsg = 2131690143;
    public static final int TV_Tradeunit = 2131693540;
    public static final int TV_UNIT_INTERVAL;
    /**
     * The TV_URow fields form a grid of row 1 to 10 by column 0 to 5, which is 10 × 6 = 60 blank
     * finals. They are declared in string order, so row 10 sorts before row 1. The position of a
     * field in this list says nothing about its row number.
     */
    public static final int TV_URow10_0;
    public static final int TV_URow10_1;
    public static final int TV_URow10_2;
    public static final int TV_URow10_3;
    public static final int TV_URow10_4;
    public static final int TV_URow10_5;
    public static final int TV_URow1_0;
    public static final int TV_URow1_1;
    public static final int TV_URow1_2;
    public static final int TV_URow1_3;
    public static final int TV_URow1_4;
    public static final int TV_URow1_5;
    public static final int TV_URow2_0;
    public static final int TV_URow2_1;
    public static final int TV_URow2_2;
    public static final int TV_URow2_3;
    public static final int TV_URow2_4;
    public static final int TV_URow2_5;
    public static final int TV_URow3_0;
    public static final int TV_URow3_1;
    public static final int TV_URow3_2;
    public static final int TV_URow3_3;
    public static final int TV_URow3_4;
    public static final int TV_URow3_5;
    public static final int TV_URow4_0;
    public static final int TV_URow4_1;
    public static final int TV_URow4_2;
    public static final int TV_URow4_3;
    public static final int TV_URow4_4;
    public static final int TV_URow4_5;
    public static final int TV_URow5_0;
    public static final int TV_URow5_1;
    public static final int TV_URow5_2;
    public static final int TV_URow5_3;
    public static final int TV_URow5_4;
    public static final int TV_URow5_5;
    public static final int TV_URow6_0;
    public static final int TV_URow6_1;
    public static final int TV_URow6_2;
    public static final int TV_URow6_3;
    public static final int TV_URow6_4;
    public static final int TV_URow6_5;
    public static final int TV_URow7_0;
    public static final int TV_URow7_1;
    public static final int TV_URow7_2;
    public static final int TV_URow7_3;
    public static final int TV_URow7_4;
    public static final int TV_URow7_5;
    public static final int TV_URow8_0;
    public static final int TV_URow8_1;
    public static final int TV_URow8_2;
    public static final int TV_URow8_3;
    public static final int TV_URow8_4;
    public static final int TV_URow8_5;
    public static final int TV_URow9_0;
    public static final int TV_URow9_1;
    public static final int TV_URow9_2;
    public static final int TV_URow9_3;
    public static final int TV_URow9_4;
    public static final int TV_URow9_5;
    public static final int TV_Unit;
    public static final int TV_VOL = 2131693408;
    public static final int TV_VOL2 = 2131693598;
    public static final int TV_YCLOSE = 2131693524;
    public static final int TV_YCLOSE_TEXT = 2131693523;
    public static final int TV_Yellow_Buy;
    public static final int TV_Yellow_Sell;
    public static final int TV_amt_estimated = 2131693560;
    public static final int TV_amt_estimated2 = 2131693561;
    public static final int TV_best5_iteminfo;
    public static final int TV_best5_itemprice;
    public static final int TV_best5_pricerange;
    public static final int TV_best5_time;
    public static final int TV_best5_vol;
    public static final int TV_best5_voltitle = 2131693258;
    public static final int TV_change_msg1;
    public static final int TV_change_msg2;
    public static final int TV_change_msg3;
    public static final int TV_change_msg4;
    public static final int TV_change_value;
    public static final int TV_mainmsg = 2131690136;
    public static final int TV_mpmsg = 2131690173;
    public static final int TV_newfive_text = 2131693409;
    public static final int TV_warningText = 2131690140;
    public static final int TX_CHANGEPW_ACCOUNT = 2131690145;
    public static final int TX_CHANGEPW_ID = 2131690157;
    public static final int TX_Custom = 2131690166;
    public static final int TX_Custom_Explain = 2131690168;
    public static final int TX_EMAIL = 2131690160;
    public static final int TX_NEW_PW = 2131690151;
    public static final int TX_NEW_PW2 = 2131690154;
    public static final int TX_PHONE = 2131690163;
    public static final int TX_SOURCE_PW = 2131690148;
    public static final int TabEoOrderOption;
    /**
     * The TableRow01 to TableRow10 values are not evenly spaced, so they cannot be computed from
     * the index. For example, 01 to 02 steps by 7 (2131693218 to 2131693225), but 05 to 06 jumps
     * by 30 (2131693246 to 2131693276). Plain TableRow (2131693646) is a separate value that is
     * not part of that series.
     */
    public static final int TableRow = 2131693646;
    public static final int TableRow01 = 2131693218;
    public static final int TableRow02 = 2131693225;
    public static final int TableRow03 = 2131693232;
    public static final int TableRow04 = 2131693239;
    public static final int TableRow05 = 2131693246;
    public static final int TableRow06 = 2131693276;
    public static final int TableRow07 = 2131693283;
    public static final int TableRow08 = 2131693290;
    public static final int TableRow09 = 2131693297;
    public static final int TableRow10 = 2131693304;
    public static final int TableRowMath = 2131693655;
    public static final int TableRowTitle = 2131693639;
    public static final int TableRowValue = 2131693626;
    public static final int TableRowValue2 = 2131693632;
    public static final int TenViewTable = 2131693275;
    public static final int TextView01 = 2131690988;
    public static final int TextView02 = 2131690990;
    public static final int TextView03 = 2131693555;
    public static final int TextView_Alert_Seq = 2131689674;
    public static final int TextView_tmp = 2131690994;
    /**
     * Title_Buy and Title_Sell are blank finals, while the matching *_Layout fields are constants,
     * so the two members of each pair behave differently under switch and inlining.
     */
    public static final int Title_Buy;
    public static final int Title_Buy_Layout = 2131693214;
    public static final int Title_Sell;
    /**
     * Title_Sell_Layout (2131693216) and Title_sell_Layout (2131693263) differ only in the case of
     * one letter and hold different values. A rename that folds case would collide the two.
     */
    public static final int Title_Sell_Layout = 2131693216;
    public static final int Title_sell_Layout = 2131693263;
    public static final int TouchBSLayout;
    public static final int TouchBSText1 = 2131693696;
    public static final int TouchBSText2 = 2131693697;
    public static final int TouchBSTitle = 2131693690;
    public static final int TouchLayout = 2131693358;
    public static final int TradeCommName;
    public static final int TradePWSettingLayout;
    public static final int TradePWSettingLayoutTX = 2131693725;
    public static final int VolLayout;
    /**
     * From here on the names switch to lower case, but the rules are the same: fields with an
     * initializer are constants, and fields without one are blank finals.
     */
    public static final int WV_Accounts = 2131689710;
    public static final int accordion = 2131689539;
    public static final int account;
    public static final int accountInfo;
    public static final int accountInfo_linearlayout;
    public static final int accountInfo_type;
    public static final int accountLayout;
    public static final int account_ca_state;
    public static final int account_detail_content_layout = 2131689643;
    public static final int account_detail_header_layout = 2131689642;
    public static final int account_editor_content_layout;
    public static final int account_editor_footer_layout;
    public static final int account_editor_header_layout = 2131690053;
    public static final int account_editor_list;
    public static final int account_editor_row_cheack_box;
    public static final int account_editor_row_cheack_box_layout = 2131689654;
    public static final int account_editor_row_name;
    public static final int account_editor_row_number;
    public static final int account_editor_title_layout = 2131694692;
    public static final int account_listview;
    public static final int account_manager_btn;
    public static final int account_manager_content_layout;
    public static final int account_name;
    public static final int account_number;
    public static final int account_sign_in_button;
    public static final int account_sign_in_button_layout = 2131689687;
    public static final int account_table;
    public static final int accounts_detail_header;
    /**
     * action0 (2131693132) and the other action_* fields are unrelated values despite the shared
     * prefix. Do not infer ordering or grouping from the name.
     */
    public static final int action0 = 2131693132;
    public static final int action_bar = 2131689627;
    public static final int action_bar_activity_content = 2131689475;
    public static final int action_bar_container = 2131689626;
    public static final int action_bar_root = 2131689622;
    public static final int action_bar_spinner = 2131689476;
    public static final int action_bar_subtitle = 2131689593;
    public static final int action_bar_title = 2131689592;
    public static final int action_container = 2131693126;
    public static final int action_context_bar = 2131689628;
    public static final int action_divider = 2131693136;
    public static final int action_image = 2131693127;
    public static final int action_menu_divider = 2131689477;
    public static final int action_menu_linearlayout = 2131689875;
    public static final int action_menu_listview1 = 2131689874;
    public static final int action_menu_presenter = 2131689478;
    public static final int action_mode_bar = 2131689624;
    public static final int action_mode_bar_stub = 2131689623;
    public static final int action_mode_close_button = 2131689594;
    public static final int action_text = 2131693128;
    public static final int actionbar_button01 = 2131689888;
    public static final int actionbar_button02 = 2131689897;
    public static final int actionbar_button03 = 2131689900;
    public static final int actionbar_center = 2131689890;
    public static final int actionbar_extend_right_item = 2131689896;
    public static final int actionbar_image01 = 2131689889;
    public static final int actionbar_image02 = 2131689898;
    public static final int actionbar_image03 = 2131689901;
    public static final int actionbar_left;
    public static final int actionbar_link = 2131689891;
    public static final int actionbar_main_layout = 2131689886;
    public static final int actionbar_right = 2131689902;
    public static final int actionbar_right_item = 2131689899;
    public static final int actionbar_right_layout = 2131689895;
    public static final int actionbar_sub_title_text = 2131689894;
    public static final int actionbar_title;
    public static final int actionbar_title_left_icon = 2131690206;
    public static final int actionbar_title_left_icon_x = 2131690207;
    public static final int actionbar_title_right_icon = 2131690208;
    public static final int actionbar_title_right_tv = 2131690209;
    public static final int actionbar_title_text = 2131689893;
    public static final int actionbar_title_text_layout = 2131689892;
    public static final int actionbar_zoom_left = 2131689910;
    public static final int actionbar_zoom_right = 2131689909;
    public static final int actions = 2131693144;
    public static final int active_pop_msg1 = 2131689985;
    public static final int active_pop_msg2 = 2131689986;
    public static final int active_pop_msg_flipper = 2131689987;
    public static final int active_pop_msg_item = 2131689981;
    public static final int active_pop_msg_layout = 2131689984;
    public static final int active_pop_msg_order_type = 2131689982;
    public static final int activity_chooser_view_content = 2131689595;
    public static final int add = 2131689532;
    public static final int add_to_selfchoose = 2131693105;
    public static final int adjust_height = 2131689575;
    public static final int adjust_width = 2131689576;
    public static final int afterhours_trading_selector;
    public static final int alertTitle = 2131689615;
    public static final int all_layout = 2131693096;
    public static final int always = 2131689580;
    public static final int ampm = 2131694487;
    public static final int androidcht_ui_account_bottom_dialog_button;
    public static final int androidcht_ui_account_bottom_dialog_button_view;
    public static final int androidcht_ui_account_bottom_dialog_titleTextView;
    public static final int androidcht_ui_calculating_tabcontent2_listitem_result = 2131692460;
    public static final int androidcht_ui_calculating_tabcontent2_listitem_title = 2131692459;
    public static final int androidcht_ui_custom_bottom_dialog = 2131690084;
    public static final int androidcht_ui_invest_calculating_adjust_stocks_amount = 2131690285;
    public static final int androidcht_ui_invest_calculating_adjust_stocks_btn_cancel = 2131690288;
    public static final int androidcht_ui_invest_calculating_adjust_stocks_btn_confirm = 2131690287;
    public static final int androidcht_ui_invest_calculating_adjust_stocks_net_price = 2131690286;
    public static final int androidcht_ui_invest_calculating_adjust_stocks_productname = 2131690283;
    public static final int androidcht_ui_invest_calculating_adjust_stocks_title = 2131690282;
    public static final int androidcht_ui_invest_calculating_adjust_stocks_type = 2131690284;
    public static final int androidcht_ui_invest_calculating_fee_setting_btn_cancel = 2131690308;
    public static final int androidcht_ui_invest_calculating_fee_setting_btn_confirm = 2131690307;
    public static final int androidcht_ui_invest_calculating_fee_setting_btn_resetdefault = 2131690291;
    public static final int androidcht_ui_invest_calculating_fee_setting_edit_discount = 2131690297;
    public static final int androidcht_ui_invest_calculating_fee_setting_edit_discount_rail = 2131690298;
    public static final int androidcht_ui_invest_calculating_fee_setting_edit_discount_title = 2131690296;
    public static final int androidcht_ui_invest_calculating_fee_setting_edit_fee = 2131690294;
    public static final int androidcht_ui_invest_calculating_fee_setting_edit_fee_title = 2131690293;
    public static final int androidcht_ui_invest_calculating_fee_setting_edit_tax = 2131690301;
    public static final int androidcht_ui_invest_calculating_fee_setting_edit_tax_loan = 2131690304;
    public static final int androidcht_ui_invest_calculating_fee_setting_edit_tax_loan_title = 2131690303;
    public static final int androidcht_ui_invest_calculating_fee_setting_edit_tax_title = 2131690300;
    public static final int androidcht_ui_invest_calculating_fee_setting_title = 2131690290;
    public static final int androidcht_ui_listitem1_image = 2131691764;
    public static final int androidcht_ui_listitem1_text = 2131691763;
    public static final int app_icon = 2131694240;
    public static final int app_micro = 2131694382;
    public static final int applyBtn = 2131694483;
    public static final int arrow;
    public static final int arrow_down = 2131693815;
    public static final int arrow_up = 2131693814;
    public static final int ask_hi_low_mark;
    public static final int ask_item_layout;
    public static final int ask_price;
    public static final int ask_volume;
    public static final int auto = 2131689551;
    public static final int backBtn;
    public static final int back_ordersetup;
    public static final int backfunction_layout = 2131691132;
    public static final int background_image_bottom = 2131694222;
    public static final int background_image_middle = 2131693098;
    public static final int background_image_top = 2131693097;
    public static final int base_ll = 2131693821;
    public static final int beginning = 2131689573;
    public static final int bestfive_go;
    public static final int bgLayout;
    public static final int bg_view = 2131689971;
    public static final int bid_ask_ration_bar_layout;
    public static final int bid_hi_low_mark;
    public static final int bid_item_layout;
    public static final int bid_price;
    public static final int bid_volume;
    public static final int binst;
    public static final int bk_view_mapview = 2131690125;
    public static final int bkfubon_custom_progress_dialog = 2131690267;
    public static final int bktcb_custom_progress_dialog_body = 2131690268;
    public static final int bktcb_custom_progress_dialog_progress = 2131690270;
    public static final int body = 2131693813;
    public static final int body_left_layout = 2131694231;
    public static final int body_left_progressbar_layout = 2131694232;
    public static final int body_right_layout = 2131694233;
    public static final int body_top_layout = 2131693101;
    public static final int bottom = 2131689554;
    public static final int bottomLayout = 2131690306;
    public static final int bottom_buttons = 2131692136;
    public static final int bottom_close_button = 2131693831;
    public static final int bottom_close_button_layout = 2131693829;
    public static final int bottom_close_button_layout_underline = 2131693830;
    public static final int bottom_linearlayout = 2131693850;
    public static final int branch_address;
    public static final int branch_name;
    public static final int branch_phone;
    public static final int branch_type;
    public static final int bsinst;
    public static final int btnDown = 2131690698;
    public static final int btnPageLayout = 2131690193;
    public static final int btnUp = 2131690694;
    public static final int btnView;
    public static final int btn_Birthday = 2131690138;
    public static final int btn_Right_dummy_view;
    public static final int btn_add;
    public static final int btn_approve;
    public static final int btn_best;
    /**
     * btn_best5 is a constant, while btn_best5_1 and btn_best5_2 are blank finals. Only btn_best5
     * can appear as a case label.
     */
    public static final int btn_best5 = 2131691010;
    public static final int btn_best5_1;
    public static final int btn_best5_2;
    public static final int btn_browse_data;
    public static final int btn_choice;
    public static final int btn_choice_avg;
    public static final int btn_close = 2131693823;
    public static final int btn_complete_continue = 2131690659;
    public static final int btn_current_price;
    public static final int btn_date_select;
    public static final int btn_dec;
    public static final int btn_detail_item_vote;
    public static final int btn_dn;
    /**
     * btn_edate (2131689648) and btn_sdate (2131689668) are 20 apart, and the other fields between
     * them in numeric order are unrelated. Refer to each by name.
     */
    public static final int btn_edate = 2131689648;
    public static final int btn_f_move_price;
    public static final int btn_f_setprice;
    public static final int btn_forfeit;
    public static final int btn_item;
    public static final int btn_layout_left = 2131689936;
    public static final int btn_layout_right = 2131689939;
    public static final int btn_limit_down;
    public static final int btn_limit_up;
    public static final int btn_market;
    public static final int btn_note_cancel = 2131693824;
    public static final int btn_note_finish = 2131693825;
    public static final int btn_o_setprice;
    public static final int btn_ok = 2131690211;
    public static final int btn_opposition;
    public static final int btn_orcn;
    public static final int btn_otrade;
    public static final int btn_payment_amount = 2131694177;
    public static final int btn_price;
    public static final int btn_price1;
    public static final int btn_price2;
    public static final int btn_price_down;
    public static final int btn_price_limit;
    public static final int btn_price_market;
    public static final int btn_price_market_range;
    public static final int btn_price_type;
    public static final int btn_price_type0;
    public static final int btn_price_up;
    public static final int btn_sdate = 2131689668;
    public static final int btn_select;
    public static final int btn_send = 2131692355;
    public static final int btn_spreadsheet = 2131692212;
    public static final int btn_tactic_cancel;
    public static final int btn_up;
    public static final int btn_vote_cancel;
    public static final int btn_vote_query;
    public static final int btnleft = 2131689945;
    public static final int btnnext = 2131689949;
    public static final int btnright = 2131689947;
    public static final int btnsearch = 2131689948;
    public static final int buttom_close_btn = 2131693851;
    public static final int button = 2131689660;
    /**
     * button01 to button05 are consecutive (2131690314 to 2131690318), but no code here depends on
     * that. Treat each as an independent value.
     */
    public static final int button01 = 2131690314;
    public static final int button02 = 2131690315;
    public static final int button03 = 2131690316;
    public static final int button04 = 2131690317;
    public static final int button05 = 2131690318;
    public static final int buttonPanel = 2131689602;
    /**
     * button_PWCHANGE and button_sequence are blank finals declared among constants of the same
     * prefix. Alphabetical placement does not tell you which kind a field is.
     */
    public static final int button_PWCHANGE;
    public static final int button_alldo = 2131689843;
    public static final int button_layout = 2131692878;
    public static final int button_sequence;
    public static final int button_title_tv = 2131693816;
    public static final int caLayout;
    public static final int calendarView1;
    public static final int cancelButton = 2131690100;
    public static final int cancel_action = 2131693133;
    public static final int category_func_btn = 2131691172;
    public static final int cb_candidate;
    public static final int cb_daytrade;
    public static final int cb_gtc = 2131693548;
    public static final int cb_vote;
    public static final int center = 2131689555;
    public static final int center_line = 2131689973;
    public static final int cgca_layout_birthday = 2131690135;
    public static final int cgca_layout_capw = 2131690129;
    public static final int chagre_data = 2131690103;
    public static final int charge_data_list = 2131690104;
    public static final int chart_image = 2131694229;
    public static final int check_box;
    /**
     * checkbox (2131689618) is a constant, while check_box is a blank final. These are two
     * separate fields, and their names differ only by the underscore.
     */
    public static final int checkbox = 2131689618;
    public static final int chronometer = 2131693141;
    public static final int close_btn;
    public static final int close_img = 2131690858;
    public static final int close_layout = 2131689822;
    public static final int collapseActionView = 2131689581;
    public static final int color_alpha = 2131690098;
    public static final int color_rect = 2131690094;
    public static final int color_text = 2131690101;
    public static final int color_theme = 2131690095;
    public static final int color_theme_black = 2131690097;
    public static final int color_theme_white = 2131690096;
    public static final int condition = 2131690972;
    /**
     * content is a blank final, but contentLayout, contentPanel and content_* are constants. A
     * field cannot be given a value in both places, so choose one when editing.
     */
    public static final int content;
    public static final int contentLayout = 2131690102;
    public static final int contentPanel = 2131689605;
    public static final int content_center = 2131692456;
    public static final int content_layout = 2131691575;
    public static final int content_left = 2131692455;
    public static final int content_left_layout = 2131692454;
}
