package com.drateto.function;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.drateto.network.TelegramServer;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.EnumSet;
import com.drateto.variable.object.STKItem;
import com.drateto.widget.DratetoTextView;
import com.syterio.DratetoApplication;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A stock's price alerts page in the display modes that have their own page (2 and 3), opened with
 * the stock as its detail page hands it: it shows the stock's quote and lists the alerts the quote
 * server keeps for it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = DratetoApplication.class)
public class AlertPagesByModeTest {

    @Test
    public void keptAlertsAreListed() throws Exception {
        TelegramServer server = new TelegramServer();
        Map<String, String> tsmc = new LinkedHashMap<>();
        tsmc.put("1", "01"); // market
        tsmc.put("2", "01"); // type
        tsmc.put("3", "台積電");
        tsmc.put("c", "600");
        server.putQuote("2330", tsmc);
        server.alerts.put("2330", new java.util.concurrent.CopyOnWriteArrayList<>(
                Collections.singletonList(new String[] {"0", "650", "1", "20240102"}))); // 股價大於 650, once
        try (AppDesk app = new AppDesk(server)) {
            for (int mode : new int[] {2, 3}) {
                AppState.showMode = mode;
                STKItem stock = new STKItem();
                stock.code = "2330";
                stock.name = "台積電";
                stock.type = "01";
                stock.marketType = "01";
                Bundle config = new Bundle();
                config.putParcelable("stkItem", stock);
                Class<? extends Fragment> page = mode == 2 ? AlertNotificationFragment.class : AlertNotificationFragment2.class;
                View view = app.open(EnumSet.EventType.ALERT_NOTIFICATION, config, page).getView();
                ListView kept = (ListView) view.findViewWithTag("Listview");
                AppDesk.waitFor(() -> kept.getAdapter() != null && kept.getAdapter().getCount() == 1);
                DratetoTextView price = (DratetoTextView) view.findViewById(ViewIds.view_price).findViewById(ViewIds.text_data);
                AppDesk.waitFor(() -> price.getStkItem() != null && "600".equals(price.getStkItem().deal)); // its quote
                app.back();
            }
            assertTrue(server.received.stream().anyMatch(t -> t.contains("QS=AlertStatus;stk=2330")));
            assertTrue(server.received.stream().anyMatch(t -> t.contains("QS=AlertConditionList;stk=2330")));
        } finally {
            AppState.showMode = 0; // the app's display mode
        }
    }

    @Test
    public void keptAlertsAreListedForAStockTheServerHasNoQuoteOf() throws Exception {
        TelegramServer server = new TelegramServer(); // no quote of 2330: its AlertStatus answer lists no stock
        server.alerts.put("2330", new java.util.concurrent.CopyOnWriteArrayList<>(
                Collections.singletonList(new String[] {"0", "650", "1", "20240102"}))); // 股價大於 650, once
        try (AppDesk app = new AppDesk(server)) {
            AppState.showMode = 2;
            STKItem stock = new STKItem();
            stock.code = "2330";
            stock.name = "台積電";
            stock.type = "01";
            stock.marketType = "01";
            Bundle config = new Bundle();
            config.putParcelable("stkItem", stock);
            View view = app.open(EnumSet.EventType.ALERT_NOTIFICATION, config, AlertNotificationFragment.class).getView();
            ListView kept = (ListView) view.findViewWithTag("Listview");
            AppDesk.waitFor(() -> kept.getAdapter() != null && kept.getAdapter().getCount() == 1);
        } finally {
            AppState.showMode = 0; // the app's display mode
        }
    }
}
