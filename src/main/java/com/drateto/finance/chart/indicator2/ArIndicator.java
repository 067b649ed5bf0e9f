/*
 * Computes two AR-style ratio lines from a bar series and draws them in their own chart pane. Data
 * enters through setData or setDataAt, which store the series and call recalculate to fill values
 * for every bar at once. formatValue, getTrend, layoutRange and drawChart then only read that
 * table. setParams takes the two periods from DefaultIndicatorParams and also recalculates, so
 * values is current whichever of data or parameters arrives last. The constructor runs setParams
 * before any data exists, which leaves barCount at 0, so the read methods take their empty-data
 * branches.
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

public class ArIndicator extends AbstractIndicator {
    public static String arLabel = "AR";

    private BarSeries chartData = null;

    private int barCount;
    /**
     * Two rows, one per period, each barCount long; bars before a line's first full window keep
     * the array default of 0.
     */
    private double[][] values;

    private DecimalFormat valueFormat = new DecimalFormat("0.00");
    private DecimalFormat ratioFormat = new DecimalFormat("0.00");
    private int seriesCount = 0;
    private Paint paint = new Paint();
    private DefaultIndicatorParams settings;
    private int[] periods;
    private int gridLines = 4;

    public ArIndicator() {
        super();
        setParams(new DefaultIndicatorParams());
    }

    /**
     * Rebuilds the whole table from scratch; being synchronized, two rebuilds of the shared arrays
     * on one instance cannot interleave.
     */
    private synchronized void recalculate() {
        barCount = 0;
        if (chartData != null) {
            barCount = chartData.getLastIndex();

            values = new double[2][barCount];

            for (int line = 0; line < periods.length; line++) {
                // The first computed bar is period - 1, the first index with a full window behind
                // it; for period 3 that is bar 2, summing bars 2, 1 and 0.
                for (int i = (periods[line] - 1); i < barCount; i++) {
                    if (i > (periods[line] - 2)) {
                        float sumOne = 0;
                        float sumTwo = 0;

                        for (int j = 0; j < periods[line]; j++) {
                            // Over its window each line sums low minus open into sumOne and open
                            // minus close into sumTwo.
                            sumOne += chartData.getLow(i - j) - chartData.getOpen(i - j);
                            sumTwo += chartData.getOpen(i - j) - chartData.getClose(i - j);
                        }

                        // A zero denominator yields 0 instead of an infinite or NaN ratio;
                        // otherwise the result is sumOne as a percentage of sumTwo, so sums of -4
                        // and 8 give -50.
                        if (sumTwo == 0)
                            values[line][i] = 0;
                        else
                            values[line][i] = sumOne * 100 / sumTwo;
                    }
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

        // The label is the period, "T:", then the value with two decimals, so period 26 and value
        // 12.3 give "26T:12.30".
        sb.append(periods[i]);
        sb.append("T:");

        if ((chartData != null) && (barCount > 0)) {
            // A selectedIndex of -1 means nothing is selected, so the latest bar is shown.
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

            // Compares with the previous bar: 1 for a rise, -1 for a fall, 0 when equal or at bar
            // 0, which has nothing before it.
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
        return arLabel;
    }

    @Override
    public IndicatorParams getParams() {
        return settings;
    }

    @Override
    public void layoutRange(ChartArea primary, ChartArea extra, ChartCursor cursor, ValueRange range) {
        if ((chartData != null) && (barCount > 0)) {

            int firstVisibleIndex = Math.max(0, cursor.startIndex);
            // The last visible bar is startIndex plus the bars that fit the width plus one,
            // clamped to the data; a 300-wide pane with 10-wide bars starting at bar 50 scans
            // through bar 81.
            int lastVisibleIndex = Math.min(barCount - 1, cursor.startIndex + primary.width / cursor.barWidth + 1);

            // Sentinels for the min/max scan. Double.MIN_VALUE is the smallest positive double, so
            // a window whose values are all zero or negative leaves the maximum at the sentinel
            // and the fallback below turns it into 100.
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
        return new DefaultIndicatorParams();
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
        // Spacing splits the inner height into gridLines + 1 bands, so the default of 4 draws four
        // dashed lines between the borders.
        float lineSpace = (area.height - 1) / (gridLines + 1);

        for (int lineIndex = 1; lineIndex <= gridLines; lineIndex++) {
            canvas.drawLine(0, lineSpace * lineIndex, area.width, lineSpace * lineIndex, paint);
        }

        if ((chartData != null) && barCount > 0) {
            // Clears the dash effect so the selection marker below is drawn solid.
            paint.reset();

            for (int line = 0; line < seriesCount; line++) {
                ChartPainter.drawLineSeries(canvas, ChartPainter.getColor(line), area.width, area.height, cursor, range, values[line], periods[line]);
            }

            if (cursor.selectedIndex != -1) {
                // X of the selected bar's centre; with barWidth 10 and the bar 3 slots after
                // startIndex this is (60 + 9) / 2 = 34.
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
            // Rounding is set to half-up on each draw, before the format labels the axis with two
            // decimals.
            ratioFormat.setRoundingMode(RoundingMode.HALF_UP);
            ChartPainter.drawAxisLabels(canvas, area, cursor, range, textSize, gridLines, ratioFormat);
        }
    }

    @Override
    public void setParams(IndicatorParams params) {
        // Any params object other than DefaultIndicatorParams fails this cast with a
        // ClassCastException.
        this.settings = (DefaultIndicatorParams) params;
        this.seriesCount = 2;
        // periods is the settings' own array, not a copy, so later writes into it show up here,
        // but values only follows them after recalculate runs.
        this.periods = this.settings.periods;
        recalculate();
    }

    @Override
    public void setGridLineCount(int lines) {
        this.gridLines = lines;
    }
}
