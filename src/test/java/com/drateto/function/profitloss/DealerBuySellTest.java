package com.drateto.function.profitloss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.drateto.function.AppDesk;
import com.drateto.function.ViewIds;
import com.drateto.network.TelegramServer;
import com.drateto.variable.object.EnumSet;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.nativeafter.NativeSpNewDealerItem;
import com.syterio.DratetoApplication;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A stock's dealers' buy and sell table, opened from its detail page, shows the quote server's rows of the day. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = DratetoApplication.class)
public class DealerBuySellTest {

    @Test
    public void tableShowsTheDaysDealers() throws Exception {
        TelegramServer server = new TelegramServer();
        // the dealers' reply as its parser reads it: the date, each dealer's buy, sell, net and
        // share by period (t 1 the day, 2 five days)
        server.answers.put("SpNewDealer", ("{\"root\":{\"rc\":\"000\",\"date\":\"2024/01/02\",\"item\":["
                + "{\"a\":\"凱基\",\"b\":\"300\",\"c\":\"100\",\"d\":\"200\",\"e\":\"1.2\",\"t\":\"1\"},"
                + "{\"a\":\"元大\",\"b\":\"50\",\"c\":\"150\",\"d\":\"-100\",\"e\":\"0.6\",\"t\":\"1\"},"
                + "{\"a\":\"富邦\",\"b\":\"10\",\"c\":\"0\",\"d\":\"10\",\"e\":\"0.1\",\"t\":\"2\"}]}}")
                .getBytes(StandardCharsets.UTF_8));
        try (AppDesk app = new AppDesk(server)) {
            STKItem stock = new STKItem();
            stock.code = "2330";
            Bundle config = new Bundle(); // as a stock's detail page hands it on ("see more")
            config.putString("stkID", "2330");
            config.putParcelable("stkItem", stock);
            config.putBoolean("isSeeMore", true);
            NativeBrokerageFragment page = app.open(EnumSet.EventType.NATIVE_BROKERAGE_BUYSELL, config,
                    NativeBrokerageFragment.class);

            AppDesk.waitFor(() -> page.listAdapter.getCount() == 2); // the day's rows
            assertEquals(View.VISIBLE, page.contentLayout.getVisibility());
            NativeSpNewDealerItem first = (NativeSpNewDealerItem) page.listAdapter.getItem(0);
            assertEquals("凱基", first.Brokerage);
            assertEquals("200", first.buysell);
            ListView list = (ListView) page.getView().findViewById(ViewIds.basedata_listview);
            View row = page.listAdapter.getView(1, null, list);
            assertTrue(AppDesk.texts(row), AppDesk.texts(row).contains("-100"));
            assertTrue(String.valueOf(page.dateLabel.getText()).endsWith("2024/01/02"));
            assertTrue(server.received.stream().anyMatch(t -> t.contains("QS=SpNewDealer") && t.contains("2330")));
        }
    }
}
