package com.syterio;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;

import com.drateto.function.EventNavigator;
import com.drateto.function.RiskHedgingFragment;
import com.drateto.function.RiskHedgingResultFragment;
import com.drateto.function.ViewIds;
import com.drateto.network.TelegramServer;
import com.drateto.variable.object.EnumSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The risk hedging form's query, answered by the quote server, opens its table: the answer's rows
 * under the column titles, and the warrant's name and deal price from its quote.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class RiskHedgingTableTest {

    @Test
    public void queryOpensTheTableOfTheServersRows() throws Exception {
        TelegramServer quotes = new TelegramServer();
        quotes.putQuote("03001P", QuotePagesTest.quote("01", "01", "台積電購01", "1.20", "1.10"));
        String[] hedge = {"1_03001P_12_0.55_1.20", "2_03002P_-3_0.20_0.80"};
        quotes.putHedge("03001P", hedge);
        ActivityController<MyDrateto> started = FunctionPagesTest.start(quotes);
        try {
            MyDrateto activity = started.get();
            EventNavigator.show(activity, activity.getSupportFragmentManager(), EnumSet.EventType.RISK_HEDGING, new Bundle(),
                    ViewIds.content_frame);
            RiskHedgingFragment form = MainMenuTest.shown(activity, RiskHedgingFragment.class);
            ((EditText) form.getView().findViewById(ViewIds.ItemID_Input)).setText("03001P");
            MainMenuTest.tap(activity.getSupportActionBar().getCustomView().findViewWithTag("BtnRight")); // 試算
            QuotePagesTest.runUntil(() -> activity.getSupportFragmentManager()
                    .findFragmentById(ViewIds.content_frame) instanceof RiskHedgingResultFragment);
            RiskHedgingResultFragment table = MainMenuTest.shown(activity, RiskHedgingResultFragment.class);
            QuotePagesTest.runUntil(() -> FunctionPagesTest.texts(table.getView()).contains("台積電購01(1)|"));
            String shown = FunctionPagesTest.texts(table.getView());
            assertTrue(shown, shown.contains("1.20|"));
            ListView rows = MainMenuTest.find(table.getView(), ListView.class);
            String lines = FunctionPagesTest.texts(rows);
            assertTrue(lines, lines.contains("權證|避險張數|Delta|價格|03001P|12|0.55|1.20|03002P|-3|0.20|0.80|"));
            assertTrue(quotes.received.toString(), quotes.received.contains("FUN=GFQS;UTF8=N;QS=Stock;stk=03001P"));
        } finally {
            FunctionPagesTest.leave(started, quotes);
        }
    }
}
