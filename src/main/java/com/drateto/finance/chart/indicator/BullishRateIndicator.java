/*
 * Plots one parsed series from a HistoryData as a single line on a scale whose bottom is fixed at
 * zero, with two-decimal axis labels and a marker at the selected bar. setData, or setDataAt which
 * repeats it, parses the rows into values and sets the hidden flag. layoutRange reads the visible
 * rows to set the top of the shared ValueRange, and drawChart and drawOverlay then draw with it. A
 * null data source clears the state, so the range is left alone and the grid is drawn alone.
 */
package com.drateto.finance.chart.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.drateto.finance.chart.ChartArea;
import com.drateto.finance.chart.ChartCursor;
import com.drateto.finance.chart.ChartData;
import com.drateto.finance.chart.ChartPainter;
import com.drateto.finance.chart.ValueRange;
import com.drateto.finance.chart.data.HistoryData;
import com.drateto.finance.chart.indicator2.AbstractIndicator;
import com.drateto.finance.chart.indicator2.IndicatorParams;

import java.text.DecimalFormat;

public class BullishRateIndicator extends AbstractIndicator {

    private HistoryData dataSource = null;
    public static String title = config.getProperty("BullishRate");
    public static String label1 = config.getProperty("BullishRateLabel1");
    /**
     * One column per history row; it stays null until a HistoryData is loaded.
     */
    private double[][] values;
    private double maxValue = 0;
    private Paint paint8 = new Paint();
    private int rowCount;
    private int columnCount = 1;
    private int gridLines = 4;
    /**
     * The axis label pattern for drawOverlay keeps two fixed decimals, so 3.5 shows as 3.50 and
     * 0.126 as 0.13.
     */
    private DecimalFormat decimalFormat;

    public BullishRateIndicator() {
        decimalFormat = new DecimalFormat("0.00");
        // There is one label with a %s slot for the value; no pageSetting suffix and no altFormats
        // are set here.
        formats = new String[]{
            label1 + ":%s"
        };
    }

    @Override
    public int getLineCount() {
        return columnCount;
    }

    @Override
    public String formatValue(int index, ChartCursor cursor) {
        // Passes the parsed array to the base-class helpers, so the text and trend follow the last
        // setData.
        return formatCurrent(index, cursor, values);
    }

    @Override
    public int getTrend(int index, ChartCursor cursor) {
        return compareTrend(index, cursor, values);
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public IndicatorParams getParams() {
        // There are no adjustable parameters: both getters return null and setParams does nothing.
        return null;
    }

    @Override
    public void layoutRange(ChartArea area1, ChartArea area2, ChartCursor cursor, ValueRange range) {
        try {
            if (dataSource == null || rowCount <= 0) {
                return;
            }

            // The first row is clamped to 0..rowCount-2. With a single row it stays at 0.
            int firstIndex = Math.max(0, cursor.startIndex);
            firstIndex = Math.max(0, Math.min(rowCount - 2, firstIndex));

            // The last visible row is the count of whole bars across the width plus one, clamped
            // to the last row. With startIndex 0, width 200 and barWidth 8 it is 0 + 25 + 1 = 26,
            // cut to 19 when there are 20 rows.
            int lastIndex = cursor.startIndex + area1.width / cursor.barWidth + 1;
            lastIndex = Math.min(rowCount - 1, lastIndex);

            // Only the maximum is searched, and any real value beats this start value.
            range.maxValue = -Long.MAX_VALUE;
            for (int i = firstIndex; i <= lastIndex; i++) {
                for (int j = 0; j < columnCount; j++) {
                    if (range.maxValue < values[i][j]) {
                        range.maxValue = values[i][j];
                    }
                }
            }

            // The bottom is pinned at 0 rather than taken from the data, so the values in view set
            // only the top.
            range.minValue = 0;
            // If the start value is still in place, no row was scanned, and the range becomes
            // 0..1.
            if (range.maxValue == -Long.MAX_VALUE) {
                range.maxValue = range.minValue + 1;
            }
        } catch (Exception e) {
            range.minValue = 0;
            range.maxValue = 1;
        }
    }

    @Override
    public IndicatorParams createParams() {
        return null;
    }

    @Override
    public void setParams(IndicatorParams params) {
    }

    @Override
    public void setDataAt(ChartData dataSource, int index) {
        // A later reply holds the whole history again, parsed as setData parses it.
        if (dataSource instanceof HistoryData)
            setData(dataSource);
    }

    @Override
    public void setData(ChartData dataSource) {
        // With rowCount at 0, layoutRange and drawChart return at their first check.
        if (dataSource == null) {
            this.dataSource = null;
            maxValue = 0;
            rowCount = 0;
            values = null;
            return;
        }

        // Any other non-null ChartData type is ignored, and the earlier data stays.
        if (dataSource instanceof HistoryData) {
            this.dataSource = (HistoryData) dataSource;

            maxValue = 0;
            // getLastIndex is taken as the number of rows, so rows 0 to getLastIndex()-1 are
            // parsed.
            rowCount = this.dataSource.getLastIndex();
            values = new double[rowCount][columnCount];
            hidden = false;

            for (int i = 0; i < rowCount; i++) {
                for (int j = 0; j < columnCount; j++) {
                    try {
                        values[i][j] = Double.parseDouble(this.dataSource.getValue(i, j));
                    } catch (Exception e1) {
                        // A failed parse becomes 0. In the last row it also sets hidden, which
                        // drawChart passes on to the line drawing.
                        values[i][j] = 0;
                        if (i == (rowCount - 1)) {
                            hidden = true;
                        }
                    }
                    if (j == 0 && maxValue < values[i][j]) {
                        maxValue = values[i][j];
                    }
                }
            }
        }
    }

    @Override
    public void setGridLineCount(int lines) {
        gridLines = lines;
    }

    @Override
    public void drawChart(Canvas canvas, ChartArea area1, ChartCursor cursor, ValueRange range) {
        // The grid comes first, so it shows even without data.
        ChartPainter.drawDashedGrid(canvas, area1, gridLines);
        if (dataSource == null || rowCount <= 0 || values == null) {
            return;
        }

        // reset drops the colour and stroke from the previous frame.
        paint8.reset();
        ChartPainter.drawLineSeriesColumnOpenEnd(canvas, ChartPainter.getColor(0), area1.width, area1.height, cursor,
                range, values, 0, hidden);
        float xmax = ((rowCount - 1 - cursor.startIndex) * (cursor.barWidth * 2) + cursor.barWidth - 1) / 2;

        // vertical marker at the selected bar
        if (cursor.selectedIndex != -1) {
            // This is the centre of the selected bar. With selectedIndex 5, startIndex 3 and
            // barWidth 10 it is (2*20 + 9)/2, about 24 pixels in.
            xmax = ((cursor.selectedIndex - cursor.startIndex) * (cursor.barWidth * 2) + cursor.barWidth - 1) / 2;
            this.paint8.setColor(-18944);
            this.paint8.setStrokeWidth(ChartPainter.markerWidth);
            canvas.drawLine(xmax, 0, xmax, area1.height, paint8);
        }
    }

    @Override
    public void drawOverlay(Canvas canvas, ChartArea area1, ChartCursor cursor, ValueRange range) {
        if (dataSource != null) {
            // The labels use the two-decimal pattern with the same range as the line.
            ChartPainter.drawAxisLabels(canvas, area1, cursor, range, textSize, gridLines, decimalFormat);
        }
    }
}
