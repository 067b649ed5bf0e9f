package com.drateto.appwidget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.drateto.finance.sqlite.record.OrderRecord2;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;

/** A quote widget added as the launcher adds it shows the quote fetched from the replacement server. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class StkQuoteProviderTest {
    private QuoteServer server;

    @Before
    public void startServer() throws Exception {
        try {
            server = new QuoteServer(80);
        } catch (java.io.IOException e) {
            Assume.assumeNoException("port 80 on 127.0.0.1 is not free", e);
        }
        server.time = "10:15:00";
        server.putQuote("2330", new JSONObject("{\"mid\":\"1\",\"n\":\"TSMC\",\"dt\":\"20240102\",\"t\":\"10:15:00\",\"d\":\"593\","
                + "\"c\":\"590\",\"tp\":\"593\",\"bp\":\"592\",\"chg\":\"3\",\"chgp\":\"0.51\",\"sector\":\"TSE\",\"tradehour\":\"0900-1330\",\"tradedate\":\"20240102\"}"));
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void addedWidgetShowsServedQuote() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(StkQuoteProvider.class, LayoutIds.appwidget_layout);

        OrderRecord2 record = new OrderRecord2();
        record.setOrdinal(id);
        record.setKind(2);
        record.setLabel("2330");
        record.setCaption("Internet");
        record.setWidth(0xC0202020);
        record.setHeight(1);
        WidgetHelper.saveRecord(app, id, record);

        StkQuoteUpdater updater = Robolectric.buildService(StkQuoteUpdater.class).create().get();
        Intent start = new Intent(app, StkQuoteUpdater.class);
        start.putExtra("appWidgetId", id);
        start.putExtra("appWidgetType", 2);
        start.putExtra("appWidgetAction", 1);
        updater.onStart(start, 1);

        String price = "";
        for (int i = 0; i < 100 && !"593".equals(price); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            View view = widgets.getViewFor(id);
            TextView priceView = view == null ? null : (TextView) view.findViewById(WidgetIds.price);
            price = priceView == null ? "" : String.valueOf(priceView.getText());
        }
        assertEquals("593", price);
        updater.onDestroy();
    }
}
