package com.syterio;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.drateto.function.StockOptionV2;
import com.drateto.function.WarrantFilterFragment;
import com.drateto.function.WarrantPopularRankFragment;
import com.drateto.function.util.MainMenuHelper;
import com.drateto.network.TelegramServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The warrant menu (MENU_I18) lists its functions; its rows open the warrant filter and the popular warrants. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WarrantMenuTest {

    @Test
    public void menuRowsOpenTheWarrantPages() throws Exception {
        TelegramServer quotes = new TelegramServer();
        ActivityController<MyDrateto> started = FunctionPagesTest.start(quotes);
        try {
            MyDrateto activity = started.get();
            MainMenuHelper.dispatchMenuEvent(activity, "MENU_I18", "權證", activity, null);
            ListView menu = list(MainMenuTest.shown(activity, StockOptionV2.class).getView());
            assertEquals("權證篩選", String.valueOf(menu.getAdapter().getItem(1)));
            menu.performItemClick(menu.getChildAt(1), 1, 1);
            MainMenuTest.shown(activity, WarrantFilterFragment.class);
            activity.onBackPressed();
            menu = list(MainMenuTest.shown(activity, StockOptionV2.class).getView());
            menu.performItemClick(menu.getChildAt(2), 2, 2);
            MainMenuTest.shown(activity, WarrantPopularRankFragment.class);
        } finally {
            FunctionPagesTest.leave(started, quotes);
        }
    }

    private static ListView list(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
