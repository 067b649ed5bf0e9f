package com.drateto.appwidget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The launcher runs the group and the sound widget's configuration screens: a group or a stock is
 * picked from the screen's list, OK saves it, and the widget then shows the choice's served quote.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WidgetConfigTest {
    private QuoteServer server;
    private Application app;

    @Before
    public void startServer() throws Exception {
        server = new QuoteServer(80);
        server.time = "10:15:00";
        server.putQuote("POW00", new JSONObject("{\"mid\":\"0\",\"n\":\"TAIEX\",\"t\":\"10:15:00\",\"d\":\"17593.2\",\"c\":\"17590.0\",\"chg\":\"3.2\",\"chgp\":\"0.02\"}"));
        server.putQuote("2330", new JSONObject("{\"mid\":\"1\",\"n\":\"TSMC\",\"t\":\"10:15:00\",\"d\":\"593\",\"c\":\"590\",\"chg\":\"3\",\"chgp\":\"0.51\"}"));
        server.putQuote("2317", new JSONObject("{\"mid\":\"1\",\"n\":\"Hon Hai\",\"t\":\"10:15:00\",\"d\":\"104\",\"c\":\"105\",\"chg\":\"-1\",\"chgp\":\"-0.95\"}"));
        app = RuntimeEnvironment.getApplication();
        StorageHelper.saveBytes(app, "AppWidgetUIDDRATETO", "user1".getBytes());
        StorageHelper.saveBytes(app, "LIST_NAME_DRATETO_user1", "1:Mine,2:Tech".getBytes());
        StorageHelper.saveBytes(app, "LIST_STK_DRATETO_user1", "1:2330@2:2317".getBytes());
        StorageHelper.saveBytes(app, "LIST_STK_NAME_DRATETO_user1", "1:TSMC@2:Hon Hai".getBytes());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void groupWidgetShowsTheChosenGroup() throws Exception {
        int id = shadowOf(AppWidgetManager.getInstance(app)).createWidget(StkGroupProvider.class, LayoutIds.appwidget_layout);
        StkGroupConfig config = configure(StkGroupConfig.class, id);
        // the second data row is the group; its dialog lists each group with its stock count
        assertEquals("Tech", pick(config, 1, "Tech (1)"));
        save(config);

        ServiceController<StkGroupUpdater> service = Robolectric.buildService(StkGroupUpdater.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        Intent rows = new Intent(app, MyMTKWidgetService.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        RemoteViewsService.RemoteViewsFactory factory = Robolectric.buildService(MyMTKWidgetService.class, rows)
                .create().get().onGetViewFactory(rows);
        String price = WidgetWait.await(() -> {
            RemoteViews row = factory.getCount() < 1 ? null : factory.getViewAt(0);
            return row == null ? null : String.valueOf(((TextView) row.apply(app, new FrameLayout(app)).findViewById(WidgetIds.price)).getText());
        }, "104");
        assertEquals("104", price);
        service.destroy();
    }

    @Test
    public void soundWidgetShowsTheChosenStock() throws Exception {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(StkSoundPlayProvider.class, LayoutIds.appwidget_layout);
        StkSoundPlayConfig config = configure(StkSoundPlayConfig.class, id);
        assertEquals("TSMC", pick(config, 1, "TSMC 2330"));
        save(config);

        ServiceController<StkQuoteUpdater> service = Robolectric.buildService(StkQuoteUpdater.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        String price = WidgetWait.await(() -> {
            TextView view = (TextView) widgets.getViewFor(id).findViewById(WidgetIds.price);
            return view == null ? null : String.valueOf(view.getText());
        }, "593");
        assertEquals("593", price);
        service.destroy();
    }

    private <T extends WidgetConfig> T configure(Class<T> screen, int id) {
        Intent intent = new Intent(app, screen).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps the screen's data row, then the dialog's row labelled label; returns what the data row shows. */
    private String pick(WidgetConfig config, int row, String label) {
        LinearLayout list = (LinearLayout) config.findViewById(WidgetIds.setting_data_list);
        list.getChildAt(row).performClick();
        ListView choices = (ListView) ShadowDialog.getLatestDialog().findViewById(WidgetIds.setting_data_list);
        for (int i = 0; i < choices.getAdapter().getCount(); i++) {
            View choice = choices.getAdapter().getView(i, null, choices);
            if (label.equals(String.valueOf(((TextView) choice.findViewById(WidgetIds.title)).getText()))) {
                choice.performClick();
            }
        }
        return String.valueOf(((TextView) list.getChildAt(row).findViewById(WidgetIds.item)).getText());
    }

    private void save(WidgetConfig config) {
        config.clickOk(null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Activity.RESULT_OK, shadowOf(config).getResultCode());
    }
}
