package com.syterio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.finance.sqlite.util.SqliteStore;
import com.drateto.function.FinanceListFragment;
import com.drateto.function.FutureMenuFrame;
import com.drateto.function.ViewIds;
import com.drateto.function.util.MainMenuHelper;
import com.drateto.loginflow.FlowManager;
import com.drateto.network.NetworkManager;
import com.drateto.network.TelegramServer;
import com.drateto.securities.object.UserGroup;
import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.ConfigLoader;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The futures menu (MENU_I4) after the start-up flow has downloaded the common file of its groups
 * (common_FUTCAT.txt) from the quote server: it shows those groups as tabs, and a group's row opens
 * the quote list of its contracts, which the quote server answers (Range of the group).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class FuturesMenuTest {

    @Test
    public void theDownloadedGroupsOpenTheirContracts() throws Exception {
        HttpServer auth = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        auth.createContext("/M/s2.asp", exchange -> {
            byte[] body = "<HostInfo>127.0.0.1</HostInfo><Message>OK</Message>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        auth.start();
        TelegramServer quotes = new TelegramServer();
        quotes.putFile("PCOMS", "FUTCAT.txt", "台指=TXF,MXF\r\n全部=FUT".getBytes(StandardCharsets.UTF_8));
        quotes.putQuote("TXF202501", InternationalQuotesTest.quote("台指期01", "23000"));
        quotes.putQuote("TXF202502", InternationalQuotesTest.quote("台指期02", "23010"));
        quotes.putGroup("TXF", "TXF202501", "TXF202502");
        NetworkManager manager = NetworkManager.getInstance();
        ActivityController<MyDrateto> started = null;
        try {
            FlowManager.setInstance(new FlowManager()); // a new process: the flow at its first step
            UserGroup.clearInstance();
            Application app = RuntimeEnvironment.getApplication();
            EncryptedPreferences settings = new EncryptedPreferences(app);
            settings.openDefault();
            settings.putString("GS_ServerList_0", "{\"timeout\":5,\"serverlist\":[{\"uri\":\"http://127.0.0.1:"
                    + auth.getAddress().getPort() + "/M/s2.asp\"}]}");
            // the trade login that follows asks its server list here, and is refused (no https)
            SqliteStore.storeBytes(app, AppState.prodId + "_GETSERVER_IP",
                    ("127.0.0.1:" + auth.getAddress().getPort()).getBytes(StandardCharsets.UTF_8));
            manager.resetTimer();
            Thread.sleep(400);
            manager.parseRouteTable("S@127.0.0.1:" + quotes.getPort() + ",");
            manager.connect2("S");
            for (int i = 0; i < 100 && !manager.isConnected("S"); i++) {
                Thread.sleep(50);
            }
            started = Robolectric.buildActivity(MyDrateto.class).setup();
            MyDrateto activity = started.get();
            for (int i = 0; i < 200 && ConfigLoader.readInternalFile(activity, "common_FUTCAT.txt") == null; i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            }

            MainMenuHelper.dispatchMenuEvent(activity, "MENU_I4", "期貨報價", activity, null);
            FutureMenuFrame menu = MainMenuTest.shown(activity, FutureMenuFrame.class);
            String tabs = FunctionPagesTest.texts(menu.getView().findViewById(ViewIds.tabs));
            assertTrue(tabs, tabs.startsWith("台指|全部|"));
            ViewGroup pages = (ViewGroup) menu.getView().findViewById(ViewIds.viewpager);
            ListView groups = null;
            String rows = "";
            for (int i = 0; i < pages.getChildCount(); i++) { // each tab's page, its groups' names
                ListView page = (ListView) pages.getChildAt(i);
                for (int j = 0; j < page.getAdapter().getCount(); j++) {
                    rows += page.getAdapter().getItem(j) + (j + 1 < page.getAdapter().getCount() ? "," : "|");
                }
                groups = page.getAdapter().getItem(0).equals("台指期") ? page : groups;
            }
            assertTrue(rows, rows.contains("台指期,小台指|") && rows.contains("期貨|"));
            groups.performItemClick(groups.getChildAt(0), 0, 0);
            FinanceListFragment list = MainMenuTest.shown(activity, FinanceListFragment.class);
            ViewGroup contracts = (ViewGroup) list.getView().findViewById(ViewIds.expanablelistview);
            String names = "";
            for (int i = 0; i < 100 && names.isEmpty(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                names = InternationalQuotesTest.names(contracts);
            }
            assertEquals("台指期01|台指期02|", names);
        } finally {
            if (started != null) {
                started.pause().stop().destroy();
            }
            manager.destroy();
            quotes.stop();
            auth.stop(0);
        }
    }
}
