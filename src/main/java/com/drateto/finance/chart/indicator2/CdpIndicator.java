/*
 * Computes five pivot levels for each bar from the previous bar's high, low and close and draws
 * them as five line series. setData, setDataAt and setParams all call allocate, which sizes a 5 by
 * dataCount array plus a per-bar computed flag and discards any earlier results. computeLevels
 * then fills a bar the first time a caller asks for it. formatValue, getTrend, layoutRange and
 * drawChart each compute the bars they read before reading them, so results stay cached until the
 * next allocate; bar 0 has no previous bar and keeps 0.0 in every line.
 */
package com.drateto.finance.chart.indicator2;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.drateto.finance.chart.ChartArea;
import com.drateto.finance.chart.ChartCursor;
import com.drateto.finance.chart.ChartData;
import com.drateto.finance.chart.ChartPainter;
import com.drateto.finance.chart.ValueRange;
import com.drateto.finance.chart.data.BarSeries;

import java.lang.reflect.Array;
import java.text.DecimalFormat;

public class CdpIndicator extends AbstractIndicator
{
    public static String name =  "CDP";
    private BarSeries series;
    /**
     * Indexed as levels[line][bar]; computed[bar] marks which bars computeLevels has filled.
     */
    private double[][] levels;
    private boolean[] computed;
    private DecimalFormat integerFormat;
    Paint linePaint;
    /**
     * Number of bars sized for by allocate, taken from getLastIndex; it is 0 until a series is
     * set, and the methods skip their work while it is 0.
     */
    private int dataCount;
    
    public CdpIndicator() {
        this.linePaint = new Paint();
        this.series = null;
        this.integerFormat = new DecimalFormat("0");
        // With no series yet, allocate only sets dataCount to 0 and leaves the arrays null.
        this.setParams(null);
    }
    
    /**
     * Each call builds fresh arrays, so after new data every level is computed again on demand,
     * even for bars that did not change.
     */
    private void allocate() {
        this.dataCount = 0;
        if (this.series != null) {
            this.dataCount = this.series.getLastIndex();
            this.levels = (double[][])Array.newInstance(Double.TYPE, 5, this.dataCount);
            this.computed = new boolean[this.dataCount];
        }
    }
    
    // Computes the five pivot levels (AH, NH, CDP, NL, AL) of a bar from the previous bar, once.
    private void computeLevels(final int barIndex) {
        // barIndex 0 and negative indices are skipped, so bar 0 keeps 0.0 and callers may pass
        // startIndex - 1.
        if (barIndex > 0 && !this.computed[barIndex]) {
            final double high = this.series.getHigh(barIndex - 1);
            final double low = this.series.getLow(barIndex - 1);
            final double close = this.series.getClose(barIndex - 1);
            this.levels[0][barIndex] = (low * 5.0 - close * 3.0 + high * 2.0) / 4.0;
            this.levels[1][barIndex] = (low - close + high * 2.0) / 2.0;
            this.levels[2][barIndex] = (low + close + high * 2.0) / 4.0;
            this.levels[3][barIndex] = (-low + close + high * 2.0) / 2.0;
            this.levels[4][barIndex] = (-low * 3.0 + close * 5.0 + high * 2.0) / 4.0;
            this.computed[barIndex] = true;
        }
    }
    
    @Override
    public int getLineCount() {
        return 5;
    }
    
    @Override
    public String formatValue(final int line, final ChartCursor chartCursor) {
        int selectedIndex;
        // -1 means nothing is selected, so the last bar is shown.
        if ((selectedIndex = chartCursor.selectedIndex) == -1) {
            selectedIndex = this.dataCount - 1;
        }
        final StringBuffer sb = new StringBuffer();
        // The label comes from the line index; the value follows the colon only when data exists.
        switch (line) {
            case 0: {
                sb.append("AH");
                break;
            }
            case 1: {
                sb.append("NH");
                break;
            }
            case 2: {
                sb.append("CDP");
                break;
            }
            case 3: {
                sb.append("NL");
                break;
            }
            case 4: {
                sb.append("AL");
                break;
            }
        }
        sb.append(":");
        if (this.series != null && this.dataCount > 0) {
            this.computeLevels(selectedIndex);
            final double value = this.levels[line][selectedIndex];
            if (value < 10000.0) {
                sb.append(this.format.format(value));
            }
            else {
                sb.append(this.format.format(value));
            }
        }
        return sb.toString();
    }
    
    @Override
    public int getTrend(final int line, final ChartCursor chartCursor) {
        if (this.series != null && this.dataCount > 0) {
            int selectedIndex;
            if ((selectedIndex = chartCursor.selectedIndex) == -1) {
                selectedIndex = this.dataCount - 1;
            }
            this.computeLevels(selectedIndex);
            final double current = this.levels[line][selectedIndex];
            // Compares with the previous bar's value on the same line: 1 when it rose, -1 when it
            // fell, 0 when equal or at bar 0. Bar 1 is compared with bar 0's 0.0.
            if (selectedIndex > 0) {
                this.computeLevels(selectedIndex - 1);
                final double previous = this.levels[line][selectedIndex - 1];
                if (previous > current) {
                    return -1;
                }
                if (previous < current) {
                    return 1;
                }
            }
        }
        return 0;
    }
    
    @Override
    public String getTitle() {
        return CdpIndicator.name;
    }
    
    @Override
    public IndicatorParams getParams() {
        return null;
    }
    
    @Override
    public void layoutRange(final ChartArea chartArea, final ChartArea rightArea, final ChartCursor chartCursor, final ValueRange valueRange) {
        // This only widens valueRange and never resets it, so whatever the caller or other
        // indicators put there is kept. The window starts at bar 1 at the earliest, which keeps
        // bar 0's 0.0 out of the range.
        if (this.series != null && this.dataCount > 0) {
            for (int i = 0; i < this.levels.length; ++i) {
                for (int max = Math.max(1, chartCursor.startIndex), min = Math.min(this.dataCount - 1, chartCursor.startIndex + chartArea.width / chartCursor.barWidth + 1), j = max; j <= min; ++j) {
                    this.computeLevels(j);
                    valueRange.maxValue = Math.max(valueRange.maxValue, this.levels[i][j]);
                    valueRange.minValue = Math.min(valueRange.minValue, this.levels[i][j]);
                }
            }
        }
    }
    
    @Override
    public IndicatorParams createParams() {
        return null;
    }
    
    @Override
    public void setDataAt(final ChartData chartData, final int barIndex) {
        // Any update is handled like a full replacement: allocate discards all cached levels. Data
        // that is not a BarSeries, including null, leaves the series as it was.
        if (chartData instanceof BarSeries) {
            this.series = (BarSeries)chartData;
            this.allocate();
        }
    }
    
    @Override
    public void setData(final ChartData chartData) {
        if (chartData instanceof BarSeries) {
            this.series = (BarSeries)chartData;
            this.allocate();
        }
    }
    
    @Override
    public void drawChart(final Canvas canvas, final ChartArea chartArea, final ChartCursor chartCursor, final ValueRange valueRange) {
        if (this.series != null && this.dataCount > 0) {
            // Levels are computed from one bar before the window to the last visible bar, so
            // drawLineSeries reads filled values; index -1 is skipped by computeLevels.
            for (int min = Math.min(this.dataCount - 1, chartCursor.startIndex + chartArea.width / chartCursor.barWidth + 1), i = chartCursor.startIndex - 1; i <= min; ++i) {
                this.computeLevels(i);
            }
            this.linePaint.reset();
            this.linePaint.setStrokeWidth(2.0f);
            for (int j = 0; j < 5; ++j) {
                // One series per line, each in its own color from ChartPainter.getColor.
                ChartPainter.drawLineSeries(canvas, ChartPainter.getColor(j), chartArea.width, chartArea.height, chartCursor, valueRange, this.levels[j], 2);
            }
        }
    }
    
    @Override
    public void drawOverlay(final Canvas canvas, final ChartArea chartArea, final ChartCursor chartCursor, final ValueRange valueRange) {
    }
    
    @Override
    public void setParams(final IndicatorParams indicatorParams) {
        // The parameters are ignored; the call only reallocates, clearing the cached levels.
        this.allocate();
    }
}
