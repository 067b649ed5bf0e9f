/*
 * Holds the app's settings and session values in static fields, so every caller in the process
 * reads and writes one shared copy. Most fields are public and set directly; the private ones go
 * through setters and getters, several of which turn null into an empty string. toBundle copies a
 * fixed set of these fields into an Android Bundle under string keys, and fromBundle reads the
 * same keys back, so the whole set can be stored and restored together. Fields outside that set,
 * such as isOfflineMode, brandCode or urlParams, are carried by neither method and keep whatever
 * value they hold in memory.
 */
package com.drateto.variable.object;

import android.os.Bundle;

import java.util.HashMap;

//***************************************************
//目的：程式狀態應用參數設定管理
//***************************************************
public class AppState {

    /**
     * Read through getProdId for a null-safe value; getGKey uses the field as it is.
     */
    public static String prodId;
    public static String uniqueId;
    public static boolean hasAppWidget;
    public static boolean hasUnique;
    /**
     * Starts true, but fromBundle sets it to false when the bundle has no IsPhone key.
     */
    public static boolean isPhone = true;
    private static String packageName;
    // APP 版本
    private static String versionName;
    private static int versionCode;
    private static String userAgent;
    private static String sn;
    private static String gsn;
    private static String gstks;
    private static String smartTimeStamp;
    public static String settingDirectory;
    /**
     * setMarket stores the caller's array itself and getMarket hands the same array out without
     * copying, so changing its elements changes this state.
     */
    private static String[] market;
    private static String telecomProxyIp;
    public static boolean manualServerIp = false;
    public static boolean videoShow = false;
    public static boolean videoVoice = false;
    public static boolean dayTradeIconOff = true;
    /** Notice-flagged names keep the list's default colour instead of yellow; no file of the app sets it. */
    public static boolean useDefaultNoticeColor;
    /**
     * The isHkTypeOne and isHkTypeTwo style checks compare these codes against "1" and "2", and a
     * "2" also makes isSpecialItem treat that market's items as special.
     */
    public static String hkType = "0";
    public static String cnType = "0";
    public static String usType = "0";
    public static int showMode;
    public static int defaultLayout = 1;
    public static int defaultOption = 3;
    /** The display modes offered: the four (0 to 3) the mode page and the login flow (AppFlowHandler) handle; nothing loads another list. */
    public static int[] showMultiModeIds = {0, 1, 2, 3};
    public static boolean useRdx = false;
    //當前設備的 ORG
    public static String productOrg = "GPHONE";
    public static boolean isSoundPlayOn = false;
    public static boolean isSoundSettingChanged = false;
    public static boolean isOpenSoundPlay = true;
    public static int skinMode = 0;
    //離線模式
    public static boolean isOfflineMode = false;
    public static boolean isAppExecuteDefault = true;
    public static boolean isSupportGoogleMap;
    public static long margin = 0;
    public static boolean isOnline = false;
    public static int debugMode = 0;
    public static boolean isLocked = false;
    public static boolean isReadOnly = false;
    public static boolean isBackgroundSync = false;
    /**
     * Private; reached only through setStatus, getStatus and the bundle round trip.
     */
    private static int status;
    /**
     * Never assigned in this class and not bundled, so it stays null until something assigns it.
     */
    public static HashMap<Character, String> charNameMap;
    public static String userId = "";
    public static String fetUserId = "";
    public static boolean isNewOneMode = true;
    public static String developShowMode;
    public static boolean isDemoMode = false;
    public static boolean isFirstRun = false;
    public static boolean isLandscape = true;
    public static boolean isVip = false;
    public static boolean isNotifyEnabled = true;
    public static boolean isPrivacyAccepted = false;
    public static boolean isUpdateRequired = false;
    public static int mdsCount = 0;
    /**
     * Starts at -2, but restoring from a bundle without an mdsPos key sets it to 0.
     */
    public static int mdsPos = -2;
    public static String[] mdsActiveList;
    public static String[] mdsActiveMIdList;
    public static boolean mdIsReady = false;
    public static int financeMode;
    /**
     * Static references that are not bundled: whatever is assigned stays reachable until the field
     * is cleared or replaced.
     */
    public static FragmentPageView sharedObject;
    public static SharedComponent sharedComponent;




    public static Bundle foeBundle;
    public static boolean enableAfterService = false;

    // 上市別
    public static String primaryMarketType = "1";
    public static String secondaryMarketType = "1";
    public static String marketInfoWebViewJson;
    public static String marketInfoWebViewMode;
    public static int maxRetryCount = 4;
    public static String productName;
    /**
     * Has no getter or setter, so it only changes as a whole nested Bundle through fromBundle.
     */
    private static Bundle marketCodeRules;

    public static boolean isTestMode = false;
    public static String programStartDateTime;
    public static String communicatorTelegram;
    // Brand code of this build; FunctionRouter matches the L_MB_<brand>1/2 events with it.
    public static String brandCode = "";
    // 3 selects the three finance list layouts of FunctionRouter; any other value the V2 manager.
    public static int financeListVersion;
    public static boolean isFinanceListDefaultMode;
    public static boolean forceSmallScreen;
    public static boolean startupFlag;
    public static String marketInfoSupportFlag;
    // Login adds GUID and LOGIN_T to these URL parameters.
    public static String urlParams = "";
    public static boolean localCustomList;
    // Run by LoginController once the login succeeds, when one is set.
    public static PostLoginHook postLoginHook;
    public static boolean publishWatchlistEnabled;

    /**
     * Builds a new Bundle on each call, with one entry per saved field. Some keys are spelled
     * differently from their fields (IsAppExcuteDefult, dayTradeIconOFF, productORG,
     * finance_mode). fromBundle must use exactly the same strings, or that value is lost on
     * restore.
     */
    public static Bundle toBundle() {
        Bundle bundle = new Bundle();

        bundle.putBoolean("HasAppWidget", hasAppWidget);
        bundle.putString("ProdID", prodId);
        bundle.putString("UniqueID", uniqueId);
        bundle.putBoolean("HasUnique", hasUnique);
        bundle.putString("PackageName", packageName);
        bundle.putString("VersionName", versionName);
        bundle.putInt("VersionCode", versionCode);
        bundle.putString("UserAgent", userAgent);
        bundle.putString("SN", sn);
        bundle.putInt("ProductType", productType);
        bundle.putString("ProductName", productName);
        bundle.putString("SettingDirectory", settingDirectory);
        bundle.putString("Gsn", gsn);
        bundle.putString("Gstks", gstks);
        bundle.putString("SmartTimeStamp", smartTimeStamp);
        bundle.putBundle("marketCodeRules", marketCodeRules);
        bundle.putString("MarketInfoWebViewJSON", marketInfoWebViewJson);
        bundle.putString("ProgramStartDateTime", programStartDateTime);
        bundle.putString("CommunicatorTelegram", communicatorTelegram);
        bundle.putString("MarketInfoWebViewMode", marketInfoWebViewMode);
        bundle.putStringArray("Market", market);
        bundle.putBoolean("KeepScreenOn", keepScreenOn);
        bundle.putBoolean("WakeLocked", wakeLocked);
        bundle.putBoolean("IsFront", isFront);
        bundle.putBoolean("IsPhone", isPhone);
        bundle.putString("TelecomProxyIp", telecomProxyIp);
        bundle.putBoolean("ManualServerIP", manualServerIp);
        bundle.putBoolean("VideoShow", videoShow);
        bundle.putBoolean("VideoVoice", videoVoice);
        bundle.putBoolean("dayTradeIconOFF", dayTradeIconOff);
        bundle.putString("HKType", hkType);
        bundle.putString("CNType", cnType);
        bundle.putString("USType", usType);
        bundle.putInt("Status", status);
        bundle.putInt("ShowMode", showMode);
        bundle.putBoolean("useRDX", useRdx);
        // Stored under "showMultiMode" rather than the field name; fromBundle reads that key back
        // into showMultiModeIds.
        bundle.putIntArray("showMultiMode", showMultiModeIds);
        bundle.putInt("skinMode", skinMode);
        bundle.putBoolean("IsSoundPlayOn", isSoundPlayOn);
        bundle.putBoolean("IsSoundSettingChanged", isSoundSettingChanged);
        bundle.putBoolean("IsOpenSoundPlay", isOpenSoundPlay);
        bundle.putLong("Margin", margin);
        bundle.putBoolean("IsAppExcuteDefult", isAppExecuteDefault);
        bundle.putBoolean("isSupportGoogleMap", isSupportGoogleMap);
        bundle.putInt("DebugMode", debugMode);
        bundle.putString("userId", userId);
        bundle.putString("fetUserId", fetUserId);
        bundle.putBoolean("isNewOneMode", isNewOneMode);
        bundle.putString("developShowMode", developShowMode);
        bundle.putString("productORG", productOrg);
        bundle.putInt("mdsCount", mdsCount);
        bundle.putInt("mdsPos", mdsPos);
        bundle.putStringArray("mdsActiveList", mdsActiveList);
        bundle.putStringArray("mdsActiveMIdList", mdsActiveMIdList);
        bundle.putBoolean("mdIsReady", mdIsReady);
        bundle.putInt("finance_mode", financeMode);


        // Each nested Bundle is stored as a single entry, and a null foeBundle or marketCodeRules
        // comes back from fromBundle as null.
        bundle.putBundle("FOE_Bundle", foeBundle);
        bundle.putBoolean("enableAfterService", enableAfterService);
        return bundle;
    }

    /**
     * Declared after toBundle but still saved by it and restored by fromBundle, as are
     * keepScreenOn, wakeLocked and isFront; useStatusLayout is in neither method.
     */
    public static int productType;

    public static boolean keepScreenOn;

    public static boolean wakeLocked;
    public static boolean isFront;
    public static boolean useStatusLayout;

    /**
     * Overwrites each field that toBundle saves, so the bundle must be non-null. A key the bundle
     * lacks yields Bundle's default of false, 0 or null rather than the field's declared initial
     * value. For example, restoring from an empty Bundle sets isPhone and dayTradeIconOff to
     * false, sets hkType, cnType, usType, productOrg and showMultiModeIds to null, and sets mdsPos
     * to 0.
     */
    public static void fromBundle(Bundle bundle) {
        hasAppWidget = bundle.getBoolean("HasAppWidget");
        prodId = bundle.getString("ProdID");
        uniqueId = bundle.getString("UniqueID");
        hasUnique = bundle.getBoolean("HasUnique");
        packageName = bundle.getString("PackageName");
        versionName = bundle.getString("VersionName");
        versionCode = bundle.getInt("VersionCode");
        userAgent = bundle.getString("UserAgent");
        sn = bundle.getString("SN");
        productType = bundle.getInt("ProductType");
        productName = bundle.getString("ProductName");
        settingDirectory = bundle.getString("SettingDirectory");
        gsn = bundle.getString("Gsn");
        gstks = bundle.getString("Gstks");
        smartTimeStamp = bundle.getString("SmartTimeStamp");
        marketCodeRules = bundle.getBundle("marketCodeRules");
        marketInfoWebViewJson = bundle.getString("MarketInfoWebViewJSON");
        programStartDateTime = bundle.getString("ProgramStartDateTime");
        communicatorTelegram = bundle.getString("CommunicatorTelegram");
        marketInfoWebViewMode = bundle.getString("MarketInfoWebViewMode");
        market = bundle.getStringArray("Market");
        keepScreenOn = bundle.getBoolean("KeepScreenOn");
        wakeLocked = bundle.getBoolean("WakeLocked");
        isFront = bundle.getBoolean("IsFront");
        isPhone = bundle.getBoolean("IsPhone");
        telecomProxyIp = bundle.getString("TelecomProxyIp");
        manualServerIp = bundle.getBoolean("ManualServerIP");
        videoShow = bundle.getBoolean("VideoShow");
        videoVoice = bundle.getBoolean("VideoVoice");
        dayTradeIconOff = bundle.getBoolean("dayTradeIconOFF");
        hkType = bundle.getString("HKType");
        cnType = bundle.getString("CNType");
        usType = bundle.getString("USType");
        status = bundle.getInt("Status");
        showMode = bundle.getInt("ShowMode");
        useRdx = bundle.getBoolean("useRDX");
        showMultiModeIds = bundle.getIntArray("showMultiMode");
        skinMode = bundle.getInt("skinMode");
        isSoundPlayOn = bundle.getBoolean("IsSoundPlayOn");
        isSoundSettingChanged = bundle.getBoolean("IsSoundSettingChanged");
        isOpenSoundPlay = bundle.getBoolean("IsOpenSoundPlay");
        isAppExecuteDefault = bundle.getBoolean("IsAppExcuteDefult");
        isSupportGoogleMap = bundle.getBoolean("isSupportGoogleMap");
        margin = bundle.getLong("Margin");
        debugMode = bundle.getInt("DebugMode");
        userId = bundle.getString("userId");
        fetUserId = bundle.getString("fetUserId");
        isNewOneMode = bundle.getBoolean("isNewOneMode");
        developShowMode = bundle.getString("developShowMode");
        productOrg = bundle.getString("productORG");
        mdsCount = bundle.getInt("mdsCount");
        mdsPos = bundle.getInt("mdsPos");
        mdsActiveList = bundle.getStringArray("mdsActiveList");
        mdsActiveMIdList = bundle.getStringArray("mdsActiveMIdList");
        mdIsReady = bundle.getBoolean("mdIsReady");
        financeMode = bundle.getInt("finance_mode");

        foeBundle = bundle.getBundle("FOE_Bundle");
        enableAfterService = bundle.getBoolean("enableAfterService");
    }

    /**
     * Returns "" when prodId is unset, so callers can concatenate or compare without a null check.
     */
    public static String getProdId() {
        if (prodId == null) {
            return "";
        }
        return prodId;
    }

    public static void setPackageName(String value) {
        packageName = value;
    }

    public static String getPackageName() {
        if (packageName == null) {
            return "";
        }
        return packageName;
    }

    public static void setVersionName(String value) {
        versionName = value;
    }

    public static String getVersionName() {
        if (versionName == null) {
            return "";
        }
        return versionName;
    }

    public static void setVersionCode(int value) {
        versionCode = value;
    }

    public static int getVersionCode() {
        return versionCode;
    }

    public static void setUserAgent(String value) {
        userAgent = value;
    }

    public static String getUserAgent() {
        if (userAgent == null) {
            return "";
        }
        return userAgent;
    }

    public static void setSn(String value) {
        sn = value;
    }

    /**
     * Concatenates "G:", the raw prodId field and the null-safe serial; for example, prodId "A1"
     * with sn unset gives "G:A1".
     */
    public static String getGKey() {
        return "G:" + prodId + getSn();
    }

    public static String getSn() {
        if (sn == null) {
            return "";
        }
        return sn;
    }

    public static void setGsn(String value) {
        gsn = value;
    }

    public static void setGstks(String value) {
        gstks = value;
    }

    public static String getGstks() {
        // Unlike the other string getters, returns null when gstks is unset.
        return gstks;
    }

    public static String getSmartTimeStamp() {
        if (smartTimeStamp == null) {
            return "";
        }
        return smartTimeStamp;
    }

    public static String[] getMarket() {
        return market;
    }

    /**
     * Joins the market codes with commas and no trailing separator, so {"TW", "HK"} becomes
     * "TW,HK"; a null array returns "", and an empty array also builds "".
     */
    public static String getMarketString() {
        if (market == null) {
            return "";
        }

        StringBuilder builder = new StringBuilder();

        for (int i = 0; i < market.length; i++) {
            builder.append(market[i]);

            // Skipping the separator after the last element is why the loop uses an index rather
            // than a for-each.
            if (i != (market.length - 1)) {
                builder.append(",");
            }
        }
        return builder.toString();

    }

    public static void setMarket(String[] value) {
        market = value;
    }

    /**
     * An exact comparison that treats a null hkType as false; with hkType "2" this returns true
     * while isHkTypeOne returns false.
     */
    public static boolean isHkTypeTwo() {
        return hkType != null && hkType.equals("2");
    }

    public static boolean isHkTypeOne() {
        return hkType != null && hkType.equals("1");
    }

    public static boolean isUsTypeTwo() {
        return usType != null && usType.equals("2");
    }

    public static boolean isCnTypeTwo() {
        return cnType != null && cnType.equals("2");
    }

    public static boolean isUsTypeOne() {
        return usType != null && usType.equals("1");
    }

    public static boolean isCnTypeOne() {
        return cnType != null && cnType.equals("1");
    }

    /**
     * Returns true when STKItem.isHongKong, isUnitedStates or isShanghaiShenzhen accepts the item
     * and that market's type code is "2". In each pair the market check runs first, so only the
     * type string of a matching market is dereferenced, and that string must be non-null at that
     * point. For example, an item accepted by isHongKong with hkType "2" returns true whatever
     * usType and cnType hold.
     */
    public static boolean isSpecialItem(STKItem stkItem) {
        if ((STKItem.isHongKong(stkItem) && AppState.hkType.equalsIgnoreCase("2")) ||
                (STKItem.isUnitedStates(stkItem) && AppState.usType.equalsIgnoreCase("2")) ||
                (STKItem.isShanghaiShenzhen(stkItem) && AppState.cnType.equalsIgnoreCase("2"))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Runs the same three checks as isSpecialItem and returns the same result for every item.
     */
    public static boolean isSpecialItemAlt(STKItem stkItem) {
        if ((STKItem.isHongKong(stkItem) && AppState.hkType.equalsIgnoreCase("2")) ||
                (STKItem.isUnitedStates(stkItem) && AppState.usType.equalsIgnoreCase("2")) ||
                (STKItem.isShanghaiShenzhen(stkItem) && AppState.cnType.equalsIgnoreCase("2"))) {
            return true;
        } else {
            return false;
        }
    }

    public static void setTelecomProxyIp(String value) {
        telecomProxyIp = value;
    }


    public static void setStatus(int value) {
        status = value;
    }

    public static int getStatus() {
        return status;
    }

    public static void setSkinMode(int value) {
        skinMode = value;
    }

    public static int getSkinMode() {
        return skinMode;
    }

    /**
     * Getter for the public useRdx field, which callers can also read directly.
     */
    public static boolean isUseRdx() {
        return useRdx;
    }

    // Settings that the trade screens read (billing orders, full trade-icon set) and nothing sets yet.
    public static boolean billingEnabled;
    public static boolean tradeMode;
}
