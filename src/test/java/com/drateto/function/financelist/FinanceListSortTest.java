package com.drateto.function.financelist;

import static org.junit.Assert.assertEquals;

import com.drateto.variable.object.STKItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/** The finance list sorts a copy of its rows by a column; a price that is no number counts as 0. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class FinanceListSortTest {

    private static STKItem row(String code, String deal) {
        STKItem item = new STKItem();
        item.code = code;
        item.deal = deal;
        return item;
    }

    @Test
    public void rowsSortByDealPriceBothWays() {
        FinanceListFragment list = new FinanceListFragment();
        list.items = new ArrayList<STKItem>();
        list.items.add(row("2330", "600.5"));
        list.items.add(row("1101", "--"));
        list.items.add(row("2317", "105"));

        ArrayList<STKItem> ascending = list.sortedCopy("DEAL", true);
        assertEquals("1101", ascending.get(0).code);
        assertEquals("2317", ascending.get(1).code);
        assertEquals("2330", ascending.get(2).code);

        ArrayList<STKItem> descending = list.sortedCopy("DEAL", false);
        assertEquals("2330", descending.get(0).code);
        assertEquals("1101", descending.get(2).code);
        // The list itself keeps its order.
        assertEquals("2330", list.items.get(0).code);
    }
}
