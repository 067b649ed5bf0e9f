/*
 * Computes two VR-style volume ratio lines from a bar series and draws them in their own chart
 * pane. setData or setDataAt store the series and call recalculate, which fills values for every
 * bar at once. setParams takes the two periods from CloudPeriodPairSettings and recalculates too,
 * so values is current whichever of data or parameters arrives last. formatValue, getTrend,
 * layoutRange and drawChart only read the finished table, and before any data arrives barCount is
 * 0, so they take their empty branches.
 */
package com.drateto.finance.chart.indicator2;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;

import com.drateto.finance.chart.ChartArea;
import com.drateto.finance.chart.ChartCursor;
import com.drateto.finance.chart.ChartData;
import com.drateto.finance.chart.ChartPainter;
import com.drateto.finance.chart.ValueRange;
import com.drateto.finance.chart.data.BarSeries;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class VrIndicator extends AbstractIndicator {
    public static String vrLabel = "VR";

    private BarSeries chartData = null;

    private int barCount;
    /**
     * Two rows, one per period; bars before a full window, or with no down or flat volume in it,
     * keep 0.
     */
    private double[][] values;

    private DecimalFormat valueFormat = new DecimalFormat("0.00");
    private DecimalFormat ratioFormat = new DecimalFormat("0.00");
    private int seriesCount = 0;
    private Paint paint = new Paint();
    private CloudPeriodPairSettings settings;
    private int[] periods;
    private int gridLines = 4;

    public VrIndicator() {
        super();
        setParams(new CloudPeriodPairSettings());
    }

    /**
     * Rebuilds the whole table; being synchronized, two rebuilds of the shared arrays on one
     * instance cannot interleave.
     */
    private synchronized void recalculate() {
        barCount = 0;
        if (chartData != null) {
            barCount = chartData.getLastIndex();

            values = new double[2][barCount];

            for (int line = 0; line < seriesCount; line++) {
                // Each line starts at bar period - 1, the first bar with a full window behind it.
                for (int i = (periods[line] - 1); i < barCount; i++) {
                    float upVol = 0;
                    float downVol = 0;
                    float flatVol = 0;

                    for (int j = 0; j < periods[line]; j++) {
                        // Bar 0 has no predecessor and is left out of every window, so at bar
                        // period - 1 only period - 1 bars are classified.
                        if ((i - j) > 0) {
                            // Each bar's volume goes to up, down or flat by comparing its high
                            // with the previous bar's high.
                            if (chartData.getHigh(i - j) > chartData.getHigh(i - j - 1))
                                upVol += chartData.getVolume(i - j);
                            else if (chartData.getHigh(i - j) < chartData.getHigh(i - j - 1))
                                downVol += chartData.getVolume(i - j);
                            else
                                flatVol += chartData.getVolume(i - j);
                        }
                    }

                    // The ratio is up plus half of flat over down plus half of flat, as a
                    // percentage: up 300, down 100 and flat 200 give 400 * 100 / 200 = 200; a
                    // window with only up volume keeps 0.
                    if (downVol > 0 || flatVol > 0)
                        values[line][i] = (upVol + (flatVol / 2)) * 100 / (downVol + (flatVol / 2));
                }
            }
        }
    }

    @Override
    public int getLineCount() {
        return seriesCount;
    }

    @Override
    public String formatValue(int i, ChartCursor cursor) {
        StringBuffer sb = new StringBuffer();

        sb.append(periods[i]);
        sb.append("T:");

        if ((chartData != null) && (barCount > 0)) {
            // No selection (-1) shows the latest bar; the label reads like "10T:123.45".
            int safeIndex = cursor.selectedIndex == -1 ? (barCount - 1) : (cursor.selectedIndex);
            double value = values[i][safeIndex];
            sb.append(valueFormat.format(value));
        }

        return sb.toString();
    }

    @Override
    public int getTrend(int i, ChartCursor cursor) {
        if ((chartData != null) && (barCount > 0)) {
            int safeIndex = (cursor.selectedIndex == -1) ? (barCount - 1) : (cursor.selectedIndex);
            double value = values[i][safeIndex];

            // Returns 1 if higher than the previous bar, -1 if lower, and 0 if equal or at bar 0.
            if (safeIndex > 0) {
                if (values[i][safeIndex - 1] > value) {
                    return -1;
                } else if (values[i][safeIndex - 1] < value) {
                    return 1;
                } else {
                    return 0;
                }
            } else {
                return 0;
            }
        }

        return 0;
    }

    @Override
    public String getTitle() {
        return vrLabel;
    }

    @Override
    public IndicatorParams getParams() {
        return settings;
    }

    @Override
    public void layoutRange(ChartArea primary, ChartArea extra, ChartCursor cursor, ValueRange range) {
        if ((chartData != null) && (barCount > 0)) {

            int firstVisibleIndex = Math.max(0, cursor.startIndex);
            // The window runs from startIndex through the bars that fit the width plus one,
            // clamped to the data; width 300, bar width 10 and startIndex 50 end at bar 81.
            int lastVisibleIndex = Math.min(barCount - 1, cursor.startIndex + primary.width / cursor.barWidth + 1);

            // Double.MIN_VALUE is the smallest positive double, so if no visible value exceeds it
            // the maximum falls back to 100, and a scan that lowers nothing sets the minimum to 0.
            range.maxValue = Double.MIN_VALUE;
            range.minValue = Double.MAX_VALUE;

            for (int lineIndex = 0; lineIndex < seriesCount; lineIndex++)
                for (int index = firstVisibleIndex; index <= lastVisibleIndex; index++) {
                    range.maxValue = Math.max(range.maxValue, values[lineIndex][index]);
                    range.minValue = Math.min(range.minValue, values[lineIndex][index]);
                }

            if (range.maxValue == Double.MIN_VALUE)
                range.maxValue = 100.0;

            if (range.minValue == Double.MAX_VALUE)
                range.minValue = 0.0;
        }
    }

    @Override
    public IndicatorParams createParams() {
        return new CloudPeriodPairSettings();
    }

    @Override
    public void setDataAt(ChartData chartData, int period) {
        if (chartData instanceof BarSeries) {
            this.chartData = (BarSeries) chartData;
            recalculate();
        }
    }

    @Override
    public void setData(ChartData chartData) {
        if (chartData instanceof BarSeries) {
            this.chartData = (BarSeries) chartData;
            recalculate();
        }
    }

    @Override
    public void drawChart(Canvas canvas, ChartArea area, ChartCursor cursor, ValueRange range) {
        paint.reset();
        paint.setColor(0xFF3A3A3A);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(0, 0, area.width - 1, area.height - 1, paint);

        paint.setPathEffect(new DashPathEffect(new float[]{2, 2}, 0));
        // The inner height is split into gridLines + 1 equal bands, so the default of 4 gives four
        // dashed lines.
        float lineSpace = (area.height - 1) / (gridLines + 1);

        for (int lineIndex = 1; lineIndex <= gridLines; lineIndex++) {
            canvas.drawLine(0, lineSpace * lineIndex, area.width, lineSpace * lineIndex, paint);
        }

        if ((chartData != null) && barCount > 0) {
            // The reset drops the dash effect so the selection marker is drawn solid.
            paint.reset();

            for (int line = 0; line < seriesCount; line++) {
                // Colour follows line position: the first period uses getColor(0), the second
                // getColor(1).
                ChartPainter.drawLineSeries(canvas, ChartPainter.getColor(line), area.width, area.height, cursor, range, values[line], periods[line]);
            }

            if (cursor.selectedIndex != -1) {
                // Centre of the selected bar; with barWidth 8 and the bar 2 slots after
                // startIndex, (32 + 7) / 2 = 19.
                int selectedBarBegin = ((cursor.selectedIndex - cursor.startIndex) * (2 * cursor.barWidth) + cursor.barWidth - 1) / 2;

                paint.setColor(0xFFFFB600);
                paint.setStrokeWidth(ChartPainter.markerWidth);

                canvas.drawLine(selectedBarBegin, 0, selectedBarBegin, area.height, paint);
            }
        }
    }

    @Override
    public void drawOverlay(Canvas canvas, ChartArea area, ChartCursor cursor, ValueRange range) {

        if (chartData != null) {
            // Axis labels use two decimals, rounded half-up.
            ratioFormat.setRoundingMode(RoundingMode.HALF_UP);
            ChartPainter.drawAxisLabels(canvas, area, cursor, range, textSize, gridLines, ratioFormat);
        }
    }

    @Override
    public void setParams(IndicatorParams params) {
        // Any params type other than CloudPeriodPairSettings fails this cast with a
        // ClassCastException.
        this.settings = (CloudPeriodPairSettings) params;
        this.seriesCount = 2;
        // periods shares the settings' array rather than copying it, so changes to it reach values
        // only after recalculate runs.
        this.periods = this.settings.values;
        recalculate();
    }

    @Override
    public void setGridLineCount(int lines) {
        this.gridLines = lines;
    }
}
