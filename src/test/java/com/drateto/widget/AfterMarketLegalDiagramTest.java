package com.drateto.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.drateto.telegram.parser.RdxParser;
import com.drateto.variable.object.ChartData2;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AfterMarketLegalDiagramTest {

    /** Four days of the institutional investors' reply (newest first), closing at 615, 620, 585 and 580. */
    private static final String LEGAL_PERSON_REPLY = "{\"root\":{\"stk\":\"2330\",\"n\":\"台積電\",\"item\":["
            + "{\"a\":\"2024/01/04\",\"b\":\"1000\",\"c\":\"200\",\"d\":\"-50\",\"e\":\"1150\",\"f\":\"615\"},"
            + "{\"a\":\"2024/01/03\",\"b\":\"-400\",\"c\":\"100\",\"d\":\"20\",\"e\":\"-280\",\"f\":\"620\"},"
            + "{\"a\":\"2024/01/02\",\"b\":\"300\",\"c\":\"-100\",\"d\":\"10\",\"e\":\"210\",\"f\":\"585\"},"
            + "{\"a\":\"2024/01/01\",\"b\":\"-200\",\"c\":\"50\",\"d\":\"-10\",\"e\":\"-160\",\"f\":\"580\"}]}}";

    @Test
    public void closesBetweenTheGridLinesArePlacedByTheirDistanceFromTheBounds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChartData2 data = RdxParser.parseQuoteDetail(LEGAL_PERSON_REPLY);

        // as LegalPersonFragment sets up its left diagram for the 20-day tab
        AfterMarketLegalDiagram diagram = new AfterMarketLegalDiagram(activity);
        diagram.setPeriodArray(AfterMarketLegalDiagram.PERIOD_OPTIONS);
        diagram.setTabIndex(0);
        diagram.setData(data, AfterMarketLegalDiagram.PERIOD_OPTIONS[0]);
        diagram.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        diagram.layout(0, 0, 720, 400);
        diagram.draw(new Canvas(Bitmap.createBitmap(720, 400, Bitmap.Config.ARGB_8888)));

        // The bounds run from 580 (row 9) through 600 (row 5) to 620 (row 1); the price line runs
        // oldest first, so the newest close (615) is its last point and 585 the one two before.
        float[] rows = ReflectionHelpers.getField(diagram, "columnY");
        ArrayList<Float> ys = ReflectionHelpers.getField(diagram, "pointYs");
        int last = ys.size() - 1;
        assertEquals(rows[1] + (rows[5] - rows[1]) / 4, ys.get(last), 1f);
        assertEquals(rows[5] + (rows[9] - rows[5]) * 3 / 4, ys.get(last - 2), 1f);
    }
}
