/*
 * Turns a function-link Bundle into a page change in a fragment-based activity. openFunction reads
 * FunctionType. LoginManager and LoginWebView build a fresh bundle and open a login page in
 * ViewIds.content_frame. EventManager reads FunctionEvent, merges it into a config bundle and
 * first asks the activity, as a FragmentPageView, for a fragment it already holds for that event;
 * only when none is found does a long chain of exact string matches map the event to an
 * EnumSet.EventType and hand config, the caller's fragment, triggerID and layout_id to
 * EventNavigator.show. A few events act directly: RestartProgram tears down NetworkManager state
 * and restarts login, Menu rebuilds or unwinds the back stack, OverSeaOptionMenu feeds a built
 * link back into the page view, and OfficialAccount shows AppState.sharedComponent. State read or
 * written on the way includes AppState fields, one encrypted preference value and the
 * BehaviorUtility event queue.
 */
package com.drateto.function.util;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.function.EventNavigator;
import com.drateto.function.ViewIds;
import com.drateto.network.NetworkManager;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.EnumSet;
import com.drateto.variable.object.FragmentPageView;
import com.drateto.variable.object.PreferenceKeys;
import com.drateto.variable.utility.ConfigLoader;

import java.util.ArrayList;

/**
 * Holds a single static routing method and no fields, so it keeps no state of its own; everything
 * it reads or changes lives in AppState, the activity and its fragment managers, or singletons
 * such as NetworkManager and BehaviorUtility.
 */
public class FunctionRouter {

    /**
     * parameter must be non-null, since containsKey is called on it first. For EventManager links
     * the activity must implement FragmentPageView, or the cast below throws ClassCastException.
     * layout_id is the container for event pages, while the two login pages always go to
     * ViewIds.content_frame. fragment and triggerID are passed through unchanged. Input that
     * matches no branch returns without any effect and without an error.
     */
    public static void openFunction(FragmentActivity activity, FragmentManager fm, int layout_id,
                                     Bundle parameter, Fragment fragment, int triggerID) {
        // Opens the page described by the function hyperlink parameters
        if (parameter.containsKey("FunctionType")) {
            // containsKey can be true while the stored value is null or not a String; getString
            // then returns null, which the check below turns into a silent no-op.
            String functionType = parameter.getString("FunctionType");
            if (functionType != null) {
                // Logged before any matching, so types this method does not handle still show up
                // in the network log.
                DebugLog.logNetwork("FunctionType:" + functionType);
                // Only LoginManager, LoginWebView and EventManager are handled. String.equals is
                // exact and case-sensitive, so "loginmanager" falls through and nothing happens.
                if (functionType.equals("LoginManager")) {
                    // A new Bundle rather than parameter is passed on, so no other keys of the
                    // incoming link reach the login manager page.
                    Bundle bd = new Bundle();
                    bd.putBoolean("Back", false);
                    // The container is fixed to ViewIds.content_frame here; the layout_id argument
                    // is ignored for both login pages.
                    EventNavigator.show(activity, fm, EnumSet.EventType.LOGIN_MANAGER, bd, fragment, triggerID, ViewIds.content_frame);
                } else if (functionType.equals("LoginWebView")) {
                    // Same Back=false flag as the branch above, plus two strings copied from the
                    // link.
                    Bundle bd = new Bundle();
                    bd.putBoolean("Back", false);
                    // Bundle.getString returns null for a missing key, so a link without ErrorMsg
                    // or WebContent still opens the page, with null stored under those keys.
                    bd.putString("ErrorMsg", parameter.getString("ErrorMsg"));
                    bd.putString("WebContent", parameter.getString("WebContent"));
                    EventNavigator.show(activity, fm, EnumSet.EventType.LOGIN_WEBVIEW, bd, fragment, triggerID, ViewIds.content_frame);
                } else if (functionType.equals("EventManager")) {
                    // The event name selects the page. When FunctionEvent is missing or null the
                    // whole EventManager branch is skipped and the call has no effect.
                    String event = parameter.getString("FunctionEvent");

                    // Every later comparison calls event.equals or compares against event, which
                    // relies on this non-null check.
                    if (event != null) {
                        Bundle config = null;
                        // A link may carry its own nested Config bundle, whose keys reach the
                        // target page; without one, an empty bundle is used so the next step
                        // always has something to write into.
                        if (parameter.containsKey("Config")) {
                            config = parameter.getBundle("Config");
                        } else {
                            config = new Bundle();
                        }
                        // Written after choosing the bundle, so whatever receives config can read
                        // the event name even when the link supplied its own Config. Example:
                        // event "NewsFrame" with no Config gives a bundle holding only
                        // FunctionEvent=NewsFrame.
                        config.putString("FunctionEvent", event);
                        // Cast is unchecked; an activity that does not implement FragmentPageView
                        // fails here with ClassCastException before any navigation.
                        FragmentPageView view = (FragmentPageView) activity;
                        // Asked before any string matching, so a non-null result wins over every
                        // branch below, including RestartProgram and Menu, for any event name the
                        // page view knows.
                        Fragment focusFragment = view.findFragment(event);
                        if (focusFragment != null) {
                            // Behaviour logging with context happens only on this path and in the
                            // RestartProgram branch; the plain string-mapped branches record
                            // nothing here.
                            BehaviorUtility.getInstance().addEventWithContext(activity, event);
                            // The EventType comes from the page view's getEventType, not from the
                            // mapping chain, and the existing fragment instance is shown through
                            // showFragmentDelayed together with the stamped config.
                            EventNavigator.showFragmentDelayed(activity, fm, view.getEventType(event), focusFragment, config, fragment, triggerID, layout_id);
                        } else {
                            // From here the event is matched against fixed names one at a time;
                            // the first equal name acts and no other branch runs. A name that
                            // matches nothing leaves the screen unchanged.
                            if (event.equals("RestartProgram")) {
                                BehaviorUtility.getInstance().addEventWithContext(activity, event);
                                // Teardown order: listeners are cleared first, then the server
                                // list, then all connections are closed, so no listener is
                                // registered while servers and connections are removed.
                                NetworkManager.getInstance().clearNetworkListeners();
                                NetworkManager.getInstance().clearServers();
                                // disconnectAll2 runs only after both clear calls; login is
                                // started last, once network state has been reset.
                                NetworkManager.getInstance().disconnectAll2();
                                // Restart does not use fm, config or layout_id;
                                // MainMenuHelper.startLogin is given only the activity.
                                MainMenuHelper.startLogin(activity);
                            } else if (event.equals("IndexQuoteFrame")) {
                                // Most branches below follow this shape: one event name maps to
                                // one EventType, and config, fragment, triggerID and layout_id are
                                // passed through unchanged.
                                EventNavigator.show(activity, fm, EnumSet.EventType.INDEX_QUOTE, config, fragment, triggerID, layout_id);
                            } else if (event.equals("TypeQuoteFrame")) {
                                EventNavigator.show(activity, fm, EnumSet.EventType.TYPE_QUOTE, config, fragment, triggerID, layout_id);
                            } else if (event.equals("TypeQuoteFrameStageThree")) {
                                EventNavigator.show(activity, fm, EnumSet.EventType.TYPE_QUOTE_STAGE_THREE, config, fragment, triggerID, layout_id);
                            } else if (event.equals("TypeQuoteListFrame")) {
                                EventNavigator.show(activity, fm, EnumSet.EventType.TYPE_QUOTE_LIST, config, fragment, triggerID, layout_id);
                            } else if (event.equals("TypeQuoteListFrameKind")) {
                                EventNavigator.show(activity, fm, EnumSet.EventType.TYPE_QUOTE_LIST_KIND, config, fragment, triggerID, layout_id);
                            } else if (event.equals("FinanceListManager")) {
                                // Version 3 picks the page from a stored preference; any other
                                // financeListVersion opens FINANCE_LIST_MANAGERV2 with no
                                // preference read.
                                if (AppState.financeListVersion == 3) {
                                    // The encrypted preference store is opened on each call before
                                    // the mode is read; nothing here closes it.
                                    EncryptedPreferences encryptedPreferences = new EncryptedPreferences(activity);
                                    encryptedPreferences.openDefault();
                                    ConfigLoader.loadConfig(activity);
                                    // FinanceListMode defaults to 0 when the key is absent, so a
                                    // fresh install takes the default-mode branch. Example: stored
                                    // 1 gives the simple page, stored 2 or -1 gives the big-quote
                                    // page.
                                    int tag = encryptedPreferences.getInt("FinanceListMode", 0);
                                    if (parameter==null){
                                        parameter = new Bundle();
                                    }
                                    // The key is written to parameter, the caller's own bundle, so
                                    // it stays there after this method returns; the show calls
                                    // below receive config.
                                    parameter.putBoolean("Internation",true);
                                    // AppState.isFinanceListDefaultMode is true only for mode 0
                                    // and false for every other value, so pages reading that
                                    // global must be opened through this branch to see an
                                    // up-to-date value.
                                    if (tag == 0) {
                                        AppState.isFinanceListDefaultMode = true;
                                        EventNavigator.show(activity, fm, EnumSet.EventType.FINANCE_LIST_MANAGER_V3, config, fragment, triggerID, layout_id);
                                    }
                                    else if(tag == 1){
                                        // Mode 1 is the only value that selects the simple page.
                                        AppState.isFinanceListDefaultMode = false;
                                        EventNavigator.show(activity, fm, EnumSet.EventType.FINANCE_LIST_MANAGER_SIMPLE_V3, config, fragment, triggerID, layout_id);
                                    }
                                    else{
                                        // Catch-all: any value other than 0 or 1, including
                                        // negatives and values above 1, ends on the big-quote
                                        // page.
                                        AppState.isFinanceListDefaultMode = false;
                                        EventNavigator.show(activity, fm, EnumSet.EventType.FINANCE_LIST_MANAGER_BIG_QUOTE_V3, config, fragment, triggerID, layout_id);
                                    }

                                }else
                                    EventNavigator.show(activity, fm, EnumSet.EventType.FINANCE_LIST_MANAGERV2, config, fragment, triggerID, layout_id);
                            } else if (event.equals("FinanceListEditManager")) {
                                EventNavigator.show(activity, fm, EnumSet.EventType.FINANCE_LIST_EDIT_MANAGER, config, fragment, triggerID, layout_id);
                            } else if (event.equals("SystemSettingCustom")) {
                                EventNavigator.show(activity, fm, EnumSet.EventType.SYSTEM_SETTING_CUSTOM, config, fragment, triggerID, layout_id);
                            } else if (event.equals("NewSystemSetting")) {
                                EventNavigator.show(activity, fm, EnumSet.EventType.NEW_SYSTEM_SETTING, config, fragment, triggerID, layout_id);
                            } else if (event.equals("OfflinePushSetting") || event.equals("Screen") || event.equals("FinanceInOut") || event.equals("FinanceKBar")) {
                                // Four event names share one EventType; config still carries the
                                // FunctionEvent stamped above, so the receiving page can tell
                                // which of the four was asked for.
                                EventNavigator.show(activity, fm, EnumSet.EventType.SYSTEM_SETTING_OFFLINEPUSH_SCREEN_INOUT_KBAR, config, fragment, triggerID, layout_id);
                            } else if (event.equals("PushMessageSetting")) {
                                EventNavigator.show(activity, fm, EnumSet.EventType.SYSTEM_SETTING_PUSH_MESSAGE_SETTING, config, fragment, triggerID, layout_id);
                            } else if (event.equals("Phone")) {
                                EventNavigator.show(activity, fm, EnumSet.EventType.PHONE_INFO, config, fragment, triggerID, layout_id);
                            } else if (event.equals("Charge")) {
                                EventNavigator.show(activity, fm, EnumSet.EventType.CHARGE_SETTING, config, fragment, triggerID, layout_id);
                            } else if (event.equals("FinanceListColumn")) {
                                EventNavigator.show(activity, fm, EnumSet.EventType.QUOTE_COLUMN_SETTING, config, fragment, triggerID, layout_id);
                            } else if (event.equals("MobileAuthorize")) {
                                EventNavigator.show(activity, fm, EnumSet.EventType.MOBILE_AUTHORIZE_SETTING, config, fragment, triggerID, layout_id);
                            } else if (event.equals("MobileAuthorizeChangeNumber")) {
                                EventNavigator.show(activity, fm, EnumSet.EventType.MOBILE_AUTHORIZE_CHANGE_NUMBER, config, fragment, triggerID, layout_id);
                            } else if (event.equals("Precautions")) {
                                // The event name and the EventType name differ here; matching is
                                // by this exact string only.
                                EventNavigator.show(activity, fm, EnumSet.EventType.MOBILE_AUTHORIZE_DELETE, config, fragment, triggerID, layout_id);
                            } else if (event.equals("WidgetUpdateSetting")) {
                            	EventNavigator.show(activity, fm, EnumSet.EventType.APP_WIDGET_UPDATE_CYCLE, config, fragment, triggerID, layout_id);
                            } else if(event.equals("Menu")) {
                            	// The count comes from the activity's support fragment manager,
                            	// while popping below uses fm; they agree only when the caller
                            	// passed that same manager.
                            	int fragmentStack = activity.getSupportFragmentManager().getBackStackEntryCount();

                                // The tag is the MENU type's name, the same tag used when the menu
                                // is placed below, so this lookup tells whether the menu fragment
                                // is already attached.
                                Fragment frag = fm.findFragmentByTag(EnumSet.EventType.MENU.name());
                                if(frag == null) {
                                    // Popping is only tried when there is something on the back
                                    // stack, so an empty stack goes straight to the replace.
                                    if(fragmentStack > 0) {
                                        try {
                                            // popBackStack with a null name and
                                            // POP_BACK_STACK_INCLUSIVE removes every back-stack
                                            // entry. It is queued, not immediate, and throws
                                            // IllegalStateException once the activity has saved
                                            // its state; the exception is caught so the menu is
                                            // still placed.
                                            fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                                        } catch (IllegalStateException e) {
                                            e.getStackTrace();
                                        }
                                    }
                                    // A new transaction on the activity's support manager, not on
                                    // fm, so the menu always lands in the activity's own fragment
                                    // manager.
                                    FragmentTransaction fmTransaction = activity.getSupportFragmentManager().beginTransaction();
                                    // The fragment placed as the menu is whatever the page view
                                    // reports as its top fragment.
                                    Fragment menu = ((FragmentPageView)activity).getTopFragment();
                                    // replace removes every fragment currently in content_frame
                                    // and adds the menu under the MENU tag, which the lookup above
                                    // finds on the next Menu link.
                                    fmTransaction.replace(ViewIds.content_frame, menu, EnumSet.EventType.MENU.name());

                                    // The Menu event is queued first and the upload thread is
                                    // started afterwards, so the event is already queued when
                                    // uploading begins.
                                    BehaviorUtility.getInstance().addEventToQueue("Menu");
                                    BehaviorUtility.getInstance().startUploadThread();
                                    // The menu is kept off the back stack, so it becomes the base
                                    // page and pressing back does not remove it. The transaction
                                    // is fresh, so addToBackStack has not been called and this
                                    // does not throw.
                                    fmTransaction.disallowAddToBackStack();
                                    // Commits even after onSaveInstanceState instead of throwing;
                                    // the price is that this change can be lost if the activity is
                                    // restored from saved state.
                                    fmTransaction.commitAllowingStateLoss();
                                } else {
                                    try {
                                        // The menu already exists, so only the back stack is
                                        // cleared; no transaction, behaviour event or upload is
                                        // started on this path.
                                        fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                                    } catch (IllegalStateException e) {
                                        e.getStackTrace();
                                    }
                                }
                            } else if (event.equals("SystemInfoFrame")) {
                                EventNavigator.show(activity, fm, EnumSet.EventType.SYSTEM_INFO, config, fragment, triggerID, layout_id);
                            } else if (event.equals("PATENT")) {
                                EventNavigator.show(activity, fm, EnumSet.EventType.PATENT, config, fragment, triggerID, layout_id);
                            } else if (event.equals("L_MB_MTK1") || event.equals("L_MB_MTK2")
                                    || event.equals("L_MB_" + AppState.brandCode.toUpperCase() + "1") || event.equals("L_MB_" + AppState.brandCode.toUpperCase() + "2")) {
                                // Besides the two fixed names, the brand code upper-cased with the
                                // default locale plus 1 or 2 also matches. Example:
                                // AppState.brandCode "abc" makes "L_MB_ABC1" and "L_MB_ABC2" open
                                // this page.
                                EventNavigator.show(activity, fm, EnumSet.EventType.L_MB_MTK, config, fragment, triggerID, layout_id);
                            } else if (event.equals("L_MB_MTK_CONTENT")) {
                                EventNavigator.show(activity, fm, EnumSet.EventType.L_MB_MTK_CONTENT, config, fragment, triggerID, layout_id);
                            } else if (event.equals("SYSTEM_VERSION")) {
                                EventNavigator.show(activity, fm, EnumSet.EventType.SYSTEM_VERSION, config, fragment, triggerID, layout_id);
                            } else if (event.equals("SYSTEM_AGREEMENT")) {
                                EventNavigator.show(activity, fm, EnumSet.EventType.SYSTEM_AGREEMENT, config, fragment, triggerID, layout_id);
                            } else if (event.equals("OfflinePushDescription")){
                                EventNavigator.show(activity, fm, EnumSet.EventType.OFFLINE_PUSH_DESCRIPTION, config, fragment, triggerID, layout_id);
                            }
                            else if (event.equals("FutureFrame")) {
                                // Copied from the top-level link bundle into config, defaulting to
                                // false when the link omits it, so the future page sees the flag
                                // even when the link's Config lacked it.
                                config.putBoolean("isOrderPageV2", parameter.getBoolean("isOrderPageV2", false));
                                EventNavigator.show(activity, fm, EnumSet.EventType.FUTURE, config, fragment, triggerID, layout_id);
                            } else if (event.equals("FutureSearchFrame")) {
                                EventNavigator.show(activity, fm, EnumSet.EventType.FUTURE_SEARCH, config, fragment, triggerID, layout_id);
                            } else if (event.equals("OptionSearchFrame")) {
                                EventNavigator.show(activity, fm, EnumSet.EventType.OPTION_SEARCH, config, fragment, triggerID, layout_id);
                            } else if (event.equals("OptionFrameList")) {
                                // Same copy as for FutureFrame: isOrderPageV2 from the outer
                                // bundle, false if absent, is placed into config before the option
                                // page opens.
                                config.putBoolean("isOrderPageV2", parameter.getBoolean("isOrderPageV2", false));
                                EventNavigator.show(activity, fm, EnumSet.EventType.OPTION, config, fragment, triggerID, layout_id);
                            } else if (event.equals("OptionTFrame")) {
                                EventNavigator.show(activity, fm, EnumSet.EventType.OPTION_T, config, fragment, triggerID, layout_id);
                            } else if (event.equals("InternationalFrame")) {
                                // Under version 3 this follows the same preference-driven choice
                                // as FinanceListManager, so both events open the same three pages
                                // and set the same global; other versions open INTERNATIONAL.
                                if(AppState.financeListVersion == 3){
                                    EncryptedPreferences encryptedPreferences = new EncryptedPreferences(activity);
                                    encryptedPreferences.openDefault();
                                    ConfigLoader.loadConfig(activity);
                                    int tag = encryptedPreferences.getInt("FinanceListMode", 0);
                                    if (parameter==null){
                                        parameter = new Bundle();
                                    }
                                    parameter.putBoolean("Internation",true);
                                    if (tag == 0){
                                        AppState.isFinanceListDefaultMode = true;
                                        EventNavigator.show(activity, fm, EnumSet.EventType.FINANCE_LIST_MANAGER_V3, config, fragment, triggerID, layout_id);
                                    }
                                    else if(tag == 1) {
                                        AppState.isFinanceListDefaultMode = false;
                                        EventNavigator.show(activity, fm, EnumSet.EventType.FINANCE_LIST_MANAGER_SIMPLE_V3, config, fragment, triggerID, layout_id);
                                    }
                                    else {
                                        AppState.isFinanceListDefaultMode = false;
                                        EventNavigator.show(activity, fm, EnumSet.EventType.FINANCE_LIST_MANAGER_BIG_QUOTE_V3, config, fragment, triggerID, layout_id);
                                    }
                                }
                                else
                                    EventNavigator.show(activity, fm, EnumSet.EventType.INTERNATIONAL, config, fragment, triggerID, layout_id);
                            } else if (event.equals("NewsFrame")) {
                                EventNavigator.show(activity, fm, EnumSet.EventType.NEWS, config, fragment, triggerID, layout_id);
                            } else if (event.equals("StockNewsList")) {
                                EventNavigator.show(activity, fm, EnumSet.EventType.STOCK_NEWS_LIST, config, fragment, triggerID, layout_id);
                            } else if (event.equals("StockNewsDetail")) {
                                EventNavigator.show(activity, fm, EnumSet.EventType.STOCK_NEWS_DETAIL, config, fragment, triggerID, layout_id);
                            } else if (event.equals("AlertNotification")) {
                                EventNavigator.show(activity, fm, EnumSet.EventType.ALERT_NOTIFICATION, config, fragment, triggerID, layout_id);
                            } else if (event.equals("AfterMarketInfoFrame")) {
                                EventNavigator.show(activity, fm, EnumSet.EventType.MARKET_INFO, config, fragment, triggerID, layout_id);
                            } else if (event.equals("WebAfterViewV2")) {
                                EventNavigator.show(activity, fm, EnumSet.EventType.WEB_AFTER_VIEW_V2, config, fragment, triggerID, layout_id);
                            } else if (event.equals("NativeAfterViewV2")) {
                                EventNavigator.show(activity, fm, EnumSet.EventType.NATIVE_AFTER_VIEW_V2, config, fragment, triggerID, layout_id);
                            }else if (event.equals("NewStockDetail_NativeAfterViewV2")) {
                                EventNavigator.show(activity, fm, EnumSet.EventType.NEWSTOCKDETAIL_NATIVE_AFTER_VIEW_V2, config, fragment, triggerID, layout_id);
                            } else if(event.equals("DecisionFrame")){
                                EventNavigator.show(activity, fm, EnumSet.EventType.DECISION, config, fragment, triggerID, layout_id);
                            } else if (event.equals("WebAfterView")) {
                                EventNavigator.show(activity, fm, EnumSet.EventType.WEB_AFTER_VIEW, config, fragment, triggerID, layout_id);
                            } else if (event.equals("FundationInfoFrame")) {
                                EventNavigator.show(activity, fm, EnumSet.EventType.FUNDATION_INFO, config, fragment, triggerID, layout_id);
                            } else if (!event.equals("")) {
                                // Same pattern as the outer chain: exact, case-sensitive names,
                                // first match wins, no match does nothing.
                                if (event.equals("StockDetail")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.STOCK_DETAIL, config, fragment, triggerID, layout_id);
                                } else if (event.equals("ClassicTransactionDetailColumnSetting")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.TRANSACTIONDETAIL_COLUMN_SETTING, config, fragment, triggerID, layout_id);
                                } else if (event.equals("IndexFundsFlowPortrait")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.INDEX_FUNDS_FLOW_PORTRAIT, config, fragment, triggerID, layout_id);
                                } else if (event.equals("IndexFundsFlowLandscape")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.INDEX_FUNDS_FLOW_LANDSCAPE, config, fragment, triggerID, layout_id);
                                } else if (event.equals("JiangBoDiagram")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.JIANG_BO_DIAGRAM, config, fragment, triggerID, layout_id);
                                } else if (event.equals("SmartChooseStock")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.SMART_CHOOSE_STOCK, config, fragment, triggerID, layout_id);
                                } else if (event.equals("FundationInfoFrame")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.FUNDATION_INFO, config, fragment, triggerID, layout_id);
                                } else if (event.equals("UnderwritingBallot")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.UNDERWRITING_BALLOT, config, fragment, triggerID, layout_id);
                                } else if (event.equals("AlertConditionSetting")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.ALERT_CONDITION_SETTING, config, fragment, triggerID, layout_id);
                                } else if (event.equals("AlertSetting")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.ALERT_SETTING, config, fragment, triggerID, layout_id);
                                } else if (event.equals("FinanceNewsList")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.FINANCE_NEWS_LIST, config, fragment, triggerID, layout_id);
                                } else if (event.equals("FinanceNewsDetail")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.FINANCE_NEWS_DETAIL, config, fragment, triggerID, layout_id);
                                } else if (event.equals("PersonalMessageList")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.PERSONAL_MESSAGE_LIST, config, fragment, triggerID, layout_id);
                                } else if (event.equals("WebAuction")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.WEB_AUCTION, config, fragment, triggerID, layout_id);
                                } else if (event.equals("TrendAnalysis")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.TREND_ANALYSIS, config, fragment, triggerID, layout_id);
                                } else if (event.equals("FinanceAnalysis")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.FINANCE_ANALYSIS, config, fragment, triggerID, layout_id);
                                } else if (event.equals("TechniqueDiagram")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.TECHNIQUE_DIAGRAM, config, fragment, triggerID, layout_id);
                                } else if(event.equals("ShowWebView")) {
                                    // ShowWebView and ShowWebUrl both open SHOW_WEB_VIEW; only
                                    // ShowWebUrl2 uses SHOW_WEB_URL.
                                    EventNavigator.show(activity, fm, EnumSet.EventType.SHOW_WEB_VIEW, config, fragment, triggerID, layout_id);
                                }else if(event.equals("ShowWebUrl")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.SHOW_WEB_VIEW, config, fragment, triggerID, layout_id);
                                }else if(event.equals("ShowWebUrl2")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.SHOW_WEB_URL, config, fragment, triggerID, layout_id);
                                } else if (event.equals("StockOption")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.STOCK_OPTION, config, fragment, triggerID, layout_id);
                                } else if (event.equals("StockOptionListV2")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.STOCK_OPTION_LIST_V2, config, fragment, triggerID, layout_id);
                                } else if (event.equals("StockOptionTarget")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.STOCK_OPTION_TARGET, config, fragment, triggerID, layout_id);
                                } else if (event.equals("WarrantFilter")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.WARRANT_FILTER, config, fragment, triggerID, layout_id);
                                } else if (event.equals("WarrantPopularRank")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.WARRANT_POPULAR_RANK, config, fragment, triggerID, layout_id);
                                } else if (event.equals("StockOptionCalculator")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.STOCK_OPTION_CACULATOR, config, fragment, triggerID, layout_id);
                                } else if (event.equals("StockOptonCalculateResult")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.STOCK_OPTION_CACULATOR_RESULT, config, fragment, triggerID, layout_id);
                                } else if (event.equals("RTDiagram")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.RT_DIAGRAM, config, fragment, triggerID, layout_id);
                                } else if (event.equals("OverSeaMenu")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.OVER_SEA_MENU, config, fragment, triggerID, layout_id);
                                } else if (event.equals("OverSeaSubMenu")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.OVER_SEA_SUB_MENU, config, fragment, triggerID, layout_id);
                                } else if (event.equals("OverSeaOptionMenu")) {
                                    // Does not call EventNavigator; instead it builds a complete
                                    // EventManager link for OptionTFrame and replays it through
                                    // the page view. The incoming config, fragment, triggerID and
                                    // layout_id are not used in this branch.
                                    Bundle bundle = new Bundle();
                                    // The built bundle mirrors the shape this method reads:
                                    // FunctionType, FunctionEvent and a nested Config.
                                    bundle.putString("FunctionType", "EventManager");
                                    Bundle optionConfig = new Bundle();
                                    ArrayList<String> functionIDs = new ArrayList<String>();
                                    // functionIDs and functionNames are built in step, each with a
                                    // single entry at index 0.
                                    functionIDs.add("FTXO");

                                    ArrayList<String> functionNames = new ArrayList<String>();
                                    functionNames.add("歐台選");

                                    optionConfig.putStringArrayList("functionIDs", functionIDs);
                                    optionConfig.putStringArrayList("functionNames", functionNames);
                                    // selected is 0, the one index present in both lists above;
                                    // adding entries means keeping the two lists the same length
                                    // and order.
                                    optionConfig.putInt("selected", 0);
                                    optionConfig.putBoolean("isOSF", true);

                                    // The replayed event is OptionTFrame, which this method maps
                                    // to OPTION_T if the page view routes the bundle back here.
                                    bundle.putString("FunctionEvent", "OptionTFrame");
                                    bundle.putBundle("Config", optionConfig);
                                    FragmentPageView pageView = (FragmentPageView) activity;
                                    // restoreState receives the built bundle; what it does with it
                                    // is up to the FragmentPageView implementation.
                                    pageView.restoreState(bundle);
                                } else if (event.equals("OverSeaOptionSubMenu")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.OVER_SEA_OPTION_SUB_MENU, config, fragment, triggerID, layout_id);
                                } else if (event.equals("OverSeaOptionTFrame")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.OVER_SEA_OPTION_T, config, fragment, triggerID, layout_id);
                                } else if (event.equals("FinanceInvestment")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.FINANCE_INVESTMENT, config, fragment, triggerID, layout_id);
                                } else if (event.equals("ExcludeDRCalculator")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.EXCLUDE_DR_CALCULATOR, config, fragment, triggerID, layout_id);
                                } else if (event.equals("InvestCalculating")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.INVEST_CALCULATOR, config, fragment, triggerID, layout_id);
                                } else if (event.equals("InvestAddProduct")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.INVEST_ADD_PRODUCT, config, fragment, triggerID, layout_id);
                                } else if (event.equals("InvestClosePosition")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.INVEST_CLOSE_POSITION, config, fragment, triggerID, layout_id);
                                } else if (event.equals("InvestSearch")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.INVEST_SEARCH, config, fragment, triggerID, layout_id);
                                } else if (event.equals("MinutePrice")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.MINUTE_PRICE, config, fragment, triggerID, layout_id);
                                } else if (event.equals("StockInfoMenu")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.STOCK_INFO_MENU, config, fragment, triggerID, layout_id);
                                } else if (event.equals("NewStockDetail_StockInfoMenu")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.NEW_STOCKDETAIL_STOCK_INFO_MENU, config, fragment, triggerID, layout_id);
                                } else if (event.equals("AlertCondition")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.ALERT_CONDITION, config, fragment, triggerID, layout_id);
                                } else if (event.equals("CrossExchangeV2")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.CROSS_EXCHANGEV2, config, fragment, triggerID, layout_id);
                                } else if (event.equals("RuleConfirm")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.RULE_CONFIRM, config, fragment, triggerID, layout_id);
                                } else if (event.equals("RuleConfirmV2")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.RULE_CONFIRMV2, config, fragment, triggerID, layout_id);
                                } else if (event.equals("ChargeFragment")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.CHARGE, config, fragment, triggerID, layout_id);
                                } else if (event.equals("AddCustomList")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.ADD_CUSTOM_LIST, config, fragment, triggerID, layout_id);
                                } else if (event.equals("PersonalMessageDetail")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.PERSONAL_MESSAGE_DETAIL, config, fragment, triggerID, layout_id);
                                } else if (event.equals("InternationalListEditManager")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.INTERNATIONAL_LIST_EDIT_MANAGER, config, fragment, triggerID, layout_id);
                                } else if (event.equals("StockDetailLayoutEdit")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.STOCK_DETAIL_LAYOUT_EDIT, config, fragment, triggerID, layout_id);
                                } else if (event.equals("InvestUnrealizeColumn")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.INVEST_UNREALIZE_COLUMN, config, fragment, triggerID, layout_id);
                                } else if (event.equals("InvestRealizeColumn")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.INVEST_REALIZE_COLUMN, config, fragment, triggerID, layout_id);
                                } else if (event.equals("SO_Order")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.SO_ORDER, config, fragment, triggerID, layout_id);
                                } else if (event.equals("FO_Order_Future")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.FO_ORDER_FUTURE, config, fragment, triggerID, layout_id);
                                } else if (event.equals("FO_Order_Option")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.FO_ORDER_OPTION, config, fragment, triggerID, layout_id);
                                } else if (event.equals("FO_Order_Stop")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.FO_ORDER_STOP, config, fragment, triggerID, layout_id);
                                } else if (event.equals("FO_Order_Touch")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.FO_ORDER_TOUCH, config, fragment, triggerID, layout_id);
                                } else if (event.equals("GO_Order")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.GO_ORDER, config, fragment, triggerID, layout_id);
                                } else if (event.equals("EO_Order")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.EO_ORDER, config, fragment, triggerID, layout_id);
                                } else if (event.equals("EO_Order_Future")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.EO_ORDER_FUTURE, config, fragment, triggerID, layout_id);
                                } else if (event.equals("EO_Order_Option")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.EO_ORDER_OPTION, config, fragment, triggerID, layout_id);
                                } else if (event.equals("ShortCutEditManager")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.SHORT_CUT_EDIT_MANAGER, config, fragment, triggerID, layout_id);
                                } else if (event.equals("AppExcuteSetting")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.APP_EXCUTE_SETTING, config, fragment, triggerID, layout_id);
                                }else if (event.equals("AppExcuteSettingSub")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.APP_EXCUTE_SETTING_SUB, config, fragment, triggerID, layout_id);
                                }
                                else if (event.equals("InvestCalculatingV3")) {
                                    // The V3 name opens the same INVEST_CALCULATOR type as
                                    // InvestCalculating; only the FunctionEvent stamped in config
                                    // differs.
                                    EventNavigator.show(activity, fm, EnumSet.EventType.INVEST_CALCULATOR, config, fragment, triggerID, layout_id);
                                }
                                else if (event.equals("ExcludeDRCalculatorV3")) {
                                    // Likewise shares EXCLUDE_DR_CALCULATOR with
                                    // ExcludeDRCalculator; the page can tell them apart through
                                    // FunctionEvent in config.
                                    EventNavigator.show(activity, fm, EnumSet.EventType.EXCLUDE_DR_CALCULATOR, config, fragment, triggerID, layout_id);
                                } else if (event.equals("SubscriptionPrefecture")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.SUBSCRIPTION_PREFECTURE, config, fragment, triggerID, layout_id);
                                } else if (event.equals("SubscriptionPrefectureDetail")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.SUBSCRIPTION_PREFECTURE_DETAIL, config, fragment, triggerID, layout_id);
                                } else if (event.equals("SubscriptionPrefectureAlert")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.SUBSCRIPTION_PREFECTURE_ALERT, config, fragment, triggerID, layout_id);
                                } else if (event.equals("PiecemealDeal")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.PIECEMEAL_DEAL, config, fragment, triggerID, layout_id);
                                } else if (event.equals("AccountManager")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.ACCOUNT_MANAGER, config, fragment, triggerID, layout_id);
                                } else if (event.equals("PersonalInfo")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.PERSONAL_INFO, config, fragment, triggerID, layout_id);
                                } else if (event.equals("AccountEditor")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.ACCOUNT_EDITOR, config, fragment, triggerID, layout_id);
                                } else if (event.equals("AccountSequence")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.ACCOUNT_SEQUENCE, config, fragment, triggerID, layout_id);
                                } else if (event.equals("ShowHtmlPage")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.SHOW_HTML_PAGE, config, fragment, triggerID, layout_id);
                                } else if (event.equals("Accounts")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.ACCOUNTS, config, fragment, triggerID, layout_id);
                                } else if (event.equals("AccountsDetail")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.ACCOUNTS_DETAIL, config, fragment, triggerID, layout_id);
                                } else if (event.equals("ActiveBack")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.ACTIVE_BACK_SETTING, config, fragment, triggerID, layout_id);
                                } else if (event.equals("BranchMapList")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.BRANCH_MAP_LIST, config, fragment, triggerID, layout_id);
                                } else if (event.equals("WEB_GOOGLE_MAP")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.WEB_GOOGLE_MAP, config, fragment, triggerID, layout_id);
                                } else if (event.equals("TypeQuoteUS")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.TYPE_QUOTE_US, config, fragment, triggerID, layout_id);
                                } else if (event.equals("TypeQuoteHK")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.TYPE_QUOTE_HK, config, fragment, triggerID, layout_id);
                                } else if (event.equals("TypeQuoteCN")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.TYPE_QUOTE_CN, config, fragment, triggerID, layout_id);
                                }else if (event.equals("SECURITIES_NOTIFICATION")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.SECURITIES_NOTIFICATION, config, fragment, triggerID, layout_id);
                                }else if (event.equals("SecretiesManage")) {
                                    // SECURITIES_MANAGE is also the target of VideoPlatform
                                    // further down.
                                    EventNavigator.show(activity, fm, EnumSet.EventType.SECURITIES_MANAGE, config, fragment, triggerID, layout_id);
                                }
                                else if (event.equals("ElecVote")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.ELEC_VOTE, config, fragment, triggerID, layout_id);
                                }
                                else if(event.equals("EmptyFram")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.EMPTY_FRAME, config, fragment, triggerID, layout_id);
                                }
                                else if(event.equals("TVMainMenu")) {
                                    // The TV-related events start here. Most carry a TV prefix,
                                    // but LeftMain, LeftChild, CenterMain and RightMain also map
                                    // to TV_ types, so the prefix is not a reliable guide.
                                    EventNavigator.show(activity, fm, EnumSet.EventType.TVMAIN_MENU, config, fragment, triggerID, layout_id);
                                }
                                else if (event.equals("LeftMain")) {
                                    // No TV prefix in the event name, yet it maps to TV_LEFT_MAIN,
                                    // as LeftChild maps to TV_LEFT_CHILD.
                                    EventNavigator.show(activity, fm, EnumSet.EventType.TV_LEFT_MAIN, config, fragment, triggerID, layout_id);
                                } else if (event.equals("LeftChild")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.TV_LEFT_CHILD, config, fragment, triggerID, layout_id);
                                }else if (event.equals("TVFinanceList")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.TV_FINANCE_LIST, config, fragment, triggerID, layout_id);
                                }
                                else if (event.equals("TVStockOffers")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.TV_STOCK_OFFERS, config, fragment, triggerID, layout_id);
                                }else if (event.equals("TVSelfChoose")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.TV_SELF_CHOOSE, config, fragment, triggerID, layout_id);
                                }else if (event.equals("CenterMain")) {
                                    // CenterMain maps to TV_CENTER_MAIN despite having no TV
                                    // prefix.
                                    EventNavigator.show(activity, fm, EnumSet.EventType.TV_CENTER_MAIN, config, fragment, triggerID, layout_id);
                                }
                                else if (event.equals("TVStockDetail")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.TV_STOCK_DETAIL, config, fragment, triggerID, layout_id);
                                }
                                else if (event.equals("TVTechDiagram")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.TV_TECH_DIAGRAM, config, fragment, triggerID, layout_id);
                                }else  if (event.equals("RightMain")) {
                                    // RightMain maps to TV_RIGHT_MAIN despite having no TV prefix.
                                    EventNavigator.show(activity, fm, EnumSet.EventType.TV_RIGHT_MAIN, config, fragment, triggerID, layout_id);
                                }else  if (event.equals("TVTransactionDetail")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.TV_TRANSACTION_DERTAIL, config, fragment, triggerID, layout_id);
                                }else  if (event.equals("TVComplexPrice")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.TV_COMPLEX_PRICE, config, fragment, triggerID, layout_id);
                                }else if (event.equals("TVComplexChoose")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.TV_COMPLEX_CHOOSE, config, fragment, triggerID, layout_id);
                                }
                                else if (event.equals("TVFinanceNewsList")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.TV_FINANCENEWS_LIST, config, fragment, triggerID, layout_id);
                                }
                                else if (event.equals("TVNewsDetail")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.TV_FINANCENEWS_DETAIL, config, fragment, triggerID, layout_id);
                                }
                                else if (event.equals("TVBestFive")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.TV_BEST_FIVE, config, fragment, triggerID, layout_id);
                                }else if (event.equals("TVMinutePrice")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.TV_MINUTES_PRICE, config, fragment, triggerID, layout_id);
                                }else if (event.equals("TVStocksNews")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.TV_STOCK_NEWS, config, fragment, triggerID, layout_id);
                                }
                                else if (event.equals("TVStockNewsDetail")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.TV_STOCK_NEWS_DETAIL, config, fragment, triggerID, layout_id);
                                }
                                else if (event.equals("FinanceAnalysisV2")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.FINANCE_ANALYSIS_V2, config, fragment, triggerID, layout_id);
                                } else if (event.equals("TrendAnalysisV2")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.TREND_ANALYSIS_V2, config, fragment, triggerID, layout_id);
                                } else if (event.equals("TVAddStock")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.TV_ADD_STOCKS, config, fragment, triggerID, layout_id);
                                }
                                else if (event.equals("TVFinanceListEdit")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.TV_FINANCE_LIST_EDIT, config, fragment, triggerID, layout_id);
                                }
                                else if (event.equals("TVMobileAuthorize")) {
                                    // TVMobileAuthorize opens TV_SYSTEN_SETTINGS; the event name
                                    // and type name do not follow each other.
                                    EventNavigator.show(activity, fm, EnumSet.EventType.TV_SYSTEN_SETTINGS, config, fragment, triggerID, layout_id);
                                }
                                else if (event.equals("ShowMode")) {
                                    // ShowMode sits among the TV events but opens the general
                                    // SYSTEM_SETTING_MODE_SWITCH type.
                                    EventNavigator.show(activity, fm, EnumSet.EventType.SYSTEM_SETTING_MODE_SWITCH, config, fragment, triggerID, layout_id);
                                }
                                else if (event.equals("TVRuleConfirm")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.TV_RULE_CONFIRM, config, fragment, triggerID, layout_id);
                                }
                                else if (event.equals("TvMobileAuthorizeChangeNumber")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.TV_MOBILEAUTHORIZECHANGENUMBER, config, fragment, triggerID, layout_id);
                                }else if (event.equals("FingerTouch")){
                                    EventNavigator.show(activity, fm, EnumSet.EventType.FINGER_TOUCH, config, fragment, triggerID, layout_id);
                                }
                                else if (event.equals("FingerTouchAccount")){
                                    EventNavigator.show(activity, fm, EnumSet.EventType.FINGER_TOUCH_ACCOUNT, config, fragment, triggerID, layout_id);
                                }
                                else if (event.equals("VideoPlatform")){
                                    // VideoPlatform shares SECURITIES_MANAGE with SecretiesManage;
                                    // config's FunctionEvent is what tells the page which one was
                                    // asked for.
                                    EventNavigator.show(activity, fm, EnumSet.EventType.SECURITIES_MANAGE, config, fragment, triggerID, layout_id);
                                }
                                else if (event.equals("CooperationAreaMenu")) {
                                    // Three cooperation-area events map to the menu, sub-menu and
                                    // detail types; StockDog and NewStockDetail further down also
                                    // open the sub-menu type.
                                    EventNavigator.show(activity, fm, EnumSet.EventType.COOPERATION_AREA_MENU, config, fragment, triggerID, layout_id);
                                } else if(event.equals("CooperationAreaSubMenu")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.COOPERATION_AREA_SUB_MENU, config, fragment, triggerID, layout_id);
                                } else if(event.equals("CooperationAreaDetail")) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.COOPERATION_AREA_DETAIL, config, fragment, triggerID, layout_id);
                                }
                                else if (event.equals("Gubahome")){
                                    // The Guba events map one to one onto GUBA_ types; a few names
                                    // differ from their type, such as Gubalogin opening GUBA_SIGN
                                    // and Gubauser_out opening GUBA_USER.
                                    EventNavigator.show(activity, fm, EnumSet.EventType.GUBA_HOME, config, fragment, triggerID, layout_id);}
                                else if (event.equals("Gubastock")){
                                    EventNavigator.show(activity, fm, EnumSet.EventType.GUBA_STOCK, config, fragment, triggerID, layout_id);}
                                else if (event.equals("Gubacontent")){
                                    EventNavigator.show(activity, fm, EnumSet.EventType.GUBA_CONTENT, config, fragment, triggerID, layout_id);}
                                else if (event.equals("Gubahot")){
                                    EventNavigator.show(activity, fm, EnumSet.EventType.GUBA_HOT, config, fragment, triggerID, layout_id);}
                                else if (event.equals("Gubahotbar")){
                                    EventNavigator.show(activity, fm, EnumSet.EventType.GUBA_HOT_BAR, config, fragment, triggerID, layout_id);}
                                else if (event.equals("Gubasearch")){
                                    EventNavigator.show(activity, fm, EnumSet.EventType.GUBA_SEARCH, config, fragment, triggerID, layout_id);}
                                else if (event.equals("Gubalogin")){
                                    // Gubalogin opens GUBA_SIGN, not a type named after login.
                                    EventNavigator.show(activity, fm, EnumSet.EventType.GUBA_SIGN, config, fragment, triggerID, layout_id);}
                                else if (event.equals("Gubaregister")){
                                    EventNavigator.show(activity, fm, EnumSet.EventType.GUBA_REGISTER, config, fragment, triggerID, layout_id);}
                                else if (event.equals("Gubapost")){
                                    EventNavigator.show(activity, fm, EnumSet.EventType.GUBA_POST, config, fragment, triggerID, layout_id);}
                                else if (event.equals("Gubarepost")){
                                    EventNavigator.show(activity, fm, EnumSet.EventType.GUBA_REPOST, config, fragment, triggerID, layout_id);}
                                else if (event.equals("Gubauser_out")){
                                    // Gubauser_out opens GUBA_USER.
                                    EventNavigator.show(activity, fm, EnumSet.EventType.GUBA_USER, config, fragment, triggerID, layout_id);}
                                else if (event.equals("Gubauser_detial")){
                                    EventNavigator.show(activity, fm, EnumSet.EventType.GUBA_USER_DETIAL, config, fragment, triggerID, layout_id);
                                } else if (event.equals(PreferenceKeys.SECURITIES_DECLARATION)) {//宣言
                                    // Matched against the PreferenceKeys.SECURITIES_DECLARATION
                                    // constant rather than a literal, so changing that constant
                                    // changes which link name opens DECLARATION.
                                    EventNavigator.show(activity, fm, EnumSet.EventType.DECLARATION, config, fragment,
                                            triggerID, layout_id);
                                } else if ("TradeRiskAgreement".equals(event)) {
                                    // From here most checks put the literal first; with event
                                    // already known to be non-null this matches exactly like
                                    // event.equals.
                                    EventNavigator.show(activity, fm, EnumSet.EventType.TRADERISKAGREEMENT,
                                            config, fragment, triggerID, layout_id);
                                }else if ("DratetoChannel".equals(event)) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.DRATETO_CHANNEL, config, fragment, triggerID, layout_id);
                                }
                                else if ("HomePage".equals(event)) {
                                    // The Easy events (HomePage, SelfChoose, EasyPrice,
                                    // EasyInformation, AboutMe) each open their own EASY_ type.
                                    EventNavigator.show(activity, fm, EnumSet.EventType.EASY_HOMEPAGE, config, fragment, triggerID, layout_id);
                                }   else if ("SelfChoose".equals(event)) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.EASY_SELFCHOOSE, config, fragment, triggerID, layout_id);
                                }else if ("EasyPrice".equals(event)) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.EASY_PRICE, config, fragment, triggerID, layout_id);
                                }else if ("EasyInformation".equals(event)) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.EASY_INFORMATION, config, fragment, triggerID, layout_id);
                                }else if ("AboutMe".equals(event)) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.EASY_ABOUTME, config, fragment, triggerID, layout_id);
                                } else if ("DratetoChannel".equals(event)){
                                    EventNavigator.show(activity, fm, EnumSet.EventType.DRATETO_CHANNEL, config, fragment, triggerID, layout_id);
                                }else if ("NewEasyMenu".equals(event)) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.NEW_EASY_MENU, config, fragment, triggerID, layout_id);
                                }else if ("EditEasyManager".equals(event)) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.NEW_EASY_EDIT, config, fragment, triggerID, layout_id);
                                } else if("SelfEditEasyFram".equals(event)) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.NEW_SELF_EDIT, config, fragment, triggerID, layout_id);
                                } else if("Noticeinformation".equals(event)) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.NOTICEINFO, config, fragment, triggerID, layout_id);
                                }else if("Promotion_area".equals(event)) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.PROMOTION_AREA, config, fragment, triggerID, layout_id);
                                }else if("Promotion_area_detail".equals(event)) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.PROMOTION_AREA_DETAIL, config, fragment, triggerID, layout_id);
                                }
                                else if ("CSCenter".equals(event)) {
                                    // CSCenter has its own CS_CENTER type.
                                    EventNavigator.show(activity, fm, EnumSet.EventType.CS_CENTER, config, fragment, triggerID, layout_id);
                                }
                                else if ("StockDog".equals(event)) {
                                    // StockDog opens COOPERATION_AREA_SUB_MENU, the same type as
                                    // CooperationAreaSubMenu, so the two differ only in the
                                    // FunctionEvent carried by config.
                                    EventNavigator.show(activity, fm, EnumSet.EventType.COOPERATION_AREA_SUB_MENU, config, fragment, triggerID, layout_id);
                                } else if("OfficialAccount".equals(event)) {
                                    if(AppState.sharedComponent != null) {
                                        // Shown only when AppState.sharedComponent is set; when it
                                        // is null this branch does nothing at all, leaving the
                                        // current page and toolbar as they are.
                                        AppState.sharedComponent.show(activity, ViewIds.content_frame, true, false);
                                        // The toolbar is looked up by id and cast to the support
                                        // Toolbar; a missing view would return null and make the
                                        // next line throw NullPointerException.
                                        Toolbar toolbar = (Toolbar)activity.findViewById(ViewIds.activity_toolbar);
                                        // Hidden after the shared component is shown, and nothing
                                        // in this method shows the toolbar again; another part of
                                        // the app must restore it.
                                        toolbar.setVisibility(View.GONE);
                                    }
                                } else if("SmartChooseEdit".equals(event)) {
                                    // The Smart events each open their own SMART_ type, passing
                                    // config through unchanged.
                                    EventNavigator.show(activity, fm, EnumSet.EventType.SMART_EDIT_CONDITION_GROUP, config, fragment, triggerID, layout_id);
                                }else if("SmartChooseAdd".equals(event)) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.SMART_ADD_CONDITION_GROUP, config, fragment, triggerID, layout_id);
                                }else if("SmartContentPage".equals(event)) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.SMART_CONTENT_CHOOSE_PAGE, config, fragment, triggerID, layout_id);
                                }
                                else if("SmartHomePage".equals(event)){
                                    EventNavigator.show(activity, fm, EnumSet.EventType.SMART_HOME_PAGE, config, fragment, triggerID, layout_id);
                                }
                                else if("SmartAlreadyCorssDay".equals(event)){
                                    EventNavigator.show(activity, fm, EnumSet.EventType.SMART_ALREADY_CORSSDAY_DEL, config, fragment, triggerID, layout_id);
                                }
                                else if("SmartGroupChangeFram".equals(event)){
                                    EventNavigator.show(activity, fm, EnumSet.EventType.SMART_GROUP_CHANGE_FRAM, config, fragment, triggerID, layout_id);
                                }
                                else if ("NewStockDetail".equals(event)) {
                                    // NewStockDetail also opens COOPERATION_AREA_SUB_MENU, not a
                                    // stock-detail type; NewStockDetailSetting below has its own
                                    // type.
                                    EventNavigator.show(activity, fm, EnumSet.EventType.COOPERATION_AREA_SUB_MENU, config, fragment, triggerID, layout_id);
                                }
                                else if ("NewStockDetailSetting".equals(event)){
                                    // Long call split over lines; same pass-through of config,
                                    // fragment, triggerID and layout_id as elsewhere.
                                    EventNavigator.show(activity, fm, EnumSet.EventType.NEW_STOCK_DETAIL_SETTING, config,
                                            fragment, triggerID, layout_id);
                                }
                                else if ("AutoLogout".equals(event)){
                                    EventNavigator.show(activity, fm, EnumSet.EventType.AUTO_LOGOUT_SETTING, config,
                                            fragment, triggerID, layout_id);
                                }
                                else if ("CertificationNoticeMessage".equals(event)){
                                    EventNavigator.show(activity, fm, EnumSet.EventType.CERTIFICATION_NOTICE_MESSAGE_SETTING, config,
                                            fragment, triggerID, layout_id);
                                }
                                else if ("NativeSpNewCorp".equals(event)) {
									// The NativeSp and NewStockDetail_Native events each map to
									// their own NATIVE_ or NEWSTOCKDETAIL_ type with unchanged
									// arguments.
									EventNavigator.show(activity, fm, EnumSet.EventType.NATIVE_SP_NEWCORP, config, fragment, triggerID, layout_id);
								}
                                else if ("NativeSpNewMDealer".equals(event)) {
									EventNavigator.show(activity, fm, EnumSet.EventType.NATIVE_SP_NEW_MDEALER, config, fragment, triggerID, layout_id);
								}
                                else if ("NativeBrokerageBuySell".equals(event)) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.NATIVE_BROKERAGE_BUYSELL, config, fragment, triggerID, layout_id);
								}else if("NewStockDetail_NativeStockInfo_V2".equals(event)) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.NEWSTOCKDETAIL_NATIVESTOCKINFO_V2, config, fragment, triggerID, layout_id);
                                }else if ("NewStockDetail_NativeSpCorp".equals(event)) {
									EventNavigator.show(activity, fm, EnumSet.EventType.NEWSTOCKDETAIL_NATIVESPCORP, config, fragment, triggerID, layout_id);
								}
                                else if ("NewStockDetail_NativeSpBroker".equals(event)) {
									EventNavigator.show(activity, fm, EnumSet.EventType.NEWSTOCKDETAIL_NATIVESPBROKER, config, fragment, triggerID, layout_id);
								}
                                else if ("StockWarrantRiskHedging".equals(event)){
                                    // Risk hedging has separate page and table events, each with
                                    // its own type.
                                    EventNavigator.show(activity, fm, EnumSet.EventType.RISK_HEDGING, config, fragment, triggerID, layout_id);
                                }else if ("StockWarrantRiskHedgingTable".equals(event)){
                                    EventNavigator.show(activity, fm, EnumSet.EventType.RISK_HEDGING_TABLE, config, fragment, triggerID, layout_id);
                                } else if("WatchTradeAccount".equals(event)) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.WATCH_TRADE_ACCOUNT, config, fragment, triggerID, layout_id);
                                } else if("AddWatchTradeAccount".equals(event)) {
                                    EventNavigator.show(activity, fm, EnumSet.EventType.ADD_WATCH_TRADE_ACCOUNT, config, fragment, triggerID, layout_id);
                                } else if("ShowTradeWebUrl".equals(event)) {
                                    // Last name in the chain; an event reaching past it matches
                                    // nothing, and the method returns with no navigation and no
                                    // log beyond the FunctionType line.
                                    EventNavigator.show(activity, fm, EnumSet.EventType.SHOW_TRADE_WEBURL, config, fragment, triggerID, layout_id);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
