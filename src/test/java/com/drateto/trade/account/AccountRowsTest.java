package com.drateto.trade.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.drateto.finance.sqlite.DratetoDatabase;
import com.drateto.finance.sqlite.SQLiteHelperFactory;
import com.drateto.function.util.MainMenuHelper;
import com.drateto.network.NetworkManager;
import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.UserGroup;
import com.drateto.securities.widget.JsCommandBridge;
import com.drateto.trade.TradeLogin;
import com.drateto.trade.TradeViewIds;
import com.syterio.DratetoApplication;
import com.syterio.MyDrateto;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The accounts page opened from the main menu lists the account queries the broker's login reply
 * offers; a query picked there is sent to the broker's TP server and its reply is the result page.
 */
@RunWith(RobolectricTestRunner.class)
// Trade pages run in the app's own host (MyDrateto), so the app's Application starts first.
@Config(sdk = 35, application = DratetoApplication.class)
public class AccountRowsTest {

    /** The holdings reply, as the TP server sends it: a page of rows (AccountsParser's HTML line). */
    private static final String HOLDINGS = "CAP=庫存查詢\r\nHTML=<table><tr><td>台積電</td><td>1,000</td></tr>"
            + "<tr><td>鴻海</td><td>2,000</td></tr></table>";

    @Test
    public void accountQueriesAreTheRows() throws Exception {
        ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        List<String> received = new CopyOnWriteArrayList<>();
        Thread server = new Thread(() -> TradeLogin.serve(socket, received, HOLDINGS));
        server.start();
        // The result page sends its queries under the broker's product id, which names no connection,
        // so they go by the quote server's (S).
        ServerSocket quotes = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        Thread quoteServer = new Thread(() -> TradeLogin.serve(quotes, received, HOLDINGS));
        quoteServer.start();
        NetworkManager manager = NetworkManager.getInstance();
        try {
            manager.resetTimer();
            TimeUnit.MILLISECONDS.sleep(400);
            manager.parseRouteTable("p@127.0.0.1:" + socket.getLocalPort() + ",<SEPARATED>S@127.0.0.1:"
                    + quotes.getLocalPort() + ","); // the TP server's and the quote server's routes
            manager.connect2("p");
            manager.connect2("S");
            for (int i = 0; i < 100 && !(manager.isConnected("p") && manager.isConnected("S")); i++) {
                TimeUnit.MILLISECONDS.sleep(50);
            }
            assertTrue(manager.isConnected("p"));
            showQueryAndReply(received);
        } finally {
            manager.destroy();
            socket.close();
            quotes.close();
            server.join(5000);
            quoteServer.join(5000);
        }
    }

    private void showQueryAndReply(List<String> received) throws Exception {
        ActivityController<MyDrateto> started = Robolectric.buildActivity(MyDrateto.class).setup();
        MyDrateto activity = started.get();
        // The stock accounts' queries (LIST: name,command): holdings, balance, deliveries.
        TradeLogin.login(activity, "|>6Wang|>CA123456789", "|>8S|>9B01|>A1234567|>KWang",
                "LIST=庫存查詢,@W8002;餘額查詢,@W8003;交割查詢,@W8004",
                "@W8002=W8002|\u0002BID\u0002|\u0002AC\u0002", // the holdings query, filled for the account
                "MENU=帳戶總覽,@W8000");
        UserGroup.getInstance().getUserInfo(0).setPassword("pw1234"); // kept from the login form
        ACCInfo.getInstance().isActiveBackNew = true; // the broker's login parameters open the accounts page

        MainMenuHelper.dispatchMenuEvent(activity, "MENU_I11", "帳務", activity, null);
        shadowOf(Looper.getMainLooper()).idle();
        AccountsV2Fragment page = (AccountsV2Fragment) activity.getCurrentFragment();
        assertEquals("證券", page.tabTitles.get(0));
        ExpandableListView list =
                (ExpandableListView) page.pageViews.get(0).findViewById(TradeViewIds.expandableListView);
        ExpandableListAdapter rows = list.getExpandableListAdapter();
        assertEquals(2, rows.getGroupCount());
        assertEquals(3, rows.getChildrenCount(1));
        assertEquals("庫存查詢", title(rows.getChildView(1, 0, false, null, list)));
        assertEquals("餘額查詢", title(rows.getChildView(1, 1, false, null, list)));
        assertEquals("交割查詢", title(rows.getChildView(1, 2, false, null, list)));
        assertEquals("證券下單", title(rows.getChildView(0, 0, false, null, list)));

        // The holdings row asks for the logged-in account's holdings.
        rows.getChildView(1, 0, false, null, list).performClick();
        assertEquals("W8002|B01|1234567", page.currentParameter.telegramCmd);
        AccountsDetail result = null;
        for (int i = 0; i < 200 && result == null; i++) {
            TimeUnit.MILLISECONDS.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            if (activity.getCurrentFragment() instanceof AccountsDetail) {
                result = (AccountsDetail) activity.getCurrentFragment();
            }
        }
        assertEquals(1, received.size());
        assertEquals("W8002|B01|1234567", received.get(0)); // the telegram the TP server got
        String shown = shadowOf(result.accountPresenter.getWebView()).getLastLoadDataWithBaseURL().data;
        assertTrue(shown, shown.contains("<tr><td>台積電</td><td>1,000</td></tr><tr><td>鴻海</td><td>2,000</td></tr>"));

        // The page's script asks for the order report of market S: the report takes up the account
        // command that the broker's ActivePopMsg_S_ORDER text names (up to its "_").
        ACCInfo.getInstance().setMessageValue("ActivePopMsg_S_ORDER", "W8002_委託回報");
        JsCommandBridge script = (JsCommandBridge) shadowOf(result.accountPresenter.getWebView()).getJavascriptInterface("external");
        script.notify("{\"cmd\":\"goto\",\"page\":\"orderReport\",\"market\":\"S\"}");
        shadowOf(Looper.getMainLooper()).runOneTask(); // the script's event only, not the query it goes on to send
        assertEquals("@W8002", AccountsDetail.menuCommand);
        // The report's query is sent once: the page it brings is not reloaded again and again.
        for (int i = 0; i < 400 && received.size() < 3; i++) {
            TimeUnit.MILLISECONDS.sleep(5);
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        assertEquals(2, received.size());
        ACCInfo.getInstance().setMessageValue("ActivePopMsg_S_ORDER", "");
        started.pause().stop().destroy(); // the app is left: it stops listening for pushes
        ACCInfo.getInstance().isActiveBackNew = false; // the next login's parameters start afresh
        UserGroup.clearInstance(); // and no investor is logged in
    }

    /** A watch account deleted from its page (a long press on the row, then 確定) leaves the list. */
    @Test
    public void deletedWatchAccountLeavesTheList() {
        ActivityController<MyDrateto> started = Robolectric.buildActivity(MyDrateto.class).setup();
        MyDrateto activity = started.get();
        TradeLogin.login(activity, "|>6Wang|>CA123456789", "|>8S|>9B01|>A1234567|>KWang", "LIST=庫存查詢,@W8002");
        DratetoDatabase store = (DratetoDatabase) SQLiteHelperFactory.getHelper(activity, SQLiteHelperFactory.Database.DratetoDatabase);
        store.addWatchPin(ACCInfo.getInstance().getTpProdId(), UserGroup.getInstance().getUserInfo(0).getId(), "", "1234");
        Bundle link = new Bundle();
        link.putString("FunctionType", "EventManager");
        link.putString("FunctionEvent", "WatchTradeAccount");
        activity.restoreState(link);
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) activity.getCurrentFragment().getView();
        assertEquals(1, list.getAdapter().getCount());

        list.getAdapter().getView(0, null, list).performLongClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getAdapter().getCount());
        started.pause().stop().destroy();
        UserGroup.clearInstance();
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(TradeViewIds.txtView)).getText().toString();
    }
}
