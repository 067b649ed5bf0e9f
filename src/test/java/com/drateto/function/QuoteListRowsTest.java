package com.drateto.function;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.parser.StockPage;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.StockItemUtils;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The quote list page shows the name, deal, change and range of stocks parsed from a quote telegram. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class QuoteListRowsTest {
    private static final String SOH = "\u0001", STX = "\u0002", ETX = "\u0003";

    /** One stock: code (0000), name (0001), yesterday's close (0002) and deal price (0104). */
    private static String stock(String code, String name, String yClose, String deal) {
        return "0000" + ETX + code + STX + "0001" + ETX + name + STX + "0002" + ETX + yClose + STX
                + "0104" + ETX + deal;
    }

    @Test
    public void rowsShowTheParsedQuotes() {
        StockPage page = ParserTelegram.parseString(ParserTelegram.ParserType.QUERY,
                stock("2330", "TSMC", "580", "600") + SOH + stock("2317", "Hon Hai", "110", "105"));

        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        FinanceListFragment3 quotes = new FinanceListFragment3();
        quotes.activity = activity;
        quotes.selectedItems = new ArrayList<STKItem>();
        quotes.nameBundle = new Bundle();
        quotes.itemPositionBundle = new Bundle();
        quotes.pageNumberText = new TextView(activity);
        quotes.pageTotalText = new TextView(activity);
        quotes.titleBarHeight = 60;
        quotes.nameColumnWidth = 400;
        quotes.columnWidth = 400;
        quotes.listView = new ListView(activity);
        quotes.adapter = new QuoteListAdapter(quotes);
        quotes.queryItems = page.stocks;
        Message answer = new Message();
        answer.what = 3;
        new PageHandlerCallback(quotes).handleMessage(answer);

        assertEquals(2, quotes.adapter.getCount());
        View up = quotes.adapter.getView(0, null, quotes.listView);
        assertEquals("TSMC", text(up, ViewIds.product_name));
        assertEquals("600", text(up, ViewIds.coindeal_number));
        assertEquals("20", text(up, ViewIds.coinupdn_number));
        assertEquals("3.45%", text(up, ViewIds.coinrange_number));
        assertEquals(Color.RED, ((TextView) up.findViewById(ViewIds.coindeal_number)).getCurrentTextColor());
        View down = quotes.adapter.getView(1, null, quotes.listView);
        assertEquals("Hon Hai", text(down, ViewIds.product_name));
        assertEquals("105", text(down, ViewIds.coindeal_number));
        assertEquals("4.55%", text(down, ViewIds.coinrange_number));
        assertEquals(Color.GREEN, ((TextView) down.findViewById(ViewIds.coindeal_number)).getCurrentTextColor());
    }

    @Test
    public void aSameDayUpdateWithALargerVolumeOfMoreDigitsIsMerged() {
        STKItem shown = new STKItem(), update = new STKItem();
        shown.date = update.date = "20261215";
        shown.volume = "999";
        update.volume = "1000";
        StockItemUtils.mergeItem(shown, update);
        assertEquals("1000", shown.volume);
    }

    @Test
    public void anUpdateWithADashCloseIsMergedWithoutARange() {
        STKItem shown = new STKItem(), update = new STKItem();
        update.deal = "600";
        update.yClose = "-";
        StockItemUtils.mergeItem(shown, update);
        assertEquals("0", shown.extraC);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
