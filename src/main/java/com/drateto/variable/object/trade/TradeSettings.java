package com.drateto.variable.object.trade;

import android.app.Activity;

/**
 * Trade-module settings accessor.
 */
public interface TradeSettings {
    /**
     * DefaultTradeSettings implements every member with fixed values and setters that store
     * nothing.
     */
    String getBrokerCode();
    boolean isOffline();
    String getInputUserId();
    boolean isDebug();
    String getUserName();
    String getSessionId();
    String getAppVersion();
    boolean hasToken();
    String[] getFavoriteCodes();
    boolean isReady();
    boolean isConnected();
    String getSetting(String key);
    String getSettingWithDefault(String key, String defaultValue);
    int getLoginType();
    int getDefaultAutoLogoutIndex();
    String[] getAutoLogoutItems();

    // Setters
    void setBrokerCode(String brokerCode);
    void setUserId(String userId);
    void setAccountNo(String accountNo);
    void setToken(String token);
    void setSessionId(String sessionId);
    void setEnabled(boolean available);
    void setServer(String serverUrl);
    void setLoggedIn(boolean loggedIn);
    void setUserName(String userName);
    void setDefaultAutoLogoutIndex(int index);
    /**
     * Some setters have no matching getter: setUserId, setAccountNo, setToken and setAccounts.
     */
    void setAccounts(String[] accounts);
    /** The active-back switches the quote side's settings screen stores, in its order. */
    void setActiveBackFlags(String[] flags);

    String getLanguage();
    boolean isTradeOpen();
    long[] getTimestamps();
    void setTimestamp(long timestamp);
    long getLastSync();
    void setAutoLogin(boolean autoLogin);
    boolean isVerified();
    boolean isSimulated();
    String[] getPermissions();
    String getEnvironmentName();
    boolean isSecure();

    // Members the quote side calls (MainMenuHelper, LoginController, CustomListManager, MainActivity ...)
    String getUid();
    /** The broker registered in the given slot, or null when none is (slot 3: overseas futures). */
    String getBrokerCode(int index);
    int getSessionType();
    boolean isSpecialBroker();
    boolean isTradeEnabled();
    boolean isPluginEnabled();
    void init(Activity activity);
    /** The URL an app scheme intent brought in; handleTradeOrder runs while it is pending. */
    void setSchemeUrl(String url);
    String getPendingSchemeUrl();
    /** The account that a call from another app asked for; "" when it named none. */
    String getCallAccount();
    /** Whether the main menu shows its one-time guide picture. */
    boolean isGuideEnabled();
    /** Whether the main menu hosts the trade side's floating bar. */
    boolean hasFloatingBar();
}
