package com.drateto.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.drateto.finance.sqlite.FinanceDatabaseHelper;
import com.drateto.finance.sqlite.contract.Encryptable;
import com.drateto.finance.sqlite.record.ConfigRecord;
import com.drateto.function.util.CustomListManager;
import com.drateto.function.util.CustomStockUtility;
import com.drateto.network.NetworkManager;
import com.drateto.network.PushListener;
import com.drateto.network.ResponsePacket;
import com.drateto.network.StatusEvent;
import com.drateto.network.TelegramServer;
import com.drateto.securities.utility.TPParameters;
import com.drateto.trade.accountdialog.TradeModuleInitializer;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.SqliteCacheUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/**
 * The app connects to its quote server (the replacement in stubs/, named by the route table) and
 * waits for its echo; stocks added to a watch-list group are then published for the home-screen
 * widget, and the names the quote server answers are kept with the group.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WatchListNamesTest {

    @Test
    public void groupStocksGetTheirNamesFromTheQuoteServer() throws Exception {
        TelegramServer server = new TelegramServer();
        server.putQuote("2330", quote("01", "TSMC", "600"));
        server.putQuote("2317", quote("01", "Hon Hai", "105"));
        NetworkManager manager = NetworkManager.getInstance();
        List<StatusEvent> events = new CopyOnWriteArrayList<>();
        PushListener listener = events::add;
        String uniqueId = AppState.uniqueId;
        try {
            manager.resetTimer();
            TimeUnit.MILLISECONDS.sleep(400);
            manager.addPushListener(listener);
            manager.parseRouteTable("S@127.0.0.1:" + server.getPort() + ",");
            manager.connect2("S");
            for (int i = 0; i < 100 && !ready(events); i++) {
                TimeUnit.MILLISECONDS.sleep(50);
            }
            assertTrue("no echo answered", ready(events)); // state 0: the server answered the echo
            assertTrue(Math.abs(manager.getServerTimeOffset()) < 5000); // its clock, read in GMT+8

            AppState.prodId = "P1";
            AppState.uniqueId = "A123";
            AppState.hasAppWidget = true;
            Activity activity = Robolectric.buildActivity(Activity.class).create().get();
            TradeModuleInitializer.initTradeModules(activity); // as the app's main activity does
            TPParameters.getInstance().setOpenTrade(true); // the broker's parameters: #TRADE=Y
            CustomStockUtility.clear(activity);
            SqliteCacheUtility.putString(activity, "LIST_NAME_P1_A123", "1:Group1,2:Group2"); // as the login keeps them
            CustomListManager.loadCustomLists(activity); // first use: five empty groups are kept
            CustomStockUtility.setData(null); // the next start reads them from the kept file
            AddCustomListFragment add = new AddCustomListFragment();
            add.activity = activity;
            add.props = ConfigLoader.loadMessageProperties(activity);
            add.groupId = "1";
            add.stockItems = new ArrayList<STKItem>();
            add.userToken = "20240102093000";
            add.selectedItems = CustomStockUtility.buildFullString(activity, "1", "2330,2317,");
            new SubscriptionPrefectureAlertCallback(add).onMessage(new ResponsePacket()); // the server's OK

            FinanceDatabaseHelper db = new FinanceDatabaseHelper(activity);
            List<Encryptable> kept = new ArrayList<>();
            for (int i = 0; i < 100 && kept.size() < 2; i++) {
                TimeUnit.MILLISECONDS.sleep(50);
                Shadows.shadowOf(activity.getMainLooper()).idle();
                kept = db.getCustomList("P1", "A123", "1");
            }
            Map<String, String> names = new HashMap<>();
            for (Encryptable record : kept) {
                names.put(((ConfigRecord) record).getCategory(), ((ConfigRecord) record).getRegion());
            }
            assertEquals("TSMC", names.get("2330"));
            assertEquals("Hon Hai", names.get("2317"));
            assertEquals(1, server.received.size());
            String query = server.received.get(0); // every group's stocks once, code and name asked
            assertTrue(query, query.startsWith("FUN=GFQS;UTF8=N;QS=Stock;stk="));
            assertTrue(query, query.endsWith(";fields=03"));
            assertTrue(query, query.contains("2330") && query.contains("2317"));
        } finally {
            AppState.hasAppWidget = false;
            AppState.uniqueId = uniqueId;
            TPParameters.getInstance().setOpenTrade(false);
            manager.destroy();
            server.stop();
        }
    }

    private static boolean ready(List<StatusEvent> events) {
        for (StatusEvent event : events) {
            if (event.serverName.equals("S") && event.state == 0) {
                return true;
            }
        }
        return false;
    }

    /** The quote's tags as the quote parser reads them: 1 market, 3 name, c deal. */
    private static Map<String, String> quote(String market, String name, String deal) {
        Map<String, String> fields = new java.util.LinkedHashMap<>();
        fields.put("1", market);
        fields.put("3", name);
        fields.put("c", deal);
        return fields;
    }
}
