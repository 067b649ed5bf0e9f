/*
 * Draws a compact intraday price chart: a filled plot box, hour grid lines with labels underneath,
 * a horizontal center line for the reference price, and a curve colored by whether it sits above,
 * below or on that line. Callers should call setItem before setSmallNCData, because computeRange
 * only builds the vertical scale when an item is present, and setSmallNCData then invalidates the
 * view. onDraw runs drawBackground, drawTimeLine and drawPriceCurve in that order. drawBackground
 * fills the shared layout and timeline bounds, drawTimeLine sets pixelsPerMinute, and the curve
 * reads both. When there are no points, or item.category2 is set, onDraw falls back to
 * drawTimeAxis.
 */
package com.drateto.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import com.drateto.variable.object.QuoteDataSet;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.widget.object.TextMetrics;

import java.math.BigDecimal;

/**
 * Keeps all scale and layout values in fields so that one onDraw pass can pass them between its
 * helpers, and so the measurements from computeRange last until the next data update.
 */
public class DiagramSmallNCView extends View {

    /**
     * Static, so switching it on turns on scale, time-axis and curve logging under logTag for
     * every instance at once.
     */
    public static boolean debug = false;

    /**
     * ARGB colors picked by where they are used: colorUp for curve parts above the center line,
     * colorDown below it and colorFlat on it; colorBaseline for the middle line, colorGrid for
     * hour lines, colorOutline for the border and session divider, colorFill for the plot
     * background.
     */
    private final int colorOutline = 0xE9A3AEB2;
    private final int colorGrid = 0xCC777E81;
    private final int colorFill = 0xFF040505;
    private final int colorDown = 0xFF00F000;
    private final int colorUp = 0xFFF00000;
    private final int colorFlat = 0xFFF0F000;
    private final int colorBaseline = 0xCC0C8BCF;

    private final String logTag = "DiagramSmallNCV2";
    /**
     * Density-independent size for axis labels, turned into pixels with
     * DimensionTextUtility.scaleDp each time the text paint is set up.
     */
    private int textSizeDp = 7;

    private BigDecimal zero = BigDecimal.valueOf(0L);
    private BigDecimal two = BigDecimal.valueOf(2L);
    /**
     * Used in computeRange only when the upper and lower limits are as far from the current price
     * as each other and that distance is zero; the scale is then widened by 10% of the current
     * price on each side so it never has zero height.
     */
    private BigDecimal tinyRatio = BigDecimal.valueOf(0.1);

    private int gap;
    private float padding;
    /**
     * Vertical span of the filled plot box and of the grid lines; curve points are clamped into
     * it, so they can go past layout.top and layout.bottom by up to the 1/15 inset.
     */
    private float timelineTop;
    private float timelineBottom;
    private float lineWidthValue;
    /**
     * Horizontal scale in pixels per minute of trading time. drawTimeLine derives it from
     * data.flags, drawTimeAxis from a fixed 270 minutes, and drawPriceCurve reuses whatever value
     * the time axis left.
     */
    private float pixelsPerMinute;
    /**
     * Float copies of the BigDecimal scale, so that drawPriceCurve can compare each point's float
     * value without BigDecimal arithmetic.
     */
    private float centerValue;
    private float maxValue;
    private float minValue;
    private float lastHeight;

    private Paint paint;
    private Paint textPaint;
    private TextMetrics lineBuffer;
    private Path path;
    /**
     * Plot rectangle, filled fresh by drawBackground on every draw; the inner edges are set equal
     * to the outer ones here, so both sets describe the same box.
     */
    private PlotBounds layout;
    private Rect textBounds;

    /**
     * Pixel size of the text "00", used as a typical two-digit hour label; textHeight reserves the
     * label strip below the plot.
     */
    private int textWidth;
    private int textHeight;

    /**
     * centerPrice is the reference price drawn on the middle line; maxPrice and minPrice are the
     * values mapped to layout.top and layout.bottom after computeRange.
     */
    private BigDecimal centerPrice;
    private BigDecimal currentPrice;
    private BigDecimal upperPrice;
    private BigDecimal lowerPrice;
    private BigDecimal maxPrice;
    private BigDecimal minPrice;

    private boolean realUpDown;
    private boolean warrantItem;

    /**
     * As read here: color, label and unit hold current, upper and lower price strings; labels
     * holds one HHmmHHmm start/end string per trading range; codes holds minutes per range;
     * indices and values hold minute offsets and prices of the points; flags holds the total
     * minutes on the axis; level chooses the axis layout.
     */
    private QuoteDataSet data;
    private STKItem item;

    private int viewWidth;
    private int viewHeight;

    private int textColor;

    /**
     * Padding and line width are raw pixels, not dp, so their share of the view grows as screen
     * density falls.
     */
    public DiagramSmallNCView(Context context) {
        super(context);

        padding = 15;
        lineWidthValue = 2;

        initViews();
    }

    /**
     * Creates the Paint, Path and Rect objects once so onDraw only resets and reuses them instead
     * of allocating each frame.
     */
    private void initViews() {
        paint = new Paint();
        textPaint = new Paint();
        textBounds = new Rect();
        lineBuffer = new TextMetrics();
        path = new Path();
        gap = 5;

        layout = new PlotBounds(this);

        // Skin color used for the default axis labels in drawTimeAxis; drawTimeLine uses white
        // instead.
        this.textColor = SkinUtility.getSkinColor(ThemeKeys.keyZ06);
        this.textPaint.setTextSize(DimensionTextUtility.scaleDp(getContext(), textSizeDp));
    }

    /**
     * A null argument just stores null and skips the redraw request. Any exception from
     * computeRange is printed and also skips invalidate, so the view keeps its last picture until
     * something else redraws it.
     */
    public void setSmallNCData(QuoteDataSet data) {
        this.data = data;
        if (this.data != null) {
            try {
                // computeRange can set data back to null when the current price does not parse;
                // the invalidate still runs and onDraw then draws the default 09–13 axis.
                computeRange();
                invalidate();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only stores the item; it does not redraw or recompute the scale, so it must come before
     * setSmallNCData for the new item to shape the range.
     */
    public void setItem(STKItem item) {
        this.item = item;
    }

    /**
     * Re-reads the view size and resets both paints on every pass, because the helpers change
     * paint color, style and alignment and would otherwise carry those settings into the next
     * frame.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        warrantItem = ConfigLoader.isWarrantItem(getContext(), item);
        paint.reset();
        textPaint.reset();
        viewWidth = getWidth();
        viewHeight = getHeight();
        textPaint.setTextSize(DimensionTextUtility.scaleDp(getContext(), textSizeDp));
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        textPaint.setAntiAlias(true);

        // The chart path needs at least one point and a null item.category2; item is dereferenced
        // here, so it must be set whenever data has points.
        if (data != null && data.indices != null && !data.indices.isEmpty() && item.category2 == null) {
            drawBackground(canvas);
            drawTimeLine(canvas);

            // This y is the same viewY0 that drawPriceCurve uses for centerPrice, so the blue line
            // marks exactly where the curve changes color.
            float y = (layout.top + layout.bottom) / 2;
            paint.setStrokeWidth(DimensionTextUtility.scaleDp(getContext(), 1));
            paint.setColor(colorBaseline);
            canvas.drawLine(layout.left, y, layout.right, y, paint);
            drawPriceCurve(canvas);
        } else {
            textWidth = 10;
            drawTimeAxis(canvas);
        }
    }

    /**
     * Builds a vertical scale centered on the current price. When both limits parse, the larger of
     * the two distances to them is used on both sides. Example: current 100, upper 110, lower 95
     * gives distances 10 and 5, so the scale runs 90..110. With upper 103 and lower 92 it runs
     * 92..108. If either limit is missing, the scale is 0..2×current.
     */
    private void computeRange() {
        if (this.item != null) {
            realUpDown = false;

            // A dash for the current price is treated as zero so the BigDecimal parse below
            // succeeds instead of dropping the whole data set.
            if (data.color != null && data.color.equals("-")) {
                data.color = "0";
            }

            // A null or unparsable current price clears data, which makes onDraw draw only the
            // default axis.
            try {
                currentPrice = new BigDecimal(data.color);
            } catch (Exception e) {
                data = null;
                return;
            }

            // BigDecimal throws NullPointerException for a null string and NumberFormatException
            // for a malformed one; either way both limits are discarded together so the symmetric
            // branch never sees only one of them.
            try {
                upperPrice = new BigDecimal(data.label);
                lowerPrice = new BigDecimal(data.unit);
            } catch (NumberFormatException | NullPointerException e) {
                upperPrice = null;
                lowerPrice = null;
            }

            if (upperPrice != null && lowerPrice != null) {
                maxPrice = upperPrice.subtract(currentPrice);
                minPrice = currentPrice.subtract(lowerPrice);

                // Make the range symmetric around the current price
                if (maxPrice.compareTo(minPrice) > 0) {
                    minPrice = currentPrice.subtract(maxPrice);
                    maxPrice = upperPrice;
                } else if (maxPrice.compareTo(minPrice) < 0) {
                    maxPrice = currentPrice.add(minPrice);
                    minPrice = lowerPrice;
                } else {
                    // Equal distances: if both are zero (upper == lower == current, say 50), the
                    // scale is padded to 45..55 with tinyRatio; otherwise the limits are already
                    // symmetric and are used as they are.
                    if (maxPrice.compareTo(zero) == 0) {
                        maxPrice = upperPrice.add(currentPrice.multiply(tinyRatio));
                    } else {
                        maxPrice = upperPrice;
                    }

                    if (minPrice.compareTo(zero) == 0) {
                        minPrice = lowerPrice.subtract(currentPrice.multiply(tinyRatio));
                    } else {
                        minPrice = lowerPrice;
                    }
                }
            } else {
                // Without limits, 0..2×current still puts the current price at the vertical
                // middle; for current 0 the range has zero height and the curve takes the
                // viewRangeY == 0 branch.
                maxPrice = currentPrice.multiply(two);
                minPrice = zero;
            }

            // The current price doubles as the reference, so points equal to it are drawn on the
            // middle line in colorFlat.
            centerPrice = currentPrice;
            centerValue = centerPrice.floatValue();
            maxValue = maxPrice.floatValue();
            minValue = minPrice.floatValue();

            if (debug) {
                Log.i(logTag, "IsRealUpDown:" + realUpDown);
                Log.i(logTag, "MaxPrice:" + maxPrice + " = CenterPrice:" + centerPrice + " = MinPrice:" + minPrice);
            }

            // Text is measured here so drawBackground can leave room for labels; this only happens
            // when an item is set, and drawTimeAxis measures again for the fallback path.
            this.textPaint.getTextBounds("00", 0, 2, this.textBounds);
            this.textWidth = this.textBounds.width();
            this.textHeight = this.textBounds.height();
        }
    }

    /**
     * Derives the plot geometry from the current view size and the label height, then fills and
     * outlines the box. It must run before drawTimeLine and drawPriceCurve, which read layout and
     * the timeline bounds.
     */
    private void drawBackground(Canvas canvas) {
        timelineTop = padding;
        timelineBottom = viewHeight - textHeight - padding;

        layout.left = padding;
        // The curve area is inset by 1/15 of the box height at top and bottom. Example: height
        // 200, textHeight 10, padding 15 gives a box from 15 to 175, insets of about 10.7, a curve
        // area from 25.7 to 164.3 and a middle line at 95.
        layout.top = timelineTop + (timelineBottom - timelineTop) / 15;
        layout.right = viewWidth - padding;
        layout.innerTop = layout.top;
        layout.innerLeft = layout.left;
        layout.bottom = timelineBottom - (timelineBottom - timelineTop) / 15;
        layout.innerRight = layout.right;
        layout.innerBottom = layout.bottom;

        paint.reset();
        paint.setColor(colorFill);
        paint.setStyle(Paint.Style.FILL);
        // The fill spans the full timeline height, not just the inset curve area, so clamped
        // points still land on the dark background.
        canvas.drawRect(layout.innerLeft, timelineTop, layout.innerRight, timelineBottom, paint);

        // A local Paint shadows the field here, so the stroke style set for the outline does not
        // carry over into the field paint used later.
        Paint paint = new Paint();
        paint.setColor(colorOutline);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        path.reset();
        path.moveTo(layout.left, timelineTop);
        path.lineTo(layout.right, timelineTop);
        path.lineTo(layout.innerRight, timelineBottom);
        path.lineTo(layout.innerLeft, timelineBottom);
        path.close();
        canvas.drawPath(path, paint);
    }

    /**
     * Fallback when there is nothing to plot. It measures the label text itself because
     * computeRange may never have run, then draws the box and the middle line, and either a
     * default axis or the real time line.
     */
    private void drawTimeAxis(Canvas canvas) {
        this.textPaint.getTextBounds("00", 0, 2, this.textBounds);
        this.textWidth = this.textBounds.width();
        this.textHeight = textBounds.height();
        drawBackground(canvas);

        float y = (layout.top + layout.bottom) / 2;
        paint.reset();
        paint.setStrokeWidth(DimensionTextUtility.scaleDp(getContext(), 1));
        paint.setColor(colorBaseline);
        canvas.drawLine(layout.left, y, layout.right, y, paint);

        Paint timePaint = new Paint();
        timePaint.setColor(colorGrid);
        timePaint.setStyle(Paint.Style.STROKE);
        timePaint.setStrokeWidth(2);

        // The default axis maps 270 minutes onto the plot width and labels whole hours from 09 to
        // 13. Example: an inner width of 270 px gives 1 px per minute, so 13 sits 240 px from the
        // left edge.
        if (data == null || data.level == 0) {
            // Default axis from 09 to 13 when no range data is available
            textPaint.setColor(textColor);
            textPaint.setTextAlign(Paint.Align.LEFT);
            String s = "09";
            canvas.drawText(s, layout.innerLeft, timelineBottom + textHeight + padding / 2, textPaint);

            // 270 minutes is a 4.5-hour span, so after the 13 label there are 30 minutes of empty
            // axis before the right edge.
            pixelsPerMinute = (layout.innerRight - layout.innerLeft) / (270.0F);
            textPaint.setTextAlign(Paint.Align.CENTER);

            textPaint.setColor(textColor);
            int hour = 10;
            int today = 0;

            // Runs exactly four times, for hours 10, 11, 12 and 13; the 09 label was already drawn
            // left-aligned at the left edge.
            while (today < 4) {
                float drawX = layout.innerLeft + (hour - 9) * 60 * pixelsPerMinute;

                // For marketType "10" only the hour labels are drawn; other markets also get a
                // vertical grid line at each hour.
                if (item != null && item.marketType != null && item.marketType.equals("10")) {
                    s = String.format("%02d", hour);
                    canvas.drawText(s, drawX, timelineBottom + textHeight + padding / 2f, textPaint);
                } else {
                    canvas.drawLine(drawX, timelineBottom, drawX, timelineTop, timePaint);

                    s = String.format("%02d", hour);
                    canvas.drawText(s, drawX, timelineBottom + textHeight + padding / 2, textPaint);
                }

                today++;
                hour++;
            }

        } else {
            drawTimeLine(canvas);
        }
    }

    /**
     * Draws hour grid lines and labels for the real session times in data.labels, and sets
     * pixelsPerMinute as data.flags minutes across the plot width. Ranges are placed side by side
     * with no gap for the breaks between them, matching how drawPriceCurve advances viewX0.
     */
    private void drawTimeLine(Canvas canvas) {
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextSize(DimensionTextUtility.scaleDp(getContext(), textSizeDp));
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.LEFT);

        Paint paint = new Paint();
        paint.setColor(colorGrid);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        float nextX = layout.left;

        // The first four characters of the first label are the session start as HHmm; a shorter or
        // non-numeric label throws here.
        int hour = Integer.parseInt(data.labels.get(0).substring(0, 2));
        int minute = Integer.parseInt(data.labels.get(0).substring(2, 4));

        String s;

        if (data.level == 1) {
            pixelsPerMinute = (layout.right - layout.left) / data.flags;

            // offLeft tracks where the last label ended, pushed half a label width further, so the
            // next label is only drawn when nextX - textWidth clears it; crowded hour labels are
            // skipped while the grid lines are still drawn.
            float offLeft = layout.left - textWidth;

            if (minute != 0) {
                nextX += (60 - minute) * pixelsPerMinute;
                hour++;
            }

            // Steps one hour at a time while inside the plot; hours wrap from 23 to 0 so sessions
            // past midnight keep valid labels.
            while (nextX <= layout.innerRight) {
                // No line is drawn on the left edge because the box outline already marks it.
                if (nextX != layout.innerLeft) {
                    canvas.drawLine(nextX, timelineTop, nextX, timelineBottom, paint);
                }

                if (debug) {
                    Log.d(logTag, "DrawHour:" + hour + " = DrawX:" + nextX);
                }

                s = String.format("%02d", hour);
                textPaint.getTextBounds(s, 0, s.length(), textBounds);

                int textLength = textBounds.width();
                if (nextX - textWidth >= offLeft) {
                    canvas.drawText(s, nextX - textLength / 2, viewHeight - padding / 2f, textPaint);
                    offLeft = textLength + nextX + textLength / 2;
                }

                // Stopping at the right edge keeps the loop from running again after the snap
                // below has placed the final step exactly on the border.
                if (nextX == layout.innerRight) {
                    break;
                }

                hour++;
                if (hour == 24) {
                    hour = 0;
                }

                nextX += 60 * pixelsPerMinute;
                // Rounding can leave the last hour just past the right edge; if it overshoots by
                // less than one minute's width it is snapped onto the edge so the closing hour
                // still gets a line and a label.
                if (nextX > layout.innerRight && Math.abs(nextX - layout.innerRight) < pixelsPerMinute) {
                    nextX = layout.innerRight;
                }
            }
        } else {
            // Reached with level zero or below, or with several ranges.
            pixelsPerMinute = 0;

            // Right edge of the last drawn label, used to avoid overlapping labels
            float startX = layout.left;
            // Since level 1 was handled above, this branch is for level zero or below. It uses the
            // same hourly stepping as the single-range case, with startX as the overlap guard and
            // the start-hour wrap at 24 applied as well.
            if (data.level <= 1) {
                if (debug) {
                    Log.d(logTag, "ThisRange:" + data.labels.get(0));
                }

                pixelsPerMinute = (layout.innerRight - layout.left) / data.flags;
                if (minute != 0) {
                    nextX += (60 - minute) * pixelsPerMinute;
                    hour++;
                    if (hour == 24) {
                        hour = 0;
                    }
                }

                while (nextX <= layout.innerRight) {
                    if (nextX != layout.innerLeft) {
                        canvas.drawLine(nextX, timelineTop, nextX, timelineBottom, paint);
                    }

                    s = String.format("%02d", hour);
                    textPaint.getTextBounds(s, 0, s.length(), textBounds);
                    int textLength = textBounds.width();
                    // A label is drawn only when it starts past the right end of the previous one
                    // plus half its width, so labels never overlap on narrow views.
                    if (nextX >= startX) {
                        startX = nextX + textLength + textLength / 2;
                        canvas.drawText(s, nextX - textLength / 2, viewHeight - padding / 2f, textPaint);
                    }

                    if (nextX == layout.innerRight) {
                        break;
                    }

                    hour++;
                    if (hour == 24) {
                        hour = 0;
                    }

                    nextX += 60 * pixelsPerMinute;
                    if (nextX > layout.innerRight && Math.abs(nextX - layout.innerRight) < pixelsPerMinute) {
                        nextX = layout.innerRight;
                    }
                }
            } else {
                // Several ranges: each label carries HHmm start and HHmm end, and every range is
                // laid out directly after the previous one at the same minute scale.
                pixelsPerMinute = (layout.innerRight - layout.innerLeft) / data.flags;
                String lastHour = "";

                // nextX carries over between iterations, so each range starts where the previous
                // one ended on screen.
                for (int i = 0; i < data.labels.size(); ++i) {
                    String nowRange = data.labels.get(i);
                    hour = Integer.parseInt(nowRange.substring(0, 2));
                    minute = Integer.parseInt(nowRange.substring(2, 4));
                    // Characters 0–4 are the range start and 4–8 the range end, both as HHmm; hour
                    // and minute repeat the start so they can be advanced while startHour stays
                    // fixed.
                    int startHour = Integer.parseInt(nowRange.substring(0, 2));
                    int startHourStart = Integer.parseInt(nowRange.substring(2, 4));
                    int startHourEnd = Integer.parseInt(nowRange.substring(4, 6));
                    int startHourStartStart = Integer.parseInt(nowRange.substring(6, 8));
                    if (debug) {
                        Log.d(logTag, "ThisRange:" + nowRange);
                        Log.d(logTag, "Hour:" + hour + " = Minute:" + minute);
                        Log.d(logTag, "StartHour:" + startHour + " = StartMinute:" + startHourStart);
                        Log.d(logTag, "EndHour:" + startHourEnd + " = EndMinute:" + startHourStartStart);
                    }

                    // For items whose code starts with "*", hours of 24 and above are folded back
                    // into 0–23. Only the first two ranges get start and end labels, and grid
                    // lines are drawn every three hours instead of every hour.
                    if (item.code.startsWith("*")) {
                        if (startHour >= 24) {
                            startHour -= 24;
                        }

                        if (startHourEnd >= 24) {
                            startHourEnd -= 24;
                        }

                        if (hour >= 24) {
                            hour -= 24;
                        }

                        float drawEnd = 0;
                        // The first range gets a line and an HH:mm label at its start. The label
                        // is left-aligned when centering it would push it past the view's left
                        // edge.
                        if (i == 0) {
                            canvas.drawLine(nextX, timelineTop, nextX, timelineBottom, paint);

                            StringBuilder drawStringBuilder = new StringBuilder();
                            drawStringBuilder.append(String.format("%02d", startHour)).append(":").append(String.format("%02d", startHourStart));

                            textPaint.getTextBounds(
                                    drawStringBuilder.toString(),
                                    0,
                                    drawStringBuilder.toString().length(),
                                    textBounds
                            );

                            int drawLength = textBounds.width();
                            if (nextX >= startX) {
                                if (nextX - drawLength / 2 < 0) {
                                    startX = nextX + drawLength;
                                    canvas.drawText(drawStringBuilder.toString(), nextX, viewHeight - padding / 2f, textPaint);
                                } else {
                                    startX = nextX + drawLength / 2;
                                    canvas.drawText(drawStringBuilder.toString(), nextX - drawLength / 2, viewHeight - padding / 2f, textPaint);
                                }
                            }

                            // drawEnd is the x where the range ends: nextX plus the minute length
                            // returned by DiagramNC.getMinuteDiff, which is passed true when the
                            // end hour is below the start hour.
                            if (startHourEnd < startHour) {
                                drawEnd = nextX + DiagramNC.getMinuteDiff(true, startHour, startHourStart, startHourEnd, startHourStartStart) * pixelsPerMinute;
                            } else {
                                drawEnd = nextX + DiagramNC.getMinuteDiff(false, startHour, startHourStart, startHourEnd, startHourStartStart) * pixelsPerMinute;
                            }

                            lastHour = String.format("%02d", startHourEnd) + ":" + String.format("%02d", startHourStartStart);
                        }

                        // The second range starts at a thicker divider in the outline color, and
                        // its label joins the first range's end time with its own start, as
                        // "end/start".
                        if (i == 1) {
                            Paint dividerPaint = new Paint();
                            dividerPaint.setColor(colorOutline);
                            dividerPaint.setStrokeWidth(lineWidthValue * 1.5f);
                            canvas.drawLine(nextX, timelineTop, nextX, timelineBottom, dividerPaint);
                            StringBuilder drawStringBuilder = new StringBuilder();
                            drawStringBuilder.append(lastHour).append("/")
                                    .append(String.format("%02d", startHour))
                                    .append(":").append(String.format("%02d", startHourStart));

                            textPaint.getTextBounds(drawStringBuilder.toString(), 0, drawStringBuilder.toString().length(), textBounds);
                            int drawLength = textBounds.width();
                            if (nextX >= startX) {
                                startX = nextX + drawLength / 2;
                                canvas.drawText(drawStringBuilder.toString(), nextX - drawLength / 2, viewHeight - padding / 2f, textPaint);
                            }

                            if (startHourEnd < startHour) {
                                drawEnd = nextX + DiagramNC.getMinuteDiff(true, startHour, startHourStart, startHourEnd, startHourStartStart) * pixelsPerMinute;
                            } else {
                                drawEnd = nextX + DiagramNC.getMinuteDiff(false, startHour, startHourStart, startHourEnd, startHourStartStart) * pixelsPerMinute;
                            }
                        }

                        // Grid lines every three hours
                        int gridHour = hour + 3;
                        float gridX;
                        // Three-hour grid lines up to drawEnd. gridHour advances together with
                        // gridX, so when the loop ends both describe the same clock time on the
                        // first step past drawEnd.
                        for (gridX = nextX + 180 * pixelsPerMinute; gridX <= drawEnd; gridX += 180 * pixelsPerMinute) {
                            canvas.drawLine(gridX, timelineTop, gridX, timelineBottom, paint);
                            if (gridX >= drawEnd) {
                                break;
                            }

                            gridHour += 3;
                            if (gridHour >= 24) {
                                gridHour -= 24;
                            }
                        }

                        // Moves back from that step to the range's end time. Example: start 08:45,
                        // end 15:00, 1 px per minute from x 0, with drawEnd between 360 and 540:
                        // lines at 180 and 360, exit at 540 with gridHour 17, so nextX = 540 −
                        // (1065 − 900) = 375.
                        nextX = gridX - ((gridHour * 60 + minute) - (startHourEnd * 60 + startHourStartStart)) * pixelsPerMinute;
                        if (i == 1) {
                            canvas.drawLine(nextX, timelineTop, nextX, timelineBottom, paint);

                            StringBuilder drawStringBuilder = new StringBuilder();
                            drawStringBuilder.append(String.format("%02d", startHourEnd)).append(":").append(String.format("%02d", startHourStartStart));
                            textPaint.getTextBounds(
                                    drawStringBuilder.toString(),
                                    0,
                                    drawStringBuilder.toString().length(),
                                    textBounds
                            );

                            int drawLength = textBounds.width();
                            // The closing HH:mm label of the second range is right-aligned to the
                            // plot edge when centering would let it run past the border.
                            if (drawLength + nextX > layout.innerRight) {
                                canvas.drawText(drawStringBuilder.toString(), layout.innerRight - drawLength, viewHeight - padding / 2f, textPaint);
                            } else {
                                canvas.drawText(drawStringBuilder.toString(), nextX - drawLength / 2, viewHeight - padding / 2f, textPaint);
                            }
                        }
                    } else {
                        // A range that starts off the hour gets its start-hour label (except the
                        // first range, whose start is the left edge) and then jumps to the next
                        // whole hour. Example: 13:30 labels 13, then moves 30 minutes right to
                        // hour 14.
                        if (minute != 0) {
                            if (i != 0) {
                                if (debug) {
                                    Log.d(logTag, "DrawHour:" + hour + " = DrawX:" + nextX);
                                }

                                String drawString = String.format("%02d", hour % 24);
                                textPaint.getTextBounds(drawString, 0, drawString.length(), textBounds);
                                int drawLength = textBounds.width();
                                if (nextX >= startX) {
                                    startX = drawLength + nextX;
                                    canvas.drawText(drawString, nextX - drawLength / 2, viewHeight - padding / 2f, textPaint);
                                }
                            }

                            nextX += (60 - minute) * pixelsPerMinute;
                            hour += 1;
                            if (hour == 24) {
                                hour = 0;
                            }
                        }

                        // Steps hour by hour until the end hour. The second clause keeps going
                        // while hour is above the end but 12 or more, so a range such as
                        // 21:00–02:00 goes 21, 22, 23, 0, 1, 2. A range that starts and ends
                        // within one hour off the hour is skipped.
                        while ((hour <= startHourEnd || hour > startHourEnd && hour / 12 > 0) && !(minute != 0 && startHour == startHourEnd)) {
                            if (nextX != layout.innerLeft) {
                                canvas.drawLine(nextX, timelineTop, nextX, timelineBottom, paint);
                            }

                            if (debug) {
                                Log.d(logTag, "DrawHour:" + hour + " = DrawX:" + nextX);
                            }

                            String drawString = String.format("%02d", hour % 24);
                            textPaint.getTextBounds(drawString, 0, drawString.length(), textBounds);
                            int drawLength = textBounds.width();

                            boolean needDraw = true;
                            // On a range that ends exactly on the hour and is not the last one,
                            // the end-hour label is suppressed, so the next range's label can use
                            // the same spot.
                            if (i != data.labels.size() - 1 && hour == startHourEnd && startHourStartStart == 0) {
                                needDraw = false;
                            }

                            if (nextX >= startX && needDraw) {
                                // A label that would cross the right edge is right-aligned to
                                // innerRight. nextX is moved with it and startX is set to the
                                // edge, so no later label is drawn.
                                if (drawLength + nextX > layout.innerRight) {
                                    nextX = layout.innerRight - drawLength;
                                    startX = layout.innerRight;
                                    canvas.drawText(drawString, nextX, viewHeight - padding / 2f, textPaint);
                                } else {
                                    startX = nextX + drawLength;
                                    canvas.drawText(drawString, nextX - drawLength / 2, viewHeight - padding / 2f, textPaint);
                                }
                            }

                            if (hour == startHourEnd) {
                                break;
                            }

                            nextX += 60 * pixelsPerMinute;
                            hour += 1;
                            if (hour == 24) {
                                hour = 0;
                            }
                            if (debug) {
                                Log.d(logTag, "NowHour:" + hour + " = EndHour:" + startHourEnd);
                            }
                        }

                        // An end time off the hour gets a line at the end hour, then nextX moves
                        // on by the end minutes so the next range begins exactly where this one
                        // ends.
                        if (startHourStartStart != 0) {
                            canvas.drawLine(nextX, timelineTop, nextX, timelineBottom, paint);
                            String drawHourEndString = String.format("%02d", hour);
                            textPaint.getTextBounds(drawHourEndString, 0, drawHourEndString.length(), textBounds);
                            int drawLength = textBounds.width();
                            if (nextX >= startX) {
                                startX = drawLength + nextX;
                                canvas.drawText(drawHourEndString, nextX - drawLength / 2, viewHeight - padding / 2f, textPaint);
                            }

                            nextX += startHourStartStart * pixelsPerMinute;
                        }

                        if (debug) {
                            Log.d(logTag, "DrawEndHour:" + hour + " = DrawEndX:" + nextX);
                        }
                    }
                }
            }
        }

        if (debug) {
            Log.d(logTag, "TotalMinute:" + data.flags);
            Log.d(logTag, "DrawPixel:" + pixelsPerMinute);
        }

        if (debug) {
            Log.i(logTag, "--------------------EndDrawTimeLine--------------------");
        }
    }

    /**
     * Plots data.values against data.indices range by range, using pixelsPerMinute from
     * drawTimeLine. Each range is squeezed against the previous one by subtracting count, the
     * index at which it starts. Segments are colored by their side of the center price and split
     * where they cross it.
     */
    private void drawPriceCurve(Canvas canvas) {
        if (debug) {
            Log.i(logTag, "--------------------StartDrawPriceVertex--------------------");
        }

        float dataHeight = layout.bottom - layout.top;
        // viewY0 is the pixel row of centerPrice, the same middle line onDraw draws.
        float viewY0 = layout.top + dataHeight / 2;

        float viewRangeY = maxPrice.subtract(minPrice).floatValue();

        path.reset();

        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(lineWidthValue);

        if (dataHeight > 0 && dataHeight != lastHeight) {
            lastHeight = dataHeight;
        }

        float viewX0 = layout.innerLeft;
        // Separate scales for the two halves: values above center use max − center to reach
        // layout.top, values below use center − min to reach layout.bottom. Example: curve area
        // 25..165, center 100, max 110: a value of 105 maps to 95 − 5/10 × 70 = 60.
        float dataRangeYProportionPlus = maxPrice.subtract(centerPrice).floatValue();
        float dataRangeYProportionSub = centerPrice.subtract(minPrice).floatValue();

        float drawFirstX = 0;
        // indexIndex walks data.indices across all ranges without restarting. count is the index
        // at which the current range starts, so (index − count) is the minute offset inside the
        // range.
        int indexIndex = 0;
        int count = 0;
        int lastRange = 0;
        float drawFirstY = viewY0;
        // drawFirstY remembers the previous point's y (starting at the center). It supplies the
        // color when a point lies exactly on the center, and the start height when a range's first
        // point is not at its left edge.
        int recordLastRange = 0;

        float drawViewY0;
        float newDataRangeY;
        float y;
        // Ranges are processed in label order; codes must hold one minute count per label or the
        // get below throws.
        for (int indexRange = 0; indexRange < data.labels.size(); ++indexRange) {
            if (indexRange != 0) {
                recordLastRange = lastRange;
            }

            // lastRange becomes the last index that belongs to this range; recordLastRange keeps
            // the start index, which the skip below uses.
            lastRange += data.codes.get(indexRange).intValue();
            path.reset();
            boolean firstJudge = true;

            // Consumes points up to and including lastRange. Example: codes[0] = 150 takes indices
            // 0..150 into the first range.
            while (indexIndex < data.indices.size() && data.indices.get(indexIndex).intValue() <= lastRange) {
                int x = data.indices.get(indexIndex).intValue();
                float y2 = data.values.get(indexIndex).floatValue();

                // A point whose index is lower than the previous one ends this range's points.
                if (indexIndex > 0 && x < data.indices.get(indexIndex - 1).intValue()) {
                    break;
                }

                // Points whose index lies before this range's start, for example inside the break
                // before it, are skipped and not drawn.
                if (data.indices.get(indexIndex).intValue() < recordLastRange) {
                    ++indexIndex;
                    continue;
                }

                float nowDataValueYPosY;
                if (viewRangeY == 0) {
                    nowDataValueYPosY = this.centerValue;
                } else {
                    // The three cases use the matching half-scale, so a point exactly at center
                    // lands on viewY0 and the two halves can stretch differently.
                    if (y2 == this.centerValue) {
                        nowDataValueYPosY = viewY0;
                    } else if (y2 > this.centerValue) {
                        nowDataValueYPosY = viewY0 - (y2 - this.centerValue) / dataRangeYProportionPlus * (dataHeight / 2);
                    } else {
                        nowDataValueYPosY = (this.centerValue - y2) / dataRangeYProportionSub * (dataHeight / 2) + viewY0;
                    }
                }

                // Clamps into the filled box, so values outside the scale run along its top or
                // bottom instead of leaving the plot.
                if (nowDataValueYPosY < timelineTop) {
                    nowDataValueYPosY = timelineTop;
                } else if (nowDataValueYPosY > timelineBottom) {
                    nowDataValueYPosY = timelineBottom;
                }

                // The first point of a range starts the path at that point when it sits at the
                // range's left edge; otherwise the path starts at the left edge at the previous
                // height and joins the point with a line. The color comes from the point's side of
                // center, or from the previous height when it is on center.
                if (firstJudge) {
                    drawFirstX = viewX0 + (data.indices.get(indexIndex) - count) * pixelsPerMinute;
                    if (data.indices.get(indexIndex) == count) {
                        path.moveTo(drawFirstX, nowDataValueYPosY);
                    } else {
                        path.moveTo(viewX0, drawFirstY);
                        path.lineTo(drawFirstX, nowDataValueYPosY);
                        drawFirstX = viewX0;
                    }

                    if (y2 > this.centerValue) {
                        paint.setColor(colorUp);
                        firstJudge = false;
                    } else if (y2 < this.centerValue) {
                        paint.setColor(colorDown);
                        firstJudge = false;
                    } else if (drawFirstY < viewY0) {
                        paint.setColor(colorUp);
                        firstJudge = false;
                    } else if (drawFirstY > viewY0) {
                        paint.setColor(colorDown);
                        firstJudge = false;
                    } else {
                        paint.setColor(colorFlat);
                        firstJudge = false;
                    }
                }
                // A point with a successor inside the same range adds one segment. A range's last
                // point, or the last point overall, closes and draws its path in the else branches
                // below.
                if (indexIndex != data.indices.size() - 1) {
                    if (data.indices.get(indexIndex + 1) <= lastRange) {

                        float y2_next = data.values.get(indexIndex + 1).floatValue();

                        y = viewX0 + (data.indices.get(indexIndex) - count) * pixelsPerMinute;
                        if (y2 > this.centerValue) {

                            // Crossing from above to below: the path runs to the point, continues
                            // to the crossing on the center line, and is drawn in the up color. A
                            // new path then starts at the crossing in the down color.
                            if (y2_next < this.centerValue) {
                                path.lineTo(y, nowDataValueYPosY);
                                if (viewRangeY == 0) {
                                    newDataRangeY = this.centerValue;
                                } else {

                                    float dataRangeYProportionSubOther = centerPrice.subtract(minPrice).floatValue();
                                    newDataRangeY = (this.centerValue - y2_next) / dataRangeYProportionSubOther * (dataHeight / 2) + viewY0;
                                }

                                // Point where the curve crosses the center line
                                float distance = (data.indices.get(indexIndex + 1) - data.indices.get(indexIndex))
                                        * pixelsPerMinute * Math.abs(nowDataValueYPosY - viewY0);
                                // Similar triangles give the crossing's horizontal offset: dx × d1
                                // / (d1 + d2), where d1 and d2 are the pixel distances of the two
                                // points from the center. Example: dx 10 px, 30 px above, next 10
                                // px below gives 10 × 30 / 40 = 7.5 px.
                                float differY = Math.abs(nowDataValueYPosY - viewY0) + Math.abs(newDataRangeY - viewY0);
                                float movedX = distance / differY;

                                float moveY0X = movedX + y;
                                path.lineTo(moveY0X, viewY0);
                                paint.setStyle(Paint.Style.STROKE);
                                // The closing moves after this draw never reach the canvas,
                                // because the path is reset before anything else draws it.
                                canvas.drawPath(path, this.paint);
                                path.lineTo(drawFirstX, viewY0);
                                path.close();
                                paint.setStyle(Paint.Style.STROKE);
                                path.reset();
                                path.moveTo(moveY0X, viewY0);
                                paint.setColor(colorDown);
                                drawFirstX = moveY0X;

                            } else if (y2_next == this.centerValue) {
                                // The next point lies exactly on center: the segment down to the
                                // center is drawn at once in the up color, and colorFlat is set
                                // for whatever follows along the line.
                                path.lineTo(y, nowDataValueYPosY);
                                float y_next = y + (data.indices.get(indexIndex + 1) - data.indices.get(indexIndex)) * pixelsPerMinute;
                                path.lineTo(y_next, viewY0);
                                paint.setStyle(Paint.Style.STROKE);
                                paint.setColor(colorUp);
                                canvas.drawPath(path, this.paint);
                                paint.setColor(colorFlat);

                            } else {
                                path.lineTo(y, nowDataValueYPosY);
                                paint.setColor(colorUp);
                            }

                            drawFirstY = nowDataValueYPosY;
                        } else if (y2 < this.centerValue) {

                            // Mirror of the crossing above for a point below center whose
                            // successor is above: draw in the down color, then restart at the
                            // crossing in the up color.
                            if (y2_next > this.centerValue) {
                                path.lineTo(y, nowDataValueYPosY);
                                if (viewRangeY == 0) {
                                    newDataRangeY = this.centerValue;
                                } else {
                                    float dataRangeYProportionSubOther = maxPrice.subtract(centerPrice).floatValue();
                                    newDataRangeY = viewY0 - (y2_next - this.centerValue) / dataRangeYProportionSubOther * (dataHeight / 2);
                                }

                                // Point where the curve crosses the center line
                                float distance = (data.indices.get(indexIndex + 1) - data.indices.get(indexIndex))
                                        * pixelsPerMinute * Math.abs(nowDataValueYPosY - viewY0);
                                float differY = Math.abs(nowDataValueYPosY - viewY0) + Math.abs(newDataRangeY - viewY0);
                                float movedX = distance / differY;

                                float moveY0X = movedX + y;
                                path.lineTo(moveY0X, viewY0);
                                paint.setStyle(Paint.Style.STROKE);
                                canvas.drawPath(path, this.paint);

                                path.lineTo(drawFirstX, viewY0);
                                path.close();
                                paint.setStyle(Paint.Style.STROKE);
                                path.reset();
                                path.moveTo(moveY0X, viewY0);
                                paint.setColor(colorUp);
                                drawFirstX = moveY0X;

                            } else if (y2_next == this.centerValue) {
                                path.lineTo(y, nowDataValueYPosY);
                                float y_next = y + (data.indices.get(indexIndex + 1) - data.indices.get(indexIndex)) * pixelsPerMinute;
                                path.lineTo(y_next, viewY0);
                                paint.setStyle(Paint.Style.STROKE);
                                paint.setColor(colorDown);
                                canvas.drawPath(path, this.paint);
                                paint.setColor(colorFlat);

                            } else {
                                path.lineTo(y, nowDataValueYPosY);
                                paint.setColor(colorDown);
                            }

                            drawFirstY = nowDataValueYPosY;

                        } else {
                            // The point is on the center and the next one leaves it. A path that
                            // came down onto the center was already drawn when it got there, so it
                            // is only closed and dropped. A flat run along the center (drawFirstY
                            // on center) is drawn now before the new colored path starts at this
                            // point.
                            if (y2_next > this.centerValue) {
                                paint.setStyle(Paint.Style.STROKE);
                                if (drawFirstY > viewY0) {

                                    path.lineTo(drawFirstX, viewY0);
                                    path.close();
                                    drawFirstX = y;
                                } else if (drawFirstY < viewY0) {

                                    path.lineTo(drawFirstX, viewY0);
                                    path.close();
                                    drawFirstX = y;
                                } else {
                                    canvas.drawPath(path, this.paint);
                                }

                                path.reset();
                                path.moveTo(y, viewY0);
                                paint.setColor(colorUp);
                            } else if (y2_next < this.centerValue) {

                                paint.setStyle(Paint.Style.STROKE);
                                if (drawFirstY > viewY0) {

                                    path.lineTo(drawFirstX, viewY0);
                                    path.close();
                                    drawFirstX = y;
                                } else if (drawFirstY < viewY0) {

                                    path.lineTo(drawFirstX, viewY0);
                                    path.close();
                                    drawFirstX = y;
                                } else {
                                    canvas.drawPath(path, this.paint);
                                }

                                path.reset();
                                path.moveTo(y, viewY0);
                                paint.setColor(colorDown);
                            } else {

                                // Both points are on the center: a new horizontal segment starts
                                // along the middle line, in colorFlat when the run was already
                                // flat.
                                if (drawFirstY > viewY0) {
                                    path.lineTo(drawFirstX, viewY0);
                                    path.close();
                                    path.reset();
                                    path.moveTo(y, viewY0);
                                    float y_next = y + (data.indices.get(indexIndex + 1) - data.indices.get(indexIndex)) * pixelsPerMinute;

                                    path.lineTo(y_next, viewY0);
                                    drawFirstX = y;

                                } else if (drawFirstY < viewY0) {
                                    path.lineTo(drawFirstX, viewY0);
                                    path.close();
                                    path.reset();
                                    path.moveTo(y, viewY0);
                                    float y_next = y + (data.indices.get(indexIndex + 1) - data.indices.get(indexIndex)) * pixelsPerMinute;

                                    path.lineTo(y_next, viewY0);
                                    drawFirstX = y;

                                } else {
                                    float y_next = y + (data.indices.get(indexIndex + 1) - data.indices.get(indexIndex)) * pixelsPerMinute;

                                    path.lineTo(y_next, viewY0);
                                    paint.setColor(colorFlat);
                                }
                            }
                            // Points on center set drawFirstY to the middle line, so the next
                            // color choice treats the curve as flat until it leaves it.
                            drawFirstY = viewY0;
                        }
                    } else {
                        // The range's last point: the line to it is drawn in the color of its side
                        // of center, or of the previous height when it is on center. The extra
                        // closing moves added afterwards are reset without being drawn.
                        drawViewY0 = viewX0 + (data.indices.get(indexIndex) - count) * pixelsPerMinute;
                        path.lineTo(drawViewY0, nowDataValueYPosY);

                        if (nowDataValueYPosY < viewY0) {
                            paint.setColor(colorUp);
                        } else if (nowDataValueYPosY > viewY0) {
                            paint.setColor(colorDown);
                        } else {
                            if (drawFirstY < viewY0) {
                                paint.setColor(colorUp);
                            } else if (drawFirstY > viewY0) {
                                paint.setColor(colorDown);
                            } else {
                                paint.setColor(colorFlat);
                            }
                        }

                        canvas.drawPath(path, this.paint);

                        float moveXEndPos = drawViewY0 + pixelsPerMinute / 2;
                        path.lineTo(moveXEndPos, viewY0);
                        path.lineTo(drawViewY0, viewY0);
                        path.lineTo(drawFirstX, viewY0);
                        path.close();

                        paint.setStyle(Paint.Style.STROKE);
                        path.reset();
                        drawFirstY = nowDataValueYPosY;
                    }
                } else {
                    // Same ending for the very last point in data.indices, which has no successor
                    // to compare against.
                    drawViewY0 = viewX0 + (data.indices.get(indexIndex) - count) * pixelsPerMinute;
                    path.lineTo(drawViewY0, nowDataValueYPosY);

                    if (nowDataValueYPosY < viewY0) {
                        paint.setColor(colorUp);
                    } else if (nowDataValueYPosY > viewY0) {
                        paint.setColor(colorDown);
                    } else {
                        if (drawFirstY < viewY0) {
                            paint.setColor(colorUp);
                        } else if (drawFirstY > viewY0) {
                            paint.setColor(colorDown);
                        } else {
                            paint.setColor(colorFlat);
                        }
                    }

                    canvas.drawPath(path, paint);

                    float moveXEndPos = drawViewY0 + pixelsPerMinute / 2;
                    path.lineTo(moveXEndPos, viewY0);
                    path.lineTo(drawViewY0, viewY0);
                    path.lineTo(drawFirstX, viewY0);
                    path.close();

                    paint.setStyle(Paint.Style.STROKE);
                    path.reset();
                    drawFirstY = nowDataValueYPosY;
                }

                ++indexIndex;
            }


            // Moves the range's left edge right by its own minutes, so the next range begins where
            // this one ends on screen and the break between them takes no width.
            viewX0 += (data.codes.get(indexRange)) * pixelsPerMinute;

            // Break handling only runs between ranges, up to data.level − 1; with fewer levels
            // than labels, later ranges keep the previous count.
            if (indexRange < data.level - 1) {

                // The break runs from this range's end time (characters 4–8) to the next range's
                // start time (characters 0–4). Example: 11:30 to 13:30 gives 30 + 2 × 60 − 30 =
                // 120 minutes.
                int lastRangeHour = Integer.parseInt(data.labels.get(indexRange).substring(4, 6));
                int lastRangeMinute = Integer.parseInt(data.labels.get(indexRange).substring(6, 8));

                int nextRangeHour = Integer.parseInt(data.labels.get(indexRange + 1).substring(0, 2));
                int nextRangeMinute = Integer.parseInt(data.labels.get(indexRange + 1).substring(2, 4));

                if (debug) {
                    Log.d(logTag, "NowHour:" + lastRangeHour + " = NowMinute:" + lastRangeMinute);
                    Log.d(logTag, "AfterHour:" + nextRangeHour + " = AfterMinute:" + nextRangeMinute);
                }

                // Minutes of the break between this range and the next one
                int rangeMinute = nextRangeMinute + (nextRangeHour - lastRangeHour) * 60 - lastRangeMinute;

                if (debug) {
                    Log.d(logTag, "Range:" + rangeMinute);
                }

                // count becomes the next range's first index. Example: first range 150 minutes
                // plus a 120-minute break gives 270, so index 270 maps to the next range's left
                // edge; lastRange is set to it so adding the next code gives that range's end.
                count = lastRange + rangeMinute;
                lastRange = count;
            }
        }

        if (debug) {
            Log.i(logTag, "--------------------EndDrawPriceVertex--------------------");
        }
    }
}
