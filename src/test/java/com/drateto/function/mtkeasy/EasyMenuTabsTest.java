package com.drateto.function.mtkeasy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.app.FragmentTabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.drateto.function.AppDesk;
import com.drateto.function.ViewIds;
import com.drateto.function.util.AppHelper;
import com.drateto.network.TelegramServer;
import com.drateto.variable.object.AppState;
import com.syterio.DratetoApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * The easy edition (product type 100016) opens its tab menu once logged in: five tabs whose first,
 * the home page, is shown and highlighted; a tap on another tab shows its page and moves the
 * highlight there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = DratetoApplication.class,
        shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class EasyMenuTabsTest {

    @Test
    public void theTabsOpenAndSwitch() throws Exception {
        int productType = AppState.productType;
        AppState.productType = 100016;
        try (AppDesk app = new AppDesk(new TelegramServer())) {
            AppHelper.openMainMenu(app.activity);
            MainTabFragment menu = app.shown(MainTabFragment.class);
            FragmentTabHost tabs = (FragmentTabHost) menu.getView().findViewById(android.R.id.tabhost);
            TabWidget row = tabs.getTabWidget();
            assertEquals(5, row.getTabCount());
            AppDesk.waitFor(() -> page(menu, tabs) instanceof EasyHomeFragment);
            assertEquals(Color.parseColor("#0C8BCF"), label(row, 0));

            AppDesk.tap(row.getChildTabViewAt(2)); // 報價
            assertEquals("EasyPrice", tabs.getCurrentTabTag());
            AppDesk.waitFor(() -> page(menu, tabs) instanceof PriceTabsFragment);
            assertEquals(Color.parseColor("#0C8BCF"), label(row, 2));
            assertEquals(Color.WHITE, label(row, 0));

            AppDesk.tap(row.getChildTabViewAt(4)); // 我的: the about page, its title and left button in words
            AppDesk.waitFor(() -> page(menu, tabs) instanceof AboutMeFragment);
            assertEquals("我", ((TextView) app.actionBar().findViewById(ViewIds.easy_action_center_title)).getText().toString());
            assertEquals("返回", ((TextView) app.actionBar().findViewById(ViewIds.easy_left)).getText().toString());
        } finally {
            AppState.productType = productType;
        }
    }

    /** The colour that the tab's label is drawn in. */
    private static int label(TabWidget row, int tab) {
        Object label = row.getChildTabViewAt(tab).findViewById(ViewIds.text);
        return ((Paint) ReflectionHelpers.getField(label, "textPaint")).getColor();
    }

    /** The page that the shown tab's root opened in its frame. */
    private static Object page(MainTabFragment menu, FragmentTabHost tabs) {
        android.support.v4.app.Fragment root = menu.getChildFragmentManager().findFragmentByTag(tabs.getCurrentTabTag());
        return root == null ? null : root.getChildFragmentManager().findFragmentById(ViewIds.root_tab);
    }
}
