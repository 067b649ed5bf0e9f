package com.syterio;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.drateto.function.DetailQuoteFrame2;
import com.drateto.function.FinanceListFragment;
import com.drateto.function.IndexQuoteFrameV2Fragment;
import com.drateto.function.Menu;
import com.drateto.function.RtDiagramFragment;
import com.drateto.function.TypeQuoteFragment2;
import com.drateto.function.ViewIds;
import com.drateto.function.classical.ClassicalQuotedMainFragment;
import com.drateto.function.util.AppHelper;
import com.drateto.function.util.CustomListManager;
import com.drateto.securities.utility.TPParameters;
import com.drateto.trade.account.AccountManagerFragment;
import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.SqliteCacheUtility;
import com.drateto.widget.DratetoTextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The main menu of the started app: each item a user taps opens its screen (index quotes and,
 * from an index, its detail page with the charts; group quotes; the watch list; the trade
 * accounts' login), and back returns to the menu.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MainMenuTest {

    @Test
    public void menuItemsOpenTheirScreens() {
        boolean openTrade = TPParameters.getInstance().isOpenTrade();
        String uniqueId = AppState.uniqueId;
        ActivityController<MyDrateto> started = Robolectric.buildActivity(MyDrateto.class).setup();
        MyDrateto activity = started.get();
        // the manifest's portrait orientation, which Robolectric does not hand to the activity
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // the start-up flow: the broker's parameters it fetches open trading (#TRADE=Y), the login
        // keeps the account's watch-list groups (first use: empty ones) and opens the main menu
        TPParameters.getInstance().setOpenTrade(true);
        AppState.uniqueId = "A123"; // the account
        SqliteCacheUtility.putString(activity, "LIST_NAME_" + AppState.prodId + "_A123", "1:自選群組一,2:自選群組二");
        CustomListManager.loadCustomLists(activity);
        AppHelper.openMainMenu(activity);
        Menu menu = shown(activity, Menu.class);

        tap(item(menu, "大盤指數"));
        IndexQuoteFrameV2Fragment indexes = shown(activity, IndexQuoteFrameV2Fragment.class);
        GridView grid = (GridView) indexes.getView().findViewById(ViewIds.content);
        grid.performItemClick(grid.getChildAt(0), 0, 0); // 加權指數
        ClassicalQuotedMainFragment detail = shown(activity, ClassicalQuotedMainFragment.class);
        // its quote page, with the real-time chart over the quote's rows
        Fragment quote = detail.getChildFragmentManager().findFragmentById(ViewIds.classic_stock_main_fragment);
        assertTrue(quote instanceof DetailQuoteFrame2);
        Fragment chart = quote.getChildFragmentManager().findFragmentById(ViewIds.detail_quote_up);
        assertTrue(chart instanceof RtDiagramFragment);
        assertTrue(chart.getView().isShown());
        back(activity);
        shown(activity, IndexQuoteFrameV2Fragment.class);
        back(activity);

        tap(item(shown(activity, Menu.class), "類股報價"));
        shown(activity, TypeQuoteFragment2.class);
        back(activity);

        tap(item(shown(activity, Menu.class), "自選股"));
        shown(activity, FinanceListFragment.class);
        back(activity);

        tap(item(shown(activity, Menu.class), "帳戶登入"));
        shown(activity, AccountManagerFragment.class);
        started.pause().stop().destroy(); // the app is left: it stops listening for pushes
        TPParameters.getInstance().setOpenTrade(openTrade); // the static state as this test found it
        AppState.uniqueId = uniqueId;
    }

    /** The page in the content frame, once the posted switch has run: of the given class, shown. */
    static <T extends Fragment> T shown(MyDrateto activity, Class<T> type) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the switch and a frame's layout
        Fragment page = activity.getSupportFragmentManager().findFragmentById(ViewIds.content_frame);
        assertNotNull("no page in the content frame", page);
        assertTrue(page.getClass().getName() + " is shown, not " + type.getName(), type.isInstance(page));
        assertNotNull(page.getView());
        assertTrue(page.getView().isShown());
        return type.cast(page);
    }

    /** The menu's item that shows the given name. */
    public static View item(Menu menu, String name) {
        RecyclerView list = find(menu.getView(), RecyclerView.class);
        assertNotNull("the menu has no list", list);
        for (int i = 0; i < list.getChildCount(); i++) {
            DratetoTextView title = (DratetoTextView) list.getChildAt(i).findViewById(ViewIds.menu_tv);
            if (title != null && title.isShown() && name.equals(String.valueOf(title.getText()))) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("the menu shows no item " + name);
    }

    static void tap(View view) {
        assertTrue(view.performClick());
    }

    private static void back(MyDrateto activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view of the given class in the view's tree (the other page tests look up their views by it too). */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
