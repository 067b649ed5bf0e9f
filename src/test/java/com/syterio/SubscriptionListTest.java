package com.syterio;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.drateto.function.AppDesk;
import com.drateto.function.SubscriptionAlertV2Frame;
import com.drateto.function.SubscriptionDetailV2Frame;
import com.drateto.function.SubscriptionPrefectureV2Frame;
import com.drateto.function.ViewIds;
import com.drateto.function.util.MainMenuHelper;
import com.drateto.network.TelegramServer;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * The subscription list (MENU_I29) from the main menu lists the rows the quote server answers
 * (SubscriptionList); a tap on a row's right half opens its detail page with the row's values, and
 * the alert button opens the alert settings, which name each alert's stock by the list's rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SubscriptionListTest {
    private TelegramServer quotes;
    private ActivityController<MyDrateto> started;
    private SubscriptionPrefectureV2Frame list;

    @Before
    public void openTheList() throws Exception {
        quotes = new TelegramServer();
        quotes.putSubscription("6789", "新上市", "50", "1", "12.5", "62.5", "2000", "2", "12/20", "25");
        quotes.putSubscription("6790", "新上櫃", "30", "1", "--", "--", "1500", "1", "12/22", "--");
        started = FunctionPagesTest.start(quotes);
        MainMenuHelper.dispatchMenuEvent(started.get(), "MENU_I29", "MENU_I29", started.get(), null);
        list = MainMenuTest.shown(started.get(), SubscriptionPrefectureV2Frame.class);
    }

    @After
    public void leave() throws Exception {
        FunctionPagesTest.leave(started, quotes);
    }

    @Test
    public void listsTheServersRowsAndOpensARowsDetail() throws Exception {
        String shown = FunctionPagesTest.waitFor(started.get(), "新上櫃");
        assertTrue(shown, shown.contains("6789|新上市|承銷價50|") && shown.contains("6790|新上櫃|承銷價30|"));
        assertTrue(shown, shown.contains("價差12.5|") && shown.contains("承銷張數1500|"));

        // a tap on the first row's content, on its right half
        View row = MainMenuTest.find(list.getView(), ListView.class).getChildAt(0);
        float x = row.getWidth() * 0.6f, y = row.findViewById(ViewIds.content).getBottom() - 2;
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        MainMenuTest.shown(started.get(), SubscriptionDetailV2Frame.class);
        String detail = FunctionPagesTest.waitFor(started.get(), "新上市");
        assertTrue(detail, detail.contains("6789|新上市|承銷價50|") && detail.contains("市價62.5|"));
    }

    @Test
    public void theAlertsAreNamedByTheListsRows() throws Exception {
        // the alert settings' reply: "code=200,message", then "stock code,function id,on,-,-" a line
        quotes.answers.put("PrefectureAlert", "code=200,message=OK\n6789,34,1,-,-\n6790,34,0,-,-".getBytes(StandardCharsets.UTF_8));
        FunctionPagesTest.waitFor(started.get(), "新上櫃");
        AppDesk.tap(ReflectionHelpers.getField(list, "alertButton"));
        MainMenuTest.shown(started.get(), SubscriptionAlertV2Frame.class);
        String shown = FunctionPagesTest.waitFor(started.get(), "新上櫃");
        assertTrue(shown, shown.contains("新上市|") && shown.contains("新上櫃|"));
    }
}
