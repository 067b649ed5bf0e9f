/*
 * Holds process-wide app state in public static fields that any class reads and writes directly,
 * with no locking. Most fields start from the initializers below. saveState copies a fixed subset
 * into a fresh Bundle under string keys, and restoreState reads those same keys back, so the two
 * methods must be changed together. Fields left out of that pair keep whatever value they hold
 * when restoreState runs: gcmMessage, isWideLayout, extraBundle, fcmRegId, schemeUrl, stateBundle
 * and observerRegistry. The shared Bundle and ObserverRegistry can also be reached through several
 * alias fields that point to the same objects.
 */
package com.drateto.function.object;

import android.graphics.Color;
import android.os.Bundle;

import com.drateto.function.ObserverRegistry;

/**
 * 應用程式存活中狀態等
 */
public class AppState {

    /**
     * A single Bundle, created when the class loads and shared by every caller. saveState does not
     * copy it, so its contents are not part of the saved state.
     */
    public static Bundle stateBundle = new Bundle();
    /**
     * Shared registry that PhoneCallStateListener notifies on call-state changes. It is a plain
     * public field that any code may reassign, so that listener checks it for null before
     * notifying.
     */
    public static ObserverRegistry observerRegistry = new ObserverRegistry();

    /**
     * Both ids are saved and restored under "senderID1" and "senderID2". After restoreState they
     * hold whatever the bundle had, or null if a key is absent.
     */
    public static String senderId1 = "YOUR_GCM_SENDER_ID_1";
    public static String senderId2 = "YOUR_GCM_SENDER_ID_2";
    /**
     * registrationId and gcmErrorMessage are saved and restored, but gcmMessage is not, so it is
     * not carried across saveState and restoreState.
     */
    public static String registrationId, gcmMessage, gcmErrorMessage;
    /**
     * Restored with getInt, so a bundle without the "count" key sets this to 0.
     */
    public static int count = 0;
    public static String mailAct = "01";
    /**
     * These start as empty strings, but restoreState sets them to null when their keys are
     * missing, so readers may see null after a restore.
     */
    public static String webViewUrl = "", webViewHeader = "", webViewMessage = "";
    /**
     * Starts as Color.WHITE. Restoring from a bundle without "webViewMessageColor" gives 0, which
     * is Color.TRANSPARENT.
     */
    public static int webViewMessageColor = Color.WHITE;
    public static boolean openExceptionAutoBackData = false;
    public static int echoYear = 0;
    public static String loginRegistMessage;
    /**this flag for phone call*/
    public static int phoneCallState;
    public static boolean isPlayListEmpty = false;
    /**
     * Boxed Booleans: saveState unboxes each one through putBoolean, so if any of them is null,
     * saveState throws a NullPointerException. restoreState always assigns non-null values to
     * them.
     */
    public static Boolean isEnterToCustom = false, isWidgetToDetail = false, isEnterToEdit = false;
    /**
     * Starts as "1" but is restored as null when "defaultGID" is missing from the bundle.
     */
    public static String defaultGid = "1";
    public static String allData = "";
    /**
     * Both list counts start at 30 and are restored as 0 when their keys are missing.
     */
    public static int customerListCount = 30;
    public static int secListCount = 30;
    public static int widgetCustomPos;
    public static String currentCustomerGroupCode;
    public static String currentCustomerGroupName;
    /**
     * Starts true but reads back false from a bundle without "openAlarmSetting".
     */
    public static boolean openAlarmSetting = true;
    /** for customer edit page*/
    public static boolean openCustomerEdit;
    /**
     * The initial -1 becomes 0 when "gotoFuncID" is missing from a restored bundle.
     */
    public static int gotoFuncId = -1;
    public static String dratetoLoginOrigin;
    public static boolean sendSetPushCommand;
    /**
     * Starts at 2 and is restored as 0 when "financeInfoVersion" is missing.
     */
    public static int financeInfoVersion = 2;
    public static boolean isMenuFirstLoad;

    public static boolean isFromeSystemSettingToAuthorize;
    public static boolean isFirstMobileAuthorize;
    public static boolean isWaitForNoLoginPushMessage;
    public static boolean isWaitForSecuritiesWebView;
    public static boolean isWaitForDeclaration;

    /** tv*/
    public static int leftCount = 0;
    public static boolean tvOpenApp = false;
    /** TV layout on a wide screen: the detail quote grid takes the wide share of the screen. */
    public static boolean isWideLayout = false;
    public static int tvFocusCurrentWhere = 0;
    public static boolean tvBackButtonFocused = false;
    public static boolean tvCenterItemClick = false;
    /**
     * Saved and restored under the key "TVPageUpDwon". Both methods must use that same spelling,
     * or the value reads back as false.
     */
    public static boolean tvPageUpDown = false;
    public static boolean tvIsAddKeyboard = false;
    public static boolean tvIsFinanceListEdit = false;
    /**
     * Neither saved nor restored, so its contents are not carried across saveState and
     * restoreState.
     */
    public static Bundle extraBundle = new Bundle();
    public static boolean tvIsInTech = false;

    /** widget*/
    public static boolean appWidgetShowAddCustomList;
    public static String appWidgetGroupId, appWidgetIdCode, appWidgetMarketType, appWidgetEventType;
    /**
     * Starts true but is restored as false when "isAtMain" is missing.
     */
    public static boolean isAtMain = true;
    public static boolean isEditToCenter = false;
    public static boolean isEditFocusSort = false;

    public static String pushProduct = "";
    /**
     * May be null. putStringArray stores null as it is, and restoreState gives null back.
     */
    public static String[] centerPushProduct = null;

    public static boolean isBackFromPopupWindow = false;
    public static boolean stocknameToStatue = false;
    /**
     * Saved under the all-lowercase key "privacypolicyUrl" and restored as null when that key is
     * absent.
     */
    public static String privacyPolicyUrl = "https://privacy.example/privacy/policy.html";
    /**
     * Saved under "new_getFiles". It starts true and is restored as false when the key is missing.
     */
    public static boolean newGetFiles = true;

    /**
     * Other names that callers use for stateBundle and observerRegistry. Each holds the same
     * object, so all of them read and write one state.
     */
    public static Bundle Preferences = stateBundle, preferences = stateBundle, data = stateBundle,
            bundle = stateBundle;
    public static ObserverRegistry ObserverBus = observerRegistry, observerBus = observerRegistry,
            bgrHelper = observerRegistry, instance = observerRegistry, observer = observerRegistry,
            observers = observerRegistry;
    /** The push token last received, kept in the default preferences under "FcmRegId". */
    public static String fcmRegId;
    /** The URL of the scheme intent that opened the app, decoded by the trade plug-in. */
    public static String schemeUrl;
    /**
     * save state
     * @return state bundle
     */
    public static Bundle saveState() {
        // A new Bundle on each call, so each caller gets its own snapshot of the values held at
        // this moment.
        Bundle state = new Bundle();
        state.putString("senderID1", senderId1);
        state.putString("senderID2", senderId2);
        state.putString("registrationID", registrationId);
        state.putString("GCMErrorMessage", gcmErrorMessage);
        state.putInt("count", count);
        state.putString("mailACT", mailAct);
        state.putString("webViewURL", webViewUrl);
        state.putString("webViewHeader", webViewHeader);
        state.putString("webViewMessage", webViewMessage);
        state.putInt("webViewMessageColor", webViewMessageColor);
        state.putBoolean("openExceptionAutoBackData", openExceptionAutoBackData);
        state.putInt("echoYear", echoYear);
        state.putString("loginRegistMessage", loginRegistMessage);
        state.putInt("phoneCallState", phoneCallState);
        state.putBoolean("isPlayListEmpty", isPlayListEmpty);
        state.putString("appWidgetIDCode", appWidgetIdCode);
        state.putString("appWidgetMarketType", appWidgetMarketType);
        state.putString("appWidgetEventType", appWidgetEventType);
        state.putBoolean("isEnterToCustom", isEnterToCustom);
        state.putBoolean("isWidgetToDetail", isWidgetToDetail);
        state.putBoolean("isEnterToEdit", isEnterToEdit);
        state.putString("defaultGID", defaultGid);
        state.putString("allData", allData);
        state.putInt("widgetCustomPos", widgetCustomPos);
        state.putBoolean("appWidgetShowAddCustomList", appWidgetShowAddCustomList);
        state.putString("appWidgetGroupID", appWidgetGroupId);
        state.putInt("customerListCount", customerListCount);
        state.putInt("secListCount", secListCount);
        state.putString("currentCustomerGroupCode", currentCustomerGroupCode);
        state.putString("currentCustomerGroupName", currentCustomerGroupName);
        state.putBoolean("openAlarmSetting", openAlarmSetting);
        state.putBoolean("openCustomerEdit", openCustomerEdit);
        state.putInt("gotoFuncID", gotoFuncId);
        state.putString("dratetoLoginOrigin", dratetoLoginOrigin);
        state.putBoolean("sendSetPushCommand", sendSetPushCommand);
        state.putInt("financeInfoVersion", financeInfoVersion);
        state.putBoolean("isMenuFirstLoad", isMenuFirstLoad);
        state.putBoolean("isFromeSystemSettingToAuthorize", isFromeSystemSettingToAuthorize);
        state.putBoolean("isFirstMobileAuthorize", isFirstMobileAuthorize);
        state.putBoolean("isWaitForNoLoginPushMessage", isWaitForNoLoginPushMessage);
        state.putBoolean("isWaitForSecuritiesWebView", isWaitForSecuritiesWebView);
        state.putBoolean("isWaitForDeclaration", isWaitForDeclaration);
        state.putInt("LeftCount", leftCount);
        state.putBoolean("TVOpenApp", tvOpenApp);
        state.putInt("TVFocusCurrentWhere", tvFocusCurrentWhere);
        state.putBoolean("TVBackButtonFocused", tvBackButtonFocused);
        state.putBoolean("TVCenterItemClick", tvCenterItemClick);
        // The key is spelled "TVPageUpDwon" here and in restoreState. The two must match.
        state.putBoolean("TVPageUpDwon", tvPageUpDown);
        state.putBoolean("TVisAddKeyboard", tvIsAddKeyboard);
        state.putBoolean("TVisFinanceListEdit", tvIsFinanceListEdit);
        state.putBoolean("TVisInTech", tvIsInTech);
        state.putBoolean("isAtMain", isAtMain);
        state.putBoolean("isEditToCenter", isEditToCenter);
        state.putBoolean("isEditFocusSort", isEditFocusSort);
        state.putString("pushProduct", pushProduct);
        state.putStringArray("centerPushProduct", centerPushProduct);
        state.putBoolean("isBackFromPopupWindow", isBackFromPopupWindow);
        state.putBoolean("stocknameTostatue", stocknameToStatue);
        state.putBoolean("new_getFiles", newGetFiles);
        state.putString("privacypolicyUrl", privacyPolicyUrl);
        return state;
    }

    /**
     * restore state
     * @param state Bundle
     */
    public static void restoreState(Bundle state) {
        // Each read uses the key that saveState wrote, and a null state throws on this first read.
        // Missing keys give null for strings and arrays, 0 for ints and false for booleans, not
        // the field initializers. For example, restoring an empty Bundle sets customerListCount to
        // 0, isAtMain to false and gotoFuncId to 0.
        senderId1 = state.getString("senderID1");
        senderId2 = state.getString("senderID2");
        registrationId = state.getString("registrationID");
        gcmErrorMessage = state.getString("GCMErrorMessage");
        count = state.getInt("count");
        mailAct = state.getString("mailACT");
        webViewUrl = state.getString("webViewURL");
        webViewHeader = state.getString("webViewHeader");
        webViewMessage = state.getString("webViewMessage");
        webViewMessageColor = state.getInt("webViewMessageColor");
        openExceptionAutoBackData = state.getBoolean("openExceptionAutoBackData");
        echoYear = state.getInt("echoYear");
        loginRegistMessage = state.getString("loginRegistMessage");
        phoneCallState = state.getInt("phoneCallState");
        isPlayListEmpty = state.getBoolean("isPlayListEmpty");
        appWidgetIdCode = state.getString("appWidgetIDCode");
        appWidgetMarketType = state.getString("appWidgetMarketType");
        appWidgetEventType = state.getString("appWidgetEventType");
        // The primitive results are autoboxed, so these three Booleans are never null after a
        // restore.
        isEnterToCustom = state.getBoolean("isEnterToCustom");
        isWidgetToDetail = state.getBoolean("isWidgetToDetail");
        isEnterToEdit = state.getBoolean("isEnterToEdit");
        defaultGid = state.getString("defaultGID");
        allData = state.getString("allData");
        widgetCustomPos = state.getInt("widgetCustomPos");
        appWidgetShowAddCustomList = state.getBoolean("appWidgetShowAddCustomList");
        appWidgetGroupId = state.getString("appWidgetGroupID");
        customerListCount = state.getInt("customerListCount");
        secListCount = state.getInt("secListCount");
        currentCustomerGroupCode = state.getString("currentCustomerGroupCode");
        currentCustomerGroupName = state.getString("currentCustomerGroupName");
        openAlarmSetting = state.getBoolean("openAlarmSetting");
        openCustomerEdit = state.getBoolean("openCustomerEdit");
        gotoFuncId = state.getInt("gotoFuncID");
        dratetoLoginOrigin = state.getString("dratetoLoginOrigin");
        sendSetPushCommand = state.getBoolean("sendSetPushCommand");
        financeInfoVersion = state.getInt("financeInfoVersion");
        isMenuFirstLoad = state.getBoolean("isMenuFirstLoad");
        isFromeSystemSettingToAuthorize = state.getBoolean("isFromeSystemSettingToAuthorize");
        isFirstMobileAuthorize = state.getBoolean("isFirstMobileAuthorize");
        isWaitForNoLoginPushMessage = state.getBoolean("isWaitForNoLoginPushMessage");
        isWaitForSecuritiesWebView = state.getBoolean("isWaitForSecuritiesWebView");
        isWaitForDeclaration = state.getBoolean("isWaitForDeclaration");
        leftCount = state.getInt("LeftCount");
        tvOpenApp = state.getBoolean("TVOpenApp");
        tvFocusCurrentWhere = state.getInt("TVFocusCurrentWhere");
        tvBackButtonFocused = state.getBoolean("TVBackButtonFocused");
        tvCenterItemClick = state.getBoolean("TVCenterItemClick");
        tvPageUpDown = state.getBoolean("TVPageUpDwon");
        tvIsAddKeyboard = state.getBoolean("TVisAddKeyboard");
        tvIsFinanceListEdit = state.getBoolean("TVisFinanceListEdit");
        tvIsInTech = state.getBoolean("TVisInTech");
        isAtMain = state.getBoolean("isAtMain");
        isEditToCenter = state.getBoolean("isEditToCenter");
        isEditFocusSort = state.getBoolean("isEditFocusSort");
        pushProduct = state.getString("pushProduct");
        centerPushProduct = state.getStringArray("centerPushProduct");
        isBackFromPopupWindow = state.getBoolean("isBackFromPopupWindow");
        stocknameToStatue = state.getBoolean("stocknameTostatue");
        newGetFiles = state.getBoolean("new_getFiles");
        privacyPolicyUrl = state.getString("privacypolicyUrl");
    }
}
