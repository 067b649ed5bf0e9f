package com.syterio;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.function.AfterMarketSecuritiesStockFragment;
import com.drateto.function.BuySellAbilityFragment;
import com.drateto.function.DetailQuoteFrame2;
import com.drateto.function.EventNavigator;
import com.drateto.function.FinanceAnalysisFragment;
import com.drateto.function.FinanceListFragment;
import com.drateto.function.FunctionFragment;
import com.drateto.function.LegalPersonFragment;
import com.drateto.function.NewsDetailFragment2;
import com.drateto.function.NewsListFragment3;
import com.drateto.function.PiecemealDealFragment;
import com.drateto.function.QuoteListFragment;
import com.drateto.function.SecuritiesIndexFragment;
import com.drateto.function.RtDiagramFragment;
import com.drateto.function.StockDetailFragment2;
import com.drateto.function.StockDetailFragment3;
import com.drateto.function.StockDetailMenuFragment;
import com.drateto.function.StockInfoMenuFragment;
import com.drateto.function.StockInfoMenuFragment2;
import com.drateto.function.TypeQuoteFragment2;
import com.drateto.function.TypeQuoteFragment3;
import com.drateto.function.ViewIds;
import com.drateto.function.WebPageFragment;
import com.drateto.function.classical.ClassicalQuotedMainFragment;
import com.drateto.function.object.config.ConfigKeys;
import com.drateto.function.profitloss.BrokersPage;
import com.drateto.function.profitloss.InstitutionalInvestorsPage;
import com.drateto.function.profitloss.StockDetailPagerFragment;
import com.drateto.function.util.AppHelper;
import com.drateto.function.util.MainMenuHelper;
import com.drateto.network.NetworkManager;
import com.drateto.network.TelegramServer;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.EnumSet;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.SqliteCacheUtility;
import com.drateto.widget.ActivityContainer;
import com.drateto.widget.DiagramNC;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * A stock's detail page shows its quote first (即時報價) and opens its news and its finance analysis from its function list (the
 * title's menu), inside the page, for the stock it shows: the news list shows the headlines the
 * quote server answers, the analysis fills its downloaded template with the server's values; the
 * new stock detail opens inside it, and a headline opens the news text the server answers; its info
 * menu (個股資訊) lists the stock's info pages, and one shows the server's answer in its web page;
 * the detail's info button opens that menu too, and its item opens its native page for the stock,
 * whose next-stock button shows the next stock of the list; the new stock detail's info section (個股資訊)
 * shows its tabs, and a tab tapped again opens its full page with the server's answer for the stock.
 * In display mode 3 a stock of the group quotes opens the new stock detail with the server's quote,
 * and its side menu opens a function's page (STOCK_DETAIL_V3_PAGE) inside it: the real-time chart
 * with the server's day chart; its second area shows the institutional investors' rows (法人) and the
 * odd-lot deals (零股) the server answers for the stock, and the market's and the stock's margin trading rows (資券).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class StockDetailPagesTest {

    @Test
    public void detailFunctionsShowTheStocksNewsAndFinance() throws Exception {
        TelegramServer quotes = server();
        quotes.answers.put("NewsList", NewsListTest.table(new String[] {"202401020930", "N1", "台積電營收創新高"}));
        quotes.answers.put("NewsContent", "第四季營收創新高".getBytes(StandardCharsets.UTF_8));
        quotes.answers.put("StockInfo", "EPS=12.5\nROE=25%".getBytes(StandardCharsets.UTF_8));
        ActivityController<MyDrateto> started = FunctionPagesTest.start(quotes);
        try {
            MyDrateto activity = started.get();
            ClassicalQuotedMainFragment detail = detail(activity);
            QuotePagesTest.runUntil(() -> detail.getChildFragmentManager().findFragmentById(ViewIds.classic_stock_main_fragment)
                    instanceof DetailQuoteFrame2 && FunctionPagesTest.texts(detail.getView()).contains("|台積電(2330)|13:30:00|")); // 即時報價 first

            Fragment news = function(detail, 3, NewsListFragment3.class); // 個股新聞
            QuotePagesTest.runUntil(() -> FunctionPagesTest.texts(news.getView()).contains("台積電營收創新高|"));
            assertTrue(quotes.received.contains("FUN=GFQS;UTF8=N;QS=NewsList;type=STK;stk=2330"));

            Fragment finance = function(detail, 4, FinanceAnalysisFragment.class); // 財務分析
            WebView page = (WebView) finance.getView().findViewById(ViewIds.webView);
            QuotePagesTest.runUntil(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null
                    && shadowOf(page).getLastLoadDataWithBaseURL().data.contains("EPS 12.5 ROE 25％"));
            String asked = quotes.received.get(quotes.received.size() - 1);
            assertTrue(asked, asked.startsWith("FUN=GFQS;UTF8=N;QS=StockInfo;stk=2330;") && asked.contains(";functionId=U56;"));

            // the new stock detail inside the page, as the page shows it for its function 100252
            Bundle config = new Bundle();
            config.putString("FunctionEvent", "NewStockDetail");
            config.putBoolean("Composite", true);
            EventNavigator.show(activity, detail.getChildFragmentManager(), EnumSet.EventType.NEW_STOCK_DETAIL, config,
                    ViewIds.classic_stock_main_fragment);
            QuotePagesTest.runUntil(() -> detail.getChildFragmentManager().findFragmentById(ViewIds.classic_stock_main_fragment)
                    instanceof StockDetailFragment2);

            // a headline of the stock's news opens its text, which the quote server answers
            Fragment headlines = function(detail, 3, NewsListFragment3.class);
            QuotePagesTest.runUntil(() -> FunctionPagesTest.texts(headlines.getView()).contains("台積電營收創新高|"));
            View row = MainMenuTest.find(headlines.getView(), RecyclerView.class).getChildAt(0);
            long now = SystemClock.uptimeMillis();
            row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
            row.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400)); // a single tap, not a double one
            NewsDetailFragment2 text = MainMenuTest.shown(activity, NewsDetailFragment2.class);
            WebView body = (WebView) text.getView().findViewWithTag("Webview");
            QuotePagesTest.runUntil(() -> shadowOf(body).getLastLoadDataWithBaseURL() != null
                    && shadowOf(body).getLastLoadDataWithBaseURL().data.contains("第四季營收"));
            assertTrue(FunctionPagesTest.texts(text.getView()).contains("台積電營收創新高|"));
        } finally {
            AppState.setMarket(null);
            AppState.marketInfoWebViewMode = null;
            FunctionPagesTest.leave(started, quotes);
        }
    }

    @Test
    public void financeAnalysisV2ShowsTheServersScoresInItsDiagramAndAppraisal() throws Exception {
        TelegramServer quotes = server();
        // its analysis tab's row as the parser reads it: the date, the eight ability scores (b to i), the four summary values
        quotes.answers.put("FinanceAnalysis", ("{\"root\":{\"stk\":\"2330\",\"n\":\"台積電\",\"item\":[{\"a\":\"2024/01/02\","
                + "\"b\":\"3\",\"c\":\"-2\",\"d\":\"1\",\"e\":\"4\",\"f\":\"-1\",\"g\":\"2\",\"h\":\"4\",\"i\":\"-3\","
                + "\"j\":\"12.5\",\"k\":\"3.2\",\"l\":\"45\",\"m\":\"8.1\"}]}}").getBytes(StandardCharsets.UTF_8));
        int mode = AppState.showMode;
        ActivityController<MyDrateto> started = startInModeThree(quotes);
        try {
            MyDrateto activity = started.get();
            EventNavigator.show(activity, activity.getSupportFragmentManager(), EnumSet.EventType.FINANCE_ANALYSIS_V2,
                    new Bundle(), ViewIds.content_frame);
            Fragment page = MainMenuTest.shown(activity, com.drateto.function.FinanceAnalysisV2Fragment.class);
            QuotePagesTest.runUntil(() -> quotes.received.contains("FinanceAnalysis?tab=1&stk="));
            QuotePagesTest.runUntil(() -> "12.5".equals(String.valueOf(((android.widget.TextView)
                    ReflectionHelpers.getField(page, "lineOneLeftValue")).getText()))); // the summary's first value
            assertTrue(8 == (int) ReflectionHelpers.getField(page, "totalValue")); // the appraisal's total of the eight scores
            View diagram = ReflectionHelpers.getField(page, "abilityDiagram");
            QuotePagesTest.draw(diagram, 600, 600);
            float[] score = ReflectionHelpers.getField(diagram, "scoreX"); // the score shape's eight corners
            for (float x : score) {
                assertTrue(java.util.Arrays.toString(score), x != 0);
            }
        } finally {
            AppState.setMarket(null);
            FunctionPagesTest.leave(started, quotes);
            AppState.showMode = mode;
        }
    }

    @Test
    public void infoMenuListsItsFunctionsAndOneShowsTheStocksData() throws Exception {
        TelegramServer quotes = server();
        quotes.answers.put("StockInfo", "result=2330 現金股利 11.0".getBytes(StandardCharsets.UTF_8));
        ActivityController<MyDrateto> started = FunctionPagesTest.start(quotes);
        try {
            ClassicalQuotedMainFragment detail = detail(started.get());
            File web = started.get().getFileStreamPath("web"); // the web pages as the start unpacks them
            web.mkdirs();
            Files.write(new File(web, "ADShrTribt.lst").toPath(), "<p>\u001fresult\u001f</p>".getBytes(StandardCharsets.UTF_8));
            Fragment menu = function(detail, 6, StockDetailMenuFragment.class); // 個股資訊
            ListView items = MainMenuTest.find(menu.getView(), ListView.class);
            QuotePagesTest.runUntil(() -> FunctionPagesTest.texts(items).contains("股利分派|股東會|"));
            items.performItemClick(null, 0, 0); // 股利分派: its page, filled with the stock's answer
            QuotePagesTest.runUntil(() -> detail.getChildFragmentManager().findFragmentById(ViewIds.classic_stock_main_fragment)
                    instanceof WebPageFragment);
            WebView page = MainMenuTest.find(detail.getChildFragmentManager()
                    .findFragmentById(ViewIds.classic_stock_main_fragment).getView(), WebView.class);
            QuotePagesTest.runUntil(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null
                    && shadowOf(page).getLastLoadDataWithBaseURL().data.equals("<p>2330 現金股利 11.0</p>"));
            String asked = quotes.received.get(quotes.received.size() - 1);
            assertTrue(asked, asked.startsWith("FUN=GFQS;UTF8=N;QS=StockInfo;stk=2330;") && asked.contains(";functionId=29;"));
        } finally {
            AppState.setMarket(null);
            AppState.marketInfoWebViewMode = null;
            FunctionPagesTest.leave(started, quotes);
        }
    }

    @Test
    public void infoButtonOpensAnItemsPageForTheStock() throws Exception {
        TelegramServer quotes = server();
        quotes.answers.put("SpNewDividend", "{\"root\":{\"rc\":\"000\",\"item\":[{\"a\":\"2023\",\"b\":\"11.00\",\"c\":\"0.00\",\"d\":\"0.00\",\"e\":\"11.00\"}]}}"
                .getBytes(StandardCharsets.UTF_8));
        ActivityController<MyDrateto> started = FunctionPagesTest.start(quotes);
        try {
            MyDrateto activity = started.get();
            MainMenuTest.tap(detail(activity).getView().findViewWithTag("btn_after")); // 個股資訊
            ListView items = MainMenuTest.find(MainMenuTest.shown(activity, StockInfoMenuFragment2.class).getView(), ListView.class);
            QuotePagesTest.runUntil(() -> FunctionPagesTest.texts(items).contains("股利分派|股東會|"));
            items.performItemClick(null, 0, 0); // 股利分派: its native page, filled with the stock's answer
            StockInfoMenuFragment page = MainMenuTest.shown(activity, StockInfoMenuFragment.class);
            QuotePagesTest.runUntil(() -> FunctionPagesTest.texts(page.getView()).contains("2023|11.00|"));
            assertTrue(quotes.received.toString(), quotes.received.contains("FUN=GFQS;UTF8=N;QS=SpNewDividend;stk=2330"));
        } finally {
            AppState.setMarket(null);
            AppState.marketInfoWebViewMode = null;
            FunctionPagesTest.leave(started, quotes);
        }
    }

    @Test
    public void infoPageSwitchesToTheNextStock() throws Exception {
        TelegramServer quotes = server();
        quotes.putQuote("2303", QuotePagesTest.quote("01", "01", "聯電", "50", "48"));
        quotes.putGroup("TSE24", "2330", "2303");
        quotes.answers.put("SpNewDividend", "{\"root\":{\"rc\":\"000\",\"item\":[{\"a\":\"2023\",\"b\":\"11.00\",\"c\":\"0.00\",\"d\":\"0.00\",\"e\":\"11.00\"}]}}"
                .getBytes(StandardCharsets.UTF_8));
        ActivityController<MyDrateto> started = FunctionPagesTest.start(quotes);
        try {
            MyDrateto activity = started.get();
            MainMenuTest.tap(detail(activity).getView().findViewWithTag("btn_after")); // 個股資訊
            ListView items = MainMenuTest.find(MainMenuTest.shown(activity, StockInfoMenuFragment2.class).getView(), ListView.class);
            QuotePagesTest.runUntil(() -> FunctionPagesTest.texts(items).contains("股利分派|"));
            items.performItemClick(null, 0, 0); // 股利分派
            StockInfoMenuFragment page = MainMenuTest.shown(activity, StockInfoMenuFragment.class);
            QuotePagesTest.runUntil(() -> FunctionPagesTest.texts(page.getView()).contains("2023|11.00|"));
            MainMenuTest.tap(activity.getWindow().getDecorView().findViewWithTag("BtnPageDown")); // the next stock
            QuotePagesTest.runUntil(() -> FunctionPagesTest.texts(page.getView()).startsWith("聯電(2303)|"));
            QuotePagesTest.runUntil(() -> quotes.received.contains("FUN=GFQS;UTF8=N;QS=SpNewDividend;stk=2303"));
        } finally {
            AppState.setMarket(null);
            AppState.marketInfoWebViewMode = null;
            FunctionPagesTest.leave(started, quotes);
        }
    }

    @Test
    public void modeThreeDetailShowsTheQuoteAndItsSideMenuOpensTheRealTimeChart() throws Exception {
        TelegramServer quotes = server();
        quotes.putChart("2330", "20240102", "09001330", "0,590,10", "1,595,20", "2,600,30");
        int mode = AppState.showMode;
        ActivityController<MyDrateto> started = startInModeThree(quotes);
        try {
            MyDrateto activity = started.get();
            StockDetailFragment3 detail = modeThreeDetail(activity);
            View price = detail.getView().findViewById(ViewIds.quote_price_simple_detail_price_view);
            QuotePagesTest.runUntil(() -> ReflectionHelpers.getField(price, "stkItem") != null
                    && "600".equals(((STKItem) ReflectionHelpers.getField(price, "stkItem")).deal)); // the server's quote
            assertTrue(quotes.received.toString(), quotes.received.contains("FUN=GFQS;UTF8=N;QS=Stock;stk=2330"));

            MainMenuTest.tap(activity.getSupportActionBar().getCustomView().findViewById(ViewIds.right)); // the side menu
            ListView menu = (ListView) activity.getContentView().findViewWithTag("ListView");
            QuotePagesTest.runUntil(() -> FunctionPagesTest.texts(menu).equals("走勢圖|分價表|"));
            menu.performItemClick(null, 0, 0); // 走勢圖: its page inside the detail
            Fragment[] page = new Fragment[1];
            QuotePagesTest.runUntil(() -> (page[0] = detail.getChildFragmentManager().findFragmentById(ViewIds.layout_content))
                    instanceof FunctionFragment && page[0].getView() != null);
            ViewPager pages = MainMenuTest.find(page[0].getView(), ViewPager.class);
            Fragment chart = page[0].getChildFragmentManager().findFragmentByTag("android:switcher:" + pages.getId() + ":0");
            assertTrue(String.valueOf(chart), chart instanceof RtDiagramFragment);
            DiagramNC diagram = MainMenuTest.find(chart.getView(), DiagramNC.class);
            QuotePagesTest.runUntil(() -> ReflectionHelpers.getField(diagram, "data") != null);
            assertTrue(((com.drateto.variable.object.NCData) ReflectionHelpers.getField(diagram, "data")).keys.size() == 3);
            assertTrue(FunctionPagesTest.texts(page[0].getView()), !FunctionPagesTest.texts(page[0].getView()).contains("不支援"));
        } finally {
            AppState.setMarket(null);
            FunctionPagesTest.leave(started, quotes);
            AppState.showMode = mode;
        }
    }

    /**
     * The app in display mode 3 (as the mode page and the first run left it at an earlier run), its
     * quote route and its RDX route connected and authorized as the quote login leaves them.
     */
    private static ActivityController<MyDrateto> startInModeThree(TelegramServer quotes) throws Exception {
        EncryptedPreferences settings = new EncryptedPreferences(RuntimeEnvironment.getApplication());
        settings.openDefault();
        settings.putInt("ShowMode", 3);
        SqliteCacheUtility.putString(RuntimeEnvironment.getApplication(), "IS_FIRST_RUN", "false");
        NetworkManager manager = NetworkManager.getInstance();
        manager.resetTimer();
        Thread.sleep(400);
        String route = "127.0.0.1:" + quotes.getPort() + ",";
        manager.parseRouteTable("S@" + route + "<SEPARATED>RDXQueryPush@" + route);
        manager.connect2("S");
        QuotePagesTest.runUntil(() -> manager.isConnected("S"));
        ActivityController<MyDrateto> started = Robolectric.buildActivity(MyDrateto.class).setup();
        AppHelper.openMainMenu(started.get());
        manager.connect2("RDXQueryPush"); // as the quote login's end does
        QuotePagesTest.runUntil(() -> manager.getServer("RDXQueryPush").autoReconnect);
        return started;
    }

    /** Group quotes (類股報價), 上市's 半導體 sector, and its stock's detail page, as display mode 3 shows them. */
    private static StockDetailFragment3 modeThreeDetail(MyDrateto activity) throws Exception {
        AppState.setMarket(new String[] {"01", "02"});
        MainMenuHelper.dispatchMenuEvent(activity, "MENU_I2", "類股報價", activity, null);
        ViewPager markets = MainMenuTest.find(MainMenuTest.shown(activity, TypeQuoteFragment3.class).getView(), ViewPager.class);
        ListView sectors = null;
        for (int i = 0; i < markets.getChildCount(); i++) {
            if (FunctionPagesTest.texts(markets.getChildAt(i)).startsWith("水泥|||食品|||半導體|")) {
                sectors = (ListView) markets.getChildAt(i); // 上市
            }
        }
        MainMenuTest.tap(sectors.getChildAt(2)); // 半導體
        ExpandableListView rows = (ExpandableListView) MainMenuTest.shown(activity, FinanceListFragment.class).getView()
                .findViewById(ViewIds.expanablelistview);
        QuotePagesTest.runUntil(() -> rows.getChildCount() >= 1);
        MainMenuTest.tap(rows.getChildAt(0));
        return MainMenuTest.shown(activity, StockDetailFragment3.class);
    }

    /**
     * The detail once the stock's quote has come, whose update builds the areas' pages anew: created gets each
     * 法人 page (the second area's first page) as it is created.
     */
    private static StockDetailFragment3 modeThreeDetailAfterQuote(MyDrateto activity, java.util.List<Fragment> created) throws Exception {
        activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentCreated(FragmentManager manager, Fragment fragment, Bundle state) {
                if (fragment instanceof LegalPersonFragment) {
                    created.add(fragment);
                }
            }
        }, true);
        StockDetailFragment3 detail = modeThreeDetail(activity);
        QuotePagesTest.runUntil(() -> created.size() >= 2); // the page the detail first showed and the quote's
        return detail;
    }

    @Test
    public void infoSectionTabsOpenTheirFullPagesForTheStock() throws Exception {
        TelegramServer quotes = server();
        quotes.answers.put("SpNewCorp", "{\"root\":{\"rc\":\"000\",\"item\":[{\"a\":\"2024/01/02\",\"b\":\"1,000\",\"c\":\"200\",\"d\":\"-50\",\"e\":\"1,150\"}]}}"
                .getBytes(StandardCharsets.UTF_8));
        quotes.answers.put("SpNewDealer", "{\"root\":{\"rc\":\"000\",\"date\":\"2024/01/02\",\"item\":[{\"a\":\"凱基\",\"b\":\"1000\",\"c\":\"200\",\"d\":\"800\",\"e\":\"1.5\",\"t\":\"1\"}]}}"
                .getBytes(StandardCharsets.UTF_8));
        ActivityController<MyDrateto> started = FunctionPagesTest.start(quotes);
        try {
            MyDrateto activity = started.get();
            ClassicalQuotedMainFragment detail = detail(activity);
            Bundle config = new Bundle();
            config.putString("FunctionEvent", "NewStockDetail");
            config.putBoolean("Composite", true);
            EventNavigator.show(activity, detail.getChildFragmentManager(), EnumSet.EventType.NEW_STOCK_DETAIL, config,
                    ViewIds.classic_stock_main_fragment);
            QuotePagesTest.runUntil(() -> detail.getChildFragmentManager().findFragmentById(ViewIds.classic_stock_main_fragment)
                    instanceof StockDetailFragment2);
            View page = detail.getChildFragmentManager().findFragmentById(ViewIds.classic_stock_main_fragment).getView();
            MainMenuTest.tap(page.findViewById(ViewIds.Title_5).findViewById(ViewIds.expand_tv)); // 個股資訊: 展開
            QuotePagesTest.runUntil(() -> FunctionPagesTest.texts(page.findViewById(ViewIds.Func_5)).contains("2024/01/02|1,000|")); // 三大法人's rows
            // its tabs: the shown tab tapped again, or its preview's footer, opens its full page, which shows the server's
            // answer for the stock
            String[][] tabs = {{"n06", "2024/01/02|1,000|"}, {"n08", "凱基|1000|200|800|"}, {"n13", "凱基|1000|200|800|"}};
            Class<?>[] pages = {InstitutionalInvestorsPage.class, StockDetailPagerFragment.class, BrokersPage.class};
            for (int i = 0; i < tabs.length; i++) {
                View section = MainMenuTest.shown(activity, ClassicalQuotedMainFragment.class).getChildFragmentManager()
                        .findFragmentById(ViewIds.classic_stock_main_fragment).getView().findViewById(ViewIds.Func_5);
                QuotePagesTest.runUntil(() -> FunctionPagesTest.texts(section).startsWith("三大法人|主力進出|券商進出|除權息|"));
                View tab = section.findViewWithTag(tabs[i][0]);
                if (i > 0) {
                    MainMenuTest.tap(tab); // its preview
                }
                if (i < 2) {
                    MainMenuTest.tap(tab);
                } else { // 券商進出's preview: its footer (看更多)
                    QuotePagesTest.runUntil(() -> FunctionPagesTest.texts(section).contains("凱基|1000|200|800|1.5|看更多|"));
                    ListView rows = MainMenuTest.find(section, ListView.class);
                    MainMenuTest.tap(rows.getChildAt(rows.getChildCount() - 1));
                }
                Fragment full = MainMenuTest.shown(activity, pages[i].asSubclass(Fragment.class));
                String shows = tabs[i][1];
                QuotePagesTest.runUntil(() -> FunctionPagesTest.texts(full.getView()).contains(shows));
                assertTrue(FunctionPagesTest.texts(full.getView()).contains("台積電"));
                MainMenuTest.tap(activity.getWindow().getDecorView().findViewWithTag("BtnLeft")); // 返回
            }
        } finally {
            AppState.setMarket(null);
            AppState.marketInfoWebViewMode = null;
            com.drateto.function.object.AppState.stateBundle.remove(ConfigKeys.stockInfoTab); // the tab last shown
            FunctionPagesTest.leave(started, quotes);
        }
    }

    /** The quote server with a stock of the 半導體 sector. */
    @Test
    public void modeThreeDetailsSecondAreaShowsTheStocksOddLotDeals() throws Exception {
        TelegramServer quotes = server();
        Map<String, String> quote = QuotePagesTest.quote("01", "01", "台積電", "600", "580");
        quote.put("a", "601");
        quote.put("b", "599");
        quote.put("f", "1234");
        quote.put("G", "600"); // its inside volume, which the list shows beside the volume
        quotes.putQuote("2330", quote);
        int mode = AppState.showMode;
        ActivityController<MyDrateto> started = startInModeThree(quotes);
        try {
            StockDetailFragment3 detail = modeThreeDetailAfterQuote(started.get(), new java.util.ArrayList<>());
            ((ViewPager) ReflectionHelpers.getField(detail, "viewPager2")).setCurrentItem(1);
            java.util.List<?> area = ReflectionHelpers.getField(detail, "areaFragments2");
            Fragment deals = (Fragment) area.get(1); // 零股, the second area's second page
            assertTrue(String.valueOf(deals), deals instanceof PiecemealDealFragment);
            QuotePagesTest.runUntil(() -> deals.getView() != null
                    && FunctionPagesTest.texts(deals.getView()).contains("買進|599|賣出|601|成交價|600|成交量|1234|"));
        } finally {
            AppState.setMarket(null);
            FunctionPagesTest.leave(started, quotes);
            AppState.showMode = mode;
        }
    }

    @Test
    public void modeThreeDetailsInstitutionalInvestorsPageShowsTheServersRowsForTheStock() throws Exception {
        TelegramServer quotes = server();
        quotes.answers.put("LegalPerson", ("{\"root\":{\"stk\":\"2330\",\"n\":\"台積電\",\"f2\":\"5000\",\"i2\":\"800\",\"d2\":\"-300\","
                + "\"v2\":\"5500\",\"f6\":\"9000\",\"v6\":\"-700\",\"item\":"
                + "[{\"a\":\"2024/01/02\",\"b\":\"1000\",\"c\":\"200\",\"d\":\"-50\",\"e\":\"1150\",\"f\":\"600\"},"
                + "{\"a\":\"2024/01/01\",\"b\":\"-400\",\"c\":\"100\",\"d\":\"20\",\"e\":\"-280\",\"f\":\"590\"}]}}")
                .getBytes(StandardCharsets.UTF_8));
        int mode = AppState.showMode;
        ActivityController<MyDrateto> started = startInModeThree(quotes);
        try {
            java.util.List<Fragment> created = new java.util.ArrayList<>();
            StockDetailFragment3 detail = modeThreeDetailAfterQuote(started.get(), created);
            assertTrue(String.valueOf(created), new java.util.HashSet<>(created).size() == created.size()); // the page let go is not created again
            Fragment investors = (Fragment) ((java.util.List<?>) ReflectionHelpers.getField(detail, "areaFragments2")).get(0); // 法人
            assertTrue(String.valueOf(investors), investors instanceof LegalPersonFragment);
            ListView rows = (ListView) investors.getView().findViewById(ViewIds.left_listview_down);
            QuotePagesTest.runUntil(() -> rows.getAdapter().getCount() == 2); // the list's rows, however the area lays them out
            String row = String.valueOf(QuotePagesTest.texts(rows.getAdapter().getView(0, null, rows)));
            assertTrue(row, row.equals("[2024/01/02, 1000, 200, -50, 1150]"));
            // the periods' totals: the summary's rows, the chosen period's row and its total under its tab
            ListView periods = (ListView) investors.getView().findViewById(ViewIds.left_listview_up);
            String twenty = String.valueOf(QuotePagesTest.texts(periods.getAdapter().getView(0, null, periods)));
            String sixty = String.valueOf(QuotePagesTest.texts(periods.getAdapter().getView(1, null, periods)));
            assertTrue(twenty + sixty, twenty.equals("[20日, 5000, 800, -300, 5500]") && sixty.equals("[60日, 9000, -700]"));
            View chosen = investors.getView().findViewById(ViewIds.left_title_layout_data);
            QuotePagesTest.runUntil(() -> QuotePagesTest.texts(chosen).equals(java.util.Arrays.asList("20日", "5000", "800", "-300", "5500")));
            assertTrue(((TextView) investors.getView().findViewById(ViewIds.left_tab_twenty_down)).getText().toString().equals("5500"));
            View diagram = investors.getView().findViewById(ViewIds.left_diagram); // its bars and price line, drawn
            QuotePagesTest.draw(diagram, 720, 400);
            ReflectionHelpers.callInstanceMethod(detail, "refreshCurrentFragments"); // as the stock's next quote update does, once the page has its first answer
            QuotePagesTest.runUntil(() -> quotes.received.contains("LegalPerson?stk=2330"));
        } finally {
            AppState.setMarket(null);
            FunctionPagesTest.leave(started, quotes);
            AppState.showMode = mode;
        }
    }

    /** The second area's buy and sell ability page (買賣力道): its list shows the server's rows. */
    @Test
    public void modeThreeDetailsBuySellAbilityPageShowsTheServersRows() throws Exception {
        TelegramServer quotes = server();
        quotes.answers.put("BuySellAbility", ("{\"root\":{\"cnts\":\"1\",\"jb\":[{\"t\":\"09:30\",\"v\":\"900\",\"bv\":\"600\","
                + "\"sv\":\"300\",\"cnt\":\"30\",\"bcnt\":\"12\",\"scnt\":\"10\",\"d\":\"600\"}]}}").getBytes(StandardCharsets.UTF_8));
        int mode = AppState.showMode;
        ActivityController<MyDrateto> started = startInModeThree(quotes);
        try {
            StockDetailFragment3 detail = modeThreeDetailAfterQuote(started.get(), new java.util.ArrayList<>());
            ((ViewPager) ReflectionHelpers.getField(detail, "viewPager2")).setCurrentItem(4);
            Fragment ability = (Fragment) ((java.util.List<?>) ReflectionHelpers.getField(detail, "areaFragments2")).get(4); // 買賣力道
            assertTrue(String.valueOf(ability), ability instanceof BuySellAbilityFragment);
            ReflectionHelpers.callInstanceMethod(detail, "refreshCurrentFragments"); // as the stock's quote update does
            ListView rows = (ListView) ability.getView().findViewById(ViewIds.listview_down);
            QuotePagesTest.runUntil(() -> rows.getAdapter().getCount() == 1);
            String row = String.valueOf(QuotePagesTest.texts(rows.getAdapter().getView(0, null, rows)));
            assertTrue(row, row.equals("[09:30, 600, 300, 900, ★>●>■]")); // buy, sell, total in the diagram's colours, ranked
            View diagram = ((View[]) ReflectionHelpers.getField(ability, "diagrams"))[0]; // its lines, drawn
            QuotePagesTest.draw(diagram, 720, 400);
        } finally {
            AppState.setMarket(null);
            FunctionPagesTest.leave(started, quotes);
            AppState.showMode = mode;
        }
    }

    @Test
    public void modeThreeDetailsMarginPageShowsTheMarketsMarginTrading() throws Exception {
        TelegramServer quotes = server();
        StringBuilder days = new StringBuilder(); // 20 days, newest first: the diagrams' 20-day period
        for (int day = 20; day >= 1; day--) {
            days.append(days.length() == 0 ? "" : ",").append(String.format("{\"a\":\"2024/01/%02d\",\"b\":\"%d\",\"c\":\"10\","
                    + "\"d\":\"%d\",\"e\":\"-5\",\"f\":\"12.5\",\"g\":\"1\",\"h\":\"%d\",\"i\":\"17000\",\"j\":\"30\",\"k\":\"2\"}",
                    day, 2480 + day, 280 + day, 20 + day % 5));
        }
        quotes.answers.put("Stock", ("{\"root\":{\"stk\":\"A00\",\"n\":\"大盤\",\"item\":[" + days + "]}}").getBytes(StandardCharsets.UTF_8));
        int mode = AppState.showMode;
        ActivityController<MyDrateto> started = startInModeThree(quotes);
        try {
            StockDetailFragment3 detail = modeThreeDetail(started.get());
            ((ViewPager) ReflectionHelpers.getField(detail, "viewPager2")).setCurrentItem(2);
            Fragment[] page = {(Fragment) ((java.util.List<?>) ReflectionHelpers.getField(detail, "areaFragments2")).get(2)}; // 資券
            assertTrue(String.valueOf(page[0]), page[0] instanceof SecuritiesIndexFragment);
            QuotePagesTest.runUntil(() -> quotes.received.contains("Stock?stk=A00"));
            // the page the detail shows (it builds its areas again when the stock's quote comes), with the server's rows in its last list
            QuotePagesTest.runUntil(() -> (page[0] = (Fragment) ((java.util.List<?>) ReflectionHelpers.getField(detail, "areaFragments2")).get(2)).isAdded()
                    && ((ListView) ReflectionHelpers.getField(page[0], "dListView")).getAdapter().getCount() == 20);
            Fragment margin = page[0];
            // each tab's list: 資券 (融資 and 融券 balance and change), 融資 (balance, change, usage) and 券資比 (ratio, balance)
            String[] columns = {
                cells(margin, "aListView", ViewIds.date, ViewIds.left_up, ViewIds.right_up, ViewIds.left_down, ViewIds.right_down),
                cells(margin, "cListView", ViewIds.date, ViewIds.left, ViewIds.center, ViewIds.right),
                cells(margin, "dListView", ViewIds.date, ViewIds.center, ViewIds.right)};
            assertTrue(String.join(" ", columns), String.join(" ", columns).equals("2024/01/20|2500|10|300|-5| 2024/01/20|2500|10|12.5%| 2024/01/20|20%|300|"));
            for (String diagram : new String[] {"aDiagram", "cDiagram", "dDiagram"}) { // each diagram draws the 20 days
                View view = ReflectionHelpers.getField(margin, diagram);
                QuotePagesTest.draw(view, 600, 400);
            }
        } finally {
            AppState.setMarket(null);
            FunctionPagesTest.leave(started, quotes);
            AppState.showMode = mode;
        }
    }

    /** The texts of the first row that a page's list shows, column by column. */
    private static String cells(Fragment page, String list, int... columns) {
        ListView rows = ReflectionHelpers.getField(page, list);
        View row = rows.getAdapter().getView(0, null, rows);
        StringBuilder texts = new StringBuilder();
        for (int column : columns) {
            texts.append(((android.widget.TextView) row.findViewById(column)).getText()).append('|');
        }
        return texts.toString();
    }

    @Test
    public void modeThreeDetailsStockMarginPageShowsTheStocksMarginTrading() throws Exception {
        TelegramServer quotes = server();
        StringBuilder days = new StringBuilder(); // the 20 days that the page's first period shows
        for (int day = 2; day <= 21; day++) {
            days.append(day == 2 ? "" : ",").append("{\"a\":\"2024/01/").append(String.format("%02d", day)).append("\",\"b\":\"-250\",\"c\":\"10.5%\",\"d\":\"").append(day * 10)
                    .append("\",\"e\":\"4.5%\",\"f\":\"").append(580 + day).append("\",\"g\":\"1\",\"h\":\"8000\",\"i\":\"700\",\"j\":\"3000\",\"k\":\"-20\",\"l\":\"12.5\",\"m\":\"3.25%\"}");
        }
        quotes.answers.put("Stock", ("{\"root\":{\"stk\":\"2330\",\"n\":\"台積電\",\"item\":[" + days + "]}}").getBytes(StandardCharsets.UTF_8));
        int mode = AppState.showMode;
        ActivityController<MyDrateto> started = startInModeThree(quotes);
        try {
            StockDetailFragment3 detail = modeThreeDetailAfterQuote(started.get(), new java.util.ArrayList<>());
            ((ViewPager) ReflectionHelpers.getField(detail, "viewPager2")).setCurrentItem(3);
            Fragment margin = (Fragment) ((java.util.List<?>) ReflectionHelpers.getField(detail, "areaFragments2")).get(3); // 個股資券
            assertTrue(String.valueOf(margin), margin instanceof AfterMarketSecuritiesStockFragment);
            QuotePagesTest.runUntil(() -> quotes.received.contains("Stock?stk=2330"));
            QuotePagesTest.runUntil(() -> ReflectionHelpers.getField(margin, "quoteItem") != null); // the server's rows, which its lists and diagrams show
            com.drateto.variable.object.DepthData rows = ReflectionHelpers.getField(margin, "quoteItem");
            assertTrue(rows.items.size() == 20 && "2024/01/02".equals(rows.items.get(0).date));
            String[] columns = { // each area's list: the day's values under its column titles
                    "[2024/01/02, -250, 10.5%, 20, 4.5%]", "[2024/01/02, 8000, 700]", "[2024/01/02, 3000, -20, 12.5]", "[2024/01/02, 3.25%, 582]"};
            for (int area = 0; area < 4; area++) {
                ListView list = ReflectionHelpers.getField(margin, "abcd".charAt(area) + "ListView");
                QuotePagesTest.runUntil(() -> list.getAdapter().getCount() == 20);
                String row = String.valueOf(QuotePagesTest.texts(list.getAdapter().getView(0, null, list)));
                assertTrue(row, row.equals(columns[area]));
                View diagram = ReflectionHelpers.getField(margin, "abcd".charAt(area) + "Diagram"); // draws the 20 days on its scales
                QuotePagesTest.draw(diagram, 720, 400);
            }
        } finally {
            AppState.setMarket(null);
            FunctionPagesTest.leave(started, quotes);
            AppState.showMode = mode;
        }
    }

    private static TelegramServer server() throws Exception {
        TelegramServer quotes = new TelegramServer();
        quotes.putQuote("2330", QuotePagesTest.quote("01", "01", "台積電", "600", "580"));
        quotes.putGroup("TSE24", "2330");
        return quotes;
    }

    /** Group quotes, 上市's 半導體 sector, and its stock's detail page. */
    private static ClassicalQuotedMainFragment detail(MyDrateto activity) throws Exception {
        // as the start-up flow leaves them: the quote login's markets and web view mode, the
        // downloaded style sheet and finance template
        AppState.setMarket(new String[] {"01", "02"});
        AppState.marketInfoWebViewMode = AppHelper.getMarketInfoSupportFlag(activity);
        FileStore.saveFile(activity, "CSS.lst", "<head></head><body>".getBytes(StandardCharsets.UTF_8));
        FileStore.saveFile(activity, "FINANCE.lst", "<p>EPS \u001fEPS\u001f ROE \u001fROE\u001f</p>".getBytes(StandardCharsets.UTF_8));
        MainMenuHelper.dispatchMenuEvent(activity, "MENU_I2", "類股報價", activity, null);
        GridView grid = MainMenuTest.find(MainMenuTest.shown(activity, TypeQuoteFragment2.class).getView(), GridView.class);
        grid.performItemClick(grid.getChildAt(0), 0, 0); // 上市: its sectors
        GridView sectors = MainMenuTest.find(MainMenuTest.shown(activity, QuoteListFragment.class).getView(), GridView.class);
        sectors.performItemClick(sectors.getChildAt(2), 2, 2); // 半導體
        FinanceListFragment list = MainMenuTest.shown(activity, FinanceListFragment.class);
        ExpandableListView rows = (ExpandableListView) list.getView().findViewById(ViewIds.expanablelistview);
        QuotePagesTest.runUntil(() -> rows.getChildCount() >= 1);
        MainMenuTest.tap(rows.getChildAt(0));
        return MainMenuTest.shown(activity, ClassicalQuotedMainFragment.class);
    }

    /** Picks the function at the given row of the detail's function list: the page it shows inside, of the given class. */
    private static Fragment function(ClassicalQuotedMainFragment detail, int row, Class<?> type) throws Exception {
        MainMenuTest.tap(detail.getView().findViewWithTag("Text")); // the title: the page's functions
        ListView functions = MainMenuTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        functions.performItemClick(null, row, row);
        Fragment[] shown = new Fragment[1];
        QuotePagesTest.runUntil(() -> (shown[0] = detail.getChildFragmentManager()
                .findFragmentById(ViewIds.classic_stock_main_fragment)) != null && shown[0].getView() != null
                && type.isInstance(shown[0]));
        return shown[0];
    }
}
