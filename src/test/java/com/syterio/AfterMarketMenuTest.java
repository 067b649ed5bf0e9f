package com.syterio;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Looper;

import com.drateto.function.AfterMarketInfoFragment;
import com.drateto.function.EventNavigator;
import com.drateto.function.ViewIds;
import com.drateto.function.WebAfterViewFragment;
import com.drateto.function.util.MainMenuHelper;
import com.drateto.network.NetworkManager;
import com.drateto.network.TelegramServer;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.EnumSet;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/** The after-market menu (MENU_I9) shows its tabs and their items from the settings. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AfterMarketMenuTest {

    @Test
    public void tabsShowTheirItems() throws Exception {
        TelegramServer quotes = new TelegramServer();
        ActivityController<MyDrateto> started = FunctionPagesTest.start(quotes);
        try {
            MyDrateto activity = started.get();
            MainMenuHelper.dispatchMenuEvent(activity, "MENU_I9", "盤後資訊", activity, null);
            MainMenuTest.shown(activity, AfterMarketInfoFragment.class);
            String shown = FunctionPagesTest.waitFor(activity, "三大法人買賣超");
            assertTrue(shown, shown.contains("法人籌碼") && shown.contains("市場統計"));
            assertTrue(shown, shown.contains("三大法人買賣超|") && shown.contains("本益比排行|"));
        } finally {
            FunctionPagesTest.leave(started, quotes);
        }
    }

    /** Over RDX, a decision item's page asks the quote server for the function its id names. */
    @Test
    public void anItemsPageAsksItsFunctionOverRdx() throws Exception {
        TelegramServer quotes = new TelegramServer();
        ActivityController<MyDrateto> started = FunctionPagesTest.start(quotes);
        NetworkManager manager = NetworkManager.getInstance();
        try {
            MyDrateto activity = started.get();
            manager.parseRouteTable("S@127.0.0.1:" + quotes.getPort() + ",<SEPARATED>RDXQueryPush@127.0.0.1:"
                    + quotes.getPort() + ",");
            manager.connect2("RDXQueryPush"); // as the quote login's end does
            for (int i = 0; i < 100 && !manager.isConnected("RDXQueryPush"); i++) {
                Thread.sleep(50);
            }
            AppState.useRdx = true; // the quote login's useRDX
            AppState.marketInfoWebViewMode = "2";
            Bundle config = new Bundle(); // DecisionItemClickListener: 短線多頭 of the decision menu
            config.putString("functionItem", "ADTShortBull");
            config.putString("functionID", "40");
            config.putString("functionName", "短線多頭");
            config.putString("eventFrom", "BaseDecisionFrame");
            EventNavigator.show(activity, activity.getSupportFragmentManager(), EnumSet.EventType.WEB_AFTER_VIEW,
                    config, ViewIds.content_frame);
            MainMenuTest.shown(activity, WebAfterViewFragment.class);
            for (int i = 0; i < 100 && !quotes.received.toString().contains("ADTShortBull"); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
            assertTrue(quotes.received.toString(), quotes.received.toString().contains("function=ADTShortBull"));
        } finally {
            AppState.useRdx = false;
            AppState.marketInfoWebViewMode = null;
            FunctionPagesTest.leave(started, quotes);
        }
    }
}
