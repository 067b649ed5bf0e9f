package com.drateto.function.profitloss;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.drateto.function.ViewIds;
import com.drateto.function.util.PopupWindowHelper;
import com.drateto.network.ResponsePacket;
import com.drateto.variable.object.nativeafter.NativeProfitLoss;
import com.drateto.variable.object.nativeafter.NativeProfitLossItem;
import com.drateto.widget.chart.CirclePieView;
import com.drateto.widget.chart.HighLowChart;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The profit-and-loss table takes its rows from the quarter chosen as the first column; the quarter
 * picker's year wheel turns to the year of the label it edits and lists each year once; the monthly
 * income reply is paged a year at a time, with no month lost; a price of a thousand or more is
 * charted and a chip pie of more holders than colours is drawn.
 */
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

    @Test
    public void theQuarterPickerTurnsToTheLabelsYear() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<NativeProfitLossItem> quarters = new ArrayList<NativeProfitLossItem>();
        for (int year = 24; year >= 20; year--) {
            for (int q = 4; q >= 1; q--) {
                quarters.add(quarter(q + "Q" + year, "1"));
            }
        }

        // the second label, 1Q20, is the one edited
        PopupWindow popup = PopupWindowHelper.showProfitLossPopup(activity, null, new Bundle(), quarters,
                new int[] {0, 19, 18}, 1, null);

        Object years = ((ViewGroup) popup.getContentView().findViewById(ViewIds.year_layout)).getChildAt(0);
        List<String> shown = ReflectionHelpers.getField(years, "items");
        assertEquals(Arrays.asList("2022", "2021", "2020", "2024", "2023"), shown);
        assertEquals("2020", shown.get((Integer) ReflectionHelpers.getField(years, "selectedIndex")));
    }

    @Test
    public void monthlyIncomeKeepsEveryMonthOnItsYearsPage() {
        // December 2022, the twelve months of 2023 and January 2024: one page a year
        StringBuilder items = new StringBuilder("{\"a\":\"202212\",\"b\":\"1\"}");
        for (int month = 1; month <= 12; month++) {
            items.append(",{\"a\":\"2023").append(month < 10 ? "0" : "").append(month).append("\",\"b\":\"1\"}");
        }
        items.append(",{\"a\":\"202401\",\"b\":\"1\"}");
        ResponsePacket reply = new ResponsePacket();
        reply.payload = ("{\"root\":{\"rc\":\"000\",\"item\":[" + items + "]}}").getBytes(StandardCharsets.UTF_8);
        MonthlyIncomeFragment fragment = new MonthlyIncomeFragment();

        new RawIncomeResponseListener(fragment).onMessage(reply);

        assertEquals(3, fragment.incomeList.size());
        assertEquals(12, fragment.incomeList.get(1).items.size());
        assertEquals("202401", fragment.incomeList.get(2).items.get(0).date);
    }

    @Test
    public void aPriceWithAThousandsSeparatorIsCharted() throws Exception {
        HighLowChart chart = new HighLowChart(Robolectric.buildActivity(Activity.class).create().get());
        chart.setHighLowData(new JSONObject("{\"root\":{\"item\":[{\"a\":\"2024Q4\",\"f\":\"1\",\"h\":\"2\","
                + "\"j\":\"3\",\"m\":\"1,025.50\"}]}}"), new int[] {1, 2, 3}, new int[] {4});

        float[][] prices = ReflectionHelpers.getField(chart, "lineValues");
        assertEquals(1025.5f, prices[0][0], 0f);
    }

    @Test
    public void aChipPieOfNineHoldersIsDrawn() {
        CirclePieView pie = new CirclePieView(Robolectric.buildActivity(Activity.class).create().get());
        pie.setData(new String[] {"10", "10", "10", "10", "10", "10", "10", "10", "20"});
        pie.draw(new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)));
    }
}
