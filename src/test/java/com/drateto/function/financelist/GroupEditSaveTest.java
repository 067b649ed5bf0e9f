package com.drateto.function.financelist;

import static com.syterio.MainMenuTest.find;
import static com.syterio.MainMenuTest.item;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.drateto.function.AppDesk;
import com.drateto.function.FinanceListFragment;
import com.drateto.function.FunctionActivity;
import com.drateto.function.Menu;
import com.drateto.function.ViewIds;
import com.drateto.function.ipconfig.LoginController;
import com.drateto.function.util.AppHelper;
import com.drateto.function.util.CustomStockUtility;
import com.drateto.network.TelegramServer;
import com.drateto.securities.object.UserGroup;
import com.drateto.trade.TradeLogin;
import com.drateto.variable.object.TabEventListener;
import com.drateto.variable.object.trade.TradeRegistry;
import com.drateto.variable.utility.ConfigLoader;
import com.syterio.DratetoApplication;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/**
 * A watch-list group edited from the watch list after the login kept the account's groups (their
 * names and the server's stocks): a stock marked and the edit confirmed is saved on the quote server,
 * and the group's editor opens again without it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = DratetoApplication.class)
public class GroupEditSaveTest {

    @Test
    public void markedStockLeavesTheSavedGroup() throws Exception {
        TelegramServer server = new TelegramServer();
        server.login.put("CODE", "0");
        server.login.put("MARKET", "TW");
        server.login.put("SYSGSN", "20240102093000"); // the server's groups, newer than none kept here
        server.login.put("GSTKS", "1:2330,2317,1101,@2:@");
        server.answers.put("CustomList", "OK".getBytes(StandardCharsets.UTF_8)); // the server's OK to a saved group
        try (AppDesk app = new AppDesk(server)) {
            // a mobile data network, named as a device names it (the login reports its type)
            NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
            ReflectionHelpers.setField(mobile, "mTypeName", "MOBILE");
            shadowOf((ConnectivityManager) app.activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(mobile);
            CustomStockUtility.setData(null); // a new process: no groups read yet
            TradeLogin.login(app.activity, "|>6Wang|>CA123456789", "|>8S|>9B01|>A1234567"); // the broker's login first
            // the first screen's login step (IpSettingPage.secondStep): it keeps the groups, then logs in
            AtomicBoolean loggedIn = new AtomicBoolean();
            new LoginController(app.activity, ConfigLoader.loadMessageProperties(app.activity),
                    ConfigLoader.loadConfigProperties(app.activity), new TabEventListener() {
                        public void onTabSelected(int mode, Bundle result) {
                            loggedIn.set(true); // the login's end, where the first screen opens the main menu
                        }

                        public void onTabUnselected(int mode, Bundle result) {
                        }
                    }).saveGroupLists();
            AppDesk.waitFor(loggedIn::get);
            AppHelper.openMainMenu(app.activity);
            AppDesk.tap(item(app.shown(Menu.class), "自選股"));
            app.shown(FinanceListFragment.class);
            AppDesk.tap(app.actionBar().findViewById(ViewIds.actionbar_edit));

            FunctionActivity edit = app.shown(FunctionActivity.class);
            assertArrayEquals(new String[] {"2330", "2317", "1101"}, edit.getArguments().getStringArray("GroupItemCode"));
            RecyclerView rows = find(edit.getView(), RecyclerView.class);
            AppDesk.waitFor(() -> rows.getChildCount() == 3);
            AppDesk.tap(rows.getChildAt(2).findViewWithTag("ImageDelete")); // 1101
            AppDesk.tap(edit.getView().findViewWithTag("ButtonConfirm"));
            AppDesk.waitFor(() -> !edit.isAdded()); // saved: the page is left
            assertTrue(server.received.stream().anyMatch(t -> t.contains("QS=CustomList")));

            app.shown(FinanceListFragment.class);
            AppDesk.tap(app.actionBar().findViewById(ViewIds.actionbar_edit));
            FunctionActivity again = app.shown(FunctionActivity.class);
            assertArrayEquals(new String[] {"2330", "2317"}, again.getArguments().getStringArray("GroupItemCode"));
        } finally { // as a new process finds them: no one logged in
            UserGroup.clearInstance();
            TradeRegistry.settings.setLoggedIn(false); // the login's end sets the multi-broker mode
        }
    }
}
