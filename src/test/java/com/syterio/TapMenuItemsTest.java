package com.syterio;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.drateto.function.Menu;
import com.drateto.function.ViewIds;
import com.drateto.function.util.AppHelper;
import com.drateto.function.util.CustomListManager;
import com.drateto.securities.object.UserGroup;
import com.drateto.securities.utility.TPParameters;
import com.drateto.trade.TradeLogin;
import com.drateto.trade.account.AccountLoginAdapter;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.EnumSet;
import com.drateto.variable.utility.SqliteCacheUtility;
import com.drateto.widget.DratetoTextView;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Every item of the main menu (res/raw/config's MENU_Code and MENU_Name), tapped in the started
 * app, opens its page or a dialog.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
@Config(sdk = 35)
public class TapMenuItemsTest {

    @Parameters(name = "{0} {1}")
    public static List<Object[]> items() throws Exception {
        Properties config = new Properties();
        try (InputStreamReader in = new InputStreamReader(new FileInputStream("src/main/res/raw/config"), StandardCharsets.UTF_8)) {
            config.load(in);
        }
        String[] codes = config.getProperty("MENU_Code").split(",");
        String[] names = config.getProperty("MENU_Name").split(",");
        List<Object[]> items = new ArrayList<>();
        for (int i = 0; i < codes.length; i++) {
            items.add(new Object[] {codes[i], names[i]});
        }
        return items;
    }

    private final String code;
    private final String name;

    public TapMenuItemsTest(String code, String name) {
        this.code = code;
        this.name = name;
    }

    @Test
    public void itemOpensItsPageOrADialog() {
        boolean openTrade = TPParameters.getInstance().isOpenTrade();
        String uniqueId = AppState.uniqueId;
        ActivityController<MyDrateto> started = Robolectric.buildActivity(MyDrateto.class).setup();
        try {
            MyDrateto activity = started.get();
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // the start-up flow's login, as MainMenuTest has it: trading open, the account's groups
            TPParameters.getInstance().setOpenTrade(true);
            // and its broker login (W7003): a user with a stock account and its account queries
            TradeLogin.login(activity, "|>6Wang|>CA123456789", "|>8S|>9B01|>A1234567|>KWang",
                    "LIST=庫存查詢,@W8002;餘額查詢,@W8003", "MENU=帳戶總覽,@W8000");
            AppState.uniqueId = "A123";
            SqliteCacheUtility.putString(activity, "LIST_NAME_" + AppState.prodId + "_A123", "1:自選群組一");
            CustomListManager.loadCustomLists(activity);
            AppHelper.openMainMenu(activity);
            Menu menu = MainMenuTest.shown(activity, Menu.class);
            int dialogs = ShadowDialog.getShownDialogs().size();

            MainMenuTest.tap(item(menu, name));
            for (int i = 0; i < 5; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            Fragment page = activity.getSupportFragmentManager().findFragmentById(ViewIds.content_frame);
            boolean pageShown = page != menu && page != null && page.getView() != null && page.getView().isShown();
            boolean dialogShown = ShadowDialog.getShownDialogs().size() > dialogs;
            assertTrue(code + " " + name + " opened nothing: " + page, pageShown || dialogShown);
        } finally {
            try {
                started.pause().stop().destroy();
            } finally {
                // a page that throws while the app is left would end a real app's process; here
                // the app stops listening for pushes by hand, as MainActivity's onPause does
                com.drateto.function.object.AppState.observers.removeObserver(started.get(), EnumSet.ObserverType.NOTIFICATION_RECEIVER);
                // the broker-management page (MENU_I28) hands the account login its list refresh,
                // which the app keeps until a logout: a new process starts without it
                AccountLoginAdapter.getInstance().setLoginReadyListener(null);
                TPParameters.getInstance().setOpenTrade(openTrade); // the static state as this test found it
                AppState.uniqueId = uniqueId;
                UserGroup.clearInstance(); // no broker logged in
            }
        }
    }

    /** The menu's row of the given name, scrolled into view. */
    static View item(Menu menu, String name) {
        RecyclerView list = find(menu.getView());
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < list.getChildCount(); i++) {
                DratetoTextView title = (DratetoTextView) list.getChildAt(i).findViewById(ViewIds.menu_tv);
                if (title != null && name.equals(String.valueOf(title.getText()))) {
                    return list.getChildAt(i);
                }
            }
        }
        throw new AssertionError("the menu shows no item " + name);
    }

    private static RecyclerView find(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = find(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
