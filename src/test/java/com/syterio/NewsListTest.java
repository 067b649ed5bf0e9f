package com.syterio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;

import com.drateto.function.EventNavigator;
import com.drateto.function.FinanceNewsDetailFragment;
import com.drateto.function.NewsDetailFragment;
import com.drateto.function.NewsFragment;
import com.drateto.function.NewsListFragment;
import com.drateto.function.NewsMenuFragment;
import com.drateto.function.ViewIds;
import com.drateto.function.util.AppHelper;
import com.drateto.function.util.MainMenuHelper;
import com.drateto.network.NetworkManager;
import com.drateto.network.TelegramServer;
import com.drateto.variable.object.EnumSet;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The news menu (MENU_I7) lists the configured news categories; a tap opens the category's news
 * list, which asks the quote server (QS=News, its category) and shows the headlines it answers
 * with their times; a headline opens its text, which the server answers. The announcements page
 * (L_MB_MTK) lists the server's rows with their times; a row of a "W" function opens its text as HTML.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class NewsListTest {

    @Test
    public void aCategoryShowsTheServersHeadlines() throws Exception {
        TelegramServer quotes = new TelegramServer();
        quotes.answers.put("News", table(new String[] {"202401020930", "N1", "台積電營收創新高"},
                new String[] {"202401021015", "N2", "鴻海法說會"}));
        ActivityController<MyDrateto> started = FunctionPagesTest.start(quotes);
        try {
            MyDrateto activity = started.get();
            MainMenuHelper.dispatchMenuEvent(activity, "MENU_I7", "新聞", activity, null);
            NewsMenuFragment menu = MainMenuTest.shown(activity, NewsMenuFragment.class);
            GridView categories = (GridView) menu.getView().findViewById(ViewIds.content);
            assertEquals("台股新聞|", FunctionPagesTest.texts(categories.getChildAt(0)));
            categories.performItemClick(categories.getChildAt(0), 0, 0);
            MainMenuTest.shown(activity, NewsListFragment.class);
            String shown = FunctionPagesTest.waitFor(activity, "鴻海法說會");
            assertTrue(shown, shown.contains("01/02 09:30|台積電營收創新高"));
            String asked = quotes.received.get(quotes.received.size() - 1);
            assertTrue(asked, asked.startsWith("FUN=GFQS;UTF8=N;QS=News;") && asked.contains(";market=01;"));
        } finally {
            FunctionPagesTest.leave(started, quotes);
        }
    }

    @Test
    public void aHeadlineOpensItsText() throws Exception {
        TelegramServer quotes = new TelegramServer();
        quotes.answers.put("News", table(new String[] {"202401020930", "N1", "台積電營收創新高"}));
        quotes.answers.put("NewsContent", "第四季營收創新高".getBytes(StandardCharsets.UTF_8));
        ActivityController<MyDrateto> started = FunctionPagesTest.start(quotes);
        try {
            MyDrateto activity = started.get();
            MainMenuHelper.dispatchMenuEvent(activity, "MENU_I7", "新聞", activity, null);
            GridView categories = (GridView) MainMenuTest.shown(activity, NewsMenuFragment.class).getView().findViewById(ViewIds.content);
            categories.performItemClick(categories.getChildAt(0), 0, 0);
            NewsListFragment list = MainMenuTest.shown(activity, NewsListFragment.class);
            FunctionPagesTest.waitFor(activity, "台積電營收創新高");
            View row = MainMenuTest.find(list.getView(), RecyclerView.class).getChildAt(0);
            long now = SystemClock.uptimeMillis();
            row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
            row.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
            FinanceNewsDetailFragment text = MainMenuTest.shown(activity, FinanceNewsDetailFragment.class);
            WebView body = MainMenuTest.find(text.getView(), WebView.class);
            QuotePagesTest.runUntil(() -> shadowOf(body).getLastLoadDataWithBaseURL() != null
                    && shadowOf(body).getLastLoadDataWithBaseURL().data.contains("第四季營收"));
            assertTrue(FunctionPagesTest.texts(text.getView()).startsWith("台積電營收創新高|01/02 09:30|"));
            assertTrue(quotes.received.contains("FUN=GFQS;UTF8=N;QS=NewsContent;type=TW;id=N1"));
        } finally {
            FunctionPagesTest.leave(started, quotes);
        }
    }

    @Test
    public void announcementsListTheServersRows() throws Exception {
        TelegramServer quotes = new TelegramServer();
        quotes.answers.put("NewsList", table(new String[] {"202401020930", "M1", "系統維護公告"}));
        ActivityController<MyDrateto> started = FunctionPagesTest.start(quotes);
        try {
            MyDrateto activity = started.get();
            Bundle config = new Bundle(); // as the settings' and notices' announcement rows hand it
            config.putString("functionName", "公告");
            config.putString("functionID", "L_MB_MTK1");
            EventNavigator.show(activity, activity.getSupportFragmentManager(), EnumSet.EventType.L_MB_MTK, config,
                    ViewIds.content_frame);
            MainMenuTest.shown(activity, NewsFragment.class);
            String shown = FunctionPagesTest.waitFor(activity, "系統維護公告");
            assertTrue(shown, shown.contains("01/02 09:30|系統維護公告|"));
            assertTrue(quotes.received.contains("FUN=GFQS;UTF8=N;QS=NewsList;stk=MB;suffix=MTK1;count=50"));
        } finally {
            FunctionPagesTest.leave(started, quotes);
        }
    }

    @Test
    public void anHtmlAnnouncementOpensInTheWebView() throws Exception {
        TelegramServer quotes = new TelegramServer();
        quotes.answers.put("NewsList", table(new String[] {"202401020930", "M1", "系統維護公告"}));
        quotes.answers.put("NewsContent", "<p>今晚維護</p>".getBytes(StandardCharsets.UTF_8));
        ActivityController<MyDrateto> started = FunctionPagesTest.start(quotes);
        try {
            MyDrateto activity = started.get();
            Bundle config = new Bundle();
            config.putString("functionName", "公告");
            config.putString("functionID", "W_MB_MTK1"); // a "W" function: its items' text is HTML
            EventNavigator.show(activity, activity.getSupportFragmentManager(), EnumSet.EventType.L_MB_MTK, config,
                    ViewIds.content_frame);
            NewsFragment list = MainMenuTest.shown(activity, NewsFragment.class);
            FunctionPagesTest.waitFor(activity, "系統維護公告");
            ListView rows = MainMenuTest.find(list.getView(), ListView.class);
            rows.performItemClick(rows.getChildAt(0), 0, 0);
            QuotePagesTest.runUntil(() -> activity.getSupportFragmentManager().findFragmentById(ViewIds.content_frame)
                    instanceof NewsDetailFragment);
            WebView body = MainMenuTest.find(MainMenuTest.shown(activity, NewsDetailFragment.class).getView(), WebView.class);
            assertTrue(body.isShown());
            assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("<p>今晚維護</p>"));
        } finally {
            FunctionPagesTest.leave(started, quotes);
        }
    }

    /** The news table as the list's parser reads it: rows (last first), each a time, an id and four texts. */
    static byte[] table(String[]... rows) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(le(rows.length));
        for (int i = rows.length - 1; i >= 0; i--) {
            byte[] headline = rows[i][2].getBytes(StandardCharsets.UTF_8);
            out.write(Arrays.copyOf(rows[i][0].getBytes(StandardCharsets.UTF_8), 15));
            out.write(le(0));
            out.write(le(0));
            out.write(le(headline.length));
            out.write(le(0));
            out.write(Arrays.copyOf(rows[i][1].getBytes(StandardCharsets.UTF_8), 15));
            out.write(headline);
        }
        return out.toByteArray();
    }

    private static byte[] le(int value) {
        return ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(value).array();
    }
}
