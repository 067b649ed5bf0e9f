/*
 * Draws traded volume as bars, with up to three moving-average lines of volume over them, and
 * labels the selected bar's volume. Work is lazy: setData, setDataAt and setParams only allocate
 * the per-bar arrays and clear the computed flags. updateIndex fills a single bar's volume, trend
 * and averages the first time something asks for it. drawChart computes every bar it is about to
 * paint, while formatValue and getTrend compute just the bars they read, so any reader must go
 * through updateIndex before touching volumes, trends or averages. setParams decides which of the
 * three average slots are active and so how many rows averages has.
 */
package com.drateto.finance.chart.indicator2;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;

import com.drateto.finance.chart.ChartArea;
import com.drateto.finance.chart.ChartCursor;
import com.drateto.finance.chart.ChartData;
import com.drateto.finance.chart.ChartDrawUtil;
import com.drateto.finance.chart.ChartPainter;
import com.drateto.finance.chart.ValueRange;
import com.drateto.finance.chart.data.BarSeries;
import com.drateto.variable.utility.PriceFormatter;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class VolumeIndicator extends AbstractIndicator {
    public static String volumeLabel = "VOL";
    private BarSeries chartData = null;

    private int barCount;
    /**
     * Per-bar direction used to colour the bars: 1, -1 or 0, from the bar's high against the
     * previous bar's high.
     */
    private byte[] trends;
    private double[] volumes;
    /**
     * One row per enabled average; entries stay 0 until computed, and also for bars before a full
     * window.
     */
    private double[][] averages;

    private DecimalFormat countFormat = new DecimalFormat("0");
    private DecimalFormat ratioFormat = new DecimalFormat("0.00");
    private double maxValue = 0.0;
    private Paint paint = new Paint();
    private MaSettings settings;
    /**
     * Marks which bars updateIndex has filled; reset to all false whenever the arrays are
     * reallocated.
     */
    private boolean[] computed;
    private int seriesCount;
    /**
     * For each drawn line, the settings slot (0 to 2) it came from; used for its colour and by
     * getLineIndex.
     */
    private int[] periods;
    /**
     * For each drawn line, the number of bars it averages.
     */
    private int[] periodLengths;
    private int gridLines = 4;

    public VolumeIndicator() {
        super();
        setParams(new MaSettings());
    }

    private void updateIndex(int position) {
        // Negative positions are ignored, which lets drawChart start one bar before the first
        // visible one, and a bar already marked computed is not computed again.
        if ((position >= 0) && (!computed[position])) {
            volumes[position] = (double) chartData.getVolume(position);

            if (position == 0) {
                trends[position] = 0;
            } else {
                // Trend compares highs, not closes: a higher high than the previous bar gives 1, a
                // lower one gives -1, equal gives 0, and bar 0 is always 0.
                double value1 = this.chartData.getHigh(position - 1);
                double value2 = this.chartData.getHigh(position);

                if (value1 > value2)
                    trends[position] = -1;
                else if (value1 < value2)
                    trends[position] = 1;
                else
                    trends[position] = 0;
            }

            for (int line = 0; line < seriesCount; line++) {
                // A simple average of the last periodLengths[line] volumes, including this bar;
                // with length 5 at bar 4 it averages bars 0 to 4, while bars 0 to 3 keep 0.
                if (position >= (periodLengths[line] - 1)) {
                    double sum = 0;

                    for (int i = 0; i < periodLengths[line]; i++)
                        sum += chartData.getVolume(position - i);

                    averages[line][position] = sum / (double) periodLengths[line];
                }
            }

            computed[position] = true;
        }
    }

    @Override
    public int getLineCount() {
        return seriesCount;
    }

    @Override
    public String formatValue(int i, ChartCursor cursor) {
        // With no selection (-1) the latest bar is used.
        int safeIndex = (cursor.selectedIndex == -1) ? (barCount - 1) : cursor.selectedIndex;

        StringBuffer sb = new StringBuffer();

        sb.append(periodLengths[i]);
        sb.append("T:");

        if ((chartData != null) && (barCount > 0)) {
            // The bar must be computed before its average is read, or the array still holds 0.
            updateIndex(safeIndex);

            double value = averages[i][safeIndex];

            // The stock and its market type may be absent, and null is passed through to the
            // abbreviation.
            String str = stock != null ? stock.marketType : null;
            // The average is formatted with no decimals, then shortened by PriceFormatter
            // according to the market type.
            String countStr = countFormat.format(value);
            sb.append(PriceFormatter.abbreviateNumber(str, countStr));
        }

        return sb.toString();
    }

    @Override
    public int getTrend(int i, ChartCursor cursor) {
        if ((chartData != null) && (barCount > 0)) {
            int safeIndex = (cursor.selectedIndex == -1) ? (barCount - 1) : (cursor.selectedIndex);

            updateIndex(safeIndex);
            double value = averages[i][safeIndex];

            if (safeIndex > 0) {
                // The previous bar is computed as well, so the comparison does not read an
                // unfilled 0.
                updateIndex(safeIndex - 1);

                if (averages[i][safeIndex - 1] > value) {
                    return -1;
                } else if (averages[i][safeIndex - 1] < value) {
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
    public int getLineIndex(int i) {
        return periods[i];
    }

    @Override
    public String getTitle() {
        return volumeLabel;
    }

    @Override
    public IndicatorParams getParams() {
        return settings;
    }

    @Override
    public void layoutRange(ChartArea primary, ChartArea extra, ChartCursor cursor, ValueRange range) {
        if ((chartData != null) && (barCount > 0)) {

            int firstVisibleIndex = Math.max(0, cursor.startIndex);
            // Same visible window as drawChart: with width 300, bar width 10 and startIndex 50 the
            // scan ends at bar 81.
            int lastVisibleIndex = Math.min(barCount - 1, cursor.startIndex + primary.width / cursor.barWidth + 1);

            // The scale runs from 0 up to the largest raw volume in the window; the average lines
            // are not part of it.
            range.maxValue = chartData.getVolume(firstVisibleIndex);

            for (int index = cursor.startIndex + 1; index <= lastVisibleIndex; index++) {
                range.maxValue = Math.max(range.maxValue, chartData.getVolume(index));
            }

            range.minValue = 0.0;
        }
    }

    @Override
    public IndicatorParams createParams() {
        return new MaSettings();
    }

    @Override
    public void setDataAt(ChartData chartData, int period) {
        if (chartData instanceof BarSeries) {
            this.chartData = (BarSeries) chartData;
            // A new series discards every computed bar: the arrays are reallocated at the new
            // length and the flags start false.
            this.barCount = this.chartData.getLastIndex();
            this.volumes = new double[barCount];
            this.trends = new byte[barCount];
            this.averages = new double[seriesCount][barCount];
            this.computed = new boolean[barCount];

            if (barCount > 0) {
                // maxValue is the largest volume over all bars, not just the visible ones.
                maxValue = this.chartData.getVolume(0);

                for (int i = 1; i < barCount; i++) {
                    maxValue = Math.max(maxValue, this.chartData.getVolume(i));
                }
            }
        }
    }

    @Override
    public void setData(ChartData chartData) {
        if (chartData instanceof BarSeries) {
            this.chartData = (BarSeries) chartData;
            this.barCount = this.chartData.getLastIndex();
            this.volumes = new double[barCount];
            this.trends = new byte[barCount];
            this.averages = new double[seriesCount][barCount];
            this.computed = new boolean[barCount];

            if (barCount > 0) {
                maxValue = this.chartData.getVolume(0);
                // rangeMin and rangeMax, inherited fields, track the lowest low and the highest
                // close over the series.
                rangeMin = this.chartData.getLow(0);
                rangeMax = this.chartData.getClose(0);

                for (int i = 1; i < barCount; i++) {
                    maxValue = Math.max(maxValue, this.chartData.getVolume(i));
                    rangeMin = Math.min(rangeMin, this.chartData.getLow(i));
                    rangeMax = Math.max(rangeMax, this.chartData.getClose(i));
                }
            }
            // label gets whichever of maxValue and rangeMin has the longer text, printed without
            // grouping; a max of 1234567.0 ("1234567.0", 9 chars) against a lowest low of 12.5
            // ("12.50", 5 chars) gives "1234567".
            prefix = Double.toString(maxValue);
            suffix = ratioFormat.format(rangeMin);
            NumberFormat nf = NumberFormat.getInstance();
            nf.setGroupingUsed(false);
            if (prefix.length() > suffix.length()) {
                label = nf.format(maxValue);
            } else {
                label = nf.format(rangeMin);
            }
        }
    }

    @Override
    public void drawChart(Canvas canvas, ChartArea area, ChartCursor cursor, ValueRange range) {
        paint.reset();
        paint.setColor(0xFF3A3A3A);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(0, 0, area.width - 1, area.height - 1, paint);

        paint.setPathEffect(new DashPathEffect(new float[]{2, 2}, 0));
        float lineSpace = (area.height - 1) / (gridLines + 1);

        for (int lineIndex = 1; lineIndex <= gridLines; lineIndex++) {
            canvas.drawLine(0, lineSpace * lineIndex, area.width, lineSpace * lineIndex, paint);
        }

        if ((chartData != null) && (barCount > 0)) {
            paint.reset();

            // Starts one bar before startIndex so that the neighbour of the first visible bar is
            // filled too.
            int safeStartIndex = cursor.startIndex - 1;
            int safeEndIndex = Math.min(barCount - 1, cursor.startIndex + area.width / cursor.barWidth + 1);

            // compute our stuff
            for (int i = safeStartIndex; i <= safeEndIndex; i++)
                updateIndex(i);

            // Bars are drawn from volumes and trends, which hold data only for the range computed
            // just above.
            ChartPainter.drawVolumeBars(canvas, area.width, area.height, cursor, range, volumes, trends);

            for (int line = 0; line < seriesCount; line++) {
                // Colour is chosen by settings slot, not by line position, so an average keeps its
                // colour when other slots are switched off.
                ChartPainter.drawLineSeries(canvas, ChartPainter.getColor(periods[line]), area.width, area.height, cursor, range, averages[line], periodLengths[line]);
            }

            if (cursor.selectedIndex != -1) {
                int selectedBarBegin = ((cursor.selectedIndex - cursor.startIndex) * (2 * cursor.barWidth) + cursor.barWidth - 1) / 2;

                paint.setColor(0xFFFFB600);
                paint.setStrokeWidth(ChartPainter.markerWidth);

                canvas.drawLine(selectedBarBegin, 0, selectedBarBegin, area.height, paint);

                long selectedVolume = chartData.getVolume(cursor.selectedIndex);
                // Y of the selected volume on the scale; with height 200, range 0 to 1000 and
                // volume 250 it is 200 - 50 = 150, where a horizontal marker is drawn.
                int selectedVolumeHeight = (int) (area.height - ((selectedVolume - range.minValue) * area.height) / (range.maxValue - range.minValue));

                canvas.drawLine(0, selectedVolumeHeight, area.width, selectedVolumeHeight, paint);
            }
        }
    }

    @Override
    public void drawOverlay(Canvas canvas, ChartArea area, ChartCursor cursor, ValueRange range) {
        if (chartData != null) {
            String type = stock != null ? stock.marketType : null;
            ChartPainter.drawAxisLabelsWithSymbol(canvas, area, cursor, range, textSize, gridLines, countFormat, type);
            Paint mPaint = new Paint();
            mPaint.setTextSize(textSize);

            if ((barCount > 0) && (cursor.selectedIndex != -1)) {
                new Rect(0, 0, area.width, area.height);
                long selectedVolume = chartData.getVolume(cursor.selectedIndex);
                BigDecimal currentVol = new BigDecimal(selectedVolume);
                String countStr1 = PriceFormatter.abbreviateNumber(stock != null ? stock.marketType : null, String.valueOf(String.valueOf(currentVol)));
                // A "--" result from the abbreviation is shown as "0".
                countStr1 = countStr1.equals("--") ? "0" : countStr1;
                int position = (int) (area.height - ((selectedVolume - range.minValue) * area.height) / (range.maxValue - range.minValue));
                // Draws the selected volume as a label at that same y, so it lines up with the
                // horizontal marker drawn in drawChart.
                ChartDrawUtil.drawTextLabelBounded(canvas, mPaint, 4, Color.BLACK, 0xFFFFB600, countStr1, 2, area.width, 0, position, getBounds(area), null, ChartDrawUtil.defaultPrecision, false);
            }
        }
    }

    @Override
    public void setParams(IndicatorParams params) {
        this.settings = (MaSettings) params;

        this.seriesCount = 0;

        // seriesCount counts the enabled flags; the mapping loop below reads only the first three
        // slots.
        for (boolean enabled : settings.enabled)
            if (enabled)
                this.seriesCount++;

        this.periods = new int[this.seriesCount];
        this.periodLengths = new int[this.seriesCount];

        for (int i = 0, ind = 0; i < 3; i++) {
            if (this.settings.enabled[i]) {
                // Enabled slots are packed in order, so enabled {true, false, true} gives periods
                // {0, 2} and lengths taken from slots 0 and 2.
                this.periods[ind] = i;
                this.periodLengths[ind] = settings.periods[i];
                ind++;
            }
        }

        // With data already present, the arrays are resized for the new line count and every bar
        // is marked uncomputed, so averages are rebuilt lazily.
        if (this.chartData != null) {
            this.barCount = this.chartData.getLastIndex();
            this.volumes = new double[barCount];
            this.trends = new byte[barCount];
            this.averages = new double[seriesCount][barCount];
            this.computed = new boolean[barCount];
        }
    }

    @Override
    public void setGridLineCount(int lines) {
        this.gridLines = lines;
    }
}
