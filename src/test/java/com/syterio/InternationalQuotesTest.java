package com.syterio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;

import com.drateto.function.FinanceListFragment;
import com.drateto.function.InternationalFragment;
import com.drateto.function.ViewIds;
import com.drateto.function.util.MainMenuHelper;
import com.drateto.network.TelegramServer;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The international menu (MENU_I6) lists its markets by name; a tap opens the quote list of the
 * market's code under the market's name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class InternationalQuotesTest {

    @Test
    public void aMarketOpensItsQuoteList() throws Exception {
        TelegramServer quotes = new TelegramServer();
        ActivityController<MyDrateto> started = FunctionPagesTest.start(quotes);
        try {
            MyDrateto activity = started.get();
            MainMenuHelper.dispatchMenuEvent(activity, "MENU_I6", "國際股市", activity, null);
            InternationalFragment menu = MainMenuTest.shown(activity, InternationalFragment.class);
            GridView markets = (GridView) menu.getView().findViewById(ViewIds.content);
            assertEquals("國際指數|", FunctionPagesTest.texts(markets.getChildAt(0)));
            markets.performItemClick(markets.getChildAt(0), 0, 0);
            MainMenuTest.shown(activity, FinanceListFragment.class);
            String bar = FunctionPagesTest.texts(activity.getSupportActionBar().getCustomView());
            assertTrue(bar, bar.startsWith("國際指數|返回|")); // its title, back
        } finally {
            FunctionPagesTest.leave(started, quotes);
        }
    }
}
