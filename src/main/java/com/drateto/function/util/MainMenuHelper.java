/*
 * Static helpers for the main screen: startup work (push registration, recording package info,
 * opening the login flow, checking for a launcher shortcut), a dispatcher that turns menu and
 * bottom-bar event codes into navigation, and a check on adding items to custom lists. Most
 * dispatch branches build a request Bundle with FunctionType "EventManager", a FunctionEvent name
 * and an optional "Config" sub-bundle, then pass it to FragmentPageView.restoreState. The order
 * events may first set up TradeRegistry.settings from a stored broker code and start the trade
 * host. Failing that, they hand a result code to the current fragment or show an order dialog,
 * which is kept in the static orderDialog field. startLogin calls registerGcm unless the build's
 * unique id is in a fixed list, and checkAddable reports a refusal to the user with a toast.
 */
package com.drateto.function.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.function.BaseFragment;
import com.drateto.function.EventNavigator;
import com.drateto.function.StringIds;
import com.drateto.function.StockDetailDoubleFrame;
import com.drateto.function.StockDetailFrame;
import com.drateto.function.ViewIds;
import com.drateto.function.classical.ClassicalQuotedMainFragment;
import com.drateto.function.kernal.ShortcutQueryHandler;
import com.drateto.loginflow.FlowManager;
import com.drateto.loginflow.SessionState;
import com.drateto.network.NetworkManager;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.EnumSet;
import com.drateto.variable.object.FragmentPageView;
import com.drateto.variable.object.PreferenceKeys;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.SelectionManager;
import com.drateto.variable.object.trade.TradeFeatureFlags;
import com.drateto.variable.object.trade.TradeRegistry;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.SqliteCacheUtility;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.ActionDialog;
import com.drateto.widget.text.DialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Every member is static, so the dialog fields below are shared by all callers and persist between
 * dispatches.
 */
public class MainMenuHelper {
    private static ActionDialog cachedDialog = null;

    /**
     * Package-visible reference to the latest order-selection dialog; each MENU_I10 or
     * BUTTOM_B51/B52 fallback overwrites it before showing, so it holds only the most recent one.
     */
    static ActionDialog orderDialog = null;

    /**
     * Registers the device for GCM push and records the outcome in PushConfig: an existing
     * registration id is reused, otherwise registration is requested with both sender ids.
     * gcmErrorMessage is cleared on success and set to a fixed message for each of the two caught
     * exception types; any other exception propagates to the caller.
     */
    public static void registerGcm(Context context) {
        try {
            // checkDevice throws UnsupportedOperationException on devices without GCM support, and
            // checkManifest throws IllegalStateException when the manifest entries are wrong; each
            // maps to its own catch below.
            com.google.android.gcm.GCMRegistrar.checkDevice(context);
            com.google.android.gcm.GCMRegistrar.checkManifest(context);
            // A null or empty id means the device has no registration yet, so register() is
            // called; that request is asynchronous and this method does not store the id it later
            // produces.
            com.drateto.function.object.PushConfig.registrationId = com.google.android.gcm.GCMRegistrar.getRegistrationId(context);
            if (com.drateto.function.object.PushConfig.registrationId == null
                    || com.drateto.function.object.PushConfig.registrationId.length() < 1) {
                com.google.android.gcm.GCMRegistrar.register(context,
                        com.drateto.function.object.PushConfig.senderId1,
                        com.drateto.function.object.PushConfig.senderId2);
            }
            // Reached only after both checks passed, so any message left from an earlier failed
            // attempt is cleared.
            com.drateto.function.object.PushConfig.gcmErrorMessage = null;
        } catch (UnsupportedOperationException ex) {
            com.drateto.function.object.PushConfig.gcmErrorMessage = "此裝置不支援GCM服務!";
        } catch (IllegalStateException ex) {
            com.drateto.function.object.PushConfig.gcmErrorMessage = "Android_Manifest設定GCM服務有誤!";
        }
    }

    /**
     * Prepares state before login in a fixed order: decide whether push is enabled (registering if
     * so), record the package name and version in AppState, then open the LOGIN_MANAGER event in
     * ViewIds.content_frame through the activity's support fragment manager.
     */
    public static void startLogin(FragmentActivity activity) {
        String uniqueID = activity.getString(StringIds.unique_id);
        // For these six unique ids push is turned off and GCM registration is skipped entirely.
        if (uniqueID.equals("CHT") ||
            uniqueID.equals("FE1") ||
            uniqueID.equals("FEA") ||
            uniqueID.equals("QMA") ||
            uniqueID.equals("FED") ||
            uniqueID.equals("TCC")) {
            SelectionManager.getInstance().setEnabled(false);
        } else {
            SelectionManager.getInstance().setEnabled(true);
            // Any other id starts with push enabled, but a cached offlinePushStatus of exactly
            // "false" turns it off; a missing value (null) or any other text leaves it on.
            String offlinePush = SqliteCacheUtility
                    .getString(activity, "offlinePushStatus");
            if (offlinePush != null && offlinePush.equals("false")) {
                SelectionManager.getInstance().setEnabled(false);
            }
            // Registration happens only if push is still enabled after the cached check.
            if (SelectionManager.getInstance().isEnabled()) {
                registerGcm(activity);
            }
        }
        try {
            // If the lookup of the app's own package fails, the AppState fields are left as they
            // were and login still proceeds.
            PackageManager manager = activity.getPackageManager();
            PackageInfo info = manager.getPackageInfo(activity.getPackageName(), 0);
            AppState.setPackageName(info.packageName);
            AppState.setVersionName(info.versionName);
            AppState.setVersionCode(info.versionCode);
        } catch (PackageManager.NameNotFoundException e2) {
        }

        // Back is false and LoginManagerEvent is "ConnetServer", spelled exactly as written, in
        // the config handed to EventNavigator.
        Bundle loginConfig = new Bundle();
        loginConfig.putBoolean("Back", false);
        loginConfig.putString("LoginManagerEvent", "ConnetServer");
        EventNavigator.show(activity, activity.getSupportFragmentManager(),
                EnumSet.EventType.LOGIN_MANAGER, loginConfig, ViewIds.content_frame);
    }

    /**
     * Works only while the cache has no IsShortCutExists entry. It starts a query of the
     * launcher's favorites for a row whose title equals app_name, tagged with token 8743, and
     * leaves the result to ShortcutQueryHandler. Nothing is written to the cache in this method.
     */
    public static void checkShortcut(Context context) {
        if (SqliteCacheUtility.getString(context, "IsShortCutExists") == null) {
            // Look up the launcher's favorites table for an existing shortcut named after the app
            String AUTHORITY2 = findProviderAuthority(context,
                    "com.android.launcher.permission.READ_SETTINGS");
            // When no provider matched, AUTHORITY2 is null and string concatenation puts the
            // literal text null into the URI.
            final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY2 + "/favorites?notify=true");
            ShortcutQueryHandler asyncQuery = new ShortcutQueryHandler(context.getContentResolver(),
                    context);
            // A null projection requests all columns, the app name is bound as a selection
            // argument rather than concatenated, and the sort order is an empty string.
            asyncQuery.startQuery(8743, null, CONTENT_URI
                    , null, "title=?", new String[]{context.getString(StringIds.app_name)},
                    "");

        }
    }

    /**
     * Returns the authority of the first installed content provider guarded by the given
     * read or write permission, or null if none is found.
     */
    private static String findProviderAuthority(Context context, String providerPermission) {
        // A null permission could never equal a provider's permission, so there is nothing to
        // search.
        if (providerPermission == null) return null;
        PackageManager packageManager = context.getPackageManager();
        // GET_PROVIDERS makes the package manager fill PackageInfo.providers, which is null for
        // packages without providers; packages are scanned in the order returned, so when several
        // providers match, the first one found wins.
        List<PackageInfo> packageInfolist = packageManager.getInstalledPackages(PackageManager.GET_PROVIDERS);
        if (packageInfolist != null) {
            ProviderInfo[] infos;
            for (PackageInfo packageInfo : packageInfolist) {
                infos = packageInfo.providers;
                if (infos != null) {
                    for (ProviderInfo info : infos) {
                        if (info == null) continue;
                        // For each provider the read permission is tested before the write
                        // permission, and either match returns at once.
                        if (providerPermission.equals(info.readPermission))
                            return info.authority;
                        if (providerPermission.equals(info.writePermission))
                            return info.authority;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Routes one event code. TradeRegistry.fragmentProvider gets the first chance, then
     * fragmentPageView.processRequest. Only when both return false is the code matched against the
     * chain below, where the first equal branch wins and an unmatched code does nothing.
     * fragmentPageView and event must be non-null, since they are used unconditionally. name is
     * read here only by MENU_STOCKDOG and passed to the first handler and to
     * BUTTOM_CHANNEL_SMARTORDER's forward.
     */
    public static void dispatchMenuEvent(Activity activity, String event, String name,
                                         FragmentPageView fragmentPageView, Bundle config) {
        // A caller-supplied config is attached as Config before any branch runs, so branches that
        // never touch Config still forward the caller's values.
        Bundle requestBounde = new Bundle();
        // A null config is replaced by a fresh Bundle that is not attached, so a branch that
        // writes into config must put Config again itself.
        if (config == null) {
            config = new Bundle();
        } else {
            requestBounde.putBundle("Config", config);
        }

        // Both handlers receive the never-null config; a true result from either ends dispatch
        // before any event code is tested here.
        if (TradeRegistry.fragmentProvider.handleAction(activity, event, name, fragmentPageView, config)) {
            return;
        } else if (fragmentPageView.processRequest(event, name, config)) {
            return;
        } else if ((event.equals("MENU_I1")) || (event.equals("BUTTOM_I1"))) {
            requestBounde.putString("FunctionType", "EventManager");
            requestBounde.putString("FunctionEvent", "IndexQuoteFrame");
            fragmentPageView.restoreState(requestBounde);
        } else if ((event.equals("MENU_I2")) || (event.equals("BUTTOM_B12"))) {
            requestBounde.putString("FunctionType", "EventManager");
            requestBounde.putString("FunctionEvent", "TypeQuoteFrame");
            fragmentPageView.restoreState(requestBounde);
        } else if (event.equals("MENU_I3")) {
            requestBounde.putString("FunctionType", "EventManager");
            requestBounde.putString("FunctionEvent", "FinanceListManager");
            if (config == null) {
                config = new Bundle();
            }
            // Custom=true is written into config and Config is put again, so a config created for
            // a null argument also reaches the request.
            config.putBoolean("Custom", true);
            requestBounde.putBundle("Config", config);
            fragmentPageView.restoreState(requestBounde);
        } else if (event.equals("MENU_I4")) {
            requestBounde.putString("FunctionType", "EventManager");
            requestBounde.putString("FunctionEvent", "FutureFrame");
            fragmentPageView.restoreState(requestBounde);
        } else if (event.equals("MENU_I5")) {
            requestBounde.putString("FunctionType", "EventManager");
            requestBounde.putString("FunctionEvent", "OptionFrameList");
            fragmentPageView.restoreState(requestBounde);
        } else if (event.equals("MENU_I6")) {
            requestBounde.putString("FunctionType", "EventManager");
            requestBounde.putString("FunctionEvent", "InternationalFrame");
            // config is the caller's own Bundle when one was given, so the Internation flag
            // written here is also visible to the caller afterwards.
            config.putBoolean("Internation", true);
            requestBounde.putBundle("Config", config);
            fragmentPageView.restoreState(requestBounde);
        } else if (event.equals("MENU_I7")) {
            requestBounde.putString("FunctionType", "EventManager");
            requestBounde.putString("FunctionEvent", "NewsFrame");
            fragmentPageView.restoreState(requestBounde);
        } else if (event.equals("MENU_I8")) {
        } else if (event.equals("MENU_I9")) {
            requestBounde.putString("FunctionType", "EventManager");
            requestBounde.putString("FunctionEvent", "AfterMarketInfoFrame");
            fragmentPageView.restoreState(requestBounde);
        } else if (event.equals("MENU_I10")) {
            // The order flow first reads a stored broker pair. It is read only when productType is
            // 100003: OFTEN_SECURITY from encrypted preferences, split on commas, with the first
            // part used as a broker code. For any other product type codeParts stays null and
            // control goes straight to the fragment and dialog checks.
            String[] codeParts = null;
            if (AppState.productType == 100003) {
                EncryptedPreferences tradePairPreferences = new EncryptedPreferences(activity);
                tradePairPreferences.openDefault();
                // An empty stored value splits to a one-element array holding "", so codeParts[0]
                // exists and has length 0.
                codeParts = tradePairPreferences.getString(PreferenceKeys.OFTEN_SECURITY,
                        "").split(",");
            }
            // When logged in, the first part is kept only if it equals an entry of the
            // comma-separated SECURITIES_Code_HAMI list, and is nulled otherwise. For example, a
            // list "A,B" with a stored "C,x" gives null. When not logged in, no filtering happens.
            if (SessionState.isLoggedIn() && codeParts != null) {
                String[] hamiBrokers = ConfigLoader.loadConfigProperties(activity).getProperty(
                        "SECURITIES_Code_HAMI").split(",");
                boolean isHamiBroker = false;
                for (int i = 0; i < hamiBrokers.length; i++) {
                    if (hamiBrokers[i].equals(codeParts[0])) {
                        isHamiBroker = true;
                        break;
                    }
                }

                if (!isHamiBroker) {
                    codeParts[0] = null;
                }
            }
            // brokerId is null when nothing was read or the code was filtered out; it can also be
            // "" from an empty stored value, which the length test below rejects.
            String brokerId = (codeParts == null || codeParts[0] == null) ? null
                    : codeParts[0];

            // One-time trade setup runs only when settings are not yet ready and a non-empty
            // brokerId exists. It initialises settings, reloads app properties for that broker,
            // sets enabled, account number and user name, and sets the FlowManager account to "G:"
            // plus the code. For example, brokerId B gives "G:B".
            if (AppState.productType == 100003 && !TradeRegistry.settings.isReady() &&
                    brokerId != null && brokerId.length() > 0) {
                NetworkManager.getInstance().tpRemoved = false;
                TradeRegistry.settings.init(activity);
                // Clearing before the load means the broker's properties are loaded into an
                // emptied set.
                ConfigLoader.clearAppProperties();
                ConfigLoader.loadAppProperties(activity, codeParts[0]);
                TradeRegistry.settings.setEnabled(true);
                TradeRegistry.settings.setAccountNo(brokerId);
                TradeRegistry.settings.setUserName(AppState.getSn());
                FlowManager.getInstance().getSettings().account = "G:" + brokerId;
                String brokerCodes = ConfigLoader.loadConfigProperties(activity)
                        .getProperty("SECURITIES_Code");
                // SECURITIES_Code and SECURITIES_Name are read as parallel comma lists: the index
                // of brokerId in the codes picks the name, and the session id becomes that name
                // followed by the 證券 suffix. For example, codes "A,B" and names "N1,N2" with
                // brokerId B give N2證券. When there is no match, setSessionId is not called.
                String[] brokerList = brokerCodes.split(",");
                String brokerNames2 = ConfigLoader.loadConfigProperties(activity)
                        .getProperty("SECURITIES_Name");
                String[] brokerNameList = brokerNames2.split(",");
                for (int i = 0; i < brokerList.length; i++) {
                    if (brokerList[i].equals(brokerId)) {
                        TradeRegistry.settings.setSessionId(brokerNameList[i] + "證券");
                        break;
                    }
                }
                // onStart is called only after every setting above is in place, and the return
                // skips the fragment and dialog handling below.
                TradeRegistry.hostCallbacks.onStart(activity);
                return;
            } else {
                // These checks run in order and the first match wins. An order-handling
                // BaseFragment, when online, receives (102, 0). A ClassicalQuotedMainFragment with
                // a ready broker manager receives (102, 102). Anything else gets the order
                // selection dialog.
                Fragment currentFragment = fragmentPageView.getCurrentFragment();
                if ((currentFragment instanceof BaseFragment)
                        && ((BaseFragment) currentFragment).handlesOrderRequest() && AppState.isOnline) {
                    currentFragment.onActivityResult(102, 0, null);
                } else if (AppState.isOnline
                        && (fragmentPageView.getCurrentFragment() instanceof ClassicalQuotedMainFragment)
                        && TradeRegistry.settings.isReady()) {
                    Fragment fragment = fragmentPageView.getCurrentFragment();
                    fragment.onActivityResult(102, 102, null);
                } else {
                    // The title comes from message properties with a built-in fallback, and the
                    // item names come from the order handler. The same array goes to
                    // OrderMenuClickListener together with the activity and page view. The dialog
                    // is stored in orderDialog before it is shown.
                    String otherTitleName = ConfigLoader.loadMessageProperties(activity).getProperty(
                            "ORDER_DIALOG_TITLE", "下單選擇");
                    String[] orderOptions = TradeRegistry.orderHandler.getOrderTypeNames(activity);
                    orderDialog = DialogUtils.createMenuDialogFromItems(activity,
                            orderOptions,
                            otherTitleName, true,
                            new OrderMenuClickListener(orderOptions, activity,
                                    fragmentPageView));
                    // The literal key MENU_I10_Title is set as the title description; the
                    // BUTTOM_B51/B52 dialog sets none.
                    orderDialog.setTitleDescription("MENU_I10_Title");
                    orderDialog.show();

                }
            }
        } else if (event.equals("MENU_I12")) {
            requestBounde.putString("FunctionType", "EventManager");
            requestBounde.putString("FunctionEvent", "SystemSettingCustom");
            fragmentPageView.restoreState(requestBounde);
        } else if (event.equals("MENU_I13")) {
            requestBounde.putString("FunctionType", "EventManager");
            requestBounde.putString("FunctionEvent", "SystemInfoFrame");
            fragmentPageView.restoreState(requestBounde);
        } else if (event.equals("MENU_I14")) {

            // Exit confirmation: the title, message and both button labels are looked up in
            // message properties with fallbacks. ExitOnClickListener is attached to the confirm
            // button and DismissOnClickListener to cancel.
            ActionDialog dialog = DialogUtils.createDialogWithIntFields(activity,
                    android.R.drawable.ic_dialog_alert,
                    ConfigLoader.loadMessageProperties(activity).getProperty("MSG_NOTIFICATION",
                            "訊息通知"),
                    ConfigLoader.loadMessageProperties(activity).getProperty("EXIT_APPLICATION",
                            "請確定是否離開程式?"),
                    ConfigLoader.loadMessageProperties(activity).getProperty("CONFIRM", "確定"),
                    new ExitOnClickListener(),
                    ConfigLoader.loadMessageProperties(activity).getProperty("CANCEL", "取消"),
                    new DismissOnClickListener());
            dialog.show();
        } else if (event.equals("MENU_I15")) {
            requestBounde.putString("FunctionType", "EventManager");
            requestBounde.putString("FunctionEvent", "DecisionFrame");
            fragmentPageView.restoreState(requestBounde);
        } else if (event.equals("MENU_I16")) {
            requestBounde.putString("FunctionType", "EventManager");
            requestBounde.putString("FunctionEvent", "FundationInfoFrame");
            fragmentPageView.restoreState(requestBounde);
        } else if (event.equals("MENU_I18")) {
            requestBounde.putString("FunctionType", "EventManager");
            requestBounde.putString("FunctionEvent", "StockOption");
            fragmentPageView.restoreState(requestBounde);
        } else if (event.equals("MENU_I19") || event.equals("BUTTOM_B6")) {
            requestBounde.putString("FunctionType", "EventManager");
            requestBounde.putString("FunctionEvent", "AlertConditionSetting");
            fragmentPageView.restoreState(requestBounde);
        } else if (event.equals("BUTTOM_B11")) {
            requestBounde.putString("FunctionType", "EventManager");
            requestBounde.putString("FunctionEvent", "Accounts");
            fragmentPageView.restoreState(requestBounde);
        } else if (event.equals("MENU_I22")) {
            requestBounde.putString("FunctionType", "EventManager");
            requestBounde.putString("FunctionEvent", "FinanceInvestment");
            fragmentPageView.restoreState(requestBounde);
        } else if (event.equals("MENU_I25")) {
            requestBounde.putString("FunctionType", "EventManager");
            requestBounde.putString("FunctionEvent", "SmartChooseStock");
            fragmentPageView.restoreState(requestBounde);
        } else if (event.equals("MENU_I28")) {
            requestBounde.putString("FunctionType", "EventManager");
            requestBounde.putString("FunctionEvent", "SecretiesManage");
            fragmentPageView.restoreState(requestBounde);
        } else if (event.equals("MENU_I29")) {
            requestBounde.putString("FunctionType", "EventManager");
            requestBounde.putString("FunctionEvent", "SubscriptionPrefecture");
            fragmentPageView.restoreState(requestBounde);
        } else if (event.equals("MENU_I30")) {
            requestBounde.putString("FunctionType", "EventManager");
            requestBounde.putString("FunctionEvent", "PersonalMessageList");
            fragmentPageView.restoreState(requestBounde);
        } else if (event.equals("MENU_I32")) {

        } else if (event.equals("MENU_I33")) {

        } else if (event.equals("MENU_I35")) {
        } else if (event.equals("MENU_I36")) {
            requestBounde.putString("FunctionType", "EventManager");
            requestBounde.putString("FunctionEvent", "VideoPlatform");
            fragmentPageView.restoreState(requestBounde);
        } else if (event.equals("MENU_I40")) {
            requestBounde.putString("FunctionType", "EventManager");
            requestBounde.putString("FunctionEvent", "OfficialAccount");
            fragmentPageView.restoreState(requestBounde);
        } else if (event.equals("MENU_I201")) {
            // The overseas menu opens only when getBrokerCode(3) is non-null. Otherwise a toast
            // shows OSF_FUNCTION_DISABLE formatted with OVERSEAS_FUTURES, or with "" when that key
            // is absent. MENU_I204 and BUTTOM_B201 use the same gate and message.
            if (TradeRegistry.settings.getBrokerCode(3) != null) {
                requestBounde.putString("FunctionType", "EventManager");
                requestBounde.putString("FunctionEvent", "OverSeaMenu");
                fragmentPageView.restoreState(requestBounde);

            } else {
                ToastUtility.showToast(
                        activity,
                        String.format(
                                ConfigLoader.loadMessageProperties(activity).getProperty(
                                        "OSF_FUNCTION_DISABLE"),
                                ConfigLoader.loadMessageProperties(activity).getProperty(
                                        "OVERSEAS_FUTURES", "")));
            }
        } else if (event.equals("MENU_I204")) {
            // Same gate and toast as MENU_I201, but success opens OverSeaOptionMenu.
            if (TradeRegistry.settings
                    .getBrokerCode(3) != null) {
                requestBounde.putString("FunctionType", "EventManager");
                requestBounde.putString("FunctionEvent", "OverSeaOptionMenu");
                fragmentPageView.restoreState(requestBounde);

            } else {
                ToastUtility.showToast(
                        activity,
                        String.format(
                                ConfigLoader.loadMessageProperties(activity).getProperty(
                                        "OSF_FUNCTION_DISABLE"),
                                ConfigLoader.loadMessageProperties(activity).getProperty(
                                        "OVERSEAS_FUTURES", "")));
            }
        } else if (event.equals("MENU_I205")) {
            requestBounde.putString("FunctionType", "EventManager");
            requestBounde.putString("FunctionEvent", "TypeQuoteFrameStageThree");
            fragmentPageView.restoreState(requestBounde);
        } else if (event.equals("C_MENU_1")) {

            // Opens StockDetail with FunctionName set to the first item's name and a fixed
            // two-item ItemSet: 000001.SH with market type 07, then 399001.SZ with market type 08,
            // both of type ZZ. The isCMENU1 flag is set to true.
            requestBounde.putString("FunctionType", "EventManager");
            requestBounde.putString("FunctionEvent", "StockDetail");
            config.putString("FunctionName", "上证指数");
            {
                // The items are written into config, so a caller-supplied Bundle also holds them
                // after the call.
                ArrayList<STKItem> stkItems = new ArrayList<STKItem>();
                STKItem item = new STKItem();
                item.code = "000001.SH";
                item.name = "上证指数";
                item.marketType = "07";
                item.type = "ZZ";
                stkItems.add(item);
                STKItem item2 = new STKItem();
                item2.code = "399001.SZ";
                item2.name = "深证成指";
                item2.marketType = "08";
                item2.type = "ZZ";
                stkItems.add(item2);
                config.putParcelableArrayList("ItemSet", stkItems);
            }
            config.putBoolean("isCMENU1", true);
            requestBounde.putBundle("Config", config);
            fragmentPageView.restoreState(requestBounde);

        } else if (event.equals("C_MENU_3")) {
            // C_MENU_3, C_MENU_2, C_MENU_4 and C_MENU_5 reuse existing frames with a TypeKey or
            // NewsKey, and TitleName is looked up in message properties under the event code
            // itself. With no default, a missing key puts null into TitleName.
            requestBounde.putString("FunctionType", "EventManager");
            requestBounde.putString("FunctionEvent", "TypeQuoteFrame");
            config.putString("TypeKey", "ChinaHot");
            config.putString("TitleName",
                    ConfigLoader.loadMessageProperties(activity).getProperty("C_MENU_3"));
            requestBounde.putBundle("Config", config);
            fragmentPageView.restoreState(requestBounde);
        } else if (event.equals("C_MENU_2")) {

            // Same NewsFrame as MENU_I7, but with NewsKey and TitleName added to config, while
            // MENU_I7 forwards only the caller's config.
            requestBounde.putString("FunctionType", "EventManager");
            requestBounde.putString("FunctionEvent", "NewsFrame");
            config.putString("TitleName",
                    ConfigLoader.loadMessageProperties(activity).getProperty("C_MENU_2"));
            config.putString("NewsKey", "CHARATERISTIC");
            requestBounde.putBundle("Config", config);
            fragmentPageView.restoreState(requestBounde);

        } else if (event.equals("C_MENU_4")) {

            // Differs from C_MENU_2 only in NewsKey MESSAGE and the title key.
            requestBounde.putString("FunctionType", "EventManager");
            requestBounde.putString("FunctionEvent", "NewsFrame");
            config.putString("TitleName",
                    ConfigLoader.loadMessageProperties(activity).getProperty("C_MENU_4"));
            config.putString("NewsKey", "MESSAGE");
            requestBounde.putBundle("Config", config);
            fragmentPageView.restoreState(requestBounde);
        } else if (event.equals("C_MENU_5")) {
            // Same TypeQuoteFrame as C_MENU_3, with TypeKey CNMarket and its own title key.
            requestBounde.putString("FunctionType", "EventManager");
            requestBounde.putString("FunctionEvent", "TypeQuoteFrame");
            config.putString("TypeKey", "CNMarket");
            config.putString("TitleName",
                    ConfigLoader.loadMessageProperties(activity).getProperty("C_MENU_5"));
            requestBounde.putBundle("Config", config);
            fragmentPageView.restoreState(requestBounde);
        } else if (event.equals("MENU_I203")) {
            // A null usType or the value "0" means the market is off: a simple dialog with
            // US_MARKET_DISABLE, or its fallback text, is shown instead of navigating. MENU_I202
            // and MENU_I206 apply the same test to hkType and cnType.
            if (AppState.usType == null || AppState.usType.equals("0")) {
                ActionDialog dialog = DialogUtils.createSimpleDialog(activity,
                        ConfigLoader.loadMessageProperties(activity).getProperty(
                                "US_MARKET_DISABLE", "很抱歉，美股報價暫不開放。"));
                dialog.show();
            } else {
                requestBounde.putString("FunctionType", "EventManager");
                requestBounde.putString("FunctionEvent", "TypeQuoteUS");
                fragmentPageView.restoreState(requestBounde);
            }
        } else if (event.equals("MENU_I202")) {
            if (AppState.hkType == null || AppState.hkType.equals("0")) {
                ActionDialog dialog = DialogUtils.createSimpleDialog(activity,
                        ConfigLoader.loadMessageProperties(activity).getProperty(
                                "HK_MARKET_DISABLE", "很抱歉，港股報價暫不開放。"));
                dialog.show();
            } else {
                requestBounde.putString("FunctionType", "EventManager");
                requestBounde.putString("FunctionEvent", "TypeQuoteHK");

                fragmentPageView.restoreState(requestBounde);
            }

        } else if (event.equals("MENU_VOTE")) {
            requestBounde.putString("FunctionType", "EventManager");
            requestBounde.putString("FunctionEvent", "ElecVote");
            fragmentPageView.restoreState(requestBounde);

        } else if (event.equals("WEB_AUCTION")) {
            requestBounde.putString("FunctionType", "EventManager");
            requestBounde.putString("FunctionEvent", "WebAuction");
            fragmentPageView.restoreState(requestBounde);
        } else if (event.equals("MENU_I206")) {
            if (AppState.cnType == null || AppState.cnType.equals("0")) {// 首先先判斷字串為0
                ActionDialog dialog = DialogUtils.createSimpleDialog(activity,
                        ConfigLoader.loadMessageProperties(activity).getProperty(
                                "CN_MARKET_DISABLE", "很抱歉，陸股報價暫不開放。"));
                dialog.show();
            } else {
                requestBounde.putString("FunctionType", "EventManager");
                requestBounde.putString("FunctionEvent", "TypeQuoteCN");
                fragmentPageView.restoreState(requestBounde);
            }
        } else if (event.equals("MENU_I37")) {
            requestBounde.putString("FunctionType", "EventManager");
            requestBounde.putString("FunctionEvent", "ShowMode");
            fragmentPageView.restoreState(requestBounde);
        } else if (event.equals("MENU_I38")) {
            requestBounde.putString("FunctionType", "EventManager");
            // A fresh Bundle with MarketType STK4425 and FunctionName ETF is put as Config,
            // replacing any caller config, so caller values do not reach FinanceListManager for
            // this event.
            Bundle bundle = new Bundle();
            bundle.putString("MarketType", "STK4425");
            bundle.putString("FunctionName", "ETF");
            requestBounde.putString("FunctionEvent", "FinanceListManager");
            requestBounde.putBundle("Config", bundle);
            fragmentPageView.restoreState(requestBounde);
        } else if (event.equals("MENU_I39")) {
            requestBounde.putString("FunctionType", "EventManager");
            requestBounde.putString("FunctionEvent", "CooperationAreaMenu");
            fragmentPageView.restoreState(requestBounde);
        } else if (event.equals("MENU_I40")) {
            requestBounde.putString("FunctionType", "EventManager");
            requestBounde.putString("FunctionEvent", "Gubahome");
            fragmentPageView.restoreState(requestBounde);
        } else if (event.equals("MENU_I41")) {
            requestBounde.putString("FunctionType", "EventManager");
            requestBounde.putString("FunctionEvent", "NewSystemSetting");
            fragmentPageView.restoreState(requestBounde);
        } else if (event.equals("MENU_I42")) {
            requestBounde.putString("FunctionType", "EventManager");
            requestBounde.putString("FunctionEvent", "Promotion_area");
            fragmentPageView.restoreState(requestBounde);
        } else if (event.equals("MENU_I87")) {
            requestBounde.putString("FunctionType", "EventManager");
            requestBounde.putString("FunctionEvent", "SmartHomePage");
            fragmentPageView.restoreState(requestBounde);
        } else if (event.equals("MENU_I206")) {
            requestBounde.putString("FunctionType", "EventManager");
            requestBounde.putString("FunctionEvent", "TypeQuoteCN");
            fragmentPageView.restoreState(requestBounde);
        }else if(event.equals("MENU_STOCKDOG")){
            // The caller's name becomes Title, and Code is fixed to STOCK_DOG.
            requestBounde.putString("FunctionType", "EventManager");
            requestBounde.putString("FunctionEvent", "StockDog");
            config.putString("Title",name);
            config.putString("Code","STOCK_DOG");
            requestBounde.putBundle("Config",config);
            fragmentPageView.restoreState(requestBounde);
        } else if (event.equalsIgnoreCase("BUTTOM_B201")) {
            if (TradeRegistry.settings
                    .getBrokerCode(3) != null) {
                requestBounde.putString("FunctionType", "EventManager");
                requestBounde.putString("FunctionEvent", "OverSeaMenu");
                fragmentPageView.restoreState(requestBounde);
            } else {
                ToastUtility.showToast(
                        activity,
                        String.format(
                                ConfigLoader.loadMessageProperties(activity).getProperty(
                                        "OSF_FUNCTION_DISABLE"),
                                ConfigLoader.loadMessageProperties(activity).getProperty(
                                        "OVERSEAS_FUTURES", "")));
            }

        } else if (event.equals("BUTTOM_B1")) {
            requestBounde.putString("FunctionType", "EventManager");
            requestBounde.putString("FunctionEvent", "Menu");
            fragmentPageView.restoreState(requestBounde);
        } else if (event.equals("BUTTOM_B2")) {
            // In showMode 3 with more than one back-stack entry, the stack is popped at once back
            // through the entry named Menu. Flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE, so
            // the Menu entry itself is removed as well.
            if (AppState.showMode == 3) {
                if (((AppCompatActivity) activity).getSupportFragmentManager().getBackStackEntryCount() > 1) {
                    ((AppCompatActivity) activity).getSupportFragmentManager()
                            .popBackStackImmediate("Menu", 1);
                }
            }
            // configTmp replaces any caller Config. Back=false is added only in showMode 3, while
            // Custom=true is always set.
            Bundle configTmp = new Bundle();
            if (AppState.showMode == 3) {
                configTmp.putBoolean("Back", false);
            }
            requestBounde.putString("FunctionType", "EventManager");
            requestBounde.putString("FunctionEvent", "FinanceListManager");
            configTmp.putBoolean("Custom", true);
            requestBounde.putBundle("Config", configTmp);
            fragmentPageView.restoreState(requestBounde);
        } else if (event.equals("BUTTOM_B3")) {
            // Same showMode 3 pop through the Menu entry as BUTTOM_B2, done before the request is
            // built.
            if (AppState.showMode == 3) {
                Bundle configTmp = new Bundle();
                if (((AppCompatActivity) activity).getSupportFragmentManager().getBackStackEntryCount() > 1) {
                    ((AppCompatActivity) activity).getSupportFragmentManager()
                            .popBackStackImmediate("Menu", 1);
                }
                configTmp.putBoolean("Back", false);
                requestBounde.putBundle("Config", configTmp);
            }
            requestBounde.putString("FunctionType", "EventManager");
            requestBounde.putString("FunctionEvent", "InternationalFrame");
            Bundle configTmp = new Bundle();
            configTmp.putBoolean("Internation", true);
            requestBounde.putBundle("Config", configTmp);
            fragmentPageView.restoreState(requestBounde);
        } else if (event.equals("BUTTOM_B4")) {
            // Adding to a custom list goes ahead only when checkAddable accepts the current
            // fragment, and a refusal is already reported by checkAddable's toast.
            Fragment fragment = fragmentPageView.getCurrentFragment();
            if (checkAddable(activity, fragment)) {
                // A fragment whose runtime simple class name is exactly Menu gets AddCustomDialog
                // at width factor 0.55 with AddCustomListCallback. Any other fragment, including
                // one whose class has a different simple name, goes to the else branch.
                if (fragment.getClass().getSimpleName().equals("Menu")) {
                    AddCustomDialog.showWithWidth(activity, new AddCustomListCallback(fragmentPageView), 0.55F);
                } else {
                    // Fragments that report handlesAddCustomRequest receive (101, 101) and handle the add
                    // themselves.
                    if (fragment instanceof BaseFragment && ((BaseFragment) fragment).handlesAddCustomRequest()) {
                        fragment.onActivityResult(101, 101, null);
                    } else {
                        AddCustomDialog.show(activity, new AddCustomListCallbackAlt(fragmentPageView));
                    }

                }
            }

        } else if (event.equals("BUTTOM_CHANNEL_SMARTORDER")) {
            // Forwarded to fragmentProvider.handleAction again with the same arguments, and the
            // boolean it returns is not used here.
            TradeRegistry.fragmentProvider.handleAction(activity, event, name, fragmentPageView,config);
        } else if (event.equals("BUTTOM_B51") || event.equals("BUTTOM_B52")) {
            // Same broker read, logged-in filtering and one-time trade setup as MENU_I10,
            // including the early return after hostCallbacks.onStart.
            String[] codeParts = null;
            if (AppState.productType == 100003) {
                EncryptedPreferences tradePairPreferences = new EncryptedPreferences(activity);
                tradePairPreferences.openDefault();
                codeParts = tradePairPreferences.getString(PreferenceKeys.OFTEN_SECURITY,
                        "").split(",");
            }
            if (SessionState.isLoggedIn() && codeParts != null) {
                String[] hamiBrokers = ConfigLoader.loadConfigProperties(activity).getProperty(
                        "SECURITIES_Code_HAMI").split(",");
                boolean isHamiBroker = false;
                for (int i = 0; i < hamiBrokers.length; i++) {
                    if (hamiBrokers[i].equals(codeParts[0])) {
                        isHamiBroker = true;
                        break;
                    }
                }

                if (!isHamiBroker) {
                    codeParts[0] = null;
                }
            }
            String brokerId = (codeParts == null || codeParts[0] == null) ? null
                    : codeParts[0];

            if (AppState.productType == 100003 && !TradeRegistry.settings.isReady() &&
                    brokerId != null && brokerId.length() > 0) {
                NetworkManager.getInstance().tpRemoved = false;
                TradeRegistry.settings.init(activity);
                ConfigLoader.clearAppProperties();
                ConfigLoader.loadAppProperties(activity, codeParts[0]);
                TradeRegistry.settings.setEnabled(true);
                TradeRegistry.settings.setAccountNo(brokerId);
                TradeRegistry.settings.setUserName(AppState.getSn());
                FlowManager.getInstance().getSettings().account = "G:" + brokerId;
                String brokerCodes = ConfigLoader.loadConfigProperties(activity)
                        .getProperty("SECURITIES_Code");
                String[] brokerList = brokerCodes.split(",");
                String brokerNames2 = ConfigLoader.loadConfigProperties(activity)
                        .getProperty("SECURITIES_Name");
                String[] brokerNameList = brokerNames2.split(",");
                for (int i = 0; i < brokerList.length; i++) {
                    if (brokerList[i].equals(brokerId)) {
                        TradeRegistry.settings.setSessionId(brokerNameList[i] + "證券");
                        break;
                    }
                }
                TradeRegistry.hostCallbacks.onStart(activity);
                return;
            } else {
                // The checks run in order as in MENU_I10, with one addition. When online with
                // ready settings, a StockDetailFrame or StockDetailDoubleFrame also receives (102,
                // 0). The fallback dialog uses OrderMenuClickListener2, which is also given
                // requestBounde, and sets no title description.
                Fragment currentFragment = fragmentPageView.getCurrentFragment();
                if ((currentFragment instanceof BaseFragment)
                        && ((BaseFragment) currentFragment).handlesOrderRequest() && AppState.isOnline) {
                    currentFragment.onActivityResult(102, 0, null);
                } else if (AppState.isOnline
                        && ((fragmentPageView.getCurrentFragment() instanceof StockDetailFrame) || fragmentPageView.getCurrentFragment() instanceof StockDetailDoubleFrame)
                        && TradeRegistry.settings.isReady()) {
                    currentFragment.onActivityResult(102, 0, null);
                } else if (AppState.isOnline
                        && (fragmentPageView.getCurrentFragment() instanceof ClassicalQuotedMainFragment)
                        && TradeRegistry.settings.isReady()) {
                    Fragment fragment = fragmentPageView.getCurrentFragment();
                    fragment.onActivityResult(102, 102, null);
                } else {
                    String otherTitleName = ConfigLoader.loadMessageProperties(activity).getProperty(
                            "ORDER_DIALOG_TITLE", "下單選擇");
                    String[] orderOptions = TradeRegistry.orderHandler.getOrderTypeNames(activity);
                    orderDialog = DialogUtils.createMenuDialogFromItems(activity,
                            orderOptions,
                            otherTitleName, true,
                            new OrderMenuClickListener2(orderOptions,
                                    activity, fragmentPageView, requestBounde));
                    orderDialog.show();
                }

            }
        }
    }

    /**
     * Returns whether object may be added to a custom list, and shows a toast with the
     * ERROR_OSF_NOT_ADDABLE setting, or its fallback, whenever the answer is false. Any object
     * that is neither a Fragment nor an STKItem, including null, is addable. So is a Fragment that
     * does not implement TradeFeatureFlags.
     */
    public static boolean checkAddable(Context context, Object object) {
        boolean result = true;
        if (object instanceof Fragment) {
            // A list fragment is checked only when it is overseas and either the cloud list is on or its
            // group id is a single letter. Such fragments pass only if the OSF group has been added to
            // the securities group.
            if (object instanceof TradeFeatureFlags) {
                boolean overseas = ((TradeFeatureFlags) object).isOverseas();
                boolean cloudList = ((TradeFeatureFlags) object).isCloudListEnabled();
                boolean letterGroup = ((TradeFeatureFlags) object).isSingleLetterGroup();
                // For example, an overseas fragment with the cloud list off but a single-letter
                // group still needs isOsfAddedToSecGroup, while a fragment that is not overseas
                // passes at once.
                result = overseas && (cloudList || letterGroup)
                        ? CustomListManager.isOsfAddedToSecGroup(context)
                        : true;
            }
        } else if (object instanceof STKItem) {
            // An STKItem needs the OSF group check when its marketType is "10". With no
            // marketType, it needs the check when its code ends in IF or IO. For example, code XIF
            // with null marketType is checked, and marketType 10 is checked whatever the code.
            boolean isEmpty = false;
            if (((STKItem) object).marketType != null) {
                isEmpty = ((STKItem) object).marketType.equals("10");
            } else {
                isEmpty = ((STKItem) object).code.endsWith("IF") || ((STKItem) object).code.endsWith("IO");
            }
            if (isEmpty) {
                result = CustomListManager.isOsfAddedToSecGroup(context);
            }
        }

        if (!result) {
            ToastUtility.showToast(
                    context,
                    TradeRegistry.settings.getSettingWithDefault("ERROR_OSF_NOT_ADDABLE", "雲端/劵商自選群組"));
        }

        return result;
    }

}
