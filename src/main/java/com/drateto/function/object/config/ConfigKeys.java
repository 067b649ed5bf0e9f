package com.drateto.function.object.config;

/**
 * Keys for the configuration values.
 * 
 */
public class ConfigKeys {

	/**
	 * The key for the current query IP.
	 */
	public static String currentQueryIp = "CURRENT_QUERY_IP";
	
	/**
	 * The key for the current push IP.
	 */
	public static String currentPushIp = "CURRENT_PUSH_IP";
	
	/**
	 * The key for the total IP list.
	 */
	public static String totalIp = "TOTAL_IP";

	/**
	 * The key for the real-time diagram range index.
	 */
	public static String rtDiagramRangeIndex = "RTDIAGRAM_RANGE_INDEX";
	
	/**
	 * The key for the technique range index.
	 */
	public static String techniqueRangeIndex = "TECHNIQUE_RANGE_INDEX";
	
	/**
	 * The key to get the current windows status.
	 */
	public static String windowsStatus = "WINDOWS_STATUS";
	
	/**
	 * The key to get the window height.
	 */
	public static String windowsHeight = "WINDOWS_HEIGHT";

	/**
	 * These values are the lookup strings. The fields are public, static and not final, so any
	 * code can reassign one, and later lookups then use the new string.
	 */
	public static String compositeItem = "COMPOSITE_ITEM";
	public static String compositeItemData = "COMPOSITE_ITEM_DATA";
	public static String compositeItemPosition = "COMPOSITE_ITEM_POSITION";
	public static String compositeItemList = "COMPOSITE_ITEM_LIST";
	public static String compositeItemTable = "COMPOSITE_ITEM_TABLE";
	public static String compositeItemDatas = "COMPOSITE_ITEM_DATAS";
	public static String isFullBack = "IS_FULL_BACK";
	public static String compositeUpPage = "COMPOSITE_UP_PAGE";
	public static String compositeDownPage = "COMPOSITE_DOWN_PAGE";
	public static String lastPushSn = "LAST_PUSH_SN";
	public static String alertTempData = "ALERT_TEMP_DATA";
	public static String behaviorFunctionEnable = "BEHAVIOR_FUNCTION_ENABLE";
	public static String behaviorFrequency = "BEHAVIOR_FREQUENCY";
	public static String quoteDiagramUrl = "QUOTEDIAGRAM_URL";
	public static String quoteDiagramUrlReal = "QUOTEDIAGRAM_URL_REAL";
	public static String behaviorUrl = "BEHAVIOR_URL";
	
	//MDS
	public static String mdsEnable = "MDS_ENABLE";
	/**
	 * The MDS keys are grouped here. Lookups match the string exactly.
	 */
	public static String mdsSerUrl = "MDS_SER_URL";
	public static String mdsIdList = "MDS_ID_LIST";
	
	public static String rtdStatus = "RTD_STATUS";
	public static String scrollValue = "SCROLL_VALUE";
	public static String mtfEnable = "MTF_ENABLE";
	/**
	 * Unlike the other keys, this value is mixed case. Lookups compare it as written, so the case
	 * must be kept.
	 */
	public static String stockInfoTab = "Stockinfo_tab";

	/**
	 * Other names that callers use for the keys above: each holds the same string, so a value
	 * put under one name is read under the other.
	 */
	public static String WINDOW_STATUS = windowsStatus, KEY_ITEM_POSITION = windowsStatus;
	public static String KEY_DETAIL_EXTRA = windowsHeight;
	public static String KEY_STK_ITEM = compositeItemData, STOCK_ITEM = compositeItemData,
			STK_ITEM = compositeItemData;
	public static String KEY_POSITION = compositeItemPosition, POSITION = compositeItemPosition;
	public static String KEY_ITEM_SET = compositeItemList;
	public static String KEY_EXTRAS = compositeItemTable, KEY_CODE_INDEX_MAP = compositeItemTable,
			KEY_INDEX_MAP = compositeItemTable, KEY_EXTRA_BUNDLE = compositeItemTable;
	public static String KEY_DETAIL_OPTIONS = compositeUpPage, KEY_DETAIL_PARAMS = compositeDownPage;
	public static String IS_FULL_BACK = isFullBack, KEY_CHANGE_PENDING = isFullBack,
			KEY_NOTIFY_STOCK_CHANGE = isFullBack, KEY_FROM_SETTING = isFullBack;
	public static String SHOW_ADS_SETTING = mdsEnable;
	public static String frequencyKey = techniqueRangeIndex;
}
