/*
 * Plots one parsed series from a HistoryData as a line over a scale whose bottom is fixed at zero,
 * with axis labels and a marker at the selected bar. setData, or setDataAt which repeats it, fills
 * values. layoutRange takes the largest visible value as the top of the shared ValueRange, and
 * drawChart and drawOverlay draw with that range. The inherited hidden flag is never set here, and
 * the line is drawn with drawLineSeriesColumn. A null source clears the state and leaves the grid
 * alone.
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

public class DayTradingAmountIndicator extends AbstractIndicator {

    private HistoryData dataSource = null;
    public static String title = config.getProperty("DayTradingAmount");
    public static String label1 = config.getProperty("DayTradingAmountLabel1");
    /**
     * One column per history row; the array stays null until a HistoryData is loaded.
     */
    private double[][] values;
    private double maxValue = 0;
    private Paint paint10 = new Paint();
    private int rowCount;
    private int columnCount = 1;
    private int gridLines = 4;

    public DayTradingAmountIndicator() {
        // The axis label pattern keeps up to three decimals, so 12.5 shows as 12.5 and 7.0 as 7.
        format = new DecimalFormat("0.###");
        // A single label with a %s value slot followed by pageSetting; no altFormats are set.
        formats = new String[]{
            label1 + ":%s" + pageSetting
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
        // There are no parameters: getParams and createParams return null, and setParams is empty.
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

            // The last row is the number of whole bars across the width plus one, clamped to the
            // last row. With startIndex 5, width 90 and barWidth 3 it is 5 + 30 + 1 = 36; with 30
            // rows it becomes 29.
            int lastIndex = cursor.startIndex + area1.width / cursor.barWidth + 1;
            lastIndex = Math.min(rowCount - 1, lastIndex);

			// The top is seeded from row firstIndex and raised by each later visible row; with 3,
			// 7 and 5 in view the range becomes 0..7.
			range.maxValue = values[firstIndex][0];
            for (int i = cursor.startIndex + 1; i <= lastIndex; i++) {
				if (range.maxValue < values[i][0]) {
					range.maxValue = values[i][0];
				}
            }

            range.minValue = 0;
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
        if (dataSource == null) {
            this.dataSource = null;
            maxValue = 0;
            rowCount = 0;
            // Dropping the array and rowCount makes the other methods stop at their null and size
            // checks.
            values = null;
            return;
        }

        // Any other non-null ChartData type is ignored, and the previous data stays.
        if (dataSource instanceof HistoryData) {
            this.dataSource = (HistoryData) dataSource;

            maxValue = 0;
            // getLastIndex serves as the row count, so rows 0 to getLastIndex()-1 are parsed.
            rowCount = this.dataSource.getLastIndex();
            values = new double[rowCount][columnCount];

            for (int i = 0; i < rowCount; i++) {
                for (int j = 0; j < columnCount; j++) {
                    try {
                        values[i][j] = Double.parseDouble(this.dataSource.getValue(i, j));
                    } catch (Exception e1) {
                        // An unparseable cell becomes 0, so one bad cell does not stop the rest of
                        // the load.
                        values[i][j] = 0;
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
        // The grid is drawn first, so it still shows when there is no data.
        ChartPainter.drawDashedGrid(canvas, area1, gridLines);
        if (dataSource == null || rowCount <= 0 || values == null) {
            return;
        }

        // reset removes the colour and stroke left from the previous frame.
        paint10.reset();
        // The line is drawn against the range that layoutRange set, with no hidden flag passed.
        ChartPainter.drawLineSeriesColumn(canvas, ChartPainter.getColor(0), area1.width, area1.height, cursor, range, values, 0);
        float xmax = ((rowCount - 1 - cursor.startIndex) * (cursor.barWidth * 2) + cursor.barWidth - 1) / 2;

        // vertical marker at the selected bar
        if (cursor.selectedIndex != -1) {
            // This is the centre of the selected bar. With selectedIndex 4, startIndex 0 and
            // barWidth 8 it is (4*16 + 7)/2, about 35 pixels in.
            xmax = ((cursor.selectedIndex - cursor.startIndex) * (cursor.barWidth * 2) + cursor.barWidth - 1) / 2;
            this.paint10.setColor(-18944);
            this.paint10.setStrokeWidth(ChartPainter.markerWidth);
            canvas.drawLine(xmax, 0, xmax, area1.height, paint10);
        }
    }

    @Override
    public void drawOverlay(Canvas canvas, ChartArea area1, ChartCursor cursor, ValueRange range) {
        if (dataSource != null) {
            // The labels share the line's range and the 0.### pattern.
            ChartPainter.drawAxisLabels(canvas, area1, cursor, range, textSize, gridLines, format);
        }
    }
}
