package com.drateto.function.classical;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Bundle;

import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.parser.StockPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The classic quote board's rows come from a quote telegram and sort by the tapped column. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ClassicalBoardRowsTest {
    private static final String SOH = "\u0001", STX = "\u0002", ETX = "\u0003";

    /** One stock of the telegram: code (tag 0000), name (0001) and deal price (0104). */
    private static String stock(String code, String name, String deal) {
        return "0000" + ETX + code + STX + "0001" + ETX + name + STX + "0104" + ETX + deal;
    }

    @Test
    public void boardRowsFromTelegramSortByDealPrice() {
        String telegram = stock("2330", "TSMC", "600") + SOH + stock("2317", "Hon Hai", "105") + SOH
                + stock("2454", "MediaTek", "1200");
        StockPage page = ParserTelegram.parseString(ParserTelegram.ParserType.QUERY, telegram);

        ClassicalFinanceListFragment board = new ClassicalFinanceListFragment();
        board.activity = Robolectric.buildActivity(Activity.class).create().get();
        board.config = new Bundle();
        board.stockItems = page.stocks;
        board.sortItems("DEAL", false);

        assertEquals(3, board.stockItems.size());
        assertEquals("2454", board.stockItems.get(0).code);
        assertEquals("2330", board.stockItems.get(1).code);
        assertEquals("105", board.stockItems.get(2).deal);
    }
}
