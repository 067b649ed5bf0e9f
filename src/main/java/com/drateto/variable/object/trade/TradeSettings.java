package com.drateto.variable.object.trade;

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
    String getServerUrl();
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
    int getMaxRetries();
    int getAccountType();
    String[] getHistoryList();

    // Setters
    void setServerUrl(String url);
    void setUserId(String userId);
    void setAccountNo(String accountNo);
    void setToken(String token);
    void setSessionId(String sessionId);
    void setEnabled(boolean available);
    void setServer(String serverUrl);
    void setLoggedIn(boolean loggedIn);
    void setUserName(String userName);
    void setRetryCount(int count);
    /**
     * Some setters have no matching getter: setUserId, setAccountNo, setToken and setAccounts.
     */
    void setAccounts(String[] accounts);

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
}
