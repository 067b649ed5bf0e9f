package com.syterio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.drateto.function.FinanceListFragment;
import com.drateto.function.InternationalFragment;
import com.drateto.function.ViewIds;
import com.drateto.function.util.MainMenuHelper;
import com.drateto.network.TelegramServer;
import com.drateto.variable.object.AppState;
import com.drateto.widget.DratetoTextView;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The international menu (MENU_I6) lists its markets by name; a tap opens the quote list of the
 * market's code under the market's name, with the quotes the quote server holds for that market.
 * The Hong Kong and New York search pages ask a search's second page from the list count on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class InternationalQuotesTest {

    /** The names the list's rows draw, each followed by "|". */
    static String names(ViewGroup rows) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < rows.getChildCount(); i++) {
            DratetoTextView name = (DratetoTextView) rows.getChildAt(i).findViewById(ViewIds.text_name);
            if (name != null && name.getStkItem() != null) {
                names.append(name.getStkItem().name).append('|');
            }
        }
        return names.toString();
    }

    /** A quote of just a name and a deal price. */
    static Map<String, String> quote(String name, String deal) {
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("3", name);
        fields.put("c", deal);
        return fields;
    }

    @Test
    public void aMarketOpensItsQuoteList() throws Exception {
        TelegramServer quotes = new TelegramServer();
        quotes.putQuote("DJI", quote("道瓊工業", "37500.5"));
        quotes.putQuote("N225", quote("日經225", "33400"));
        quotes.putGroup("0501", "DJI", "N225"); // 國際指數
        ActivityController<MyDrateto> started = FunctionPagesTest.start(quotes);
        try {
            MyDrateto activity = started.get();
            MainMenuHelper.dispatchMenuEvent(activity, "MENU_I6", "國際股市", activity, null);
            InternationalFragment menu = MainMenuTest.shown(activity, InternationalFragment.class);
            GridView markets = (GridView) menu.getView().findViewById(ViewIds.content);
            assertEquals("國際指數|", FunctionPagesTest.texts(markets.getChildAt(0)));
            markets.performItemClick(markets.getChildAt(0), 0, 0);
            FinanceListFragment list = MainMenuTest.shown(activity, FinanceListFragment.class);
            String bar = FunctionPagesTest.texts(activity.getSupportActionBar().getCustomView());
            assertTrue(bar, bar.startsWith("國際指數|返回|")); // its title, back
            ViewGroup rows = (ViewGroup) list.getView().findViewById(ViewIds.expanablelistview);
            String names = "";
            for (int i = 0; i < 100 && names.isEmpty(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                names = names(rows);
            }
            assertEquals("道瓊工業|日經225|", names);
        } finally {
            FunctionPagesTest.leave(started, quotes);
        }
    }

    @Test
    public void searchPagesOnByTheListCount() throws Exception {
        for (String event : new String[] {"MENU_I202", "MENU_I203"}) { // 港股主板's and 紐約證交所's search box
            TelegramServer quotes = new TelegramServer();
            AppState.hkType = AppState.usType = AppState.cnType = "1";
            AppState.marketInfoWebViewMode = "2";
            String market = event.equals("MENU_I202") ? "09" : "11";
            for (int i = 0; i < 201; i++) { // one more than the list count (200)
                quotes.putQuote("S" + (9000 + i), QuotePagesTest.quote(market, "01", "股" + i, "10", "10"));
            }
            ActivityController<MyDrateto> started = FunctionPagesTest.start(quotes);
            try {
                MyDrateto activity = started.get();
                MainMenuHelper.dispatchMenuEvent(activity, event, event, activity, null);
                View page = MainMenuTest.shown(activity, Fragment.class).getView();
                ((EditText) page.findViewById(ViewIds.search_edittext)).setText("股");
                MainMenuTest.tap(page.findViewById(ViewIds.search_btn));
                TextView pages = (TextView) page.findViewById(ViewIds.upTxt);
                QuotePagesTest.runUntil(() -> pages.getText().toString().equals("1/2")); // 201 found: two pages
                int asked = quotes.received.size();
                MainMenuTest.tap(page.findViewById(ViewIds.btnDown)); // page 2 starts after page 1's 200
                QuotePagesTest.runUntil(() -> quotes.received.subList(asked, quotes.received.size()).toString().contains("QS=Search;"));
                String page2 = quotes.received.subList(asked, quotes.received.size()).toString();
                assertTrue(page2, page2.contains("QS=Search;keyword=股;fields=0123;start=200;"));
            } finally {
                FunctionPagesTest.leave(started, quotes);
                AppState.hkType = AppState.usType = AppState.cnType = AppState.marketInfoWebViewMode = null;
            }
        }
    }
}
