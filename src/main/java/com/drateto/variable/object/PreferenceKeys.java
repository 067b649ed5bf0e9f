/*
 * Public static String keys whose names cover remembered tabs, records, guide views, flags and
 * login or theme choices; it has no methods. None is final, so code reads each key's current
 * value, and SystemSettings.indexOfKey compares against two of them on every call.
 */
package com.drateto.variable.object;

public class PreferenceKeys {
	/**
	 * The smart-choose keys all end in _V3; changing that text makes a new key, so anything
	 * matched against the old text no longer matches.
	 */
	public static String SMART_CHOOSE_MAIN_TAB = "SMART_CHOOSE_MAIN_TAB_V3";
	public static String SMART_CHOOSE_MAIN_ONE_SUB_TAB = "SMART_CHOOSE_MAIN_ONE_SUB_TAB_V3";
	public static String SMART_CHOOSE_MAIN_TWO_SUB_TAB = "SMART_CHOOSE_MAIN_TWO_SUB_TAB_V3";
	public static String SMART_CHOOSE_MAIN_THREE_SUB_TAB = "SMART_CHOOSE_MAIN_THREE_SUB_TAB_V3";
	public static String SMART_CHOOSE_MAIN_FOUR_SUB_TAB = "SMART_CHOOSE_MAIN_FOUR_SUB_TAB_V3";
	//ranking
	public static String RANKING_TAB = "RANKING_TAB";
	public static String MAIL_CENTER_DEFAULT = "MAIL_CENTER_DEFAULT";
	/**
	 * The three news keys insert V3 after NEWS_FRAME, so their text differs from the field names.
	 */
	public static String NEWS_FRAME_TW_TAB_RECORD = "NEWS_FRAME_V3_TW_TAB_RECORD";
	public static String NEWS_FRAME_CN_TAB_RECORD = "NEWS_FRAME_V3_CN_TAB_RECORD";
	public static String NEWS_FRAME_MESSAGE_TAB_RECORD = "NEWS_FRAME_V3_MESSAGE_TAB_RECORD";
	/**
	 * From here many keys are the field name plus _RECORD.
	 */
	public static String OPTION_FRAME_LIST_TAB_INDEX = "OPTION_FRAME_LIST_TAB_INDEX_RECORD";
	public static String FUTURE_FRAME_LIST_TAB_INDEX = "FUTURE_FRAME_LIST_TAB_INDEX_RECORD";
	
	/**
	 * Its text has a doubled underscore that the field name lacks, so refer to the field instead
	 * of retyping the name.
	 */
	public static String OFTEN_SECURITY = "OFTEN__SECURITY";
	
	/**
	 * Carries V2 where the news and smart-choose keys carry V3.
	 */
	public static String BASE_COMMON_SEARCH_VIEW_RECORD = "BASE_COMMON_SEARCH_VIEW_V2_RECORD";
	/**
	 * Text differs from the field name, ending in COME_TO_SYSTEM_SETTING.
	 */
	public static String IS_FIRST_INTO_APP_SYSTEM_SETTING = "IS_FIRST_INTO_APP_COME_TO_SYSTEM_SETTING";
	
	public static String SECURITIES_STOCK_TOP_TAB_INDEX = "SECURITIES_STOCK_TOP_TAB_INDEX_RECORD";
	public static String SECURITIES_INDEX_TOP_TAB_INDEX = "SECURITIES_INDEX_TOP_TAB_INDEX_RECORD";
	public static String SECURITIES_STOCK_A_TOP_TAB_INDEX = "SECURITIES_STOCK_A_TOP_TAB_INDEX_RECORD";
	public static String SECURITIES_STOCK_B_TOP_TAB_INDEX = "SECURITIES_STOCK_B_TOP_TAB_INDEX_RECORD";
	public static String SECURITIES_INDEX_A_TOP_TAB_INDEX = "SECURITIES_INDEX_A_TOP_TAB_INDEX_RECORD";
	public static String SECURITIES_STOCK_C_TOP_TAB_INDEX = "SECURITIES_STOCK_C_TOP_TAB_INDEX_RECORD";
	public static String SECURITIES_INDEX_B_TOP_TAB_INDEX = "SECURITIES_INDEX_B_TOP_TAB_INDEX_RECORD";
	public static String SECURITIES_STOCK_D_TOP_TAB_INDEX = "SECURITIES_STOCK_D_TOP_TAB_INDEX_RECORD";
	public static String SECURITIES_INDEX_C_TOP_TAB_INDEX = "SECURITIES_INDEX_C_TOP_TAB_INDEX_RECORD";
	
	public static String LEGAL_PERSON_TOP_TAB_INDEX = "LEGAL_PERSON_TOP_TAB_INDEX_RECORD";
	public static String LEGAL_PERSON_IN_OUT_TOP_TAB_INDEX = "LEGAL_PERSON_IN_OUT_TOP_TAB_INDEX_RECORD";
	public static String LEGAL_PERSON_HOLD_TOP_TAB_INDEX = "LEGAL_PERSON_HOLD_TOP_TAB_INDEX_RECORD";
	public static String BUY_SELL_ABILITY_TOP_TAB_INDEX = "BUY_SELL_ABILITY_TOP_TAB_INDEX_RECORD";
	public static String BUY_SELL_ABILITY_SPINNER_INDEX = "BUY_SELL_ABILITY_SPINNER_INDEX_RECORD";
	
	public static String INFO_TEXT = "INFO_TEXT";//info text
	public static String INFO_MSG = "INFO_MSG";
	public static String FINGER_TOUCH_SHOW = "FINGER_TOUCH_SHOW";
	/**
	 * Adds V3 and a trailing _X that the field name lacks.
	 */
	public static String FINANCE_LIST_GROUP_TITLE = "FINANCE_LIST_V3_GROUP_TITLE_X";
	public static String FIRST_DEFAULT_MODE = "FIRST_DEFAULT_MODE";
	
	/**
	 * SystemSettings.indexOfKey maps this key to index 31 and COMMUNITY_SHARE to 32, using these
	 * fields' current values.
	 */
	public static String SECURITIES_DECLARATION = "SecuritiesDeclaration"; // 證券聲明 save variable
	public static String FIRST_MOBILE_AUTHORIZE = "FirstIntoMobileAuthorize";
	public static String COMMUNITY_SHARE = "CommunityShare";
	public static String SELF_GROUP_NAME = "SelfGroupName";
	/**
	 * indexOfKey maps the same text to 33 through its own literal, not this field, so changing one
	 * alone stops them matching.
	 */
	public static String NOTICE_INFORMATION = "Noticeinformation";
	public static String PROMOTION_ID = "Promotionid";
	public static String SHOW_GUIDE_VIEW = "Show_guideview";    
	public static String THEME_ID = "THEME_ID";
	public static String STOCK_GUIDE_VIEW = "stock_guide_view";
	/**
	 * indexOfKey likewise maps this text to 35 through a literal rather than the field.
	 */
	public static String PRIVACY_POLICY = "PrivacyPolicy";
	public static String STOCK_DETAIL_ORDER = "StockDetailOrder";
	public static String LAST_GIFT_ID = "Last_Gift_ID";
	public static String CERTIFICATION_NOTICE_MESSAGE = "CertificationNoticeMessage";
	public static String LOGIN_VAR_CHECK = "LOGIN_VAR_CHECK";
	public static String AUTO_LOGOUT = "AutoLogout";
	public static String FIRST_TWOMODE_UPDATE_TO_THREEINONE = "FIRST_TWOMODE_UPDATE_TO_THREEINONE";
	public static String MODE_CHANGE_TIMES = "mode_change_times";
	public static String ACTIVE_MESSAGE_GUIDE_VIEW = "active_message_guide_view";
}
