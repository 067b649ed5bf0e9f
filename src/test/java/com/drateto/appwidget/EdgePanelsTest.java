package com.drateto.appwidget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.drateto.appwidget.layout.NewsItem;
import com.samsung.android.sdk.look.cocktailbar.SlookCocktailManager;
import com.samsung.android.sdk.look.cocktailbar.SlookCocktailProvider;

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

import java.util.ArrayList;

/**
 * An edge panel, added and shown as the edge host does it, starts its updater, which fetches from
 * the replacement server; the panel's views show what was fetched.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class EdgePanelsTest {
    private QuoteServer server;

    @Before
    public void startServer() throws Exception {
        server = new QuoteServer(80);
        server.news.add("N1@@20240102101500@@Rates held");
        server.news.add("N2@@20240102093000@@Exports rise");
        String fields = "\"dt\":\"20240102\",\"t\":\"10:15:00\",\"v\":\"1200\",\"tradedate\":\"20240102\",\"tradehour\":\"0900-1330\",\"sector\":\"TSE\"";
        server.putQuote("POW00", new JSONObject("{\"mid\":\"0\",\"n\":\"TAIEX\",\"d\":\"17593.2\",\"c\":\"17590.0\",\"chg\":\"3.2\",\"chgp\":\"0.02\"," + fields + "}"));
        server.putQuote("OTC00", new JSONObject("{\"mid\":\"0\",\"n\":\"OTC\",\"d\":\"210.5\",\"c\":\"211.0\",\"chg\":\"-0.5\",\"chgp\":\"-0.24\"," + fields + "}"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void newsPanelShowsServedNews() throws Exception {
        assertEquals("Rates held", shownText(new EdgeNewsProvider(), EdgeNewsUpdater.class, WidgetIds.edge_news_title_1, "Rates held"));
    }

    @Test
    public void indexPanelShowsServedIndex() throws Exception {
        assertEquals("17593.2", shownText(new EdgeIndexProvider(), EdgeIndexUpdater.class, WidgetIds.edge_index_panel_deal_1, "17593.2"));
    }

    @Test
    public void newsPanelRedrawsListShorterThanStoredPosition() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SlookCocktailManager panels = SlookCocktailManager.getInstance(app);
        // the third of three items was shown; the new fetch brought two
        app.getSharedPreferences(app.getPackageName() + "_preferences", 0).edit().putInt("ShareEdgeNewsItemPosition", 3).commit();
        ArrayList<NewsItem> news = new ArrayList<NewsItem>();
        for (String title : new String[] { "Rates held", "Exports rise" }) {
            NewsItem item = new NewsItem();
            item.title = title;
            news.add(item);
        }
        EdgeNewsProvider.updateWidget(app, panels, 9, news, true, EdgeNewsUpdater.class);
        TextView title = (TextView) panels.getCocktailViews(9).apply(app, new FrameLayout(app)).findViewById(WidgetIds.edge_news_title_1);
        assertEquals("Rates held", String.valueOf(title.getText()));
    }

    private <T extends Service> String shownText(SlookCocktailProvider provider, Class<T> updater, int viewId, String expected) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SlookCocktailManager panels = SlookCocktailManager.getInstance(app);
        panels.addCocktailId(new ComponentName(app, provider.getClass()), 9);
        provider.onEnabled(app);
        provider.onUpdate(app, panels, new int[] { 9 });
        provider.onVisibilityChanged(app, 9, 1);
        ServiceController<T> service = Robolectric.buildService(updater).create();
        for (Intent start = shadowOf(app).getNextStartedService(); start != null; start = shadowOf(app).getNextStartedService()) {
            service.withIntent(start).startCommand(0, 1);
        }
        String text = WidgetWait.await(() -> {
            RemoteViews views = panels.getCocktailViews(9);
            return String.valueOf(((TextView) views.apply(app, new FrameLayout(app)).findViewById(viewId)).getText());
        }, expected);
        service.destroy();
        return text;
    }
}
