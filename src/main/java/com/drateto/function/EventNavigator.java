/*
 * Turns a requested EventType into the Fragment to display and then hands that fragment off to be
 * shown. The choice among screen variants depends on global AppState settings (showMode,
 * isNewOneMode, productType), on flags in the caller's Bundle, and for a few types on stored
 * preferences or on the hosting Activity acting as a FragmentFactory. Several list events may
 * instead return to an existing back-stack entry through popBackStack, keyed by an EventType name,
 * and then nothing new is shown. Every call reports the final event to BehaviorUtility. When no
 * back-navigation took place, the call posts a FragmentSwitchTask through a Handler, so the
 * fragment switch runs on a later turn of the message loop.
 */
package com.drateto.function;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.function.classical.ClassicFinanceFragment;
import com.drateto.function.classical.ClassicalAlertNotificationFragment;
import com.drateto.function.classical.ClassicalFinanceListFragment;
import com.drateto.function.classical.ClassicalQuotedMainFragment;
import com.drateto.function.classical.TransactionDetailColumnSettingFragment;
import com.drateto.function.financelist.NoticeFragment;
import com.drateto.function.search.CenterSettingFragment;
import com.drateto.function.ipconfig.IpSettingPage;
import com.drateto.function.ipconfig.LoginWebViewFragment;
import com.drateto.function.mtkeasy.AboutMeFragment;
import com.drateto.function.mtkeasy.EasyHomeFragment;
import com.drateto.function.mtkeasy.EasySelfFragment;
import com.drateto.function.mtkeasy.InfoManageFragment;
import com.drateto.function.mtkeasy.MainTabFragment;
import com.drateto.function.mtkeasy.PriceTabsFragment;
import com.drateto.function.mtkeasy.SelfChooseFragment;
import com.drateto.function.mtkeasy.SelfPageFragment;
import com.drateto.function.mtksmart.CrossDayDelFragment;
import com.drateto.function.mtksmart.SmartAddGroupFragment;
import com.drateto.function.mtksmart.SmartChooseFragment4;
import com.drateto.function.mtksmart.SmartContentFragment;
import com.drateto.function.mtksmart.SmartEditGroup;
import com.drateto.function.mtksmart.SmartGroupFragment;
import com.drateto.function.profitloss.BrokersPage;
import com.drateto.function.profitloss.CorpFragment;
import com.drateto.function.profitloss.DealerFragment;
import com.drateto.function.profitloss.InstitutionalInvestorsPage;
import com.drateto.function.profitloss.NativeBrokerageFragment;
import com.drateto.function.profitloss.StockDetailPagerFragment;
import com.drateto.function.util.BehaviorUtility;
import com.drateto.function.util.DebugLog;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.EnumSet.EventType;
import com.drateto.variable.object.FragmentFactory;
import com.drateto.variable.object.trade.TradeRegistry;
import com.drateto.variable.utility.ConfigLoader;

/**
 * Stateless dispatcher with only static methods; all its shared state is read from AppState, the
 * FragmentManager and the preferences, never kept here.
 */
public class EventNavigator {

    /**
     * Short form for callers that have no parent fragment: passes null as parent and 0 as support,
     * and forwards the other arguments unchanged.
     */
    public static void show(Activity activity, FragmentManager fragmentManager,
                            EventType eventType, Bundle bundle, int segue) {
        show(activity, fragmentManager, eventType, bundle, null, 0, segue);
    }

    /**
     * Chooses a fragment for eventType, then always calls dispatchFunctionEvent. It shows the
     * fragment only when it did not pop back to an existing entry. eventType may be rewritten
     * inside the switch, and the rewritten value is the one used for dispatching and for the
     * switch task. bundle may also be replaced or modified before it is passed on.
     */
    public static void show(Activity activity, FragmentManager fragmentManager,
                            EventType eventType, Bundle bundle,
                            Fragment parent, int support, int segue) {
        // Stays null when a case pops the back stack or when an activity-backed factory is
        // unavailable; the fallback after the switch fills it with a BaseFragment.
        Fragment fragment = null;
        // When true, the existing back-stack entry has already been popped back to, and
        // showFragmentDelayed is skipped.
        boolean isBack = false;
        // True only for showMode 1 without the new-one layout; the TRANSACTIONDETAIL case is the
        // only reader of this flag.
        boolean isBlockFinance = AppState.showMode == 1 && AppState.isNewOneMode == false;

        DebugLog.logNetwork("EvenCenter, eventType: " + eventType + ", showMode: " + AppState.showMode);

        // Each case builds its own fragment. Where a case checks showMode, any value not matched
        // explicitly falls into the else branch; for example, ALERT_NOTIFICATION with showMode 1
        // or 2 yields AlertNotificationFragment.
        switch (eventType) {
            case CHANGE: {
                fragment = new ChangeFragment();
                break;
            }
            case CHARGE: {
                fragment = new ChargeConnectFragment();
                break;
            }
            case LOGIN_WEBVIEW: {
                fragment = new LoginWebViewFragment();
                break;
            }
            case STOCK_DETAIL: {

                // Four-way split on showMode: 0 gives the classical quote screen, 1 depends on
                // isNewOneMode, 2 gives the double frame, and any other value (such as 3) gives
                // StockDetailFragment3.
                if (AppState.showMode == 0) {
                    fragment = new ClassicalQuotedMainFragment();
                } else if (AppState.showMode == 1) {
                    if (AppState.isNewOneMode) {
                        fragment = new StockDetailFrame();
                    } else {
                        fragment = new StockDetailFrame2();
                    }
                } else if (AppState.showMode == 2) {
                    // Opens the default encrypted store and deletes the two saved current-page
                    // entries before the double frame is created, so values left under those keys
                    // by an earlier visit are gone when it opens.
                    EncryptedPreferences prefs = new EncryptedPreferences(activity);
                    prefs.openDefault();
                    prefs.remove("StockDetailFrameUpCurrentPage")
                            .remove("StockDetailFrameDownCurrentPage");
                    fragment = new StockDetailDoubleFrame();
                } else {
                    fragment = new StockDetailFragment3();
                }

                break;
            }
            case MINUTE_PRICE:{
                // Only showMode 0 gets MinutePriceFragment; modes 1, 2, 3 and any others get
                // DealVolFragment.
                if (AppState.showMode == 0) {
                    fragment = new MinutePriceFragment();
                }else{
                    fragment = new DealVolFragment();
                }

                break;
            }
            case TREND_ANALYSIS: {
                fragment = new TrendAnalysisFragment();
                break;
            }

            case FINANCE_ANALYSIS: {
                fragment = new FinanceAnalysisFragment();
                break;
            }

            case QUOTE_PRICE: {
                fragment = new QuotePriceFragment();
                break;
            }

            case ALERT_NOTIFICATION: {
                // Mode 3 is tested first, then classical mode 0; every other mode uses
                // AlertNotificationFragment.
                if(AppState.showMode == 3){
                    fragment = new AlertNotificationFragment2();
                } else if (AppState.showMode == 0) {
                    fragment = new ClassicalAlertNotificationFragment();
                } else {
                    fragment = new AlertNotificationFragment();
                }
                break;
            }
            case ALERT_CONDITION: {
                fragment = new AlertConditionFragment2();
                break;
            }
            case LOGIN_MANAGER: {
                fragment = new IpSettingPage();
                break;
            }

            case SYSTEM_SETTING: {
                fragment = new SystemSettingFragment();
                break;
            }
            case INDEX_QUOTE: {
                // The productType check runs before the showMode check, so that product type gets
                // IndexQuoteFrameCNFragment even when showMode is 3.
                if (AppState.productType == 100002) {
                    fragment = new IndexQuoteFrameCNFragment();
                } else if(AppState.showMode == 3) {
                    fragment = new IndexQuoteFrameV3Fragment();

                } else {
                    fragment = new IndexQuoteFrameV2Fragment();
                }

                break;
            }

            case INTERNATIONAL: {
                // Mode 3 creates a finance-list fragment with the international flag set. In other
                // modes the code routes to INTERNATIONAL_LIST and may pop back to it.
                if (AppState.showMode == 3) {
                    // Reads the app's default-named preference file (package name plus
                    // "_preferences") in private mode.
                    SharedPreferences sp = activity.getSharedPreferences(AppState.getPackageName() + "_preferences", Context.MODE_PRIVATE);

                    // Called before the FinanceListMode read below. That read returns 0 when the
                    // key is absent.
                    ConfigLoader.initFinanceListMode(activity);

                    int financeListMode = sp.getInt("FinanceListMode", 0);
                    // Bundle may be null for this event, so a new one is made. The local reference
                    // then points to it, and that bundle is what later goes to
                    // dispatchFunctionEvent and the switch task.
                    if (bundle == null) {
                        bundle = new Bundle();
                    }
                    // Sets the same "Internation" flag that the FINANCE_LIST_MANAGER* cases read
                    // to route toward the INTERNATIONAL entry.
                    bundle.putBoolean("Internation", true);

                    // FinanceListMode 0 gives the plain list and 1 the simple manager; any other
                    // stored value, such as 2, falls to FinanceListManagerFragment.
                    if (financeListMode == 0) {
                        fragment = new FinanceListFragment2();
                    } else if (financeListMode == 1) {
                        fragment = new FinanceListManagerFragment2();
                    } else {
                        fragment = new FinanceListManagerFragment();
                    }
                } else {
                    // The event is renamed so that the tag lookup, the pop, dispatchFunctionEvent
                    // and the switch task all use INTERNATIONAL_LIST rather than INTERNATIONAL.
                    eventType = EventType.INTERNATIONAL_LIST;
                    // A fragment tagged with the list's name means the screen is already on the
                    // stack, so the code returns to it rather than creating a duplicate.
                    if (fragmentManager.findFragmentByTag(EventType.INTERNATIONAL_LIST.name()) != null) {
                        isBack = true;
                    }

                    if (isBack) {
                        // Flag 0 pops every entry above the named one and leaves the named entry
                        // itself in place. fragment stays null here, and the fallback below
                        // supplies a BaseFragment only for the dispatch call.
                        fragmentManager.popBackStack(EventType.INTERNATIONAL_LIST.name(), 0);
                    } else {
                        fragment = new InternationalFragment();
                    }
                }

                break;
            }

            case NEWS: {
                if (AppState.showMode == 3) {
                    fragment = new NewsFragment2();
                } else {
                    fragment = new NewsMenuFragment();
                }

                break;
            }
            case SYSTEM_INFO: {
                fragment = new SystemInfoFrame();
                break;
            }
            case PATENT: {
                fragment = new PatentFragment();
                break;
            }
            case SYSTEM_VERSION: {
                fragment = new SystemVersionFragment();
                break;
            }
            case SYSTEM_AGREEMENT: {
                fragment = new SystemAgreementFrame();
                break;
            }
            case OFFLINE_PUSH_DESCRIPTION: {
                fragment = new OfflinePushDescriptionFrame();
                break;
            }
            case FUTURE: {
                // Short-circuit evaluation reads the bundle only when showMode is not 3, so in
                // those modes the caller must pass a non-null bundle. Mode 3, or an
                // "isOrderPageV2" flag set to true, selects the frame version.
                if ((AppState.showMode == 3) || bundle.getBoolean("isOrderPageV2", false)) {
                    fragment = new FutureFrameFragment();
                } else {
                    fragment = new FutureMenuFrame();
                }
                break;
            }
            case OPTION: {
                // Same rule as FUTURE: mode 3 or "isOrderPageV2" selects the V3 list, and the
                // bundle is read only outside mode 3.
                if ((AppState.showMode == 3) || bundle.getBoolean("isOrderPageV2", false)) {
                    fragment = new OptionFrameListV3Fragment();
                } else {
                    fragment = new OptionListFrame();
                }
                break;
            }
            case OPTION_T: {
                if(AppState.showMode == 3){
                    fragment = new OptionTFrameV3Fragment();
                } else {
                    fragment = new OptionTFrameV2Fragment();
                }

                break;
            }
            case MARKET_INFO: {
                if(AppState.showMode == 3){
                    fragment = new MarketInfoFragment();
                } else {
                    fragment = new AfterMarketInfoFragment();

                }

                break;
            }
            case WEB_AFTER_VIEW_V2: {
                // An "IsOld" flag set to true keeps the older WebAfterViewFragment; a missing key
                // defaults to false and gives WebPageFragment. This case always reads the bundle.
                if (bundle.getBoolean("IsOld", false)) {
                    fragment = new WebAfterViewFragment();
                } else {
                    fragment = new WebPageFragment();
                }
                break;
            }
            case NATIVE_AFTER_VIEW_V2: {

                fragment = new StockDetailFragment4();
                break;
            }
            case NEWSTOCKDETAIL_NATIVE_AFTER_VIEW_V2: {

                fragment = new StockInfoMenuFragment();
                break;
            }
            case FINANCE_LIST_MANAGERV2: {
                // "Internation" is checked before "Custom", so when both are set the INTERNATIONAL
                // route wins. With neither flag, eventType stays FINANCE_LIST_MANAGERV2 and a new
                // FinanceListFragment is created.
                if (bundle.getBoolean("Internation")) {
                    if (fragmentManager.findFragmentByTag(EventType.INTERNATIONAL.name()) != null) {
                        isBack = true;
                    }
                    eventType = EventType.INTERNATIONAL;
                } else if (bundle.getBoolean("Custom")) {
                    // With "Reset" set to true, isBack stays false, so a new FinanceListFragment
                    // is created even if a FINANCE_LIST_MANAGER entry exists.
                    if (bundle.getBoolean("Reset", false)) {
                    } else {
                        // Unlike the V3 variants, a fragment found by tag is not enough here. A
                        // back-stack entry with the same name must also exist before the code pops
                        // back.
                        if (fragmentManager.findFragmentByTag(EventType.FINANCE_LIST_MANAGER.name()) != null) {
                            isBack = hasBackStackEntry(fragmentManager, EventType.FINANCE_LIST_MANAGER);
                        }
                    }
                    eventType = EventType.FINANCE_LIST_MANAGER;
                }

                if (isBack) {
                    // Pops to the entry named after the rewritten eventType, either INTERNATIONAL
                    // or FINANCE_LIST_MANAGER, and keeps that entry.
                    fragmentManager.popBackStack(eventType.name(), 0);
                } else {
                    // Example: "Internation" is true but no INTERNATIONAL fragment exists. isBack
                    // is false, so this fragment is created and later shown under the rewritten
                    // INTERNATIONAL type.
                    fragment = new FinanceListFragment();
                }

                break;
            }

            case FINANCE_LIST_MANAGER_V3: {
                // Same routing as FINANCE_LIST_MANAGERV2, except that "Custom" pops back whenever
                // a tagged FINANCE_LIST_MANAGER fragment exists, and there is no "Reset" handling.
                // Only the created fragment class differs among the V3 variants.
                if (bundle.getBoolean("Internation")) {
                    if (fragmentManager.findFragmentByTag(EventType.INTERNATIONAL.name()) != null) {
                        isBack = true;
                    }
                    eventType = EventType.INTERNATIONAL;
                } else if (bundle.getBoolean("Custom")) {
                    if (fragmentManager.findFragmentByTag(EventType.FINANCE_LIST_MANAGER.name()) != null) {
                        isBack = true;
                    }
                    eventType = EventType.FINANCE_LIST_MANAGER;
                }

                if (isBack) {
                    fragmentManager.popBackStack(eventType.name(), 0);
                } else {
                    fragment = new FinanceListFragment2();
                }

                break;
            }
            case FINANCE_LIST_MANAGER_SIMPLE_V3: {
                if (bundle.getBoolean("Internation")) {
                    if (fragmentManager.findFragmentByTag(EventType.INTERNATIONAL.name()) != null) {
                        isBack = true;
                    }
                    eventType = EventType.INTERNATIONAL;
                } else if (bundle.getBoolean("Custom")) {
                    if (fragmentManager.findFragmentByTag(EventType.FINANCE_LIST_MANAGER.name()) != null) {
                        isBack = true;
                    }
                    eventType = EventType.FINANCE_LIST_MANAGER;
                }

                if (isBack) {
                    fragmentManager.popBackStack(eventType.name(), 0);
                } else {
                    fragment = new FinanceListManagerFragment2();
                }

                break;
            }
            case FINANCE_LIST_MANAGER_BIG_QUOTE_V3: {
                if (bundle.getBoolean("Internation")) {
                    if (fragmentManager.findFragmentByTag(EventType.INTERNATIONAL.name()) != null) {
                        isBack = true;
                    }
                    eventType = EventType.INTERNATIONAL;
                } else if (bundle.getBoolean("Custom")) {
                    if (fragmentManager.findFragmentByTag(EventType.FINANCE_LIST_MANAGER.name()) != null) {
                        isBack = true;
                    }
                    eventType = EventType.FINANCE_LIST_MANAGER;
                }

                if (isBack) {
                    fragmentManager.popBackStack(eventType.name(), 0);
                } else {
                    fragment = new FinanceListManagerFragment();
                }

                break;
            }
            // Uses the same INTERNATIONAL/FINANCE_LIST_MANAGER routing as the V3 cases. When no
            // pop happens, the "SpecialGroup" flag picks which classical finance list is built.
            case FINANCE_LIST_MANAGER_VIEWPAGER: {
                if (bundle.getBoolean("Internation")) {
                    if (fragmentManager.findFragmentByTag(EventType.INTERNATIONAL.name()) != null) {
                        isBack = true;
                    }
                    eventType = EventType.INTERNATIONAL;
                } else if (bundle.getBoolean("Custom")) {
                    if (fragmentManager.findFragmentByTag(EventType.FINANCE_LIST_MANAGER.name()) != null) {
                        isBack = true;
                    }
                    eventType = EventType.FINANCE_LIST_MANAGER;
                }

                if (isBack) {
                    fragmentManager.popBackStack(eventType.name(), 0);
                } else {
                    // A missing "SpecialGroup" key defaults to false, which gives
                    // ClassicalFinanceListFragment.
                    boolean isClassicSpecialGroupFinanceList = bundle.getBoolean("SpecialGroup", false);
                    if (isClassicSpecialGroupFinanceList) {
                        fragment = new ClassicFinanceFragment();
                    } else {
                        fragment = new ClassicalFinanceListFragment();
                    }
                }

                break;
            }
            case FINANCE_LIST_EDIT_MANAGER: {
                if (AppState.showMode == 3) {
                    fragment = new AlertsFragment();
                } else {
                    fragment = new FunctionActivity();
                }
                break;
            }
            case QUOTE_COLUMN_SETTING: {

                if (AppState.showMode == 3) {
                    fragment = new ColumnSettingFragment();
                } else {
                    fragment = new FinanceColumnSettingFragment();

                }

                break;
            }
            case DECISION: {
                if (AppState.showMode == 3) {
                    fragment = new DecisionFrameV3Fragment();
                } else {
                    fragment = new DecisionFrameV2Fragment();
                }

                break;
            }

            case WEB_AFTER_VIEW: {
                fragment = new WebAfterViewFragment();
                break;
            }
            case TYPE_QUOTE: {
                // Mode 3 gives the same TypeQuoteFragment3 that TYPE_QUOTE_STAGE_THREE always
                // creates; other modes get TypeQuoteFragment2.
                if (AppState.showMode == 3) {
                    fragment = new TypeQuoteFragment3();
                } else {
                    fragment = new TypeQuoteFragment2();
                }

                break;
            }
            case TYPE_QUOTE_STAGE_THREE: {
                fragment = new TypeQuoteFragment3();

                break;
            }
            //股票搜尋-期貨類
            case FUTURE_SEARCH:
                // Writes into the caller's own Bundle object, so the bundle must be non-null. The
                // "MarketType" value travels with that same bundle to dispatchFunctionEvent and
                // the switch task.
                bundle.putString("MarketType","03");
                fragment = new StockSearchFragment();
                break;
            //股票搜尋-選擇權類
            case OPTION_SEARCH:
                // Same search fragment as FUTURE_SEARCH; only the "MarketType" string put into the
                // caller's bundle differs, and a non-null bundle is again required.
                bundle.putString("MarketType","04");
                fragment = new StockSearchFragment();
                break;
            //類股報價-商品列表
            case TYPE_QUOTE_LIST:
                fragment = new QuoteListFragment();
                break;
            //類股報價-類股列表
            case TYPE_QUOTE_LIST_KIND:
                fragment = new TypeQuoteListFragment();
                break;
            //指數類報價
            case INDEX_FUNDS_FLOW_PORTRAIT:
                fragment = new RotatableQuoteFragment();
                break;
            //指數類報價-橫
            case INDEX_FUNDS_FLOW_LANDSCAPE:
                fragment = new LandscapeQuoteFragment();
                break;
            case JIANG_BO_DIAGRAM:
                fragment = new JiangBoDiagramFragment();
                break;
            case L_MB_MTK:
                fragment = new NewsFragment();
                break;
            case L_MB_MTK_CONTENT:
                fragment = new NewsDetailFragment();
                break;
            case SMART_CHOOSE_STOCK:
                if (AppState.showMode == 3) {
                    fragment = new SmartChooseStockFragment2();
                } else {
                    fragment = new SmartChooseStockFragment();
                }
                break;
            case FUNDATION_INFO:
                fragment = new FundationInfoFrame();
                break;
            case UNDERWRITING_BALLOT:
                fragment = new UnderwritingBallotFragment();
                break;
            case SYSTEM_SETTING_OFFLINEPUSH_SCREEN_INOUT_KBAR:
                fragment = new OfflinePushFragment();
                break;
            case SYSTEM_SETTING_PUSH_MESSAGE_SETTING:
                fragment = new PushMessageSettingFragment();
                break;
            case PHONE_INFO:
                fragment = new PhoneStatusFragment();
                break;
            case CHARGE_SETTING:
                fragment = new ChargeNetworkSettingFragment();
                break;
            case MOBILE_AUTHORIZE_SETTING:
                fragment = new MobileAuthorizeSettingFragment();
                break;
            case MOBILE_AUTHORIZE_CHANGE_NUMBER:
                fragment = new MobileAuthorizeChangeFragment();
                break;
            case MOBILE_AUTHORIZE_DELETE:
                fragment = new MobileAuthorizePrecautionsFragment();
                break;

            case ALERT_SETTING:
                fragment = new AlertSettingFragment();
                break;
            case AUTO_LOGOUT_SETTING:
                fragment = new OfflineSettingFragment();
                break;
            case CERTIFICATION_NOTICE_MESSAGE_SETTING:
                fragment = new CertificationNoticeFragment();
                break;
            case APP_WIDGET_UPDATE_CYCLE:
                fragment = new WidgetUpdateSettingFragment();
                break;
            case FINANCE_NEWS_LIST:
                fragment = new NewsListFragment();
                break;
            case FINANCE_NEWS_DETAIL:
                fragment = new FinanceNewsDetailFragment();
                break;
            case PERSONAL_MESSAGE_LIST:

                if (AppState.showMode == 3) {
                    fragment = new PersonalMessageFragment();
                } else {
                    fragment = new PersonalMessageListFragment();

                }
                break;
            case SHOW_WEB_VIEW:
                fragment = new ShowWebView();
                break;
            case SHOW_WEB_URL:
                fragment = new WebViewFragment();
                break;
            case TECHNIQUE_DIAGRAM: {// 技術圖表
                fragment = new ChartController();
                break;
            }
            case ALERT_CONDITION_SETTING: {// 警示條件
                if (AppState.showMode == 3) {
                    fragment = new AlertConditionSettingFragment();
                } else {
                    fragment = new AlertConditionFragment();

                }
                break;
            }
            case SYSTEM_SETTING_CUSTOM: {// 個人化設定
                if (AppState.showMode == 3) {
                    fragment = new SystemSettingCustomFragment2();
                } else {
                    fragment = new SystemSettingCustomFragment();
                }
                break;
            }
            case NEW_SYSTEM_SETTING: { // 新系統設定
                // Creation is delegated to the hosting Activity when it implements
                // FragmentFactory. Otherwise fragment stays null and becomes a plain BaseFragment
                // after the switch.
                if (activity instanceof FragmentFactory) {
                    fragment = ((FragmentFactory)activity).createFragment(EventType.NEW_SYSTEM_SETTING);
                }

                break;
            }
            case STOCK_OPTION: {
                if (AppState.showMode == 3) {
                    fragment = new StockOptionTabsFragment();
                } else {
                    fragment = new StockOptionV2();
                }

                break;
            }
            case STOCK_OPTION_LIST_V2: {// 權證庫類股
                if(AppState.showMode == 3){
                    fragment = new StockOptionListV3Fragment();
                } else {
                    fragment = new StockOptionListV2Fragment();
                }

                break;
            }
            case STOCK_OPTION_TARGET: {// 權證庫標的
                fragment = new SotFragment();
                break;
            }
            case WARRANT_FILTER: {// 權證庫
                if(AppState.showMode == 3) {
                    fragment = new WarrantFilterV3Fragment();
                } else {
                    fragment = new WarrantFilterFragment();
                }

                break;
            }
            case WARRANT_POPULAR_RANK: {// 指標排行
                if (AppState.showMode == 3) {
                    fragment = new WarrantPopularRankV3Fragment();
                } else {
                    fragment = new WarrantPopularRankFragment();

                }
                break;
            }
            case RISK_HEDGING: {// 風險避險
                fragment = new RiskHedgingFragment();
                break;
            }
            case RISK_HEDGING_TABLE: {// 指定權證試算
                fragment = new RiskHedgingResultFragment();
                break;
            }
            case STOCK_OPTION_CACULATOR: {// 權證試算
                if (AppState.showMode == 3) {
                    fragment = new WarrantCalculatorFragment();
                } else {
                    fragment = new WarrantCalculatorFragment();
                }
                break;
            }

            case STOCK_OPTION_CACULATOR_RESULT: {// 權證試算結果
                if (AppState.showMode == 3) {
                    fragment = new WarrantResultStyledFragment();
                } else {
                    fragment = new WarrantResultFragment();
                }
                break;
            }
            case RT_DIAGRAM:{// 權證避險圖形分析
                fragment = new RtDiagramFragment();
                break;
            }
            case OVER_SEA_MENU: {
                fragment = new OverseasFuturesFragment();
                break;
            }

            case OVER_SEA_SUB_MENU: {
                fragment = new FinanceSubMenuFragment();
                break;
            }

            case OVER_SEA_OPTION_MENU: {
                fragment = new OverSeaOptionFragment();
                break;
            }

            case OVER_SEA_OPTION_SUB_MENU: {
                fragment = new OverSeaSubMenuFragment();
                break;
            }
            case OVER_SEA_OPTION_T: {//國外選擇權
                fragment = new OptionTFrameFragment();
                break;
            }

            case STOCK_NEWS_LIST: {
                fragment =  new NewsListFragment3();
                break;
            }

            case STOCK_NEWS_DETAIL: {
                fragment = new NewsDetailFragment2();
                break;
            }
            case FINANCE_INVESTMENT: { //內扣計算跟投資試算
                if (AppState.showMode == 3) {
                    // In mode 3, the stored tab index picks the starting calculator: 0, which is
                    // also the default when unset, gives ExcludeCalculatorFragment, and any other
                    // value, such as 1, gives InvestCalculatingFragment3.
                    EncryptedPreferences prefs = new EncryptedPreferences(activity);
                    prefs.openDefault();
                    int tabIndex = prefs.getInt("FINANCE_TOOL_TAB_INDEX",0);
                    if(tabIndex == 0){
                        fragment = new ExcludeCalculatorFragment();
                    }
                    else{
                        fragment = new InvestCalculatingFragment3();
                    }
                } else {
                    fragment = new FinanceToolsFragment();
                }
                break;
            }
            case EXCLUDE_DR_CALCULATOR: {
                if(AppState.showMode==3) {
                    fragment = new ExcludeCalculatorFragment();
                }
                else{
                    fragment = new ExcludeDrcCalculatorFragment();
                }

                break;
            }
            case INVEST_CALCULATOR: {
                if(AppState.showMode == 3) {
                    fragment = new InvestCalculatingFragment3();
                } else {
                    fragment = new InvestCalculatingFragment2();
                }

                break;
            }
            case INVEST_ADD_PRODUCT: {
                if(AppState.showMode == 3) {
                    fragment = new InvestCalculatingItemView();
                } else {
                    fragment = new InvestCalculatingFragment();
                }

                break;
            }
            case INVEST_CLOSE_POSITION:
                fragment = new EditProductFragment();
                break;
            case INVEST_SEARCH:
                fragment = new InvestSearchFragment();
                break;
            case DETAIL_QUOTE_FRAME:
                fragment = new DetailQuoteFrame2();
                break;
            case BEST_FIVE_FRAME:
                fragment = new BestFiveFragment3();
                break;
            case TRANSACTIONDETAIL: {
                // Example: with showMode 1 and isNewOneMode false, isBlockFinance is true and
                // TransactionDetailFragment3 is chosen. With showMode 1 and isNewOneMode true, or
                // showMode 3, TransactionDetailFragment2 is chosen.
                if (AppState.showMode == 0 || isBlockFinance) {
                    fragment = new TransactionDetailFragment3 ();
                } else {
                    fragment = new TransactionDetailFragment2();
                }
                break;
            }
            case TRANSACTIONDETAIL_COLUMN_SETTING:
                fragment = new TransactionDetailColumnSettingFragment();
                break;
            case STOCK_INFO_MENU:
                fragment = new StockDetailMenuFragment();
                break;
            case NEW_STOCKDETAIL_STOCK_INFO_MENU:
                fragment = new StockInfoMenuFragment2();
                break;
            case CROSS_EXCHANGEV2:
                fragment = new CrossExchangeFragment();
                break;
            case RULE_CONFIRM:
                fragment = new RuleConfirmFragment();
                break;
            case RULE_CONFIRMV2: {
                fragment = new RuleDisclaimerFragment();
                break;
            }
            case ADD_CUSTOM_LIST: {
                fragment = new AddCustomListFragment();
                break;
            }
            case PERSONAL_MESSAGE_DETAIL: {
                fragment = new PersonalMessageDetailFragment();
                break;
            }
            case INTERNATIONAL_LIST_EDIT_MANAGER:
                fragment = new InternationalListEditFragment();
                break;
            //個股互動 == 版面設定
            case STOCK_DETAIL_LAYOUT_EDIT:
                fragment = new ChannelGridFragment();
                break;
            case INVEST_UNREALIZE_COLUMN:
                fragment = new UnrealizeColumnFragment();
                break;
            case INVEST_REALIZE_COLUMN:
                fragment = new RealizeCalcFragment();
                break;
            case STOCK_NOTE:
                fragment = new StockNoteFragment();
                break;
            case STICK_OPTION_SOS:
                fragment = new SosFragment();
                break;
            case APP_EXCUTE_SETTING:
                fragment = new AppExecuteSettingFragment();
                break;
            case APP_EXCUTE_SETTING_SUB:
                fragment = new AppExecuteSubSettingFragment();
                break;
            case SHORT_CUT_EDIT_MANAGER:
                fragment = new ShortCutEditFragment();
                break;
            case STOCK_DETAIL_V3_PAGE:
                fragment = new FunctionFragment();
                break;
            case F10:
                fragment = new F10NewsFragment();
                break;
            case SUBSCRIPTION_PREFECTURE: { // 抽籤專區
                if(AppState.showMode == 3) {
                    fragment = new SubscriptionPrefectureV3Frame();
                } else {
                    fragment = new SubscriptionPrefectureV2Frame();
                }
                break;
            }
            case SUBSCRIPTION_PREFECTURE_DETAIL: {// 抽籤專區詳細
                if(AppState.showMode == 3){
                    fragment = new SubscriptionDetailV3Frame();
                } else {
                    fragment = new SubscriptionDetailV2Frame();
                }

                break;
            }
            case SUBSCRIPTION_PREFECTURE_ALERT: {// 抽籤提醒
                if (AppState.showMode == 3) {
                    fragment = new SubscriptionAlertV3Frame();
                } else {
                    fragment = new SubscriptionAlertV2Frame();
                }
                break;
            }
            case ACTIVE_BACK_SETTING: {
                if(AppState.showMode == 3){
                    fragment = new ActionBarMenuButton();
                } else {
                    fragment = new BackButtonActionBarPage();
                }

                break;
            }
            case TYPE_QUOTE_US: //US 類股
                if (AppState.showMode == 3) {
                    fragment = new TypeQuoteUsFragment2();
                } else {
                    fragment = new TypeQuoteUsFragment();
                }

                break;
            case TYPE_QUOTE_HK://HK 類股
                if (AppState.showMode == 3) {
                    fragment = new TypeQuoteHkV3Fragment();
                } else {
                    fragment = new TypeQuoteHkV2Fragment();
                }

                break;
            case TYPE_QUOTE_CN: {
                if (AppState.showMode == 3) {
                    fragment = new TypeQuoteCnV3Fragment();
                } else {
                    fragment = new TypeQuoteFragment();
                }

                break;
            }
            case SECURITIES_NOTIFICATION: {
                fragment = new SecuritiesWebFragment();
                break;
            }
            case EMPTY_FRAME: {
                fragment = new EventManagerTab();
                break;
            }
            case TVMAIN_MENU:
                fragment = new FrameMenuFragment();
                break;
            case TV_LEFT_MAIN:
                fragment = new LeftMainFragment();
                break;
            case TV_CENTER_MAIN:
                // TV_CENTER_MAIN and TV_SELF_CHOOSE both create FinanceListFragment3; only the
                // event type they are dispatched and shown under differs.
                fragment = new FinanceListFragment3();
                break;
            case TV_LEFT_CHILD:
                fragment = new TvSelfChooseFragment();
                break;
            case TV_FINANCE_LIST:
                fragment = new TvFinanceListFragment();
                break;
            case TV_STOCK_OFFERS:
                fragment = new StockOfferFragment();
                break;
            case TV_SELF_CHOOSE:
                fragment = new FinanceListFragment3();
                break;
            case TV_STOCK_DETAIL:
                // TV_STOCK_DETAIL and TV_RIGHT_MAIN share StockDetailPriceFragment in the same
                // way, told apart only by eventType.
                fragment = new StockDetailPriceFragment();
                break;
            case TV_TECH_DIAGRAM:
                fragment = new ChartFragment();
                break;
            case TV_RIGHT_MAIN:
                fragment = new StockDetailPriceFragment();
                break;
            case TV_TRANSACTION_DERTAIL:
                fragment = new QuotesDetailFragment();
                break;
            case TV_COMPLEX_PRICE:
                fragment = new TvComplexFragment();
                break;
            case TV_COMPLEX_CHOOSE:
                fragment = new ComplexChooseFragment();
                break;
            case TV_FINANCENEWS_LIST:
                fragment = new NewsListFragment4();
                break;
            case TV_FINANCENEWS_DETAIL:
                fragment = new NewsDetailFragment3();
                break;
            case TV_BEST_FIVE:
                fragment = new StockDetailFragment6();
                break;
            case TV_MINUTES_PRICE:
                fragment = new DetailQuotesFragment();
                break;
            case TV_STOCK_NEWS:
                fragment = new TVStockNewsListFragment();
                break;
            case TV_STOCK_NEWS_DETAIL:
                fragment = new NewsDetailFragment4();
                break;
            case FINANCE_ANALYSIS_V2: {
                fragment = new FinanceAnalysisV2Fragment();
                break;
            }
            case TREND_ANALYSIS_V2: {
                fragment = new TrendAnalysisV2Fragment();
                break;
            }
            case FUND: {
                fragment = new FundFragment();
                break;
            }
            case TV_ADD_STOCKS:
                fragment = new StockCodeKeyboardFragment();
                break;
            case TV_FINANCE_LIST_EDIT:
                fragment = new FinanceListEditFragment();
                break;
            case TV_SYSTEN_SETTINGS:
                fragment = new TvSystemSettingFragment();
                break;
            case SYSTEM_SETTING_MODE_SWITCH:
                fragment = new StockDetailModeSwitchFragment();
                break;
            case TV_RULE_CONFIRM:
                fragment = new RuleAuthorizeFragment();
                break;
            case TV_MOBILEAUTHORIZECHANGENUMBER:
                fragment = new PhoneNumberFragment();
                break;
            case FINGER_TOUCH: {
                fragment = new FingerTouchDialog();
                break;
            }
            case COOPERATION_AREA_MENU: {
                fragment = new CooperationAreaFragment();
                break;
            }
            case COOPERATION_AREA_SUB_MENU: {
                fragment = new CooperationSubMenuFragment();
                break;
            }
            case COOPERATION_AREA_DETAIL: {
                fragment = new CooperationAreaDetail();
                break;
            }
            case DECLARATION:{
                fragment = new DeclarationFragment();
                break;
            }
            case TRADERISKAGREEMENT:{
                fragment = new TradeRiskAgreementFragment();
                break;
            }
            case GUBA_HOME: {
                fragment = new GubaHomeFragment();
                break;
            }
            case GUBA_STOCK: {
                fragment = new StockGubaFragment();
                break;
            }
            case GUBA_CONTENT:{
                fragment = new GubaContentFragment();
                break;
            }
            case GUBA_REGISTER:{
                fragment = new RegisterFragment();
                break;
            }
            case GUBA_SIGN:{
                fragment = new LoginFragment();
                break;
            }
            case GUBA_POST:{
                fragment = new GubaPostFragment();
                break;
            }
            case GUBA_REPOST:{
                break;
            }
            case GUBA_HOT:{
                fragment = new GubaHomeHotFragment();
                break;
            }
            case GUBA_HOT_BAR: {
                fragment = new HotTopicFragment();
                break;
            }
            case GUBA_SEARCH: {
                fragment = new GubaSearchFragment();
                break;
            }
            case GUBA_USER: {
                fragment = new GubaAuthorFragment();
                break;
            }
            case GUBA_USER_DETIAL: {
                fragment = new AuthorDataFragment();
                break;
            }
            case EASY_HOMEPAGE: {
                fragment = new EasyHomeFragment();
                break;
            }
            case EASY_SELFCHOOSE: {
                fragment = new SelfChooseFragment();
                break;
            }
            case EASY_PRICE: {
                fragment = new PriceTabsFragment();
                break;
            }
            case EASY_INFORMATION: {
                fragment = new EasySelfFragment();
                break;
            }
            case EASY_ABOUTME: {
                fragment = new AboutMeFragment();
                break;
            }
            case NEW_EASY_MENU: {
                fragment = new MainTabFragment();
                break;
            }
            case NEW_EASY_EDIT: {
                fragment = new InfoManageFragment();
                break;
            }
            case NEW_SELF_EDIT: {
                fragment = new SelfPageFragment();
                break;
            }
            case NOTICEINFO: {
                fragment = new NoticeFragment();
                break;
            }
            case PROMOTION_AREA: { // 行銷推廣總表
                // Same FragmentFactory delegation as NEW_SYSTEM_SETTING, passing this event type.
                // A host that is not a factory results in a BaseFragment.
                if (activity instanceof FragmentFactory) {
                    fragment = ((FragmentFactory)activity).createFragment(EventType.PROMOTION_AREA);
                }
                break;
            }
            case PROMOTION_AREA_DETAIL: { // 行銷推廣內容
                if (activity instanceof FragmentFactory) {
                    fragment = ((FragmentFactory)activity).createFragment(EventType.PROMOTION_AREA_DETAIL);
                }
                break;
            }
            case CS_CENTER: {
                fragment = new CenterSettingFragment();
                break;
            }
            case SMART_EDIT_CONDITION_GROUP:{
                fragment = new SmartEditGroup();
                break;
            }
            case SMART_ADD_CONDITION_GROUP:{
                fragment = new SmartAddGroupFragment();
                break;
            }
            case SMART_CONTENT_CHOOSE_PAGE:{
                fragment = new SmartContentFragment();
                break;
            }
            case SMART_HOME_PAGE:{
                fragment = new SmartChooseFragment4();
                break;
            }
            case SMART_ALREADY_CORSSDAY_DEL:{
                fragment = new CrossDayDelFragment();
                break;
            }
            case SMART_GROUP_CHANGE_FRAM:{
                fragment = new SmartGroupFragment();
                break;
            }
            case NEW_STOCK_DETAIL: {
                fragment = new StockDetailFragment2();
                break;
            }
            case NEW_STOCK_DETAIL_SETTING:
                fragment = new StockDetailSettingFragment();
                break;
            case NATIVE_SP_NEWCORP: {
                fragment = new CorpFragment();
                break;
            }
            case NATIVE_SP_NEW_MDEALER: {

                fragment = new DealerFragment();
                break;

            }

            case NATIVE_BROKERAGE_BUYSELL: {
                fragment = new NativeBrokerageFragment();
                break;
            }
            case NEWSTOCKDETAIL_NATIVESTOCKINFO_V2: {
                fragment = new StockDetailPagerFragment();
                break;
            }

            case NEWSTOCKDETAIL_NATIVESPCORP: {
                fragment = new InstitutionalInvestorsPage();
                break;
            }

            case NEWSTOCKDETAIL_NATIVESPBROKER: {
                fragment = new BrokersPage();
                break;
            }
            default: {
                // Any event type not listed above is offered to the registry's fragment provider
                // with the original eventType. A null result from the provider becomes a
                // BaseFragment at once.
                fragment = TradeRegistry.fragmentProvider.createFragment(activity, eventType);
                if (fragment == null) {
                    fragment = new BaseFragment();
                }
                break;
            }
        }

        // Guarantees a non-null fragment for dispatchFunctionEvent and the switch task. It covers
        // the pop-back cases, hosts that are not a FragmentFactory, and cases that assign nothing.
        if(fragment == null) {
            fragment = new BaseFragment();
        }

        BehaviorUtility.getInstance();
        // Runs for every call, including back-navigations, and receives the possibly rewritten
        // eventType and the possibly replaced bundle, so INTERNATIONAL always reports
        // INTERNATIONAL_LIST outside mode 3.
        BehaviorUtility.dispatchFunctionEvent(activity, eventType, fragment, bundle);

        // After a popBackStack the earlier screen is restored, so creating and showing a new
        // fragment would put a duplicate on the stack.
        if (!isBack) {
            showFragmentDelayed(activity, fragmentManager, eventType, fragment, bundle, parent, support, segue);
        }
    }

    /**
     * Defers the fragment switch rather than performing it inline, so show returns before the
     * switch happens. The caller's arguments are captured unchanged in the task.
     */
    public static void showFragmentDelayed(Activity activity, FragmentManager fragmentManager,
                                           EventType eventType, Fragment fragment, Bundle bundle, Fragment parent, int support, int segue) {
        // A Handler created with no arguments attaches to the calling thread's Looper. This method
        // must therefore run on a thread that has one, and the task later runs on that same
        // thread.
        Handler handler = new Handler();

        // The task holds references to the manager, bundle, fragment and parent, so any change
        // made to the bundle before the task runs is visible to it.
        FragmentSwitchTask task = new FragmentSwitchTask(eventType, fragmentManager, bundle, fragment, parent, support, segue);

        // post queues the task behind messages already waiting and returns at once. Two calls made
        // back to back therefore run their switches in call order.
        handler.post(task);
    }

    /**
     * Reports whether any back-stack entry carries eventType's name, the same key that show uses
     * with popBackStack. Used by FINANCE_LIST_MANAGERV2 to confirm that an entry exists before it
     * pops back.
     */
    public static boolean hasBackStackEntry(FragmentManager fragmentManager, EventType eventType) {
        // With an empty back stack the count is 0, the loop is skipped, and the method returns
        // false.
        int count = fragmentManager.getBackStackEntryCount();
        String name = "";
        boolean hasBackStack = false;

        // Scans from index 0, the oldest entry, toward the top, and stops at the first entry whose
        // name matches.
        for(int i = 0; i < count; i++) {
            name = fragmentManager.getBackStackEntryAt(i).getName();
            if(name.equals(eventType.name())) {
                hasBackStack = true;
                break;
            }
        }

        return hasBackStack;
    }
}
