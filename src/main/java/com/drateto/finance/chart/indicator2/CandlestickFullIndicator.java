/*
 * Draws every bar of a BarSeries as a candlestick squeezed into the full chart width, with an
 * optional shaded band over a range of bars. setData or setDataAt stores the series and sets count
 * from getLastIndex. layoutRange then sets the value range over all count bars, and drawChart maps
 * each bar to x by its index and to y with that range, so layoutRange must run before drawChart
 * with the same ValueRange. The class has no value lines, parameters or overlay; setHighlight
 * marks the inclusive bar range that drawChart shades last, on top of the bars.
 */
package com.drateto.finance.chart.indicator2;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.drateto.finance.chart.ChartArea;
import com.drateto.finance.chart.ChartCursor;
import com.drateto.finance.chart.ChartData;
import com.drateto.finance.chart.ValueRange;
import com.drateto.finance.chart.data.BarSeries;

import java.text.DecimalFormat;

public class CandlestickFullIndicator extends AbstractIndicator
{
    /**
     * The title is read from the shared config under the key CandlestickFull once, when the class
     * loads.
     */
    public static String name = CandlestickFullIndicator.config.getProperty("CandlestickFull");
    private BarSeries series = null;
    /**
     * maxValue holds the largest low and minValue the smallest close seen so far;
     * recomputeExtremes rebuilds both and setDataAt widens them as bars arrive.
     */
    private double maxValue = 0.0;
    private double minValue = 0.0;
    private Paint paint = new Paint();
    private DecimalFormat priceFormat = new DecimalFormat("0.00");
    /**
     * Inclusive bar indices of the shaded band; with both at -1, the start values, the band's left
     * is -barWidth and its right is -1, so it lies at negative x.
     */
    private int highlightStart = -1;
    private int highlightEnd = -1;
    /**
     * Number of bars drawn and scanned, taken from series.getLastIndex(); 0 when there is no
     * series.
     */
    private int count;
    
    /**
     * Full rescan from bar 0: both extremes start at bar 0's values and each later bar below count
     * can only raise maxValue or lower minValue. Example: lows 5, 7, 6 and closes 9, 4, 8 give
     * maxValue 7 and minValue 4. Synchronized, so two rescans on the same instance cannot run at
     * once.
     */
    private synchronized void recomputeExtremes() {
        this.count = 0;
        if (this.series != null) {
            this.count = this.series.getLastIndex();
            this.maxValue = this.series.getLow(0);
            this.minValue = this.series.getClose(0);
            for (int i = 1; i < this.count; ++i) {
                final double low = this.series.getLow(i);
                if (this.maxValue < low) {
                    this.maxValue = low;
                }
                final double close = this.series.getClose(i);
                if (this.minValue > close) {
                    this.minValue = close;
                }
            }
        }
    }
    
    /**
     * With no lines, formatValue returns an empty string and getTrend returns 0 for any line.
     */
    @Override
    public int getLineCount() {
        return 0;
    }
    
    @Override
    public int getTrend(final int line, final ChartCursor chartCursor) {
        return 0;
    }
    
    @Override
    public String formatValue(final int line, final ChartCursor chartCursor) {
        return "";
    }
    
    @Override
    public String getTitle() {
        return CandlestickFullIndicator.name;
    }
    
    /**
     * No parameters: getParams and createParams both return null, and setParams ignores its
     * argument.
     */
    @Override
    public IndicatorParams getParams() {
        return null;
    }
    
    public int getHighlightEnd() {
        return this.highlightEnd;
    }
    
    public int getHighlightStart() {
        return this.highlightStart;
    }
    
    @Override
    public void layoutRange(final ChartArea chartArea, final ChartArea rightArea, final ChartCursor chartCursor, final ValueRange valueRange) {
        if (this.series != null && this.count > 0) {
            final int firstIndex = this.series.getFirstIndex();
            if (0.0f == 0.0f) {
                if (this.series.getStartIndex() >= 0) {
                    float barWidth = ((float) chartArea.width - (this.series.getCount() - 1) * this.series.getStartIndex()) / this.count;
                }
                else {
                    float barWidth = (float) chartArea.width / firstIndex;
                }
            }
            final int last = this.count - 1;
            valueRange.maxValue = this.series.getLow(0);
            valueRange.minValue = this.series.getClose(0);
            // Starts at 1 because bar 0 already seeded both ends.
            for (int i = 1; i <= last; ++i) {
                valueRange.maxValue = Math.max(valueRange.maxValue, this.series.getLow(i));
                valueRange.minValue = Math.min(valueRange.minValue, this.series.getClose(i));
            }
        }
    }
    
    @Override
    public IndicatorParams createParams() {
        return null;
    }
    
    /**
     * Every bar between count and getLastIndex is checked, and count is then moved up to
     * getLastIndex so drawing includes the new bars.
     */
    @Override
    public void setDataAt(final ChartData chartData, final int barIndex) {
        if (chartData instanceof BarSeries) {
            // The reference is replaced only when a different object arrives; count and the
            // extremes are kept, so the scan below continues from the old count.
            if (this.series != chartData) {
                this.series = (BarSeries)chartData;
            }
            for (int i = this.count; i < this.series.getLastIndex(); ++i) {
                // Skips any negative index, so the series getters are only asked for indices 0 and
                // up.
                if (i >= 0) {
                    final double low = this.series.getLow(i);
                    if (this.maxValue < low) {
                        this.maxValue = low;
                    }
                    final double close = this.series.getClose(i);
                    if (this.minValue > close) {
                        this.minValue = close;
                    }
                }
            }
            this.count = this.series.getLastIndex();
        }
    }
    
    @Override
    public void setData(final ChartData chartData) {
        // A null series clears everything: recomputeExtremes then sets count to 0, which makes
        // layoutRange and drawChart skip the bars. Data that is neither null nor a BarSeries is
        // ignored.
        if (chartData == null) {
            this.series = null;
            this.recomputeExtremes();
        }
        else if (chartData instanceof BarSeries) {
            this.series = (BarSeries)chartData;
            this.recomputeExtremes();
        }
    }
    
    @Override
    public void drawChart(final Canvas canvas, final ChartArea chartArea, final ChartCursor chartCursor, final ValueRange valueRange) {
        // The frame is drawn one pixel inside the area so its right and bottom edges land on the
        // last pixel column and row.
        this.paint.reset();
        this.paint.setColor(-12961222);
        this.paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(0.0f, 0.0f, chartArea.width - 1, chartArea.height - 1, this.paint);
        if (this.series != null) {
            if (this.count > 0) {
                // reset also drops the STROKE style, so the bodies below are drawn with Paint's
                // default FILL style.
                this.paint.reset();
                this.paint.setTextSize(this.textSize);
                final int firstIndex = this.series.getFirstIndex();
                float barWidth;
                if (0.0f == 0.0f) {
                    if (this.series.getStartIndex() >= 0) {
                        // Spreads count bars over the width. Example: width 400, getCount 11,
                        // getStartIndex 0 and count 100 give 4 px per bar, so bar 10 spans x 40 to
                        // 43.
                        barWidth = ((float) chartArea.width - (this.series.getCount() - 1) * this.series.getStartIndex()) / this.count;
                    }
                    else {
                        barWidth = (float) chartArea.width / firstIndex;
                    }
                }
                else {
                    barWidth = 0.0f;
                }
                // Pixels per price unit; y = height - (value - minValue) * scale puts maxValue at
                // y 0 and minValue at the bottom. Example: height 200 and a range of 4 to 8 give
                // scale 50, so a value of 6 lands at y 100.
                final double scale = chartArea.height / (valueRange.maxValue - valueRange.minValue);
                for (int last = this.count - 1, i = 0; i <= last; ++i) {
                    final float left = barWidth * i;
                    final float right = (i + 1) * barWidth - 1.0f;
                    final float center = (left + right) / 2.0f;
                    final double open = this.series.getOpen(i);
                    final int openY = (int)(chartArea.height - (open - valueRange.minValue) * scale);
                    final double high = this.series.getHigh(i);
                    final int highY = (int)(chartArea.height - (high - valueRange.minValue) * scale);
                    final int lowY = (int)(chartArea.height - (this.series.getLow(i) - valueRange.minValue) * scale);
                    final int closeY = (int)(chartArea.height - (this.series.getClose(i) - valueRange.minValue) * scale);
                    // The color depends on open versus high: red when open is below high, green
                    // when above, and a flat white tick at high when equal. The center line always
                    // runs from low to close and the box spans open to high.
                    if (open < high) {
                        this.paint.setColor(Color.RED);
                        canvas.drawLine(center, lowY, center, closeY, this.paint);
                        canvas.drawRect(left, openY, right, highY, this.paint);
                    }
                    else if (open > high) {
                        this.paint.setColor(Color.GREEN);
                        canvas.drawLine(center, lowY, center, closeY, this.paint);
                        canvas.drawRect(left, openY, right, highY, this.paint);
                    }
                    else {
                        this.paint.setColor(Color.WHITE);
                        canvas.drawLine(center, lowY, center, closeY, this.paint);
                        canvas.drawLine(left, highY, right, highY, this.paint);
                    }
                }
                // Shade the highlighted bar range.
                final float highlightLeft = barWidth * this.highlightStart;
                // The band spans from the left edge of highlightStart to the right edge of
                // highlightEnd. Example: start 2, end 4 and barWidth 4 shade x 8 to 19.
                final float highlightRight = (this.highlightEnd + 1) * barWidth - 1.0f;
                this.paint.reset();
                this.paint.setStyle(Paint.Style.FILL);
                this.paint.setColor(1358954240);
                canvas.drawRect(highlightLeft, 0.0f, highlightRight, chartArea.height, this.paint);
            }
        }
    }
    
    @Override
    public void drawOverlay(final Canvas canvas, final ChartArea chartArea, final ChartCursor chartCursor, final ValueRange valueRange) {
    }
    
    @Override
    public void setParams(final IndicatorParams indicatorParams) {
        // Ignores the parameters and rescans the stored series, refreshing count and the extremes.
        this.recomputeExtremes();
    }
    
    /**
     * Stores inclusive bar indices only; the band appears on the next drawChart.
     */
    public void setHighlight(final int highlightStart, final int highlightEnd) {
        this.highlightStart = highlightStart;
        this.highlightEnd = highlightEnd;
    }
    
    /**
     * This class draws no grid, so the line count is ignored.
     */
    @Override
    public void setGridLineCount(final int lines) {
    }
}
