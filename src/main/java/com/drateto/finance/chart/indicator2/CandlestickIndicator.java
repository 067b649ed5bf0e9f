/*
 * Draws the visible window of a BarSeries as candlesticks on a dashed grid, marking the window's
 * extreme values, the last bar's high and the selected bar. layoutRange picks the window from
 * chartCursor.startIndex and the bars that fit in chartArea.width, then sets valueRange to that
 * window with one text line of padding at each end. drawChart and drawOverlay map prices to y with
 * that same range, so layoutRange has to run first. drawChart draws the frame, grid, bars and
 * marker lines; drawOverlay adds axis labels and price tags at the right edge, all formatted with
 * the DecimalFormat chosen by setPrecision.
 */
package com.drateto.finance.chart.indicator2;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;

import com.drateto.finance.chart.ChartArea;
import com.drateto.finance.chart.ChartCursor;
import com.drateto.finance.chart.ChartData;
import com.drateto.finance.chart.ChartDrawUtil;
import com.drateto.finance.chart.ChartPainter;
import com.drateto.finance.chart.ValueRange;
import com.drateto.finance.chart.data.BarSeries;

import java.text.DecimalFormat;

public class CandlestickIndicator extends AbstractIndicator
{
    /**
     * Filled by the static block from the shared config key FORMULA_NAME_CANDLESTICK when the
     * class loads.
     */
    public static String name = null;
    
    static {
        CandlestickIndicator.name = CandlestickIndicator.config.getProperty("FORMULA_NAME_CANDLESTICK");
    }
    
    private BarSeries series = null;
    /**
     * Largest low and smallest close over the series, kept by recomputeExtremes and setDataAt;
     * layout and drawing work from valueRange instead.
     */
    private double maxValue = 0.0;
    private double minValue = 0.0;
    private Paint paint = new Paint();
    /**
     * Number of dashed horizontal grid lines, also passed to the axis labels in drawOverlay;
     * changed by setGridLineCount.
     */
    private int gridLines = 3;
    /**
     * The padded top and bottom stored by the last layoutRange; they start at 1 and 0.
     */
    private double rangeTop = 1.0;
    private double rangeBottom = 0.0;
    /**
     * Bar count from series.getLastIndex(); layout and bar drawing only run while it is above 0.
     */
    private int count;
    
    /**
     * Rescan from bar 0: maxValue ends as the largest low and minValue as the smallest close among
     * bars 0..count-1.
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
     * No value lines: formatValue returns an empty string and getTrend returns 0 for any line.
     */
    @Override
    public int getLineCount() {
        return 0;
    }
    
    @Override
    public String formatValue(final int line, final ChartCursor chartCursor) {
        return "";
    }
    
    @Override
    public int getTrend(final int line, final ChartCursor chartCursor) {
        return 0;
    }
    
    @Override
    public String getTitle() {
        return CandlestickIndicator.name;
    }
    
    /**
     * No parameters: getParams and createParams return null and setParams does nothing.
     */
    @Override
    public IndicatorParams getParams() {
        return null;
    }
    
    @Override
    public void layoutRange(final ChartArea chartArea, final ChartArea rightArea, final ChartCursor chartCursor, final ValueRange valueRange) {
        final TextPaint textPaint = new TextPaint();
        // textHeight is one full font line, bottom minus top.
        textPaint.setTextSize(this.textSize);
        final Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        final float textHeight = fontMetrics.bottom - fontMetrics.top;
        if (this.series != null && this.count > 0) {
            // Visible window: max is the first bar index, never below 0, and min is the last,
            // capped at count-1. Example: startIndex 20, width 300, barWidth 10 and 100 bars give
            // bars 20 to 51.
            final int max = Math.max(0, chartCursor.startIndex);
            final int min = Math.min(this.count - 1, chartCursor.startIndex + chartArea.width / chartCursor.barWidth + 1);
            // The range is reset to the window's first bar before scanning, so earlier contents of
            // valueRange are discarded.
            valueRange.maxValue = this.series.getLow(max);
            valueRange.minValue = this.series.getClose(max);
            for (int i = max + 1; i <= min; ++i) {
                valueRange.maxValue = Math.max(valueRange.maxValue, this.series.getLow(i));
                valueRange.minValue = Math.min(valueRange.minValue, this.series.getClose(i));
            }
            // Leave room for one line of text above and below the bars.
            final double valuePerPixel = (valueRange.maxValue - valueRange.minValue) / (chartArea.height - 2.0f * textHeight);
            valueRange.maxValue += textHeight * valuePerPixel;
            valueRange.minValue -= textHeight * valuePerPixel;
            this.rangeTop = valueRange.maxValue;
            this.rangeBottom = valueRange.minValue;
        }
    }
    
    @Override
    public IndicatorParams createParams() {
        return null;
    }
    
    @Override
    public void setDataAt(final ChartData chartData, final int barIndex) {
        // A null series clears everything, and recomputeExtremes then sets count to 0.
        if (chartData == null) {
            this.series = null;
            this.recomputeExtremes();
        }
        else if (chartData instanceof BarSeries) {
            if (this.series != chartData) {
                this.series = (BarSeries)chartData;
            }
            // Only the given bar is checked, so the extremes widen by that one bar, while count
            // still jumps to getLastIndex.
            final double low = this.series.getLow(barIndex);
            if (this.maxValue < low) {
                this.maxValue = low;
            }
            final double close = this.series.getClose(barIndex);
            if (this.minValue > close) {
                this.minValue = close;
            }
            this.count = this.series.getLastIndex();
        }
    }
    
    @Override
    public void setData(final ChartData chartData) {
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
        this.paint.reset();
        this.paint.setColor(-12961222);
        this.paint.setStyle(Paint.Style.STROKE);
        // The frame is drawn inside the area, with its far edges on the last pixel column and row.
        canvas.drawRect(0.0f, 0.0f, chartArea.width - 1, chartArea.height - 1, this.paint);
        // The dash pattern is 2 px on and 2 px off and applies only to the grid; the reset before
        // the bars removes it.
        this.paint.setPathEffect(new DashPathEffect(new float[] { 2.0f, 2.0f }, 0.0f));
        // Draws gridLines dashed lines, splitting the height into gridLines+1 bands. Example: height 201
        // and gridLines 3 put lines at 50, 100 and 150.
        final float gridSpacing = (chartArea.height - 1) / (this.gridLines + 1);
        for (int i = 1; i <= this.gridLines; ++i) {
            canvas.drawLine(0.0f, i * gridSpacing, chartArea.width, i * gridSpacing, this.paint);
        }
        if (this.series != null) {
            if (this.count > 0) {
                // reset also drops STROKE, so the bodies are filled with Paint's default FILL
                // style.
                this.paint.reset();
                this.paint.setTextSize(this.textSize);
                // Pixels per price unit; y = height - (value - minValue) * scale maps
                // valueRange.maxValue to 0 and minValue to the bottom edge.
                final double scale = chartArea.height / (valueRange.maxValue - valueRange.minValue);
                // These track the window's largest low and smallest close, and the x of the bar
                // where each first occurs; the comparisons are strict, so ties keep the earliest
                // bar.
                double highest = Double.MIN_VALUE;
                float highestX = 0.0f;
                double lowest = Double.MAX_VALUE;
                float lowestX = 0.0f;
                for (int max = Math.max(0, chartCursor.startIndex), min = Math.min(this.count - 1, chartCursor.startIndex + chartArea.width / chartCursor.barWidth + 1), j = max; j <= min; ++j) {
                    // x is measured from the cursor's start bar. Example: barWidth 10, startIndex
                    // 20 and bar 23 give left 30, right 39 and center 34.5.
                    final int offset = j - chartCursor.startIndex;
                    final float left = chartCursor.barWidth * offset;
                    final float right = (offset + 1) * chartCursor.barWidth - 1;
                    final float center = (left + right) / 2.0f;
                    final double open = this.series.getOpen(j);
                    int openY = (int)(chartArea.height - (open - valueRange.minValue) * scale);
                    final double high = this.series.getHigh(j);
                    int highY = (int)(chartArea.height - (high - valueRange.minValue) * scale);
                    final double low = this.series.getLow(j);
                    final int lowY = (int)(chartArea.height - (low - valueRange.minValue) * scale);
                    final double close = this.series.getClose(j);
                    final int closeY = (int)(chartArea.height - (close - valueRange.minValue) * scale);
                    // The white line from low to close is drawn before the body, so the body
                    // covers where they overlap.
                    this.paint.setColor(Color.WHITE);
                    canvas.drawLine(center, lowY, center, closeY, this.paint);
                    // Bodies are drawn at least 3 pixels tall.
                    if (open < high) {
                        // Red when open is below high, green when above, and a single white line
                        // at high when equal; the box spans open to high.
                        this.paint.setColor(Color.RED);
                        // Example: openY 100 and highY 99 step highY up to 97, giving a 3 px body.
                        for (; openY - highY < 3; highY--) {}
                        canvas.drawRect(left, highY, right, openY, this.paint);
                    }
                    else if (open > high) {
                        this.paint.setColor(Color.GREEN);
                        for (; highY - openY < 3; openY--) {}
                        canvas.drawRect(left, openY, right, highY, this.paint);
                    }
                    else {
                        this.paint.setColor(Color.WHITE);
                        canvas.drawLine(left, highY, right, highY, this.paint);
                    }
                    if (highest < low) {
                        highestX = center;
                        highest = low;
                    }
                    if (lowest > close) {
                        lowestX = center;
                        lowest = close;
                    }
                }
                // Rect takes left, top, right and bottom, so width and height serve here as the
                // right and bottom edges.
                final Rect rect = new Rect(chartArea.left, chartArea.top, chartArea.width, chartArea.height);
                // The labels are drawn only when both trackers changed from their start values:
                // the highest at y 0 and the lowest at the bottom edge, each at its bar's x.
                if (highest != Double.MIN_VALUE && lowest != Double.MAX_VALUE) {
                    this.paint.setTextSize(this.textSize);
                    ChartDrawUtil.drawNumberLabel(canvas, this.paint, 4, -65536, 0, highest, 0, highestX, 1, 0.0f, rect, null, this.format);
                    this.paint.setTextSize(this.textSize);
                    ChartDrawUtil.drawNumberLabel(canvas, this.paint, 4, -16711936, 0, lowest, 0, lowestX, 2, chartArea.height, rect, null, this.format);
                }
                final float lastX = ((this.count - 1 - chartCursor.startIndex) * (chartCursor.barWidth * 2) + chartCursor.barWidth - 1) / 2;
                // Y of the last bar's high, with the same mapping as the bars; when visible is
                // false, a full-width line marks it.
                final int lastY = (int)(chartArea.height - (this.series.getHigh(this.count - 1) - valueRange.minValue) * scale);
                this.paint.setColor(-4671304);
                if (!this.visible) {
                    canvas.drawLine(0.0f, lastY, chartArea.width, lastY, this.paint);
                }
                // -1 means no selection; otherwise a crosshair in marker width crosses at the
                // selected bar's high. The x, (offset*2*barWidth + barWidth - 1) / 2, equals the
                // bar's center computed in the loop above.
                if (chartCursor.selectedIndex != -1) {
                    final float selectedX = ((chartCursor.selectedIndex - chartCursor.startIndex) * (chartCursor.barWidth * 2) + chartCursor.barWidth - 1) / 2;
                    final int selectedY = (int)(chartArea.height - (this.series.getHigh(chartCursor.selectedIndex) - valueRange.minValue) * scale);
                    this.paint.setColor(-18944);
                    this.paint.setStrokeWidth(ChartPainter.markerWidth);
                    canvas.drawLine(0.0f, selectedY, chartArea.width, selectedY, this.paint);
                    canvas.drawLine(selectedX, 0.0f, selectedX, chartArea.height, this.paint);
                }
            }
        }
    }
    
    @Override
    public void drawOverlay(final Canvas canvas, final ChartArea chartArea, final ChartCursor chartCursor, final ValueRange valueRange) {
        // Axis labels need only a series; the price tags below also need count above 0.
        if (this.series != null) {
            ChartPainter.drawAxisLabelsClipped(canvas, chartArea, chartCursor, valueRange, this.textSize, this.gridLines, this.format, true);
            final TextPaint textPaint = new TextPaint();
            textPaint.setTextSize(this.textSize);
            if (this.count > 0) {
                // Same scale and y mapping as drawChart, so each tag lines up with the line drawn
                // there.
                final double scale = chartArea.height / (valueRange.maxValue - valueRange.minValue);
                final double high = this.series.getHigh(this.count - 1);
                final String label = this.format.format(high);
                final int lastY = (int)(chartArea.height - (high - valueRange.minValue) * scale);
                // The last bar's high is tagged at the right edge only when visible is false,
                // matching the line drawChart draws in that case.
                if (!this.visible) {
                    textPaint.setTextSize(this.textSize);
                    // fitTextSize is only called when useRawNumbers is false; the size is set back
                    // to textSize before each tag, so both tags start from the same size.
                    if (!ChartDrawUtil.useRawNumbers) {
                        ChartPainter.fitTextSize(textPaint, label, this.textSize, ChartDrawUtil.defaultPrecision);
                    }
                    ChartDrawUtil.drawNumberLabelFormatted(canvas, textPaint, 4, -16777216, -4671304, high, 2, chartArea.width, 0, lastY, null, new Rect[0], ChartDrawUtil.defaultPrecision, true, this.format);
                }
                // The selected bar gets its own tag at its high, in the same color as the
                // crosshair drawChart draws.
                if (chartCursor.selectedIndex != -1) {
                    final double selectedHigh = this.series.getHigh(chartCursor.selectedIndex);
                    final String selectedLabel = this.format.format(selectedHigh);
                    final int selectedY = (int)(chartArea.height - (selectedHigh - valueRange.minValue) * scale);
                    textPaint.setTextSize(this.textSize);
                    if (!ChartDrawUtil.useRawNumbers) {
                        ChartPainter.fitTextSize(textPaint, selectedLabel, this.textSize, ChartDrawUtil.defaultPrecision);
                    }
                    ChartDrawUtil.drawNumberLabelFormatted(canvas, textPaint, 4, -16777216, -18944, selectedHigh, 2, chartArea.width, 0, selectedY, null, new Rect[0], ChartDrawUtil.defaultPrecision, true, this.format);
                }
            }
        }
    }
    
    @Override
    public void setParams(final IndicatorParams indicatorParams) {
    }
    
    /**
     * drawOverlay also reads this for the axis labels; the change shows on the next draw.
     */
    @Override
    public void setGridLineCount(final int lines) {
        this.gridLines = lines;
    }
    
    /**
     * Precision 3 to 6 gives that many decimals, and any other value falls back to two. Example:
     * precision 4 formats 1.5 as 1.5000.
     */
    @Override
    public void setPrecision(final int precision) {
        this.precision = precision;
        if (this.precision == 3) {
            this.format = new DecimalFormat("0.000");
        }
        else if (this.precision == 4) {
            this.format = new DecimalFormat("0.0000");
        }
        else if (this.precision == 5) {
            this.format = new DecimalFormat("0.00000");
        }
        else if (this.precision == 6) {
            this.format = new DecimalFormat("0.000000");
        }
        else {
            this.format = new DecimalFormat("0.00");
        }
    }
}
