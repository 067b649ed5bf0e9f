package com.syterio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Looper;

import com.drateto.function.EventNavigator;
import com.drateto.function.FundFragment;
import com.drateto.function.ViewIds;
import com.drateto.function.util.AppHelper;
import com.drateto.network.NetworkManager;
import com.drateto.network.PushListener;
import com.drateto.network.StatusEvent;
import com.drateto.network.TelegramServer;
import com.drateto.variable.object.EnumSet;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The RDX route (RDXQueryPush, the pages' queryHttp and queryPush): connected as the quote login
 * connects it, its ping answered, the app authorizes on it; the fund page's query then goes over it
 * and the page lists the rows the server answers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class RdxRouteTest {

    @Test
    public void theFundPagesQueryIsAnsweredOverTheRdxRoute() throws Exception {
        TelegramServer quotes = new TelegramServer();
        quotes.putFund("2", "台灣50,12.5,1200,30.5", "高股息,8.2,800,20.1");
        NetworkManager manager = NetworkManager.getInstance();
        List<StatusEvent> rdx = new CopyOnWriteArrayList<>();
        PushListener listener = event -> {
            if (event.serverName.equals("RDXQueryPush")) {
                rdx.add(event);
            }
        };
        manager.addPushListener(listener);
        manager.resetTimer();
        Thread.sleep(400);
        String route = "127.0.0.1:" + quotes.getPort() + ",";
        manager.parseRouteTable("S@" + route + "<SEPARATED>RDXQueryPush@" + route);
        manager.connect2("S");
        for (int i = 0; i < 100 && !manager.isConnected("S"); i++) {
            Thread.sleep(50);
        }
        ActivityController<MyDrateto> started = Robolectric.buildActivity(MyDrateto.class).setup();
        try {
            MyDrateto activity = started.get();
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            AppHelper.openMainMenu(activity);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            manager.connect2("RDXQueryPush"); // as the quote login's end does
            for (int i = 0; i < 100 && (rdx.isEmpty() || rdx.get(rdx.size() - 1).state != 0); i++) {
                Thread.sleep(50);
            }
            // connected (2), the ping answered (5), the auth answered (0)
            assertEquals("[2, 5, 0]", states(rdx));

            EventNavigator.show(activity, activity.getSupportFragmentManager(), EnumSet.EventType.FUND, new Bundle(),
                    ViewIds.content_frame);
            MainMenuTest.shown(activity, FundFragment.class);
            String shown = FunctionPagesTest.waitFor(activity, "高股息");
            assertTrue(quotes.received.toString(), quotes.received.contains("Fund?mode=2"));
            // the first tab's list: each row's name, weight, amount and ratio
            assertTrue(shown, shown.contains("台灣50|12.5|1200|30.5|") && shown.contains("高股息|8.2|800|20.1|"));
        } finally {
            manager.removePushListener(listener);
            FunctionPagesTest.leave(started, quotes);
        }
    }

    private static String states(List<StatusEvent> events) {
        StringBuilder states = new StringBuilder();
        for (StatusEvent event : events) {
            states.append(states.length() == 0 ? "" : ", ").append(event.state);
        }
        return "[" + states + "]";
    }
}
