package com.syterio;

import static org.junit.Assert.assertTrue;

import com.drateto.function.AfterMarketInfoFragment;
import com.drateto.function.util.MainMenuHelper;
import com.drateto.network.TelegramServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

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
}
