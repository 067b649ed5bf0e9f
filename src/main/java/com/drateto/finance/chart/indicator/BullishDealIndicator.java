/*
 * Draws one numeric series from a HistoryData table as centered bars, scaled symmetrically around
 * zero. setData parses the table into values, and setDataAt reloads through setData. layoutRange
 * sets the passed ValueRange to minus and plus the largest value in the rows on screen. drawChart
 * uses that range for the bars, and drawOverlay uses it for the two-decimal axis labels. A
 * selected row gets a vertical marker.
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

public class BullishDealIndicator extends AbstractIndicator {
    private HistoryData data6 = null;
    private double[][] values;
    private double maxValue = 0.0;
    private Paint paint6 = new Paint();
    /**
     * One column per row, so getLineCount reports a single series.
     */
    private int columnCount = 1;
    private int rowCount;
    private int gridLines = 4;
    public static String title = config.getProperty("BullishDeal");

    public static String label4 = config.getProperty("BullishDealLabel1");

    /**
     * Axis labels use this two-decimal pattern rather than the inherited format field.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");

    public BullishDealIndicator() {
        // A single format with no page suffix. No altFormats are assigned.
        formats = new String[] { label4 + ":%s" };
    }

    @Override
    public int getLineCount() {
        return columnCount;
    }

    @Override
    public String formatValue(int item, ChartCursor cursor) {
        return formatCurrent(item, cursor, values);
    }

    @Override
    public int getTrend(int item, ChartCursor cursor) {
        return compareTrend(item, cursor, values);
    }

    @Override
    public String getTitle() {
        return title;
    }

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
        // A null input clears everything. A non-null input that is not a HistoryData is ignored.
        if (data == null) {
            data6 = null;
            maxValue = 0.0;
            this.rowCount = 0;
            values = null;
        } else if (data instanceof HistoryData) {
            data6 = (HistoryData) data;
            maxValue = 0.0;
            rowCount = data6.getLastIndex();
            values = new double[rowCount][columnCount];
            // hidden is neither reset nor set in this loader, and the bar painter below does not
            // take it.
            for (int i = 0; i < rowCount; i++) {
                for (int n = 0; n < columnCount; n++) {
                    try {
                        values[i][n] = Double.parseDouble(data6.getValue(i,
                                n));
                    } catch (Exception e) {
                        // A cell that fails to parse becomes 0.0, which draws as an empty bar
                        // height at zero scale.
                        values[i][n] = 0.0;
                    }

                    // With one column n is always 0, so every row is checked.
                    if (n == 0) {
                        if (maxValue < values[i][n]) {
                            maxValue = values[i][n];
                        }
                    }
                }
            }
        }
    }

    @Override
    public void setDataAt(ChartData data, int index) {
        // A later reply holds the whole history again, parsed as setData parses it.
        if (data instanceof HistoryData)
            setData(data);
    }

    @Override
    public void layoutRange(ChartArea area, ChartArea overlay,
            ChartCursor cursor, ValueRange range) {
        try {
            if (data6 == null || rowCount <= 0)
                return;

            // Example: rowCount=30, startIndex=40, width=120, barWidth=6 gives min=min(28,40)=28
            // and max=min(29, 40+20+1)=29.
            int min = Math.max(0, Math.min(rowCount - 2, cursor.startIndex));
            int max = Math.min(rowCount - 1, cursor.startIndex + area.width
                    / cursor.barWidth + 1);

            // The maximum is seeded from row min and then scanned from min+1. Example: a
            // visible maximum of 250 gives a range of -250..250.
            range.maxValue = values[min][0];

            // Rows outside the window never affect the scale, and failed cells count as 0.0.
            for (int i = min + 1; i <= max; ++i) {
                if (range.maxValue < values[i][0]) {
                    range.maxValue = values[i][0];
                }
            }

            // symmetric range around zero
            range.minValue = range.maxValue * -1;
        } catch (Exception e) {
            // A zero barWidth or any other failure gives a 0..1 range.
            range.minValue = 0;
            range.maxValue = 1;
        }
    }

    @Override
    public void drawChart(Canvas canvas, ChartArea area, ChartCursor cursor, ValueRange range) {
        // The grid is drawn before the data checks, so it shows even with no data.
        ChartPainter.drawDashedGrid(canvas, area, gridLines);
        if (data6 == null || rowCount <= 0 || values == null)
            return;
        paint6.reset();

        // Bars come from column 0 and use the symmetric range set by layoutRange.
        ChartPainter.drawCenteredBars(canvas, area.width, area.height, cursor, range, values, 0);

        float ex = ((cursor.barWidth - 1) + ((rowCount - 1) - cursor.startIndex)
                * (cursor.barWidth * 2)) / 2;

        if (cursor.selectedIndex != -1) {
            // Each row spans barWidth*2 units from startIndex, and the sum is halved to give the
            // marker's x.
            float sx = ((cursor.barWidth - 1) + (cursor.selectedIndex - cursor.startIndex)
                    * (cursor.barWidth * 2)) / 2;

            // Full-height amber marker at the selected row, drawn with a paint reset at the start
            // of this draw.
            paint6.setColor(Color.rgb(255, 182, 0));
            paint6.setStrokeWidth(ChartPainter.markerWidth);
            canvas.drawLine(sx, 0, sx, area.height, paint6);
        }
    }

    @Override
    public void drawOverlay(Canvas canvas, ChartArea area, ChartCursor cursor, ValueRange range) {
        if (data6 == null)
            return;

        // Labels follow the symmetric range and the two-decimal pattern.
        ChartPainter.drawAxisLabels(canvas, area, cursor, range, textSize, gridLines, decimalFormat);
    }

    @Override
    public void setGridLineCount(int lines) {
        // Used by the next grid and label draw. No bounds are checked.
        gridLines = lines;
    }

}
