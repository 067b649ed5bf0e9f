/*
 * Plots two series per row, read from a HistoryData as text and parsed to doubles, as two lines
 * over a dashed grid with axis labels and a marker at the selected bar. setData, or setDataAt
 * which simply repeats it, fills the values array and the hidden flag. layoutRange then scans the
 * visible rows of that array to set the shared ValueRange, and drawChart and drawOverlay paint
 * with that range. Passing null clears the data, after which layoutRange returns without touching
 * the range and drawChart draws the grid alone. The title and labels are looked up once, in static
 * fields, from the inherited config.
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

public class BullishIoIndicator extends AbstractIndicator {

    private HistoryData dataSource = null;
    /**
     * These are looked up when the class loads and are shared by every instance; the constructor
     * builds its label patterns from them.
     */
    public static String title = config.getProperty("BullishIO");
    public static String label1 = config.getProperty("BullishIOLabel1");
    public static String label2 = config.getProperty("BullishIOLabel2");
    /**
     * Parsed series with one row per history row and one column per line. It stays null until
     * setData gets a HistoryData.
     */
    private double[][] values;
    private double maxValue = 0;
    private Paint paint7 = new Paint();
    private int rowCount;
    /**
     * Number of series per row; getLineCount reports it, and setData sizes each row by it.
     */
    private int columnCount = 2;
    /**
     * Used by both the dashed grid and the axis labels; it is 4 until setGridLineCount changes it.
     */
    private int gridLines = 4;

    public BullishIoIndicator() {
        // drawOverlay hands this pattern to the axis labels; 0.### keeps up to three decimals, so
        // 2.5 prints as 2.5 and 1.23456 as 1.235.
        format = new DecimalFormat("0.###");
        // Each label gets a %s slot for the value. The two arrays differ only in the suffix:
        // pageSetting here, and the HUNDMILLION property in altFormats.
        formats = new String[]{
            label1 + ":%s" + pageSetting,
            label2 + ":%s" + pageSetting
        };
        altFormats = new String[]{
            label1 + ":%s" + config.getProperty("HUNDMILLION"),
            label2 + ":%s" + config.getProperty("HUNDMILLION")
        };
    }

    @Override
    public int getLineCount() {
        return columnCount;
    }

    @Override
    public String formatValue(int index, ChartCursor cursor) {
        // Passes the parsed array to the base-class helper, so the text follows whatever setData
        // parsed last.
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
        // There are no adjustable parameters: getParams and createParams return null, and
        // setParams ignores its argument.
        return null;
    }

    @Override
    public void layoutRange(ChartArea area1, ChartArea area2, ChartCursor cursor, ValueRange range) {
        try {
            if (dataSource == null || rowCount <= 0) {
                return;
            }

            // The first scanned row is clamped to 0..rowCount-2. With a single row it stays at 0.
            int firstIndex = Math.max(0, cursor.startIndex);
            firstIndex = Math.max(0, Math.min(rowCount - 2, firstIndex));

            // The last visible row is one past the number of whole bars that fit in the width,
            // clamped to the last row. With startIndex 10, width 300 and barWidth 6 it is 10 + 50
            // + 1 = 61, cut to 39 when there are 40 rows. A barWidth of 0 throws here and ends in
            // the catch.
            int lastIndex = cursor.startIndex + area1.width / cursor.barWidth + 1;
            lastIndex = Math.min(rowCount - 1, lastIndex);

            // Both extremes start out of reach, so the first scanned value replaces each of them.
            range.maxValue = -Long.MAX_VALUE;
            range.minValue = Long.MAX_VALUE;

            for (int i = firstIndex; i <= lastIndex; i++) {
                for (int j = 0; j < 2; j++) {
                    if (range.maxValue < values[i][j]) {
                        range.maxValue = values[i][j];
                    }

                    if (range.minValue > values[i][j]) {
                        // an empty trailing row does not count for the minimum
                        if (i == (rowCount - 1) && values[i][0] == 0 && values[i][1] == 0) {
                            // This only skips the minimum update for this cell; the maximum check
                            // for the next column still runs.
                            continue;
                        }
                        range.minValue = values[i][j];
                    }
                }
            }

            // No cell set the minimum, for example when the only scanned row is an all-zero last
            // row, so the bottom falls back to 0.
            if (range.minValue == Long.MAX_VALUE) {
                range.minValue = 0;
            }

            // If the maximum still holds its start value, the loop body never ran; the range then
            // gets a height of 1 above the minimum.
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
        // Clearing rowCount makes layoutRange and drawChart stop at their early checks.
        if (dataSource == null) {
            this.dataSource = null;
            maxValue = 0;
            rowCount = 0;
            values = null;
            return;
        }

        // Any other non-null ChartData type is ignored, and the earlier data stays in place.
        if (dataSource instanceof HistoryData) {
            this.dataSource = (HistoryData) dataSource;

            maxValue = 0;
            // getLastIndex serves as the row count, so rows 0 to getLastIndex()-1 are read.
            rowCount = this.dataSource.getLastIndex();
            values = new double[rowCount][columnCount];
            // hidden is recomputed on each load. Only a failed parse in the last row sets it, and
            // drawChart passes it to the open-ended drawing of both lines.
            hidden = false;
            for (int i = 0; i < rowCount; i++) {
                for (int j = 0; j < columnCount; j++) {
                    try {
                        values[i][j] = Double.parseDouble(this.dataSource.getValue(i, j));
                    } catch (Exception e1) {
                        try {
                            values[i][j] = 0;
                            if (i == (rowCount - 1)) {
                                hidden = true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    try {
                        if (maxValue < values[i][j]) {
                            maxValue = values[i][j];
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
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
        // The grid is drawn before the data check, so an empty chart still shows it.
        ChartPainter.drawDashedGrid(canvas, area1, gridLines);
        if (dataSource == null || rowCount <= 0 || values == null) {
            return;
        }

        // reset clears the colour and stroke left from the previous frame before the marker
        // settings are applied.
        paint7.reset();
        ChartPainter.drawLineSeriesColumnOpenEnd(canvas, ChartPainter.getColor(0), area1.width, area1.height, cursor,
                range, values, 0, hidden);
        ChartPainter.drawLineSeriesColumnOpenEnd(canvas, ChartPainter.getColor(1), area1.width, area1.height, cursor,
                range, values, 1, hidden);
        float xmax = ((rowCount - 1 - cursor.startIndex) * (cursor.barWidth * 2) + cursor.barWidth - 1) / 2;

        // vertical marker at the selected bar
        if (cursor.selectedIndex != -1) {
            // This is the centre of the selected bar: the offset times barWidth plus half of
            // barWidth-1. With selectedIndex 12, startIndex 10 and barWidth 6 it is (2*12 + 5)/2,
            // about 14 pixels from the left.
            xmax = ((cursor.selectedIndex - cursor.startIndex) * (cursor.barWidth * 2) + cursor.barWidth - 1) / 2;
            this.paint7.setColor(-18944);
            this.paint7.setStrokeWidth(ChartPainter.markerWidth);
            canvas.drawLine(xmax, 0, xmax, area1.height, paint7);
        }
    }

    @Override
    public void drawOverlay(Canvas canvas, ChartArea area1, ChartCursor cursor, ValueRange range) {
        // The labels use the 0.### pattern and the same range as the lines.
        if (dataSource != null) {
            ChartPainter.drawAxisLabels(canvas, area1, cursor, range, textSize, gridLines, format);
        }
    }
}
