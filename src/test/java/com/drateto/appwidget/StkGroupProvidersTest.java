package com.drateto.appwidget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Intent;
import android.os.Parcelable;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import com.drateto.appwidget.net.StorageHelper;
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

import java.util.Arrays;

/**
 * A group widget on the home screen gets its update broadcast; the service that its provider
 * starts fetches the group's quotes from the replacement server, and the rows that the list
 * service's factory builds show them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class StkGroupProvidersTest {
    private QuoteServer server;

    @Before
    public void startServer() throws Exception {
        server = new QuoteServer(80);
        server.time = "10:15:00";
        server.putQuote("2330", new JSONObject("{\"mid\":\"1\",\"n\":\"TSMC\",\"t\":\"10:15:00\",\"d\":\"593\",\"c\":\"590\",\"chg\":\"3\",\"chgp\":\"0.51\"}"));
        server.putQuote("2317", new JSONObject("{\"mid\":\"1\",\"n\":\"Hon Hai\",\"t\":\"10:15:00\",\"d\":\"104\",\"c\":\"105\",\"chg\":\"-1\",\"chgp\":\"-0.95\"}"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void fullGroupWidgetListsServedQuotes() throws Exception {
        assertEquals("104", rowPrice(StkGroupFullProvider.class, 0));
    }

    @Test
    public void groupWidgetListsServedQuotes() throws Exception {
        assertEquals("104", rowPrice(StkGroupProvider.class, 1));
    }

    @Test
    public void groupListOnSecondPageStillSendsWholeGroup() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        int id = shadowOf(AppWidgetManager.getInstance(app)).createWidget(StkGroupProvider.class, LayoutIds.appwidget_layout);
        StockWidgetState state = new StockWidgetState();
        state.setPageSize(4);
        state.setStockCodes(Arrays.asList("2330", "2317", "2454", "2412", "1301"));
        state.updateFromJsonWithHead(new JSONObject("{\"time\":\"10:15:00\",\"stk\":{\"sid\":\"2330\",\"n\":\"TSMC\",\"d\":\"593\"}}"), false);
        state.nextPage();

        StkGroupProvider.updateListWidget(app, id, state, false, false);
        Intent sent = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        Parcelable[] rows = sent.getBundleExtra("WidgetBundle").getParcelableArray("WidgetSTKDatas");
        assertEquals("2330", ((WidgetSTKData) rows[0]).getSid());
        assertEquals("1301", ((WidgetSTKData) rows[4]).getSid());
    }

    /** The price in the list's second row, for stored group "1" holding 2330 and 2317. */
    private String rowPrice(Class<? extends AppWidgetProvider> provider, int type) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StorageHelper.saveBytes(app, "AppWidgetUIDDRATETO", "user1".getBytes());
        StorageHelper.saveBytes(app, "LIST_NAME_DRATETO_user1", "1:Mine".getBytes());
        StorageHelper.saveBytes(app, "LIST_STK_DRATETO_user1", "1:2330,2317".getBytes());
        int id = shadowOf(AppWidgetManager.getInstance(app)).createWidget(provider, LayoutIds.appwidget_layout);
        OrderRecord2 record = new OrderRecord2();
        record.setOrdinal(id);
        record.setKind(type);
        record.setLabel("1");
        record.setCaption("Internet");
        record.setBackgroundColor(0xC0202020);
        record.setThemeMode(1);
        WidgetHelper.saveRecord(app, id, record);

        // the widget's next update, as APPWIDGET_UPDATE delivers it, starts the group service
        provider.getDeclaredConstructor().newInstance().onUpdate(app, AppWidgetManager.getInstance(app), new int[] { id });
        ServiceController<StkGroupUpdater> service = Robolectric.buildService(StkGroupUpdater.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        // the widget's list binds MyMTKWidgetService with the widget's id
        Intent rows = new Intent(app, MyMTKWidgetService.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        RemoteViewsService.RemoteViewsFactory factory = Robolectric.buildService(MyMTKWidgetService.class, rows)
                .create().get().onGetViewFactory(rows);

        String price = WidgetWait.await(() -> {
            RemoteViews row = factory.getCount() < 2 ? null : factory.getViewAt(1);
            return row == null ? null : String.valueOf(((TextView) row.apply(app, new FrameLayout(app)).findViewById(WidgetIds.price)).getText());
        }, "104");
        service.destroy();
        return price;
    }
}
