package com.drateto.function;

import static com.syterio.MainMenuTest.find;
import static com.syterio.MainMenuTest.item;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.drateto.function.ipconfig.LoginController;
import com.drateto.function.util.AppHelper;
import com.drateto.function.util.CustomListManager;
import com.drateto.function.util.CustomStockUtility;
import com.drateto.network.TelegramServer;
import com.drateto.securities.object.UserGroup;
import com.drateto.trade.TradeLogin;
import com.drateto.variable.object.TabEventListener;
import com.drateto.variable.object.trade.TradeRegistry;
import com.drateto.variable.utility.ConfigLoader;
import com.syterio.DratetoApplication;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/**
 * A stock of a market's list marked for a watch-list group (the bottom bar's add button on the
 * list, after the login kept the account's groups) and the page left: asked, yes saves the group on
 * the quote server, and the watch list's group then holds the stock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = DratetoApplication.class)
public class AddToGroupTest {

    @Test
    public void addedStockIsInTheSavedGroup() throws Exception {
        TelegramServer server = new TelegramServer();
        server.login.put("CODE", "0");
        server.login.put("MARKET", "01,02"); // the account's market types
        server.login.put("SYSGSN", "20240102093000"); // the server's groups, newer than none kept here
        server.login.put("GSTKS", "1:2330,@2:@");
        server.putQuote("2317", AlertSettingSearchTest.quote("鴻海", "100"));
        server.putQuote("1101", AlertSettingSearchTest.quote("台泥", "100"));
        server.putGroup("TSE01", "2317", "1101");
        try (AppDesk app = new AppDesk(server)) {
            NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
            ReflectionHelpers.setField(mobile, "mTypeName", "MOBILE");
            shadowOf((ConnectivityManager) app.activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(mobile);
            CustomStockUtility.setData(null); // a new process: no groups read yet
            TradeLogin.login(app.activity, "|>6Wang|>CA123456789", "|>8S|>9B01|>A1234567"); // the broker's login first
            AtomicBoolean loggedIn = new AtomicBoolean();
            new LoginController(app.activity, ConfigLoader.loadMessageProperties(app.activity),
                    ConfigLoader.loadConfigProperties(app.activity), new TabEventListener() {
                        public void onTabSelected(int mode, Bundle result) {
                            loggedIn.set(true);
                        }

                        public void onTabUnselected(int mode, Bundle result) {
                        }
                    }).saveGroupLists();
            AppDesk.waitFor(loggedIn::get);
            AppHelper.openMainMenu(app.activity);
            AppDesk.tap(item(app.shown(Menu.class), "類股報價"));
            GridView groups = find(app.shown(TypeQuoteFragment2.class).getView(), GridView.class);
            groups.performItemClick(groups.getChildAt(0), 0, 0); // 上市: its sectors
            GridView sectors = find(app.shown(QuoteListFragment.class).getView(), GridView.class);
            sectors.performItemClick(sectors.getChildAt(0), 0, 0); // 水泥
            FinanceListFragment list = app.shown(FinanceListFragment.class);
            AppDesk.waitFor(() -> list.stockItems != null && list.stockItems.size() == 2);

            AppDesk.tap(app.activity.getWindow().getDecorView().findViewWithTag("BUTTOM_B4")); // 加入自選
            AddCustomListFragment add = app.shown(AddCustomListFragment.class);
            GridView stocks = find(add.getView(), GridView.class);
            AppDesk.waitFor(() -> stocks.getChildCount() == 2);
            AppDesk.tap(stocks.findViewWithTag("2317")); // 鴻海's box (tagged with its code), into group 1
            app.back(); // left with a stock marked: asked whether to add it
            AppDesk.tap(withText(AppDesk.dialog("是否將勾選的商品加入自選群組？").getWindow().getDecorView(), "是"));
            AppDesk.waitFor(() -> !add.isAdded()); // saved: the page is left
            assertTrue(server.received.stream().anyMatch(t -> t.contains("QS=CustomList") && t.contains("2330,2317")));

            AppHelper.openMainMenu(app.activity);
            AppDesk.tap(item(app.shown(Menu.class), "自選股"));
            app.shown(FinanceListFragment.class);
            AppDesk.tap(app.actionBar().findViewById(ViewIds.actionbar_edit));
            assertArrayEquals(new String[] {"2330", "2317"},
                    app.shown(FunctionActivity.class).getArguments().getStringArray("GroupItemCode"));
        } finally { // as a new process finds them: no one logged in
            UserGroup.clearInstance();
            TradeRegistry.settings.setLoggedIn(false);
            CustomListManager.stockItems = null; // the add page's stocks, kept to name the saved ones
        }
    }

    private static View withText(View view, String text) {
        if (view instanceof android.widget.TextView && text.equals(String.valueOf(((android.widget.TextView) view).getText()))) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
