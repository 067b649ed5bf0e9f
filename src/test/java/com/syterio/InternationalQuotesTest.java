package com.syterio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.GridView;

import com.drateto.function.FinanceListFragment;
import com.drateto.function.InternationalFragment;
import com.drateto.function.ViewIds;
import com.drateto.function.util.MainMenuHelper;
import com.drateto.network.TelegramServer;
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
}
