/*
 * Maps view names to int view ids for code that needs a view id as a plain int; the class holds no
 * logic. Each field gets its value in one of three ways: a decimal or hex literal written inline,
 * a copy of the like-named field of R.id, or no initializer, in which case the static block at the
 * end assigns it exactly once. Literal-initialised fields are compile-time constants, so javac
 * copies their numbers into every class that reads them. Fields set in the static block are not
 * constants: they cannot be switch case labels, and reading one initialises this class first. No
 * initializer reads another field of this class, so the order of declarations and assignments
 * never changes any value.
 */
package com.drateto.function;

/**
 * View id constants.
 */
public final class ViewIds {
    /**
     * Blank final. The static block gives it 2131691209, between ViewValue (2131691208) and
     * TextConditionUnit (2131691210) in the alert-setting run 2131691205 to 2131691216. Because
     * the value arrives at class initialisation rather than as a literal, it is not a compile-time
     * constant, so a switch over view ids cannot use it as a case label and must test it with
     * if/else instead.
     */
    public static final int BtnConditionValue;
    /**
     * Inline literal, so javac copies 2131691214 into each class that reads it; if the value
     * changes here, classes compiled earlier keep the old number until they are recompiled. It
     * fills one slot of a run whose other members come from the static block: ViewShowAlert
     * 2131691212, ViewSubTitleShowAlert 2131691213, this field, Btn_Alert_Add 2131691215,
     * ViewShowAlertList 2131691216.
     */
    public static final int BtnDelete = 2131691214;
    /**
     * The static block gives it 2131689918, which is higher than BtnRight's 2131689915, so the
     * numbers do not follow left-before-right naming. Between the two sit another field at
     * 2131689916 and cap_login_actionbar_link, whose hex value 0x7f0f01bd works out to 2131689917.
     */
    public static final int BtnLeft;
    /**
     * Gets 2131689915 from the static block. Above BtnLeft (2131689918) the run goes on one by
     * one: ZoomBtnStage3Right 2131689919, stage3_share_button 2131689920, stage3_zoom_button
     * 2131689921, imageViewMiddle 2131689922, right_two 2131689923, layout_text 2131689924.
     */
    public static final int BtnRight;
    /**
     * Set to 2131691215 in the static block, one above BtnDelete's inline 2131691214 and one below
     * ViewShowAlertList (2131691216), the last member of the alert-list run.
     */
    public static final int Btn_Alert_Add;
    /**
     * Differs from BtnLeft only in case and an underscore, yet holds an unrelated value:
     * 2131694420 from the static block, against BtnLeft's 2131689918 and btnleft's hex 0x7f0f01d9,
     * which is 2131689945. Java names are case-sensitive, so each spelling is a separate field.
     * Using the wrong one still compiles but refers to a different view.
     */
    public static final int Btn_left;
    /**
     * Inline 2131690071, one above Layout_alert_check (2131690070) and two above TV_MSG
     * (2131690069). The static block gives btn_1 to btn_6 the values 2131690063 to 2131690068
     * directly below, so the ids from 2131690063 to 2131690071 have no gaps.
     */
    public static final int CB_ALERT_CHECK = 2131690071;
    /**
     * The static block sets this to 2131692497. Every market section is numbered the same way: the
     * CHECK_ field, then its section_ field (section_cn, 2131692498), then a TEXT_/Spinner_ pair
     * for query (2131692499, 2131692500) and one for push (2131692501, 2131692502). Among these
     * families only the TEXT_ fields are inline literals; the CHECK_, section_ and Spinner_ fields
     * are all assigned in the static block.
     */
    public static final int CHECK_CN_FUNCTION;
    /**
     * 2131692503 from the static block, six above CHECK_CN_FUNCTION. The delay set repeats the CN
     * layout: section_cn_delay 2131692504, TEXT_DCNQUERY 2131692505, Spinner_DCNQUERY 2131692506,
     * TEXT_DCNPUSH 2131692507, Spinner_DCNPUSH 2131692508.
     */
    public static final int CHECK_CN_FUNCTION_DELAY;
    /**
     * 2131692485 from the static block. The HK numbers come before the CN ones even though CN is
     * declared first: section_hk 2131692486, TEXT_HKQUERY 2131692487, Spinner_HKQUERY 2131692488,
     * TEXT_HKPUSH 2131692489, Spinner_HKPUSH 2131692490.
     */
    public static final int CHECK_HK_FUNCTION;
    /**
     * 2131692491, six above CHECK_HK_FUNCTION. Its set is section_hk_delay 2131692492,
     * TEXT_DHKQUERY 2131692493, Spinner_DHKQUERY 2131692494, TEXT_DHKPUSH 2131692495,
     * Spinner_DHKPUSH 2131692496, and CHECK_CN_FUNCTION (2131692497) follows.
     */
    public static final int CHECK_HK_FUNCTION_DELAY;
    /**
     * 2131692481. The IPB set has one TEXT_/Spinner_ pair instead of separate query and push
     * pairs, so it takes four ids rather than six: section_ipb 2131692482, TEXT_IPB 2131692483,
     * Spinner_IPB 2131692484.
     */
    public static final int CHECK_IPB_FUNCTION;
    /**
     * 2131692525 from the static block, one above Spinner_WS (2131692524). Unlike the market
     * CHECK_ fields it has no section_, TEXT_ or Spinner_ companions. custom_ip_button_layout (hex
     * 0x7f0f0bee, i.e. 2131692526) comes next.
     */
    public static final int CHECK_NGINX_TEST_SERVER;
    /**
     * 2131692475. Its set follows the six-id pattern: section_osf 2131692476, TEXT_OSFQUERY
     * 2131692477, Spinner_OSFQUERY 2131692478, TEXT_OSFPUSH 2131692479, Spinner_OSFPUSH
     * 2131692480. It must not be confused with osf_section, an inline 2131692645 in the
     * test-server run.
     */
    public static final int CHECK_OSF_FUNCTION;
    /**
     * 2131692471, the lowest CHECK_ value; only Spinner_Query (2131692469) and Spinner_Push
     * (2131692470) come before it. Like IPB it uses a four-id set: section_tp 2131692472, TEXT_TP
     * 2131692473, Spinner_TP 2131692474.
     */
    public static final int CHECK_TP_FUNCTION;
    /**
     * 2131692509. Its set is section_us 2131692510, TEXT_USQUERY 2131692511, Spinner_USQUERY
     * 2131692512, TEXT_USPUSH 2131692513, Spinner_USPUSH 2131692514.
     */
    public static final int CHECK_US_FUNCTION;
    /**
     * 2131692515. The US delay set fills 2131692516 to 2131692520: section_us_delay,
     * TEXT_DUSQUERY, Spinner_DUSQUERY, TEXT_DUSPUSH, Spinner_DUSPUSH.
     */
    public static final int CHECK_US_FUNCTION_DELAY;
    /**
     * 2131692521, the last of the market CHECK_ values. Its four-id set is section_ws 2131692522,
     * TEXT_WS 2131692523, Spinner_WS 2131692524.
     */
    public static final int CHECK_WS_FUNCTION;
    /**
     * 2131691673 from the static block, inside the gap-free run from layoutTop (2131691661) to
     * btn_next (2131691689). Only three fields in that run are inline literals: layoutTop,
     * layoutDown (2131691681) and TextStockTime (2131691687). The others all wait for the static
     * block.
     */
    public static final int Condition_Text;
    /**
     * 2131691680, between TradeUnit_Query (2131691679) and the inline layoutDown (2131691681). It
     * is a different field from lowercase description, which the static block sets to 2131690191.
     */
    public static final int Description;
    /**
     * 2131691194, after TextNotificationValue (2131691193). Next come text_condition_numerator
     * (2131691195) and text_condition_denominator (2131691196): the numerator has the lower
     * number, but the static block assigns the denominator first because it follows name order.
     */
    public static final int EditConditionValue;
    /**
     * Inline 2131691912. It starts the chart run: pnl_chart 2131691913, pnl_chart_up 2131691914,
     * pnlTopInfoBar 2131691915, frequencySelectLayout 2131691916, frequencySelect 2131691917,
     * btnZoomToFull 2131691918. Just below it, data_layout has the hex value 0x7f0f0987, which is
     * 2131691911.
     */
    public static final int FrameLayout1 = 2131691912;
    /**
     * Titles and functions alternate: Title_N = 2131691547 + 2N and Func_N = Title_N + 1. For N =
     * 1 that gives Title_1 2131691549 and Func_1 2131691550; for N = 6 it gives 2131691559 and
     * 2131691560. StockDetailScrollView (2131691547) and StockDetailContent (2131691548) sit just
     * below.
     */
    public static final int Func_1;
    public static final int Func_2;
    public static final int Func_3;
    public static final int Func_4;
    public static final int Func_5;
    public static final int Func_6;
    /**
     * Inline 2131692726. RelativeLayout1 (2131692723), theme_each_layout (2131692724),
     * theme_each_txt (2131692725), ImageDelete, TextConditionName (2131692727), TextConditionValue
     * (2131692728), TextConditionValueFraction (2131692729) and TextConditionCount (2131692730)
     * are consecutive. In that stretch only the two theme_each_ fields come from the static block.
     */
    public static final int ImageDelete = 2131692726;
    /**
     * The date fields are numbered text, selection, query: ItemDate_Text 2131691674,
     * ItemDate_Selection 2131691675, ItemDate_Query 2131691676. That is the reverse of their
     * declaration order. TradeUnit_Text, _Selection and _Query (2131691677 to 2131691679) follow
     * the same order.
     */
    public static final int ItemDate_Query;
    public static final int ItemDate_Selection;
    public static final int ItemDate_Text;
    /**
     * ItemID_Text (2131691663) comes before ItemID_Input (2131691664), although Input is declared
     * first. ItemName_Text (2131691665) and Strategy_Text (2131691666) follow.
     */
    public static final int ItemID_Input;
    public static final int ItemID_Text;
    public static final int ItemName_Text;
    public static final int ItemText;
    /**
     * The unit controls take 2131691669 to 2131691672 in the order Text, Input, Decrease,
     * Increase. Condition_Text (2131691673) comes straight after.
     */
    public static final int ItemUnit_Decrease;
    public static final int ItemUnit_Increase;
    public static final int ItemUnit_Input;
    public static final int ItemUnit_Text;
    public static final int Layout_alert_check = 2131690070;
    /**
     * Inline 2131690058. It differs only in the case of its first letter from linearLayout1, an
     * inline 2131690126, so the two refer to different views. Above it the static block fills
     * 2131690059 to 2131690061 (addgroup_popuptitle, left_title, would_add_productname), and then
     * comes the inline addgroup_popuplistview (2131690062).
     */
    public static final int LinearLayout1 = 2131690058;
    /**
     * Inline 2131694604, between news_categoryTitle (2131694603) and web_scrollview_bar_layout
     * (2131694605). It is not related to LinearLayout1 (2131690058).
     */
    public static final int LinearLayout2 = 2131694604;
    /**
     * 2131691520. Below it are three title/price/volume triples: pressureLine 2131691511 to
     * 2131691513, nowPrice 2131691514 to 2131691516, supportLine 2131691517 to 2131691519. Above
     * it are scrollContent (2131691521, inline) and subTitle (2131691522).
     */
    public static final int MinutePriceView;
    public static final int PriceText;
    public static final int PriceValue;
    /**
     * 2131691584, between news_list_textsize_stage3_layout (2131691583) and news_detail
     * (2131691585). The similarly named recycler_view is a separate field with 2131694415.
     */
    public static final int Recyclerview;
    /**
     * Inline 2131692723. Just below it, upper_relativelayout (2131692717, inline) and
     * back_to_former_layer_button (2131692718, from the static block) belong to the same stretch
     * of values.
     */
    public static final int RelativeLayout1 = 2131692723;
    /**
     * One of the lowest literals in the class, 2131689473, assigned in the static block. The run
     * that starts here is numbered in ASCII name order, so uppercase names come first:
     * ScreenshotCacheBitmapDirtyKey, ScreenshotCacheBitmapKey (2131689474), then
     * action_bar_activity_content (2131689475), action_bar_spinner, action_menu_divider,
     * action_menu_presenter, btn_chart_sub3 (2131689479) and onward through chart_sub3
     * (2131689483) and home (2131689484).
     */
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
    /**
     * Spinner_Query (2131692469) and Spinner_Push (2131692470) come just before CHECK_TP_FUNCTION
     * (2131692471). No TEXT_ or CHECK_ field shares their name stem, and query takes the lower
     * number as it does in every market set.
     */
    public static final int Spinner_Push;
    public static final int Spinner_Query;
    public static final int Spinner_TP;
    public static final int Spinner_USPUSH;
    public static final int Spinner_USQUERY;
    public static final int Spinner_WS;
    /**
     * StockDetailScrollView (2131691547) sits one below this content id (2131691548), and Title_1
     * (2131691549) starts the title/function pairs directly after.
     */
    public static final int StockDetailContent;
    public static final int StockDetailScrollView;
    /**
     * 2131692119, between panel (2131692118) and warrant_list_main_title (2131692120).
     * warrant_content_layout (inline 2131692117) opens that stretch.
     */
    public static final int Stock_type_list;
    /**
     * Strategy_Text (2131691666), Strategy_Button1 (2131691667) and Strategy_Button2 (2131691668)
     * are consecutive, between ItemName_Text and ItemUnit_Text.
     */
    public static final int Strategy_Button1;
    public static final int Strategy_Button2;
    public static final int Strategy_Text;
    /**
     * Inline 2131692501, while its partner Spinner_CNPUSH (2131692502) comes from the static
     * block. Code that switches on these ids can therefore use TEXT_ fields as case labels but not
     * Spinner_ fields.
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
    /**
     * Inline 2131692473. It sits between section_tp (2131692472) and Spinner_TP (2131692474), both
     * of which are assigned in the static block.
     */
    public static final int TEXT_TP = 2131692473;
    public static final int TEXT_USPUSH = 2131692513;
    public static final int TEXT_USQUERY = 2131692511;
    public static final int TEXT_WS = 2131692523;
    /**
     * TV_SHOW_STR 2131691357, TV_STR 2131691358, userGridView 2131691359,
     * layout_col_edit_hide_title 2131691360, this field 2131691361, TV_STR2 2131691362,
     * otherGridView 2131691363. The show strings and the hide strings each sit next to their own
     * grid.
     */
    public static final int TV_HIDE_STR;
    public static final int TV_MSG = 2131690069;
    public static final int TV_SHOW_STR;
    public static final int TV_STR;
    public static final int TV_STR2;
    /**
     * The table rows are seven apart: TableRow01 2131693218, TableRow02 2131693225, TableRow03
     * 2131693232. The formula is 2131693218 + 7 × (N − 1).
     */
    public static final int TableRow01 = 2131693218;
    public static final int TableRow02 = 2131693225;
    public static final int TableRow03 = 2131693232;
    public static final int TextConditionCount = 2131692730;
    /**
     * Named like the inline TextCondition fields (2131692727 to 2131692730), but the static block
     * sets it to 2131691200 in the alert-setting run, between TextNotificationCount (2131691199)
     * and line3 (2131691201).
     */
    public static final int TextConditionCountSelect;
    public static final int TextConditionName = 2131692727;
    /**
     * 2131691191, just after TextNotificationCondition (2131691190) and before the inline line1
     * (2131691192). In this run the line fields are not in order: line0 2131691204, line1
     * 2131691192, line2 2131691198, line3 2131691201.
     */
    public static final int TextConditionSelect;
    /**
     * 2131691210, between BtnConditionValue (2131691209) and ViewCount (2131691211). It is not
     * related to text_condition_unit, which copies R.id.text_condition_unit. Names differing only
     * in case are separate fields.
     */
    public static final int TextConditionUnit;
    public static final int TextConditionValue = 2131692728;
    public static final int TextConditionValueFraction = 2131692729;
    public static final int TextNotificationCondition;
    public static final int TextNotificationCount;
    public static final int TextNotificationValue;
    /**
     * Inline 2131691687. Other stock-time fields are separate, with values far away:
     * comprehensive_view_text_stock_time 2131691773, stock_detail_frame_text_stock_time
     * 2131691791, title_stock_time 2131689935.
     */
    public static final int TextStockTime = 2131691687;
    /**
     * 2131694407, between action_layout (2131694406) and center_bar (2131694408). The stretch goes
     * on with webViewLayout 2131694409 and function_no_support 2131694410, then the inline
     * actionbar_layout (2131694411).
     */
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
    /**
     * The add-alert part of the run is line0 (inline 2131691204), ViewAddAlert 2131691205,
     * ViewSubTitleAddAlert 2131691206, ViewNotify 2131691207 and ViewValue 2131691208. After them
     * come BtnConditionValue (2131691209) and TextConditionUnit (2131691210).
     */
    public static final int ViewAddAlert;
    public static final int ViewCount;
    public static final int ViewNotify;
    public static final int ViewShowAlert;
    public static final int ViewShowAlertList;
    public static final int ViewSubTitleAddAlert;
    public static final int ViewSubTitleShowAlert;
    public static final int ViewValue;
    /**
     * Inline 2131689919, just above BtnLeft (2131689918). It is not related to btnZoomToFullStage3
     * (2131691922) or btnZoomToFullStage3Layout (2131691921), which the static block sets in the
     * chart run.
     */
    public static final int ZoomBtnStage3Right = 2131689919;
    /**
     * First of the "a" group, 2131691694 to 2131691710 in this order: main layout, atab_layout,
     * the four atab_ tabs (twenty, sixty, one_twenty, two_fourty), adiagram_layout, adiagram,
     * atitle_layout, adate, the aleft_ and aright_ items, and alistview last. By value the groups
     * run a, c (2131691711), d (2131691721), b (2131691732).
     */
    public static final int a_main_layoyt;
    public static final int ability;
    /**
     * The entries share one layout: layout, txt, icon, count. Message is 2131690324 to 2131690327,
     * investment 2131690328 to 2131690331, alert 2131690332 to 2131690335. The note entry
     * (2131690336 to 2131690338) has no count field, so it ends at its icon.
     */
    public static final int aboutme_alert_txt = 2131690333;
    public static final int aboutme_alertlayout = 2131690332;
    public static final int aboutme_investment_txt = 2131690329;
    public static final int aboutme_investmentlayout = 2131690328;
    public static final int aboutme_message_txt = 2131690325;
    public static final int aboutme_messagelayout = 2131690324;
    public static final int aboutme_note_txt = 2131690337;
    public static final int aboutme_notelayout = 2131690336;
    /**
     * Inline 2131693132 in a gap-free inline run: action_container 2131693126, action_image,
     * action_text, image_delete_action (from the static block), text_title, text_type, this field,
     * cancel_action (hex 0x7f0f0e4d = 2131693133). Further on come media_actions 2131693135
     * through end_padder 2131693146.
     */
    public static final int action0 = 2131693132;
    /**
     * The bar ids fill 2131689622 to 2131689628: action_bar_root, action_mode_bar_stub,
     * action_mode_bar, decor_content_parent (hex 0x7f0f0099 = 2131689625), action_bar_container,
     * action_bar, action_context_bar. The search-bar ids follow from edit_query (2131689629).
     */
    public static final int action_bar = 2131689627;
    public static final int action_bar_activity_content = 2131689475;
    public static final int action_bar_container = 2131689626;
    public static final int action_bar_root = 2131689622;
    public static final int action_bar_spinner = 2131689476;
    /**
     * The subtitle (2131689593) sits one above action_bar_title (2131689592).
     * action_mode_close_button (2131689594) and activity_chooser_view_content (2131689595) follow.
     */
    public static final int action_bar_subtitle = 2131689593;
    public static final int action_bar_title = 2131689592;
    public static final int action_container = 2131693126;
    public static final int action_context_bar = 2131689628;
    public static final int action_divider = 2131693136;
    public static final int action_image = 2131693127;
    /**
     * Set to 2131694406 in the static block. It is a different field from the inline
     * actionbar_layout (2131694411), and its neighbour Text_Back takes 2131694407.
     */
    public static final int action_layout;
    public static final int action_menu_divider = 2131689477;
    /**
     * Inline 2131689875, one above action_menu_listview1 (2131689874) and one below actionbar_left
     * (2131689876), where the static-block action bar run begins.
     */
    public static final int action_menu_linearlayout = 2131689875;
    public static final int action_menu_listview1 = 2131689874;
    public static final int action_menu_presenter = 2131689478;
    public static final int action_mode_bar = 2131689624;
    public static final int action_mode_bar_stub = 2131689623;
    public static final int action_mode_close_button = 2131689594;
    public static final int action_text = 2131693128;
    /**
     * The static block sets it to 2131693835. It is far from the actionbar_ family (2131689876 and
     * up) and sits between head_sell_out (2131693834) and tab_future (2131693836).
     */
    public static final int actionbar;
    /**
     * The action bar ids run 2131689876 (actionbar_left), linearLayoutRight, actionbar_title
     * 2131689878, text, ic_news_subscribe_layout, ic_news_subscribe, btn_news_subscribe
     * 2131689882, then actionbar_back 2131689883, actionbar_close 2131689884, actionbar_icon
     * 2131689885, and the inline actionbar_main_layout 2131689886.
     */
    public static final int actionbar_back;
    /**
     * Inline 2131689890, with actionbar_link inline at 2131689891. Below them,
     * actionbar_smart_condition_edit takes 2131689887 from the static block, directly after
     * actionbar_main_layout (2131689886).
     */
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
    /**
     * In the zoom ids, right comes before left: actionbar_zoom_smart_right 2131689907,
     * actionbar_zoom_smart_left 2131689908, actionbar_zoom_right 2131689909, actionbar_zoom_left
     * 2131689910. The page pair is the other way round: actionbar_page_left 2131689911,
     * actionbar_page_right 2131689912.
     */
    public static final int actionbar_zoom_left;
    public static final int actionbar_zoom_right;
    public static final int actionbar_zoom_smart_left;
    public static final int actionbar_zoom_smart_right;
    public static final int actions = 2131693144;
    public static final int activity_chooser_view_content = 2131689595;
    /**
     * The activity ids are activity_toolbar 2131690033, activity_root (inline 2131690034),
     * activity_delay_hint 2131690035, content_bottom_menu 2131690036, main_cell_toolbar
     * 2131690037. second_cell_toolbar (inline 2131690039) and short_cut_title (2131690040) come a
     * little higher.
     */
    public static final int activity_delay_hint;
    public static final int activity_live_video_view = 2131690046;
    public static final int activity_progress_bar;
    /**
     * Inline 2131690034, sitting between block-assigned neighbours. activity_progress_bar
     * (2131690044) and network_status_bar (2131690045) come just before the inline
     * activity_live_video_view (2131690046).
     */
    public static final int activity_root = 2131690034;
    public static final int activity_toolbar;
    /**
     * Inline 2131692601, among money (2131692599), weight (2131692600) and num (2131692602). The
     * native ad ids sit just below it: app install ad 2131692587 to 2131692592, content ad
     * 2131692593 to 2131692598.
     */
    public static final int ad_badge = 2131692601;
    /**
     * 2131694139. The adapter text views are mixed with other ids: product_status_img 2131694138,
     * this field, light_deal 2131694140, smart_range_status_icon 2131694141,
     * adapter_range_textview 2131694142, adapter_otherprice_textview 2131694143, light_updn
     * 2131694144, adapter_selfchoose_textview 2131694145.
     */
    public static final int adapter_nowprice_textview;
    public static final int adapter_otherprice_textview;
    public static final int adapter_range_textview;
    public static final int adapter_selfchoose_textview;
    public static final int adate;
    public static final int add;
    /**
     * 2131692424, in the stretch that starts with add_delete_news_imgview (2131692419) and the
     * inline alarm_setting_number_btn (2131692420). Next come delete_alarm_imgview 2131692423
     * below it, and news 2131692425, notification 2131692426, delete_all 2131692427 above it.
     */
    public static final int add_condition;
    public static final int add_custom;
    public static final int add_custom_checkbox;
    public static final int add_custom_dialog_content_edit_text;
    public static final int add_custom_dialog_content_title;
    /**
     * The custom-list header ids are add_custom_list_top_layout (inline 2131691162), then
     * group_btn 2131691163, selectall_btn 2131691164, cancelall_btn 2131691165 and gridiew
     * 2131691166. Select-all and cancel-all are adjacent.
     */
    public static final int add_custom_list_cancelall_btn;
    public static final int add_custom_list_gridiew;
    public static final int add_custom_list_group_btn;
    public static final int add_custom_list_selectall_btn;
    public static final int add_custom_list_top_layout = 2131691162;
    public static final int add_delete_news_imgview;
    public static final int add_excute__listview;
    /**
     * Inline 2131691217. The list that follows it, add_excute__listview (with two underscores in
     * its name), gets 2131691218 from the static block, followed by best_five_view at 2131691219.
     */
    public static final int add_excute_header = 2131691217;
    public static final int add_new_tabs;
    /**
     * Inline 2131692835, within the stretch calculute_howmany_stock_layout 2131692834, this field,
     * txt_total 2131692836, count_of_stocks 2131692837, txt_stocks 2131692838, smart_update_time
     * 2131692839.
     */
    public static final int add_newstock_confirm_layout = 2131692835;
    public static final int add_smartchoose_viewpager;
    /**
     * Inline 2131693105. The same stretch holds body_top_layout (hex 0x7f0f0e2d = 2131693101),
     * product_name 2131693102, refresh 2131693106, progressBar1 2131693107, topLefttouchLayout
     * 2131693108, topaddgroupLayout 2131693109, toprefreshLayout 2131693110.
     */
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

    // ---- merged from ViewIds.2.java

    public static final int best_five_frame_view_text_in_out;
    public static final int best_five_frame_view_text_out;
    public static final int best_five_frame_view_transaction_detail;
    public static final int best_five_view;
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
    public static final int button03 = 0x7f0f034c;
    public static final int button04 = 0x7f0f034d;
    public static final int button05 = 0x7f0f034e;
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
    public static final int edge_index_panel_deal_1 = 0x7f0f03f6;
    public static final int edge_index_panel_deal_2 = 0x7f0f040d;
    public static final int edge_index_panel_deal_3 = 0x7f0f0402;
    public static final int edge_index_panel_deal_4 = 0x7f0f0419;
    public static final int edge_index_panel_item_status_1 = 0x7f0f03fc;
    public static final int edge_index_panel_item_status_2 = 0x7f0f0413;
    public static final int edge_index_panel_item_status_3 = 0x7f0f0407;
    public static final int edge_index_panel_item_status_4 = 0x7f0f041e;
    public static final int edge_index_panel_name_1 = 0x7f0f03f4;
    public static final int edge_index_panel_name_2 = 0x7f0f040b;
    public static final int edge_index_panel_name_3 = 0x7f0f0400;

    // ---- merged from ViewIds.3.java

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
    public static final int edge_index_panel_volume_1 = 2131690489;
    public static final int edge_index_panel_volume_2 = 2131690512;
    public static final int edge_index_root = 2131690481;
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

    // ---- merged from ViewIds.4.java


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

    public static final int line0 = 2131691204;

    public static final int line1 = 2131691192;

    public static final int line2 = 2131691198;

    public static final int line3;

    public static final int lineLA = 2131690423;

    public static final int lineRA = 2131690421;

    public static final int lineTxt = 2131690696;

    public static final int line_closebar = 2131693941;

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

    public static final int name01 = 2131694243;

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

    public static final int native_app_install_ad_view = 2131692587;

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


    // ---- merged from ViewIds.5.java

    public static final int page_count_layout = 2131694544;
    public static final int page_down_btn;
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
    public static final int price10 = 2131694354;
    public static final int price11 = 2131694365;
    public static final int price12 = 2131694376;
    public static final int price_arrow = 2131694215;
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
    public static final int setting_click_function = 2131690109;
    public static final int setting_color = 2131690107;
    public static final int setting_color_list = 2131690108;
    public static final int setting_data = 2131690105;
    public static final int setting_data_expandlist = 2131690113;
    public static final int setting_data_list = 2131690106;

    // ---- merged from ViewIds.6.java
 
	
	public final static int setting_header_name;
	public final static int setting_insidetitle;
	public final static int setting_sync_layout = R.id.setting_sync_layout;
	public final static int setting_sync_update = R.id.setting_sync_update;
	public final static int setting_title_text = R.id.setting_title_text;
	public final static int seven;
	public final static int shape = R.id.shape;
	public final static int share_icon = R.id.share_icon;
	public final static int share_view_icon = R.id.share_view_icon;
	public final static int short_cut_edit_popup_colse;
	public final static int short_cut_edit_popup_title;
	public final static int short_cut_line = R.id.short_cut_line;
	public final static int short_cut_title;
	public final static int short_cut_title_edit = R.id.short_cut_title_edit;
	public final static int short_cut_title_text = R.id.short_cut_title_text;
	public final static int shortcut = R.id.shortcut;
	public final static int show_all_product_listView;
	public final static int show_product_name;
	public final static int simpel_table_layout = R.id.simpel_table_layout;
	public final static int singleVolumeLayout;
	public final static int six;
	public final static int skip_button = R.id.skip_button;
	public final static int slidingDownTabLayout;
	public final static int slidingDownTabLine;
	public final static int slidingTabLayout = R.id.slidingTabLayout;
	public final static int slidingTitle;
	public final static int slidingUpTabLayout;
	public final static int slidingUpTabLine;
	public final static int smallLabel = R.id.smallLabel;
	public final static int smart_choose_stock_area_1;
	public final static int smart_choose_stock_area_2;
	public final static int smart_choose_stock_image_1;
	public final static int smart_choose_stock_image_2;	
	public final static int smart_choose_stock_text_1;
	public final static int smart_choose_stock_text_2;
	public final static int smart_content_bottom_layout;
	public final static int smart_content_scrollview;
	public final static int smart_crossday_bar_layout;
	public final static int smart_crossday_bottom_layout;
	public final static int smart_custom_fram_layout;
	public final static int smart_detail_listview;	
	public final static int smart_indexflag_fram_layout;
	public final static int smart_range_status_icon;
	public final static int smart_stock_countshow_layout = R.id.smart_stock_countshow_layout;
	public final static int smart_update_time;
	public final static int smartchoose_viewpager;
	public final static int snackbar_action = R.id.snackbar_action;
	public final static int snackbar_text = R.id.snackbar_text;
	public final static int sort;
	public final static int space_layout;
	public final static int spacer = R.id.spacer;
	public final static int speak_now;
	public final static int spinner;
	public final static int spinner1;
	public final static int spinner_item_text;
	public final static int split_action_bar = R.id.split_action_bar;
	public final static int spread = R.id.spread;
	public final static int spread_inside = R.id.spread_inside;
	public final static int src_atop = R.id.src_atop;
	public final static int src_in = R.id.src_in;
	public final static int src_over = R.id.src_over;
	public final static int srg_frequency = R.id.srg_frequency;
	public final static int srg_layer_chart;
	public final static int srg_layer_group;	
	public final static int srg_layer_type;
	public final static int srg_param_chart;
	public final static int srg_param_chart_main;
	public final static int srg_param_chart_sub;	
	public final static int stage3_common_item;
	public final static int stage3_share_button;
	public final static int stage3_webview;	
	public final static int stage3_webview_left_button;
	public final static int stage3_webview_right_button;
	public final static int stage3_zoom_button;
	public final static int standard = R.id.standard;
	public final static int start = R.id.start;
	public final static int start1;
	public final static int start2;
	public final static int start3;
	public final static int start4;
	public final static int start5;
	public final static int startDay;
	public final static int startDayTitle;
	public final static int statistics_layout;
	public final static int status_bar_latest_event_content = R.id.status_bar_latest_event_content;
	public final static int status_expand_list = R.id.status_expand_list;
	public final static int status_view_title = R.id.status_view_title;
	public final static int stick_bar_layout;	
	public final static int stk_code_tv = R.id.stk_code_tv;
	public final static int stk_data;
	public final static int stk_name;
	public final static int stk_name_layout;
	public final static int stk_description_tv = R.id.stk_description_tv;
	public final static int stk_name_tv = R.id.stk_name_tv;
	public final static int stkgroup_info = R.id.stkgroup_info;
	
	public final static int stkgroup_row = R.id.stkgroup_row;
	public final static int stkgroup_row01 = R.id.stkgroup_row01;
	public final static int stkgroup_row02 = R.id.stkgroup_row02;
	public final static int stkgroup_row03 = R.id.stkgroup_row03;
	public final static int stkgroup_row04 = R.id.stkgroup_row04;
	public final static int stkgroup_row05 = R.id.stkgroup_row05;
	public final static int stkgroup_row06 = R.id.stkgroup_row06;
	public final static int stkgroup_row07 = R.id.stkgroup_row07;
	public final static int stkgroup_row08 = R.id.stkgroup_row08;
	public final static int stkgroup_row09 = R.id.stkgroup_row09;
	public final static int stkgroup_row10 = R.id.stkgroup_row10;
	public final static int stkgroup_row11 = R.id.stkgroup_row11;
	public final static int stkgroup_row12 = R.id.stkgroup_row12;
	public final static int stkgroup_updatetime = R.id.stkgroup_updatetime;
	public final static int stkgrouplistviewlayout=R.id.stkgrouplistviewlayout;
	public final static int stkgrouplistview=R.id.stkgrouplistview;
	
	public final static int stock_card_view;
	public final static int stock_code = R.id.stock_code;
	public final static int stock_column_three = R.id.stock_column_three;
	public final static int stock_content;
	public final static int stock_count_title;
	public final static int stock_data_layout=R.id.stock_data_layout;
	public final static int stock_detail_frame_bottom;
	public final static int stock_detail_frame_bottom_1=R.id.stock_detail_frame_bottom_1;
	public final static int stock_detail_frame_bottom_2=R.id.stock_detail_frame_bottom_2;
	public final static int stock_detail_frame_bottom_3=R.id.stock_detail_frame_bottom_3;
	public final static int stock_detail_frame_bottom_4=R.id.stock_detail_frame_bottom_4;
	public final static int stock_detail_frame_bottom_5=R.id.stock_detail_frame_bottom_5;
	public final static int stock_detail_frame_id_time;
	public final static int stock_detail_frame_tab;
	public final static int stock_detail_frame_text_stock_id;
	public final static int stock_detail_frame_text_stock_time;
	public final static int stock_detail_frame_view_page;
	public final static int stock_detail_frame_view_top;
	public final static int stock_detail_hint_button;
	
	public final static int stock_detail_name_code_root;
	public final static int stock_detail_name_code;
	public final static int stock_detail_name_code_menu;
	
	public final static int stock_detail_setting_button;
	public final static int stock_detail_setting_list;
	public final static int stock_detail_setting_title;
	public final static int stock_detail_setting_title_function;
	public final static int stock_detail_setting_title_move;
	
	public final static int stock_error=R.id.stock_error;
	public final static int stock_info_root=R.id.stock_info_root;
	public final static int stock_info_view;
	public final static int stock_info_viewpage;
	public final static int stock_item_layout=R.id.stock_item_layout;
	
	public final static int stock_item_listview;
	public final static int stock_item_title;
	
	public final static int stock_name = R.id.stock_name;
	public final static int stock_name_code_layout=R.id.stock_name_code_layout;
	public final static int stock_note_add;
	public final static int stock_note_delete;
	public final static int stock_note_listview;
	public final static int stock_note_none=R.id.stock_note_none;
	public final static int stock_note_simple;
	public final static int stock_note_stock=R.id.stock_note_stock;
	public final static int stock_note_stock_name=R.id.stock_note_stock_name;
	public final static int stock_note_stock_tag=R.id.stock_note_stock_tag;
	public final static int stock_note_title;
	public final static int stock_note_title_layout;
	
	public final static int stock_offers_contents;
	public final static int stock_progressbar=R.id.stock_progressbar;
	public final static int stockinfo_root;
	
	public final static int stockpage_count_layout=R.id.stockpage_count_layout;
	public final static int stockpage_count_txt;
	public final static int stockpage_down_btn;
	public final static int stockpage_down_layout=R.id.stockpage_down_layout;
	public final static int stockpage_up_btn;
	public final static int stockpage_up_layout=R.id.stockpage_up_layout;
	
	
	public final static int strategy_show_img;
	public final static int strongroweak_name_txt;
	public final static int strongroweak_price_txt;
	public final static int subTitle;
	public final static int subTitle1;
	public final static int subTitle2;
	public final static int subTitle2_layout;
	public final static int subTitle_layout;
	public final static int sub_chart_index_title1;
	public final static int sub_chart_index_title2;
	public final static int sub_chart_index_title3;
	public final static int sub_chart_index_title4;
	public final static int sub_chart_index_title5;	
	public final static int sub_chart_type_button1;
	public final static int sub_chart_type_button2;
	public final static int sub_chart_type_button3;
	public final static int sub_tab_layout;
	public final static int sub_tab_one_text;
	public final static int sub_tab_two_text;
	public final static int sub_title;
	public final static int sub_title_layout = R.id.sub_title_layout;
	public final static int subcontent;
	public final static int subject_icon;
	public final static int submenuarrow = R.id.submenuarrow;
	public final static int submit_area = R.id.submit_area;
	public final static int subscribe_context_title;
	
	public final static int subscribe_main_layout = R.id.subscribe_main_layout;
	
	public final static int subtabs;
	public final static int subviewpager;
	public final static int supportLinePrice;
	public final static int supportLineTitle;
	public final static int supportLineVolume;
	public final static int sure_to_addstock_btn;
	public final static int surplus_item;
	public final static int switch_btn;
	public final static int switch_layout = R.id.switch_layout;
	public final static int sync_button = R.id.sync_button;
	public final static int sync_button_layout = R.id.sync_button_layout;
	
	public final static int systemSettingMain;
	public final static int systemSettingScrollView;
	
	public final static int system_default_icon = R.id.system_default_icon;
	public final static int system_default_layout = R.id.system_default_layout;
	public final static int system_default_txt = R.id.system_default_txt;
	
	public final static int system_info_item1;
	public final static int system_info_item10;
	public final static int system_info_item11;
	public final static int system_info_item12;
	public final static int system_info_item13;
	public final static int system_info_item14;
	public final static int system_info_item15;
	public final static int system_info_item16;
	public final static int system_info_item17;
	public final static int system_info_item18;
	public final static int system_info_item19;
	public final static int system_info_item2;
	public final static int system_info_item3;
	public final static int system_info_item4;
	public final static int system_info_item5;
	public final static int system_info_item6;
	public final static int system_info_item7;
	public final static int system_info_item8;
	public final static int system_info_item9;
	public final static int system_setting_custom_v2_all_tab;
	public final static int system_setting_custom_v2_body;
	public final static int system_setting_custom_v2_preference_tab;
	public final static int system_setting_custom_v2_scrollview;
	
	public final static int system_setting_editText;
	public final static int system_setting_summary_textView1;

	
	public final static int tab;
	public final static int tabLayout = R.id.tabLayout;
	public final static int tabMode = R.id.tabMode;
	public final static int tabSearchThirdLeft;
	public final static int tabSearchThirdLeftCount;
	public final static int tabSearchThirdLeftLayout = R.id.tabSearchThirdLeftLayout;
	public final static int tabSearchThirdRight;
	public final static int tabSearchThirdRightCount;
	public final static int tabSearchThirdRightLayout = R.id.tabSearchThirdRightLayout;
	
	public final static int tabWarrentLeft;
	public final static int tabWarrentRight;
	public final static int tab_0;
	public final static int tab_1;
	public final static int tab_2;
	public final static int tab_a;
	public final static int tab_analysis;
	public final static int tab_b;
	public final static int tab_c;
	public final static int tab_custom;
	public final static int tab_d;
	public final static int tab_finance;
	public final static int tab_frequency;
	public final static int tab_future;	
	public final static int tab_item_count = R.id.tab_item_count;
	public final static int tab_layer;	
	public final static int tab_layer_list;
	public final static int tab_layer_preferred;
	public final static int tab_layout;
	public final static int tab_left;
	public final static int tab_left_right_layout;
	public final static int tab_money;
	public final static int tab_one;
	public final static int tab_one_text;
	public final static int tab_one_twenty = R.id.tab_one_twenty;
	public final static int tab_one_twenty_down = R.id.tab_one_twenty_down;
	public final static int tab_one_twenty_layout = R.id.tab_one_twenty_layout;
	public final static int tab_one_twenty_up = R.id.tab_one_twenty_up;
	public final static int tab_one_underline;
	public final static int tab_option;
	public final static int tab_param;
	public final static int tab_param_day;
	public final static int tab_param_fifteen_minute;
	public final static int tab_param_five_minute;
	public final static int tab_param_minute;
	public final static int tab_param_month;
	public final static int tab_param_sixty_minute;
	public final static int tab_param_thirty_minute;
	public final static int tab_param_week;
	public final static int tab_record;
	public final static int tab_right;
	public final static int tab_search;
	public final static int tab_sixty = R.id.tab_sixty;
	public final static int tab_sixty_down = R.id.tab_sixty_down;
	public final static int tab_sixty_layout = R.id.tab_sixty_layout;
	public final static int tab_sixty_up = R.id.tab_sixty_up;
	public final static int tab_twenty = R.id.tab_twenty;
	public final static int tab_twenty_down = R.id.tab_twenty_down;
	public final static int tab_twenty_layout = R.id.tab_twenty_layout;
	public final static int tab_twenty_up = R.id.tab_twenty_up;
	public final static int tab_two;
	public final static int tab_two_fourty = R.id.tab_two_fourty;
	public final static int tab_two_fourty_down = R.id.tab_two_fourty_down;
	public final static int tab_two_fourty_layout = R.id.tab_two_fourty_layout;
	public final static int tab_two_fourty_up = R.id.tab_two_fourty_up;
	public final static int tab_two_scrollview;
	public final static int tab_two_text;
	public final static int tab_two_underline;	
	public final static int tab_type;
	public final static int tab_under_line = R.id.tab_under_line;
	public final static int tab_warrant;
	public final static int tabcontent_01;
	public final static int tabcontent_02;
	public final static int tabcontent_03;
	public final static int tabs;
	public final static int tabs1;
	public final static int tabs2;
	public final static int tabs3;
	public final static int tabs4;
	
	public final static int tabsLayout;
	public final static int tabs_list;
	public final static int tabslayout = R.id.tabslayout;
	public final static int tabsmartLayout = R.id.tabsmartLayout;

	public final static int target_img;	
	public final static int td_layout = R.id.td_layout;	
	public final static int teb_layout;	
	public final static int tech_prdouct_frequency;
	public final static int tech_product_close;
	public final static int tech_product_close_txt = R.id.tech_product_close_txt;
	public final static int tech_product_high;
	public final static int tech_product_high_txt = R.id.tech_product_high_txt;
	public final static int tech_product_low;
	public final static int tech_product_low_txt = R.id.tech_product_low_txt;
	public final static int tech_product_name;
	public final static int tech_product_open;
	public final static int tech_product_open_txt = R.id.tech_product_open_txt;
	public final static int tech_product_time;
	public final static int telephone_number_edittext;
	public final static int telephone_number_title;
	public final static int telephone_text;	
	public final static int testTV;	
	public final static int test_ip_adserver;
	public final static int test_ip_cn_delay_push;
	public final static int test_ip_cn_delay_push_port;
	public final static int test_ip_cn_delay_query;
	public final static int test_ip_cn_delay_query_port;
	public final static int test_ip_cn_push;
	public final static int test_ip_cn_push_port;
	public final static int test_ip_cn_query;
	public final static int test_ip_cn_query_port;	
	public final static int test_ip_dhkpush;
	public final static int test_ip_dhkpush_port;
	public final static int test_ip_dhkquery;	
	public final static int test_ip_dhkquery_port;
	public final static int test_ip_editor_clear_adserver_btn;
	public final static int test_ip_editor_clear_getserver_btn;
	public final static int test_ip_editor_clear_tp_redirect_btn;
	public final static int test_ip_editor_erease_button;
	public final static int test_ip_enable_log;
	public final static int test_ip_enable_new_phone;
	public final static int test_ip_enable_nginx_test_server;
	
	public final static int test_ip_getserver;
	public final static int test_ip_hkpush;
	public final static int test_ip_hkpush_port;
	public final static int test_ip_hkquery;
	public final static int test_ip_hkquery_port;	
	public final static int test_ip_osfpush;
	public final static int test_ip_osfpush_port;
	public final static int test_ip_osfquery;
	public final static int test_ip_osfquery_port;
	public final static int test_ip_push;
	public final static int test_ip_push_port;
	public final static int test_ip_query;
	public final static int test_ip_query_port;	
	public final static int test_ip_securities_webview_url_selector;
	public final static int test_ip_securities_webview_url_title;
	public final static int test_ip_tp;
	public final static int test_ip_tp_port;
	public final static int test_ip_tp_proxy;	
	public final static int test_ip_us_delay_push;
	public final static int test_ip_us_delay_push_port;
	public final static int test_ip_us_delay_query;
	public final static int test_ip_us_delay_query_port;
	public final static int test_ip_us_push;
	public final static int test_ip_us_push_port;
	public final static int test_ip_us_query;
	public final static int test_ip_us_query_port;
	public final static int test_ip_ws;
	public final static int test_ip_ws_port;
	public final static int text;
	public final static int text1;
	public final static int text2;
	public final static int text3;
	public final static int textInput;

	public final static int textSpacerNoButtons = R.id.textSpacerNoButtons;
	public final static int textSpacerNoTitle = R.id.textSpacerNoTitle;
	public final static int textView0;
	public final static int textView01;	
	public final static int textView1;
	public final static int textView14 = R.id.textView14;
	public final static int textView15 = R.id.textView15;
	public final static int textView18 = R.id.textView18;
	public final static int textView19 = R.id.textView19;
	public final static int textView2;
	public final static int textView3;	
	public final static int textView4;
	public final static int text_about;
	public final static int text_add_attention;
	public final static int text_addr;
	public final static int text_address = R.id.text_address;
	public final static int text_alert;
	public final static int text_alert_date;
	public final static int text_alert_name;
	public final static int text_alert_status;
	public final static int text_all;	
	public final static int text_answer = R.id.text_answer;
	public final static int text_attention;
	public final static int text_attention_num;	
	public final static int text_author;
	public final static int text_bar_age;
	public final static int text_bar_name;
	public final static int text_bg;
	public final static int text_birthday;
	public final static int text_birthday_ex = R.id.text_birthday_ex;
	public final static int text_cash;
	public final static int text_change_date;
	public final static int text_chg_page;
	public final static int text_collect;
	public final static int text_condition_denominator;
	public final static int text_condition_numerator;
	public final static int text_condition_unit = R.id.text_condition_unit;
	public final static int text_creationdate;
	public final static int text_data;
	public final static int text_date;
	public final static int text_delay = R.id.text_delay;
	public final static int text_delay_bubble;
	public final static int text_describe;
	public final static int text_description = R.id.text_description;
	public final static int text_discuss;
	public final static int text_discuss_number;
	public final static int text_dr_date;
	public final static int text_error;
	public final static int text_fans;
	public final static int text_fans_num;
	public final static int text_fans_number;
	public final static int text_finish;	
	public final static int text_first_user_name;
	public final static int text_forget_pw;
	public final static int text_friend_content;
	public final static int text_friend_hit;
	public final static int text_friend_name;
	public final static int text_good_numbers;
	public final static int text_gubarage;
	public final static int text_hot;
	public final static int text_id;
	public final static int text_input_password_toggle = R.id.text_input_password_toggle;
	public final static int text_item;
	public final static int text_item_circle;
	public final static int text_item_name = R.id.text_item_name;
	public final static int text_itemq1;
	public final static int text_itemq2;
	public final static int text_itemq3;
	public final static int text_job = R.id.text_job;
	public final static int text_jornal_title;	
	public final static int text_jornal_value;
	public final static int text_lauds;
	public final static int text_law;
	public final static int text_line_closebar;
	public final static int text_line_kbar;	
	public final static int text_line_usbar;	
	public final static int text_lock_account;
	public final static int text_mail = R.id.text_mail;
	public final static int text_main_title;
	public final static int text_man;
	public final static int text_mobile;
	public final static int text_money;
	public final static int text_more;
	public final static int text_name;
	public final static int text_name_sub_1;
	public final static int text_name_sub_2;
	public final static int text_name_sub_layout;
	public final static int text_nickname;
	public final static int text_no_alert_data;
	public final static int text_number;
	public final static int text_old_password = R.id.text_old_password;
	public final static int text_page_number;
	public final static int text_password = R.id.text_password;
	public final static int text_password2 = R.id.text_password2;
	public final static int text_photo = R.id.text_photo;
	public final static int text_photo_ex = R.id.text_photo_ex;
	public final static int text_port;
	public final static int text_post_content;
	public final static int text_post_title;
	public final static int text_price;
	public final static int text_privacy = R.id.text_privacy;
	public final static int text_privacy_ex = R.id.text_privacy_ex;	
	public final static int text_pw;
	public final static int text_pw2;
	public final static int text_qq;
	public final static int text_question = R.id.text_question;	
	public final static int text_read;
	public final static int text_reg_dec1;
	public final static int text_remind_add_fans = R.id.text_remind_add_fans;
	public final static int text_remind_add_fans_ex = R.id.text_remind_add_fans_ex;
	public final static int text_remind_comment = R.id.text_remind_comment;
	public final static int text_remind_comment_ex = R.id.text_remind_comment_ex;
	public final static int text_remind_talk_me = R.id.text_remind_talk_me;
	public final static int text_remind_talk_me_ex = R.id.text_remind_talk_me_ex;
	public final static int text_reply;
	public final static int text_replys;
	public final static int text_report;
	public final static int text_report_effect = R.id.text_report_effect;
	public final static int text_reserve;
	public final static int text_revers_number;
	public final static int text_revers_stock;
	public final static int text_reverser;
	public final static int text_sel;
	public final static int text_sel_num;
	public final static int text_set_number;
	public final static int text_set_stock;
	public final static int text_sex;
	public final static int text_sex_ex = R.id.text_sex_ex;
	public final static int text_sort;
	public final static int text_stock_bar = R.id.text_stock_bar;
	public final static int text_stock_friend;	
	public final static int text_surplus;
	public final static int text_tab_about;
	

    // ---- merged from ViewIds.7.java

    public static final int text_tab_addr;
    public static final int text_tab_bar_age;
    public static final int text_tab_birthday;
    public static final int text_tab_creationdate;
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
    public static final int textinput_counter = 2131689501;
    public static final int textinput_error = 2131689502;
    public static final int textview_item;
    public static final int the_all;
    public static final int the_cash;
    public static final int the_income;
    public static final int the_month;
    public static final int the_soundplay_layout = 2131694230;
    public static final int the_year;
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
    public static final int title_2 = 2131690896;
    public static final int title_3 = 2131690897;
    public static final int title_age_old;
    public static final int title_button_buy = 2131690311;
    public static final int title_button_sell = 2131690312;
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
    public static final int today_productname = 2131690426;
    public static final int today_productprice = 2131690427;
    public static final int today_productrange = 2131690429;
    public static final int today_productupdn = 2131690428;
    public static final int todaytrend_rowlayout;
    public static final int top;
    public static final int topLefttouchLayout = 2131693108;
    public static final int topLine = 2131692314;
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
    public static final int twstock_close_imageicon = 2131690365;
    public static final int twstock_divide = 2131690366;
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
    public static final int txtBuy = 2131692620;
    public static final int txtLeft = 2131692614;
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
    public static final int valDeal = 2131692611;
    public static final int valName = 2131692536;
    public static final int valRange = 2131692615;
    public static final int valSell = 2131692623;
    public static final int valStartDay = 2131692625;
    public static final int valSymbol = 2131692612;
    public static final int valUpDnPrice = 2131692613;
    public static final int valValue = 2131692537;
    public static final int valVol = 2131692626;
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
    public static final int viewpager_up = 2131691768;
    public static final int visible = 2131694710;
    public static final int vocal;
    public static final int voice;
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
    public static final int widget_update_layout = 2131690379;
    public static final int widget_update_sec = 2131690381;
    public static final int widget_update_txt = 2131690380;
    public static final int would_add_productname;
    public static final int wrap = 2131689511;
    public static final int wrap_content = 2131689538;
    public static final int ws_section;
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

    // ---- merged from ViewIds.8.java

	static
	{
		BtnConditionValue = 2131691209;
		BtnLeft = 2131689918;
		BtnRight = 2131689915;
		Btn_Alert_Add = 2131691215;
		Btn_left = 2131694420;
		CHECK_CN_FUNCTION = 2131692497;
		CHECK_CN_FUNCTION_DELAY = 2131692503;
		CHECK_HK_FUNCTION = 2131692485;
		CHECK_HK_FUNCTION_DELAY = 2131692491;
		CHECK_IPB_FUNCTION = 2131692481;
		CHECK_NGINX_TEST_SERVER = 2131692525;
		CHECK_OSF_FUNCTION = 2131692475;
		CHECK_TP_FUNCTION = 2131692471;
		CHECK_US_FUNCTION = 2131692509;
		CHECK_US_FUNCTION_DELAY = 2131692515;
		CHECK_WS_FUNCTION = 2131692521;
		Condition_Text = 2131691673;
		Description = 2131691680;
		EditConditionValue = 2131691194;
		Func_1 = 2131691550;
		Func_2 = 2131691552;
		Func_3 = 2131691554;
		Func_4 = 2131691556;
		Func_5 = 2131691558;
		Func_6 = 2131691560;
		ItemDate_Query = 2131691676;
		ItemDate_Selection = 2131691675;
		ItemDate_Text = 2131691674;
		ItemID_Input = 2131691664;
		ItemID_Text = 2131691663;
		ItemName_Text = 2131691665;
		ItemText = 2131691682;
		ItemUnit_Decrease = 2131691671;
		ItemUnit_Increase = 2131691672;
		ItemUnit_Input = 2131691670;
		ItemUnit_Text = 2131691669;
		MinutePriceView = 2131691520;
		PriceText = 2131691684;
		PriceValue = 2131691685;
		Recyclerview = 2131691584;
		ScreenshotCacheBitmapDirtyKey = 2131689473;
		ScreenshotCacheBitmapKey = 2131689474;
		Spinner_CNPUSH = 2131692502;
		Spinner_CNQUERY = 2131692500;
		Spinner_DCNPUSH = 2131692508;
		Spinner_DCNQUERY = 2131692506;
		Spinner_DHKPUSH = 2131692496;
		Spinner_DHKQUERY = 2131692494;
		Spinner_DUSPUSH = 2131692520;
		Spinner_DUSQUERY = 2131692518;
		Spinner_HKPUSH = 2131692490;
		Spinner_HKQUERY = 2131692488;
		Spinner_IPB = 2131692484;
		Spinner_OSFPUSH = 2131692480;
		Spinner_OSFQUERY = 2131692478;
		Spinner_Push = 2131692470;
		Spinner_Query = 2131692469;
		Spinner_TP = 2131692474;
		Spinner_USPUSH = 2131692514;
		Spinner_USQUERY = 2131692512;
		Spinner_WS = 2131692524;
		StockDetailContent = 2131691548;
		StockDetailScrollView = 2131691547;
		Stock_type_list = 2131692119;
		Strategy_Button1 = 2131691667;
		Strategy_Button2 = 2131691668;
		Strategy_Text = 2131691666;
		TV_HIDE_STR = 2131691361;
		TV_SHOW_STR = 2131691357;
		TV_STR = 2131691358;
		TV_STR2 = 2131691362;
		TextConditionCountSelect = 2131691200;
		TextConditionSelect = 2131691191;
		TextConditionUnit = 2131691210;
		TextNotificationCondition = 2131691190;
		TextNotificationCount = 2131691199;
		TextNotificationValue = 2131691193;
		Text_Back = 2131694407;
		Title_1 = 2131691549;
		Title_2 = 2131691551;
		Title_3 = 2131691553;
		Title_4 = 2131691555;
		Title_5 = 2131691557;
		Title_6 = 2131691559;
		TradeUnit_Query = 2131691679;
		TradeUnit_Selection = 2131691678;
		TradeUnit_Text = 2131691677;
		TypeText = 2131691683;
		ViewAddAlert = 2131691205;
		ViewCount = 2131691211;
		ViewNotify = 2131691207;
		ViewShowAlert = 2131691212;
		ViewShowAlertList = 2131691216;
		ViewSubTitleAddAlert = 2131691206;
		ViewSubTitleShowAlert = 2131691213;
		ViewValue = 2131691208;
		a_main_layoyt = 2131691694;
		ability = 2131691341;
		action_layout = 2131694406;
		actionbar = 2131693835;
		actionbar_back = 2131689883;
		actionbar_close = 2131689884;
		actionbar_edit = 2131689905;
		actionbar_icon = 2131689885;
		actionbar_left = 2131689876;
		actionbar_mode = 2131689906;
		actionbar_page_left = 2131689911;
		actionbar_page_right = 2131689912;
		actionbar_price_title = 2131690450;
		actionbar_pricerefresh_btn = 2131690451;
		actionbar_refresh_btn = 2131690453;
		actionbar_right = 2131689902;
		actionbar_search_btn = 2131690454;
		actionbar_self_title = 2131690452;
		actionbar_showmode_btn = 2131690455;
		actionbar_smart_addnewcondition = 2131694125;
		actionbar_smart_addnewcondition_home = 2131694126;
		actionbar_smart_condition_edit = 2131689887;
		actionbar_smart_edit = 2131694124;
		actionbar_title = 2131689878;
		actionbar_zoom_left = 2131689910;
		actionbar_zoom_right = 2131689909;
		actionbar_zoom_smart_left = 2131689908;
		actionbar_zoom_smart_right = 2131689907;
		activity_delay_hint = 2131690035;
		activity_progress_bar = 2131690044;
		activity_toolbar = 2131690033;
		adapter_nowprice_textview = 2131694139;
		adapter_otherprice_textview = 2131694143;
		adapter_range_textview = 2131694142;
		adapter_selfchoose_textview = 2131694145;
		adate = 2131691703;
		add = 2131689532;
		add_condition = 2131692424;
		add_custom = 2131692464;
		add_custom_checkbox = 2131692583;
		add_custom_dialog_content_edit_text = 2131690051;
		add_custom_dialog_content_title = 2131690050;
		add_custom_list_cancelall_btn = 2131691165;
		add_custom_list_gridiew = 2131691166;
		add_custom_list_group_btn = 2131691163;
		add_custom_list_selectall_btn = 2131691164;
		add_delete_news_imgview = 2131692419;
		add_excute__listview = 2131691218;
		add_new_tabs = 2131694113;
		add_smartchoose_viewpager = 2131694114;
		addgroup_popuptitle = 2131690059;
		addstock_bottom_codition = 2131694118;
		addstock_bottom_confirm = 2131694120;
		addstock_bottom_know = 2131694116;
		addstock_bottom_sureconfirm = 2131694115;
		adiagram = 2131691701;
		adiagram_layout = 2131691700;
		adjornal_listview = 2131692961;
		agree = 2131691539;
		alarm_setting_number_imgview = 2131692421;
		aleft_down = 2131691707;
		aleft_down_dot = 2131691706;
		aleft_up = 2131691705;
		aleft_up_dot = 2131691704;
		alert = 2131692635;
		alert_name_layout = 2131690224;
		alistview = 2131691710;
		already_choose_condition_count = 2131694117;
		already_confirm_condition_count = 2131694119;
		analysis_listview = 2131691387;
		analysis_top_title_layout = 2131691386;
		androidcht_ui_alerm_setting_confirm_button = 2131691184;
		androidcht_ui_alerm_setting_delete_button = 2131691185;
		androidcht_ui_calculating_tabcontent1 = 2131694439;
		androidcht_ui_calculating_tabcontent1_calculating = 2131694443;
		androidcht_ui_calculating_tabcontent1_cash_dividends = 2131694442;
		androidcht_ui_calculating_tabcontent1_last_closing_price = 2131694440;
		androidcht_ui_calculating_tabcontent1_reference_price = 2131694444;
		androidcht_ui_calculating_tabcontent1_reference_price_title = 2131694461;
		androidcht_ui_calculating_tabcontent1_stock_dividends = 2131694441;
		androidcht_ui_calculating_tabcontent1_up = 2131694459;
		androidcht_ui_calculating_tabcontent2_buy_average_price = 2131694447;
		androidcht_ui_calculating_tabcontent2_buy_average_price_title = 2131694454;
		androidcht_ui_calculating_tabcontent2_buy_stock_amount = 2131694448;
		androidcht_ui_calculating_tabcontent2_buy_stock_amount_title = 2131694455;
		androidcht_ui_calculating_tabcontent2_calculating = 2131694452;
		androidcht_ui_calculating_tabcontent2_cash_dividends = 2131694451;
		androidcht_ui_calculating_tabcontent2_cash_dividends_title = 2131694458;
		androidcht_ui_calculating_tabcontent2_listview = 2131694453;
		androidcht_ui_calculating_tabcontent2_sell_average_price = 2131694449;
		androidcht_ui_calculating_tabcontent2_sell_average_price_title = 2131694456;
		androidcht_ui_calculating_tabcontent2_stock_dividends = 2131694450;
		androidcht_ui_calculating_tabcontent2_stock_dividends_title = 2131694457;
		androidcht_ui_custom_bottom_dialog_button = 2131690266;
		androidcht_ui_custom_bottom_dialog_button_view_control1 = 2131690261;
		androidcht_ui_custom_bottom_dialog_button_view_control2 = 2131690262;
		androidcht_ui_custom_bottom_dialog_button_view_control3 = 2131690263;
		androidcht_ui_custom_bottom_dialog_button_view_control4 = 2131690264;
		androidcht_ui_custom_bottom_dialog_titleTextView = 2131690259;
		androidcht_ui_finance_edit_confirm_button = 2131691367;
		androidcht_ui_finance_edit_delete_button = 2131691368;
		androidcht_ui_finance_edit_layout = 2131690548;
		androidcht_ui_input_type_alert_dialog_edittext = 2131690281;
		androidcht_ui_invest_calculating_add_product_cancel_button = 2131691432;
		androidcht_ui_invest_calculating_add_product_confirm_button = 2131691431;
		androidcht_ui_invest_calculating_add_product_content_layout = 2131691418;
		androidcht_ui_invest_calculating_add_product_price = 2131691428;
		androidcht_ui_invest_calculating_add_product_prodinput = 2131691420;
		androidcht_ui_invest_calculating_add_product_prodname = 2131691421;
		androidcht_ui_invest_calculating_add_product_prodsearch = 2131691422;
		androidcht_ui_invest_calculating_add_product_stock_amount = 2131691430;
		androidcht_ui_invest_calculating_add_product_toolbar_buy = 2131691425;
		androidcht_ui_invest_calculating_add_product_toolbar_sell = 2131691426;
		androidcht_ui_invest_calculating_title_totalprofitloss = 2131691414;
		androidcht_ui_invest_calculating_title_totalprofitlossrate = 2131691416;
		androidcht_ui_invest_calculating_totalprofitloss = 2131691415;
		androidcht_ui_invest_calculating_totalprofitlossrate = 2131691417;
		androidcht_ui_listitem1_image = 2131691764;
		androidcht_ui_listitem1_text = 2131691763;
		androidcht_ui_listitem1_text2 = 2131692731;
		androidcht_ui_popular_stock_warrant_rank_content_list = 2131691410;
		androidcht_ui_webview_framelayout_webview = 2131691384;
		appraise = 2131691342;
		aright_down = 2131691709;
		aright_up = 2131691708;
		arrow = 2131691876;
		atab_layout = 2131691695;
		atab_one_twenty = 2131691698;
		atab_sixty = 2131691697;
		atab_twenty = 2131691696;
		atab_two_fourty = 2131691699;
		atitle_layout = 2131691702;
		authorizeDescText = 2131691532;
		authorizeText = 2131691531;
		authorize_content_text = 2131694618;
		avg = 2131692701;
		b_main_layoyt = 2131691732;
		back = 2131691538;
		back_to_former_layer_button = 2131692718;
		background_color_layout = 2131693832;
		bar_layout = 2131693036;
		barfinance_together = 2131690437;
		bargaining_listview = 2131690120;
		bargaining_row_layout = 2131690431;
		barpage_together = 2131690438;
		bartaichan_never = 2131690436;
		bartaiindex_never = 2131690435;
		bartext = 2131692305;
		barthree_large = 2131690434;
		basedata_listview = 2131692957;
		bdiagram = 2131691739;
		bdiagram_layout = 2131691738;
		before_match = 2131692737;
		best_five_frame_view_best_five = 2131691233;
		best_five_frame_view_detail_quote = 2131691234;
		best_five_frame_view_imageview_in_out = 2131691238;
		best_five_frame_view_inout_bar = 2131691235;
		best_five_frame_view_progress_bar_in_out = 2131691237;
		best_five_frame_view_scrollview_root = 2131691231;
		best_five_frame_view_text_in = 2131691236;
		best_five_frame_view_text_in_out = 2131691239;
		best_five_frame_view_text_out = 2131691240;
		best_five_frame_view_transaction_detail = 2131691232;
		best_five_view = 2131691219;
		blistview = 2131691741;
		bottom_close_button = 2131693831;
		bottom_close_button_layout = 2131693829;
		bottom_close_button_layout_underline = 2131693830;
		bottom_layout = 2131692274;
		bottom_line = 2131692300;
		bottom_linearlayout = 2131693850;
		box_txt_close = 2131691967;
		box_txt_close_fraction = 2131691968;
		box_txt_hi = 2131691963;
		box_txt_hi_fraction = 2131691964;
		box_txt_low = 2131691965;
		box_txt_low_fraction = 2131691966;
		box_txt_open = 2131691961;
		box_txt_open_fraction = 2131691962;
		box_txt_time = 2131691960;
		box_txt_vol = 2131691969;
		btab_layout = 2131691733;
		btab_one_twenty = 2131691736;
		btab_sixty = 2131691735;
		btab_twenty = 2131691734;
		btab_two_fourty = 2131691737;
		btitle_layout = 2131691740;
		btnDown = 2131690698;
		btnPageLayout = 2131690193;
		btnRecovery = 2131691352;
		btnUp = 2131690694;
		btnZoomToFull = 2131691918;
		btnZoomToFullStage2 = 2131691956;
		btnZoomToFullStage2Layout = 2131691955;
		btnZoomToFullStage3 = 2131691922;
		btnZoomToFullStage3Layout = 2131691921;
		btn_1 = 2131690063;
		btn_2 = 2131690064;
		btn_3 = 2131690065;
		btn_4 = 2131690066;
		btn_5 = 2131690067;
		btn_6 = 2131690068;
		btn_bargaining_chip = 2131694416;
		btn_base = 2131694418;
		btn_cancel = 2131693916;
		btn_chart_full = 2131693945;
		btn_chart_main = 2131691924;
		btn_chart_main_point = 2131691976;
		btn_chart_sub1 = 2131691998;
		btn_chart_sub1_zoom = 2131692014;
		btn_chart_sub2 = 2131692017;
		btn_chart_sub2_zoom = 2131692033;
		btn_chart_sub3 = 2131689479;
		btn_chart_sub3_zoom = 2131689480;
		btn_close = 2131693823;
		btn_confirm = 2131693915;
		btn_default = 2131693913;
		btn_default_all = 2131693946;
		btn_extend = 2131693910;
		btn_features = 2131693017;
		btn_finance = 2131694417;
		btn_first = 2131692061;
		btn_frequency = 2131691925;
		btn_function = 2131689481;
		btn_good = 2131691848;
		btn_img_1 = 2131692339;
		btn_img_2 = 2131692340;
		btn_img_3 = 2131692341;
		btn_img_4 = 2131692342;
		btn_img_5 = 2131692343;
		btn_layout = 2131691183;
		btn_login = 2131692328;
		btn_news_subscribe = 2131689882;
		btn_next = 2131691689;
		btn_options = 2131693018;
		btn_order = 2131689482;
		btn_prev = 2131691688;
		btn_read = 2131691849;
		btn_reg = 2131692349;
		btn_revert = 2131693912;
		btn_reviews = 2131691847;
		btn_send = 2131692355;
		btn_setting = 2131691564;
		btn_share = 2131691846;
		btn_shrink = 2131693911;
		btn_split = 2131691995;
		btn_warrants = 2131693016;
		buttom_close_btn = 2131693851;
		button01 = 2131690314;
		button02 = 2131690315;
		buttonGroup = 2131691256;
		button_cancel = 2131692275;
		button_left = 2131689927;
		button_ok = 2131692276;
		button_right = 2131689928;
		button_search_confirm = 2131693861;
		buy = 2131691878;
		buyPrice = 2131694049;
		buyTitle = 2131694048;
		buy_btn = 2131691436;
		buy_content = 2131694047;
		buy_count_layout = 2131694066;
		buy_icon = 2131691879;
		buy_layout = 2131691877;
		buy_sell_title = 2131691423;
		c_main_layoyt = 2131691711;
		calculute_howmany_stock_layout = 2131692834;
		calendar = 2131691869;
		canBuyCount = 2131691870;
		cancel = 2131691258;
		cash_item = 2131692978;
		category_func_btn = 2131691172;
		cdiagram = 2131691718;
		cdiagram_layout = 2131691717;
		cell_layout = 2131691750;
		cell_layout_2 = 2131691756;
		center = 2131689555;
		center_bar = 2131694408;
		center_bottom = 2131692543;
		center_line = 2131689973;
		center_listview = 2131694641;
		center_top = 2131692542;
		change_group_layout = 2131694500;
		change_page_layout = 2131694541;
		chart_full = 2131692036;
		chart_layout = 2131693030;
		chart_main = 2131691952;
		chart_sub1 = 2131692015;
		chart_sub2 = 2131692034;
		chart_sub3 = 2131689483;
		chart_title = 2131693049;
		chart_view_layout = 2131693044;
		check_box_trans_my_page = 2131692354;
		checkbox01 = 2131694679;
		child_divider = 2131692974;
		choose_condition_conform = 2131690853;
		choose_condition_message = 2131690855;
		choose_condition_name = 2131690850;
		choose_condition_remainder = 2131690854;
		choose_group_condition_count = 2131692442;
		choose_group_message = 2131692444;
		choose_group_name = 2131692440;
		choose_group_remainder = 2131692443;
		choose_item = 2131692330;
		choose_name_txt = 2131694109;
		choose_new_stock_sure = 2131694121;
		choose_self_stocks_count = 2131690183;
		circle_layout = 2131693031;
		circle_pie = 2131691875;
		classic_delay_hint = 2131690194;
		classic_stock_main_fragment = 2131690195;
		clear_edittext = 2131693860;
		clickLayout = 2131694437;
		click_choose_img = 2131690851;
		click_layout = 2131691832;
		clistview = 2131691720;
		close_btn = 2131689689;
		cloud_sync_insidetitle = 2131690383;
		cn_section = 2131692662;
		code = 2131692466;
		codeAndTimeLayout = 2131691771;
		code_number_edit = 2131694623;
		coindeal_number = 2131694611;
		coinrange_number = 2131694613;
		coinsimple_number = 2131694614;
		coinupdn_number = 2131694612;
		commun_info = 2131693071;
		company_data = 2131693070;
		complex_down_layout = 2131694495;
		comprehensive_view_page_down = 2131691778;
		comprehensive_view_page_up = 2131691775;
		comprehensive_view_text_stock_id = 2131691772;
		comprehensive_view_text_stock_time = 2131691773;
		comprehensive_view_top = 2131691770;
		condition_counter_tv = 2131692422;
		confirmCode = 2131691533;
		confirm_number_txt = 2131694581;
		confirm_ps1 = 2131694584;
		content = 2131690124;
		content01 = 2131690233;
		contentLayout = 2131690102;
		contentView = 2131691881;
		content_analysis = 2131691331;
		content_author = 2131692225;
		content_background_color_view = 2131693881;
		content_bottom_menu = 2131690036;
		content_finance = 2131691343;
		content_frame = 2131690043;
		content_image = 2131691845;
		content_layout = 2131691575;
		content_left_layout = 2131692454;
		content_listview = 2131691443;
		content_money = 2131691388;
		content_right_layout = 2131692457;
		content_root = 2131690179;
		content_title_bar_layout = 2131694632;
		content_type = 2131691346;
		content_view = 2131693019;
		contentfram_smart_viewpager = 2131692849;
		count = 2131692461;
		count_of_stocks = 2131692837;
		count_stocks_txt = 2131690184;
		count_total_txt = 2131690182;
		cpchange_page_layout = 2131694505;
		cpleft_content_layout = 2131694503;
		cppage_countA_txt = 2131694509;
		cppage_countC_txt = 2131694511;
		cppage_down_btn = 2131694513;
		cppage_up_btn = 2131694507;
		cross_day_listview = 2131694149;
		cross_exchange_expanablelistview = 2131691270;
		cross_exchange_main_title = 2131691267;
		cross_exchange_title_column_data = 2131691269;
		cross_exchange_title_column_name = 2131691268;
		ctab_layout = 2131691712;
		ctab_one_twenty = 2131691715;
		ctab_sixty = 2131691714;
		ctab_twenty = 2131691713;
		ctab_two_fourty = 2131691716;
		ctitle_layout = 2131691719;
		custom_alertdialog_view_edit = 2131690088;
		custom_contentv3 = 2131693883;
		custom_ip_button_cancel = 2131692528;
		custom_ip_button_offical_site = 2131692529;
		custom_ip_button_test_site = 2131692527;
		custom_list_func_btn = 2131691171;
		custom_listview = 2131693873;
		d_main_layoyt = 2131691721;
		dataLayout = 2131691510;
		dataList = 2131691686;
		data_a = 2131691248;
		data_a_down = 2131692576;
		data_a_up = 2131692575;
		data_b = 2131691249;
		data_b_down = 2131692578;
		data_b_up = 2131692577;
		data_c = 2131691250;
		data_c_down = 2131692580;
		data_c_up = 2131692579;
		data_d = 2131691251;
		data_d_down = 2131692582;
		data_d_up = 2131692581;
		date = 2131690123;
		date_down = 2131692574;
		date_title = 2131693038;
		date_up = 2131692573;
		daytrade_icon = 2131691562;
		ddiagram = 2131691728;
		ddiagram_layout = 2131691727;
		deal_count = 2131689978;
		deal_count_title = 2131691632;
		deal_extend_notift_checkbox_layout = 2131691158;
		deal_extend_notift_checkbox_title = 2131691159;
		deal_extend_notify_off = 2131691157;
		deal_extend_notify_on = 2131691156;
		deal_music_checkbox = 2131691160;
		deal_notify_off = 2131691153;
		deal_notify_on = 2131691152;
		deal_price = 2131691631;
		deal_price_line = 2131692742;
		deal_price_title = 2131691630;
		deal_vibrate_checkbox = 2131691161;
		dealer_title = 2131693041;
		delay_text_msg = 2131690859;
		delete = 2131690121;
		delete_alarm_imgview = 2131692423;
		delete_all = 2131692427;
		delete_trash_icon = 2131694399;
		deletecontent_number_imgview = 2131694112;
		description = 2131690191;
		detail_quote_down = 2131691311;
		detail_quote_up = 2131691310;
		detailpage_down_btn = 2131694608;
		detailpage_up_btn = 2131694607;
		diagram = 2131691246;
		diagram_big_nc = 2131692745;
		diagram_layout = 2131691502;
		diagram_small_nc = 2131692774;
		dialog_finger_touch_button_ignore = 2131690278;
		dialog_finger_touch_button_no_more_show = 2131690279;
		dialog_finger_touch_description = 2131690273;
		dialog_finger_touch_id = 2131690274;
		dialog_finger_touch_layout_switch = 2131690275;
		dialog_finger_touch_switch_button = 2131690277;
		dialog_finger_touch_switch_on = 2131690276;
		difference = 2131692702;
		divide_line = 2131690181;
		dlistview = 2131691730;
		dn_layout = 2131692971;
		dot_layout = 2131691382;
		down = 2131689591;
		down_title = 2131692074;
		down_trend_data_one_layout = 2131692078;
		down_trend_data_two_layout = 2131692086;
		down_trend_top_title_layout = 2131692077;
		down_update_time = 2131692075;
		down_update_time_layout = 2131692073;
		down_update_time_value = 2131692076;
		dragLayer = 2131691751;
		drawer = 2131691641;
		dtab_layout = 2131691722;
		dtab_one_twenty = 2131691725;
		dtab_sixty = 2131691724;
		dtab_twenty = 2131691723;
		dtab_two_fourty = 2131691726;
		dtitle_layout = 2131691729;
		easy_action_center_title = 2131690412;
		easy_gridchangepercent = 2131690470;
		easy_gridupdn = 2131690469;
		easy_left = 2131690411;
		easy_list_productcode = 2131690457;
		easy_list_productname = 2131690456;
		easy_price_line = 2131690459;
		easy_product_price = 2131690467;
		easy_range_line = 2131690463;
		easy_right = 2131690413;
		easy_updn_line = 2131690461;
		easyfund_volumeProgressBar = 2131692129;
		easytabs_self = 2131690471;
		editText = 2131692609;
		edit_back_btn = 2131694156;
		edit_group_rightbtn = 2131690414;
		edit_id = 2131692348;
		edit_name = 2131692325;
		edit_page = 2131692277;
		edit_post = 2131692337;
		edit_post_title = 2131692336;
		edit_pw = 2131692327;
		edit_pw2 = 2131692346;
		edit_repost = 2131692352;
		edittext_search = 2131693859;
		edt_param_value = 2131694477;
		effect_text = 2131691834;
		eight = 2131692547;
		empty = 2131691752;
		empty_custom_txtone = 2131694159;
		empty_layout = 2131694158;
		example1 = 2131694575;
		example2 = 2131694576;
		example3 = 2131694577;
		example4 = 2131694578;
		example5 = 2131694579;
		exit_text = 2131690843;
		expanable_group_img = 2131693992;
		expanable_grouptitle_txt = 2131693991;
		expanablelistview = 2131691377;
		expand_tv = 2131692634;
		expandable_listview = 2131691864;
		extend_notift_checkbox_layout = 2131691145;
		extend_notift_checkbox_title = 2131691146;
		extend_notify_off = 2131691144;
		extend_notify_on = 2131691143;
		f10_list = 2131691325;
		featured_condition_confirm = 2131690852;
		featured_condition_group = 2131690848;
		features_listview = 2131693025;
		finance_content_0 = 2131692778;
		finance_content_1 = 2131692779;
		finance_content_2 = 2131692780;
		finance_content_3 = 2131692781;
		finance_content_4 = 2131692782;
		finance_content_5 = 2131692783;
		finance_content_6 = 2131692784;
		finance_drawer = 2131692775;
		finance_handle = 2131692777;
		finance_list_item_code = 2131692771;
		finance_list_item_description = 2131692770;
		finance_list_item_row_layout = 2131690223;
		finance_list_maamger_header_progressbar = 2131691374;
		finance_list_maamger_header_text = 2131691375;
		finance_list_manager_header = 2131691373;
		finance_list_manager_header_group = 2131691371;
		finance_list_manager_header_group2 = 2131691372;
		finance_list_manager_main_body = 2131691376;
		finance_list_manager_main_layout = 2131691370;
		finance_list_manager_main_title = 2131690867;
		finance_list_manager_viewpager = 2131691378;
		finance_listview = 2131691345;
		first_layout = 2131692289;
		first_layout_author = 2131692223;
		first_tick_column = 2131692695;
		first_tick_title = 2131692062;
		first_title = 2131693045;
		five = 2131692544;
		focusline_id = 2131692840;
		for_keyboard_layout = 2131690081;
		foreign_title = 2131693039;
		four = 2131692541;
		four_season_end_arrow_icon = 2131692955;
		four_season_time_arrow_icon = 2131692945;
		four_season_title_layout = 2131692943;
		fourth_title = 2131693048;
		fragmentLayoutCenter1 = 2131690430;
		fragment_stock_detail_old = 2131691819;
		frame_frequency = 2131693978;
		frame_layer = 2131693947;
		frame_layout = 2131693927;
		frame_param = 2131693965;
		frequencySelect = 2131691917;
		frequencySelectLayout = 2131691916;
		frequencySelectLayoutStage2 = 2131691953;
		frequencySelectLayoutStage3 = 2131691919;
		frequencySelectStage2 = 2131691954;
		frequencySelectStage3 = 2131691920;
		func_bar = 2131691169;
		function_layout = 2131692338;
		function_no_support = 2131694410;
		fundeasy_productdeal = 2131692126;
		fundeasy_productname = 2131692125;
		fundeasy_productrange = 2131692127;
		future_content = 2131693839;
		future_listview = 2131693840;
		go = 2131692633;
		gridproduct_code = 2131690465;
		gridproduct_name = 2131690464;
		group_name_change_edit = 2131694080;
		group_name_change_txt = 2131694078;
		guba_author_pic = 2131692226;
		guba_content = 2131691403;
		guba_content_ftab = 2131692315;
		guba_content_title = 2131691402;
		guba_content_webview = 2131692311;
		guba_finance_list_manager_main_body = 2131691408;
		guide_tv = 2131691787;
		handle = 2131691642;
		have_other_price_btn = 2131692845;
		head = 2131690289;
		head_add_custom = 2131693848;
		head_back_button = 2131693826;
		head_buy_in = 2131693833;
		head_buy_price = 2131691868;
		head_close_button = 2131693827;
		head_code = 2131691866;
		head_img = 2131691865;
		head_name = 2131691867;
		head_sell_out = 2131693834;
		head_text = 2131693828;
		head_title = 2131693849;
		headerName = 2131689914;
		height_anchor = 2131692993;
		hint = 2131694401;
		hint_img = 2131694383;
		hint_message = 2131690176;
		hint_root = 2131690174;
		history_func_btn = 2131691173;
		hk_section = 2131692653;
		hold = 2131693035;
		hold_title = 2131693032;
		home_news1 = 2131690443;
		home_news2 = 2131690445;
		homepage_bargaining_chip = 2131690432;
		homepage_point_event = 2131690441;
		homepage_today_trend = 2131690419;
		ic_alert_delete = 2131690225;
		ic_news_subscribe = 2131689881;
		ic_news_subscribe_layout = 2131689880;
		icon = 2131689600;
		icon_a = 2131692080;
		icon_a_layout = 2131692703;
		icon_a_text = 2131692081;
		icon_arrow = 2131692942;
		icon_b = 2131692082;
		icon_b_layout = 2131692704;
		icon_b_text = 2131692083;
		icon_background = 2131692937;
		icon_c = 2131692084;
		icon_c_layout = 2131692705;
		icon_c_text = 2131692085;
		icon_d = 2131692707;
		icon_d_layout = 2131692706;
		icon_diagram_list_switch = 2131691245;
		icon_e = 2131692709;
		icon_e_layout = 2131692708;
		icon_search = 2131693862;
		ignore = 2131691536;
		image = 2131689597;
		image01 = 2131694680;
		imageView1 = 2131689903;
		image_delete_action = 2131693129;
		image_horn = 2131690885;
		image_name = 2131692324;
		image_product_states_1 = 2131690886;
		image_product_states_2 = 2131690887;
		image_pw = 2131692326;
		image_reg_icon1 = 2131692332;
		image_rotate = 2131689931;
		imgAddCustom = 2131694053;
		imgAlert = 2131692618;
		imgUpDn = 2131692619;
		img_alert = 2131691644;
		img_author = 2131692270;
		img_btn_arrow = 2131692806;
		img_chg_page = 2131692267;
		img_close = 2131692991;
		img_collect = 2131692264;
		img_frequency_select = 2131693982;
		img_layer_select = 2131693931;
		img_line = 2131694476;
		img_line_closebar = 2131693943;
		img_line_kbar = 2131693937;
		img_line_usbar = 2131693940;
		img_move_left = 2131691971;
		img_move_right = 2131691974;
		img_param_select = 2131694474;
		img_remove = 2131692794;
		img_tick = 2131692792;
		img_title_pic = 2131692285;
		include_alert_setting = 2131691181;
		income_item = 2131693001;
		index_chips = 2131694152;
		index_finance = 2131694154;
		index_horizontal_tablayout = 2131694150;
		index_techs = 2131694153;
		index_type = 2131694151;
		indexflag_condition_group = 2131692439;
		indexflag_conform_condition_count = 2131692441;
		indicator = 2131691816;
		industry_type = 2131693072;
		info = 2131691523;
		inout = 2131693034;
		inputConfirmCode = 2131691530;
		internation_default = 2131691412;
		interrelated = 2131692467;
		invest_calculating_item_row_layout = 2131692753;
		invest_title = 2131693040;
		isuser_layout = 2131692250;
		item = 2131690115;
		itemBarArea = 2131692713;
		itemBarData = 2131692716;
		itemGoToNextFragmentArrow = 2131692453;
		itemGoToNextFragmentLayout = 2131692452;
		itemName = 2131692451;
		itemPercentBar = 2131692715;
		itemTypeDescription = 2131692714;
		item_0 = 2131692909;
		item_1 = 2131692911;
		item_1_bottom = 2131692919;
		item_1_top = 2131692918;
		item_2 = 2131692912;
		item_2_bottom = 2131692921;
		item_2_top = 2131692920;
		item_3 = 2131692914;
		item_3_bottom = 2131692923;
		item_3_top = 2131692922;
		item_4 = 2131692915;
		item_4_bottom = 2131692925;
		item_4_top = 2131692924;
		item_5 = 2131692916;
		item_add_rate = 2131692996;
		item_arrow = 2131692970;
		item_buy = 2131694210;
		item_cash = 2131694402;
		item_conten_count = 2131693081;
		item_conten_number = 2131693078;
		item_conten_rate = 2131693084;
		item_conten_type = 2131693075;
		item_content = 2131694209;
		item_content2 = 2131694405;
		item_count_layout = 2131693079;
		item_date = 2131692994;
		item_date_range = 2131693023;
		item_dealer = 2131694206;
		item_dealer_sub = 2131694207;
		item_evaluation = 2131692986;
		item_finance_grid_body = 2131692553;
		item_finance_grid_delay = 2131692561;
		item_finance_grid_error = 2131692562;
		item_finance_grid_stock_change_price = 2131692559;
		item_finance_grid_stock_change_status = 2131692555;
		item_finance_grid_stock_code = 2131692552;
		item_finance_grid_stock_name = 2131692551;
		item_finance_grid_stock_price = 2131692556;
		item_finance_grid_stock_range = 2131692560;
		item_finance_grid_stock_status = 2131692554;
		item_finance_grid_stock_voice = 2131692558;
		item_finance_grid_title = 2131692550;
		item_finance_grid_under_line = 2131692557;
		item_foreign = 2131694202;
		item_foreign_sub = 2131694203;
		item_four = 2131694199;
		item_hit = 2131692809;
		item_hold = 2131694201;
		item_income = 2131692995;
		item_invest = 2131694204;
		item_invest_sub = 2131694205;
		item_list = 2131693085;
		item_man_number = 2131693087;
		item_money = 2131692913;
		item_month = 2131692917;
		item_month_year = 2131693000;
		item_name = 2131693020;
		item_net = 2131694212;
		item_number_layout = 2131693076;
		item_one = 2131694196;
		item_one_sub = 2131694200;
		item_pm_name = 2131692910;
		item_price = 2131692997;
		item_price_updn = 2131693022;
		item_q1 = 2131692930;
		item_q2 = 2131692931;
		item_q3 = 2131692932;
		item_q4 = 2131692959;
		item_q_list = 2131692941;
		item_q_list_layout = 2131692940;
		item_range_date = 2131693015;
		item_rate = 2131692998;
		item_rate_layout = 2131693082;
		item_reserve = 2131694404;
		item_season = 2131692908;
		item_second_subject = 2131692929;
		item_sell = 2131694211;
		item_seltab1 = 2131692984;
		item_seltab2 = 2131692985;
		item_source = 2131692808;
		item_stock_number = 2131693088;
		item_subject = 2131692928;
		item_surplus = 2131694403;
		item_three = 2131694198;
		item_title = 2131692807;
		item_title_count = 2131693080;
		item_title_number = 2131693077;
		item_title_rate = 2131693083;
		item_title_type = 2131693074;
		item_total = 2131694208;
		item_two = 2131694197;
		item_type = 2131693086;
		item_type_price = 2131693021;
		item_updn_price = 2131693028;
		item_year = 2131692977;
		iten_name = 2131692983;
		iv_order_back = 2131689937;
		jornal_list = 2131692992;
		keyboard_outside_layout = 2131694585;
		lab_item1 = 2131692796;
		lab_item2 = 2131692797;
		lab_item3 = 2131692798;
		lab_item4 = 2131692799;
		layout = 2131691662;
		layout1 = 2131691136;
		layoutBody = 2131691757;
		layout_add = 2131691203;
		layout_attention = 2131692234;
		layout_author = 2131692269;
		layout_body = 2131690415;
		layout_bottom = 2131691748;
		layout_bottom_add = 2131691814;
		layout_bottom_menu = 2131691812;
		layout_bottom_pin = 2131691815;
		layout_bottom_share = 2131691813;
		layout_change_page = 2131692266;
		layout_col_edit_hide_title = 2131691360;
		layout_col_edit_recovery = 2131691364;
		layout_col_edit_show_title = 2131691356;
		layout_col_edit_title = 2131691354;
		layout_collect = 2131692263;
		layout_content = 2131691808;
		layout_fans = 2131692237;
		layout_firstview = 2131691222;
		layout_full_content = 2131691809;
		layout_item = 2131692926;
		layout_item1 = 2131692331;
		layout_listview = 2131692064;
		layout_select = 2131692231;
		layout_tab_3 = 2131691802;
		layout_top = 2131691797;
		layout_top_item = 2131691795;
		lbl_close = 2131691945;
		lbl_description = 2131693909;
		lbl_hi = 2131691939;
		lbl_low = 2131691942;
		lbl_open = 2131691936;
		lbl_time = 2131691934;
		lbl_title = 2131693795;
		lbl_vol = 2131691948;
		left = 2131689552;
		left_content = 2131691626;
		left_diagram = 2131691461;
		left_diagram_layout = 2131691460;
		left_divide_line = 2131691466;
		left_down = 2131691745;
		left_edit_confirm_button = 2131690549;
		left_head = 2131691625;
		left_listview = 2131691655;
		left_listview_down = 2131691467;
		left_listview_up = 2131691464;
		left_menu_head_img = 2131694684;
		left_menu_personal_info_account = 2131694687;
		left_menu_personal_info_name = 2131694686;
		left_name = 2131692628;
		left_name_bar = 2131692740;
		left_range = 2131692629;
		left_show_img_layout = 2131692831;
		left_tab_layout = 2131691447;
		left_tab_main_layout = 2131691446;
		left_tab_one_twenty_down = 2131691456;
		left_tab_one_twenty_layout = 2131691454;
		left_tab_one_twenty_up = 2131691455;
		left_tab_sixty_down = 2131691453;
		left_tab_sixty_layout = 2131691451;
		left_tab_sixty_up = 2131691452;
		left_tab_twenty_down = 2131691450;
		left_tab_twenty_layout = 2131691448;
		left_tab_twenty_up = 2131691449;
		left_tab_two_fourty_down = 2131691459;
		left_tab_two_fourty_layout = 2131691457;
		left_tab_two_fourty_up = 2131691458;
		left_title = 2131690060;
		left_title_layout = 2131691463;
		left_title_layout_data = 2131691465;
		left_up = 2131691743;
		leftchild_listview = 2131694622;
		leftmain_listview = 2131694567;
		light_deal = 2131694140;
		light_updn = 2131694144;
		line = 2131690417;
		line3 = 2131691201;
		line_one_left_title = 2131691333;
		line_one_left_value = 2131691334;
		line_one_right_title = 2131691337;
		line_one_right_value = 2131691338;
		line_two_left_title = 2131691335;
		line_two_left_value = 2131691336;
		line_two_right_title = 2131691339;
		line_two_right_value = 2131691340;
		linearLayoutRight = 2131689877;
		list = 2131692434;
		listView = 2131691880;
		listView1 = 2131690856;
		list_item = 2131689599;
		list_item_cross_exchange_column_data = 2131692750;
		list_item_cross_exchange_column_name = 2131692748;
		list_item_cross_exchange_column_name_line = 2131692749;
		list_item_cross_exchange_main_title = 2131692747;
		list_item_cross_exchange_right_data_textview = 2131692751;
		list_item_option_t_frame_column_row = 2131692603;
		list_item_option_t_left_column_data = 2131692604;
		list_item_option_t_middle_column_data = 2131692606;
		list_item_option_t_right_column_data = 2131692607;
		list_item_stock_warrant_list_column_data = 2131692788;
		list_item_stock_warrant_list_column_name = 2131692786;
		list_item_stock_warrant_list_column_name_line = 2131692787;
		list_item_stock_warrant_list_main_title = 2131692785;
		list_item_stock_warrant_list_right_data_textview = 2131692789;
		list_view_title = 2131693037;
		listiew = 2131691860;
		listview = 2131690093;
		listview_all = 2131691825;
		listview_down = 2131691252;
		listview_friend = 2131691828;
		listview_guba_author = 2131692365;
		listview_guba_bar = 2131692363;
		listview_guba_content = 2131692364;
		listview_hot = 2131691827;
		listview_layout = 2131691182;
		llist_item_option_t_left_data_textview = 2131692605;
		llist_item_option_t_right_data_textview = 2131692608;
		lst_layer_list = 2131693922;
		lst_layer_preferred = 2131693964;
		mail_date = 2131690448;
		mail_title = 2131690446;
		mail_type = 2131690447;
		main = 2131691505;
		mainLayout = 2131691509;
		main_cell_toolbar = 2131690037;
		main_chart_value_layout = 2131692053;
		main_fullright_layout = 2131690073;
		main_navigation = 2131693944;
		main_new_content_text = 2131692822;
		main_new_datetext = 2131692821;
		main_title = 2131694468;
		manager_btn = 2131690449;
		menu_ads_layout = 2131692853;
		menu_iconlayout = 2131692854;
		menu_item = 2131692852;
		menu_iv = 2131692855;
		menu_new_icon = 2131692856;
		menu_stage3_listview = 2131691324;
		menu_tv = 2131692857;
		menutablayout = 2131690479;
		middle_frame_layout = 2131691179;
		minute_dateText = 2131690117;
		minute_price_combine_volumeText = 2131692875;
		minute_price_dealText = 2131692871;
		minute_price_error = 2131691275;
		minute_price_listview = 2131691272;
		minute_price_main = 2131690116;
		minute_price_progress = 2131691273;
		minute_price_statusText = 2131692872;
		minute_price_title = 2131691271;
		minute_price_volumeText = 2131692876;
		minute_price_volumebar = 2131690118;
		minute_volumnText = 2131690119;
		dratetoIcon = 2131690082;
		drateto_tabs = 2131694419;
		mobile = 2131691524;
		mobile_authorize_phone_number = 2131691542;
		mobile_authorize_setting_description_content = 2131691546;
		mobile_authorize_setting_description_title = 2131691545;
		mobile_authorize_setting_left_button = 2131691543;
		mobile_authorize_setting_right_button = 2131691544;
		mobile_authorize_setting_root = 2131691540;
		mobile_authorize_setting_title = 2131691541;
		money = 2131692599;
		money_item = 2131693013;
		money_listview = 2131691390;
		money_top_title_layout = 2131691389;
		month_end_arrow_icon = 2131693010;
		month_end_layout = 2131693009;
		month_layout = 2131692976;
		month_price_item = 2131693003;
		month_title = 2131693005;
		month_year_rate_item = 2131693002;
		more_change = 2131692413;
		music_checkbox = 2131691147;
		myExpandableListView = 2131691760;
		name = 2131692463;
		name_edit = 2131689904;
		name_to_enternumber = 2131694110;
		namelight_range = 2131694610;
		native_content_ad_body = 2131692598;
		native_content_ad_title = 2131692596;
		native_content_ad_view = 2131692593;
		net_buy_buy = 2131693054;
		net_buy_date_tv = 2131693051;
		net_buy_holder = 2131693053;
		net_buy_layout = 2131693050;
		net_buy_listview = 2131693057;
		net_buy_net = 2131693056;
		net_buy_sell = 2131693055;
		net_date_tv = 2131693066;
		net_sell_buy = 2131693062;
		net_sell_date_tv = 2131693059;
		net_sell_holder = 2131693061;
		net_sell_layout = 2131693058;
		net_sell_listview = 2131693065;
		net_sell_net = 2131693064;
		net_sell_sell = 2131693063;
		net_title_layout = 2131693067;
		network_status_bar = 2131690045;
		new_main_listview = 2131690077;
		new_note = 2131694438;
		news = 2131692425;
		news1_layout = 2131690442;
		news2_layout = 2131690444;
		news_categoryTitle = 2131694603;
		news_content = 2131693123;
		news_date = 2131693122;
		news_date_layout = 2131691854;
		news_detail = 2131691585;
		news_detail_html = 2131693121;
		news_detail_layout = 2131691851;
		news_details_content = 2131691577;
		news_details_scroll = 2131691576;
		news_details_title = 2131693119;
		news_list_textsize_layout = 2131691582;
		news_list_textsize_stage3_layout = 2131691583;
		news_number = 2131694568;
		newspage_down_btn = 2131694549;
		newspage_up_btn = 2131694543;
		next = 2131692735;
		next_content_page = 2131692825;
		no_data_text = 2131692958;
		no_for_exit_app = 2131690846;
		no_match_result = 2131691263;
		no_match_text = 2131691264;
		not_support_view = 2131693027;
		notification = 2131692426;
		notification_patent_layout = 2131690250;
		notification_patent_text = 2131690251;
		notification_setting = 2131691617;
		notification_setting_layout = 2131691618;
		notification_setting_text = 2131691619;
		notify_off = 2131691140;
		notify_on = 2131691139;
		nowPrice = 2131691872;
		nowPricePrice = 2131691515;
		nowPriceTitle = 2131691514;
		nowPriceVolume = 2131691516;
		now_group_choose = 2131694501;
		now_page_count_txt = 2131692827;
		num = 2131692602;
		number = 2131692417;
		number_change_content_layout = 2131694570;
		ok = 2131691257;
		oncabinet_funds_listview = 2131694034;
		oncabinet_funds_title = 2131694030;
		oncabinet_strong_gridview = 2131694024;
		oncabinet_strong_title = 2131694020;
		oncabinet_weak_gridview = 2131694029;
		oncabinet_weak_title = 2131694025;
		one = 2131692538;
		one_main_one_sub = 2131693930;
		one_main_three_sub = 2131693933;
		one_main_two_sub = 2131693932;
		onmarket_funds_listview = 2131694014;
		onmarket_funds_title = 2131694010;
		onmarket_strong_gridview = 2131694004;
		onmarket_strong_title = 2131694000;
		onmarket_weak_gridview = 2131694009;
		onmarket_weak_title = 2131694005;
		option_content = 2131693841;
		option_listview = 2131693842;
		option_t_frame_call = 2131691608;
		option_t_frame_call_put_layout = 2131691607;
		option_t_frame_change_month_btn = 2131691591;
		option_t_frame_column_left_title = 2131691612;
		option_t_frame_column_main_title = 2131691611;
		option_t_frame_column_middle_title = 2131691613;
		option_t_frame_column_right_title = 2131691614;
		option_t_frame_dvprice = 2131691609;
		option_t_frame_expanablelistview = 2131691615;
		option_t_frame_horizental_dn_btn = 2131691594;
		option_t_frame_horizental_rotate_btn = 2131691592;
		option_t_frame_horizental_sub_title = 2131691590;
		option_t_frame_horizental_sub_title_main_layout = 2131691589;
		option_t_frame_horizental_up_btn = 2131691593;
		option_t_frame_put = 2131691610;
		option_t_frame_title_price = 2131691602;
		option_t_frame_title_price_val = 2131691603;
		option_t_frame_title_price_val_under_line = 2131691604;
		option_t_frame_title_time = 2131691599;
		option_t_frame_title_time_layout = 2131691598;
		option_t_frame_title_time_val = 2131691600;
		option_t_frame_title_time_val_under_line = 2131691601;
		option_t_frame_up_dn_price_val = 2131691605;
		option_t_frame_up_dn_price_val_under_line = 2131691606;
		option_t_frame_vertical_rotate_btn = 2131691597;
		option_t_frame_vertical_sub_title = 2131691596;
		option_t_frame_vertical_sub_title_main_layout = 2131691595;
		option_t_header_group = 2131691587;
		option_t_header_group2 = 2131691588;
		options_listview = 2131693026;
		otherGridView = 2131691363;
		other_app_insidetitle = 2131690401;
		other_price_layout = 2131692843;
		overday_already_outitem = 2131692824;
		page_countA_txt = 2131694545;
		page_countC_txt = 2131694547;
		page_down_btn = 2131694639;
		page_up_btn = 2131694638;
		panel = 2131692118;
		panel_data_bar = 2131691933;
		panel_data_box = 2131691957;
		panel_setup_bar = 2131691923;
		param_data = 2131689487;
		param_index = 2131689488;
		patentView = 2131691903;
		personal_message_cancel = 2131691623;
		personal_message_delete_all = 2131691624;
		personal_message_delete_ok = 2131691622;
		personal_message_edit_bar = 2131691621;
		personal_message_listview = 2131691620;
		phone_progress = 2131692429;
		pnlTopInfoBar = 2131691915;
		pnl_chart = 2131691913;
		pnl_chart_bar_type = 2131693934;
		pnl_chart_ctrl = 2131691970;
		pnl_chart_dn = 2131691996;
		pnl_chart_full = 2131692035;
		pnl_chart_full_ctrl = 2131692037;
		pnl_chart_main_value = 2131691978;
		pnl_chart_main_value_layout = 2131691975;
		pnl_chart_sub1 = 2131691997;
		pnl_chart_sub1_ctrl = 2131692013;
		pnl_chart_sub1_value = 2131692000;
		pnl_chart_sub2 = 2131692016;
		pnl_chart_sub2_ctrl = 2131692032;
		pnl_chart_sub2_value = 2131692019;
		pnl_chart_sub3 = 2131689489;
		pnl_chart_sub3_ctrl = 2131689490;
		pnl_chart_sub3_value = 2131689491;
		pnl_chart_up = 2131691914;
		pnl_data_bar_close = 2131691951;
		pnl_data_bar_hide = 2131691950;
		pnl_error = 2131692041;
		pnl_header = 2131692044;
		pnl_header_button = 2131692046;
		pnl_inquiry = 2131691926;
		pnl_inquiry_findprice = 2131691927;
		pnl_layer = 2131692790;
		pnl_layer_list = 2131693953;
		pnl_layer_preferred = 2131693960;
		pnl_layout = 2131693928;
		pnl_name2 = 2131692048;
		pnl_param = 2131693914;
		pnl_param_head = 2131694471;
		pnl_param_value = 2131694473;
		pnl_params = 2131693977;
		pnl_popup_content = 2131692056;
		pnl_popup_content_full = 2131692055;
		pnl_popup_window = 2131692054;
		pnl_refresh = 2131693979;
		pnl_revert = 2131689492;
		pnl_rotate = 2131689493;
		pnl_setup = 2131691928;
		pnl_setup_setting = 2131691929;
		pnl_space = 2131691991;
		pnl_stock = 2131692039;
		pnl_time = 2131691992;
		pnl_time_scale = 2131691993;
		pnl_time_scale_ctrl = 2131691994;
		pnl_top = 2131693908;
		pnl_zoom = 2131691931;
		point_event_layout = 2131690440;
		popupView = 2131691753;
		popupwindow_productname = 2131694427;
		post_layout = 2131691826;
		pre_content_page = 2131692828;
		pressureLinePrice = 2131691512;
		pressureLineTitle = 2131691511;
		pressureLineVolume = 2131691513;
		price_expandlist = 2131693993;
		price_listview = 2131693994;
		price_refreshline = 2131690468;
		price_screen_insidetitle = 2131690349;
		price_title = 2131691427;
		price_update_insidetitle = 2131690372;
		product_deal = 2131694633;
		product_name = 2131693102;
		product_range = 2131694635;
		product_sinmple = 2131694636;
		product_status_img = 2131694138;
		product_title = 2131691419;
		product_updown = 2131694634;
		profit_rate_layout = 2131692962;
		progress = 2131690320;
		progress1 = 2131691537;
		progressBarLayout = 2131690110;
		progressTitle = 2131690269;
		progress_bar = 2131692430;
		progress_bar_layout = 2131692468;
		progressbar = 2131691660;
		psc_extend_ip = 2131692651;
		psc_extend_ip_port = 2131692652;
		psc_extend_ip_section = 2131692650;
		quarter_item = 2131692939;
		quarter_layout = 2131690204;
		quoteLayout = 2131694040;
		quotePrice = 2131694041;
		quotePrice_under_line = 2131694042;
		quoteV3Item = 2131692450;
		quote_price_left_panel = 2131691643;
		quote_price_simple_detail_price_view = 2131691645;
		quote_price_simple_five_price_view = 2131691646;
		quotes_center_frame = 2131694518;
		quotes_edit_column_choose = 2131690543;
		quotes_edit_column_group = 2131694127;
		quotes_edit_column_notice = 2131690546;
		quotes_edit_column_product = 2131690544;
		quotes_edit_column_sort = 2131690547;
		quotes_edit_column_voice = 2131690545;
		quotes_edit_title = 2131690541;
		quotes_up_frame = 2131694517;
		radio_group_range = 2131689930;
		radio_main_chart = 2131693949;
		radio_sub_chart = 2131693950;
		range = 2131691871;
		rate_item = 2131693014;
		rate_title = 2131693033;
		rating_bar_a = 2131692088;
		rating_bar_b = 2131692089;
		rating_bar_c = 2131692090;
		ratio = 2131693043;
		really_want_to_exitapp = 2131690844;
		realtabcontent = 2131691507;
		record_content = 2131693878;
		record_listview = 2131693880;
		record_title = 2131693879;
		recovery_default_btn = 2131694400;
		recycler_view = 2131694415;
		refresh_five = 2131693981;
		refresh_norefresh = 2131693986;
		refresh_ten = 2131693983;
		refresh_thirty = 2131693985;
		refresh_twenty = 2131693984;
		region_1_drag_grid = 2131694389;
		region_2_drag_grid = 2131694392;
		region_3_drag_grid = 2131694395;
		region_4_drag_grid = 2131694398;
		releative_post = 2131692351;
		rename_group_hintone = 2131694081;
		rename_group_hinttwo = 2131694082;
		report_author_img = 2131692292;
		report_author_name = 2131692293;
		report_laud = 2131692294;
		report_reply = 2131692296;
		reserve_item = 2131692980;
		resetMobile = 2131691535;
		rgp_param_value = 2131694481;
		rgroup1 = 2131691138;
		rgroup2 = 2131691142;
		rgroup3 = 2131691151;
		rgroup4 = 2131691155;
		right = 2131689553;
		right_content = 2131691628;
		right_data = 2131692696;
		right_data2 = 2131692773;
		right_data_relativy = 2131692772;
		right_data_textview = 2131692752;
		right_diagram = 2131691483;
		right_diagram_layout = 2131691482;
		right_divide_line = 2131691488;
		right_down = 2131691747;
		right_edit_delete_button = 2131690550;
		right_head = 2131691627;
		right_layout = 2131691656;
		right_listview = 2131691659;
		right_listview_down = 2131691489;
		right_listview_up = 2131691486;
		right_name = 2131692630;
		right_range = 2131692631;
		right_tab_layout = 2131691469;
		right_tab_main_layout = 2131691468;
		right_tab_one_twenty_layout = 2131691476;
		right_tab_one_twenty_up = 2131691477;
		right_tab_sixty_layout = 2131691473;
		right_tab_sixty_up = 2131691474;
		right_tab_twenty_layout = 2131691470;
		right_tab_twenty_up = 2131691471;
		right_tab_two_fourty_layout = 2131691479;
		right_tab_two_fourty_up = 2131691480;
		right_three = 2131689925;
		right_title_layout = 2131691485;
		right_title_layout_data = 2131691487;
		right_two = 2131689923;
		right_up = 2131691746;
		root_tab = 2131691312;
		row1 = 2131689990;
		row2 = 2131689997;
		row3 = 2131690004;
		row4 = 2131690011;
		row5 = 2131690018;
		row6 = 2131690025;
		row_layout = 2131693929;
		row_refresh = 2131693980;
		rt_layout = 2131690196;
		rule_authorize_button = 2131694621;
		rule_authorize_content_layout = 2131694615;
		rule_authorize_listview = 2131694617;
		rule_authorize_title = 2131694616;
		sample_content1 = 2131691527;
		sample_content2 = 2131691528;
		sample_content3 = 2131691529;
		sample_title = 2131691526;
		scrollView1 = 2131690323;
		scroll_bar_img = 2131694620;
		scroll_view = 2131691574;
		scrollview_bar_layout = 2131694619;
		scs_tv_header = 2131694137;
		scs_tv_item_icon = 2131694136;
		scs_tv_item_name = 2131694135;
		searchLayout = 2131691259;
		search_btn = 2131691262;
		search_button = 2131689632;
		search_cancel = 2131692358;
		search_contentv3 = 2131693882;
		search_divide_under_line = 2131693858;
		search_edit = 2131692357;
		search_edittext = 2131691261;
		search_func_btn = 2131691170;
		search_function_header = 2131692719;
		search_guba_author = 2131692362;
		search_guba_bar = 2131692360;
		search_guba_content = 2131692361;
		search_horizontalScrollView1 = 2131693856;
		search_icon = 2131692356;
		search_image = 2131692410;
		search_layout = 2131691393;
		search_layout_2 = 2131694104;
		search_list = 2131691862;
		search_listview = 2131693869;
		search_result_linearlayout = 2131691174;
		search_result_listview = 2131692720;
		search_text = 2131691861;
		search_title = 2131692411;
		search_type_etf = 2131693889;
		search_type_feature_change = 2131693887;
		search_type_feature_stock = 2131693888;
		search_type_feature_value = 2131693886;
		search_type_opt_change = 2131693891;
		search_type_opt_etf = 2131693893;
		search_type_opt_stock = 2131693892;
		search_type_opt_value = 2131693890;
		season_content_title1 = 2131692948;
		season_content_title2 = 2131692949;
		season_content_title3 = 2131692950;
		season_content_title4 = 2131692951;
		season_content_title5 = 2131692952;
		season_content_title6 = 2131692953;
		season_content_title7 = 2131692956;
		season_content_title7_layout = 2131692954;
		season_content_title_layout = 2131692947;
		season_title = 2131692946;
		season_title_layout = 2131692944;
		sec_layout = 2131691833;
		sec_layout_author = 2131692224;
		second_layout = 2131692290;
		second_title = 2131693046;
		second_top_layout = 2131691332;
		section_cn = 2131692498;
		section_cn_delay = 2131692504;
		section_hk = 2131692486;
		section_hk_delay = 2131692492;
		section_ipb = 2131692482;
		section_osf = 2131692476;
		section_tp = 2131692472;
		section_us = 2131692510;
		section_us_delay = 2131692516;
		section_ws = 2131692522;
		self_choose_content = 2131690180;
		self_choose_each_title = 2131690178;
		self_group_gridview = 2131694095;
		self_group_listview = 2131694094;
		self_price_txt = 2131690458;
		self_range_txt = 2131690462;
		self_updn_txt = 2131690460;
		sell = 2131694046;
		sellPrice = 2131694056;
		sellTitle = 2131694055;
		sellTotal = 2131691873;
		sell_btn = 2131691437;
		sell_content = 2131694054;
		sell_count_layout = 2131694072;
		send = 2131691525;
		sendConfirmCode = 2131691534;
		setting_header_name = 2131693923;
		setting_insidetitle = 2131690389;
		seven = 2131692546;
		short_cut_edit_popup_colse = 2131691755;
		short_cut_edit_popup_title = 2131691754;
		short_cut_title = 2131690040;
		show_all_product_listView = 2131694504;
		show_product_name = 2131694490;
		singleVolumeLayout = 2131692874;
		six = 2131692545;
		slidingDownTabLayout = 2131691776;
		slidingDownTabLine = 2131691777;
		slidingTitle = 2131692043;
		slidingUpTabLayout = 2131691774;
		slidingUpTabLine = 2131691266;
		smart_choose_stock_area_1 = 2131694129;
		smart_choose_stock_area_2 = 2131694132;
		smart_choose_stock_image_1 = 2131694131;
		smart_choose_stock_image_2 = 2131694134;
		smart_choose_stock_text_1 = 2131694130;
		smart_choose_stock_text_2 = 2131694133;
		smart_content_bottom_layout = 2131692823;
		smart_content_scrollview = 2131692829;
		smart_crossday_bar_layout = 2131694148;
		smart_crossday_bottom_layout = 2131694146;
		smart_custom_fram_layout = 2131694157;
		smart_detail_listview = 2131692847;
		smart_indexflag_fram_layout = 2131694155;
		smart_range_status_icon = 2131694141;
		smart_update_time = 2131692839;
		smartchoose_viewpager = 2131694128;
		sort = 2131694640;
		space_layout = 2131691818;
		speak_now = 2131691260;
		spinner = 2131689933;
		spinner1 = 2131691253;
		spinner_item_text = 2131689913;
		srg_layer_chart = 2131693948;
		srg_layer_group = 2131693917;
		srg_layer_type = 2131693954;
		srg_param_chart = 2131693966;
		srg_param_chart_main = 2131693967;
		srg_param_chart_sub = 2131693968;
		stage3_common_item = 2131692584;
		stage3_share_button = 2131689920;
		stage3_webview = 2131691580;
		stage3_webview_left_button = 2131691579;
		stage3_webview_right_button = 2131691581;
		stage3_zoom_button = 2131689921;
		start1 = 2131691835;
		start2 = 2131691836;
		start3 = 2131691837;
		start4 = 2131691838;
		start5 = 2131691839;
		startDay = 2131694051;
		startDayTitle = 2131694050;
		statistics_layout = 2131693073;
		stick_bar_layout = 2131692841;
		stk_data = 2131690122;
		stk_name = 2131692418;
		stk_name_layout = 2131692416;
		stock_card_view = 2131691796;
		stock_content = 2131694649;
		stock_count_title = 2131691429;
		stock_detail_frame_bottom = 2131691779;
		stock_detail_frame_id_time = 2131691789;
		stock_detail_frame_tab = 2131691792;
		stock_detail_frame_text_stock_id = 2131691790;
		stock_detail_frame_text_stock_time = 2131691791;
		stock_detail_frame_view_page = 2131691793;
		stock_detail_frame_view_top = 2131691788;
		stock_detail_hint_button = 2131694384;
		stock_detail_name_code = 2131691565;
		stock_detail_name_code_menu = 2131691563;
		stock_detail_name_code_root = 2131691561;
		stock_detail_setting_button = 2131691572;
		stock_detail_setting_list = 2131691571;
		stock_detail_setting_title = 2131691568;
		stock_detail_setting_title_function = 2131691569;
		stock_detail_setting_title_move = 2131691570;
		stock_info_view = 2131691785;
		stock_info_viewpage = 2131693124;
		stock_item_listview = 2131692432;
		stock_item_title = 2131692431;
		stock_note_add = 2131691857;
		stock_note_delete = 2131691858;
		stock_note_listview = 2131691859;
		stock_note_simple = 2131691640;
		stock_note_title = 2131691856;
		stock_note_title_layout = 2131691633;
		stock_offers_contents = 2131694624;
		stockinfo_root = 2131693095;
		stockpage_count_txt = 2131694628;
		stockpage_down_btn = 2131694630;
		stockpage_up_btn = 2131694626;
		strategy_show_img = 2131692832;
		strongroweak_name_txt = 2131694421;
		strongroweak_price_txt = 2131694422;
		subTitle = 2131691522;
		subTitle1 = 2131691141;
		subTitle2 = 2131691154;
		subTitle2_layout = 2131691901;
		subTitle_layout = 2131691882;
		sub_chart_index_title1 = 2131693958;
		sub_chart_index_title2 = 2131693959;
		sub_chart_index_title3 = 2131693961;
		sub_chart_index_title4 = 2131693962;
		sub_chart_index_title5 = 2131693963;
		sub_chart_type_button1 = 2131693955;
		sub_chart_type_button2 = 2131693956;
		sub_chart_type_button3 = 2131693957;
		sub_tab_layout = 2131691319;
		sub_tab_one_text = 2131691320;
		sub_tab_two_text = 2131691321;
		sub_title = 2131692636;
		subcontent = 2131694650;
		subject_icon = 2131692960;
		subscribe_context_title = 2131691355;
		subtabs = 2131694651;
		subviewpager = 2131694652;
		supportLinePrice = 2131691518;
		supportLineTitle = 2131691517;
		supportLineVolume = 2131691519;
		sure_to_addstock_btn = 2131694428;
		surplus_item = 2131692979;
		switch_btn = 2131691863;
		systemSettingMain = 2131691905;
		systemSettingScrollView = 2131691904;
		system_info_item1 = 2131691883;
		system_info_item10 = 2131691892;
		system_info_item11 = 2131691893;
		system_info_item12 = 2131691894;
		system_info_item13 = 2131691895;
		system_info_item14 = 2131691896;
		system_info_item15 = 2131691897;
		system_info_item16 = 2131691898;
		system_info_item17 = 2131691899;
		system_info_item18 = 2131691900;
		system_info_item19 = 2131691902;
		system_info_item2 = 2131691884;
		system_info_item3 = 2131691885;
		system_info_item4 = 2131691886;
		system_info_item5 = 2131691887;
		system_info_item6 = 2131691888;
		system_info_item7 = 2131691889;
		system_info_item8 = 2131691890;
		system_info_item9 = 2131691891;
		system_setting_custom_v2_all_tab = 2131691907;
		system_setting_custom_v2_body = 2131691909;
		system_setting_custom_v2_preference_tab = 2131691906;
		system_setting_custom_v2_scrollview = 2131691908;
		system_setting_editText = 2131692437;
		system_setting_summary_textView1 = 2131692438;
		tab = 2131691265;
		tabSearchThirdLeft = 2131693864;
		tabSearchThirdLeftCount = 2131693865;
		tabSearchThirdRight = 2131693867;
		tabSearchThirdRightCount = 2131693868;
		tabWarrentLeft = 2131693845;
		tabWarrentRight = 2131693846;
		tab_0 = 2131694412;
		tab_1 = 2131694413;
		tab_2 = 2131694414;
		tab_a = 2131691242;
		tab_analysis = 2131691328;
		tab_b = 2131691243;
		tab_c = 2131691244;
		tab_custom = 2131693853;
		tab_d = 2131691731;
		tab_finance = 2131691329;
		tab_frequency = 2131693926;
		tab_future = 2131693836;
		tab_layer = 2131693924;
		tab_layer_list = 2131693951;
		tab_layer_preferred = 2131693952;
		tab_layout = 2131691241;
		tab_left = 2131691444;
		tab_left_right_layout = 2131693844;
		tab_money = 2131691385;
		tab_one = 2131691313;
		tab_one_text = 2131691314;
		tab_one_underline = 2131691315;
		tab_option = 2131693837;
		tab_param = 2131693925;
		tab_param_day = 2131693974;
		tab_param_fifteen_minute = 2131693971;
		tab_param_five_minute = 2131693970;
		tab_param_minute = 2131693969;
		tab_param_month = 2131693976;
		tab_param_sixty_minute = 2131693973;
		tab_param_thirty_minute = 2131693972;
		tab_param_week = 2131693975;
		tab_record = 2131693854;
		tab_right = 2131691445;
		tab_search = 2131693852;
		tab_two = 2131691316;
		tab_two_scrollview = 2131694446;
		tab_two_text = 2131691317;
		tab_two_underline = 2131691318;
		tab_type = 2131691330;
		tab_warrant = 2131693838;
		tabcontent_01 = 2131692433;
		tabcontent_02 = 2131692435;
		tabcontent_03 = 2131692436;
		tabs = 2131690213;
		tabs1 = 2131691798;
		tabs2 = 2131691800;
		tabs3 = 2131691803;
		tabs4 = 2131691806;
		tabsLayout = 2131691817;
		tabs_list = 2131691810;
		target_img = 2131690849;
		teb_layout = 2131692963;
		tech_prdouct_frequency = 2131694552;
		tech_product_close = 2131694566;
		tech_product_high = 2131694560;
		tech_product_low = 2131694563;
		tech_product_name = 2131694551;
		tech_product_open = 2131694557;
		tech_product_time = 2131694554;
		telephone_number_edittext = 2131694574;
		telephone_number_title = 2131694571;
		telephone_text = 2131694572;
		testTV = 2131691379;
		test_ip_adserver = 2131692688;
		test_ip_cn_delay_push = 2131692669;
		test_ip_cn_delay_push_port = 2131692670;
		test_ip_cn_delay_query = 2131692667;
		test_ip_cn_delay_query_port = 2131692668;
		test_ip_cn_push = 2131692665;
		test_ip_cn_push_port = 2131692666;
		test_ip_cn_query = 2131692663;
		test_ip_cn_query_port = 2131692664;
		test_ip_dhkpush = 2131692660;
		test_ip_dhkpush_port = 2131692661;
		test_ip_dhkquery = 2131692658;
		test_ip_dhkquery_port = 2131692659;
		test_ip_editor_clear_adserver_btn = 2131692689;
		test_ip_editor_clear_getserver_btn = 2131692687;
		test_ip_editor_clear_tp_redirect_btn = 2131692685;
		test_ip_editor_erease_button = 2131692683;
		test_ip_enable_log = 2131692692;
		test_ip_enable_new_phone = 2131692693;
		test_ip_enable_nginx_test_server = 2131692694;
		test_ip_getserver = 2131692686;
		test_ip_hkpush = 2131692656;
		test_ip_hkpush_port = 2131692657;
		test_ip_hkquery = 2131692654;
		test_ip_hkquery_port = 2131692655;
		test_ip_osfpush = 2131692648;
		test_ip_osfpush_port = 2131692649;
		test_ip_osfquery = 2131692646;
		test_ip_osfquery_port = 2131692647;
		test_ip_push = 2131692641;
		test_ip_push_port = 2131692642;
		test_ip_query = 2131692639;
		test_ip_query_port = 2131692640;
		test_ip_securities_webview_url_selector = 2131692691;
		test_ip_securities_webview_url_title = 2131692690;
		test_ip_tp = 2131692643;
		test_ip_tp_port = 2131692644;
		test_ip_tp_proxy = 2131692684;
		test_ip_us_delay_push = 2131692678;
		test_ip_us_delay_push_port = 2131692679;
		test_ip_us_delay_query = 2131692676;
		test_ip_us_delay_query_port = 2131692677;
		test_ip_us_push = 2131692674;
		test_ip_us_push_port = 2131692675;
		test_ip_us_query = 2131692672;
		test_ip_us_query_port = 2131692673;
		test_ip_ws = 2131692681;
		test_ip_ws_port = 2131692682;
		text = 2131689879;
		text1 = 2131690222;
		text2 = 2131692632;
		text3 = 2131694460;
		textInput = 2131694079;
		textView0 = 2131693125;
		textView01 = 2131694488;
		textView1 = 2131689753;
		textView2 = 2131691067;
		textView3 = 2131691254;
		textView4 = 2131691255;
		text_about = 2131692262;
		text_add_attention = 2131692230;
		text_addr = 2131692245;
		text_alert = 2131690226;
		text_alert_date = 2131690227;
		text_alert_name = 2131692739;
		text_alert_status = 2131690228;
		text_all = 2131691822;
		text_attention = 2131692235;
		text_attention_num = 2131692236;
		text_author = 2131692271;
		text_bar_age = 2131692229;
		text_bar_name = 2131692286;
		text_bg = 2131690881;
		text_birthday = 2131692254;
		text_cash = 2131693092;
		text_change_date = 2131692964;
		text_chg_page = 2131692268;
		text_collect = 2131692265;
		text_condition_denominator = 2131691196;
		text_condition_numerator = 2131691195;
		text_creationdate = 2131692260;
		text_data = 2131691366;
		text_date = 2131692754;
		text_delay_bubble = 2131692746;
		text_describe = 2131693090;
		text_discuss = 2131692317;
		text_discuss_number = 2131692288;
		text_dr_date = 2131693091;
		text_error = 2131690877;
		text_fans = 2131692238;
		text_fans_num = 2131692239;
		text_fans_number = 2131692287;
		text_finish = 2131690198;
		text_first_user_name = 2131692227;
		text_forget_pw = 2131692329;
		text_friend_content = 2131692804;
		text_friend_hit = 2131692805;
		text_friend_name = 2131692803;
		text_good_numbers = 2131692313;
		text_gubarage = 2131692299;
		text_hot = 2131691823;
		text_id = 2131692347;
		text_item = 2131694386;
		text_item_circle = 2131692927;
		text_itemq1 = 2131690199;
		text_itemq2 = 2131690200;
		text_itemq3 = 2131690201;
		text_jornal_title = 2131693068;
		text_jornal_value = 2131693069;
		text_lauds = 2131692295;
		text_law = 2131692990;
		text_line_closebar = 2131693942;
		text_line_kbar = 2131693936;
		text_line_usbar = 2131693939;
		text_lock_account = 2131692304;
		text_main_title = 2131692975;
		text_man = 2131692972;
		text_mobile = 2131692252;
		text_money = 2131692988;
		text_more = 2131691804;
		text_name = 2131690884;
		text_name_sub_1 = 2131690882;
		text_name_sub_2 = 2131690883;
		text_name_sub_layout = 2131692741;
		text_nickname = 2131692243;
		text_no_alert_data = 2131691202;
		text_number = 2131692973;
		text_page_number = 2131692279;
		text_port = 2131691829;
		text_post_content = 2131692335;
		text_post_title = 2131692334;
		text_price = 2131693089;
		text_pw = 2131692344;
		text_pw2 = 2131692345;
		text_qq = 2131692256;
		text_read = 2131692310;
		text_reg_dec1 = 2131692333;
		text_reply = 2131692309;
		text_replys = 2131692297;
		text_report = 2131692273;
		text_reserve = 2131693094;
		text_revers_number = 2131692969;
		text_revers_stock = 2131692966;
		text_reverser = 2131692967;
		text_sel = 2131692232;
		text_sel_num = 2131692233;
		text_set_number = 2131692968;
		text_set_stock = 2131692965;
		text_sex = 2131692247;
		text_sort = 2131692323;
		text_stock_friend = 2131691824;
		text_surplus = 2131693093;
		text_tab_about = 2131692261;
		text_tab_addr = 2131692244;
		text_tab_bar_age = 2131692228;
		text_tab_birthday = 2131692253;
		text_tab_creationdate = 2131692259;
		text_tab_mobile = 2131692251;
		text_tab_nickname = 2131692242;
		text_tab_qq = 2131692255;
		text_tab_sex = 2131692246;
		text_tab_weibo = 2131692257;
		text_the_page = 2131692278;
		text_title = 2131693130;
		text_top_date = 2131692283;
		text_top_tab = 2131692281;
		text_top_title = 2131692282;
		text_total = 2131692240;
		text_tottal_page = 2131692280;
		text_trans = 2131691830;
		text_trans_page = 2131692320;
		text_type = 2131693131;
		text_value = 2131692989;
		text_weibo = 2131692258;
		text_year_title = 2131692982;
		textview_item = 2131692795;
		the_all = 2131692936;
		the_cash = 2131692934;
		the_income = 2131692933;
		the_month = 2131693012;
		the_year = 2131692935;
		theme_color_insidetitle = 2131690339;
		theme_each_layout = 2131692724;
		theme_each_txt = 2131692725;
		third_colum = 2131692291;
		third_layout = 2131691842;
		third_title = 2131693047;
		three = 2131692540;
		tick_column = 2131692697;
		tips_left = 2131693819;
		tips_text = 2131693818;
		title = 2131689601;
		title1 = 2131691137;
		title2 = 2131691150;
		titleLayout = 2131689644;
		title_0 = 2131690894;
		title_1 = 2131690895;
		title_age_old = 2131691840;
		title_column = 2131692063;
		title_column_code = 2131690871;
		title_column_data = 2131690875;
		title_column_description = 2131690870;
		title_column_description_arrow = 2131690869;
		title_column_description_layout = 2131690868;
		title_column_name = 2131690874;
		title_column_name1 = 2131694469;
		title_column_name2 = 2131694470;
		title_column_name_arrow = 2131690873;
		title_column_name_layout = 2131690872;
		title_column_nowprice = 2131692842;
		title_column_other_price = 2131692844;
		title_column_selfchoose = 2131692846;
		title_date = 2131691399;
		title_image = 2131691397;
		title_layout = 2131690089;
		title_layout_data = 2131691247;
		title_name = 2131691398;
		title_one = 2131692079;
		title_root = 2131690177;
		title_source = 2131691400;
		title_topic = 2131692412;
		title_two = 2131692087;
		title_type = 2131691843;
		title_update = 2131691841;
		today_productdata = 2131690425;
		todaytrend_rowlayout = 2131690418;
		top = 2131689561;
		top_conditition_layout = 2131692830;
		top_conditition_textview = 2131692833;
		topic_date = 2131692306;
		topic_guba_tab = 2131692308;
		topic_image = 2131692302;
		topic_name = 2131692303;
		topic_source = 2131692307;
		totalTitle = 2131694052;
		totalVol = 2131694057;
		total_hold = 2131693029;
		total_item = 2131692981;
		total_title = 2131693042;
		trans_arrow = 2131692321;
		trans_invest_company = 2131692987;
		trans_report = 2131692272;
		transaction_detail_title_deal_val_under_line = 2131691228;
		transaction_detail_title_time_val_under_line = 2131691225;
		transaction_detail_title_updnl_val_under_line = 2131691230;
		transparent_view = 2131692350;
		trend_layout = 2131692938;
		trendtabC = 2131690422;
		trendtabL = 2131690420;
		trendtabR = 2131690424;
		tv_Center_forComplex_layout = 2131690075;
		tv_Center_layout = 2131690074;
		tv_Left_layout = 2131690072;
		tv_Right_forComplex_layout = 2131690079;
		tv_Right_layout = 2131690078;
		tv_average_txt = 2131694523;
		tv_average_value = 2131694524;
		tv_back_button = 2131690083;
		tv_bottom_view = 2131690076;
		tv_button0 = 2131694600;
		tv_button1 = 2131694587;
		tv_button2 = 2131694588;
		tv_button3 = 2131694589;
		tv_button4 = 2131694591;
		tv_button5 = 2131694592;
		tv_button6 = 2131694593;
		tv_button7 = 2131694595;
		tv_button8 = 2131694596;
		tv_button9 = 2131694597;
		tv_button_confirm = 2131694601;
		tv_button_delete = 2131694599;
		tv_buy_count = 2131694068;
		tv_buy_count_layout = 2131694067;
		tv_buy_price = 2131694071;
		tv_buy_txt = 2131694070;
		tv_buy_txt_layout = 2131694069;
		tv_close_layout = 2131694564;
		tv_compitem_code = 2131694492;
		tv_compitem_name = 2131694493;
		tv_compitem_time = 2131694494;
		tv_confirm_edittext = 2131694583;
		tv_confirm_layout = 2131694580;
		tv_deal = 2131691227;
		tv_deal_title = 2131691226;
		tv_finance_listview = 2131694637;
		tv_fulllayout = 2131690080;
		tv_high_layout = 2131694558;
		tv_highest_txt = 2131694527;
		tv_highest_value = 2131694528;
		tv_inner_txt = 2131694535;
		tv_inner_value = 2131694536;
		tv_inter_view_kbar = 2131694609;
		tv_item_code = 2131694515;
		tv_item_count = 2131694569;
		tv_item_name = 2131692210;
		tv_item_time = 2131694516;
		tv_left_downpart = 2131694497;
		tv_left_uppart = 2131694496;
		tv_logo = 2131694602;
		tv_low_layout = 2131694561;
		tv_lowest_txt = 2131694529;
		tv_lowest_value = 2131694530;
		tv_news_listview = 2131694540;
		tv_open_layout = 2131694555;
		tv_open_txt = 2131694531;
		tv_open_value = 2131694532;
		tv_outer_txt = 2131694537;
		tv_outer_value = 2131694538;
		tv_quotePrice = 2131694061;
		tv_quotePrice_under_line = 2131694062;
		tv_range = 2131691567;
		tv_range_txt = 2131694525;
		tv_range_value = 2131694526;
		tv_right_downpart = 2131694499;
		tv_right_uppart = 2131694498;
		tv_sell_count = 2131694074;
		tv_sell_count_layout = 2131694073;
		tv_sell_price = 2131694077;
		tv_sell_txt = 2131694076;
		tv_sell_txt_layout = 2131694075;
		tv_simple_txt = 2131694519;
		tv_simple_value = 2131694520;
		tv_time = 2131691224;
		tv_time_layout = 2131694553;
		tv_time_title = 2131691223;
		tv_top_info_layout = 2131694491;
		tv_total_txt = 2131694521;
		tv_total_value = 2131694522;
		tv_upDnPrice = 2131694064;
		tv_updn = 2131691229;
		tv_whatsnews = 2131694539;
		tv_yesterday_txt = 2131694533;
		tv_yesterday_value = 2131694534;
		twelve_month_title_layout = 2131693004;
		two = 2131692539;
		txt_close = 2131691946;
		txt_close_fraction = 2131691947;
		txt_error = 2131692042;
		txt_header = 2131692047;
		txt_hi = 2131691940;
		txt_hi_fraction = 2131691941;
		txt_low = 2131691943;
		txt_low_fraction = 2131691944;
		txt_name = 2131692791;
		txt_name2_1 = 2131692049;
		txt_name2_2 = 2131692050;
		txt_open = 2131691937;
		txt_open_fraction = 2131691938;
		txt_param_name = 2131694475;
		txt_preferred = 2131694472;
		txt_stocks = 2131692838;
		txt_time = 2131691935;
		txt_total = 2131692836;
		txt_vol = 2131691949;
		type_contentv3 = 2131693884;
		type_listview = 2131691351;
		type_top_empty = 2131691348;
		type_top_left_text = 2131691347;
		type_top_right_text = 2131691349;
		type_top_title_layout = 2131691350;
		underAllView = 2131694065;
		under_layout = 2131694063;
		underline = 2131692465;
		upAllView = 2131694059;
		upDn = 2131692712;
		upDnPrice = 2131694044;
		upDnlayout = 2131694043;
		upTxt = 2131690695;
		up_down_value = 2131692743;
		up_layout = 2131694060;
		up_title = 2131692068;
		up_trend_listview = 2131692072;
		up_trend_top_title_layout = 2131692071;
		up_update_time = 2131692069;
		up_update_time_layout = 2131692067;
		up_update_time_value = 2131692070;
		update_time = 2131691344;
		updn_img = 2131690466;
		updn_layout = 2131691566;
		updn_percent_txt = 2131694424;
		updn_price_txt = 2131694423;
		upmove_text = 2131694681;
		upper_search_layout = 2131691508;
		us_section = 2131692671;
		userGridView = 2131691359;
		user_icon_image = 2131692802;
		user_img = 2131692241;
		version_code = 2131690175;
		vibrate_checkbox = 2131691148;
		view_arrow = 2131692318;
		view_before_match = 2131692736;
		view_inoutbar = 2131690888;
		view_kbar = 2131690879;
		view_line_title = 2131689929;
		view_main = 2131689989;
		view_name = 2131690880;
		view_not_support = 2131692428;
		view_price = 2131691186;
		view_range = 2131691188;
		view_root = 2131692698;
		view_stock_info = 2131691221;
		view_transaction_detail_title = 2131692060;
		view_updn_price = 2131691187;
		viewpager = 2131690214;
		viewpager1 = 2131691799;
		viewpager2 = 2131691801;
		viewpager3 = 2131691805;
		viewpager4 = 2131691807;
		viewpagerCenter2 = 2131690439;
		viewpagerCenter_self = 2131690473;
		viewpagerTop = 2131690416;
		viewpager_list = 2131691811;
		vocal = 2131692462;
		voice = 2131690052;
		volumeProgressBar = 2131692873;
		warrant_calculator_button_submit = 2131692113;
		warrant_calculator_input_edit1 = 2131692097;
		warrant_calculator_input_edit2 = 2131692099;
		warrant_calculator_input_edit3 = 2131692101;
		warrant_calculator_input_edit4 = 2131692103;
		warrant_calculator_input_edit5 = 2131692105;
		warrant_calculator_input_edit6 = 2131692108;
		warrant_calculator_input_edit7 = 2131692111;
		warrant_calculator_input_title1 = 2131692096;
		warrant_calculator_input_title2 = 2131692098;
		warrant_calculator_input_title3 = 2131692100;
		warrant_calculator_input_title4 = 2131692102;
		warrant_calculator_input_title5 = 2131692104;
		warrant_calculator_input_title5_subhint = 2131692106;
		warrant_calculator_input_title6 = 2131692107;
		warrant_calculator_input_title6_subhint = 2131692109;
		warrant_calculator_input_title7 = 2131692110;
		warrant_calculator_input_title7_image = 2131692112;
		warrant_calculator_search_button = 2131692095;
		warrant_calculator_search_title_edit = 2131692094;
		warrant_calculator_search_title_name = 2131692114;
		warrant_calculator_search_title_text = 2131692093;
		warrant_content = 2131693843;
		warrant_filter_button = 2131692116;
		warrant_filter_list = 2131692115;
		warrant_list_expanablelistview = 2131692123;
		warrant_list_main_title = 2131692120;
		warrant_list_title_column_data = 2131692122;
		warrant_list_title_column_name = 2131692121;
		warrant_listview = 2131693847;
		warrants_listview = 2131693024;
		webView = 2131691616;
		webViewLayout = 2131694409;
		web_after_webview_layout = 2131694698;
		web_scroll_bar_img = 2131694606;
		web_scrollview_bar_layout = 2131694605;
		webview_img = 2131692312;
		webview_layout = 2131691855;
		webview_stage3_layout = 2131691578;
		weight = 2131692600;
		would_add_productname = 2131690061;
		ws_section = 2131692680;
		year_item = 2131692999;
		year_layout = 2131690203;
		year_title_1 = 2131693006;
		year_title_2 = 2131693007;
		year_title_3 = 2131693008;
		year_title_4 = 2131693011;
		yes_for_exit_app = 2131690845;
		zoom_button_stage3_layout = 2131691853;
		zoom_change_button_layout = 2131691852;
		zoom_in = 2131691972;
		zoom_out = 2131691973;
	}
}
