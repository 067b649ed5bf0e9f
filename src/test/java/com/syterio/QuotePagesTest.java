package com.syterio;

import static com.syterio.MainMenuTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drateto.finance.chart.ChartView;
import com.drateto.finance.chart.data.BarSeries;
import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.function.AddCustomListFragment;
import com.drateto.function.AlertConditionFragment;
import com.drateto.function.AlertConditionFragment2;
import com.drateto.function.ChartController;
import com.drateto.function.FinanceListFragment;
import com.drateto.function.IndexQuoteFrameV2Fragment;
import com.drateto.function.Menu;
import com.drateto.function.QuoteListFragment;
import com.drateto.function.TypeQuoteFragment2;
import com.drateto.function.ViewIds;
import com.drateto.function.classical.ClassicalAlertNotificationFragment;
import com.drateto.function.classical.ClassicalQuotedMainFragment;
import com.drateto.function.util.AppHelper;
import com.drateto.function.util.CustomListManager;
import com.drateto.function.util.CustomStockUtility;
import com.drateto.network.NetworkManager;
import com.drateto.network.TelegramServer;
import com.drateto.securities.utility.TPParameters;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.SubItemInfo;
import com.drateto.variable.utility.SqliteCacheUtility;
import com.drateto.widget.DiagramNC;
import com.drateto.widget.DratetoTextView;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The quote pages from the started app's main menu, against the quote server replacement
 * (stubs/) that holds the quotes, charts, groups and bars these tests hand it: an index's and a
 * stock's detail page, the technical chart, group quotes, the watch list, the search box and
 * popup, and price alerts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class QuotePagesTest {
    private TelegramServer quotes;
    private ActivityController<MyDrateto> started;
    private MyDrateto activity;

    @Before
    public void start() throws Exception {
        quotes = new TelegramServer();
        quotes.putQuote("OTC00", quote("02", "ZZ", "櫃買指數", "250.5", "248"));
        quotes.putChart("OTC00", "20240102", "09001330", "0,248.5,10", "1,249,20", "2,250.5,30");
        quotes.putQuote("2330", quote("01", "01", "台積電", "600", "580"));
        quotes.putQuote("2317", quote("01", "01", "鴻海", "105", "110"));
        NetworkManager manager = NetworkManager.getInstance();
        manager.resetTimer();
        Thread.sleep(400);
        manager.parseRouteTable("S@127.0.0.1:" + quotes.getPort() + ",");
        manager.connect2("S");
        runUntil(() -> manager.isConnected("S"));
        started = Robolectric.buildActivity(MyDrateto.class).setup();
        activity = started.get();
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // as the start-up flow leaves it: trading open, the quote login's markets (TW stocks, OTC),
        // the account's watch-list groups kept
        TPParameters.getInstance().setOpenTrade(true);
        AppState.setMarket(new String[] {"01", "02"});
        AppState.uniqueId = "A123";
        SqliteCacheUtility.putString(activity, "LIST_NAME_" + AppState.prodId + "_A123", "1:自選群組一,2:自選群組二");
        CustomStockUtility.setData(null); // a new process: no watch list read yet (first use)
        CustomListManager.loadCustomLists(activity);
        AppHelper.openMainMenu(activity);
    }

    @After
    public void leave() throws Exception {
        started.pause().stop().destroy();
        TPParameters.getInstance().setOpenTrade(false);
        AppState.setMarket(null);
        CustomStockUtility.setData(null);
        NetworkManager.getInstance().destroy();
        quotes.stop();
    }

    @Test
    public void indexDetailShowsItsQuoteAndChart() throws Exception {
        MainMenuTest.tap(MainMenuTest.item(MainMenuTest.shown(activity, Menu.class), "大盤指數"));
        GridView grid = (GridView) MainMenuTest.shown(activity, IndexQuoteFrameV2Fragment.class).getView().findViewById(ViewIds.content);
        grid.performItemClick(grid.getChildAt(1), 1, 1); // 櫃買指數
        ClassicalQuotedMainFragment detail = MainMenuTest.shown(activity, ClassicalQuotedMainFragment.class);
        Fragment page = detail.getChildFragmentManager().findFragmentById(ViewIds.classic_stock_main_fragment);
        DiagramNC chart = find(page.getView(), DiagramNC.class);
        runUntil(() -> ReflectionHelpers.getField(chart, "data") != null);
        assertEquals("250.5", deal(page.getView()));
        assertEquals(3, ((com.drateto.variable.object.NCData) ReflectionHelpers.getField(chart, "data")).keys.size());
        assertTrue(quotes.received.toString(), quotes.received.get(0).contains("QS=StockTick;stk=OTC00;"));
    }

    @Test
    public void technicalChartShowsTheBars() throws Exception {
        quotes.putBars("OTC00", "D", "20240102,240,250,239,248,1000", "20240103,248,252,247,251,1200");
        MainMenuTest.tap(MainMenuTest.item(MainMenuTest.shown(activity, Menu.class), "大盤指數"));
        GridView grid = (GridView) MainMenuTest.shown(activity, IndexQuoteFrameV2Fragment.class).getView().findViewById(ViewIds.content);
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        ClassicalQuotedMainFragment detail = MainMenuTest.shown(activity, ClassicalQuotedMainFragment.class);
        MainMenuTest.tap(detail.getView().findViewWithTag("btn_k"));
        ChartController chart = MainMenuTest.shown(activity, ChartController.class);
        ChartView main = (ChartView) chart.getView().findViewById(ViewIds.chart_main);
        runUntil(() -> ReflectionHelpers.getField(main, "chartData") != null
                && ((BarSeries) ReflectionHelpers.getField(main, "chartData")).getFirstIndex() == 2);
        // a tap on its value scale opens the main chart's settings popup, in words
        long now = android.os.SystemClock.uptimeMillis();
        main.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, main.getWidth() - 1, 10, 0));
        main.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_UP, main.getWidth() - 1, 10, 0));
        runUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        java.util.List<String> popup = texts(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        assertTrue(popup.toString(), popup.containsAll(java.util.Arrays.asList("主圖大小", "放大", "縮小", "還原", "預設值", "儲存"))
                && popup.stream().noneMatch(text -> text.matches("[a-z0-9_ ]*[a-z][a-z0-9_ ]*")));
    }

    @Test
    public void groupQuotesListAGroupsStocksAndOpenOnesDetail() throws Exception {
        ClassicalQuotedMainFragment detail = stockDetail(1); // 鴻海
        Fragment page = detail.getChildFragmentManager().findFragmentById(ViewIds.classic_stock_main_fragment);
        runUntil(() -> "105".equals(deal(page.getView()))); // its quote, from the server
        assertTrue(quotes.received.toString(), quotes.received.get(0).contains("QS=Range;id=TSE24;start=0;"));
    }

    @Test
    public void watchListTakesAStockInAndOut() throws Exception {
        MainMenuTest.tap(MainMenuTest.item(MainMenuTest.shown(activity, Menu.class), "自選股"));
        FinanceListFragment watchList = MainMenuTest.shown(activity, FinanceListFragment.class);
        View add = activity.getWindow().getDecorView().findViewWithTag("BUTTOM_B4"); // the bottom bar's add
        MainMenuTest.tap(add);
        MainMenuTest.tap(button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "確定")); // an empty box is refused
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("請輸入股票代號或名稱", ShadowToast.getTextOfLatestToast());
        MainMenuTest.tap(add);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        find(dialog, EditText.class).setText("2330");
        MainMenuTest.tap(button(dialog, "確定"));
        runUntil(() -> activity.getSupportFragmentManager().findFragmentById(ViewIds.content_frame) instanceof AddCustomListFragment);
        AddCustomListFragment pick = MainMenuTest.shown(activity, AddCustomListFragment.class);
        GridView found = find(pick.getView(), GridView.class);
        assertEquals(1, found.getAdapter().getCount()); // the search's answer: 台積電
        MainMenuTest.tap(find(found.getChildAt(0), CheckBox.class)); // ticked
        MainMenuTest.tap(activity.getSupportActionBar().getCustomView().findViewWithTag("BtnRight")); // 完成
        runUntil(() -> CustomStockUtility.getGroupStocks(activity, "1").length == 1);
        assertTrue(quotes.customLists.toString(), quotes.customLists.get(AppState.prodId).startsWith("1:2330@2:@"));
        // back on the watch list, its row's long-press menu takes the stock out again
        runUntil(() -> activity.getSupportFragmentManager().findFragmentById(ViewIds.content_frame) == watchList);
        ExpandableListView rows = (ExpandableListView) watchList.getView().findViewById(ViewIds.expanablelistview);
        runUntil(() -> rows.getChildCount() == 1);
        assertTrue(rows.getChildAt(0).performLongClick());
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = (ListView) menu.getContentView().findViewById(ViewIds.listview);
        items.performItemClick(null, items.getCount() - 1, 0); // 刪除自選, the last
        runUntil(() -> CustomStockUtility.getGroupStocks(activity, "1").length == 0);
        assertTrue(quotes.customLists.toString(), quotes.customLists.get(AppState.prodId).startsWith("1:@2:@"));
    }

    @Test
    public void watchListChartModeShowsEachStock() throws Exception {
        CustomStockUtility.saveRawData(activity, "1", "1:2330,2317@2:@", "1:自選群組一@2:自選群組二@");
        CustomStockUtility.setData(null);
        MainMenuTest.tap(MainMenuTest.item(MainMenuTest.shown(activity, Menu.class), "自選股"));
        MainMenuTest.shown(activity, FinanceListFragment.class);
        for (int i = 0; i < 2; i++) { // the action bar's mode button: list, grid, then chart
            MainMenuTest.tap(activity.getSupportActionBar().getCustomView().findViewById(ViewIds.actionbar_mode));
            shadowOf(Looper.getMainLooper()).idle();
        }
        FinanceListFragment chartList = MainMenuTest.shown(activity, FinanceListFragment.class);
        assertTrue(ReflectionHelpers.<Object>getField(ReflectionHelpers.getField(chartList, "listManager"), "page")
                instanceof com.drateto.function.financelist.FinanceListManager);
        android.support.v7.widget.RecyclerView rows = find(chartList.getView(), android.support.v7.widget.RecyclerView.class);
        runUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3); // two stocks and the footer
        draw(rows, 480, 2000);
        assertEquals(3, rows.getChildCount()); // each stock's chart row and the footer, drawn
    }

    @Test
    public void watchListRowShowsEachStatusTag() throws Exception {
        Map<String, String> flagged = quote("01", "01", "台積電", "600", "580");
        flagged.put("R", "119"); // six status flags: exceptions, limits, not ten dollars, suspended
        quotes.putQuote("2330", flagged);
        CustomStockUtility.saveRawData(activity, "1", "1:2330@2:@", "1:自選群組一@2:自選群組二@");
        CustomStockUtility.setData(null);
        MainMenuTest.tap(MainMenuTest.item(MainMenuTest.shown(activity, Menu.class), "自選股"));
        FinanceListFragment watchList = MainMenuTest.shown(activity, FinanceListFragment.class);
        ExpandableListView rows = (ExpandableListView) watchList.getView().findViewById(ViewIds.expanablelistview);
        runUntil(() -> rows.getChildCount() == 1 && texts(rows.getChildAt(0)).toString().contains("停止交易"));
        assertTrue(texts(rows.getChildAt(0)).contains("例外,特別例外,增加上下限,減少上下限,非十元股票,停止交易"));
    }

    @Test
    public void alertIsSetListedAndRemoved() throws Exception {
        // the alert conditions of stocks (market 01, type 01), as the start-up flow's file download leaves them
        FileStore.saveFile(activity, "ALERT_LIST.lst", "0101=ALERT_STOCK.xml".getBytes(StandardCharsets.UTF_8));
        FileStore.saveFile(activity, "ALERT_STOCK.xml", ("<ALERT><GROUP name=\"價格\"><GROUP_ITEM inputType=\"1\" hint=\"0\" editable=\"1\">"
                + "<ITEM_NAME>股價大於</ITEM_NAME><ITEM_CODE>0</ITEM_CODE><ITEM_UNIT>元</ITEM_UNIT></GROUP_ITEM></GROUP></ALERT>")
                .getBytes(StandardCharsets.UTF_8));
        ClassicalQuotedMainFragment detail = stockDetail(0); // 台積電
        MainMenuTest.tap(detail.getView().findViewWithTag("Text")); // the title: the page's functions
        ListView functions = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        functions.performItemClick(null, 2, 2); // 警示設定
        runUntil(() -> detail.getChildFragmentManager().findFragmentById(ViewIds.classic_stock_main_fragment)
                instanceof ClassicalAlertNotificationFragment);
        View form = detail.getChildFragmentManager().findFragmentById(ViewIds.classic_stock_main_fragment).getView();
        DratetoTextView price = (DratetoTextView) form.findViewById(ViewIds.view_price).findViewById(ViewIds.text_data);
        runUntil(() -> "600.00".equals(price.getText())); // its deal, from the server
        MainMenuTest.tap(form.findViewWithTag("TextConditionSelect")); // the conditions' page
        ListView conditions = (ListView) MainMenuTest.shown(activity, AlertConditionFragment2.class).getView().findViewWithTag("Listview");
        conditions.performItemClick(conditions.getChildAt(0), 0, 0); // 股價大於
        runUntil(() -> activity.getSupportFragmentManager().findFragmentById(ViewIds.content_frame) == detail);
        View form2 = detail.getChildFragmentManager().findFragmentById(ViewIds.classic_stock_main_fragment).getView();
        MainMenuTest.tap(form2.findViewWithTag("BtnJoin")); // an empty value is refused
        java.util.List<String> refusal = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(refusal.toString(), refusal.contains("請輸入條件值"));
        ShadowDialog.getLatestDialog().dismiss();
        ((EditText) form2.findViewWithTag("EditConditionValue")).setText("650");
        MainMenuTest.tap(form2.findViewWithTag("BtnJoin"));
        runUntil(() -> quotes.alerts.containsKey("2330"));
        assertEquals("650", quotes.alerts.get("2330").get(0)[1]); // 股價大於 650, once
        ListView kept = (ListView) form2.findViewWithTag("Listview");
        runUntil(() -> kept.getAdapter().getCount() == 1); // the stock's alerts, from the server
        // the alerts page lists every kept alert
        MainMenuTest.tap(activity.getWindow().getDecorView().findViewWithTag("BUTTOM_B6"));
        AlertConditionFragment alerts = MainMenuTest.shown(activity, AlertConditionFragment.class);
        ViewGroup listed = (ViewGroup) alerts.getView().findViewById(ViewIds.listview_layout);
        runUntil(() -> texts(listed).contains("台積電"));
        assertTrue(quotes.received.contains("FUN=GFQS;UTF8=N;QS=AlertList;stk="));
        // its row's delete takes the stock's alerts off the server and the list
        MainMenuTest.tap(listed.findViewById(ViewIds.delete_alarm_imgview));
        runUntil(() -> quotes.alerts.isEmpty() && !texts(listed).contains("台積電"));
    }

    @Test
    public void searchBoxListsWhatTheServerFinds() throws Exception {
        MainMenuTest.tap(MainMenuTest.item(MainMenuTest.shown(activity, Menu.class), "類股報價"));
        TypeQuoteFragment2 groups = MainMenuTest.shown(activity, TypeQuoteFragment2.class);
        View search = groups.getView().findViewById(ViewIds.search_btn);
        MainMenuTest.tap(search); // an empty box is refused
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("請輸入商品代號或名稱", ShadowToast.getTextOfLatestToast());
        ((EditText) groups.getView().findViewById(ViewIds.search_edittext)).setText("鴻");
        MainMenuTest.tap(search);
        GridView grid = find(groups.getView(), GridView.class);
        runUntil(() -> grid.getAdapter().getCount() == 1);
        assertTrue(quotes.received.toString(), quotes.received.get(0).contains("QS=Search;keyword=鴻;"));
        assertEquals("鴻海", ((DratetoTextView) grid.getChildAt(0).findViewById(ViewIds.item)).getText());
    }

    @Test
    public void sectorSearchPagesOnByTheListCount() throws Exception {
        for (int i = 0; i < 201; i++) { // one more than the list count (200)
            quotes.putQuote(String.valueOf(9000 + i), quote("01", "01", "電子" + i, "10", "10"));
        }
        MainMenuTest.tap(MainMenuTest.item(MainMenuTest.shown(activity, Menu.class), "類股報價"));
        GridView grid = find(MainMenuTest.shown(activity, TypeQuoteFragment2.class).getView(), GridView.class);
        grid.performItemClick(grid.getChildAt(0), 0, 0); // 上市: its sectors and search box
        View sectors = MainMenuTest.shown(activity, QuoteListFragment.class).getView();
        ((EditText) sectors.findViewById(ViewIds.search_edittext)).setText("電子");
        MainMenuTest.tap(sectors.findViewById(ViewIds.search_btn));
        View next = sectors.findViewById(ViewIds.btnDown);
        runUntil(() -> next.isShown() && next.isEnabled()); // 201 found: two pages
        int asked = quotes.received.size();
        MainMenuTest.tap(next); // page 2 starts after page 1's 200
        runUntil(() -> quotes.received.subList(asked, quotes.received.size()).toString().contains("QS=Search;"));
        String page2 = quotes.received.subList(asked, quotes.received.size()).toString();
        assertTrue(page2, page2.contains("QS=Search;keyword=電子;fields=0123;start=200;"));
    }

    @Test
    public void searchPopupListsWhatTheServerFinds() throws Exception {
        MainMenuTest.shown(activity, Menu.class);
        MainMenuTest.tap(activity.getWindow().getDecorView().findViewWithTag("BUTTOM_B6")); // the alerts
        Fragment alerts = MainMenuTest.shown(activity, AlertConditionFragment.class);
        MainMenuTest.tap(alerts.getView().findViewById(ViewIds.add_condition)); // 新增: the search popup
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View search = popup.getContentView().findViewById(ViewIds.search_contentv3);
        View confirm = search.findViewById(ViewIds.button_search_confirm);
        ((EditText) ((View) confirm.getParent()).findViewById(ViewIds.edittext_search)).setText("台積");
        MainMenuTest.tap(confirm);
        ListView found = (ListView) search.findViewById(ViewIds.search_listview);
        runUntil(() -> found.getAdapter().getItem(0) instanceof SubItemInfo);
        SubItemInfo row = (SubItemInfo) found.getAdapter().getItem(0);
        assertEquals("2330", row.code);
        assertEquals("台積電", row.name);
        assertTrue(quotes.received.toString(), quotes.received.contains("FUN=GFQS;UTF8=N;QS=Search;market=1;keyword=台積;sort=A;page=1;size=100"));
    }

    /** Group quotes, 上市's 半導體 sector's list, and the detail page of its stock at the given row. */
    private ClassicalQuotedMainFragment stockDetail(int row) throws Exception {
        quotes.putGroup("TSE24", "2330", "2317");
        MainMenuTest.tap(MainMenuTest.item(MainMenuTest.shown(activity, Menu.class), "類股報價"));
        GridView grid = find(MainMenuTest.shown(activity, TypeQuoteFragment2.class).getView(), GridView.class);
        assertEquals(2, grid.getAdapter().getCount()); // the TW tab's markets: 上市, 上櫃
        grid.performItemClick(grid.getChildAt(0), 0, 0); // 上市: its sectors
        GridView sectors = find(MainMenuTest.shown(activity, QuoteListFragment.class).getView(), GridView.class);
        assertEquals(3, sectors.getAdapter().getCount()); // 水泥, 食品, 半導體
        sectors.performItemClick(sectors.getChildAt(2), 2, 2); // 半導體
        FinanceListFragment list = MainMenuTest.shown(activity, FinanceListFragment.class);
        ExpandableListView rows = (ExpandableListView) list.getView().findViewById(ViewIds.expanablelistview);
        runUntil(() -> rows.getChildCount() == 2);
        MainMenuTest.tap(rows.getChildAt(row));
        return MainMenuTest.shown(activity, ClassicalQuotedMainFragment.class);
    }

    /** The quote row cell bound to the deal price: its item's deal. */
    private static String deal(View view) {
        if (view instanceof DratetoTextView && "DEAL".equals(((DratetoTextView) view).getStkItemKey())) {
            return ((DratetoTextView) view).getStkItem().deal;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String found = deal(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lays a view out at the given size and draws it on a bitmap, as the screen would. */
    static void draw(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        view.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888)));
    }

    /** The texts a view shows that are not empty, in the order they are laid out. */
    static java.util.List<String> texts(View view) {
        java.util.List<String> all = new java.util.ArrayList<>();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            all.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all;
    }

    /** The button that shows the given text. */
    static View button(View view, String text) {
        if (view instanceof android.widget.Button && text.equals(String.valueOf(((android.widget.Button) view).getText()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A quote's tags as the quote parser reads them: market, type, name, deal, yesterday's close, time. */
    static Map<String, String> quote(String market, String type, String name, String deal, String yClose) {
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("1", market);
        fields.put("2", type);
        fields.put("3", name);
        fields.put("4", "20240102133000");
        fields.put("c", deal);
        fields.put("g", yClose);
        fields.put("j", yClose); // the open (the chart asks for its day once the market has opened)
        fields.put("h", "999"); // the day's limits
        fields.put("i", "1");
        fields.put("a", deal);
        fields.put("b", deal);
        return fields;
    }

    /** Runs the main thread's tasks (the app's steps, the replies it posts) until done holds, for at most 10 s. */
    static void runUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue("not done in 10 s", done.getAsBoolean());
    }
}
