package com.syterio;

import static com.syterio.QuotePagesTest.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.support.v4.app.Fragment;
import android.widget.GridView;

import com.drateto.function.IndexQuoteFrameV2Fragment;
import com.drateto.function.JiangBoDiagramFragment;
import com.drateto.function.LandscapeQuoteFragment;
import com.drateto.function.Menu;
import com.drateto.function.RotatableQuoteFragment;
import com.drateto.function.ViewIds;
import com.drateto.function.util.AppHelper;
import com.drateto.network.NetworkManager;
import com.drateto.network.TelegramServer;
import com.drateto.variable.object.BarChartData;
import com.drateto.widget.DratetoTextView;
import com.drateto.widget.TimeShareChart;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * The index quotes grid's fund-flow and 江波 entries, from the started app's main menu, against
 * the quote server replacement (stubs/) holding a market's stocks and its 江波 rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class IndexGridTest {
    private TelegramServer quotes;
    private ActivityController<MyDrateto> started;
    private MyDrateto activity;

    @Before
    public void start() throws Exception {
        quotes = new TelegramServer();
        NetworkManager manager = NetworkManager.getInstance();
        manager.resetTimer();
        Thread.sleep(400);
        manager.parseRouteTable("S@127.0.0.1:" + quotes.getPort() + ",");
        manager.connect2("S");
        runUntil(() -> manager.isConnected("S"));
        started = Robolectric.buildActivity(MyDrateto.class).setup();
        activity = started.get();
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        AppHelper.openMainMenu(activity);
    }

    @After
    public void leave() throws Exception {
        started.pause().stop().destroy();
        NetworkManager.getInstance().destroy();
        quotes.stop();
    }

    @Test
    public void fundFlowRanksTheMarketsStocksByTurnover() throws Exception {
        RotatableQuoteFragment page = openFundFlow();
        assertEquals("上市資金流向", String.valueOf(((DratetoTextView) activity.getSupportActionBar().getCustomView()
                .findViewById(ViewIds.actionbar_title)).getText()));
        assertEquals("[台積電 +3.45%(01) 500.00億 20.00%(01), 鴻海 -4.55%(02) 250.00億 10.00%(02)]", rows(page));
        assertTrue(quotes.received.toString(), quotes.received.contains("FUN=GFQS;UTF8=N;QS=Range;id=01ZZ;start=0;count=999"));
    }

    @Test
    public void fundFlowTurnsToItsLandscapePage() throws Exception {
        RotatableQuoteFragment portrait = openFundFlow();
        MainMenuTest.tap(activity.getSupportActionBar().getCustomView().findViewById(ViewIds.actionbar_right));
        LandscapeQuoteFragment page = MainMenuTest.shown(activity, LandscapeQuoteFragment.class);
        runUntil(() -> ReflectionHelpers.getField(page, "bodyTable") != null);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(rows(portrait), rows(page));
    }

    @Test
    public void jiangBoEntryChartsTheMarketsRows() throws Exception {
        quotes.putJiangBo("POW", "0901,100,60,40,10,6,4,1,0.6,0.4", "0902,120,50,70,12,5,7,1.2,0.5,0.7");
        JiangBoDiagramFragment page = (JiangBoDiagramFragment) tapGrid(4); // 上市江波圖
        runUntil(() -> ReflectionHelpers.getField(page, "tabHost") != null);
        TimeShareChart[] charts = ReflectionHelpers.getField(page, "charts");
        BarChartData data = charts[0].getData();
        assertEquals(2, data.count);
        assertEquals(-20.0, data.valueBars.get(1).diff, 0.001); // 50 bought, 70 sold at 09:02
        assertEquals("0902", charts[0].getLastTime());
        assertTrue(QuotePagesTest.texts(page.getView()).containsAll(java.util.Arrays.asList("張數", "筆數", "均張")));
        assertTrue(quotes.received.toString(), quotes.received.contains("FUN=GFQS;UTF8=N;QS=JiangBo;time=;market=POW"));
    }

    /** 大盤指數's 上市資金流向, over a market of two stocks. */
    private RotatableQuoteFragment openFundFlow() throws Exception {
        quotes.putQuote("POW00", quote("01", "ZZ", "加權指數", "17000", "16900", "250000000000"));
        quotes.putQuote("2330", quote("01", "01", "台積電", "600", "580", "50000000000"));
        quotes.putQuote("2317", quote("01", "01", "鴻海", "105", "110", "25000000000"));
        quotes.putGroup("01ZZ", "POW00", "2330", "2317");
        RotatableQuoteFragment page = (RotatableQuoteFragment) tapGrid(2);
        runUntil(() -> ReflectionHelpers.getField(page, "bodyTable") != null);
        return page;
    }

    private Fragment tapGrid(int position) {
        MainMenuTest.tap(MainMenuTest.item(MainMenuTest.shown(activity, Menu.class), "大盤指數"));
        GridView grid = (GridView) MainMenuTest.shown(activity, IndexQuoteFrameV2Fragment.class).getView().findViewById(ViewIds.content);
        grid.performItemClick(grid.getChildAt(position), position, position);
        return MainMenuTest.shown(activity, Fragment.class);
    }

    /** The page's rows as shown: name, change and its rank, turnover, share and its rank. */
    private static String rows(Fragment page) {
        Object[] shown = ReflectionHelpers.getField(page, "displayRows");
        java.util.List<String> rows = new java.util.ArrayList<>();
        for (Object row : shown) {
            rows.add(ReflectionHelpers.getField(row, "name") + " " + ReflectionHelpers.getField(row, "percent") + " "
                    + ReflectionHelpers.getField(row, "amount") + " " + ReflectionHelpers.getField(row, "ratio"));
        }
        return rows.toString();
    }

    /** A quote as QuotePagesTest's, with its turnover in tag b, as the fund flow reads it. */
    private static Map<String, String> quote(String market, String type, String name, String deal, String yClose, String turnover) {
        Map<String, String> fields = QuotePagesTest.quote(market, type, name, deal, yClose);
        fields.put("b", turnover);
        return fields;
    }
}
