package com.drateto.appwidget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.drateto.finance.sqlite.record.OrderRecord2;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * A chart widget's update starts the quote service, which fetches the quote and then the chart
 * image from the replacement server; the widget shows both.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class StkChartProviderTest {
    private QuoteServer server;

    @Before
    public void startServer() throws Exception {
        server = new QuoteServer(80);
        server.time = "10:15:00";
        server.putQuote("2330", new JSONObject("{\"mid\":\"1\",\"n\":\"TSMC\",\"t\":\"10:15:00\",\"d\":\"593\",\"c\":\"590\",\"chg\":\"3\",\"chgp\":\"0.51\"}"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void updatedWidgetShowsServedChart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(StkChartProvider.class, LayoutIds.appwidget_layout);
        OrderRecord2 record = new OrderRecord2();
        record.setOrdinal(id);
        record.setKind(3);
        record.setLabel("2330");
        record.setCaption("Internet");
        record.setBackgroundColor(0xC0202020);
        record.setThemeMode(1);
        WidgetHelper.saveRecord(app, id, record);

        new StkChartProvider().onUpdate(app, AppWidgetManager.getInstance(app), new int[] { id });
        ServiceController<StkQuoteUpdater> service = Robolectric.buildService(StkQuoteUpdater.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        int width = StkChartProvider.getChartCellSizes(app)[0];
        String chartWidth = WidgetWait.await(() -> {
            ImageView chart = (ImageView) widgets.getViewFor(id).findViewById(WidgetIds.chart_image);
            return chart == null || chart.getDrawable() == null ? null
                    : String.valueOf(((BitmapDrawable) chart.getDrawable()).getBitmap().getWidth());
        }, String.valueOf(width));
        assertEquals(String.valueOf(width), chartWidth);
        assertEquals("593", String.valueOf(((TextView) widgets.getViewFor(id).findViewById(WidgetIds.price)).getText()));
        service.destroy();
    }
}
