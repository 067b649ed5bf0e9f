package com.syterio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.drateto.function.AppDesk;
import com.drateto.function.ChartFragment;
import com.drateto.function.ComplexChooseFragment;
import com.drateto.function.DetailQuotesFragment;
import com.drateto.function.FinanceListFragment3;
import com.drateto.function.FrameMenuFragment;
import com.drateto.function.LeftMainFragment;
import com.drateto.function.NewsDetailFragment3;
import com.drateto.function.NewsDetailFragment4;
import com.drateto.function.NewsListFragment4;
import com.drateto.function.QuotesDetailFragment;
import com.drateto.function.StockDetailFragment6;
import com.drateto.function.StockOfferFragment;
import com.drateto.function.TVStockNewsListFragment;
import com.drateto.function.TvFinanceListFragment;
import com.drateto.function.TvComplexFragment;
import com.drateto.function.TvSelfChooseFragment;
import com.drateto.function.ViewIds;
import com.drateto.function.ipconfig.LoginController;
import com.drateto.function.util.CustomListManager;
import com.drateto.function.util.CustomStockUtility;
import com.drateto.network.TelegramServer;
import com.drateto.securities.object.UserGroup;
import com.drateto.securities.utility.TPParameters;
import com.drateto.trade.TradeLogin;
import com.drateto.variable.object.TabEventListener;
import com.drateto.variable.object.trade.TradeRegistry;
import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.SqliteCacheUtility;
import com.drateto.widget.DratetoTextView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/**
 * The TV frame (TVMainMenu, as the TV product's main menu opens it): its left menu's watch list
 * lists the groups, a group fills the centre with its stocks' quotes from the quote server, and a
 * stock's best five (TV_BEST_FIVE) opens in the frame's right panel with the server's quote, its
 * transaction details there too, its technical chart over the frame; its TW quotes (台股報價) list
 * 上市's sectors and a sector its stocks' quotes; on the groups the login kept, a stock's 比較走勢 lists
 * its group's stocks (TV_COMPLEX_CHOOSE) beside its composite quote (TV_COMPLEX_PRICE); a stock's 分價表
 * lists the server's volume by price, the deal's and the day's prices marked; its news
 * (新聞資訊) lists the server's headlines and opens one's text; a stock's news (個股新聞) lists its
 * headlines and opens one's text, which it shows again when the activity is recreated.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class TvFrameTest {

    @Test
    public void watchListStockOpensItsBestFive() throws Exception {
        TelegramServer quotes = new TelegramServer();
        quotes.putQuote("2330", QuotePagesTest.quote("01", "01", "台積電", "600", "580"));
        quotes.putQuote("2317", QuotePagesTest.quote("01", "01", "鴻海", "105", "110"));
        ActivityController<MyDrateto> started = FunctionPagesTest.start(quotes);
        try {
            MyDrateto activity = started.get();
            // as the login leaves them: trading open, the account's watch-list groups, group 1's stocks
            TPParameters.getInstance().setOpenTrade(true);
            AppState.uniqueId = "A123";
            SqliteCacheUtility.putString(activity, "LIST_NAME_" + AppState.prodId + "_A123",
                    "1:自選群組一,2:自選群組二,3:自選群組三,4:自選群組四,5:自選群組五");
            CustomListManager.loadCustomLists(activity);
            CustomStockUtility.saveRawData(activity, "1", "1:2330,2317@2:@3:@4:@5:@",
                    "1:自選群組一@2:自選群組二@3:自選群組三@4:自選群組四@5:自選群組五@");
            CustomStockUtility.setData(null);
            Bundle menu = new Bundle();
            menu.putString("FunctionType", "EventManager");
            menu.putString("FunctionEvent", "TVMainMenu");
            menu.putBundle("Config", new Bundle());
            activity.restoreState(menu);
            FrameMenuFragment frame = MainMenuTest.shown(activity, FrameMenuFragment.class);

            tap(frame, LeftMainFragment.class, 0); // 自選股: the groups
            tap(frame, TvSelfChooseFragment.class, 0); // 自選群組一: its stocks in the centre
            QuotePagesTest.runUntil(() -> FunctionPagesTest.texts(child(frame, ViewIds.tv_Center_layout).getView())
                    .contains("台積電|600|20|3.45%|"));
            assertTrue(child(frame, ViewIds.tv_Center_layout) instanceof FinanceListFragment3);
            tap(frame, FinanceListFragment3.class, 0); // 台積電: its functions on the left
            tap(frame, TvSelfChooseFragment.class, 1); // 五檔報價
            QuotePagesTest.runUntil(() -> child(frame, ViewIds.tv_Right_layout) instanceof StockDetailFragment6
                    && FunctionPagesTest.texts(child(frame, ViewIds.tv_Right_layout).getView()).contains("20.00(3.45%)|委買|"));
            tap(frame, TvSelfChooseFragment.class, 2); // 成交明細 (TV_TRANSACTION_DERTAIL)
            QuotePagesTest.runUntil(() -> child(frame, ViewIds.tv_Right_layout) instanceof QuotesDetailFragment);
            tap(frame, TvSelfChooseFragment.class, 4); // 技術圖 (TV_TECH_DIAGRAM), over the whole frame
            QuotePagesTest.runUntil(() -> child(frame, ViewIds.tv_fulllayout) instanceof ChartFragment);
        } finally {
            TPParameters.getInstance().setOpenTrade(false);
            CustomStockUtility.setData(null);
            FunctionPagesTest.leave(started, quotes);
        }
    }

    @Test
    public void minutePriceListsTheDealsByPriceAndMarksTheDaysPrices() throws Exception {
        TelegramServer quotes = new TelegramServer();
        Map<String, String> quote = QuotePagesTest.quote("01", "01", "台積電", "600", "580");
        quote.put("d", "610"); // the day's high
        quote.put("e", "590"); // the day's low
        quote.put("j", "585"); // the open
        quotes.putQuote("2330", quote);
        // the volume by price: each row its price and volume, ended by ";"
        quotes.answers.put("Deal", tickTable(5, "610 100;600 200;590 300;585 400;580 500;"));
        quotes.answers.put("Tick", tickTable(0, "")); // no new ticks
        ActivityController<MyDrateto> started = FunctionPagesTest.start(quotes);
        try {
            MyDrateto activity = started.get();
            TPParameters.getInstance().setOpenTrade(true); // as the login leaves them: group 1 holds 2330
            AppState.uniqueId = "A123";
            SqliteCacheUtility.putString(activity, "LIST_NAME_" + AppState.prodId + "_A123", "1:自選群組一");
            CustomListManager.loadCustomLists(activity);
            CustomStockUtility.saveRawData(activity, "1", "1:2330@", "1:自選群組一@");
            CustomStockUtility.setData(null);
            FrameMenuFragment frame = tvMenu(activity);
            tap(frame, LeftMainFragment.class, 0); // 自選股
            tap(frame, TvSelfChooseFragment.class, 0); // 自選群組一
            QuotePagesTest.runUntil(() -> FunctionPagesTest.texts(child(frame, ViewIds.tv_Center_layout).getView()).contains("台積電|600|"));
            tap(frame, FinanceListFragment3.class, 0); // 台積電
            tap(frame, TvSelfChooseFragment.class, 3); // 分價表 (TV_MINUTES_PRICE): its deal volume panel
            QuotePagesTest.runUntil(() -> child(frame, ViewIds.tv_Right_layout) instanceof DetailQuotesFragment
                    && child(frame, ViewIds.tv_Right_layout).getView() != null
                    && ((ListView) child(frame, ViewIds.tv_Right_layout).getView().findViewById(ViewIds.minute_price_listview)).getCount() == 5);
            ListView list = (ListView) child(frame, ViewIds.tv_Right_layout).getView().findViewById(ViewIds.minute_price_listview);
            // each row as the list binds it (the panel lays the list out 0 px tall here): its price and its mark
            StringBuilder rows = new StringBuilder();
            for (int i = 0; i < list.getCount(); i++) {
                View row = list.getAdapter().getView(i, null, list);
                rows.append(((DratetoTextView) row.findViewById(ViewIds.minute_price_dealText)).getText())
                        .append(((DratetoTextView) row.findViewById(ViewIds.minute_price_statusText)).getText()).append('|');
            }
            assertEquals("610.00高|600.00現|590.00低|585.00開|580.00收|", rows.toString());
        } finally {
            TPParameters.getInstance().setOpenTrade(false);
            CustomStockUtility.setData(null);
            FunctionPagesTest.leave(started, quotes);
        }
    }

    /** A deal or tick table as the app's tick parsers read it: three counts (the last the rows'), then the rows. */
    private static byte[] tickTable(int size, String rows) {
        byte[] text = rows.getBytes(StandardCharsets.UTF_8);
        return ByteBuffer.allocate(12 + text.length).order(ByteOrder.LITTLE_ENDIAN)
                .putInt(size).putInt(size).putInt(size).put(text).array();
    }

    @Test
    public void compareTrendOpensTheComplexPagesOnTheGroupTheLoginKept() throws Exception {
        TelegramServer server = new TelegramServer();
        server.login.put("CODE", "0");
        server.login.put("MARKET", "01,02");
        server.login.put("SYSGSN", "20240102093000"); // the server's groups, newer than none kept here
        server.login.put("GSTKS", "1:2330,2317,@2:@");
        server.putQuote("2330", QuotePagesTest.quote("01", "01", "台積電", "600", "580"));
        server.putQuote("2317", QuotePagesTest.quote("01", "01", "鴻海", "105", "110"));
        try (AppDesk app = new AppDesk(server)) {
            NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
            ReflectionHelpers.setField(mobile, "mTypeName", "MOBILE"); // the login reports its type
            shadowOf((ConnectivityManager) app.activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(mobile);
            CustomStockUtility.setData(null); // a new process: no groups read yet
            TradeLogin.login(app.activity, "|>6Wang|>CA123456789", "|>8S|>9B01|>A1234567"); // the broker's login first
            AtomicBoolean loggedIn = new AtomicBoolean(); // then the first screen's login keeps the groups
            new LoginController(app.activity, ConfigLoader.loadMessageProperties(app.activity),
                    ConfigLoader.loadConfigProperties(app.activity), new TabEventListener() {
                        public void onTabSelected(int mode, Bundle result) {
                            loggedIn.set(true);
                        }

                        public void onTabUnselected(int mode, Bundle result) {
                        }
                    }).saveGroupLists();
            AppDesk.waitFor(loggedIn::get);
            Bundle menu = new Bundle();
            menu.putString("FunctionType", "EventManager");
            menu.putString("FunctionEvent", "TVMainMenu");
            menu.putBundle("Config", new Bundle());
            app.activity.restoreState(menu);
            FrameMenuFragment frame = MainMenuTest.shown(app.activity, FrameMenuFragment.class);

            tap(frame, LeftMainFragment.class, 0); // 自選股
            tap(frame, TvSelfChooseFragment.class, 0); // 自選群組一
            QuotePagesTest.runUntil(() -> FunctionPagesTest.texts(child(frame, ViewIds.tv_Center_layout).getView())
                    .contains("台積電|600|20|3.45%|"));
            tap(frame, FinanceListFragment3.class, 0); // 台積電
            tap(frame, TvSelfChooseFragment.class, 5); // 比較走勢 (TV_COMPLEX_CHOOSE, TV_COMPLEX_PRICE)
            QuotePagesTest.runUntil(() -> child(frame, ViewIds.tv_Right_forComplex_layout) instanceof ComplexChooseFragment
                    && MainMenuTest.find(child(frame, ViewIds.tv_Right_forComplex_layout).getView(), ListView.class).getCount() == 2);
            ListAdapter rows = MainMenuTest.find(child(frame, ViewIds.tv_Right_forComplex_layout).getView(), ListView.class).getAdapter();
            assertEquals("台積電,鴻海", rows.getItem(0) + "," + rows.getItem(1)); // the group's stocks, named by the server
            QuotePagesTest.runUntil(() -> child(frame, ViewIds.tv_Center_forComplex_layout) instanceof TvComplexFragment
                    && FunctionPagesTest.texts(child(frame, ViewIds.tv_Center_forComplex_layout).getView()).contains("20.00(3.45%)|委買|"));
            // its deal volume panel: the replacement serves no deal query, so the panel says so
            QuotePagesTest.runUntil(() -> FunctionPagesTest.texts(child(frame, ViewIds.tv_Center_forComplex_layout).getView())
                    .contains("無分價資料"));
        } finally { // as a new process finds them: no one logged in
            CustomStockUtility.setData(null);
            UserGroup.clearInstance();
            TradeRegistry.settings.setLoggedIn(false);
        }
    }

    @Test
    public void twQuotesListAMarketsSectorsAndASectorsQuotes() throws Exception {
        TelegramServer quotes = new TelegramServer();
        quotes.putQuote("2330", QuotePagesTest.quote("01", "01", "台積電", "600", "580"));
        quotes.putGroup("TSE24", "2330");
        ActivityController<MyDrateto> started = FunctionPagesTest.start(quotes);
        try {
            Bundle menu = new Bundle();
            menu.putString("FunctionType", "EventManager");
            menu.putString("FunctionEvent", "TVMainMenu");
            menu.putBundle("Config", new Bundle());
            started.get().restoreState(menu);
            FrameMenuFragment frame = MainMenuTest.shown(started.get(), FrameMenuFragment.class);

            tap(frame, LeftMainFragment.class, 2); // 台股報價: 上市's sectors in the centre
            QuotePagesTest.runUntil(() -> child(frame, ViewIds.tv_Center_layout) instanceof StockOfferFragment
                    && FunctionPagesTest.texts(child(frame, ViewIds.tv_Center_layout).getView()).contains("水泥|食品|半導體|"));
            tap(frame, StockOfferFragment.class, 2); // 半導體: its stocks' quotes
            QuotePagesTest.runUntil(() -> child(frame, ViewIds.tv_Center_layout) instanceof TvFinanceListFragment
                    && FunctionPagesTest.texts(child(frame, ViewIds.tv_Center_layout).getView()).contains("台積電|600|20|3.45%|"));
            assertTrue(quotes.received.toString(), quotes.received.stream().anyMatch(t -> t.contains("QS=Range;id=TSE24;")));
        } finally {
            FunctionPagesTest.leave(started, quotes);
        }
    }

    @Test
    public void newsListsTheServersHeadlinesAndOpensOne() throws Exception {
        TelegramServer quotes = new TelegramServer();
        quotes.answers.put("News", NewsListTest.table(new String[] {"202401020930", "N1", "台積電營收創新高"}));
        quotes.answers.put("NewsContent", "第四季營收創新高".getBytes(StandardCharsets.UTF_8)); // the text, asked by its market and id
        ActivityController<MyDrateto> started = FunctionPagesTest.start(quotes);
        try {
            FrameMenuFragment frame = tvMenu(started.get());
            tap(frame, LeftMainFragment.class, 3); // 新聞資訊: the first category's headlines in the centre
            tap(frame, NewsListFragment4.class, 0); // the headline: its text (TV_FINANCENEWS_DETAIL)
            QuotePagesTest.runUntil(() -> child(frame, ViewIds.tv_Center_layout) instanceof NewsDetailFragment3
                    && FunctionPagesTest.texts(child(frame, ViewIds.tv_Center_layout).getView()).contains("01/02 09:30|台積電營收創新高|"));
            WebView body = (WebView) child(frame, ViewIds.tv_Center_layout).getView().findViewWithTag("Webview");
            QuotePagesTest.runUntil(() -> shadowOf(body).getLastLoadDataWithBaseURL() != null
                    && shadowOf(body).getLastLoadDataWithBaseURL().data.contains("第四季營收"));
            assertTrue(quotes.received.contains("FUN=GFQS;UTF8=N;QS=NewsContent;type=TW;id=N1"));
        } finally {
            FunctionPagesTest.leave(started, quotes);
        }
    }

    @Test
    public void aStocksNewsOpensItsText() throws Exception {
        TelegramServer quotes = new TelegramServer();
        quotes.putQuote("2330", QuotePagesTest.quote("01", "01", "台積電", "600", "580"));
        quotes.answers.put("NewsList", NewsListTest.table(new String[] {"202401020930", "N1", "台積電營收創新高"}));
        quotes.answers.put("NewsContent", "第四季營收創新高".getBytes(StandardCharsets.UTF_8));
        ActivityController<MyDrateto> started = FunctionPagesTest.start(quotes);
        try {
            MyDrateto activity = started.get();
            TPParameters.getInstance().setOpenTrade(true); // as the login leaves them: group 1 holds 2330
            AppState.uniqueId = "A123";
            SqliteCacheUtility.putString(activity, "LIST_NAME_" + AppState.prodId + "_A123",
                    "1:自選群組一,2:自選群組二,3:自選群組三,4:自選群組四,5:自選群組五");
            CustomListManager.loadCustomLists(activity);
            CustomStockUtility.saveRawData(activity, "1", "1:2330@2:@3:@4:@5:@",
                    "1:自選群組一@2:自選群組二@3:自選群組三@4:自選群組四@5:自選群組五@");
            CustomStockUtility.setData(null);
            FrameMenuFragment frame = tvMenu(activity);
            tap(frame, LeftMainFragment.class, 0); // 自選股
            tap(frame, TvSelfChooseFragment.class, 0); // 自選群組一
            QuotePagesTest.runUntil(() -> FunctionPagesTest.texts(child(frame, ViewIds.tv_Center_layout).getView()).contains("台積電|600|"));
            tap(frame, FinanceListFragment3.class, 0); // 台積電: its functions on the left
            tap(frame, TvSelfChooseFragment.class, 6); // 個股新聞: the stock's headlines
            tap(frame, TVStockNewsListFragment.class, 0); // the headline: its text (TV_STOCK_NEWS_DETAIL)
            QuotePagesTest.runUntil(() -> child(frame, ViewIds.tv_Center_layout) instanceof NewsDetailFragment4
                    && FunctionPagesTest.texts(child(frame, ViewIds.tv_Center_layout).getView()).contains("01/02 09:30|台積電營收創新高|"));
            assertTrue(quotes.received.contains("FUN=GFQS;UTF8=N;QS=NewsList;type=STK;stk=2330"));
            assertTrue(quotes.received.contains("FUN=GFQS;UTF8=N;QS=NewsContent;type=STK;id=N1"));
        } finally {
            TPParameters.getInstance().setOpenTrade(false);
            CustomStockUtility.setData(null);
            FunctionPagesTest.leave(started, quotes);
        }
    }

    @Test
    public void aStocksNewsTextShowsAgainWhenTheActivityIsRecreated() throws Exception {
        TelegramServer quotes = new TelegramServer();
        quotes.putQuote("2330", QuotePagesTest.quote("01", "01", "台積電", "600", "580"));
        quotes.answers.put("NewsList", NewsListTest.table(new String[] {"202401020930", "N1", "台積電營收創新高"}));
        quotes.answers.put("NewsContent", "第四季營收創新高".getBytes(StandardCharsets.UTF_8));
        ActivityController<MyDrateto> started = FunctionPagesTest.start(quotes);
        try {
            MyDrateto activity = started.get();
            TPParameters.getInstance().setOpenTrade(true); // as the login leaves them: group 1 holds 2330
            AppState.uniqueId = "A123";
            SqliteCacheUtility.putString(activity, "LIST_NAME_" + AppState.prodId + "_A123", "1:自選群組一");
            CustomListManager.loadCustomLists(activity);
            CustomStockUtility.saveRawData(activity, "1", "1:2330@", "1:自選群組一@");
            CustomStockUtility.setData(null);
            FrameMenuFragment frame = tvMenu(activity);
            tap(frame, LeftMainFragment.class, 0); // 自選股
            tap(frame, TvSelfChooseFragment.class, 0); // 自選群組一
            QuotePagesTest.runUntil(() -> FunctionPagesTest.texts(child(frame, ViewIds.tv_Center_layout).getView()).contains("台積電|600|"));
            tap(frame, FinanceListFragment3.class, 0); // 台積電
            tap(frame, TvSelfChooseFragment.class, 6); // 個股新聞
            tap(frame, TVStockNewsListFragment.class, 0); // the headline: its text
            QuotePagesTest.runUntil(() -> child(frame, ViewIds.tv_Center_layout) instanceof NewsDetailFragment4);
            started.recreate(); // a configuration change: the activity and its pages come back from their saved state
            FrameMenuFragment again = MainMenuTest.shown(started.get(), FrameMenuFragment.class);
            QuotePagesTest.runUntil(() -> child(again, ViewIds.tv_Center_layout) instanceof NewsDetailFragment4
                    && FunctionPagesTest.texts(child(again, ViewIds.tv_Center_layout).getView()).contains("01/02 09:30|台積電營收創新高|"));
        } finally {
            TPParameters.getInstance().setOpenTrade(false);
            CustomStockUtility.setData(null);
            FunctionPagesTest.leave(started, quotes);
        }
    }

    /** The TV frame, as the TV product's main menu opens it. */
    private static FrameMenuFragment tvMenu(MyDrateto activity) throws Exception {
        Bundle menu = new Bundle();
        menu.putString("FunctionType", "EventManager");
        menu.putString("FunctionEvent", "TVMainMenu");
        menu.putBundle("Config", new Bundle());
        activity.restoreState(menu);
        return MainMenuTest.shown(activity, FrameMenuFragment.class);
    }

    private static Fragment child(FrameMenuFragment frame, int container) {
        return frame.getChildFragmentManager().findFragmentById(container);
    }

    /** Taps a row of the list of the frame's page of the given class (the left menu's pages sit in its tab). */
    private static void tap(FrameMenuFragment frame, Class<? extends Fragment> page, int row) throws Exception {
        AdapterView<?>[] list = new AdapterView<?>[1];
        BooleanSupplier found = () -> (list[0] = find(frame, page)) != null && list[0].getAdapter().getCount() > row;
        QuotePagesTest.runUntil(found);
        list[0].performItemClick(list[0].getChildAt(row), row, row);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static AdapterView<?> find(Fragment parent, Class<? extends Fragment> page) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (f != null && page.isInstance(f) && f.getView() != null) {
                return MainMenuTest.find(f.getView(), AdapterView.class);
            }
            AdapterView<?> found = f == null ? null : find(f, page);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
