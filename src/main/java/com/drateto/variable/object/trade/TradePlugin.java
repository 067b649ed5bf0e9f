/*
 * Contract a trade module fulfils for the host app: lifecycle hooks (onCreate, onResume, onPause,
 * onSaveState), text and counts it reports, cache and state resets, and login queries.
 * AbstractTradePlugin supplies defaults for all but eight of its members.
 */
package com.drateto.variable.object.trade;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.drateto.variable.object.STKItem;

public interface TradePlugin {
    boolean isPluginReady();
    void onResume(Activity activity);
    Bundle buildBundle(Bundle bundle);
    void onCreate(Context context);
    String getLocalizedText(Context context, String key);
    boolean isItemSupported(STKItem stkItem);
    String getPathFromUri(Uri uri);
    int getDetailInfoCount(int level);
    void resolveOrderType(int currentUserId, String caller);
    int getPageCount();

    void onPause(Activity activity);
    void onSaveState(Bundle bundle);
    String[] getItemsForType(int type);
    int getDefaultTabIndex();
    boolean supportsDelete();
    String getTitle();
    String getSubtitle();
    String getBrokerName();
    String getAccountLabel();
    void refresh();
    void clearCache();
    void reset();
    String getStatusText();
    String getHint();
    String getFooter();
    int getMaxItems();
    String getIconName();
    boolean isEditable();
    String getHelpUrl();
    String getDescription();
    /** The password the user logged in with. */
    String getPassword();
    int getColorTheme();

    // Members the quote side calls (MainActivity, AppHelper, LoginController, the logout listeners)
    /** Event 1: the user logged out. */
    void notifyEvent(int event, Object data);
    /**
     * reinitialize and the queries below it default to no action, false, 0 or null in
     * AbstractTradePlugin, so a subclass that never overrides them reports no logged-in account.
     */
    void reinitialize(Activity activity);
    boolean isSubAccountMode();
    String getAccountCode();
    /** Above 0 while an account is logged in. */
    int getLoginState();
    String getLoginAccount();
    String getTradeAddress();
}
