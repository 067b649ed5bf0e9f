/*
 * Computes a running, volume-weighted line from a BarSeries and draws it as a single-line chart
 * indicator. setData and setDataAt store the series and call calculate, which rebuilds the shared
 * m array. layoutRange, drawChart, getTrend and formatValue all read m, which stays null until one
 * of the setters has run. drawChart draws a dashed grid, the line and the cursor marker, and
 * drawOverlay draws axis labels with a two-decimal, half-up formatter. The indicator offers no
 * user parameters.
 */
package com.drateto.finance.chart.indicator2;

import android.graphics.Canvas;

import com.drateto.finance.chart.ChartArea;
import com.drateto.finance.chart.ChartCursor;
import com.drateto.finance.chart.ChartData;
import com.drateto.finance.chart.ChartPainter;
import com.drateto.finance.chart.ValueRange;
import com.drateto.finance.chart.data.BarSeries;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class AccumulationDistribution extends AbstractIndicator {

    public static String TYPE_NAME = "AD";
    /**
     * One row per line (lineCount is 1), and column i holds the running total up to bar i.
     * calculate replaces the whole array rather than updating it.
     */
    private double[][] m;
    private DecimalFormat formatter;

    public AccumulationDistribution() {
        lineCount = 1;
        // Used only by drawOverlay for axis labels, which sets its rounding mode before each draw.
        formatter = new DecimalFormat("0.00");
        format = priceFormat;
        formats = new String[]{"AD:%s"};
    }

    @Override
    public String getTitle() {
        return TYPE_NAME;
    }

    @Override
    public void layoutRange(ChartArea panel, ChartArea topArea, ChartCursor cursor, ValueRange vr) {
        computeRange(panel, topArea, cursor, vr, m);
    }

    @Override
    public void setDataAt(ChartData data, int index) {
        if (data instanceof BarSeries) {
            // The index argument is ignored, so the whole series is recomputed just as in setData.
            this.data = (BarSeries) data;
            calculate();
        }
    }

    @Override
    public void setData(ChartData data) {
        if (data instanceof BarSeries) {
            this.data = (BarSeries) data;

            if (data.getLastIndex() > 0) {
                for (int i = 0; i < data.getLastIndex(); i++) {
                    rangeMin = Math.max(((BarSeries) data).getLow(i), ((BarSeries) data).getHigh(i));
                }
            }
            // Recomputes m from the newly stored series.
            calculate();
        }
    }

    @Override
    public void drawChart(Canvas g, ChartArea panel, ChartCursor cursor, ValueRange vr) {
        ChartPainter.drawDashedGrid(g, panel, gridLineCount);

        if (data != null) {
            paint.reset();
            for (int i = 0; i < lineCount; i++) {
                ChartPainter.drawLineSeries(g, ChartPainter.getColor(i), panel.width, panel.height, cursor, vr, m[i], 0);
            }
            ChartPainter.drawVerticalMarker(g, panel, cursor);
        }
    }

    @Override
    public IndicatorParams createParams() {
        // No settings object is offered, and setParams ignores whatever it is given.
        return null;
    }

    @Override
    public void setParams(IndicatorParams params) {

    }

    @Override
    public int getLineCount() {
        return lineCount;
    }

    @Override
    public int getTrend(int index, ChartCursor cursor) {
        return getTrendAt(index, cursor, m);
    }

    @Override
    public String formatValue(int index, ChartCursor cursor) {
        return formatLine(index, cursor, m);
    }

    /**
     * Synchronized on this instance, so concurrent setter calls rebuild m one at a time.
     */
    private synchronized void calculate() {
        if (data != null) {
            BarSeries barData = (BarSeries) data;
            size = barData.getLastIndex();
            try {
                //[當日成交量*((收盤價-當日low)-(當日high-收盤價))/(當日high-當日low)]+前一天AD值
                m = new double[lineCount][barData.getLastIndex()];
                double tmpADTime = 0;

                for (int i = 0; i < barData.getLastIndex(); i++) {
                    // The per-bar factor is forced to 0 when low equals close, which avoids a zero
                    // divisor. For example, high 12, low 10 and close 11 give (24 - 10 - 11) / (10
                    // - 11) = -3, and with volume 100 that bar adds -300 to the total.
                    tmpADTime = (((barData.getLow(i) == barData.getClose(i)) ? 0 : ((2 * barData.getHigh(i)) - barData.getLow(i) - barData.getClose(i)) / (barData.getLow(i) - barData.getClose(i))));
                    // Bar 0 has no earlier total, so it starts the sum, and every later bar adds
                    // to the value just before it.
                    if (i == 0) {
                        m[0][i] = tmpADTime * barData.getVolume(i);
                    } else {
                        m[0][i] = m[0][i - 1] + tmpADTime * barData.getVolume(i);
                    }
                }
            } catch (Exception ex) {
                // On failure the stack trace is printed and m keeps whatever was assigned before
                // the throw.
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void drawOverlay(Canvas g, ChartArea panel, ChartCursor cursor, ValueRange vr) {
        if (data != null) {
            // HALF_UP turns 1.125 into 1.13, where the default HALF_EVEN mode would give 1.12.
            formatter.setRoundingMode(RoundingMode.HALF_UP);
            ChartPainter.drawAxisLabels(g, panel, cursor, vr, textSize, gridLineCount, formatter);
        }
    }
}
