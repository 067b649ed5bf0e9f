package com.drateto.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.drateto.telegram.parser.RdxParser;
import com.drateto.variable.object.NCData;
import com.drateto.variable.object.STKItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DiagramNCTest {

    /** One 0900-1330 session (270 minutes) with the day's high at minute 60 and low at 120. */
    private static final String NC_REPLY = "{\"root\":{\"rc\":\"000\",\"stk\":\"2330\",\"st\":\"20261214\","
            + "\"tt\":\"09001330\",\"tick\":["
            + "{\"t\":\"0\",\"o\":\"100\",\"h\":\"100.5\",\"l\":\"100\",\"c\":\"100\",\"v\":\"10\"},"
            + "{\"t\":\"60\",\"o\":\"101\",\"h\":\"103\",\"l\":\"101\",\"c\":\"103\",\"v\":\"30\"},"
            + "{\"t\":\"120\",\"o\":\"100\",\"h\":\"100\",\"l\":\"99\",\"c\":\"99\",\"v\":\"20\"},"
            + "{\"t\":\"180\",\"o\":\"100\",\"h\":\"101\",\"l\":\"100\",\"c\":\"101\",\"v\":\"5\"}]}}";

    @Test
    public void theParsedHighAndLowAreMarkedAtTheirMinutesOnTheTimeAxis() {
        STKItem item = new STKItem();
        item.code = "2330";
        item.marketType = "01";
        item.yClose = "100";
        item.deal = "101";
        item.hi = "103";
        item.low = "99";
        item.limitUp = "110";
        item.limitDown = "90";
        ArrayList<NCData> parsed = RdxParser.parseNcDataList(item, NC_REPLY);
        assertNotNull(parsed);

        DiagramNC diagram = new DiagramNC(RuntimeEnvironment.getApplication());
        diagram.setItem(item);
        diagram.setNCData(parsed.get(0));
        diagram.setShowMaxMin(true);
        diagram.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        diagram.layout(0, 0, 600, 400);
        diagram.draw(new Canvas(Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888)));

        // The marks carry the parsed tick high and low, the high's label left of the low's (minute
        // 60 before minute 120), on an axis that spreads the session's 270 minutes over the plot.
        assertEquals("103.0", ReflectionHelpers.getField(diagram, "highMarkText"));
        assertEquals("99.0", ReflectionHelpers.getField(diagram, "lowMarkText"));
        float highX = ReflectionHelpers.getField(diagram, "highMarkX");
        float lowX = ReflectionHelpers.getField(diagram, "lowMarkX");
        assertTrue(highX < lowX);
        float pixelsPerMinute = ReflectionHelpers.getField(diagram, "pixelsPerMinute");
        QuadBounds plot = ReflectionHelpers.getField(diagram, "priceRect");
        assertEquals(270f, (plot.bottomRightX - plot.bottomLeftX) / pixelsPerMinute, 0.5f);
    }

    @Test
    public void beforeTheFirstTickTheAxisRunsFromZeroToTwiceThePreviousClose() {
        STKItem item = new STKItem();
        item.code = "2330";
        item.marketType = "01";
        item.yClose = "100";
        ArrayList<NCData> parsed = RdxParser.parseNcDataList(item, NC_REPLY.replaceAll("\\[.*\\]", "[]"));

        DiagramNC diagram = new DiagramNC(RuntimeEnvironment.getApplication());
        diagram.setItem(item);
        diagram.setNCData(parsed.get(0));
        diagram.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        diagram.layout(0, 0, 600, 400);
        diagram.draw(new Canvas(Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888)));

        // The axis is laid out around the close instead of falling back to the empty chart.
        assertTrue(ReflectionHelpers.<Boolean>getField(diagram, "dataReady"));
        assertEquals(200f, ((java.math.BigDecimal) ReflectionHelpers.getField(diagram, "maxPrice")).floatValue(), 0f);
    }

    @Test
    public void twoSessionsWithALunchBreakFillThePlotWithTheBreakBetween() {
        STKItem item = new STKItem();
        item.code = "TXF";
        item.marketType = "01";
        item.yClose = "100";
        item.hi = "103";
        item.low = "99";
        // 08:45-12:00 and 13:30-15:00: 195 and 90 minutes with a 90-minute break
        NCData data = RdxParser.parseNcDataList(item, NC_REPLY.replace("09001330", "0845120013301500")).get(0);
        data.mode = -1;

        TVDiagramNC diagram = new TVDiagramNC(RuntimeEnvironment.getApplication());
        diagram.setItem(item);
        diagram.setNCData(data);
        diagram.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        diagram.layout(0, 0, 600, 400);
        diagram.draw(new Canvas(Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888)));

        float pixelsPerMinute = ReflectionHelpers.getField(diagram, "pixelsPerMinute");
        ChartRegion plot = ReflectionHelpers.getField(diagram, "priceRegion");
        assertEquals(375f, (plot.altRight - plot.altLeft) / pixelsPerMinute, 0.5f);
    }

    @Test
    public void anUntradedItemsPlaceholderPricesAreDrawn() {
        STKItem item = new STKItem();
        item.code = "2330";
        item.marketType = "01";
        item.yClose = "--";
        item.deal = "--";
        SimpleDetailPriceView view = new SimpleDetailPriceView(RuntimeEnvironment.getApplication());
        view.setStkItem(item);
        view.layout(0, 0, 300, 60);
        view.draw(new Canvas(Bitmap.createBitmap(300, 60, Bitmap.Config.ARGB_8888)));
    }
}
