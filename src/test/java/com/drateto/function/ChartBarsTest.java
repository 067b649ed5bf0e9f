package com.drateto.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.drateto.finance.chart.ChartCursor;
import com.drateto.finance.chart.ChartData;
import com.drateto.finance.chart.ChartFactory;
import com.drateto.finance.chart.ChartPainter;
import com.drateto.finance.chart.ChartRenderer;
import com.drateto.finance.chart.ChartView;
import com.drateto.finance.chart.data.BarSeries;
import com.drateto.finance.chart.data.HistoryData;
import com.drateto.finance.chart.indicator.ForeignIOChart;
import com.drateto.finance.chart.indicator2.CciIndicator;
import com.drateto.finance.chart.indicator2.KdIndicator;
import com.drateto.finance.chart.messages.MessageProperties;
import com.drateto.function.chartsetup.AppIdentity;
import com.drateto.network.ResponsePacket;
import com.drateto.variable.object.STKItem;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The technical chart takes the bars of a chart reply, scales to them and shows the last close. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChartBarsTest {

    @Test
    public void barsOfTheReplyAreCharted() {
        STKItem stock = new STKItem();
        stock.code = "2330";
        stock.name = "TSMC";
        stock.type = "01";
        stock.marketType = "01";
        Bundle config = new Bundle();
        ArrayList<STKItem> items = new ArrayList<STKItem>();
        items.add(stock);
        config.putParcelableArrayList("ItemSet", items);
        config.putInt("ItemPosition", 0);
        ChartFragment chart = new ChartFragment();
        chart.setArguments(config);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MessageProperties.loadMessages(activity); // as the chart screens before it do
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, chart).commitNow();

        assertEquals(0, pixels(chart.chartView, Color.RED));

        ResponsePacket reply = new ResponsePacket();
        reply.type = chart.pendingRequestId; // the answer to the chart's request
        reply.payload = ("count=3\n20240102,100,110,95,105,1000\n20240103,105,120,104,118,2000\n"
                + "20240104,118,119,90,92.5,3000\n").getBytes(StandardCharsets.UTF_8);
        chart.dataRequester.onMessage(reply);
        Shadows.shadowOf(activity.getMainLooper()).idle();

        assertEquals("TSMC", chart.nameView.getText().toString());
        assertEquals(3, chart.barSeries.getFirstIndex());
        assertEquals("92.5", chart.valueField.getText().toString());
        assertEquals(1, chart.chartView.getLayers().size());

        assertEquals(2, chart.chartView.getTimeScale().anchor);
        assertNotEquals(0, pixels(chart.chartView, Color.RED));
        assertNotEquals(0, pixels(chart.chartView, Color.GREEN)); // the third bar closes below its open

        // a late answer to an earlier request (another period or stock) is not merged into them
        ResponsePacket stale = new ResponsePacket();
        stale.type = chart.pendingRequestId + 1;
        stale.payload = "count=1\n20240105,92,95,91,94,500\n".getBytes(StandardCharsets.UTF_8);
        chart.dataRequester.onMessage(stale);
        Shadows.shadowOf(activity.getMainLooper()).idle();
        assertEquals(3, chart.barSeries.getFirstIndex());
    }

    /** Sub charts kept from an earlier use (KD, MACD) are read back when the chart opens. */
    @Test
    public void savedSubChartsAreReadBack() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSharedPreferences("TD_preferences", Context.MODE_PRIVATE).edit()
                .putString("TechParam_String_PreferredSub_" + AppIdentity.getIdentity(), "9,10").commit();
        STKItem stock = new STKItem();
        stock.code = "2330";
        Bundle config = new Bundle();
        ArrayList<STKItem> items = new ArrayList<STKItem>();
        items.add(stock);
        config.putParcelableArrayList("ItemSet", items);
        ChartFragment chart = new ChartFragment();
        chart.setArguments(config);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, chart).commitNow();

        assertEquals(2, chart.techIndex.preferredItems[1].size());
        assertEquals(10, chart.techIndex.preferredItems[1].get(1).id);
    }

    /** A later legal-person reply reaches the indicator while one bar still has no record. */
    @Test
    public void indicatorUpdateKeepsBarsWithoutRecord() {
        MessageProperties.loadMessages(RuntimeEnvironment.getApplication());
        HistoryData history = new HistoryData(ChartData.Frequency.Day, "2330", 2);
        history.appendRow(20240102, new String[] {"20240102", "5", "7"});
        history.appendRow(20240103, null); // no record for this bar
        history.appendRow(20240104, new String[] {"20240104", "6", "9"});
        ForeignIOChart foreign = new ForeignIOChart();
        ArrayList<ChartRenderer> layers = new ArrayList<ChartRenderer>();
        layers.add(foreign);
        ChartView view = new ChartView(RuntimeEnvironment.getApplication());
        view.setLayers(layers);

        view.updateLayers(history, 2);

        assertTrue(foreign.formatValue(1, view.getTimeScale()).contains(":9"));
    }

    /** The sellers' net buy chart (賣方買賣超) draws its line up to a last row that reads whole. */
    @Test
    public void bearishNetBuyDrawsItsLastRow() {
        MessageProperties.loadMessages(RuntimeEnvironment.getApplication());
        HistoryData history = new HistoryData(ChartData.Frequency.Day, "2330", 2);
        history.appendRow(20240102, new String[] {"20240102", "5", "7"});
        history.appendRow(20240103, new String[] {"20240103", "6", "9"});
        ArrayList<ChartRenderer> layers = new ArrayList<ChartRenderer>();
        layers.add(ChartFactory.createSeries(310));
        ChartView view = new ChartView(RuntimeEnvironment.getApplication());
        view.setLayers(layers);
        view.setData(history);

        assertNotEquals(0, pixels(view, ChartPainter.getColor(0)));
    }

    /** KD over nine bars: lowest low 10, highest high 20, last close 18 give RSV 80, so K = 80/3 + 50*2/3. */
    @Test
    public void kdTakesTheCloseWithinTheRange() {
        MessageProperties.loadMessages(RuntimeEnvironment.getApplication());
        BarSeries bars = new BarSeries(ChartData.Frequency.Day, "2330", 2);
        // open, close, high, low: the order the chart's parsers fill BarSeries in
        bars.add(20240102, 15, 14, 16, 10, 1000);
        for (int d = 3; d <= 9; d++)
            bars.add(20240100 + d, 15, 15, d == 5 ? 20 : 17, 12, 1000);
        bars.add(20240110, 17, 18, 19, 16, 1000);
        KdIndicator kd = new KdIndicator();
        kd.setData(bars);
        assertEquals("9K:60.00", kd.formatValue(0, new ChartCursor()));
    }

    /** CCI 3 over typical prices 10, 12, 14: average 12, mean deviation 4/3, so (14 - 12) / (0.015 * 4/3). */
    @Test
    public void cciMeasuresDeviationFromTheWindowAverage() {
        MessageProperties.loadMessages(RuntimeEnvironment.getApplication());
        BarSeries bars = new BarSeries(ChartData.Frequency.Day, "2330", 2);
        bars.add(20240102, 10, 10, 10, 10, 1000);
        bars.add(20240103, 12, 12, 12, 12, 1000);
        bars.add(20240104, 14, 14, 14, 14, 1000);
        CciIndicator cci = new CciIndicator();
        cci.setData(bars);
        assertEquals("3T:100.00", cci.formatValue(0, new ChartCursor()));
    }

    /** Lays the chart out at 300x200, draws it on a bitmap and counts its pixels of the color (red: rising candle, green: falling). */
    private static int pixels(View chartView, int color) {
        chartView.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        chartView.layout(0, 0, 300, 200);
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        chartView.draw(new Canvas(bitmap));
        int count = 0;
        for (int x = 0; x < 300; x++)
            for (int y = 0; y < 200; y++)
                if (bitmap.getPixel(x, y) == color)
                    count++;
        return count;
    }
}
