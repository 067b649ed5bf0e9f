/*
 * Gives most TradePlugin members a neutral default, so a subclass overrides only what it needs:
 * false, 0, null, no action, and an empty array from getItemsForType. Eight interface methods stay
 * abstract and each subclass must write them: buildBundle, onCreate, getLocalizedText,
 * onSaveState, refresh, clearCache, reset and getHelpUrl.
 */
package com.drateto.variable.object.trade;

import android.app.Activity;
import android.net.Uri;

import com.drateto.variable.object.STKItem;

/**
 * Base TradePlugin with default implementations for most methods.
 * Subclass and override to customize behavior.
 */
public abstract class AbstractTradePlugin implements TradePlugin {

    @Override public boolean isPluginReady() { return false; }
    @Override public int getPageCount() { return 0; }
    @Override public int getDefaultTabIndex() { return 0; }
    @Override public boolean supportsDelete() { return false; }
    @Override public String getTitle() { return null; }
    @Override public String getSubtitle() { return null; }
    @Override public String getBrokerName() { return null; }
    @Override public String getAccountLabel() { return null; }
    @Override public String getStatusText() { return null; }
    @Override public String getHint() { return null; }
    @Override public String getFooter() { return null; }
    @Override public int getMaxItems() { return 0; }
    @Override public String getIconName() { return null; }
    @Override public boolean isEditable() { return false; }
    @Override public String getDescription() { return null; }
    @Override public String getPassword() { return null; }
    /**
     * This is the only non-zero numeric default here, so callers get 7 unless a subclass overrides
     * it.
     */
    @Override public int getColorTheme() { return 7; }
    @Override public boolean isItemSupported(STKItem item) { return false; }
    @Override public int getDetailInfoCount(int level) { return 0; }
    /**
     * A fresh empty array rather than null, so callers can iterate the result without a null
     * check.
     */
    @Override public String[] getItemsForType(int type) { return new String[0]; }

    @Override public void onResume(Activity activity) { }
    @Override public void onPause(Activity activity) { }
    @Override public String getPathFromUri(Uri uri) { return null; }
    @Override public void resolveOrderType(int currentUserId, String caller) { }

    /**
     * These two hooks are not part of TradePlugin, so they can be reached only through this class
     * or its subclasses.
     */
    public String resolveText(String key) { return null; }
    public String resolveAlternate(String key) { return null; }

    @Override public void notifyEvent(int event, Object data) { }
    @Override public void reinitialize(Activity activity) { }
    @Override public boolean isSubAccountMode() { return false; }
    @Override public String getAccountCode() { return null; }
    /**
     * A value of 0 reads as no logged-in account, since the interface counts a login as above 0.
     */
    @Override public int getLoginState() { return 0; }
    @Override public String getLoginAccount() { return null; }
    @Override public String getTradeAddress() { return null; }
}
