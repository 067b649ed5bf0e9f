/*
 * Plots two series from a HistoryData table in one area: column 1 as centered bars and column 0 as
 * a line. Each series has its own vertical scale. setData parses the table into values, and
 * setDataAt reloads through setData. layoutRange fills the caller's ValueRange from column 0 and
 * the private range from column 1, using only the rows on screen. drawChart draws the bars first
 * and the line over them, and drawOverlay labels the axis from the caller's range alone, so the
 * labels match the line's scale.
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

public class BearishRemainIndicator extends AbstractIndicator {
    private HistoryData data5 = null;
    private double[][] values;
    private double maxValue = 0.0;
    private Paint paint5 = new Paint();
 	/**
 	 * Two columns per row: column 0 feeds the line and column 1 feeds the bars.
 	 */
 	private int columnCount = 2;
    private int rowCount;
    private int gridLines = 4;
    // range of the second column, drawn as bars
    private ValueRange range = new ValueRange();
    public static String title = config.getProperty("BearishRemain");
    
    public static String firstLabel = config.getProperty("BearishRemainLabel1");
    public static String secondLabel = config.getProperty("BearishRemainLabel2");

    public BearishRemainIndicator() {
        format = new DecimalFormat("0.###");

        // formats reads the label properties directly, while altFormats uses the static fields.
        formats = new String[] {
            config.getProperty("BearishRemainLabel1") +":%s" + pageSetting,
            config.getProperty("BearishRemainLabel2") +":%s" + pageSetting };
        altFormats = new String[]{
        	 firstLabel + ":%s" + config.getProperty("WANPAGE"), 
             secondLabel + ":%s" + config.getProperty("WANPAGE")
             };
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
        // A null input clears everything. A non-null input that is not a HistoryData leaves the
        // previous data in place.
        if (data == null) {
            data5 = null;
            maxValue = 0.0;
            this.rowCount = 0;
            values = null;
        } else if (data instanceof HistoryData) {
            data5 = (HistoryData) data;
            maxValue = 0.0;
            rowCount = data5.getLastIndex();
            values = new double[rowCount][columnCount];
            // Cleared on each load and set again only by a failed parse in the last row.
            hidden = false;
            for (int i = 0; i < rowCount; i++) {
                for (int n = 0; n < columnCount; n++) {
                    try {
                        values[i][n] = Double.parseDouble(data5.getValue(i,
                                n));
                    } catch (Exception e) {
                        values[i][n] = 0.0;
                        if (i == rowCount - 1) {
                            hidden = true;
                        }
                    }
                    
                    // maxValue tracks column 0 only.
                    if (n == 0 ){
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
            if (data5 == null || rowCount <= 0)
                return;

            // Example: rowCount=50, startIndex=10, width=200, barWidth=8 gives min=10 and
            // max=min(49, 10+25+1)=36.
            int min = Math.max(0, Math.min(rowCount - 2, cursor.startIndex));
            int max = Math.min(rowCount - 1, cursor.startIndex + area.width
                    / cursor.barWidth + 1);

            // Both ranges are seeded from row min, which the last-row rule below does not filter.
            // With rowCount=1 and an all-zero row the loop never runs, and both ranges are 0..0.
            range.maxValue = values[min][0];
            range.minValue = values[min][0];  	
            this.range.maxValue = values[min][1];
            this.range.minValue = values[min][1]; 

            // The scan starts at min+1, because row min is already in the seed.
            for (int i = min + 1; i <= max; ++i) {
                if (range.maxValue < values[i][0]) {
                    range.maxValue = values[i][0];
                }
                // The all-zero last row is kept out of both minimums. It is still compared for
                // both maximums.
                if (range.minValue > values[i][0]
                        && !(i == rowCount - 1 && values[i][0] == 0 && values[i][1] == 0)) {
                    range.minValue = values[i][0];
                }
                // The bar range follows column 1 separately from the line range.
                if (this.range.maxValue < values[i][1]) {
                    this.range.maxValue = values[i][1];
                }
                if (this.range.minValue > values[i][1]
                        && !(i == rowCount - 1 && values[i][0] == 0 && values[i][1] == 0)) {
                    this.range.minValue = values[i][1];
                }                
            }
        } catch (Exception e) {
            // On failure only the caller's range is reset. The bar range keeps whatever was seeded
            // or left by an earlier layout.
            range.minValue = 0;
            range.maxValue = 1;
        }
    }

    @Override
    public void drawChart(Canvas canvas, ChartArea area, ChartCursor cursor, ValueRange range) {
        // The grid is drawn before the data checks, so it shows even with no data.
        ChartPainter.drawDashedGrid(canvas, area, gridLines);
        if (data5 == null || rowCount <= 0 || values == null)
            return;

        paint5.reset();
        
        // Bars use the private range and column 1. They are painted before the line, so the line
        // is drawn over them.
        ChartPainter.drawCenteredBars(canvas, area.width, area.height, cursor, this.range, values, 1);

        // The line uses column 0, the caller's range and the hidden flag from the last parse.
        ChartPainter.drawLineSeriesColumnOpenEnd(canvas, ChartPainter.getColor(0), area.width, area.height,
                cursor, range, values, 0, hidden);

        float ex = ((cursor.barWidth - 1) + ((rowCount - 1) - cursor.startIndex)
                * (cursor.barWidth * 2)) / 2;

        if (cursor.selectedIndex != -1) {
            // Each row spans barWidth*2 units from startIndex, and the sum is halved to give the
            // marker's x.
            float sx = ((cursor.barWidth - 1) + (cursor.selectedIndex - cursor.startIndex)
                    * (cursor.barWidth * 2)) / 2;

            // Full-height amber marker at the selected row, drawn with a paint reset earlier in
            // this draw.
            paint5.setColor(Color.rgb(255, 182, 0));
            paint5.setStrokeWidth(ChartPainter.markerWidth);
            canvas.drawLine(sx, 0, sx, area.height, paint5);
        }
    }

    @Override
    public void drawOverlay(Canvas canvas, ChartArea area, ChartCursor cursor, ValueRange range) {
        if (data5 == null)
            return;

        // Labels use the caller's range, which layoutRange filled from column 0, and the 0.###
        // format.
        ChartPainter.drawAxisLabels(canvas, area, cursor, range, textSize, gridLines, format);
    }

    @Override
    public void setGridLineCount(int lines) {
        // Used by the next grid and label draw. No bounds are checked.
        gridLines = lines;
    }

}
