/*
 * Adapts the DefaultTradeSettings contract onto the shared account state held by the ACCInfo
 * singleton, with one method each reading UserGroup and TPParameters. Every method looks up the
 * current singleton on each call and forwards to one getter, setter or public field. The class
 * keeps no state of its own and acts on whichever ACCInfo instance is installed at that moment,
 * including one restored by TradeBridge.onSaveState. Several setters and getters here touch the
 * same ACCInfo value, so a write through one method is read back through another.
 */
package com.drateto.trade.menu;

import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.UserGroup;
import com.drateto.variable.object.trade.DefaultTradeSettings;

public class AccountInfoBridge extends DefaultTradeSettings {
    /** Ready once a broker login has a logged-in user (the accounts menu opens its page then). */
    @Override public boolean isReady() { return ACCInfo.getInstance().isLoggedIn(); }
    @Override public String getSetting(String key) { return ACCInfo.getInstance().getMessage(key); }
    @Override public String getSettingWithDefault(String key, String defaultValue) { return ACCInfo.getInstance().getMessageValue(key, defaultValue); }
    @Override public boolean isConnected() { return ACCInfo.getInstance().isTendyInfo(); }
    @Override public String getBrokerCode() { return ACCInfo.getInstance().getTpProdId(); }
    /** The broker, when the logged-in users hold accounts of the given type (UserInfo.getDetailsByType: 3 overseas futures). */
    @Override public String getBrokerCode(int index) {
        // Returns the same TpProdId value as getBrokerCode() whatever the index; the index only
        // decides between that value and null. Example: with no details of type 3 loaded,
        // getBrokerCode(3) gives null even while getBrokerCode() gives the broker id.
        return UserGroup.getInstance().getDetailInfos(index).isEmpty() ? null : ACCInfo.getInstance().getTpProdId();
    }
    @Override public void setAccounts(String[] flags) { ACCInfo.getInstance().setTradeFlagsFromArray(flags); }
    /**
     * Reads the public isUSE_W9907_SYNC field directly, so the result is whatever was last
     * assigned to it on the current instance.
     */
    @Override public boolean hasToken() { return ACCInfo.getInstance().isUSE_W9907_SYNC; }
    @Override public boolean isOffline() { return ACCInfo.getInstance().isShowCustomList; }
    @Override public String getInputUserId() { return ACCInfo.getInstance().getInputUserId(); }
    @Override public String getUserName() { return ACCInfo.getInstance().getApSource(); }
    @Override public void setUserId(String accountId) { ACCInfo.getInstance().setUrlcallappCode(accountId); }
    @Override public void setAccountNo(String accountNo) { ACCInfo.getInstance().setUrlcallappParam(accountNo); }

    @Override public String getSessionId() { return ACCInfo.getInstance().getSecuritySingleFlag(); }
    @Override public int getLoginType() { return ACCInfo.getInstance().getLoginType(); }
    @Override public void setToken(String token) { ACCInfo.getInstance().setTpUniqueId(token); }
    /**
     * Assigns the public isInSystem field directly; no method in this class reads it back.
     */
    @Override public void setEnabled(boolean enabled) { ACCInfo.getInstance().isInSystem = enabled; }
    @Override public boolean isDebug() { return ACCInfo.getInstance().isOrderVoice(); }
    /**
     * Reads UrlOrderType, the value setServer writes.
     */
    @Override public String getAppVersion() { return ACCInfo.getInstance().getUrlOrderType(); }
    @Override public String[] getFavoriteCodes() { return ACCInfo.getInstance().getUrlOrderData(); }
    @Override public String getLanguage() { return ACCInfo.getInstance().getApid(); }
    /**
     * Writes UrlOrderType, so a later getAppVersion returns this server string.
     */
    @Override public void setServer(String server) { ACCInfo.getInstance().setUrlOrderType(server); }
    @Override public void setLoggedIn(boolean loggedIn) { ACCInfo.getInstance().setMultiSecurities(loggedIn); }
    /**
     * Writes TpProdId, which both getBrokerCode overloads return.
     */
    @Override public void setBrokerCode(String brokerCode) { ACCInfo.getInstance().setTpProdId(brokerCode); }
    @Override public void setUserName(String userName) { ACCInfo.getInstance().setSimpleSn(userName); }
    /**
     * Writes the securities name, which TradeBridge.getBrokerName returns.
     */
    @Override public void setSessionId(String sessionId) { ACCInfo.getInstance().setSecuritiesName(sessionId); }
    @Override public boolean isTradeOpen() { return ACCInfo.getInstance().isAccountsToPersonalInfo; }
    @Override public boolean isSimulated() { return ACCInfo.getInstance().isHasOverseasAccounts(); }
    /**
     * Writes the default auto-logout index, which getDefaultAutoLogoutIndex returns.
     */
    @Override public void setDefaultAutoLogoutIndex(int index) { ACCInfo.getInstance().setDefaultAutoLogoutIndex(index); }

    @Override public int getDefaultAutoLogoutIndex() { return ACCInfo.getInstance().getDefaultAutoLogoutIndex(); }
    @Override public String[] getAutoLogoutItems() { return ACCInfo.getInstance().getAutoLogoutItem(); }
    @Override public long[] getTimestamps() { return ACCInfo.getInstance().getAutoLogoutTime(); }
    /**
     * Stores the time the app went to the background; getLastSync returns this same value.
     */
    @Override public void setTimestamp(long time) { ACCInfo.getInstance().setIntoBgTime(time); }
    @Override public long getLastSync() { return ACCInfo.getInstance().getIntoBgTime(); }
    @Override public void setAutoLogin(boolean autoLogin) { ACCInfo.getInstance().setIntoBg(autoLogin); }
    @Override public boolean isVerified() { return ACCInfo.getInstance().isOpenAutoLogout(); }
    @Override public String[] getPermissions() { return ACCInfo.getInstance().getVoiceOrderTel(); }
    @Override public String getEnvironmentName() { return ACCInfo.getInstance().getServiceSetupTel(); }
    @Override public boolean isSecure() { return ACCInfo.getInstance().isNewActiveMessage(); }
    /** The broker parameters' #TRADE switch, as StockOrderHelper.isTradeEnabled reads it. */
    @Override public boolean isTradeEnabled() { return com.drateto.securities.utility.TPParameters.getInstance().isOpenTrade(); }
}
