/*
 * Builds trade fragments for event types and handles menu-key actions for the trade area.
 * `createFragment` maps each event type to a fragment class. For most order events the class is
 * chosen by whether an account list from `UserGroup` is present and by the value of
 * `AppState.maxRetryCount`. `handleAction` handles menu keys by filling a parameter bundle with a
 * function type, an event name and an optional nested Config bundle, then passing it to the page
 * view's `restoreState`; other keys open dialogs or set up a broker login. The static menu dialog
 * is shared with `OrderTypeClickListener`, which cancels it after each tap.
 */
package com.drateto.trade.menu;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.drateto.loginflow.FlowManager;
import com.drateto.loginflow.SessionState;
import com.drateto.network.NetworkManager;
import com.drateto.securities.object.Properties;
import com.drateto.securities.object.UserGroup;
import com.drateto.securities.utility.AppLinkDialogs;
import com.drateto.trade.account.AccountEditor;
import com.drateto.trade.account.AccountListFragment;
import com.drateto.trade.account.AccountLoginFragment;
import com.drateto.trade.account.AccountManagerFragment;
import com.drateto.trade.account.AccountSequenceFragment;
import com.drateto.trade.account.AccountTabFragment;
import com.drateto.trade.account.AccountsDetail;
import com.drateto.trade.account.AccountsTabFragment;
import com.drateto.trade.account.AccountsV2Fragment;
import com.drateto.trade.account.AddWatchTradeAccountFragment;
import com.drateto.trade.account.CaAccountDetailFragment;
import com.drateto.trade.account.SecuritiesManageFragment;
import com.drateto.trade.order.NewOrderFrame;
import com.drateto.trade.order.GoOrderFragment;
import com.drateto.trade.order.OrderFragment;
import com.drateto.trade.order.GoOrderFragment2;
import com.drateto.trade.order.TradeOrderFragment;
import com.drateto.trade.order.StockOrderFragment;
import com.drateto.trade.order.OrderFragment2;
import com.drateto.trade.order.TradeOrderFragment2;
import com.drateto.trade.order.EoOrderFragment;
import com.drateto.trade.order.FutureOrderFragment;
import com.drateto.trade.order.FutureOrderFragment2;
import com.drateto.trade.order.FutureOrderFragment3;
import com.drateto.trade.order.OptionOrderFragment;
import com.drateto.trade.order.OptionOrderFragment2;
import com.drateto.trade.order.FuturesOrderFragment;
import com.drateto.trade.order.FuturesOrderFragment2;
import com.drateto.trade.order.FuturesOrderFragment3;
import com.drateto.trade.order.FuturesOrderFragment4;
import com.drateto.trade.order.OptionOrderFragment3;
import com.drateto.trade.order.OptionOrderFragment4;
import com.drateto.trade.order.OptionOrderFragment5;
import com.drateto.trade.order.OptionOrderFragment6;
import com.drateto.trade.order.FuturesOptionsStopOrder;
import com.drateto.trade.order.StopOrderFragment;
import com.drateto.trade.order.FoStopOrderPage;
import com.drateto.trade.order.FuturesOptionsTouchFragment;
import com.drateto.trade.order.FuturesTouchOrder;
import com.drateto.trade.order.OrderFragment3;
import com.drateto.trade.setup.TradeUtility;
import com.drateto.trade.view.StockWebFragment;
import com.drateto.trade.view.WebAuctionFragment;
import com.drateto.trade.view.WebPageFragment;
import com.drateto.trade.secarea.BranchListFragment;
import com.drateto.trade.secarea.SecAreaFragment;
import com.drateto.trade.vote.VoteMainFragment2;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.EnumSet;
import com.drateto.variable.object.FragmentPageView;
import com.drateto.variable.object.PreferenceKeys;
import com.drateto.variable.object.trade.DefaultTradeFragmentProvider;
import com.drateto.variable.object.trade.TradeRegistry;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.widget.ActionDialog;
import com.drateto.widget.text.DialogUtils;

/**
 * Provides fragments and menu handling for the trade area by overriding the two hooks of
 * `DefaultTradeFragmentProvider`.
 */
public class TradeMenuHandler extends DefaultTradeFragmentProvider {
    /**
     * Holds the most recently shown order menu so that its click listener can close it. Each
     * MENU_I10 tap while online replaces it.
     */
    static ActionDialog dialog;

    /**
     * Each call creates a new fragment instance. The result is null for event types not listed
     * here, and for order events whose `maxRetryCount` value has no matching branch.
     */
    @Override
    public Fragment createFragment(Activity activity, EnumSet.EventType event) {
        Fragment fragment = null;
        switch (event) {
            case ACCOUNTS:
                // The two flags choose among three fragments. When checked and hidden are both
                // true it is `AccountTabFragment`; when checked is true and hidden is false it is
                // `AccountsV2Fragment`; when checked is false, hidden is ignored and it is
                // `AccountsTabFragment`.
                fragment = Properties.getInstance().checked ? Properties.getInstance().hidden ? new AccountTabFragment() : new AccountsV2Fragment() : new AccountsTabFragment();
                break;
            case ACCOUNTS_DETAIL:
                fragment = new AccountsDetail();
                break;
            case ACCOUNT_EDITOR:
                fragment = new AccountEditor();
                break;
            case BRANCH_MAP_LIST:
                fragment = new BranchListFragment();
                break;
            case WEB_GOOGLE_MAP:
                fragment = new SecAreaFragment();
                break;
            case ACCOUNT_SEQUENCE:
                fragment = new AccountSequenceFragment();
                break;
            case SHOW_HTML_PAGE:
                fragment = new AccountLoginFragment();
                break;
            case FO_ORDER_FUTURE:
                // A non-null NFOLIST always selects `NewOrderFrame`, whatever `maxRetryCount` is.
                // Otherwise values 1 to 4 each pick one futures fragment, and any other value
                // leaves the fragment null.
                if (UserGroup.getInstance().getAccountsObject().getNFOLIST() != null) {
                    fragment = new NewOrderFrame();
                } else if (AppState.maxRetryCount == 1) {
                    fragment = new FuturesOrderFragment();
                } else if (AppState.maxRetryCount == 2) {
                    fragment = new FuturesOrderFragment2();
                } else if (AppState.maxRetryCount == 3) {
                    fragment = new FuturesOrderFragment3();
                } else if (AppState.maxRetryCount == 4) {
                    fragment = new FuturesOrderFragment4();
                }
                break;
            case FO_ORDER_OPTION:
                // Uses the same NFOLIST test as the futures case, with option fragments for values
                // 1 to 4.
                if (UserGroup.getInstance().getAccountsObject().getNFOLIST() != null) {
                    fragment = new NewOrderFrame();
                } else if (AppState.maxRetryCount == 1) {
                    fragment = new OptionOrderFragment3();
                } else if (AppState.maxRetryCount == 2) {
                    fragment = new OptionOrderFragment4();
                } else if (AppState.maxRetryCount == 3) {
                    fragment = new OptionOrderFragment5();
                } else if (AppState.maxRetryCount == 4) {
                    fragment = new OptionOrderFragment6();
                }
                break;
            case EO_ORDER_FUTURE:
                // Only values 2, 3 and 4 are mapped here, so a value of 1 with no NELIST returns
                // null.
                if (UserGroup.getInstance().getAccountsObject().getNELIST() != null) {
                    fragment = new NewOrderFrame();
                } else if (AppState.maxRetryCount == 2) {
                    fragment = new FutureOrderFragment();
                } else if (AppState.maxRetryCount == 3) {
                    fragment = new FutureOrderFragment2();
                } else if (AppState.maxRetryCount == 4) {
                    fragment = new FutureOrderFragment3();
                }
                break;
            case EO_ORDER_OPTION:
                // There is no account-list check in this case. Only the values 2 and 4 produce a
                // fragment.
                if (AppState.maxRetryCount == 2) {
                    fragment = new OptionOrderFragment();
                } else if (AppState.maxRetryCount == 4) {
                    fragment = new OptionOrderFragment2();
                }
                break;
            case FO_ORDER_STOP:
                // Value 3 has no stop-order fragment and returns null.
                if (AppState.maxRetryCount == 1) {
                    fragment = new FuturesOptionsStopOrder();
                } else if (AppState.maxRetryCount == 2) {
                    fragment = new StopOrderFragment();
                } else if (AppState.maxRetryCount == 4) {
                    fragment = new FoStopOrderPage();
                }
                break;
            case FO_ORDER_TOUCH:
                // This choice depends only on `isLocked`, so the touch order always yields a
                // fragment.
                if (AppState.isLocked) {
                    fragment = new FuturesTouchOrder();
                } else {
                    fragment = new FuturesOptionsTouchFragment();
                }
                break;
            case GO_ORDER:
                // Uses the same pattern as the other order cases, keyed on NGLIST, with values 1
                // to 4.
                if (UserGroup.getInstance().getAccountsObject().getNGLIST() != null) {
                    fragment = new NewOrderFrame();
                } else if (AppState.maxRetryCount == 1) {
                    fragment = new OrderFragment3();
                } else if (AppState.maxRetryCount == 2) {
                    fragment = new GoOrderFragment();
                } else if (AppState.maxRetryCount == 3) {
                    fragment = new OrderFragment();
                } else if (AppState.maxRetryCount == 4) {
                    fragment = new GoOrderFragment2();
                }
                break;
            case EO_ORDER:
                fragment = new EoOrderFragment();
                break;
            case SO_ORDER:
                // Keyed on NLIST, this case follows the same pattern for stock orders.
                if (UserGroup.getInstance().getAccountsObject().getNLIST() != null) {
                    fragment = new NewOrderFrame();
                } else if (AppState.maxRetryCount == 1) {
                    fragment = new TradeOrderFragment();
                } else if (AppState.maxRetryCount == 2) {
                    fragment = new StockOrderFragment();
                } else if (AppState.maxRetryCount == 3) {
                    fragment = new OrderFragment2();
                } else if (AppState.maxRetryCount == 4) {
                    fragment = new TradeOrderFragment2();
                }
                break;
            case ADD_WATCH_TRADE_ACCOUNT:
                fragment = new AddWatchTradeAccountFragment();
                break;
            case WATCH_TRADE_ACCOUNT:
                fragment = new AccountListFragment();
                break;
            case SHOW_TRADE_WEBURL:
                fragment = new WebPageFragment();
                break;
            case DRATETO_CHANNEL:
                fragment = new StockWebFragment();
                break;
            case ACCOUNT_MANAGER:
                fragment = new AccountManagerFragment();
                break;
            case FINGER_TOUCH_ACCOUNT:
                fragment = new FingerTouchAccountFragment();
                break;
            case PERSONAL_INFO:
                fragment = new CaAccountDetailFragment();
                break;
            case ELEC_VOTE:
                fragment = new VoteMainFragment2();
                break;
            case SECURITIES_MANAGE:
                fragment = new SecuritiesManageFragment();
                break;
            case WEB_AUCTION:
                fragment = new WebAuctionFragment();
                break;
        }
        // Callers receive null for any event or count left unmapped above.
        return fragment;
    }

    /**
     * Returns true for the keys it recognises; otherwise false is left for other handlers.
     * Branches that switch pages build a bundle with FunctionType EventManager and a FunctionEvent
     * name, then call `injector.restoreState`.
     */
    @Override
    public boolean handleAction(Activity activity, String key, String title, FragmentPageView injector, Bundle configs) {
        boolean isHandled = false;
        // A new bundle is made for each call, so nothing leaks from one menu action into the next
        // except through the Config bundle passed in.
        Bundle params = new Bundle();

        // A caller's configs bundle is nested as Config right away. A null one is replaced with an
        // empty bundle that is not nested here, which lets the channel branches below still write
        // into `configs` and attach it themselves.
        if (configs == null) {
            configs = new Bundle();
        } else {
            params.putBundle("Config", configs);
        }

        // Offline, `TradeUtility` shows its own order dialog. Online, a menu built from
        // `buildOrderMenu` is shown, and its listener receives the same label array so that
        // positions line up.
        if (key.equals("MENU_I10")) {
            if (!AppState.isOnline) {
                TradeUtility.showOrderDialog(activity);
            } else {
                String dialogTitle = ConfigLoader.loadMessageProperties(activity).getProperty("ORDER_DIALOG_TITLE", "下單選擇");
                String[] eventMsg = TradeUtility.buildOrderMenu(activity);
                // The dialog is stored in the static field before `show()`, because the listener
                // cancels it through that field.
                dialog = DialogUtils.createMenuDialogFromItems(activity, eventMsg, dialogTitle, true, new OrderTypeClickListener(this, eventMsg, activity, params, injector));
                dialog.show();
            }
            isHandled = true;
        } else if (key.equals("MENU_I26")) {
            // When trading is open, the personal-info page gets a new Config bundle holding only
            // the current user, which replaces any caller configs nested earlier. Otherwise the
            // account manager page is opened.
            if (TradeRegistry.settings.isTradeOpen()) {
                params.putString("FunctionType", "EventManager");
                params.putString("FunctionEvent", "PersonalInfo");
                Bundle data = new Bundle();
                data.putSerializable("user", UserGroup.getInstance().getCurrentUserInfo());
                params.putBundle("Config", data);
                injector.restoreState(params);
            } else {
                params.putString("FunctionType", "EventManager");
                params.putString("FunctionEvent", "AccountManager");
                injector.restoreState(params);
            }
            isHandled = true;
        } else if (key.startsWith("MENU_CHANNEL")) {
            params.putString("FunctionType", "EventManager");
            params.putString("FunctionEvent", "DratetoChannel");

            // The channel code is added only when the config properties define this exact key. The
            // menu title is always passed as the name.
            java.util.Properties prop = ConfigLoader.loadConfigProperties(activity);
            if (prop.containsKey(key)) {
                configs.putString("code", prop.getProperty(key, ""));
            }

            configs.putString("name", title);
            params.putBundle("Config", configs);
            injector.restoreState(params);
            isHandled = true;
        } else if (key.startsWith("MENU_CALLAPP")) {
            // Lookup order example: for key MENU_CALLAPP_X, a property MENU_CALLAPP_X is used if
            // present. Otherwise MENU_CALLAPP_X_URI is used, and if neither exists the url stays
            // empty and a fixed error dialog is shown.
            java.util.Properties prop = ConfigLoader.loadConfigProperties(activity);
            String url = "";
            if (prop.containsKey(key)) {
                url = prop.getProperty(key);
            } else if (prop.containsKey(key + "_URI")) {
                url = prop.getProperty(key + "_URI");
            }
            if (!TextUtils.isEmpty(url)) {
                AppLinkDialogs.showSwitchDialog(activity, title, url, false);
            } else {
                DialogUtils.createSimpleDialog(activity, "未定義應用程式id,無法開啟應用程式!").show();
            }
            isHandled = true;
        } else if (key.startsWith("MENU_OPEN_WEBVIEW")) {
            // Uses the same two-step url lookup as MENU_CALLAPP. The value from
            // `SessionState.isDomesticCarrier` is passed to the charge notice along with the url.
            java.util.Properties prop = ConfigLoader.loadConfigProperties(activity);
            String url = "";
            boolean isPerpaid = false;
            if (prop.containsKey(key)) {
                url = prop.getProperty(key);
            } else if (prop.containsKey(key + "_URI")) {
                url = prop.getProperty(key + "_URI");
            }
            isPerpaid = SessionState.isDomesticCarrier();
            if (!TextUtils.isEmpty(url)) {
                AppLinkDialogs.showChargeNotice(activity, url, isPerpaid);
            } else {
                DialogUtils.createSimpleDialog(activity, "未定義網址，無法開啟網頁!").show();
            }
            isHandled = true;
        } else if (key.equals("MENU_I10")) {
            if (!AppState.isOnline) {
                TradeUtility.showOrderDialog(activity);
            } else {
                String dialogTitle = ConfigLoader.loadMessageProperties(activity).getProperty("ORDER_DIALOG_TITLE", "下單選擇");
                String[] eventMsg = TradeUtility.buildOrderMenu(activity);
                dialog = DialogUtils.createMenuDialogFromItems(activity, eventMsg, dialogTitle, true, new MenuItemClickListener(this, eventMsg, activity, params, injector));
                dialog.setTitleDescription("MENU_I10_Title");
                dialog.show();
            }
            isHandled = true;
        } else if (key.equals("MENU_I11")) {
            // When trade settings are ready, the accounts page opens directly. Otherwise only
            // product type 100003 tries to log in with the preferred broker; other types show the
            // A_UNAVAILBLE setting text.
            if (TradeRegistry.settings.isReady()) {
                params.putString("FunctionType", "EventManager");
                params.putString("FunctionEvent", "Accounts");
                injector.restoreState(params);
            } else {
                if (AppState.productType == 100003) {
                    // The first comma-separated entry is the preferred broker code. An unset
                    // preference splits to a single empty string, so the empty-string check below
                    // sends that case to the setup prompt.
                    String[] oftenSecuritys = TradeUtility.openDatabase(activity).getString(PreferenceKeys.OFTEN_SECURITY, "").split(",");

                    // For a logged-in session, the preferred code is kept only if it appears in
                    // SECURITIES_Code_HAMI. Setting it to null routes the flow to the setup
                    // prompt.
                    if (SessionState.isLoggedIn()) {
                        // the preferred broker is only kept if it is in the supported code list
                        boolean hasChecked = false;
                        String securityCodes = ConfigLoader.loadConfigProperties(activity).getProperty("SECURITIES_Code_HAMI");
                        String[] arrSC = securityCodes.split(",");
                        for (int i = 0; i < arrSC.length; i++) {
                            if (arrSC[i].equals(oftenSecuritys[0])) {
                                hasChecked = true;
                                break;
                            }
                        }
                        if (!hasChecked) {
                            oftenSecuritys[0] = null;
                        }
                    }

                    // From here on the broker code drives everything. Settings are initialised,
                    // app properties are cleared and reloaded for that broker, and then login
                    // state, broker code, user name and the "G:"-prefixed login target are set.
                    if (oftenSecuritys[0] != null && oftenSecuritys[0].length() > 0) {
                        NetworkManager.getInstance().tpRemoved = false;
                        TradeRegistry.settings.init(activity);
                        ConfigLoader.clearAppProperties();
                        ConfigLoader.loadAppProperties(activity, oftenSecuritys[0]);

                        TradeRegistry.settings.setLoggedIn(true);
                        TradeRegistry.settings.setBrokerCode(oftenSecuritys[0]);
                        TradeRegistry.settings.setUserName(AppState.getSn());
                        FlowManager.getInstance().getSettings().loginTarget = "G:" + oftenSecuritys[0];

                        // SECURITIES_Code and SECURITIES_Name are parallel lists matched by index.
                        // For example, codes "A,B" and names "X,Y" with broker B give index 1, so
                        // the session id is Y followed by 證券. If the code is not found, no session
                        // id is set.
                        String securityCodes = ConfigLoader.loadConfigProperties(activity).getProperty("SECURITIES_Code");
                        String[] arrSC = securityCodes.split(",");
                        String securityNames = ConfigLoader.loadConfigProperties(activity).getProperty("SECURITIES_Name");
                        String[] arrSN = securityNames.split(",");
                        for (int i = 0; i < arrSC.length; i++) {
                            if (arrSC[i].equals(oftenSecuritys[0])) {
                                TradeRegistry.settings.setSessionId(arrSN[i] + "證券");
                                break;
                            }
                        }
                        // Start is signalled last, after the settings carry the broker, user and
                        // session id.
                        TradeRegistry.hostCallbacks.onStart(activity);
                    } else {
                        // Confirming passes the bundle and page view to the securities-manage
                        // listener so that the broker can be set; cancelling does nothing further.
                        new AlertDialog.Builder(activity)
                                .setTitle("提示訊息")
                                .setMessage("您尚未設定常用券商，您現在要進行設定嗎?")
                                .setPositiveButton("確定", new SecuritiesManageDialogListener(this, params, injector))
                                .setNegativeButton("取消", new EmptyDialogListener(this))
                                .show();
                    }
                } else {
                    DialogUtils.createSimpleDialog(activity, TradeRegistry.settings.getSetting("A_UNAVAILBLE")).show();
                }
            }
            isHandled = true;
        } else if (key.equals("BUTTOM_CHANNEL_SMARTORDER")) {
            // Opens the same channel page as the MENU_CHANNEL keys, with a fixed name. Its code is
            // taken from the MENU_CHANNEL_SMARTORDER property rather than from this key.
            params.putString("FunctionType", "EventManager");
            params.putString("FunctionEvent", "DratetoChannel");

            java.util.Properties prop = ConfigLoader.loadConfigProperties(activity);
            if (prop.containsKey("MENU_CHANNEL_SMARTORDER")) {
                configs.putString("code", prop.getProperty("MENU_CHANNEL_SMARTORDER", ""));
            }

            configs.putString("name", "雲端智慧");
            params.putBundle("Config", configs);
            injector.restoreState(params);
        }
        // This is true only if one of the branches above set it.
        return isHandled;
    }

}
