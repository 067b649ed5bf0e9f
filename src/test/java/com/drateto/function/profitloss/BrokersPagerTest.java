package com.drateto.function.profitloss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import com.drateto.function.AppDesk;
import com.drateto.function.classical.ClassicalQuotedMainFragment;
import com.drateto.network.TelegramServer;
import com.drateto.variable.object.EnumSet;
import com.drateto.variable.object.STKItem;
import com.syterio.DratetoApplication;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The brokers' pages of a list's stocks, opened from a stock's detail page ("see more"): the first
 * stock's page shows the quote server's rows, and the action bar's next button pages to the next
 * stock, whose rows are asked for.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = DratetoApplication.class)
public class BrokersPagerTest {

    @Test
    public void pagesShowEachStocksRows() throws Exception {
        TelegramServer server = new TelegramServer();
        server.answers.put("SpNewDealer", ("{\"root\":{\"rc\":\"000\",\"date\":\"2024/01/02\",\"item\":["
                + "{\"a\":\"凱基\",\"b\":\"300\",\"c\":\"100\",\"d\":\"200\",\"e\":\"1.2\",\"t\":\"1\"}]}}")
                .getBytes(StandardCharsets.UTF_8));
        try (AppDesk app = new AppDesk(server)) {
            ArrayList<STKItem> list = new ArrayList<>(); // the list's stocks, as its row hands them on
            list.add(stock("2330", "台積電"));
            list.add(stock("2317", "鴻海"));
            Bundle detail = new Bundle();
            detail.putParcelableArrayList("ItemSet", list);
            detail.putInt("ItemPosition", 0);
            app.open(EnumSet.EventType.STOCK_DETAIL, detail, ClassicalQuotedMainFragment.class);

            Bundle seeMore = new Bundle(); // as the detail page's brokers tab hands it on
            seeMore.putString("stkID", "2330");
            seeMore.putParcelable("stkItem", list.get(0));
            seeMore.putBoolean("isSeeMore", true);
            seeMore.putBoolean("back", true);
            seeMore.putString("fun_id", "n13");
            BrokersPage pages = app.open(EnumSet.EventType.NEWSTOCKDETAIL_NATIVESPBROKER, seeMore, BrokersPage.class);
            AppDesk.waitFor(() -> page(pages, 0) != null && page(pages, 0).listAdapter.getCount() == 1);
            assertEquals(View.VISIBLE, page(pages, 0).contentLayout.getVisibility());
            assertTrue(server.received.stream().anyMatch(t -> t.contains("QS=SpNewDealer") && t.contains("2330")));

            AppDesk.tap(app.actionBar().findViewWithTag("BtnPageDown"));
            AppDesk.waitFor(() -> pages.currentIndex == 1 && page(pages, 1).listAdapter.getCount() == 1);
            AppDesk.waitFor(() -> server.received.stream().anyMatch(t -> t.contains("QS=SpNewDealer") && t.contains("2317")));
        }
    }

    @Test
    public void pagesComeBackWhenTheActivityIsMadeAnew() throws Exception {
        TelegramServer server = new TelegramServer();
        try (AppDesk app = new AppDesk(server)) {
            ArrayList<STKItem> list = new ArrayList<>();
            list.add(stock("2330", "台積電"));
            list.add(stock("2317", "鴻海"));
            Bundle detail = new Bundle();
            detail.putParcelableArrayList("ItemSet", list);
            detail.putInt("ItemPosition", 1);
            app.open(EnumSet.EventType.STOCK_DETAIL, detail, ClassicalQuotedMainFragment.class);
            Bundle seeMore = new Bundle();
            seeMore.putString("stkID", "2317");
            seeMore.putParcelable("stkItem", list.get(1));
            seeMore.putBoolean("isSeeMore", true);
            seeMore.putBoolean("back", true);
            seeMore.putString("fun_id", "n13");
            app.open(EnumSet.EventType.NEWSTOCKDETAIL_NATIVESPBROKER, seeMore, BrokersPage.class);

            app.recreate(); // as after a rotation: the pages come back from their saved state
            BrokersPage pages = app.shown(BrokersPage.class);
            assertEquals(2, pages.pagerAdapter.getCount());
            assertEquals(1, pages.currentIndex);
        }
    }

    private static STKItem stock(String code, String name) {
        STKItem stock = new STKItem();
        stock.code = code;
        stock.name = name;
        stock.type = "01";
        stock.marketType = "01";
        return stock;
    }

    private static NativeBrokerageFragment page(BrokersPage pages, int position) {
        return (NativeBrokerageFragment) pages.pagerAdapter.findPageFragment(position);
    }
}
