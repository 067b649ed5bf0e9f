/*
 * Supplies fixed TradeSettings answers: every setter except setSchemeUrl discards its value, so
 * later getters keep returning the same constants. The one piece of state is schemeUrl, written by
 * setSchemeUrl and read back by getPendingSchemeUrl. isDebug returns true, so when this instance
 * is the registered settings, DefaultOrderActionHandler lists two order types.
 */
package com.drateto.variable.object.trade;

import android.app.Activity;

/**
 * Default implementation of TradeSettings with fixed return values.
 */
public class DefaultTradeSettings implements TradeSettings {

    /**
     * A fixed non-null code, whereas getBrokerCode(int) below returns null for every slot.
     */
    @Override public String getBrokerCode() { return "MTK"; }
    @Override public boolean isOffline() { return true; }
    @Override public String getInputUserId() { return null; }
    @Override public boolean isDebug() { return true; }
    @Override public String getUserName() { return null; }
    @Override public String getSessionId() { return null; }
    @Override public String getAppVersion() { return null; }
    @Override public boolean hasToken() { return false; }
    /**
     * Empty array, while getAutoLogoutItems and getPermissions return null; callers must handle both.
     */
    @Override public String[] getFavoriteCodes() { return new String[0]; }
    @Override public boolean isReady() { return false; }
    @Override public boolean isConnected() { return false; }
    /**
     * Both are fixed constants. setDefaultAutoLogoutIndex is empty, so index 1 never changes, and
     * getAutoLogoutItems is null, so the index has no list to select from here.
     */
    @Override public int getLoginType() { return 3; }
    @Override public int getDefaultAutoLogoutIndex() { return 1; }
    @Override public String[] getAutoLogoutItems() { return null; }
    @Override public void setBrokerCode(String brokerCode) { }
    @Override public void setUserId(String userId) { }
    @Override public void setAccountNo(String accountNo) { }
    @Override public void setToken(String token) { }
    @Override public void setSessionId(String sessionId) { }
    @Override public void setEnabled(boolean enabled) { }
    @Override public void setServer(String server) { }
    @Override public void setLoggedIn(boolean loggedIn) { }
    @Override public void setUserName(String userName) { }
    @Override public void setDefaultAutoLogoutIndex(int index) { }
    @Override public void setAccounts(String[] storeKeys) { }
    @Override public void setActiveBackFlags(String[] flags) { }

    @Override
    public String getSetting(String key) { return null; }

    @Override
    public String getSettingWithDefault(String key, String defaultValue) { return null; }

    @Override public String getLanguage() { return null; }
    @Override public boolean isTradeOpen() { return false; }
    /**
     * Null rather than an empty array, and setTimestamp keeps nothing, so this stays null.
     */
    @Override public long[] getTimestamps() { return null; }
    @Override public void setTimestamp(long timestamp) { }
    @Override public long getLastSync() { return 0; }
    @Override public void setAutoLogin(boolean autoLogin) { }
    @Override public boolean isVerified() { return false; }
    @Override public boolean isSimulated() { return false; }
    @Override public String[] getPermissions() { return null; }
    @Override public String getEnvironmentName() { return null; }
    @Override public boolean isSecure() { return false; }

    /**
     * Null until setSchemeUrl runs. Passing null clears it again, and a later call replaces the
     * earlier URL, so only the latest one is pending.
     */
    private String schemeUrl;

    @Override public String getUid() { return null; }
    @Override public String getBrokerCode(int index) { return null; }
    @Override public int getSessionType() { return 0; }
    @Override public boolean isSpecialBroker() { return false; }
    @Override public boolean isTradeEnabled() { return false; }
    @Override public boolean isPluginEnabled() { return false; }
    @Override public void init(Activity activity) { }
    @Override public void setSchemeUrl(String url) { schemeUrl = url; }
    @Override public String getPendingSchemeUrl() { return schemeUrl; }
    /**
     * An empty string, not null, so callers can compare it without a null check.
     */
    @Override public String getCallAccount() { return ""; }
    @Override public boolean isGuideEnabled() { return false; }
    @Override public boolean hasFloatingBar() { return false; }
}
