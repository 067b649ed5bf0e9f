/*
 * Plots two parsed series from a HistoryData, each against its own vertical scale: column 0 uses
 * the ValueRange passed in, and column 1 uses the private remainRange. setData, or setDataAt which
 * repeats it, fills values and hidden. layoutRange then sets both ranges from the visible rows.
 * drawChart reads remainRange as layoutRange left it, so layoutRange must run before drawChart.
 * The axis labels in drawOverlay come from the passed range, so they describe column 0. A null
 * source clears the state and leaves the grid alone.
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

public class BullishRemainIndicator extends AbstractIndicator {

    private HistoryData dataSource = null;
    public static String title = config.getProperty("BullishRemain");
    public static String label1 = config.getProperty("BullishRemainLabel1");
    public static String label2 = config.getProperty("BullishRemainLabel2");
    /**
     * Column 0 and column 1 of each row; the array stays null until a HistoryData arrives.
     */
    private double[][] values;
    private double maxValue = 0;
    private Paint paint9 = new Paint();
    private int rowCount;
    private int columnCount = 2;
    private int gridLines = 4;
    /**
     * This is the scale for column 1, owned by this indicator and written in layoutRange alone.
     */
    private ValueRange remainRange = new ValueRange();

    public BullishRemainIndicator() {
        // The axis label pattern keeps up to three decimals, so 4.0 prints as 4 and 0.12345 as
        // 0.123.
        format = new DecimalFormat("0.###");
        // The two labels each get a %s value slot; altFormats differs only in ending with the
        // HUNDMILLION property instead of pageSetting.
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
        // setParams ignores its input.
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

            // The end row is the count of whole bars in the width plus one, clamped to the last
            // row. With startIndex 20, width 120 and barWidth 4 it is 20 + 30 + 1 = 51; with 45
            // rows it becomes 44.
            int lastIndex = cursor.startIndex + area1.width / cursor.barWidth + 1;
            lastIndex = Math.min(rowCount - 1, lastIndex);

            // Both ranges are seeded from a real row (firstIndex), so no start values or fallback
            // checks are needed after the loop. The scan itself continues from the row after
            // cursor.startIndex.
            int i = cursor.startIndex + 1;
            range.maxValue = values[firstIndex][0];
            range.minValue = values[firstIndex][0];

            // the second column is scaled on its own range
            remainRange.maxValue = values[firstIndex][1];
            remainRange.minValue = values[firstIndex][1];
            for (; i <= lastIndex; i++) {
                if (range.maxValue < values[i][0]) {
                    range.maxValue = values[i][0];
                }

                // an empty trailing row does not count for the minimum
                if (range.minValue > values[i][0]
                        && (i != (rowCount - 1) || values[i][0] != 0 || values[i][1] != 0)) {
                    range.minValue = values[i][0];
                }

                if (remainRange.maxValue < values[i][1]) {
                    remainRange.maxValue = values[i][1];
                }

                if (remainRange.minValue > values[i][1]) {
                    // The same rule applies to column 1: an all-zero last row is left out of its
                    // minimum. Here continue just ends the last step of this pass.
                    if (i == (rowCount - 1) && values[i][0] == 0 && values[i][1] == 0) {
                        continue;
                    }
                    remainRange.minValue = values[i][1];
                }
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
        // A zero rowCount makes layoutRange and drawChart return at their first check.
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
            // getLastIndex is used as the row count, so rows 0 to getLastIndex()-1 are parsed.
            rowCount = this.dataSource.getLastIndex();
            values = new double[rowCount][columnCount];
            hidden = false;
            for (int i = 0; i < rowCount; i++) {
                for (int j = 0; j < columnCount; j++) {
                    try {
                        values[i][j] = Double.parseDouble(this.dataSource.getValue(i, j));
                    } catch (Exception e1) {
                        // A cell that fails to parse becomes 0. In the last row it also sets
                        // hidden, which only the column 0 line receives.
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
        // The grid is drawn before the data check, so it appears even when there is no data.
        ChartPainter.drawDashedGrid(canvas, area1, gridLines);
        if (dataSource == null || rowCount <= 0 || values == null) {
            return;
        }

        // reset clears the previous frame's colour and stroke before the marker uses this Paint.
        paint9.reset();
        // Column 1 is drawn first, with remainRange and without the hidden flag. Column 0 is then
        // drawn over it with the passed range and hidden.
        ChartPainter.drawLineSeriesColumn(canvas, ChartPainter.getColor(1), area1.width, area1.height, cursor, remainRange, values, 1);
        ChartPainter.drawLineSeriesColumnOpenEnd(canvas, ChartPainter.getColor(0), area1.width, area1.height, cursor, range, values, 0, hidden);
        float xmax = ((rowCount - 1 - cursor.startIndex) * (cursor.barWidth * 2) + cursor.barWidth - 1) / 2;

        // vertical marker at the selected bar
        if (cursor.selectedIndex != -1) {
            // This is the centre of the selected bar. With selectedIndex 8, startIndex 6 and
            // barWidth 4 it is (2*8 + 3)/2, about 9 pixels in.
            xmax = ((cursor.selectedIndex - cursor.startIndex) * (cursor.barWidth * 2) + cursor.barWidth - 1) / 2;
            this.paint9.setColor(-18944);
            this.paint9.setStrokeWidth(ChartPainter.markerWidth);
            canvas.drawLine(xmax, 0, xmax, area1.height, paint9);
        }
    }

    @Override
    public void drawOverlay(Canvas canvas, ChartArea area1, ChartCursor cursor, ValueRange range) {
        if (dataSource != null) {
            // The labels are scaled on the passed range, which belongs to column 0.
            ChartPainter.drawAxisLabels(canvas, area1, cursor, range, textSize, gridLines, format);
        }
    }
}
