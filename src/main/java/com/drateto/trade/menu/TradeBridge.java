/*
 * Implements the trade plugin contract mostly by forwarding each call to shared singletons:
 * ACCInfo, UserGroup and TPParameters for account and parameter data, AccountLoginAdapter for
 * login and listeners, FingerprintHelper for fingerprint state. resolveText and resolveAlternate
 * look up the current accounts menu by item code or by name, and getLocalizedText chains them to
 * find the stock-purchase menu command. buildBundle and onSaveState form a pair: the first packs
 * the singletons and fingerprint flags into a Bundle, the second reads them back under the same
 * keys and installs them as the current instances, so the keys must stay in step.
 */
package com.drateto.trade.menu;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.drateto.loginflow.FlowManager;
import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.AccountMenuHelper;
import com.drateto.securities.object.AccountsObject;
import com.drateto.securities.object.Properties;
import com.drateto.securities.object.SpinnerLayoutBuilder;
import com.drateto.securities.object.UserDetailInfo;
import com.drateto.securities.object.UserGroup;
import com.drateto.securities.utility.RawDataHelper;
import com.drateto.securities.utility.TPParameters;
import com.drateto.trade.account.AccountsTabFragment;
import com.drateto.trade.account.AccountLoginAdapter;
import com.drateto.trade.account.OnLoginFailedListener;
import com.drateto.trade.account.OnLoginReadyListener;
import com.drateto.trade.setup.FingerprintHelper;
import com.drateto.trade.setup.TradeUtility;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.trade.AbstractTradePlugin;
import com.drateto.variable.utility.ConfigLoader;

import java.util.List;

public class TradeBridge extends AbstractTradePlugin {
    /**
     * Maps a menu item code to its command code. The result is null when there is no accounts
     * object yet, when the key is null or empty, or when no item has that code.
     */
    @Override public String resolveText(String key) {
        AccountsObject accounts = UserGroup.getInstance().getAccountsObject();
        if (accounts != null) {
            AccountMenuHelper.MenuItem item = !TextUtils.isEmpty(key)? accounts.getAccountMenuHelper().findItemByCode(key) : null;
            return item != null? item.itemCommandCode : null;
        }
        return null;
    }

    @Override public String resolveAlternate(String key) {
        AccountsObject accounts = UserGroup.getInstance().getAccountsObject();
        if (accounts != null) {
            // Unlike resolveText, the name is passed on without an emptiness check, so the result
            // for a null or empty name is whatever findItemByName gives.
            AccountMenuHelper.MenuItem item = accounts.getAccountMenuHelper().findItemByName(key);
            return item != null? item.itemCommandCode : null;
        }
        return null;
    }

    /**
     * Ready only when the Trade3099 parameter is positive; zero or a negative value means not
     * ready.
     */
    @Override public boolean isPluginReady() { return TPParameters.getInstance().getTrade3099() > 0; }
    @Override public int getPageCount() { return TPParameters.getInstance().getFunc9902(); }
    @Override public int getDefaultTabIndex() { return TPParameters.getInstance().getFunc9903(); }
    @Override public boolean supportsDelete() { return UserGroup.getInstance().getCurrentUserInfo().supportsDelete(); }
    @Override public String getTitle() { return ACCInfo.getInstance().getKeyInBid(); }
    @Override public String getSubtitle() { return ACCInfo.getInstance().getKeyInAc(); }
    @Override public String getBrokerName() { return ACCInfo.getInstance().getSecuritiesName(); }
    @Override public String getAccountLabel() { return ACCInfo.getInstance().getUserGroupNameFor(UserGroup.getInstance().getCurrentUserInfo()); }
    @Override public void refresh() { AccountLoginAdapter.getInstance().clearUserData(); }
    /**
     * Starts an AccountLoginAdapter login for the given user id, passing caller through unchanged.
     */
    @Override public void resolveOrderType(int currentUserId, String caller) { AccountLoginAdapter.getInstance().login(currentUserId, caller); }
    @Override public String getPathFromUri(Uri uri) { return SpinnerLayoutBuilder.handleDeepLink(uri); }
    @Override public void onResume(Activity activity) { AccountLoginAdapter.getInstance().setActivity(activity); }
    /**
     * Detaches the login-ready listener by passing null; the cast fixes the argument's static type
     * for the call.
     */
    @Override public void clearCache() { AccountLoginAdapter.getInstance().setLoginReadyListener((OnLoginReadyListener) null); }
    /**
     * Detaches the login-failed listener the same way.
     */
    @Override public void reset() { AccountLoginAdapter.getInstance().setLoginFailedListener((OnLoginFailedListener) null); }
    @Override public String getStatusText() { return UserGroup.getInstance().getCurrentUserInfo().HKT; }
    @Override public String getHint() { return UserGroup.getInstance().getCurrentUserInfo().UST; }
    @Override public String getFooter() { return UserGroup.getInstance().getCurrentUserInfo().SST; }
    /**
     * Counts detail infos across all types, unlike getDetailInfoCount, which counts one level.
     */
    @Override public int getMaxItems() { return UserGroup.getInstance().getAllDetailInfos().size(); }
    @Override public String getIconName() { return UserGroup.getInstance().getCurrentUserInfo().getIconName(); }
    @Override public boolean isItemSupported(STKItem item) { return TradeUtility.isOrderableItem(item); }
    @Override public int getDetailInfoCount(int level) { return UserGroup.getInstance().getDetailInfos(level).size(); }
    @Override public boolean isEditable() { return TPParameters.getInstance().isOpenTrade(); }

    @Override
    public void onCreate(Context context) {
        // Clears saved accounts-tab state for this context when the plugin is created.
        AccountsTabFragment.clearTabState(context);
    }

    @Override
    public String[] getItemsForType(int t) {
        return UserGroup.getInstance().getAccountKeys(t);
    }

    @Override
    public String getLocalizedText(Context context, String key) {
        // The argument key is not used. The result is null whenever the level-0 detail list is null
        // or empty.
        List<UserDetailInfo> infos = UserGroup.getInstance().getDetailInfos(0);
        String value;
        if (infos != null && !infos.isEmpty()) {
            // First choice is the item whose code is the STOCK_PURCHASE_CODE property. If that
            // property is missing, resolveText gets null and returns null, so the name fallbacks
            // below run; TextUtils.isEmpty treats an empty command code the same as no match.
            value = resolveText(ConfigLoader.loadConfigProperties(context).getProperty("STOCK_PURCHASE_CODE"));
            if (TextUtils.isEmpty(value)) {
                String property = ConfigLoader.loadConfigProperties(context).getProperty("STOCK_PURCHASE_NAME");
                // A configured STOCK_PURCHASE_NAME is the only name tried; the built-in names are
                // used only when that property is missing or empty. Example: with neither property
                // set, resolveAlternate runs on the first built-in name, then on the second if
                // that gives null or empty.
                if (!TextUtils.isEmpty(property)) {
                    value = resolveAlternate(property);
                } else {
                    value = resolveAlternate("股票申購");
                    if (TextUtils.isEmpty(value)) {
                        value = resolveAlternate("承銷申購");
                    }
                }
            }
        } else {
            value = null;
        }
        return value;
    }

    @Override
    public Bundle buildBundle(Bundle b) {
        // Each singleton goes in under its class's simple name, except Properties under
        // "SecProperties" and FlowManager under "FlowManager"; onSaveState reads the same keys.
        b.putParcelable(ACCInfo.class.getSimpleName(), ACCInfo.getInstance());
        b.putParcelable(UserGroup.class.getSimpleName(), UserGroup.getInstance());
        b.putParcelable(TPParameters.class.getSimpleName(), TPParameters.getInstance());
        b.putParcelable(RawDataHelper.class.getSimpleName(), RawDataHelper.getInstance());
        b.putParcelable("SecProperties", Properties.getInstance());
        b.putParcelable("FlowManager", FlowManager.getInstance());

        // Booleans are stored as bytes, 1 for true and 0 for false; onSaveState turns any non-zero
        // byte back into true.
        b.putByte("FingerPrintIsSupport", FingerprintHelper.available ? (byte) 1 : (byte) 0);
        b.putInt("FingerPrintType", FingerprintHelper.getSpassStatus());
        b.putByte("FingerPrintIsSamsung", FingerprintHelper.isSpassInitialized() ? (byte) 1 : (byte) 0);
        b.putByte("isNativeFingerOK", !FingerprintHelper.ready ? (byte) 0 : (byte) 1);
        return b;
    }

    @Override
    public void onSaveState(Bundle b) {
        // Replaces each singleton with the instance read from the bundle, so later getInstance
        // calls anywhere, including in AccountInfoBridge, see the restored state; the keys must
        // match those buildBundle writes.
        Properties.setInstance(b.getParcelable("SecProperties"));
        ACCInfo.setInstance(b.getParcelable(ACCInfo.class.getSimpleName()));
        UserGroup.setInstance(b.getParcelable(UserGroup.class.getSimpleName()));
        TPParameters.setInstance(b.getParcelable(TPParameters.class.getSimpleName()));

        // the saved RawDataHelper is read but not restored
        b.getParcelable(RawDataHelper.class.getSimpleName());
        FlowManager.setInstance(b.getParcelable("FlowManager"));

        // Restores the fingerprint flags written by buildBundle, decoding each byte with != 0.
        FingerprintHelper.available = b.getByte("FingerPrintIsSupport") != 0;
        FingerprintHelper.setSpassStatus(b.getInt("FingerPrintType"));
        FingerprintHelper.setSpassInitialized(b.getByte("FingerPrintIsSamsung") != 0);
        FingerprintHelper.ready = b.getByte("isNativeFingerOK") != 0;
    }

    @Override public String getHelpUrl() { return TPParameters.getInstance().getUserGroupInfo(); }
    @Override public String getDescription() { return ACCInfo.getInstance().getInputUserId(); }
    @Override public String getPassword() { return ACCInfo.getInstance().getUserPassword(); }
    /**
     * Returns exactly what getPassword returns, the stored user password.
     */
    @Override public String getAccountCode() { return getPassword(); }
    @Override public int getColorTheme() { return ACCInfo.getInstance().getSecuritiesAccountLength(); }

    @Override
    public void onPause(Activity activity) {
        // runOnUiThread runs the task at once when called on the UI thread and otherwise queues
        // it, so ActiveMessageManager.init always runs on the UI thread.
        activity.runOnUiThread(new ActivityLaunchTask(this, activity));
    }
}
