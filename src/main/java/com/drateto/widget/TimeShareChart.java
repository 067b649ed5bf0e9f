/*
 * Draws a two-panel intraday line chart against trading minutes. The upper panel shows total, buy
 * and sell series; the lower panel shows their difference. Callers pass a BarChartData to setData,
 * which parses the session time ranges, choose a series family with setDataType, then call
 * updateValues to copy the bars, scale bounds and axis labels; onDraw needs both. Each draw
 * recomputes the panel rectangles in layoutPlot and fills xPositions, which onTouchEvent and
 * ChartGestureListener2 use to turn a touch into selectedIndex for the crosshair and the value
 * header.
 */
package com.drateto.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.drateto.variable.object.BarChartData;
import com.drateto.variable.object.BarItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;

import java.util.ArrayList;
import java.util.Properties;

/**
 * 逐筆趨勢圖(量總圖/委比圖)
 */
public class TimeShareChart extends View {
    /**
     * Cast to Activity for dp scaling, so the chart must be created with an Activity context.
     */
    Context context;
    public BarChartData data; // 完整的內容
    public ArrayList<BarItem> priceList; // 外盤內盤及差異圖內容
    private String[] labels; // label目前只佔用前0,1,2,3,4格
    private int dataType;// 0:有分時資料表示為外盤內盤及差異圖(RTChart)1:在此為量總資料表示3為圖(RTCountChart) 2:委比(RTRatioChart)
    /**
     * Vertical scale bounds chosen by updateValues: highPrice and lowPrice bound the upper panel,
     * buyPrice and sellPrice the lower one.
     */
    public double lowPrice;
    public double buyPrice;
    public double sellPrice;
    public double highPrice;
    private boolean dataMode;

    /**
     * Width of the widest side label; the plot area starts 10 px right of it.
     */
    private float labelWidth;

    private boolean ready;
    private int textSize;
    /**
     * Pixel heights of the upper and lower panels: 70% and 30% of the plot height.
     */
    private int upperHeight;

    private int lowerHeight;

    /**
     * Index 0 is the upper panel and index 1 the lower one; xRanges holds {left, right} and
     * yRanges holds {top, bottom}.
     */
    int[][] xRanges;
    int[][] yRanges;

    /**
     * Indexes into labels. SLOT_BOTTOM and SLOT_HIGH hold the lower panel's top and bottom values.
     */
    private static int SLOT_TOP = 0;

    private static int SLOT_ZERO = 1;

    private static int SLOT_MIDDLE = 2;

    private static int SLOT_BOTTOM = 3;

    private static int SLOT_HIGH = 4;

    private final int labelCount2 = 5;

    /**
     * One row per session range: {start hour, start minute, end hour, end minute}.
     */
    private int[][] timeRanges;

    /**
     * Sum of all range lengths in minutes; the x axis spans exactly this many minutes.
     */
    private int totalMinutes;

    private Properties properties;

    /**
     * Called with 0 on the first press inside the chart area.
     */
    ValueListener callback;

    boolean crosshairVisible;

    /**
     * Index into priceList and xPositions of the point shown in the header and under the
     * crosshair.
     */
    int selectedIndex;

    public int count;

    public TimeShareChart(Context context, ValueListener callback) {
        super(context);
        labels = new String[labelCount2];
        xRanges = new int[2][2];
        yRanges = new int[2][2];
        lineColors = new int[] { Color.YELLOW, Color.RED, Color.GREEN, Color.CYAN };
        this.context = context;
        properties = ConfigLoader.loadMessageProperties(context);
        textSize = (int) DimensionTextUtility.scaleDp((Activity) context, 14);

        this.callback = callback;
        mGestureDetector = new GestureDetector(getContext(), new ChartGestureListener2(this));

    }

    /**
     * 設定資料模式
     *
     * @param dataType
     *            趨勢圖資料類別
     */
    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setDataMode(boolean isTW) {
        this.dataMode = isTW;
    }

    /**
     * Needs data and a dataType from 0 to 2. Any other type leaves priceList and the bounds as
     * they were.
     */
    public void updateValues() {
        count = data.count;
        if (dataType == 0) {
            priceList = data.valueBars;
            highPrice = data.maxValue;
            lowPrice = data.gapTotal;
            buyPrice = data.maxDiff;
            sellPrice = data.minDiff;
        } else if (dataType == 1) {
            priceList = data.countBars;
            highPrice = data.maxCount;
            lowPrice = data.dayCount;
            buyPrice = data.maxCountDiff;
            sellPrice = data.minCountDiff;
        } else if (dataType == 2) {
            priceList = data.ratioBars;
            highPrice = data.maxRatio;
            lowPrice = data.gapMax;
            buyPrice = data.maxRatioDiff;
            sellPrice = data.minRatioDiff;
        }

        // Labels are formatted only when points exist; otherwise all five are blanked so nothing
        // shows.
        if (count > 0) {
            if (dataType == 2) {
                labels[SLOT_TOP] = String.format("%1.2f", highPrice);
                labels[SLOT_BOTTOM] = String.format("%1.2f", buyPrice);
                labels[SLOT_HIGH] = String.format("%1.2f", sellPrice);
                if (highPrice > 0) {
                    // The middle label is the midpoint of the upper scale. With high 80 and low 20
                    // it is 80 - 60/2 = 50.
                    labels[SLOT_MIDDLE] = String.format("%1.2f", highPrice - (highPrice - lowPrice) / 2);
                }
            } else {
                // Non-ratio values are shown in units of 10000, so 123400 prints as 12.34.
                labels[SLOT_TOP] = String.format("%1.2f", highPrice / 10000);
                labels[SLOT_BOTTOM] = String.format("%1.2f", buyPrice / 10000);
                labels[SLOT_HIGH] = String.format("%1.2f", sellPrice / 10000);
                if (highPrice > 0) {
                    labels[SLOT_MIDDLE] = String.format("%1.2f", (highPrice - (highPrice - lowPrice) / 2) / 10000);
                }
            }
            labels[SLOT_ZERO] = "0";
        } else {
            labels[SLOT_TOP] = "";
            labels[SLOT_ZERO] = "";
            labels[SLOT_MIDDLE] = "";
            labels[SLOT_BOTTOM] = "";
            labels[SLOT_HIGH] = "";
        }
    }

    /**
     * labels[0] gives the range count and each next label is eight digits. For example "2",
     * "09001130", "13001500" gives 150 + 120 = 270 total minutes.
     */
    public void setData(BarChartData data) {
        this.data = data;
        int timeRangesNum = Integer.parseInt(data.labels[0]);

        // each label is "HHmmHHmm": start hour, start minute, end hour, end minute
        timeRanges = new int[timeRangesNum][4];
        totalMinutes = 0;
        for (int i = 0; i < timeRangesNum; i++) {
            timeRanges[i][0] = Integer.parseInt(data.labels[i + 1].substring(0, 2));
            timeRanges[i][1] = Integer.parseInt(data.labels[i + 1].substring(2, 4));
            timeRanges[i][2] = Integer.parseInt(data.labels[i + 1].substring(4, 6));
            timeRanges[i][3] = Integer.parseInt(data.labels[i + 1].substring(6, 8));
            totalMinutes += (timeRanges[i][2] - timeRanges[i][0]) * 60 + timeRanges[i][3] - timeRanges[i][1];
        }

    }

    public BarChartData getData() {
        return data;
    }

    /**
     * Returns the last bar's time as HHmm, zero-padded, so 9:05 becomes "0905". Needs data.count
     * of at least 1.
     */
    public String getLastTime() {
        StringBuffer _time = new StringBuffer();
        String hour = Integer.toString((int) data.valueBars.get(data.count - 1).hour);
        String min = Integer.toString((int) data.valueBars.get(data.count - 1).minute);
        if (hour.length() == 1) {
            _time.append("0").append(hour);
        } else {
            _time.append(hour);
        }
        if (min.length() == 1) {
            _time.append("0").append(min);
        } else {
            _time.append(min);
        }
        return _time.toString();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float yIteration; // pixels per increment (y axis)

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setColor(Color.WHITE);
        paint.setTextSize(textSize);
        paint.setStyle(Paint.Style.FILL);
        // Height is reduced by four text rows and 4 px to leave room for the headers and hour
        // labels.
        layoutPlot(getWidth(), getHeight() - textSize * 4 - 4);

        // bid/ask chart
        int top; // top coordinate for top bar (and its label)
        int baselineOffset = textSize / 2;
        int arrowHeight = baselineOffset;

        top = yRanges[0][0] + textSize;
        // draw the top bar max value
        canvas.drawText(labels[SLOT_TOP], labelWidth - DimensionTextUtility.measureTextWidth(labels[SLOT_TOP], textSize), top - 1, paint);
        // Labels are right-aligned against labelWidth, and the horizontal line sits at the upper
        // panel's top edge.
        canvas.drawRect(xRanges[0][0] - 3, yRanges[0][0], xRanges[0][1] + 4, yRanges[0][0] + 1, paint);

        // draw the zero label at the bottom of the upper chart
        int bottom;
        bottom = yRanges[0][1];
        canvas.drawText(labels[SLOT_ZERO], labelWidth - DimensionTextUtility.measureTextWidth(labels[SLOT_ZERO], textSize), bottom, paint);
        canvas.drawRect(xRanges[0][0] - 3, yRanges[0][1], xRanges[0][1] + 4, yRanges[0][1] + 1, paint);

        // draw the horizontal grid lines & left-side labels
        yIteration = (yRanges[0][1] - yRanges[0][0]) / 4;

        // The upper panel gets three dashed lines at its quarter heights. The height difference is
        // divided as an int, so 210 / 4 gives 52, not 52.5.
        paint.setColor(-12961222);
        for (int i = 1; i < 4; i++) {
            int y = (int) (yRanges[0][0] + i * yIteration);

            // draw the grid line
            LayoutHelper.drawDashedLine(canvas, -12961222, xRanges[0][0], y, xRanges[0][1], y + 1);

            // draw the middle label
            if (i == 2) {
                // The middle label is drawn only if it sits more than one text height below the
                // top label, to avoid overlap.
                int ascent = y - top;
                if (ascent > textSize) {
                    paint.setColor(Color.WHITE);
                    canvas.drawText(labels[SLOT_MIDDLE], labelWidth - DimensionTextUtility.measureTextWidth(labels[SLOT_MIDDLE], textSize), y + baselineOffset, paint);
                }
            }
        }

        // draw the lower chart's horizontal grid lines
        yIteration = (yRanges[1][1] - yRanges[1][0]) / 3;
        // Two dashed lines divide the lower panel into thirds.
        for (int i = 1; i < 3; i++) {
            int y = (int) (yRanges[1][0] + i * yIteration);
            LayoutHelper.drawDashedLine(canvas, -12961222, xRanges[1][0], y, xRanges[0][1], y + 1);
        }

        // draw the lower chart's top value
        paint.setColor(Color.YELLOW);
        paint.setStyle(Paint.Style.FILL);
        // The lower panel's top and bottom values are offset by half a text size to center them on
        // their edges.
        canvas.drawText(labels[SLOT_BOTTOM], labelWidth - DimensionTextUtility.measureTextWidth(labels[SLOT_BOTTOM], textSize), yRanges[1][0] + arrowHeight, paint);

        // draw the lower chart's bottom value
        canvas.drawText(labels[SLOT_HIGH], labelWidth - DimensionTextUtility.measureTextWidth(labels[SLOT_HIGH], textSize), yRanges[1][1] + arrowHeight, paint);

        // draw the time range labels
        int totalMinutes2 = 0;
        // Hour ticks: totalMinutes2 is the minute offset from the chart start at which each next
        // hour label is drawn.
        int hour;
        int minute;
        int len;
        int x;
        // Element i holds the minute offset where range i begins; element 0 stays 0.
        int[] endOfTimeRangeMinute = new int[timeRanges.length];
        for (int i = 0, length = timeRanges.length; i < length; i++) {
            hour = timeRanges[i][0];
            len = timeRanges[i][2] - timeRanges[i][0] + 1;
            for (int j = 0; j < len; j++) {
                String hourStr = Integer.toString(hour);
                // Ticks are placed in proportion to elapsed minutes: offset 135 of 270 lands at
                // the horizontal middle.
                x = xRanges[1][0] + (xRanges[1][1] - xRanges[1][0]) * totalMinutes2 / totalMinutes;
                // When a range that is not the last ends on the hour, its final hour is skipped,
                // because the next range's first label falls at the same x.
                if ((i != (length - 1) && j == (len - 1)) && (timeRanges[i][3] == 0)) {
                    hour++;
                } else {
                    paint.setColor(Color.WHITE);
                    canvas.drawText(hourStr, x - DimensionTextUtility.measureTextWidth(hourStr, textSize) / 2.0F, yRanges[1][1] + textSize, paint);
                    paint.setColor(-12961222);

                    paint.setStyle(Paint.Style.FILL);
                    canvas.drawRect(x, yRanges[0][0] + 1, x + 1, yRanges[0][1], paint);
                    canvas.drawRect(x, yRanges[1][0] + 1, x + 1, yRanges[1][1], paint);
                    hour++;
                }
                // The first step of a range that starts mid-hour advances only to the next full
                // hour. For 09:30–11:30 the offsets go 0, 30, 90, then 120 after adding the end
                // minute.
                if (j == 0 && timeRanges[i][1] > 0) {
                    if (i == 0) {
                        totalMinutes2 = 60 - timeRanges[i][1];
                    } else {
                        totalMinutes2 += 60 - timeRanges[i][1];
                    }
                } else if (j == (len - 1)) {
                    totalMinutes2 += timeRanges[i][3];
                    if (i != (length - 1)) {
                        // The offset after range i becomes the start offset of range i + 1.
                        endOfTimeRangeMinute[i + 1] = totalMinutes2;
                    }
                } else {
                    totalMinutes2 += 60;
                }
            }
        }

        if (count > 0) {
            int prev = 0;
            // Rebuilt on every draw; touch handling reads it between draws.
            xPositions = new int[count];

            for (int s = 0; s < count; s++) {
                int rate = 1;

                hour = (int) priceList.get(s).hour;
                minute = (int) priceList.get(s).minute;

                for (int i = 0, length = timeRanges.length; i < length; i++) {
                    // A point is drawn only if its time falls inside a session range, in minutes
                    // since midnight; points outside every range keep x 0 and are not drawn.
                    if ((timeRanges[i][0] * 60 + timeRanges[i][1]) <= (hour * 60 + minute) && (timeRanges[i][2] * 60 + timeRanges[i][3]) >= (hour * 60 + minute)) {
                        // Minutes from the chart start. With ranges 09:00–11:30 and 13:00–15:00, a
                        // 13:10 point gives 150 + 0 + 10 = 160.
                        int _interval = endOfTimeRangeMinute[i] + ((hour - timeRanges[i][0]) * 60) + (minute - timeRanges[i][1]);

                        // x position of this data point
                        xPositions[s] = xRanges[0][0] + (xRanges[1][1] - xRanges[1][0]) * _interval / totalMinutes;

                        // Antialiasing is turned off for the series lines and back on after the
                        // loop.
                        paint.setAntiAlias(false);
                        // Series 2 to 4 (total, buy, sell) go in the upper panel and series 5
                        // (diff) in the lower one; each uses lineColors[i1 - 2].
                        for (int i1 = 2; i1 < 6; i1++) {
                            double max, range;
                            int _yHeight, maxTop, baseline;
                            if (i1 < 5) {
                                max = highPrice;
                                _yHeight = upperHeight;
                                // The y position is maxTop + height * (max - value) / range. With
                                // max 100, low 0, height 200 and value 25, it is maxTop + 150.
                                range = highPrice - lowPrice;
                                maxTop = yRanges[0][0];
                                baseline = yRanges[0][1];

                            } else {
                                // In the lower panel buyPrice maps to the top edge and sellPrice
                                // to the bottom edge.
                                max = buyPrice;
                                _yHeight = lowerHeight;
                                range = Math.abs(buyPrice - sellPrice);
                                maxTop = yRanges[1][0];
                                baseline = yRanges[1][1];
                            }

                            paint.setColor(lineColors[i1 - 2]);
                            if (i1 == 2) {
                                prev = (int) (maxTop + _yHeight * (max - priceList.get(s).total) / range);
                            } else if (i1 == 3) {
                                prev = (int) (maxTop + _yHeight * (max - priceList.get(s).buy) / range);
                            } else if (i1 == 4) {
                                prev = (int) (maxTop + _yHeight * (max - priceList.get(s).sell) / range);
                            } else if (i1 == 5) {
                                prev = (int) (maxTop + _yHeight * (max - priceList.get(s).diff) / range);
                            }
                            // draw line to next data point
                            if (s != count - 1) {
                                // 有連續的線段時才繪圖
                                if ((timeRanges[i][2] * 60 + timeRanges[i][3]) >= ((int) priceList.get(s + 1).hour * 60 + (int) priceList.get(s + 1).minute)) {
                                    // Before the very first point, a line rises from the left
                                    // baseline, but only if that point is later than its range's
                                    // start.
                                    if (s == 0) {
                                        if (hour > timeRanges[i][0] || minute > timeRanges[i][1]) {
                                            canvas.drawLine(xRanges[0][0], baseline, xPositions[s], prev, paint);
                                        }
                                    }
                                    // Minute offset of the next point, measured within the same
                                    // range as the current one.
                                    int _interval2 = endOfTimeRangeMinute[i] + (((int) priceList.get(s + 1).hour - timeRanges[i][0]) * 60) + ((int) priceList.get(s + 1).minute - timeRanges[i][1]);

                                    if (i1 == 2) {
                                        rate = (int) (maxTop + _yHeight * (max - priceList.get(s + 1).total) / range);
                                    } else if (i1 == 3) {
                                        rate = (int) (maxTop + _yHeight * (max - priceList.get(s + 1).buy) / range);
                                    } else if (i1 == 4) {
                                        rate = (int) (maxTop + _yHeight * (max - priceList.get(s + 1).sell) / range);
                                    } else if (i1 == 5) {
                                        rate = (int) (maxTop + _yHeight * (max - priceList.get(s + 1).diff) / range);
                                    }
                                    int next = xRanges[0][0] + (xRanges[1][1] - xRanges[1][0]) * _interval2 / totalMinutes;
                                    // Neighbours one minute apart are joined by a slope. A larger
                                    // gap is drawn as a step: flat at the old value, then vertical
                                    // to the new one. Equal offsets draw nothing.
                                    if ((_interval2 - _interval) == 1) {
                                        canvas.drawLine(xPositions[s], prev, next, rate, paint);
                                    } else if ((_interval2 - _interval) > 1) { // 跳不連續線段時
                                        canvas.drawLine(xPositions[s], prev, next, prev, paint);
                                        canvas.drawLine(next, prev, next, rate, paint);
                                    }

                                } else { // next point lies outside this time range
                                    // When the next point falls in a later range, no connecting
                                    // line is drawn across the session gap.
                                    canvas.drawLine(xPositions[s], prev, xPositions[s], prev, paint);
                                }
                            } else {
                                canvas.drawLine(xPositions[s], prev, xPositions[s], prev, paint);
                            }
                        }
                        // Each point is matched to only the first range that contains it.
                        break;
                    }
                }
            }

            // draw the crosshairs (if visible) on top of everything else
            paint.setAntiAlias(true);
            if (crosshairVisible) {
                paint.setColor(Color.WHITE);

                canvas.drawRect(xPositions[selectedIndex], yRanges[0][0] + 1, xPositions[selectedIndex] + 1, yRanges[0][1], paint);
                canvas.drawRect(xPositions[selectedIndex], yRanges[1][0], xPositions[selectedIndex] + 1, yRanges[1][1], paint);
            } else {
                // Without the crosshair, the header always follows the latest point.
                selectedIndex = xPositions.length - 1;
            }
            // draw the time
            String time;
            int colPadding = 4;
            // Sample text gives a fixed width for the time column whatever the current time.
            int timeWidth = (int) DimensionTextUtility.measureTextWidth(properties.getProperty("PRODUCT_RT_TIME") + "99:9999", textSize);
            // The rest of the width is split into three equal columns for buy, sell and deal.
            int buyWidth = (getWidth() - timeWidth - colPadding * 2) / 3;

            StringBuilder _time = new StringBuilder();
            String hourText = Integer.toString((int) priceList.get(selectedIndex).hour);
            String minuteText = Integer.toString((int) priceList.get(selectedIndex).minute);

            _time.append(properties.getProperty("PRODUCT_RT_TIME"));
            if (hourText.length() == 1) {
                _time.append("0").append(hourText);
            } else {
                _time.append(hourText);
            }
            if (minuteText.length() == 1) {
                _time.append(":").append("0").append(minuteText);
            } else {
                _time.append(":").append(minuteText);
            }
            time = _time.toString();

            // 逐筆趨勢圖資料類別(0:有分時資料表示為外盤內盤及差異圖(RTChart),1:在此為量總資料表示為量總圖(RTCountChart),2:委比(RTRatioChart))

            double buy;
            // Ratio values are shown as they are; the others use the same 10000 unit as the axis
            // labels.
            double sell;
            double deal;
            double diff;

            if (dataType == 2) {
                buy = priceList.get(selectedIndex).buy;
                sell = priceList.get(selectedIndex).sell;
                deal = priceList.get(selectedIndex).total;
                diff = priceList.get(selectedIndex).diff;
            } else {

                buy = priceList.get(selectedIndex).buy / 10000.0;
                sell = priceList.get(selectedIndex).sell / 10000.0;
                deal = priceList.get(selectedIndex).total / 10000.0;
                diff = priceList.get(selectedIndex).diff / 10000.0;

            }

            paint.setColor(Color.WHITE);
            canvas.drawText(time, 4, yRanges[0][0] - 4, paint);
            // Header colours match their lines: buy is drawn with lineColors[1], sell with [2],
            // deal with [0] and diff with [3].
            paint.setColor(lineColors[1]);
            canvas.drawText(properties.getProperty("JB_BUY_TEXT") + String.format("%1.2f", buy), timeWidth, yRanges[0][0] - 4, paint);
            paint.setColor(lineColors[2]);
            canvas.drawText(properties.getProperty("JB_SELL_TEXT") + String.format("%1.2f", sell), timeWidth + buyWidth, yRanges[0][0] - 4, paint);
            paint.setColor(lineColors[0]);
            canvas.drawText(properties.getProperty("JB_DEAL_TEXT") + String.format("%1.2f", deal), timeWidth + buyWidth * 2, yRanges[0][0] - 4, paint);
            paint.setColor(Color.WHITE);
            canvas.drawText(time, xRanges[1][0], yRanges[1][0] - 4, paint);
            paint.setColor(lineColors[3]);
            canvas.drawText(properties.getProperty("JB_DIFF_TEXT") + String.format("%1.2f", diff), xRanges[1][0] + timeWidth, yRanges[1][0] - 4, paint);

        }

        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);

        // left T-markers
        canvas.drawRect(xRanges[0][0] - 3, yRanges[0][0], xRanges[0][0] - 2, yRanges[0][1] + 1, paint);

        // right T-markers
        canvas.drawRect(xRanges[0][1] + 3, yRanges[0][0], xRanges[0][1] + 4, yRanges[0][1] + 1, paint);

        // bottom chart borders
        // top
        canvas.drawRect(xRanges[1][0] - 3, yRanges[1][0], xRanges[1][1] + 4, yRanges[1][0] + 1, paint);

        // right
        canvas.drawRect(xRanges[1][1] + 3, yRanges[1][0], xRanges[1][1] + 4, yRanges[1][1] + 1, paint);

        // left T-markers
        canvas.drawRect(xRanges[1][0] - 3, yRanges[1][0], xRanges[1][0] - 2, yRanges[1][1] + 1, paint);

        // bottom
        canvas.drawRect(xRanges[1][0] - 3, yRanges[1][1], xRanges[1][1] + 4, yRanges[1][1] + 1, paint);
    }

    /**
     * x pixel of each point in priceList order, filled by onDraw.
     */
    int[] xPositions;

    /**
     * Layout the plot graphics (calculates x/y positions).
     * 點陣排列輸出圖表,計算出XY軸
     *
     * @param width
     *            plot view width
     * @param height
     *            plot view height
     */
    private void layoutPlot(int width, int height) {
        // The middle label is not measured, so a wider middle value may reach into the plot area.
        labelWidth = Math.max(DimensionTextUtility.measureTextWidth(labels[SLOT_TOP], textSize),
                Math.max(DimensionTextUtility.measureTextWidth(labels[SLOT_ZERO], textSize), Math.max(DimensionTextUtility.measureTextWidth(labels[SLOT_BOTTOM], textSize), DimensionTextUtility.measureTextWidth(labels[SLOT_HIGH], textSize))));
        // Height is split 70/30. For example, 300 px gives panels of 210 and 90 px.
        upperHeight = height * 70 / 100;
        lowerHeight = height * 30 / 100;
        // top & bottom rectangle
        xRanges[0][0] = (int) labelWidth + 10;
        // The right edge ends 28 px before the view's width, which leaves room for the border
        // markers.
        xRanges[0][1] = xRanges[0][0] + (width - xRanges[0][0] - 28);
        yRanges[0][0] = textSize + 4;
        yRanges[0][1] = yRanges[0][0] + upperHeight;

        // Both panels share the same left and right edges, which is why onDraw mixes xRanges[0]
        // and xRanges[1] freely.
        xRanges[1][0] = xRanges[0][0];
        xRanges[1][1] = xRanges[0][1];
        // A text row plus 4 px separates the panels for the lower panel's header line.
        yRanges[1][0] = yRanges[0][1] + textSize + 4;
        yRanges[1][1] = yRanges[1][0] + lowerHeight;
    }

    private GestureDetector mGestureDetector;
    /**
     * Set on the first touch inside the chart; after that, touches select points instead of
     * calling the callback.
     */
    boolean pressed;
    private int[] lineColors;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean result = false;
        // Touches are handled only after data is set and has points; otherwise the event is not
        // consumed.
        if (data.count > 0) {
            if (ev.getAction() == MotionEvent.ACTION_MOVE) {
                lastX = ev.getX();
                // A hidden crosshair is shown once the finger has moved more than 5 dp from downX,
                // so dragging reveals it.
                if (!crosshairVisible) {

                    if (Math.abs(downX - ev.getX()) <= DimensionTextUtility.scaleDp((Activity) context, 5)) {
                        isDragging = false;
                        crosshairVisible = false;
                    } else {
                        isDragging = true;
                        crosshairVisible = true;
                    }
                }

                if (crosshairVisible) {
                    int x = (int) ev.getX();
                    int y = (int) ev.getY();

                    // only react inside the chart area
                    if ((xRanges[0][0] <= x) && (xRanges[0][1] >= x) && (yRanges[0][0] <= y) && (yRanges[1][1] >= y)) {

                        // Same as the gesture listener's onDown: the first touch reports 0 to the
                        // callback, and later touches select a point within one pixel of x.
                        if (true == pressed) {
                            for (int s = 0, length = xPositions.length; s < length; s++) {
                                if (xPositions[s] == x || xPositions[s] == x + 1 || xPositions[s] == x - 1) {
                                    selectedIndex = s;
                                    postInvalidate();
                                    break;
                                }
                            }
                            invalidate();
                            return true;
                        } else {
                            pressed = true;
                            callback.onValue(0);
                            invalidate();
                            return true;
                        }
                    }

                }

                invalidate();
                result = true;
            } else {
                // All events other than moves go to the GestureDetector for down, tap and
                // long-press handling.
                result = this.mGestureDetector.onTouchEvent(ev);
            }
        }
        return result;
    }

    /**
     * Touch x at down and at the latest move; onLongPress compares them against a 5 dp threshold.
     */
    double downX;
    double lastX;
    private boolean isDragging = false;

}
