package com.drateto.appwidget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.drateto.appwidget.net.StorageHelper;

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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;

/**
 * The launcher adds a quote widget and runs its configuration activity; the stock saved there is
 * fetched from the replacement server by the service the activity starts, and the widget shows it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class StkQuoteProviderTest {
    private QuoteServer server;

    @Before
    public void startServer() throws Exception {
        server = new QuoteServer(80);
        server.time = "10:15:00";
        server.putQuote("POW00", new JSONObject("{\"mid\":\"0\",\"n\":\"TAIEX\",\"dt\":\"20240102\",\"t\":\"10:15:00\",\"d\":\"17593.2\","
                + "\"c\":\"17590.0\",\"chg\":\"3.2\",\"chgp\":\"0.02\",\"sector\":\"TSE\",\"tradehour\":\"0900-1330\",\"tradedate\":\"20240102\"}"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void addedWidgetShowsServedQuote() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StorageHelper.saveBytes(app, "AppWidgetUID" + app.getString(StringIds.app_pid), "user1".getBytes());
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(StkQuoteProvider.class, LayoutIds.appwidget_layout);

        // stkquote_widget_info names StkQuoteConfig as the activity the launcher runs for a new widget
        Intent configure = new Intent(app, StkQuoteConfig.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        StkQuoteConfig config = Robolectric.buildActivity(StkQuoteConfig.class, configure).setup().get();
        config.clickOk(null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Activity.RESULT_OK, shadowOf(config).getResultCode());

        ServiceController<StkQuoteUpdater> service = Robolectric.buildService(StkQuoteUpdater.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        String price = WidgetWait.await(() -> {
            TextView view = (TextView) widgets.getViewFor(id).findViewById(WidgetIds.price);
            return view == null ? null : String.valueOf(view.getText());
        }, "17593.2");
        assertEquals("17593.2", price);
        assertEquals("TAIEX", String.valueOf(((TextView) widgets.getViewFor(id).findViewById(WidgetIds.name)).getText()));
        service.destroy();
    }
}
