package com.syterio;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.drateto.function.EventNavigator;
import com.drateto.function.FinanceListFragment;
import com.drateto.function.ViewIds;
import com.drateto.function.util.AppHelper;
import com.drateto.function.util.MainMenuHelper;
import com.drateto.network.NetworkManager;
import com.drateto.network.TelegramServer;
import com.drateto.securities.object.UserGroup;
import com.drateto.trade.TradeLogin;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.EnumSet;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.widget.DratetoTextView;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The function pages open from the app's start: the main menu's items (MENU_*, dispatched as the
 * menu does) and the page events their callers send, each showing its page in the content frame.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
@Config(sdk = 35)
public class FunctionPagesTest {

    @Parameters(name = "{0}")
    public static List<Object[]> pages() {
        String[][] pages = {
            {"MENU_I15", "DecisionFrameV2Fragment"},
            {"MENU_I29", "SubscriptionPrefectureV2Frame"},
            {"MENU_I30", "PersonalMessageListFragment"},
            {"MENU_I4", "FutureMenuFrame"},
            {"MENU_I5", "OptionListFrame"},
            {"FUND", "FundFragment"},
            {"OVER_SEA_MENU", "OverseasFuturesFragment"},
            {"STOCK_OPTION_TARGET", "SotFragment"},
            {"RISK_HEDGING", "RiskHedgingFragment"},
            {"TYPE_QUOTE_LIST", "QuoteListFragment"},
            {"QUOTE_COLUMN_SETTING", "FinanceColumnSettingFragment"},
            {"DECLARATION", "DeclarationFragment"},
            {"PATENT", "PatentFragment"},
            {"TRADERISKAGREEMENT", "TradeRiskAgreementFragment"},
            {"OFFLINE_PUSH_DESCRIPTION", "OfflinePushDescriptionFrame"},
            {"EXCLUDE_DR_CALCULATOR", "ExcludeDrcCalculatorFragment"},
            {"GUBA_CONTENT", "GubaContentFragment"},
            {"SHORT_CUT_EDIT_MANAGER", "ShortCutEditFragment"},
            {"SUBSCRIPTION_PREFECTURE_ALERT", "SubscriptionAlertV2Frame"},
            {"MINUTE_PRICE", "MinutePriceFragment"},
            {"OPTION_SEARCH", "StockSearchFragment"},
            {"OPTION_T", "OptionTFrameV2Fragment"},
            {"OVER_SEA_OPTION_T", "OptionTFrameFragment"},
            {"TVMAIN_MENU", "FrameMenuFragment"},
            {"AUTO_LOGOUT_SETTING", "OfflineSettingFragment"},
            {"CHARGE_SETTING", "ChargeNetworkSettingFragment"},
            {"CERTIFICATION_NOTICE_MESSAGE_SETTING", "CertificationNoticeFragment"},
            {"APP_EXCUTE_SETTING", "AppExecuteSettingFragment"},
            {"APP_EXCUTE_SETTING_SUB", "AppExecuteSubSettingFragment"},
            {"FINANCE_ANALYSIS_V2", "FinanceAnalysisV2Fragment"},
            {"TREND_ANALYSIS_V2", "TrendAnalysisV2Fragment"},
            {"SUBSCRIPTION_PREFECTURE_DETAIL", "SubscriptionDetailV2Frame"},
            {"INTERNATIONAL_LIST_EDIT_MANAGER", "InternationalListEditFragment"},
            {"TV_RULE_CONFIRM", "RuleAuthorizeFragment"},
            {"MENU_I206", "TypeQuoteFragment"},
            {"MENU_I202", "TypeQuoteHkV2Fragment"},
            {"MENU_I203", "TypeQuoteUsFragment"},
            {"MENU_I201", "OverseasFuturesFragment"},
            {"WEB_AFTER_VIEW", "WebAfterViewFragment"},
            {"TV_STOCK_OFFERS", "StockOfferFragment"},
        };
        List<Object[]> all = new ArrayList<>();
        for (String[] page : pages) {
            all.add(page);
        }
        return all;
    }

    private final String event;
    private final String page;
    private TelegramServer quotes;
    private ActivityController<MyDrateto> started;

    public FunctionPagesTest(String event, String page) {
        this.event = event;
        this.page = page;
    }

    @Before
    public void start() throws Exception {
        quotes = new TelegramServer();
        started = start(quotes);
    }

    @After
    public void leave() throws Exception {
        leave(started, quotes);
        AppState.hkType = AppState.usType = AppState.cnType = AppState.marketInfoWebViewMode = null;
        UserGroup.clearInstance();
    }

    /** The started app on its main menu, connected to the given quote server (its echo answered). */
    static ActivityController<MyDrateto> start(TelegramServer quotes) throws Exception {
        NetworkManager manager = NetworkManager.getInstance();
        manager.resetTimer();
        Thread.sleep(400);
        manager.parseRouteTable("S@127.0.0.1:" + quotes.getPort() + ",");
        manager.connect2("S");
        for (int i = 0; i < 100 && !manager.isConnected("S"); i++) {
            Thread.sleep(50);
        }
        ActivityController<MyDrateto> started = Robolectric.buildActivity(MyDrateto.class).setup();
        started.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        AppHelper.openMainMenu(started.get());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return started;
    }

    /** Leaves the app and closes its connection and the quote server. */
    static void leave(ActivityController<MyDrateto> started, TelegramServer quotes) throws Exception {
        started.pause().stop().destroy();
        NetworkManager.getInstance().destroy();
        quotes.stop();
    }

    /** The texts the page in the content frame shows, once they hold the given text (or after 5 s). */
    static String waitFor(MyDrateto activity, String text) throws Exception {
        String shown = "";
        for (int i = 0; i < 100 && !shown.contains(text); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            shown = texts(activity.getSupportFragmentManager().findFragmentById(ViewIds.content_frame).getView());
        }
        return shown;
    }

    /** The texts of the shown text views under a view, each followed by "|". */
    static String texts(View view) {
        if (view == null || !view.isShown()) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        if (view instanceof DratetoTextView) {
            return ((DratetoTextView) view).getText() + "|";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    /** The arguments a page's callers always hand it (a list's row, the search box, a stock, a settings row). */
    static Bundle callerArguments(String event) {
        Bundle config = new Bundle();
        if (event.equals("OPTION_T")) { // OptionItemClickListener2
            config.putStringArrayList("functionIDs", new ArrayList<>(Arrays.asList("TXO")));
            config.putStringArrayList("functionNames", new ArrayList<>(Arrays.asList("台指選")));
        } else if (event.equals("OVER_SEA_OPTION_T")) { // OverSeaSubMenuItemClickListener
            config.putStringArray("functionIDs", new String[] {"CME"});
            config.putStringArray("functionNames", new String[] {"芝商所"});
        } else if (event.equals("OPTION_SEARCH")) { // SearchButtonClickListener2
            config.putString("in", "TXO");
        } else if (event.equals("SUBSCRIPTION_PREFECTURE_DETAIL")) { // PrefectureTouchListener: a row's entry
            String[] keys = {"code", "name", "sellPrice", "canBuyCount", "priceDifference", "deal", "totalSellCount",
                "status", "date", "premium"};
            String[] values = {"6789", "新上市", "50", "1", "12.5", "62.5", "2000", "2", "12/20", "25"};
            for (int i = 0; i < keys.length; i++) {
                config.putString(keys[i], values[i]);
            }
        } else if (event.equals("INTERNATIONAL_LIST_EDIT_MANAGER")) { // EditInternationalListClickListener: the kept lists
            config.putStringArray("OrignalInternationalName", new String[] {"道瓊工業", "日經225"});
            config.putStringArray("ShowInternationalName", new String[] {"道瓊工業"});
            config.putString("InternationalGroupCode", "0501");
        } else if (event.equals("APP_EXCUTE_SETTING_SUB")) { // AppExecuteSubMenuClickListener: a row's sub list
            config.putString("MenuCode", "MENU_I6");
            config.putString("MenuName", "國際股市");
            config.putString("IsSame", "N");
        } else if (event.equals("WEB_AFTER_VIEW")) { // DecisionItemClickListener: a decision menu's item
            config.putString("functionItem", "ADTShortBull");
            config.putString("functionID", "40");
            config.putString("functionName", "短線多頭");
            config.putString("eventFrom", "BaseDecisionFrame");
        } else if (event.equals("TV_STOCK_OFFERS")) { // LeftMenuItemClickListener: a TW market of the left menu
            config.putBoolean("isFromStockOffer", true);
            config.putString("tabID", "TW");
            config.putString("MarketType", "TSE");
            config.putString("FunctionName", "上市");
        } else if (event.equals("MINUTE_PRICE")) {
            STKItem item = new STKItem();
            item.code = "2330";
            item.name = "台積電";
            config.putParcelable("stkItem", item);
        }
        if (config.containsKey("functionIDs")) {
            config.putString("functionID", event.equals("OPTION_T") ? "TXO" : "CME");
            config.putString("functionName", event.equals("OPTION_T") ? "台指選" : "芝商所");
            config.putInt("selected", 0);
        }
        return config;
    }

    @Test
    public void opensItsPage() throws Exception {
        MyDrateto activity = started.get();
        // as the logins leave them: the quote login's HK, US and CN quotes and web view mode, the
        // broker's login with an overseas futures account (type E)
        if (event.matches("MENU_I20[236]|WEB_AFTER_VIEW")) {
            AppState.hkType = AppState.usType = AppState.cnType = "1";
            AppState.marketInfoWebViewMode = "2";
        } else if (event.equals("MENU_I201")) {
            TradeLogin.login(activity, "|>6Chen|>CB222333444|>1N", "|>8E|>99100|>A7000001|>BN");
        }
        if (event.startsWith("MENU_")) {
            MainMenuHelper.dispatchMenuEvent(activity, event, event, activity, null);
        } else {
            if (event.equals("TV_RULE_CONFIRM")) { // its rules, as the start-up flow saves them (AShare/precautions.txt)
                ConfigLoader.writeInternalFile(activity, "precautions.txt", "<p>注意事項</p>".getBytes(StandardCharsets.UTF_8));
            }
            EventNavigator.show(activity, activity.getSupportFragmentManager(), EnumSet.EventType.valueOf(event),
                    callerArguments(event), ViewIds.content_frame);
        }
        Fragment shown = MainMenuTest.shown(activity, Fragment.class);
        org.junit.Assert.assertEquals(page, shown.getClass().getSimpleName());
        if (event.matches("MENU_I20[236]")) { // 上海 滬A股, 港股主板, 紐約 紐約證交所: the stock the server holds for it
            String market = event.equals("MENU_I206") ? "07" : event.equals("MENU_I202") ? "09" : "11";
            quotes.putQuote("S" + market, QuotePagesTest.quote(market, "01", "股" + market, "10.50", "10.00"));
            quotes.putGroup(market + "01", "S" + market);
            for (int layer = event.equals("MENU_I202") ? 1 : 2; layer > 0; layer--) {
                ListView markets = MainMenuTest.find(shown.getView(), ListView.class);
                markets.performItemClick(markets.getChildAt(0), 0, 0);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            ViewGroup rows = (ViewGroup) MainMenuTest.shown(activity, FinanceListFragment.class).getView()
                    .findViewById(ViewIds.expanablelistview);
            QuotePagesTest.runUntil(() -> InternationalQuotesTest.names(rows).equals("股" + market + "|"));
        }
    }
}
