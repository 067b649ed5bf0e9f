package com.drateto.function.profitloss;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.drateto.variable.object.nativeafter.NativeProfitLoss;
import com.drateto.variable.object.nativeafter.NativeProfitLossItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/** The profit-and-loss table takes its rows from the quarter chosen as the first column. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ProfitLossTableTest {

    private static NativeProfitLossItem quarter(String name, String... values) {
        NativeProfitLossItem item = new NativeProfitLossItem();
        item.quarter = name;
        item.data = values;
        item.dataUnitStr = new String[values.length];
        return item;
    }

    @Test
    public void tableRowsComeFromTheChosenQuarter() {
        ProfitLossFragment fragment = new ProfitLossFragment();
        fragment.activity = Robolectric.buildActivity(Activity.class).create().get();
        fragment.upTabSelected = false;
        fragment.functionIndex = 0;
        fragment.item1Index = 1;

        NativeProfitLoss statement = new NativeProfitLoss();
        statement.list_unit_q = new ArrayList<NativeProfitLossItem>();
        statement.list_unit_q.add(quarter("2024Q4", "100", "60", "40"));
        statement.list_unit_q.add(quarter("2024Q3", "90", "50", "40"));
        statement.list_total = new ArrayList<NativeProfitLossItem>();
        statement.pic_unit_q = new ArrayList<NativeProfitLossItem>();
        statement.pic_total = new ArrayList<NativeProfitLossItem>();

        ProfitLossAdapter2 table = new ProfitLossAdapter2(fragment);
        table.setData(statement);

        assertEquals(3, table.getCount());
        assertEquals("90", table.getItem(0));
        assertEquals("50", table.getItem(1));
    }
}
