/*
 * Static routines that render chart layers onto an Android Canvas: bars, line series, tick marks,
 * grids, axis labels and a selection marker. Each series routine turns a data index into an x
 * position through the cursor's startIndex and barWidth, and a value into a y position through a
 * ValueRange scaled to the given height. It then draws only the indices from about the left edge
 * to one or two bars past the right edge. Line, tick, grid and marker routines share one static
 * Paint, so each sets the color and width it needs before drawing, and the grid routines reset it
 * afterward. Label routines size text with fitTextSize and pass the bounds of labels already drawn
 * to each later label call.
 */
package com.drateto.finance.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;

import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.PriceFormatter;

import java.text.DecimalFormat;

public
abstract class ChartPainter<T> {

    /**
     * Shared by the line, tick, grid and marker routines; it keeps whatever color, width, style
     * and path effect the last routine set, which is why the grid routines reset it before and
     * after use.
     */
    private static Paint linePaint = new Paint();

    /**
     * Applied to the shared paint on every line-series and tick call, so changing it affects all
     * later lines drawn through that paint.
     */
    public static float lineWidth = 2.0f;
    /**
     * Applied to the shared paint only by drawVerticalMarker.
     */
    public static float markerWidth = 2.0f;

    /**
     * Index into ChartStyles.LINE_COLORS; an index outside that array throws
     * ArrayIndexOutOfBoundsException.
     */
    public static int getColor(int i) {
        return ChartStyles.LINE_COLORS[i];
    }

    /**
     * Draws one bar per visible index, rising from the bottom edge to the value's height and
     * colored by the matching direction entry: -1 green, 1 red, anything else yellow. values and
     * direction are read with the same index, so direction must be at least as long as the window
     * reaches.
     */
    public static void drawVolumeBars(Canvas c, int width, int height, ChartCursor cr, ValueRange r, double[] values, byte[] direction) {
        Paint p = new Paint();

        // calculate scale
        double scale = (double)(height)/(r.maxValue - r.minValue);

        // Visible index window: start at the cursor but never below 0, and stop at startIndex +
        // width/barWidth + 1 or the last value. With width 100, barWidth 10 and startIndex 5,
        // indices 5 to 16 are drawn, the last ones lying at or past the right edge.
        int i = Math.max(0, cr.startIndex);
        int end = Math.min(values.length - 1, cr.startIndex + width/cr.barWidth + 1);
        for ( ; i <= end; i++) {
            //Calculate bar position
            int pos = i - cr.startIndex;
            // Each bar spans barWidth pixels minus one, leaving a one-pixel gap between bars; with
            // barWidth 10, pos 3 covers x 30 to 39.
            float startX = cr.barWidth*pos;
            float endX = (pos + 1)*cr.barWidth - 1;
            // minValue maps to the bottom (y = height) and maxValue to the top (y = 0), so a value
            // equal to minValue gives a zero-height bar.
            float startY =
                    (float) (height - (values[i] - r.minValue)*scale);

            if (direction[i] == -1) {
                p.setColor(Color.GREEN);
            } else if (direction[i] == 1) {
                p.setColor(Color.RED);
            } else {
                p.setColor(Color.YELLOW);
            }
            // The rect runs from the value's y down to the bottom edge.
            c.drawRect(startX, startY, endX, height, p);
        }

    }

    /**
     * Yellow bars from the bottom edge whose height is the absolute column value times height/(max
     * - min); minValue is not subtracted, so bar heights line up with the range only when minValue
     * is 0.
     */
    public static void drawAbsBars(Canvas c, int width, int height, ChartCursor cr, ValueRange r, double[][] values, int column) {
        Paint p = new Paint();

        // calculate scale

        double scale = (double)(height)/(r.maxValue - r.minValue);
        int i = Math.max(0, cr.startIndex);
        int end = Math.min(values.length - 1, cr.startIndex + width/cr.barWidth + 1);
        for ( ; i <= end; i++) {
            //Calculate bar position
            int pos = i - cr.startIndex;
            float startX = cr.barWidth*pos;
            float endX = (pos + 1)*cr.barWidth - 1;
            // The absolute value is truncated to an int before scaling, so 3.9 draws the same bar
            // as 3.
            float startY =
                    (float) (height - ((int)Math.abs(values[i][column]))*scale);

            p.setColor(Color.YELLOW);
            c.drawRect(startX, startY, endX, height, p);
        }
    }

    /**
     * Bars from the bottom edge sized by absolute value, scaled so the larger of |maxValue| and
     * |minValue| fills the height; negative values are green, positive red, zero yellow. With
     * range -50..200 and height 100, a value of -50 draws a 25-pixel green bar.
     */
    public static void drawSignedBars(Canvas c, int width, int height, ChartCursor cr, ValueRange r, double[][] values, int column) {
        Paint p = new Paint();

        // calculate scale

        double scale = (double)(height)/Math.max(Math.abs(r.maxValue), Math.abs(r.minValue));

        int i = Math.max(0, cr.startIndex);
        int end = Math.min(values.length - 1, cr.startIndex + width/cr.barWidth + 1);
        for ( ; i <= end; i++) {
            //Calculate bar position
            int pos = i - cr.startIndex;
            float startX = cr.barWidth*pos;
            float endX = (pos + 1)* cr.barWidth - 1;
            float startY =
                    (float) (height - Math.abs(values[i][column])*scale);

            if (values[i][column] < 0) {
                p.setColor(Color.GREEN);
            } else if (values[i][column] > 0){
                p.setColor(Color.RED);
            } else {
                p.setColor(Color.YELLOW);
            }

            c.drawRect(startX, startY, endX, height, p);
        }
    }

    /**
     * Draws the whole visible run including its final segment; see drawLineSeriesOpenEnd.
     */
    public static void drawLineSeries(Canvas c, int dotColor, int width, int height, ChartCursor cr, ValueRange r, double[] values, int startIndex) {
        drawLineSeriesOpenEnd(c, dotColor, width, height, cr, r, values, startIndex, false);
    }

    /**
     * Connects the centers of consecutive bars with straight segments in dotColor. Points at
     * indices below startIndex are positioned but get no segment drawn into them, and openEnd
     * leaves out the segment into the last index of the window.
     */
    public static void drawLineSeriesOpenEnd(Canvas c, int dotColor, int width, int height, ChartCursor cr, ValueRange r, double[] values, int startIndex, boolean openEnd) {

        // Uses height - 1 so maxValue lands at y 0 and minValue at y height - 1, keeping both
        // extremes on the canvas.
        double scale = (double)(height - 1)/(r.maxValue - r.minValue);
        float lastX = 0.0f, lastY = 0.0f, x = 0.0f, y = 0.0f;

        //Set colour and style
        linePaint.setColor(dotColor);
        linePaint.setStrokeWidth(lineWidth);

        //Set first neccessary point (point before momentarily visible)
        int i = Math.max(0, cr.startIndex - 1);
        // The loop starts one index left of the cursor, giving a point off the left edge, so the
        // first visible segment enters from outside instead of beginning at the first bar.
        int end = Math.min(values.length - 1, cr.startIndex + width/cr.barWidth + 1);
        for ( ; i <= end; i++) {
            int pos = i - cr.startIndex;
            // Center of the bar at pos, the midpoint of its startX and endX: with barWidth 10, pos
            // 2 gives (29 + 20) / 2 = 24.5 and pos -1 gives -5.5.
            x = ( (pos + 1)*cr.barWidth - 1 + cr.barWidth*pos ) / 2.0f;
            // With range 0..100 and height 101, scale is 1 and a value of 25 lands at y 75.
            y = (float) ((r.maxValue - (values[i]) )*scale);

            //Starting point or start of new line segment
            if ( i >= startIndex && lastX != 0 && !(openEnd && i == end) )
                c.drawLine(lastX, lastY, x, y, linePaint);

            // lastX begins at 0, so the first point of the window draws no segment; it only
            // becomes the start of the next one.
            lastX = x;
            lastY = y;
        }

    }

    /**
     * Column variant that always draws the final segment; see drawLineSeriesColumnOpenEnd.
     */
    public static void drawLineSeriesColumn(Canvas c, int dotColor, int width, int height, ChartCursor cr, ValueRange r, double[][] values, int columnIndex) {
        drawLineSeriesColumnOpenEnd(c, dotColor, width, height, cr, r, values, columnIndex, false);
    }

    /**
     * Same geometry and point-to-point drawing as drawLineSeriesOpenEnd but reads
     * values[i][columnIndex]; with no startIndex parameter, segments are drawn from the first
     * window point onward.
     */
    public static void drawLineSeriesColumnOpenEnd(Canvas c, int dotColor, int width, int height, ChartCursor cr, ValueRange r, double[][] values, int columnIndex, boolean openEnd) {

        double scale = (double)(height - 1)/(r.maxValue - r.minValue);
        float lastX = 0.0f, lastY = 0.0f, x = 0.0f, y = 0.0f;

        //Set colour and style
        linePaint.setColor(dotColor);
        linePaint.setStrokeWidth(lineWidth);

        //Set first neccessary point (point before momentarily visible)
        int i = Math.max(0, cr.startIndex - 1);
        int end = Math.min(values.length - 1, cr.startIndex + width/cr.barWidth + 1);
        for ( ; i <= end; i++) {
            int pos = i - cr.startIndex;
            x = ( (pos + 1)*cr.barWidth - 1 + cr.barWidth*pos ) / 2.0f;
            y = (float) ((r.maxValue - (values[i][columnIndex]) )*scale);

            //Starting point or start of new line segment
            if ( i >= 0 && lastX != 0 && !(openEnd && i == end) )
                c.drawLine(lastX, lastY, x, y, linePaint);

            lastX = x;
            lastY = y;
        }

    }

    /**
     * Draws each bar between the y of baseValue and the y of its value: green when the value is
     * below the base, red when above, white when equal.
     */
    public static void drawBarsFromBase(Canvas c, int width, int height, ChartCursor cr, ValueRange r, double[] values, double baseValue, int startIndex) {
        Paint p = new Paint();

        // calculate scale

        double scale = (double)(height)/(r.maxValue - r.minValue);

        // Indices before startIndex - 1 are skipped even when on screen, so the series can begin
        // partway through the data.
        int i = Math.max(startIndex - 1, cr.startIndex);
        int end = Math.min(values.length - 1, cr.startIndex + width/cr.barWidth + 1);

        // baseY is not clamped, so a base outside the range puts the bar's far edge off the
        // canvas.
        float baseY = (float) (height - (baseValue - r.minValue)*scale);

        for ( ; i <= end; i++) {
            //Calculate bar position
            int pos = i - cr.startIndex;
            float startX = cr.barWidth*pos;
            float endX = (pos + 1)*cr.barWidth - 1;
            float y =
                    (float) (height - (values[i] - r.minValue)*scale);

            // Holds the value end of the bar inside the canvas: with height 100, y stays between 1
            // and 99.
            if (y <= 0) {
                y = 1;
            }
            if (y >= height) {
                y = height - 1;
            }

            // Canvas y grows downward, so a value below the base has y below baseY and the rect
            // runs from baseY down to y.
            if (baseValue > values[i]) {
                p.setColor(Color.GREEN);
                c.drawRect(startX, baseY, endX, y, p);
            } else if (baseValue < values[i]){
                p.setColor(Color.RED);
                c.drawRect(startX, y, endX, baseY, p);
            } else {
                p.setColor(Color.WHITE);
                c.drawRect(startX, y, endX, baseY, p);
            }

        }
    }

    /**
     * Draws bars out from a zero line at height/2, scaled so the larger of |maxValue| and
     * |minValue| reaches the top or bottom edge. With height 100 and range -50..50, a value of -25
     * gives y 75 and a green bar from 50 to 75.
     */
    public static void drawCenteredBars(Canvas c, int width, int height, ChartCursor cr, ValueRange r, double[][] values, int column) {
        Paint p = new Paint();

        // calculate scale

        double range = Math.max(Math.abs(r.maxValue), Math.abs(r.minValue));
        double scale = (double)(height/2) / range;

        int i = Math.max(0, cr.startIndex);
        int end = Math.min(values.length - 1, cr.startIndex + width/cr.barWidth + 1);
        for ( ; i <= end; i++) {
            //Calculate bar position
            int pos = i - cr.startIndex;
            float startX = cr.barWidth*pos;
            float endX = (pos + 1)*cr.barWidth - 1;
            float y = (float) ((height/2) - values[i][column]*scale);

            // A negative value beyond the range is held at the bottom row, height - 1.
            if (y >= height) {
                y = height - 1;
            }

            if (values[i][column] < 0) {
                p.setColor(Color.GREEN);
                c.drawRect(startX, height/2, endX, y, p);
            } else if (values[i][column] > 0) {
                p.setColor(Color.RED);
                c.drawRect(startX, y, endX, height/2, p);
            } else {
                p.setColor(Color.WHITE);
                c.drawRect(startX, y, endX, height/2, p);
            }

        }
    }

    /**
     * Draws a short horizontal tick at each value's height across the middle half of its bar, in
     * the first palette color, starting one index left of the cursor like the line series.
     */
    public static void drawHorizontalTicks(Canvas c, int width, int height, ChartCursor cr, ValueRange r, double[] values) {

        int dotColor = getColor(0);

        //Set colour and style
        linePaint.setColor(dotColor);
        linePaint.setStrokeWidth(lineWidth);

        //Set first neccessary point (point before momentarily visible)
        int i = Math.max(0, cr.startIndex - 1);
        int end = Math.min(values.length - 1, cr.startIndex + width/cr.barWidth + 1);

        double scale = (double)(height)/(r.maxValue - r.minValue);

        for ( ; i <= end; i++) {
            int pos = i - cr.startIndex;

            // The tick covers a quarter to three quarters of the bar: barWidth 8 at pos 0 gives x
            // 2 to 6.
            float posX1 = cr.barWidth*pos + cr.barWidth/4;
            float posX2 = pos*cr.barWidth + cr.barWidth*3/4;
            // Unlike the line series this scales by height, not height - 1, so minValue maps to y
            // = height.
            float posY = (float)(height - (values[i] - r.minValue)*scale);

            c.drawLine(posX1, posY, posX2, posY, linePaint);
        }

    }

    /**
     * Draws the range labels without clipping the text.
     */
    public static void drawAxisLabels(Canvas c, ChartArea a, ChartCursor cr, ValueRange r, int textSize, int gridLineCount, DecimalFormat decimalFormat) {
        drawAxisLabelsClipped(c, a, cr, r, textSize, gridLineCount, decimalFormat, false);
    }

    /**
     * Draws maxValue at the top, minValue at the bottom and gridLineCount evenly spaced values
     * between. Returns without drawing when both range ends are 0.
     */
    public static void drawAxisLabelsClipped(Canvas c, ChartArea a, ChartCursor cr, ValueRange r, int textSize, int gridLineCount, DecimalFormat decimalFormat, boolean clipText) {

        // A 0..0 range is taken as no data, and nothing is drawn.
        if(r.maxValue == 0 && r.minValue == 0)
            return;

        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(textSize);

        // With range 0..100 and gridLineCount 3, valueStep is 25. Labels 75, 50 and 25 sit at a
        // quarter, half and three quarters of a.height.
        double valueStep = (r.maxValue - r.minValue)/(gridLineCount + 1);
        float pixelStep = a.height/(gridLineCount + 1);

        // Slot 0 collects the top label and then every drawn middle label; slot 1 holds the bottom
        // label. Each later label call receives this array.
        Rect overlapBounds[] = new Rect[2];
        overlapBounds[0] = null;
        overlapBounds[1] = null;

        String labelText;
        Rect bounds;

        // Decimal places follow the size of the range: range 0..2 picks "0.0" so labels read like
        // "1.5"; from 5 up whole numbers are shown, and below 0.005 four places are shown.
        double diff = (r.maxValue - r.minValue);
        DecimalFormat v_decimalFormat;

        // 判斷是否顯示小數位
        if(diff >= (double) 5){
            v_decimalFormat = new DecimalFormat("0");
        }
        else if(diff >= 0.5){
            v_decimalFormat = new DecimalFormat("0.0");
        }
        else if(diff >= 0.05){
            v_decimalFormat = new DecimalFormat("0.00");
        }
        else if(diff >= 0.005){
            v_decimalFormat = new DecimalFormat("0.000");
        }
        else{
            v_decimalFormat = new DecimalFormat("0.0000");
        }

        // draw upper value and add height to draw bound
        labelText = v_decimalFormat.format(r.maxValue);
        // formatVolumeUnits abbreviates only when the range is 5 or more, the same threshold that
        // selects whole-number labels above.
        labelText = formatVolumeUnits(labelText, r);
        // fitTextSize first resets the size to textSize, so a size shrunk for one label does not
        // carry over to the next.
        fitTextSize(textPaint, labelText, textSize, a.width);
        // The top label gets an empty array because no label has been drawn yet.
        overlapBounds[0] = ChartDrawUtil.drawTextLabelBounded(c, textPaint, 4, Color.WHITE, 0, labelText, 2, a.width, 1, 0.0f, null, new Rect[0], ChartDrawUtil.defaultPrecision, clipText);

        // draw bottom value
        labelText = v_decimalFormat.format(r.minValue);
        labelText = formatVolumeUnits(labelText, r);
        fitTextSize(textPaint, labelText, textSize, a.width);
        // Here slot 0 holds the top label's rect and slot 1 is still null.
        overlapBounds[1] = ChartDrawUtil.drawTextLabelBounded(c, textPaint, 4, Color.WHITE, 0, labelText, 2, a.width, 2, a.height, null, overlapBounds, ChartDrawUtil.defaultPrecision, clipText);

        // draw in-between values
        double topValue;
        // Middle labels come after both ends, so each of them is passed both end rects.
        for(int i = 1; i <= gridLineCount; i++)
        {
            topValue = r.maxValue - (valueStep*i);
            labelText = v_decimalFormat.format(topValue);
            labelText = formatVolumeUnits(labelText, r);
            fitTextSize(textPaint, labelText, textSize, a.width);
            bounds = ChartDrawUtil.drawTextLabelBounded(c, textPaint, 4, Color.WHITE, 0, labelText, 2, a.width, 0, pixelStep * i, null, overlapBounds, ChartDrawUtil.defaultPrecision, clipText);

            // A null result adds nothing; otherwise slot 0 is widened to the union of itself and
            // the new label, so the next middle label receives the growing area.
            if(bounds != null)
            {
                if(overlapBounds[0].left > bounds.left)
                    overlapBounds[0].left = bounds.left;
                if(overlapBounds[0].right < bounds.right)
                    overlapBounds[0].right = bounds.right;
                if(overlapBounds[0].top > bounds.top)
                    overlapBounds[0].top = bounds.top;
                if(overlapBounds[0].bottom < bounds.bottom)
                    overlapBounds[0].bottom = bounds.bottom;
            }
        }
    }

    /**
     * Same layout as drawAxisLabelsClipped but uses the caller's decimalFormat, abbreviates
     * through PriceFormatter.abbreviateNumber with no symbol, draws with drawTextLabel, and has no
     * early return for a 0..0 range.
     */
    public static void drawAxisLabelsPlain(Canvas c, ChartArea a, ChartCursor cr, ValueRange r, int textSize, int gridLineCount, DecimalFormat decimalFormat) {

        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(textSize);

        double valueStep = (r.maxValue - r.minValue)/(gridLineCount + 1);
        float pixelStep = a.height/(gridLineCount + 1);

        Rect overlapBounds[] = new Rect[2];
        overlapBounds[0] = null;
        overlapBounds[1] = null;

        String labelText;
        Rect bounds;

        // draw upper value and add height to draw bound
        labelText = decimalFormat.format(r.maxValue);
        labelText = PriceFormatter.abbreviateNumber(null, labelText);
        // A "--" result from abbreviateNumber is shown as "0" instead.
        if(labelText.equals("--"))
            labelText = "0";
        fitTextSize(textPaint, labelText, textSize, a.width);
        overlapBounds[0] = ChartDrawUtil.drawTextLabel(c, textPaint, 4, Color.WHITE, 0, labelText, 2, a.width, 1, 0.0f, null, new Rect[0]);

        // draw bottom value
        labelText = decimalFormat.format(r.minValue);
        labelText = PriceFormatter.abbreviateNumber(null, labelText);
        if(labelText.equals("--"))
            labelText = "0";
        fitTextSize(textPaint, labelText, textSize, a.width);
        overlapBounds[1] = ChartDrawUtil.drawTextLabel(c, textPaint, 4, Color.WHITE, 0, labelText, 2, a.width, 2, a.height, null, overlapBounds);

        // draw in-between values
        double topValue;
        for(int i = 1; i <= gridLineCount; i++)
        {
            topValue = r.maxValue - (valueStep*i);
            labelText = decimalFormat.format(topValue);
            labelText = PriceFormatter.abbreviateNumber(null, labelText);
            if(labelText.equals("--"))
                labelText = "0";
            fitTextSize(textPaint, labelText, textSize, a.width);
            bounds = ChartDrawUtil.drawTextLabel(c, textPaint, 4, Color.WHITE, 0, labelText, 2, a.width, 0, pixelStep * i, null, overlapBounds);

            if(bounds != null)
            {
                if(overlapBounds[0].left > bounds.left)
                    overlapBounds[0].left = bounds.left;
                if(overlapBounds[0].right < bounds.right)
                    overlapBounds[0].right = bounds.right;
                if(overlapBounds[0].top > bounds.top)
                    overlapBounds[0].top = bounds.top;
                if(overlapBounds[0].bottom < bounds.bottom)
                    overlapBounds[0].bottom = bounds.bottom;
            }
        }
    }

    /**
     * Like drawAxisLabelsPlain but passes grpSymbol to abbreviateNumber and returns early on a
     * 0..0 range.
     */
    public static void drawAxisLabelsWithSymbol(Canvas c, ChartArea a, ChartCursor cr, ValueRange r, int textSize, int gridLineCount, DecimalFormat decimalFormat, String grpSymbol) {

        if(r.maxValue == 0 && r.minValue == 0)
            return;

        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(textSize);

        double valueStep = (r.maxValue - r.minValue)/(gridLineCount + 1);
        float pixelStep = a.height/(gridLineCount + 1);

        Rect overlapBounds[] = new Rect[2];
        overlapBounds[0] = null;
        overlapBounds[1] = null;

        String labelText;
        Rect bounds;

        // draw upper value and add height to draw bound
        labelText = PriceFormatter.abbreviateNumber(grpSymbol, "" + decimalFormat.format(r.maxValue));
        if(labelText.equals("--"))
            labelText = "0";
        fitTextSize(textPaint, labelText, textSize, a.width);
        overlapBounds[0] = ChartDrawUtil.drawTextLabel(c, textPaint, 4, Color.WHITE, 0, labelText, 2, a.width, 1, 0.0f, null, new Rect[0]);

        // draw bottom value
        labelText = PriceFormatter.abbreviateNumber(grpSymbol, "" + decimalFormat.format(r.minValue));
        if(labelText.equals("--"))
            labelText = "0";
        fitTextSize(textPaint, labelText, textSize, a.width);
        overlapBounds[1] = ChartDrawUtil.drawTextLabel(c, textPaint, 4, Color.WHITE, 0, labelText, 2, a.width, 2, a.height, null, overlapBounds);

        // draw in-between values
        double topValue;
        for(int i = 1; i <= gridLineCount; i++)
        {
            topValue = r.maxValue - (valueStep*i);
            labelText = decimalFormat.format(topValue);
            labelText = PriceFormatter.abbreviateNumber(grpSymbol, labelText);
            if(labelText.equals("--"))
                labelText = "0";
            fitTextSize(textPaint, labelText, textSize, a.width);
            bounds = ChartDrawUtil.drawTextLabel(c, textPaint, 4, Color.WHITE, 0, labelText, 2, a.width, 0, pixelStep * i, null, overlapBounds);

            if(bounds != null)
            {
                if(overlapBounds[0].left > bounds.left)
                    overlapBounds[0].left = bounds.left;
                if(overlapBounds[0].right < bounds.right)
                    overlapBounds[0].right = bounds.right;
                if(overlapBounds[0].top > bounds.top)
                    overlapBounds[0].top = bounds.top;
                if(overlapBounds[0].bottom < bounds.bottom)
                    overlapBounds[0].bottom = bounds.bottom;
            }
        }
    }

    public static void drawUpperLevelLabelsDefault(Canvas c, ChartArea a, ChartCursor cr, ValueRange r, int textSize, int gridLineCount, DecimalFormat decimalFormat) {
        drawUpperLevelLabels(c, a, cr, r, textSize, gridLineCount, decimalFormat, false);
    }

    /**
     * Draws the fixed labels 80, 50 and 20 at two, five and eight tenths of the height, the rows
     * drawLevelGrid marks, whatever the range; only a 0..0 range stops it.
     */
    public static void drawUpperLevelLabels(Canvas c, ChartArea a, ChartCursor cr, ValueRange r, int textSize, int gridLineCount, DecimalFormat decimalFormat, boolean clipText) {
        if(r.maxValue == 0 && r.minValue == 0)
            return;

        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(textSize);
        float pixelStep = a.height/10;

        // One slot: null during the first call, then holding the first label's rect, widened by
        // each later label.
        Rect overlapBounds[] = new Rect[1];

        String labelText = null;
        Rect bounds;

        labelText = "80";
        fitTextSize(textPaint, labelText, textSize, a.width);
        bounds = ChartDrawUtil.drawTextLabelBounded(c, textPaint, 4, Color.WHITE, 0, labelText, 2, a.width, 0, pixelStep * 2, null, overlapBounds, ChartDrawUtil.defaultPrecision, clipText);
        overlapBounds[0] = bounds;

        if(overlapBounds[0] != null && bounds != null)
        {
            if(overlapBounds[0].left > bounds.left)
                overlapBounds[0].left = bounds.left;
            if(overlapBounds[0].right < bounds.right)
                overlapBounds[0].right = bounds.right;
            if(overlapBounds[0].top > bounds.top)
                overlapBounds[0].top = bounds.top;
            if(overlapBounds[0].bottom < bounds.bottom)
                overlapBounds[0].bottom = bounds.bottom;
        }

        labelText = "50";
        fitTextSize(textPaint, labelText, textSize, a.width);
        bounds = ChartDrawUtil.drawTextLabelBounded(c, textPaint, 4, Color.WHITE, 0, labelText, 2, a.width, 0, pixelStep * 5, null, overlapBounds, ChartDrawUtil.defaultPrecision, clipText);

        if(bounds != null)
        {
            if(overlapBounds[0].left > bounds.left)
                overlapBounds[0].left = bounds.left;
            if(overlapBounds[0].right < bounds.right)
                overlapBounds[0].right = bounds.right;
            if(overlapBounds[0].top > bounds.top)
                overlapBounds[0].top = bounds.top;
            if(overlapBounds[0].bottom < bounds.bottom)
                overlapBounds[0].bottom = bounds.bottom;
        }

        labelText = "20";
        fitTextSize(textPaint, labelText, textSize, a.width);
        bounds = ChartDrawUtil.drawTextLabelBounded(c, textPaint, 4, Color.WHITE, 0, labelText, 2, a.width, 0, pixelStep * 8, null, overlapBounds, ChartDrawUtil.defaultPrecision, clipText);

        if(bounds != null)
        {
            if(overlapBounds[0].left > bounds.left)
                overlapBounds[0].left = bounds.left;
            if(overlapBounds[0].right < bounds.right)
                overlapBounds[0].right = bounds.right;
            if(overlapBounds[0].top > bounds.top)
                overlapBounds[0].top = bounds.top;
            if(overlapBounds[0].bottom < bounds.bottom)
                overlapBounds[0].bottom = bounds.bottom;
        }

    }

    /**
     * Counterpart of drawUpperLevelLabels for -20, -50 and -80 at the same rows; it sets no text
     * size itself because fitTextSize sets it to textSize.
     */
    public static void drawLowerLevelLabels(Canvas c, ChartArea a, ChartCursor cr, ValueRange r, int textSize, int gridLineCount, DecimalFormat decimalFormat, boolean clipText) {
        if(r.maxValue == 0 && r.minValue == 0)
            return;

        TextPaint textPaint = new TextPaint();
        float pixelStep = a.height/10;

        Rect overlapBounds[] = new Rect[1];

        String labelText = null;
        Rect bounds;

        labelText = "-20";
        fitTextSize(textPaint, labelText, textSize, a.width);
        bounds = ChartDrawUtil.drawTextLabelBounded(c, textPaint, 4, Color.WHITE, 0, labelText, 2, a.width, 0, pixelStep * 2, null, overlapBounds, ChartDrawUtil.defaultPrecision, clipText);
        // Slot 0 starts as the first label's rect; if that call returned null, slot 0 stays null.
        overlapBounds[0] = bounds;

        if(overlapBounds[0] != null && bounds != null)
        {
            if(overlapBounds[0].left > bounds.left)
                overlapBounds[0].left = bounds.left;
            if(overlapBounds[0].right < bounds.right)
                overlapBounds[0].right = bounds.right;
            if(overlapBounds[0].top > bounds.top)
                overlapBounds[0].top = bounds.top;
            if(overlapBounds[0].bottom < bounds.bottom)
                overlapBounds[0].bottom = bounds.bottom;
        }

        labelText = "-50";
        fitTextSize(textPaint, labelText, textSize, a.width);
        bounds = ChartDrawUtil.drawTextLabelBounded(c, textPaint, 4, Color.WHITE, 0, labelText, 2, a.width, 0, pixelStep * 5, null, overlapBounds, ChartDrawUtil.defaultPrecision, clipText);

        if(bounds != null)
        {
            if(overlapBounds[0].left > bounds.left)
                overlapBounds[0].left = bounds.left;
            if(overlapBounds[0].right < bounds.right)
                overlapBounds[0].right = bounds.right;
            if(overlapBounds[0].top > bounds.top)
                overlapBounds[0].top = bounds.top;
            if(overlapBounds[0].bottom < bounds.bottom)
                overlapBounds[0].bottom = bounds.bottom;
        }

        labelText = "-80";
        fitTextSize(textPaint, labelText, textSize, a.width);
        bounds = ChartDrawUtil.drawTextLabelBounded(c, textPaint, 4, Color.WHITE, 0, labelText, 2, a.width, 0, pixelStep * 8, null, overlapBounds, ChartDrawUtil.defaultPrecision, clipText);

        if(bounds != null)
        {
            if(overlapBounds[0].left > bounds.left)
                overlapBounds[0].left = bounds.left;
            if(overlapBounds[0].right < bounds.right)
                overlapBounds[0].right = bounds.right;
            if(overlapBounds[0].top > bounds.top)
                overlapBounds[0].top = bounds.top;
            if(overlapBounds[0].bottom < bounds.bottom)
                overlapBounds[0].bottom = bounds.bottom;
        }

    }

    public static void drawMidLevelLabelsDefault(Canvas c, ChartArea a, ChartCursor cr, ValueRange r, int textSize, int gridLineCount, DecimalFormat decimalFormat) {
        drawMidLevelLabels(c, a, cr, r, textSize, gridLineCount, decimalFormat, false);
    }

    /**
     * Draws 75, 50 and 25 at a quarter, half and three quarters of the height; drawOnlyInsideGrid
     * is passed where the other label routines pass clipText.
     */
    public static void drawMidLevelLabels(Canvas c, ChartArea a, ChartCursor cr, ValueRange r, int textSize, int gridLineCount, DecimalFormat decimalFormat, boolean drawOnlyInsideGrid) {
        if(r.maxValue == 0 && r.minValue == 0)
            return;

        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(textSize);
        float pixelStep = a.height/10;

        Rect overlapBounds[] = new Rect[1];

        String labelText = null;

        Rect bounds;

        labelText = "75";
        fitTextSize(textPaint, labelText, textSize, a.width);
        // Steps of 2.5 and 7.5 tenths place these labels at the quarter rows rather than the level
        // rows.
        bounds = ChartDrawUtil.drawTextLabelBounded(c, textPaint, 4, Color.WHITE, 0, labelText, 2, a.width, 0, pixelStep * 2.5f, null, overlapBounds, ChartDrawUtil.defaultPrecision, drawOnlyInsideGrid);
        overlapBounds[0] = bounds;

        if(overlapBounds[0] != null && bounds != null)
        {
            if(overlapBounds[0].left > bounds.left)
                overlapBounds[0].left = bounds.left;
            if(overlapBounds[0].right < bounds.right)
                overlapBounds[0].right = bounds.right;
            if(overlapBounds[0].top > bounds.top)
                overlapBounds[0].top = bounds.top;
            if(overlapBounds[0].bottom < bounds.bottom)
                overlapBounds[0].bottom = bounds.bottom;
        }

        labelText = "50";
        fitTextSize(textPaint, labelText, textSize, a.width);
        bounds = ChartDrawUtil.drawTextLabelBounded(c, textPaint, 4, Color.WHITE, 0, labelText, 2, a.width, 0, pixelStep * 5, null, overlapBounds, ChartDrawUtil.defaultPrecision, drawOnlyInsideGrid);

        if(bounds != null)
        {
            if(overlapBounds[0].left > bounds.left)
                overlapBounds[0].left = bounds.left;
            if(overlapBounds[0].right < bounds.right)
                overlapBounds[0].right = bounds.right;
            if(overlapBounds[0].top > bounds.top)
                overlapBounds[0].top = bounds.top;
            if(overlapBounds[0].bottom < bounds.bottom)
                overlapBounds[0].bottom = bounds.bottom;
        }

        labelText = "25";
        fitTextSize(textPaint, labelText, textSize, a.width);
        bounds = ChartDrawUtil.drawTextLabelBounded(c, textPaint, 4, Color.WHITE, 0, labelText, 2, a.width, 0, pixelStep * 7.5f, null, overlapBounds, ChartDrawUtil.defaultPrecision, drawOnlyInsideGrid);

        if(bounds != null)
        {
            if(overlapBounds[0].left > bounds.left)
                overlapBounds[0].left = bounds.left;
            if(overlapBounds[0].right < bounds.right)
                overlapBounds[0].right = bounds.right;
            if(overlapBounds[0].top > bounds.top)
                overlapBounds[0].top = bounds.top;
            if(overlapBounds[0].bottom < bounds.bottom)
                overlapBounds[0].bottom = bounds.bottom;
        }

    }

    /**
     * Border plus gridLineCount dashed lines that split the height into gridLineCount + 1
     * bands, the same spacing the axis-label methods use.
     */
    public static void drawDashedGrid(Canvas c, ChartArea a, int gridLineCount) {

        // Clears color, width, style and path effect left on the shared paint by earlier calls.
        linePaint.reset();
        linePaint.setColor(0xFF3A3A3A);
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setStyle(Paint.Style.STROKE);
        // The border is drawn to width - 1 and height - 1 so its right and bottom edges stay on
        // the canvas.
        c.drawRect(0f, 0f, a.width - 1, a.height - 1, linePaint);

        // Dashes of 2 pixels on, 2 off. With a.height 101 and gridLineCount 3, lines fall at
        // 25, 50 and 75.
        linePaint.setPathEffect(new DashPathEffect(new float[]{ 2, 2 }, 0));
        float pixelStep= (a.height - 1)/(gridLineCount + 1);
        for(int i = 1; i <= gridLineCount; i++)
        {
            c.drawLine(0f, pixelStep * i, a.width, pixelStep * i, linePaint);
        }

        // Removes the dash effect; line series and markers set only color and width, so a leftover
        // effect would draw them dashed.
        linePaint.reset();
    }

    /**
     * Border plus dashed lines at two, five and eight tenths of height - 1, the rows used by the
     * upper and lower level label routines.
     */
    public static void drawLevelGrid(Canvas c, ChartArea a, int gridLineCount) {

        // No stroke width is set after this reset, so these lines use the paint's default width
        // rather than lineWidth.
        linePaint.reset();
        linePaint.setColor(0xFF3A3A3A);
        linePaint.setStyle(Paint.Style.STROKE);
        c.drawRect(0f, 0f, a.width - 1, a.height - 1, linePaint);

        linePaint.setPathEffect(new DashPathEffect(new float[]{ 2, 2 }, 0));
        float pixelStep= (a.height - 1)/(10);
        c.drawLine(0f, pixelStep * 2, a.width, pixelStep * 2, linePaint);
        c.drawLine(0f, pixelStep * 5, a.width, pixelStep * 5, linePaint);
        c.drawLine(0f, pixelStep * 8, a.width, pixelStep * 8, linePaint);

        linePaint.reset();
    }


    /**
     * Draws a full-height vertical line at the selected bar; a selectedIndex of -1 means no
     * selection and draws nothing.
     */
    public static void drawVerticalMarker(Canvas c, ChartArea a, ChartCursor cr) {

        if(cr.selectedIndex != -1)
        {
            int offset = cr.selectedIndex - cr.startIndex;

            // Same numerator as the line-series x, so the marker lines up with the selected bar's
            // center: barWidth 10 and offset 3 give (60 + 9) / 2.
            float markerPosX = ( offset*(cr.barWidth*2) + cr.barWidth-1 ) / 2;
            linePaint.setColor(0xFFFFB600);
            linePaint.setStrokeWidth(markerWidth);

            c.drawLine(markerPosX, 0, markerPosX, a.height, linePaint);
        }

    }

    ////////////////////////////////////////////////////////////////
    /// Utility functions for drawing
    ////////////////////////////////////////////////////////////////

    public static void fitTextSize(Paint p, String text, float defaultSize, int maxWidth)
    {
        // Shrinks p's text size in steps of 2 from defaultSize until the text fits within 95% of
        // maxWidth; a maxWidth of 0 keeps defaultSize. Character widths are summed into widths[0].
        // With maxWidth 40 the limit is 38, so text 45 wide at size 20 is remeasured at 18, then
        // 16, and so on.
        float[] widths = new float[text.length()];
        p.setTextSize(defaultSize);
        p.getTextWidths(text, widths);

        // calcuate total widths of the string
        for(int i = 1; i < widths.length; i++)
        {
            widths[0] += widths[i];
        }

        while(maxWidth != 0 && widths[0] > maxWidth * 0.95)
        {
            p.setTextSize(p.getTextSize() - 2.0f);
            // Remeasuring overwrites every entry, so the sum restarts from the first character's
            // width.
            p.getTextWidths(text, widths);
            for(int i = 1; i < widths.length; i++)
            {
                widths[0] += widths[i];
            }
        }
    }

    /**
     * 針對 volume 大數值以 MILLION / BILLION 單位做字串格式化
     */
    public static String formatVolumeUnits(String labelText, ValueRange r){
        // Works on the formatted string, not the number: a range under 5 returns the text
        // unchanged, otherwise the character count picks the unit, and a leading minus sign or a
        // decimal point counts toward that length.
        double diff = (r.maxValue - r.minValue);
        if(diff < (double) 5){
            return labelText;
        }
        int len = labelText.length();

        if(len >= 7){
            if(len >= 7 && len < 9){
                // 7 or 8 characters drop the last four: "1234567" becomes "123" followed by the
                // MILLION message text.
                labelText = labelText.substring(0, len - 4) + ConfigLoader.getMessageProperties().getProperty("MILLION");
            }
            else{
                if(len >= 9 && len < 10){
                    // 9 characters keep the first three with a point before the last two:
                    // "123456789" becomes "1.23" plus the BILLION text.
                    StringBuilder lb = new StringBuilder(labelText.substring(0, len - 6));
                    lb.insert(lb.length() + -2, ".");
                    labelText = lb.append(ConfigLoader.getMessageProperties().getProperty("BILLION")).toString();
                }
                else if(len >= 10 && len < 11){
                    // 10 characters keep the first three with a point before the last one:
                    // "1234567890" becomes "12.3" plus the BILLION text.
                    StringBuilder lb = new StringBuilder(labelText.substring(0, len - 7));
                    lb.insert(lb.length() + -1, ".");
                    labelText = lb.append(ConfigLoader.getMessageProperties().getProperty("BILLION")).toString();
                }
                else if(len >= 11){
                    // 11 or more characters drop the last eight: "12345678901" becomes "123" plus
                    // the BILLION text.
                    labelText = labelText.substring(0, len - 8) + ConfigLoader.getMessageProperties().getProperty("BILLION");
                }
            }
        }

        return labelText;
    }

}
