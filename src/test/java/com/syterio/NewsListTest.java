package com.syterio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.widget.GridView;

import com.drateto.function.NewsListFragment;
import com.drateto.function.NewsMenuFragment;
import com.drateto.function.ViewIds;
import com.drateto.function.util.AppHelper;
import com.drateto.function.util.MainMenuHelper;
import com.drateto.network.NetworkManager;
import com.drateto.network.TelegramServer;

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
 * with their times.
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
