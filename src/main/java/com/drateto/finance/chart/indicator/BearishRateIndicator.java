/*
 * Draws one numeric series parsed from a HistoryData table as a line over a dashed grid, with its
 * axis floored at zero. setData parses the table into values, and setDataAt reloads through
 * setData. layoutRange sets the passed ValueRange from the rows on screen: only the top is
 * scanned, and the bottom is fixed at zero. drawChart and drawOverlay use that range, and the
 * selected row, if any, gets a vertical marker. The title and label come from config properties
 * read when the class loads.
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

public class BearishRateIndicator extends AbstractIndicator {
    private HistoryData data4 = null;
    private double[][] values;
    private double maxValue = 0.0;
    private Paint paint4 = new Paint();
     /**
      * One column is read per row, so each row of values has length one and getLineCount reports
      * one line.
      */
     private int columnCount = 1;
    private int rowCount;
    private int gridLines = 4;
    public static String title = config.getProperty("BearishRate");

    public static String label3 = config.getProperty("BearishRateLabel1");

    /**
     * Axis labels use this two-decimal pattern rather than the inherited format field.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");

    public BearishRateIndicator() {
        // A single format with no page suffix. No altFormats are assigned here.
        formats = new String[] { label3 + ":%s" };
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
            data4 = null;
            maxValue = 0.0;
            this.rowCount = 0;
            values = null;
        } else if (data instanceof HistoryData) {
            data4 = (HistoryData) data;
            maxValue = 0.0;
            rowCount = data4.getLastIndex();
            values = new double[rowCount][columnCount];
            // Cleared on each load and set again only if the last row fails to parse.
            hidden = false;
            for (int i = 0; i < rowCount; i++) {
                for (int n = 0; n < columnCount; n++) {
                    try {
                        values[i][n] = Double.parseDouble(data4.getValue(i,
                                n));
                    } catch (Exception e) {
                        values[i][n] = 0.0;
                        if (i == rowCount - 1) {
                            hidden = true;
                        }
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
            if (data4 == null || rowCount <= 0)
                return;

            // The window is clamped the same way as in the other indicators; rowCount=1 gives
            // min 0. A zero barWidth ends in the catch, giving 0..1.
            int min = Math.max(0, Math.min(rowCount - 2, cursor.startIndex));
            int max = Math.min(rowCount - 1, cursor.startIndex + area.width
                    / cursor.barWidth + 1);

            // Only the maximum is scanned. The minimum is fixed at 0 below, so negative values lie
            // below the range.
            range.maxValue = Long.MIN_VALUE;

            for (int i = min; i <= max; ++i) {
                for (int n = 0; n < columnCount; ++n) {
                    if (range.maxValue < values[i][n]) {
                        range.maxValue = values[i][n];
                    }

                }
            }

            // Example: visible values 3.2, 5.1 and 4.0 give a range of 0 to 5.1.
            range.minValue  = 0;

            // If nothing beat the seed, the range becomes 0 to 1.
            if (range.maxValue == Long.MIN_VALUE) {
                range.maxValue = range.minValue + 1;
            }
        } catch (Exception e) {
            range.minValue = 0;
            range.maxValue = 1;
        }
    }

    @Override
    public void drawChart(Canvas canvas, ChartArea area, ChartCursor cursor, ValueRange range) {
        // The grid comes before the data checks, so it shows even with no data.
        ChartPainter.drawDashedGrid(canvas, area, gridLines);

        if (data4 == null || rowCount <= 0 || values == null)
            return;
        paint4.reset();

        // The hidden flag from the last setData is passed so the painter can treat the newest
        // point as the open end.
        ChartPainter.drawLineSeriesColumnOpenEnd(canvas, ChartPainter.getColor(0), area.width, area.height,
                cursor, range, values, 0, hidden);

        float ex = ((cursor.barWidth - 1) + ((rowCount - 1) - cursor.startIndex)
                * (cursor.barWidth * 2)) / 2;

        if (cursor.selectedIndex != -1) {
            // Each row spans barWidth*2 units from startIndex, and the sum is halved. A
            // selectedIndex equal to startIndex gives (barWidth-1)/2.
            float sx = ((cursor.barWidth - 1) + (cursor.selectedIndex - cursor.startIndex)
                    * (cursor.barWidth * 2)) / 2;

            // Full-height amber marker at the selected row, drawn with a paint reset at the start
            // of this draw.
            paint4.setColor(Color.rgb(255, 182, 0));
            paint4.setStrokeWidth(ChartPainter.markerWidth);
            canvas.drawLine(sx, 0, sx, area.height, paint4);
        }
    }

    @Override
    public void drawOverlay(Canvas canvas, ChartArea area, ChartCursor cursor, ValueRange range) {
        if (data4 == null)
            return;

        // Labels follow the 0-based range from layoutRange and the two-decimal pattern.
        ChartPainter.drawAxisLabels(canvas, area, cursor, range, textSize, gridLines, decimalFormat);
    }

    @Override
    public void setGridLineCount(int lines) {
        // Used by the next grid and label draw. No bounds are checked.
        gridLines = lines;
    }

}
