package com.drateto.function;

/**
 * View id constants.
 */
public final class ViewIds {
    /**
     * A field declared without an initializer is a blank final. Java requires it to be assigned
     * exactly once in a static initializer of this class. It is not a constant expression, so it
     * cannot be a switch case label and is read at run time rather than inlined.
     */
    public static final int BtnConditionValue;
    /**
     * Literal-initialized fields such as this one are constant expressions and may be used
     * directly as switch case labels. No two of the shown literal values are equal, so such a
     * switch never gets a duplicate-label compile error from these fields alone.
     */
    public static final int BtnDelete = 2131691214;
    /**
     * Java names are case-sensitive, so BtnLeft and Btn_left are separate constants, and a lookup
     * must use the exact spelling.
     */
    public static final int BtnLeft;
    public static final int BtnRight;
    /**
     * Declarations follow case-sensitive ASCII order of the names, with uppercase letters before
     * '_' and '_' before lowercase letters, which is why Btn_Alert_Add follows BtnRight. This
     * order has no relation to the values, and a new field can go anywhere without affecting the
     * others.
     */
    public static final int Btn_Alert_Add;
    public static final int Btn_left;
    /**
     * CB_ALERT_CHECK (2131690071), Layout_alert_check (2131690070) and TV_MSG (2131690069) are
     * numerically adjacent but declared far apart. Code must refer to each by name, since nothing
     * here ties one value to another.
     */
    public static final int CB_ALERT_CHECK = 2131690071;
    public static final int CHECK_CN_FUNCTION;
    public static final int CHECK_CN_FUNCTION_DELAY;
    public static final int CHECK_HK_FUNCTION;
    public static final int CHECK_HK_FUNCTION_DELAY;
    public static final int CHECK_IPB_FUNCTION;
    public static final int CHECK_NGINX_TEST_SERVER;
    public static final int CHECK_OSF_FUNCTION;
    public static final int CHECK_TP_FUNCTION;
    public static final int CHECK_US_FUNCTION;
    public static final int CHECK_US_FUNCTION_DELAY;
    public static final int CHECK_WS_FUNCTION;
    public static final int Condition_Text;
    public static final int Description;
    public static final int EditConditionValue;
    public static final int FrameLayout1 = 2131691912;
    public static final int Func_1;
    public static final int Func_2;
    public static final int Func_3;
    public static final int Func_4;
    public static final int Func_5;
    public static final int Func_6;
    public static final int ImageDelete = 2131692726;
    public static final int ItemDate_Query;
    public static final int ItemDate_Selection;
    public static final int ItemDate_Text;
    public static final int ItemID_Input;
    public static final int ItemID_Text;
    public static final int ItemName_Text;
    public static final int ItemText;
    public static final int ItemUnit_Decrease;
    public static final int ItemUnit_Increase;
    public static final int ItemUnit_Input;
    public static final int ItemUnit_Text;
    public static final int Layout_alert_check = 2131690070;
    public static final int LinearLayout1 = 2131690058;
    public static final int LinearLayout2 = 2131694604;
    public static final int MinutePriceView;
    public static final int PriceText;
    public static final int PriceValue;
    public static final int Recyclerview;
    public static final int RelativeLayout1 = 2131692723;
    public static final int ScreenshotCacheBitmapDirtyKey;
    public static final int ScreenshotCacheBitmapKey;
    public static final int Spinner_CNPUSH;
    public static final int Spinner_CNQUERY;
    public static final int Spinner_DCNPUSH;
    public static final int Spinner_DCNQUERY;
    public static final int Spinner_DHKPUSH;
    public static final int Spinner_DHKQUERY;
    public static final int Spinner_DUSPUSH;
    public static final int Spinner_DUSQUERY;
    public static final int Spinner_HKPUSH;
    public static final int Spinner_HKQUERY;
    public static final int Spinner_IPB;
    public static final int Spinner_OSFPUSH;
    public static final int Spinner_OSFQUERY;
    public static final int Spinner_Push;
    public static final int Spinner_Query;
    public static final int Spinner_TP;
    public static final int Spinner_USPUSH;
    public static final int Spinner_USQUERY;
    public static final int Spinner_WS;
    public static final int StockDetailContent;
    public static final int StockDetailScrollView;
    public static final int Stock_type_list;
    public static final int Strategy_Button1;
    public static final int Strategy_Button2;
    public static final int Strategy_Text;
    /**
     * In each TEXT_ pair, the QUERY value is 2 below the PUSH value: TEXT_CNQUERY is 2131692499
     * and TEXT_CNPUSH is 2131692501. All seventeen TEXT_ values are odd and distinct. Numeric
     * order does not match name order, since TEXT_TP (2131692473) is the smallest, so walking a
     * numeric range would not visit exactly these ids.
     */
    public static final int TEXT_CNPUSH = 2131692501;
    public static final int TEXT_CNQUERY = 2131692499;
    public static final int TEXT_DCNPUSH = 2131692507;
    public static final int TEXT_DCNQUERY = 2131692505;
    public static final int TEXT_DHKPUSH = 2131692495;
    public static final int TEXT_DHKQUERY = 2131692493;
    public static final int TEXT_DUSPUSH = 2131692519;
    public static final int TEXT_DUSQUERY = 2131692517;
    public static final int TEXT_HKPUSH = 2131692489;
    public static final int TEXT_HKQUERY = 2131692487;
    public static final int TEXT_IPB = 2131692483;
    public static final int TEXT_OSFPUSH = 2131692479;
    public static final int TEXT_OSFQUERY = 2131692477;
    public static final int TEXT_TP = 2131692473;
    public static final int TEXT_USPUSH = 2131692513;
    public static final int TEXT_USQUERY = 2131692511;
    public static final int TEXT_WS = 2131692523;
    public static final int TV_HIDE_STR;
    public static final int TV_MSG = 2131690069;
    public static final int TV_SHOW_STR;
    public static final int TV_STR;
    public static final int TV_STR2;
    /**
     * The three TableRow ids are 7 apart: 2131693218, 2131693225 and 2131693232. This spacing is
     * only a property of the listed literals, not something a caller may compute with.
     */
    public static final int TableRow01 = 2131693218;
    public static final int TableRow02 = 2131693225;
    public static final int TableRow03 = 2131693232;
    /**
     * Declaration order differs from value order here. TextConditionCount is declared first but
     * holds the largest value of the group, 2131692730, above TextConditionName 2131692727,
     * TextConditionValue 2131692728 and TextConditionValueFraction 2131692729.
     */
    public static final int TextConditionCount = 2131692730;
    public static final int TextConditionCountSelect;
    public static final int TextConditionName = 2131692727;
    public static final int TextConditionSelect;
    public static final int TextConditionUnit;
    public static final int TextConditionValue = 2131692728;
    public static final int TextConditionValueFraction = 2131692729;
    public static final int TextNotificationCondition;
    public static final int TextNotificationCount;
    public static final int TextNotificationValue;
    /**
     * Only this one field in the TextStock group carries a literal value, so it is the only one of
     * those names usable as a case label.
     */
    public static final int TextStockTime = 2131691687;
    public static final int Text_Back;
    public static final int Title_1;
    public static final int Title_2;
    public static final int Title_3;
    public static final int Title_4;
    public static final int Title_5;
    public static final int Title_6;
    public static final int TradeUnit_Query;
    public static final int TradeUnit_Selection;
    public static final int TradeUnit_Text;
    public static final int TypeText;
    public static final int ViewAddAlert;
    public static final int ViewCount;
    public static final int ViewNotify;
    public static final int ViewShowAlert;
    public static final int ViewShowAlertList;
    public static final int ViewSubTitleAddAlert;
    public static final int ViewSubTitleShowAlert;
    public static final int ViewValue;
    public static final int ZoomBtnStage3Right = 2131689919;
    /**
     * From here on, names start with lowercase letters, so by ASCII order they come after every
     * name starting with an uppercase letter.
     */
    public static final int a_main_layoyt;
    public static final int ability;
    /**
     * Each aboutme layout id is one below its text id, for example aboutme_alertlayout 2131690332
     * and aboutme_alert_txt 2131690333, and likewise 2131690328 and 2131690329. Both ids are
     * declared separately, so code must not derive one from the other.
     */
    public static final int aboutme_alert_txt = 2131690333;
    public static final int aboutme_alertlayout = 2131690332;
    public static final int aboutme_investment_txt = 2131690329;
    public static final int aboutme_investmentlayout = 2131690328;
    public static final int aboutme_message_txt = 2131690325;
    public static final int aboutme_messagelayout = 2131690324;
    public static final int aboutme_note_txt = 2131690337;
    public static final int aboutme_notelayout = 2131690336;
    public static final int action0 = 2131693132;
    /**
     * The action_bar group holds the smallest values in the class, starting at
     * action_bar_activity_content, 2131689475. Values are not grouped by name prefix, because
     * action0 (2131693132) sits among much larger values.
     */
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
    public static final int action_layout;
    public static final int action_menu_divider = 2131689477;
    public static final int action_menu_linearlayout = 2131689875;
    public static final int action_menu_listview1 = 2131689874;
    public static final int action_menu_presenter = 2131689478;
    public static final int action_mode_bar = 2131689624;
    public static final int action_mode_bar_stub = 2131689623;
    public static final int action_mode_close_button = 2131689594;
    public static final int action_text = 2131693128;
    public static final int actionbar;
    public static final int actionbar_back;
    public static final int actionbar_center = 2131689890;
    public static final int actionbar_close;
    public static final int actionbar_edit;
    public static final int actionbar_icon;
    public static final int actionbar_layout = 2131694411;
    public static final int actionbar_left;
    public static final int actionbar_link = 2131689891;
    public static final int actionbar_main_layout = 2131689886;
    public static final int actionbar_mode;
    public static final int actionbar_page_left;
    public static final int actionbar_page_right;
    public static final int actionbar_price_title;
    public static final int actionbar_pricerefresh_btn;
    public static final int actionbar_refresh_btn;
    public static final int actionbar_right;
    public static final int actionbar_search_btn;
    public static final int actionbar_self_title;
    public static final int actionbar_showmode_btn;
    public static final int actionbar_smart_addnewcondition;
    public static final int actionbar_smart_addnewcondition_home;
    public static final int actionbar_smart_condition_edit;
    public static final int actionbar_smart_edit;
    public static final int actionbar_title;
    public static final int actionbar_zoom_left;
    public static final int actionbar_zoom_right;
    public static final int actionbar_zoom_smart_left;
    public static final int actionbar_zoom_smart_right;
    public static final int actions = 2131693144;
    public static final int activity_chooser_view_content = 2131689595;
    public static final int activity_delay_hint;
    public static final int activity_live_video_view = 2131690046;
    public static final int activity_progress_bar;
    public static final int activity_root = 2131690034;
    public static final int activity_toolbar;
    public static final int ad_badge = 2131692601;
    public static final int adapter_nowprice_textview;
    public static final int adapter_otherprice_textview;
    public static final int adapter_range_textview;
    public static final int adapter_selfchoose_textview;
    public static final int adate;
    public static final int add;
    public static final int add_condition;
    public static final int add_custom;
    public static final int add_custom_checkbox;
    public static final int add_custom_dialog_content_edit_text;
    public static final int add_custom_dialog_content_title;
    public static final int add_custom_list_cancelall_btn;
    public static final int add_custom_list_gridiew;
    public static final int add_custom_list_group_btn;
    public static final int add_custom_list_selectall_btn;
    /**
     * Within the add_ group, only a few names carry literal values. The rest are blank finals, so
     * only those with literals qualify as compile-time constants.
     */
    public static final int add_custom_list_top_layout = 2131691162;
    public static final int add_delete_news_imgview;
    public static final int add_excute__listview;
    public static final int add_excute_header = 2131691217;
    public static final int add_new_tabs;
    public static final int add_newstock_confirm_layout = 2131692835;
    public static final int add_smartchoose_viewpager;
    public static final int add_to_selfchoose = 2131693105;
    public static final int adddata_layout = 2131692447;
    public static final int addgroup_popuplistview = 2131690062;
    public static final int addgroup_popuptitle;
    public static final int addstock_bottom_codition;
    public static final int addstock_bottom_confirm;
    public static final int addstock_bottom_know;
    public static final int addstock_bottom_sureconfirm;
    public static final int adiagram;
    public static final int adiagram_layout;
    public static final int adjornal_listview;
    public static final int adjust_height = 2131689575;
    public static final int adjust_width = 2131689576;
    public static final int adview = 2131692570;
    public static final int agree;
    public static final int alarm_setting_number_btn = 2131692420;
    public static final int alarm_setting_number_imgview;
    public static final int aleft_down;
    public static final int aleft_down_dot;
    public static final int aleft_up;
    public static final int aleft_up_dot;
    public static final int alert;
    public static final int alertTitle = 2131689615;
    public static final int alert_count = 2131690335;
    public static final int alert_icon = 2131690334;
    public static final int alert_name_layout;
    public static final int alignBounds = 2131689571;
    public static final int alignMargins = 2131689572;
    public static final int alistview;
    public static final int all = 2131689514;
    public static final int all_layout = 2131693096;
    public static final int already_choose_condition_count;
    public static final int already_confirm_condition_count;
    public static final int analysis_listview;
    public static final int analysis_top_title_layout;
    public static final int androidcht_ui_alerm_setting_confirm_button;
    public static final int androidcht_ui_alerm_setting_delete_button;
    public static final int androidcht_ui_calculating_tabcontent1;
    public static final int androidcht_ui_calculating_tabcontent1_calculating;
    public static final int androidcht_ui_calculating_tabcontent1_cash_dividends;
    public static final int androidcht_ui_calculating_tabcontent1_last_closing_price;
    public static final int androidcht_ui_calculating_tabcontent1_reference_price;
    public static final int androidcht_ui_calculating_tabcontent1_reference_price_title;
    public static final int androidcht_ui_calculating_tabcontent1_stock_dividends;
    public static final int androidcht_ui_calculating_tabcontent1_up;
    public static final int androidcht_ui_calculating_tabcontent2 = 2131694445;
    public static final int androidcht_ui_calculating_tabcontent2_buy_average_price;
    public static final int androidcht_ui_calculating_tabcontent2_buy_average_price_title;
    public static final int androidcht_ui_calculating_tabcontent2_buy_stock_amount;
    public static final int androidcht_ui_calculating_tabcontent2_buy_stock_amount_title;
    public static final int androidcht_ui_calculating_tabcontent2_calculating;
    public static final int androidcht_ui_calculating_tabcontent2_cash_dividends;
    public static final int androidcht_ui_calculating_tabcontent2_cash_dividends_title;
    public static final int androidcht_ui_calculating_tabcontent2_listitem_result = 2131692460;
    public static final int androidcht_ui_calculating_tabcontent2_listitem_title = 2131692459;
    public static final int androidcht_ui_calculating_tabcontent2_listview;
    public static final int androidcht_ui_calculating_tabcontent2_sell_average_price;
    public static final int androidcht_ui_calculating_tabcontent2_sell_average_price_title;
    public static final int androidcht_ui_calculating_tabcontent2_stock_dividends;
    public static final int androidcht_ui_calculating_tabcontent2_stock_dividends_title;
    /**
     * androidcht_ui_custom_bottom_dialog (2131690084) and
     * androidcht_ui_custom_bottom_dialog_button_view (2131690260) are far apart even though their
     * names share a prefix. A shared prefix does not imply neighbouring values.
     */
    public static final int androidcht_ui_custom_bottom_dialog = 2131690084;
    public static final int androidcht_ui_custom_bottom_dialog_button;
    public static final int androidcht_ui_custom_bottom_dialog_button_view = 2131690260;
    public static final int androidcht_ui_custom_bottom_dialog_button_view_control1;
    public static final int androidcht_ui_custom_bottom_dialog_button_view_control2;
    public static final int androidcht_ui_custom_bottom_dialog_button_view_control3;
    public static final int androidcht_ui_custom_bottom_dialog_button_view_control4;
    public static final int androidcht_ui_custom_bottom_dialog_listview = 2131690265;
    public static final int androidcht_ui_custom_bottom_dialog_titleTextView;
    public static final int androidcht_ui_finance_edit_confirm_button;
    public static final int androidcht_ui_finance_edit_delete_button;
    public static final int androidcht_ui_finance_edit_layout;
    public static final int androidcht_ui_input_type_alert_dialog = 2131690280;
    public static final int androidcht_ui_input_type_alert_dialog_edittext;
    public static final int androidcht_ui_invest_calculating_add_product_cancel_button;
    public static final int androidcht_ui_invest_calculating_add_product_confirm_button;
    public static final int androidcht_ui_invest_calculating_add_product_content_layout;
    public static final int androidcht_ui_invest_calculating_add_product_price;
    public static final int androidcht_ui_invest_calculating_add_product_prodinput;
    public static final int androidcht_ui_invest_calculating_add_product_prodname;
    public static final int androidcht_ui_invest_calculating_add_product_prodsearch;
    public static final int androidcht_ui_invest_calculating_add_product_stock_amount;
    public static final int androidcht_ui_invest_calculating_add_product_toolbar = 2131691424;
    public static final int androidcht_ui_invest_calculating_add_product_toolbar_buy;
    public static final int androidcht_ui_invest_calculating_add_product_toolbar_sell;
    /**
     * The adjust_stocks ids run from 2131690282 (title) to 2131690288 (btn_cancel) with no gaps,
     * but in an order unrelated to the alphabetical declaration order.
     */
    public static final int androidcht_ui_invest_calculating_adjust_stocks_amount = 2131690285;
    public static final int androidcht_ui_invest_calculating_adjust_stocks_btn_cancel = 2131690288;
    public static final int androidcht_ui_invest_calculating_adjust_stocks_btn_confirm = 2131690287;
    public static final int androidcht_ui_invest_calculating_adjust_stocks_net_price = 2131690286;
    public static final int androidcht_ui_invest_calculating_adjust_stocks_productname = 2131690283;
    public static final int androidcht_ui_invest_calculating_adjust_stocks_title = 2131690282;
    public static final int androidcht_ui_invest_calculating_adjust_stocks_type = 2131690284;
    /**
     * The fee_setting ids span 2131690290 (title) to 2131690308 (btn_cancel). Of the nineteen
     * numbers in that range, only the thirteen listed here are named in this group.
     */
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
    public static final int androidcht_ui_invest_calculating_indicator = 2131691413;
    public static final int androidcht_ui_invest_calculating_tabcontent1 = 2131694462;
    public static final int androidcht_ui_invest_calculating_tabcontent1_viewfliper_view = 2131694466;
    public static final int androidcht_ui_invest_calculating_tabcontent2 = 2131694464;
    public static final int androidcht_ui_invest_calculating_tabcontent_listview = 2131694467;
    public static final int androidcht_ui_invest_calculating_title_totalprofitloss;
    public static final int androidcht_ui_invest_calculating_title_totalprofitlossrate;
    public static final int androidcht_ui_invest_calculating_totalprofitloss;
    public static final int androidcht_ui_invest_calculating_totalprofitlossrate;
    public static final int androidcht_ui_listitem1_image;
    public static final int androidcht_ui_listitem1_text;
    public static final int androidcht_ui_listitem1_text2;
    public static final int androidcht_ui_popular_stock_warrant_rank_content_list;
    public static final int androidcht_ui_smart_choose_sotock_content_list = 2131691759;
    public static final int androidcht_ui_smart_choose_stock_item_listview = 2131691762;
    public static final int androidcht_ui_smart_choose_stock_item_title = 2131691761;
    public static final int androidcht_ui_webview_framelayout = 2131691383;
    public static final int androidcht_ui_webview_framelayout_webview;
    public static final int app_icon = 2131694240;
    public static final int app_micro = 2131694382;
    public static final int app_update_configtxt = 2131690378;
    public static final int app_update_layout = 2131690375;
    public static final int app_update_sec = 2131690377;
    public static final int app_update_txt = 2131690376;
    public static final int appraise;
    public static final int aright_down;
    public static final int aright_up;
    public static final int arrow;
    /**
     * arrow_down (2131693815) is one above arrow_up (2131693814) even though it is declared first.
     * Declaration order here is alphabetical, not numeric.
     */
    public static final int arrow_down = 2131693815;
    public static final int arrow_up = 2131693814;
    public static final int atab_layout;
    public static final int atab_one_twenty;
    public static final int atab_sixty;
    public static final int atab_twenty;
    public static final int atab_two_fourty;
    public static final int atitle_layout;
    public static final int authorizeDescText;
    public static final int authorizeText;
    public static final int authorize_content_text;
    public static final int auto = 2131689551;
    /**
     * Short lowercase names such as avg, back and arrow are separate constants from longer names
     * that contain them, such as back_button. Each must be referenced by its full exact name.
     */
    public static final int avg;
    public static final int b_main_layoyt;
    public static final int back;
    public static final int back_button = 2131693988;
    public static final int back_to_former_layer_button;
    public static final int background_color_layout;
    public static final int background_image_bottom = 2131694222;
    public static final int background_image_middle = 2131693098;
    public static final int background_image_top = 2131693097;
    public static final int bar_layout;
    public static final int barfinance_together;
    public static final int bargaining_listview;
    public static final int bargaining_row_layout;
    public static final int barpage_together;
    public static final int bartaichan_never;
    public static final int bartaiindex_never;
    public static final int bartext;
    public static final int barthree_large;
    public static final int base_linearlayout = 2131691176;
    public static final int base_ll = 2131693821;
    public static final int base_relative_layout = 2131691177;
    public static final int basedata_listview;
    public static final int basic = 2131689515;
    public static final int bdiagram;
    public static final int bdiagram_layout;
    public static final int before_match;
    public static final int best_five_frame_view_best_five;
    public static final int best_five_frame_view_detail_quote;
    public static final int best_five_frame_view_imageview_in_out;
    public static final int best_five_frame_view_inout_bar;
    public static final int best_five_frame_view_progress_bar_in_out;
    public static final int best_five_frame_view_scrollview_root;
    public static final int best_five_frame_view_text_in;
}
