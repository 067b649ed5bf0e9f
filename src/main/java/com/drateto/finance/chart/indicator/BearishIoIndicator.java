/*
 * Turns a HistoryData table into two numeric series, draws them as lines over a dashed grid, and
 * scales the vertical axis to the rows that fit on screen. setData or setDataAt parses every cell
 * into the values array, which layoutRange, drawChart, formatValue and getTrend then read. Until
 * one of the loaders has run with a HistoryData, the layout and draw methods return early.
 * layoutRange writes the ValueRange that the drawing methods take as an argument, and the hidden
 * flag set while parsing is handed to the line painter for both series.
 */
package com.drateto.finance.chart.indicator;

import android.graphics.Canvas;
import android.graphics.Color;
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

public class BearishIoIndicator extends AbstractIndicator {
    /**
     * Source table. Null means nothing is loaded, and layoutRange, drawChart and drawOverlay then
     * skip their data work.
     */
    private HistoryData data3 = null;
    /**
     * Parsed cells indexed [row][column], rowCount rows by columnCount columns. It is null until a
     * HistoryData is loaded and again after setData(null).
     */
    private double[][] values;
    private double maxValue = 0.0;
    private Paint paint3 = new Paint();
    /**
     * Number of series read per row. It sizes each row of values and is what getLineCount reports.
     */
    private int columnCount = 2;
    /**
     * Taken from getLastIndex, so rows 0 to rowCount-1 are parsed. It is zero after setData(null).
     */
    private int rowCount;
    /**
     * Count of grid lines shared by the dashed grid in drawChart and the axis labels in
     * drawOverlay. setGridLineCount replaces it.
     */
    private int gridLines = 4;
    /**
     * Read from the config properties once, when the class loads, as are the two labels below.
     */
    public static String title = config.getProperty("BearishIO");

    public static String firstLabel = config.getProperty("BearishIOLabel1");
    public static String secondLabel = config.getProperty("BearishIOLabel2");

    public BearishIoIndicator() {
        format = new DecimalFormat("0.###");

        // Two entries, one label each, with a %s slot for the value text followed by pageSetting.
        // altFormats uses the WANPAGE property text in place of pageSetting.
        formats = new String[]{firstLabel + ":%s" + pageSetting,
                secondLabel + ":%s" + pageSetting};
        altFormats = new String[]{firstLabel + ":%s" + config.getProperty("WANPAGE"),
                secondLabel + ":%s" + config.getProperty("WANPAGE")};
    }

    @Override
    public int getLineCount() {
        return columnCount;
    }

    @Override
    public String formatValue(int item, ChartCursor cursor) {
        // Delegates to the inherited formatter with the parsed values, so it reflects whatever the
        // last load stored.
        return formatCurrent(item, cursor, values);
    }

    @Override
    public int getTrend(int item, ChartCursor cursor) {
        // Trend comes from the inherited comparison over the same parsed values.
        return compareTrend(item, cursor, values);
    }

    @Override
    public String getTitle() {
        return title;
    }

    /**
     * The indicator takes no parameters: both params methods return null and setParams ignores its
     * argument.
     */
    @Override
    public IndicatorParams getParams() {
        return null;
    }

    @Override
    public IndicatorParams createParams() {
        return null;
    }

    @Override
    public void setParams(IndicatorParams params) {
    }

    @Override
    public void setData(ChartData data) {
        // A null input clears all state. A non-null input that is not a HistoryData leaves the
        // previous data in place.
        if (data == null) {
            data3 = null;
            maxValue = 0.0;
            this.rowCount = 0;
            values = null;
        } else if (data instanceof HistoryData) {
            data3 = (HistoryData) data;
            maxValue = 0.0;
            rowCount = data3.getLastIndex();
            // A new array is built on every load, so no values from an earlier table survive a
            // reload.
            values = new double[rowCount][columnCount];
            // Cleared first, then set again only by a failed parse in the last row.
            hidden = false;
            for (int i = 0; i < rowCount; i++) {
                for (int n = 0; n < columnCount; n++) {
                    // A cell that fails to parse is stored as 0.0, and one in the last row hides the
                    // open end. maxValue starts at 0.0, so it never goes negative even when every
                    // value is negative.
                    try {
                        values[i][n] = Double.parseDouble(data3.getValue(i, n));
                        if (maxValue < values[i][n]) {
                            maxValue = values[i][n];
                        }
                    } catch (Exception e) {
                        values[i][n] = 0.0;
                        if (i == rowCount - 1) {
                            hidden = true;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void setDataAt(ChartData data, int index) {
        // The index argument is ignored and every row is reloaded. As in setData, a cell that
        // fails to parse is stored as 0.0; hidden is left as it was.
        if (data instanceof HistoryData) {
            data3 = (HistoryData) data;
            maxValue = 0.0;
            rowCount = data3.getLastIndex();
            values = new double[rowCount][columnCount];
            for (int i = 0; i < rowCount; i++) {
                for (int n = 0; n < columnCount; n++) {
                    try {
                        values[i][n] = Double.parseDouble(data3.getValue(i,
                                n));
                    } catch (Exception e) {
                        values[i][n] = 0.0;
                    }
                    // Unlike setData, this also compares the 0.0 stored for a failed cell. With
                    // maxValue starting at 0.0 that cannot change the result.
                    if (maxValue < values[i][n]) {
                        maxValue = values[i][n];
                    }
                }
            }
        }
    }

    @Override
    public void layoutRange(ChartArea area, ChartArea overlay,
                            ChartCursor cursor, ValueRange range) {
        try {
            // With nothing loaded, the range is left exactly as the caller passed it.
            if (data3 == null || rowCount <= 0)
                return;

            // Window example: rowCount=100, startIndex=95, width=300, barWidth=10 gives
            // min=min(98,95)=95 and max=min(99,95+30+1)=99. With rowCount=1, min is 0. A barWidth
            // of 0 throws and falls to the 0..1 fallback below.
            int min = Math.max(0, Math.min(rowCount - 2, cursor.startIndex));
            int max = Math.min(rowCount - 1, cursor.startIndex + area.width
                    / cursor.barWidth + 1);

            // Seeded with the long extremes so the first counted cell replaces both; the two
            // checks after the loop test for these sentinels.
            range.maxValue = Long.MIN_VALUE;
            range.minValue = Long.MAX_VALUE;

            for (int i = min; i <= max; ++i) {
                for (int n = 0; n < 2; ++n) {
                    if (range.maxValue < values[i][n]) {
                        range.maxValue = values[i][n];
                    }
                    // an all-zero last row does not lower the minimum
                    if (range.minValue > values[i][n]
                            && !(i == rowCount - 1 && values[i][0] == 0 && values[i][1] == 0)) {
                        range.minValue = values[i][n];
                    }
                }
            }

            // Reached when every visible cell was skipped. Example: rowCount=1 with both cells 0
            // makes the window just that all-zero last row, and the minimum becomes 0.
            if (range.minValue == Long.MAX_VALUE) {
                range.minValue = 0;
            }

            // If no value exceeded the seed, the range becomes one unit tall above the minimum.
            if (range.maxValue == Long.MIN_VALUE) {
                range.maxValue = range.minValue + 1;
            }

        } catch (Exception e) {
            // Any exception in the window math or the array reads ends here with a 0..1 range.
            range.minValue = 0;
            range.maxValue = 1;
        }
    }

    @Override
    public void drawChart(Canvas canvas, ChartArea area, ChartCursor cursor, ValueRange range) {
        // The grid is drawn before the data checks, so an empty indicator still shows it.
        ChartPainter.drawDashedGrid(canvas, area, gridLines);
        if (data3 == null || rowCount <= 0 || values == null)
            return;

        paint3.reset();

        // Each series takes its palette colour by column index, and both get the same hidden flag
        // from the last parse.
        ChartPainter.drawLineSeriesColumnOpenEnd(canvas, ChartPainter.getColor(0), area.width, area.height,
                cursor, range, values, 0, hidden);
        ChartPainter.drawLineSeriesColumnOpenEnd(canvas, ChartPainter.getColor(1), area.width, area.height,
                cursor, range, values, 1, hidden);

        float ex = ((cursor.barWidth - 1) + ((rowCount - 1) - cursor.startIndex)
                * (cursor.barWidth * 2)) / 2;

        if (cursor.selectedIndex != -1) {
            // Each row spans barWidth*2 units from startIndex, and the sum is halved. Example:
            // barWidth=10, selectedIndex=97, startIndex=95 gives a numerator of 9 + 2*20 = 49.
            float sx = ((cursor.barWidth - 1) + (cursor.selectedIndex - cursor.startIndex)
                    * (cursor.barWidth * 2)) / 2;

            // The marker is a full-height vertical line in a fixed amber colour, drawn with a
            // paint that was reset at the start of this draw.
            paint3.setColor(Color.rgb(255, 182, 0));
            paint3.setStrokeWidth(ChartPainter.markerWidth);
            canvas.drawLine(sx, 0, sx, area.height, paint3);
        }
    }

    @Override
    public void drawOverlay(Canvas canvas, ChartArea area, ChartCursor cursor, ValueRange range) {
        if (data3 == null)
            return;

        // Labels use gridLines and the 0.### format from the constructor, so they line up with the
        // grid. Only data3 is checked here.
        ChartPainter.drawAxisLabels(canvas, area, cursor, range, textSize, gridLines, format);
    }

    @Override
    public void setGridLineCount(int lines) {
        // Takes effect on the next draw. No bounds are checked.
        gridLines = lines;
    }

}
