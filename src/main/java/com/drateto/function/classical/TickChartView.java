/*
 * Draws an intraday tick chart with two panels: an upper price panel with a solid reference line
 * at the previous close (stockItem.yClose), and a lower volume panel with hour marks under it. A
 * text band between the panels shows one tick's time, price and volume. setData appends newer rows
 * to the held QuoteRecord2 and posts a redraw. Each onDraw first calls layoutChart, which fills
 * the labels, price scale and panel bounds that the rest of onDraw and onTouchEvent then read. A
 * tick's x comes from its minutes since the start of its session in data.matrix, plus that
 * session's axis start from drawHourLabels, scaled over totalTickCount; touches inside the panels
 * first switch tracking on, and later touches choose the tick that the next draw marks.
 */
package com.drateto.function.classical;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.drateto.function.util.DecimalMath;
import com.drateto.appwidget.WidgetHelper;
import com.drateto.variable.object.QuoteRecord2;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.PriceFormatter;
import com.drateto.widget.FuturesNumberView;
import com.drateto.widget.LayoutHelper;

import java.util.Properties;

public class TickChartView extends View {
    /**
     * Slots in labels; the last two hold the midpoints that onDraw writes on the middle dashed
     * line of each half of the price panel.
     */
    private static int INDEX_HIGH = 0;
    private static int INDEX_LOW = 1;
    private static int INDEX_LAST = 2;
    private static int INDEX_VOLUME = 3;
    private static int INDEX_UP_VALUE = 4;
    private static int INDEX_DOWN_VALUE = 5;

    /**
     * Layout modes picked by layoutChart: MODE_BOTTOM when no price is above the anchor, MODE_TOP
     * when none is below it, MODE_NONE when prices straddle it and MODE_CENTER when there are no
     * ticks. The mode fixes where baseY and referenceY sit.
     */
    private static int MODE_NONE = 0;
    private static int MODE_TOP = 1;
    private static int MODE_BOTTOM = 2;
    private static int MODE_CENTER = 3;

    /**
     * Source of yClose, price limits, amount and marketType; layoutChart and onDraw dereference it
     * without null checks, so it has to be non-null before the view draws.
     */
    private STKItem stockItem = null;
    /**
     * Record being drawn. In each prices row, column 0 is the hour, column 1 the minute, column 2
     * the value setData orders rows by, column 6 the price and column 7 the volume; each matrix
     * row is one session as start hour, start minute, end hour, end minute.
     */
    private QuoteRecord2 data = null;

    /**
     * When true, prices are formatted by PriceFormatter's fraction methods and drawn with
     * FuturesNumberView; when false, they go through priceFormat and plain drawText.
     */
    private boolean useNumberView = false;
    /**
     * Becomes true on the first touch inside the panels; only while it is true do touches change
     * the selection. setTrackingMode sets it from its mode argument.
     */
    private boolean tracking = false;
    /**
     * Whether the white selection lines are drawn; setTrackingMode clears it.
     */
    private boolean selected = false;
    private PositionCallback listener;
    private String priceFormat;
    private int layoutMode;

    /**
     * Rewritten on every layoutChart call; every entry must parse as a number, since onDraw and
     * layoutChart pass them to Float.parseFloat.
     */
    private String[] labels = new String[6]; // high, low, last, volume, up, down
    /**
     * x positions of the time, price and volume texts in the band between the panels: the plot's
     * left edge, then one and two thirds across.
     */
    private float[] textXs = new float[3];
    /**
     * Per panel, [0] is the top y and [1] the bottom y; panel 0 is prices and panel 1 volume.
     */
    private int[][] verticalBounds = new int[2][2];
    /**
     * Per panel, [0] is the left x and [1] the right x; layoutChart gives both panels the same
     * values.
     */
    private int[][] horizontalBounds = new int[2][2];
    /**
     * y at which topPrice is drawn; a price p maps to baseY + (topPrice - p) * priceHeight /
     * priceSpan.
     */
    private int baseY;
    /**
     * y of the anchor line, labelled with labels[INDEX_LAST].
     */
    private int referenceY;
    /**
     * Previous close parsed from stockItem.yClose on each layout; it splits the price panel into
     * an upper and a lower half.
     */
    private double anchorPrice;
    private double topPrice;
    /**
     * Price range covered by priceHeight pixels below baseY.
     */
    private double priceSpan;
    /**
     * Starts at 70% of the chart height; layoutChart takes textSize off it in MODE_TOP and
     * MODE_BOTTOM so the anchor line keeps a text line of room.
     */
    private int priceHeight;
    private int volumeHeight;
    private int textSize;
    /**
     * Right edge for the right-aligned axis labels, equal to the widest label; the plot starts 10
     * px to its right.
     */
    private float labelWidth;

    /**
     * x of each tick, rebuilt on every draw that has ticks; the touch search for the first tick
     * right of the finger depends on these rising with time. Ticks that match no session stay at
     * 0.
     */
    private int tickX[];
    /**
     * Number of rows held in data, kept equal to data.code by setData.
     */
    private int tickCount;
    /**
     * Minutes covered by the whole x axis; every x is left + width * minutes / totalTickCount.
     */
    private int totalTickCount;
    /**
     * Row whose time, price and volume the text band shows, also when nothing is selected;
     * setTrackingMode resets it to 0.
     */
    private int selectedIndex;
    private Paint paint = new Paint();

    public TickChartView(Context context) {
        super(context);
    }

    public QuoteRecord2 getData() {
        return this.data;
    }

    /**
     * Returns column 2 of the last held row, truncated to int, so a caller can ask only for rows
     * past it; 0 when nothing is held.
     */
    public int getNextIDX() {
        int nextIDX = 0;
        if (tickCount > 0) {
            nextIDX = (int) this.data.prices[tickCount - 1][2];
        }

        return nextIDX;
    }

    public int getTotalTickCount() {
        return this.totalTickCount;
    }


    /**
     * Merges an incremental update into the current record. Only rows whose column 2 is greater
     * than that of the last stored row are appended. Example: 10 stored rows ending at 500, and
     * src holds 480, 490, 510, 520, 530. Then index is 2, code becomes 10 + 5 - 2 = 13, and src
     * rows 2..4 land at positions 10..12. A null src, or one with code <= 0, changes nothing and
     * does not redraw. Any exception drops the whole update silently.
     */
    public void setData(QuoteRecord2 src) {
        // Any failure is swallowed by the catch below; one thrown after data.code has been raised
        // leaves the record partly updated and not redrawn.
        try {
            if (null != src && src.code > 0) {
                if (null != this.data && this.data.code > 0) {
                    int index = -1, lastTime = 0;
                    // Column 2 of the last held row is the cut-off, and src rows up to it count as
                    // already held. Rows are expected sorted by column 2, since only the first
                    // newer row is searched for and every row after it is taken.
                    lastTime = (int) this.data.prices[this.data.code - 1][2];
                    for (int i = 0; i < src.code; i++) {
                        if (src.prices[i][2] > lastTime) {
                            index = i;
                            break;
                        }
                    }

                    if (index > -1) {
                        // The new count is the old count plus the src rows from index on;
                        // tickCount follows so that onDraw walks the appended rows too.
                        this.data.code = this.data.code + src.code - index;
                        this.tickCount = this.data.code;

                        // data.low keeps the larger value and data.high the smaller; data.close
                        // keeps the smaller and data.open the larger. layoutChart reads data.low
                        // as the upper price extreme and data.close as the lower one.
                        if (src.low > this.data.low)
                            this.data.low = src.low;

                        if (src.close < this.data.close)
                            this.data.close = src.close;

                        if (src.open > this.data.open)
                            this.data.open = src.open;

                        if (src.high < this.data.high)
                            this.data.high = src.high;

                        double[][] temprices = this.data.prices;
                        this.data.prices = null;	//把原本的prices空間清空
                        this.data.prices = new double[this.data.code][6];
                        // arraycopy on a two-dimensional array copies row references, so held rows
                        // keep their own widths and appended rows are src's own arrays. Appended
                        // rows start at temprices.length, so the held array must have exactly the
                        // old code rows for the copy to fill the new array without overflow.
                        System.arraycopy(temprices, 0, this.data.prices, 0, temprices.length);

                        System.arraycopy(src.prices, index, this.data.prices, temprices.length, src.code - index);
                    }
                } else {
                    // An empty or missing current record is replaced by src itself, not by a copy.
                    this.data = src;
                    this.tickCount = src.code;
                }

                // postInvalidate rather than invalidate lets setData be called from a thread other
                // than the UI thread.
                postInvalidate();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Always returns true. Any mode other than 1 turns tracking on, and every call drops the
     * selection and points the text band back at the first tick.
     */
    public boolean setTrackingMode(int mode) {
        int index = 0;
        this.selected = false;
        this.selectedIndex = index;
        if (mode == 1) {
            this.tracking = false;
        } else {
            this.tracking = true;
        }

        return true;
    }


    /**
     * Draws in a fixed order: layout, price-axis labels and lines, dashed grid, volume label, time
     * axis, the tick line with volume bars, selection lines and text band, and the panel borders
     * last so they sit on top.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Captions for the time, price and volume texts come from these properties by key.
        Properties ptProperty = ConfigLoader.getMessageProperties();

        paint.setTextAlign(Paint.Align.LEFT);
        paint.setAntiAlias(true);
        // Text size is 14 dp converted for this display, recomputed on every draw; getContext must
        // return an Activity for the cast to succeed.
        this.textSize = (int) DimensionTextUtility.scaleDp((Activity)getContext(), 14);
        // The height passed leaves room for the text band between the panels (textSize + 4) and
        // the hour labels under the volume panel (textSize), so the panels plus those rows fill
        // the view.
        layoutChart(getWidth(), getHeight() - this.textSize * 2 - 4);
        /////////////////////////////////////////////////////////////////////////////////////////

        int i = 0;
        int topHeight = this.textSize; // 最高價
        // topHeight is the baseline for the high label: one text height below the panel top,
        // measured on the formatted fraction when the number view is used.
        if (this.useNumberView) {
            int begin_y = this.verticalBounds[i][0] + FuturesNumberView.measureStringHeight(
                    PriceFormatter.formatWithFraction(getContext(), this.labels[INDEX_HIGH], this.stockItem.amount), this.textSize
            );
            topHeight = begin_y;
        } else {
            topHeight = this.verticalBounds[i][0] + this.textSize;
        }
        /////////////////////////////////////////////////////////////////////////////////////////
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setColor(Color.WHITE);
        paint.setTextSize(this.textSize);
        paint.setStyle(Paint.Style.FILL);
        // A high label of "0", set when there are no ticks and no limitUp, is not drawn.
        if (Float.parseFloat(this.labels[INDEX_HIGH]) > 0.0F) { // 畫高點
            paint.setColor(Color.RED);

            if (this.useNumberView) {
                String dataString = PriceFormatter.formatWithFractionRounded(getContext(), this.labels[INDEX_HIGH], this.stockItem.amount, -1, null);
                float x = this.labelWidth - FuturesNumberView.measureStringWidth(dataString, this.textSize);
                FuturesNumberView.drawParsedFraction(canvas, paint, x, topHeight, dataString);
            } else {
                canvas.drawText(this.labels[INDEX_HIGH], this.labelWidth - DimensionTextUtility.measureTextWidth(
                        this.labels[INDEX_HIGH], this.textSize), topHeight - 1, paint);
            }
        }
        paint.setColor(Color.WHITE);
        canvas.drawRect(this.horizontalBounds[i][0] - 3, this.verticalBounds[i][0], this.horizontalBounds[i][1] + 4, this.verticalBounds[i][0] + 1, paint);

        i = 0;
        // The low label's baseline sits on the bottom edge of the price panel.
        int buttomHeight = this.verticalBounds[i][1]; // 最低價
        paint.setColor(Color.WHITE);
        paint.setTextSize(this.textSize);
        paint.setStyle(Paint.Style.FILL);
        if (Float.parseFloat(this.labels[INDEX_LOW]) > 0.0F) { // 畫低點
            paint.setColor(Color.GREEN);
            if (this.useNumberView) {
                String dataString = PriceFormatter.formatWithFractionRounded(getContext(), this.labels[INDEX_LOW], this.stockItem.amount, -1, null);
                float fractionWidth = FuturesNumberView.measureStringWidth(dataString, this.textSize);
                float x = this.labelWidth - fractionWidth;
                FuturesNumberView.drawParsedFraction(canvas, paint, x, buttomHeight, dataString);
            } else {
                canvas.drawText(this.labels[INDEX_LOW], this.labelWidth - DimensionTextUtility.measureTextWidth(this.labels[INDEX_LOW], this.textSize), buttomHeight, paint);
            }
        }
        paint.setColor(Color.WHITE);
        canvas.drawRect(this.horizontalBounds[i][0] - 3, this.verticalBounds[i][1], this.horizontalBounds[i][1] + 4, this.verticalBounds[i][1] + 1, paint);

        /////////////////////////////////////////////////////////////////////////////////////////
        int midHeight = this.referenceY + this.textSize / 2;
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);

        // 讓中間價格的文字不與最高價、最低價重疊
        for (; (midHeight - topHeight) <= this.textSize; midHeight += this.textSize / 5) ;
        // The loop before this one steps midHeight down by a fifth of textSize until it lies more
        // than textSize below topHeight; this one steps it up until it lies more than textSize
        // above the bottom, so it wins when both cannot hold. Example: textSize 20, topHeight 20
        // and referenceY 20 start midHeight at 30, and the first loop stops at 42.
        for (; (buttomHeight - midHeight) <= this.textSize; midHeight -= this.textSize / 5) ;

        if (this.useNumberView) {
            String lastLabel = PriceFormatter.formatWithFraction(getContext(), this.labels[INDEX_LAST], this.stockItem.amount);
            FuturesNumberView.drawParsedFraction(canvas, paint, this.labelWidth - FuturesNumberView.measureStringWidth(lastLabel, this.textSize), midHeight, lastLabel);
        } else {
            canvas.drawText(this.labels[INDEX_LAST], this.labelWidth - DimensionTextUtility.measureTextWidth(this.labels[INDEX_LAST], this.textSize), midHeight, paint);
        }
        // Solid anchor line at referenceY across the price panel.
        canvas.drawRect(this.horizontalBounds[0][0] - 3, this.referenceY, this.horizontalBounds[0][1] + 4, this.referenceY + 1, paint);

        /////////////////////////////////////////////////////////////////////////////////////////

        float space_4 = (this.referenceY - this.verticalBounds[0][0]) / 4;
        paint.setColor(-12961222);
        paint.setStyle(Paint.Style.FILL);

        // space_4 is a quarter of the distance from the panel top to the anchor line, divided as
        // ints before it becomes a float; these three dashed lines split the upper half into
        // quarters.
        for (i = 1; i < 4; i++) { // 虛線
            int ypos = (int) (this.verticalBounds[0][0] + i * space_4);
            LayoutHelper.drawDashedLine(canvas, -12961222, this.horizontalBounds[0][0], ypos, this.horizontalBounds[0][1], ypos + 1);

            if (i == 2) { // 畫上半部中間的數值
                // The middle line carries the up value only when it lies more than textSize below
                // the high label and the high label is not "0".
                if (isLabelVisible(ypos - topHeight, this.labels[INDEX_HIGH])) {
                    paint.setColor(Color.RED);
                    if (this.useNumberView) {
                        String dataString = PriceFormatter.formatWithFractionRounded(getContext(), this.labels[INDEX_UP_VALUE], this.stockItem.amount, -1, null);
                        FuturesNumberView.drawParsedFraction(canvas, paint, this.labelWidth - FuturesNumberView.measureStringWidth(dataString, this.textSize),
                                ypos + FuturesNumberView.measureStringHeight(dataString, this.textSize) / 2, dataString);
                    } else {
                        canvas.drawText(this.labels[INDEX_UP_VALUE], this.labelWidth - DimensionTextUtility.measureTextWidth(
                                this.labels[INDEX_UP_VALUE], this.textSize), this.textSize / 2 + ypos, paint);
                    }
                }
            }
        }

        // The lower half is split the same way, from referenceY down to the panel bottom.
        float space_03 = (this.verticalBounds[0][1] - this.referenceY) / 4;
        paint.setColor(-12961222);
        paint.setStyle(Paint.Style.FILL);

        for (i = 1; i < 4; i++) { // 虛線
            int ypos = (int) (this.referenceY + i * space_03);
            LayoutHelper.drawDashedLine(canvas, -12961222, this.horizontalBounds[0][0], ypos, this.horizontalBounds[0][1], ypos + 1);

            if (i == 2) { // 畫下半部中間的數值
                if (isLabelVisible(buttomHeight - ypos, this.labels[INDEX_LOW])) {
                    paint.setColor(Color.WHITE);
                    // The down value is drawn only when it is not negative, in addition to the
                    // room check and the low label not being "0".
                    if (Float.parseFloat(this.labels[INDEX_DOWN_VALUE]) >= 0.0F) {
                        paint.setColor(Color.GREEN);
                        if (this.useNumberView) {
                            String dataString = PriceFormatter.formatWithFractionRounded(getContext(), this.labels[INDEX_DOWN_VALUE], this.stockItem.amount, -1, null);
                            FuturesNumberView.drawParsedFraction(canvas, paint, this.labelWidth - FuturesNumberView.measureStringWidth(dataString, this.textSize),
                                    ypos + FuturesNumberView.measureStringHeight(dataString, this.textSize) / 2, dataString);
                        } else {
                            canvas.drawText(this.labels[INDEX_DOWN_VALUE], this.labelWidth - DimensionTextUtility.measureTextWidth(
                                    this.labels[INDEX_DOWN_VALUE], this.textSize), this.textSize / 2 + ypos, paint);
                        }
                    }
                }
            }
        }

        /////////////////////////////////////////////////////////////////////////////////////////

        float space_3 = (this.verticalBounds[1][1] - this.verticalBounds[1][0]) / 3;
        // Two dashed lines split the volume panel into thirds; both panels share their right edge,
        // so horizontalBounds[0][1] serves here.
        for (i = 1; i < 3; i++) {
            int ypos = (int) (this.verticalBounds[1][0] + i * space_3);
            LayoutHelper.drawDashedLine(canvas, -12961222, this.horizontalBounds[1][0], ypos, this.horizontalBounds[0][1], ypos + 1); // 虛線
        }

        // data.flag turns on both the volume figure here and the per-tick volume bars below.
        if (null != this.data && true == this.data.flag) { // 當為true時顯示出量值
            paint.setColor(Color.YELLOW);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawText(this.labels[INDEX_VOLUME], this.labelWidth - DimensionTextUtility.measureTextWidth(
                    this.labels[INDEX_VOLUME], this.textSize), this.verticalBounds[1][0] + this.textSize / 2, paint);
        }

        /////////////////////////////////////////////////////////////////////////////////////////

        int[] subPrevious = null; // 各交易時段起點的分鐘偏移
        // A count of -1 gives one continuous hour axis. Otherwise drawHourLabels lays the sessions
        // end to end and returns each session's starting minute on the axis, which the tick loop
        // adds to its offsets.
        if (null != this.data && this.data.count == -1) { // 時間軸設定 時間橫軸 左到右
            drawTimeAxis(paint, canvas);
        } else if (null != this.data) { // 開始畫時間col & 縫隙
            subPrevious = drawHourLabels(paint, canvas);
        }

        /////////////////////////////////////////////////////////////////////////////////////////
        
        if (tickCount > 0) {
            // Each tick is placed in the first session of data.matrix whose range holds its time,
            // then drawn once before the break.
            tickX = new int[tickCount];
            for (i = 0; i < tickCount; i++) {
                int hour = (int) data.prices[i][0];
                int minute = (int) data.prices[i][1];
                int openIndex = 0;
                // A session matches when its start-to-end minutes hold the tick's time or, for a
                // session crossing midnight (start hour above end hour), when the time lies
                // between the start and the end plus 24 hours. Ticks after midnight must therefore
                // carry hours of 24 or more, which the text band and hour labels take off again.
                for (openIndex = 0; openIndex < data.type; openIndex++) {
                    int time = hour * 60 + minute;
                    // 找出此筆資料所在的交易時段(含跨日時段)
                    if ((data.matrix[openIndex][0] * 60 + data.matrix[openIndex][1] <= time &&
                            data.matrix[openIndex][2] * 60 + data.matrix[openIndex][3] >= time) ||
                            (data.matrix[openIndex][0] > data.matrix[openIndex][2] &&
                                    data.matrix[openIndex][0] * 60 + data.matrix[openIndex][1] <= time &&
                                    (data.matrix[openIndex][2] + 24) * 60 + data.matrix[openIndex][3] >= time)) {
                        int tempX;
                        // tempX is minutes since the session start plus the session's axis start.
                        // Example: a session from 08:45 with axis start 0 and a tick at 09:10
                        // gives (9 - 8) * 60 + (10 - 45) = 25. When the start minute is 0, both
                        // branches give the same value.
                        if (subPrevious != null) {
                            if (data.matrix[openIndex][1] > 0) {
                                tempX = subPrevious[openIndex] + (hour - data.matrix[openIndex][0]) * 60 + (minute - data.matrix[openIndex][1]);
                            } else {
                                tempX = subPrevious[openIndex] + (hour - data.matrix[openIndex][0]) * 60 + minute;
                            }
                        } else {
                            if (data.matrix[openIndex][1] > 0) {
                                tempX = (hour - data.matrix[openIndex][0]) * 60 + (minute - data.matrix[openIndex][1]);
                            } else {
                                tempX = (hour - data.matrix[openIndex][0]) * 60 + minute;
                            }
                        }
                        // Example: a 600 px wide panel, tempX 25 and totalTickCount 300 put the
                        // tick 600 * 25 / 300 = 50 px right of the left edge; multiplying first
                        // keeps integer division from losing more.
                        tickX[i] = horizontalBounds[0][0] + (horizontalBounds[1][1] - horizontalBounds[1][0]) * tempX / totalTickCount;

                        paint.setAntiAlias(false);
                        // A one-pixel bar per tick rises from the volume panel bottom; its height
                        // is this tick's volume against data.volume, scaled to volumeHeight.
                        if (true == this.data.flag) {
                            paint.setColor(-32768);
                            canvas.drawRect(tickX[i], this.verticalBounds[1][1] - scaleToPixels(this.data.prices[i][7], this.data.volume, this.volumeHeight),
                                    tickX[i] + 1, this.verticalBounds[1][1], paint); // 最下方的成交量
                        }
                        paint.setColor(Color.YELLOW);

                        // Example: baseY 0, topPrice 105, priceSpan 9, priceHeight 270 and a price
                        // of 102 give y = 3 * 270 / 9 = 90.
                        int y = (int) (baseY + (topPrice - data.prices[i][6]) * priceHeight / priceSpan);

                        /////////////////////////////////////////////////////////////////////////////////////////

                        if (i == 0 && tickCount == 1) {
                            // A lone tick after its session's opening minute is joined to the
                            // anchor line: flat from the left edge along referenceY, then straight
                            // up or down to its price.
                            if (hour > data.matrix[openIndex][0] || minute > data.matrix[openIndex][1]) {
                                canvas.drawLine(horizontalBounds[0][0], referenceY, tickX[i], referenceY, paint);
                                canvas.drawLine(tickX[i], y, tickX[i], referenceY, paint);
                            }
                        } else if (i == tickCount - 1) {
                            // The last tick gets a zero-length line at its own point and no link
                            // onward.
                            canvas.drawLine(tickX[i], y, tickX[i], y, paint);
                        } else {
                            // When this session does not cross midnight and the next tick's time
                            // is past its end, the next tick belongs to a later session, so
                            // nothing joins them and the gap between sessions stays blank.
                            if (data.matrix[openIndex][0] < data.matrix[openIndex][2] &&
                                    data.matrix[openIndex][2] * 60 + data.matrix[openIndex][3] < data.prices[i + 1][0] * 60 + data.prices[i + 1][1]) {
                                canvas.drawLine(tickX[i], y, tickX[i], y, paint);
                            } else {
                                // The first of several ticks is joined to the anchor line the same
                                // way as a lone tick.
                                if (i == 0) {
                                    if (hour > data.matrix[openIndex][0] || minute > data.matrix[openIndex][1]) {
                                        canvas.drawLine(horizontalBounds[0][0], referenceY, tickX[i], referenceY, paint);
                                        canvas.drawLine(tickX[i], y, tickX[i], referenceY, paint);
                                    }
                                }

                                /////////////////////////////////////////////////////////////////////////////////////////

                                int nextTime;
                                // nextTime places the next tick on the axis using this tick's
                                // session, which holds when both ticks are in the same session.
                                if (subPrevious != null) {
                                    if (data.matrix[openIndex][1] > 0) {
                                        nextTime = (int) (subPrevious[openIndex] + (data.prices[i + 1][0] - data.matrix[openIndex][0]) * 60 + data.prices[i + 1][1] - data.matrix[openIndex][1]);
                                    } else {
                                        nextTime = (int) (subPrevious[openIndex] + (data.prices[i + 1][0] - data.matrix[openIndex][0]) * 60 + data.prices[i + 1][1]);
                                    }
                                } else {
                                    if (data.matrix[openIndex][1] > 0) {
                                        nextTime = (int) ((data.prices[i + 1][0] - data.matrix[openIndex][0]) * 60 + data.prices[i + 1][1] - data.matrix[openIndex][1]);
                                    } else {
                                        nextTime = (int) ((data.prices[i + 1][0] - data.matrix[openIndex][0]) * 60 + data.prices[i + 1][1]);
                                    }
                                }
                                int nextY = (int) (baseY + (topPrice - data.prices[i + 1][6]) * priceHeight / priceSpan);
                                int baseX = horizontalBounds[0][0] + (horizontalBounds[1][1] - horizontalBounds[1][0]) * nextTime / totalTickCount;

                                // Ticks one minute apart are joined by a straight line. Ticks
                                // further apart get a step: the price is held flat to the next
                                // tick's x, then moves vertically. A difference of 0 or less draws
                                // nothing.
                                if ((nextTime - tempX) == 1) {
                                    canvas.drawLine(tickX[i], y, baseX, nextY, paint);
                                } else if ((nextTime - tempX) > 1) {
                                    canvas.drawLine(tickX[i], y, baseX, y, paint);
                                    canvas.drawLine(baseX, y, baseX, nextY, paint);
                                }
                            }
                        }
                        break;
                    }
                }
            } // for each tickcount

            // Anti-aliasing was switched off for the one-pixel bars and lines and goes back on
            // here for the text.
            paint.setAntiAlias(true);

            /////////////////////////////////////////////////////////////////////////////////////////

            if (true == this.selected) {
                // The selection lines span both panels at the chosen tick's x.
                paint.setColor(Color.WHITE);
                canvas.drawRect(this.tickX[this.selectedIndex], this.verticalBounds[0][0] + 1, this.tickX[this.selectedIndex] + 1, this.verticalBounds[0][1], paint);
                canvas.drawRect(this.tickX[this.selectedIndex], this.verticalBounds[1][0], this.tickX[this.selectedIndex] + 1, this.verticalBounds[1][1], paint);
            }

            /////////////////////////////////////////////////////////////////////////////////////////

            paint.setColor(Color.WHITE);
            // The text band always shows the row at selectedIndex, which is the first tick after a
            // reset. Hours of 24 or more, from sessions crossing midnight, are shown modulo 24.
            int hour = (int) this.data.prices[this.selectedIndex][0];
            if (hour >= 24) {
                hour -= 24;
            }

            canvas.drawText(ptProperty.getProperty("PRODUCT_RT_TIME") + String.format("%02d", hour)
                    + ":" + String.format("%02d", (int) data.prices[selectedIndex][1]), this.textXs[0], this.verticalBounds[1][0] - 4, paint);
            // Both branches colour the price by comparing it with yClose, since layoutChart parses
            // anchorPrice from that same field.
            if (this.selectedIndex == 0) {
                paint.setColor(PriceFormatter.colorForChange(this.anchorPrice, this.data.prices[selectedIndex][6]));
            } else {
                double base = Double.parseDouble(this.stockItem.yClose);
                paint.setColor(PriceFormatter.colorForChange(base, this.data.prices[selectedIndex][6]));
            }
            String priceValue; //用於此分線圖Describe Price
            // With the number view, the caption and the fraction are drawn separately; the
            // fraction starts at the caption's measured width added to the text x.
            if (this.useNumberView) {
                priceValue = PriceFormatter.formatWithFraction(getContext(), String.valueOf(this.data.prices[this.selectedIndex][6]), this.stockItem.amount);
            } else {
                priceValue = PriceFormatter.formatPrice(this.stockItem.marketType, String.format(this.priceFormat, this.data.prices[this.selectedIndex][6]));
            }
            if (this.useNumberView) {
                float minW = DimensionTextUtility.measureTextWidth(ptProperty.getProperty("PRODUCT_RT_PRICE"), this.textSize);
                canvas.drawText(ptProperty.getProperty("PRODUCT_RT_PRICE"), this.textXs[1], this.verticalBounds[1][0] - 4, paint);
                FuturesNumberView.drawParsedFraction(canvas, paint, minW + this.textXs[1], this.verticalBounds[1][0] - 4, priceValue);
            } else {
                canvas.drawText(ptProperty.getProperty("PRODUCT_RT_PRICE") + priceValue, this.textXs[1], this.verticalBounds[1][0] - 4, paint);
            }

            paint.setColor(Color.YELLOW);
            // Volume text appears only with data.flag set and when the row's volume truncates to a
            // non-zero integer.
            if (true == this.data.flag) {
                if (false == Integer.toString((int) this.data.prices[this.selectedIndex][7]).equals("0")) {
                    canvas.drawText(ptProperty.getProperty("PRODUCT_RT_VOLUME") + PriceFormatter.abbreviateAmount(getContext(),
                            this.stockItem.marketType, Integer.toString((int) this.data.prices[this.selectedIndex][7])), this.textXs[2], this.verticalBounds[1][0] - 4, paint);
                }
            }

            /////////////////////////////////////////////////////////////////////////////////////////

        }

        // Borders are drawn last so ticks and grid lines cannot cover them; each is a one-pixel
        // rectangle set 3 px outside the plot edges.
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(this.horizontalBounds[0][0] - 3, this.verticalBounds[0][0], this.horizontalBounds[0][0] - 2, this.verticalBounds[0][1] + 1, paint); // 最左列
        canvas.drawRect(this.horizontalBounds[0][1] + 3, this.verticalBounds[0][0], this.horizontalBounds[0][1] + 4, this.verticalBounds[0][1] + 1, paint); // 最右列

        canvas.drawRect(this.horizontalBounds[1][0] - 3, this.verticalBounds[1][0], this.horizontalBounds[1][1] + 4, this.verticalBounds[1][0] + 1, paint); // 量線上

        canvas.drawRect(this.horizontalBounds[1][1] + 3, this.verticalBounds[1][0], this.horizontalBounds[1][1] + 4, this.verticalBounds[1][1] + 1, paint); // 最右邊量column
        canvas.drawRect(this.horizontalBounds[1][0] - 3, this.verticalBounds[1][0], this.horizontalBounds[1][0] - 2, this.verticalBounds[1][1] + 1, paint); // 最左邊量column

        canvas.drawRect(this.horizontalBounds[1][0] - 3, this.verticalBounds[1][1], this.horizontalBounds[1][1] + 4, this.verticalBounds[1][1] + 1, paint); // 量線下

    }

    /**
     * True only when the gap exceeds textSize and the paired end label is not "0", which keeps a
     * midpoint value from overlapping the high or low label.
     */
    private boolean isLabelVisible(float deviation, String price) {
        if (deviation > this.textSize && !price.equals("0"))
            return true;
        else
            return false;
    }

    /**
     * Draws an hour mark for each hour of each session under the volume panel, with grid lines
     * through both panels. Returns each session's starting minute on the axis; entry 0 stays 0.
     * offset counts axis minutes: a session's first mark sits at its start, later marks at whole
     * hours, and its last mark leads on to the next session's start. Example: 08:45–13:45 then
     * 15:00–05:00 with count 0 put marks 8 to 13 at minutes 0, 15, 75, 135, 195 and 255, and give
     * subPrevious[1] = 300.
     */
    private int[] drawHourLabels(Paint paint, Canvas canvas) {
        int i = 0;
        int j = 0;
        int hour = 0;
        int length = 0;
        int lastX = 0;
        int deviation = 0;
        int offset = 0; // 偏移值
        int end = 0;
        int oldoffset = 0;
        int[] subPrevious = null;
        if (null != this.data && null != this.data.matrix) {
            length = this.data.matrix.length;
        }

        // An empty or absent matrix shows an error dialog and returns null.
        if (length > 0) {
            subPrevious = new int[length];
            end = this.data.matrix.length;
            for (i = 0; i < end; i++) {
                hour = this.data.matrix[i][0];
                // Number of marks in the session, one per hour it touches. Across midnight, 15:00
                // to 05:00 gives 24 - 15 + 5 + 1 = 15 marks, for hours 15 through 29.
                if (this.data.matrix[i][2] < this.data.matrix[i][0]) {
                    oldoffset = 24 - this.data.matrix[i][0] + this.data.matrix[i][2] + 1;
                } else {
                    oldoffset = this.data.matrix[i][2] - this.data.matrix[i][0] + 1;
                }

                /////////////////////////////////////////////////////////////////////////////////////////

                for (j = 0; j < oldoffset; j++) {
                    // Hours above 23 belong to the part of a session after midnight and are
                    // labelled from 0 again.
                    String time;
                    if (hour >= 24) {
                        time = Integer.toString(hour - 24);
                    } else {
                        time = Integer.toString(hour);
                    }


                    // Without a positive totalTickCount the scale is undefined, so drawing stops
                    // and the partly filled offsets are returned.
                    if (this.totalTickCount > 0) {
                        deviation = this.horizontalBounds[1][0] + (this.horizontalBounds[1][1] - this.horizontalBounds[1][0]) * offset / this.totalTickCount;
                    } else {
                        return subPrevious;
                    }

                    /////////////////////////////////////////////////////////////////////////////////////////
                    if (i == end - 1 || j != oldoffset - 1 || this.data.matrix[i][3] != 0) {
                        // This block is skipped only for the last mark of a session that is not
                        // the final one and that ends on the hour, such as 12 for a session ending
                        // at 12:00. A label is drawn only when it lies more than its own width
                        // right of the last drawn label, so crowded hours lose their text but keep
                        // their grid lines.
                        if (deviation - lastX > DimensionTextUtility.measureTextWidth(time, this.textSize)) {
                            paint.setColor(Color.WHITE);
                            canvas.drawText(time, deviation - DimensionTextUtility.measureTextWidth(time, this.textSize) / 2.0F,
                                    this.verticalBounds[1][1] + this.textSize, paint);
                            lastX = deviation;
                        }

                        /////////////////////////////////////////////////////////////////////////////////////////

                        paint.setColor(-12961222);
                        paint.setStyle(Paint.Style.FILL);
                        canvas.drawRect(deviation, this.verticalBounds[0][0] + 1, deviation + 1, this.verticalBounds[0][1], paint);
                        canvas.drawRect(deviation, this.verticalBounds[1][0] + 1, deviation + 1, this.verticalBounds[1][1], paint);

                    }

                    // hour moves on after each mark, and offset is advanced below to the next
                    // mark's minute.
                    hour++;
                    // The first mark of a session starting mid-hour advances only to the next full
                    // hour. Example: 08:45 gives offset 15.
                    if (j == 0 && this.data.matrix[i][1] > 0) {
                        if (i == 0) {
                            offset = 60 - this.data.matrix[i][1];
                        } else {
                            offset += 60 - this.data.matrix[i][1];
                        }
                    } else if (j == oldoffset - 1) {
                        // At a session's last mark, a positive data.count adds that many blank
                        // minutes before the next session, and the end minute brings offset up to
                        // the session end; the sum is where the next session starts.
                        if (i != end - 1 && this.data.count > 0) {
                            offset += this.data.count;
                        }
                        offset += this.data.matrix[i][3];

                        if (i != end - 1) {
                            subPrevious[i + 1] = offset;
                        }
                    } else {
                        // Any other pair of neighbouring marks is one whole hour apart.
                        offset += 60;
                    }

                    /////////////////////////////////////////////////////////////////////////////////////////

                }

            }
        } else {
            // Reached when the record has no sessions; the dialog reports that the server data has
            // no range.
            try {
                WidgetHelper.showMessageDialog(getContext(), "伺服器資料異常，TNCData.range沒有資料。");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return subPrevious;
    }

    /**
     * Used when data.count is -1: a single run of hours from the first session's start hour
     * through the last session's end hour. Every hour gets a grid line, whether or not a session
     * covers it, and a label where there is room.
     */
    private void drawTimeAxis(Paint paint, Canvas canvas) {
        int offset = 0;
        int lastX = 0;
        int deviation = 0;
        int two = 0;
        int hour = 0;
        // two is one past the last hour drawn, plus 24 when the last session ends at an earlier
        // hour than the first one starts. Example: start hour 8 and end hour 5 give 30, so hours 8
        // to 29 are drawn and shown as 8 to 23, then 0 to 5.
        if (this.data.matrix[this.data.type - 1][2] < this.data.matrix[0][0]) {
            two = this.data.matrix[this.data.type - 1][2] + 25;
        } else {
            two = this.data.matrix[this.data.type - 1][2] + 1;
        }

        hour = this.data.matrix[0][0];

        for (; hour < two; hour++) {
            // As on the session axis, x is the left edge plus the width times offset minutes over
            // totalTickCount.
            deviation = this.horizontalBounds[1][0] + (this.horizontalBounds[1][1] - this.horizontalBounds[1][0]) * offset / this.totalTickCount;
            String time;
            if (hour >= 24) {
                time = Integer.toString(hour - 24);
            } else {
                time = Integer.toString(hour);
            }

            // Labels closer than their own width to the last drawn label are skipped; their grid
            // lines are not.
            if (deviation - lastX > DimensionTextUtility.measureTextWidth(time, this.textSize)) {
                paint.setColor(Color.WHITE);
                canvas.drawText(time, deviation - DimensionTextUtility.measureTextWidth(time, this.textSize) / 2.0F,
                        this.verticalBounds[1][1] + this.textSize, paint);
                lastX = deviation;
            }

            /////////////////////////////////////////////////////////////////////////////////////////

            paint.setColor(-12961222);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(deviation, this.verticalBounds[0][0] + 1, deviation + 1, this.verticalBounds[0][1], paint);
            canvas.drawRect(deviation, this.verticalBounds[1][0] + 1, deviation + 1, this.verticalBounds[1][1], paint);

            /////////////////////////////////////////////////////////////////////////////////////////

            if (hour == this.data.matrix[0][0] && this.data.matrix[0][1] > 0) {
                // The first mark sits at minute 0, the first session's start. When that start is
                // mid-hour, the next mark falls at the following whole hour, e.g. 30 minutes on
                // for 09:30, and each later mark 60 minutes after.
                offset = 60 - this.data.matrix[0][1];
            } else {
                offset += 60;
            }
        }
    }

    /**
     * Fills the labels, price scale, label column width and both panels' bounds for a width by
     * height area; onDraw calls it first on every draw and reads the results. With ticks, the
     * range comes from data.low, data.close and the anchor, chosen by mode, with one
     * PriceFormatter.getPriceTick step of margin. Without ticks, the labels come from the stock's
     * limits and previous close, and the anchor line is centred.
     */
    private void layoutChart(int width, int height) {
        double defaultUp = 0.0D;
        // Parsed on every call, so a yClose that is not a number throws here before anything is
        // drawn.
        this.anchorPrice = Double.parseDouble(this.stockItem.yClose);
        if (this.tickCount > 0) {
            // labels[INDEX_LAST] holds yClose, the price at the anchor line.
            this.labels[INDEX_LAST] = formatPrice(this.stockItem.yClose, this.useNumberView);
            this.layoutMode = MODE_NONE;
            // data.low is read as the upper extreme and data.close as the lower, matching how
            // setData keeps them. Example with anchor 100 and a step of 1: upper 99 and lower 95
            // give MODE_BOTTOM, labels 101 and 94, topPrice 100 and priceSpan 6, so the anchor
            // line sits at the top.
            if (this.data.low <= this.anchorPrice) {
                this.layoutMode = MODE_BOTTOM;
                this.topPrice = this.anchorPrice;
                defaultUp = DecimalMath.addDoubles(PriceFormatter.getPriceTick(this.anchorPrice), this.anchorPrice);

                double defaultDown = DecimalMath.subtractDoubles(this.data.close, PriceFormatter.getPriceTick(this.anchorPrice));
                this.labels[INDEX_HIGH] = formatPrice(String.valueOf(defaultUp), this.useNumberView);
                this.labels[INDEX_LOW] = formatPrice(String.valueOf(defaultDown), this.useNumberView);
                this.priceSpan = DecimalMath.subtractDoubles(this.anchorPrice, defaultDown);
            } else if (this.data.close >= this.anchorPrice) {
                // Example with anchor 100 and a step of 1: upper 108 and lower 100 give labels 109
                // and 99, topPrice 109 and priceSpan 9, with the anchor line near the bottom.
                this.layoutMode = MODE_TOP;
                defaultUp = DecimalMath.addDoubles(PriceFormatter.getPriceTick(this.anchorPrice), this.data.low);
                this.topPrice = defaultUp;
                this.labels[INDEX_HIGH] = formatPrice(String.valueOf(defaultUp), this.useNumberView);
                this.labels[INDEX_LOW] = formatPrice(String.valueOf(this.anchorPrice - PriceFormatter.getPriceTick(this.anchorPrice)), this.useNumberView);
                this.priceSpan = DecimalMath.subtractDoubles(defaultUp, this.anchorPrice);
            } else {
                // Prices on both sides of the anchor: upper 104 and lower 97 with a step of 1 give
                // labels 105 and 96, topPrice 105 and priceSpan 9.
                defaultUp = DecimalMath.addDoubles(PriceFormatter.getPriceTick(this.anchorPrice), this.data.low);
                double defaultDown = DecimalMath.subtractDoubles(this.data.close, PriceFormatter.getPriceTick(this.anchorPrice));
                this.topPrice = defaultUp;
                this.labels[INDEX_HIGH] = formatPrice(String.valueOf(defaultUp), this.useNumberView);
                this.labels[INDEX_LOW] = formatPrice(String.valueOf(defaultDown), this.useNumberView);
                this.priceSpan = DecimalMath.subtractDoubles(defaultUp, defaultDown);
            }

            // The volume label is data.volume, shortened by abbreviateAmount for the market type.
            this.labels[INDEX_VOLUME] = PriceFormatter.abbreviateAmount(getContext(), this.stockItem.marketType, Long.toString(this.data.volume));
        } else {
            // No ticks: a missing or "0" limit yields a "0" label, which onDraw then leaves out
            // for the high and low.
            if (this.stockItem.limitUp == null || this.stockItem.limitUp.equals("0")) {
                this.labels[INDEX_HIGH] = "0";
            } else {
                this.labels[INDEX_HIGH] = formatPrice(this.stockItem.limitUp, this.useNumberView);
            }

            if (this.stockItem.limitDown == null || this.stockItem.limitDown.equals("0")) {
                this.labels[INDEX_LOW] = "0";
            } else {
                this.labels[INDEX_LOW] = formatPrice(this.stockItem.limitDown, this.useNumberView);
            }

            this.labels[INDEX_VOLUME] = "0";
            if (this.stockItem.yClose == null || this.stockItem.yClose.equals("0")) {
                this.labels[INDEX_LAST] = "0";
            } else {
                this.labels[INDEX_LAST] = formatPrice(this.stockItem.yClose, this.useNumberView);
            }

            // MODE_CENTER puts the anchor line halfway down. baseY, topPrice and priceSpan keep
            // their previous values, since nothing is plotted without ticks.
            this.layoutMode = MODE_CENTER;
        }

        // A "0" high or low still enters the midpoint sums, giving a point halfway to 0; e.g.
        // anchor 100 and low "0" give a down value of 50.
        float highVal = Float.parseFloat(this.labels[INDEX_HIGH]);
        float lowVal = Float.parseFloat(this.labels[INDEX_LOW]);

        // upValue works out to the midpoint of high and anchor, and downValue to the midpoint of
        // anchor and low. Example: anchor 100, high 110 and low 95 give 105 and 97.5.
        double upValue = DecimalMath.subtractDoubles(highVal, DecimalMath.multiplyDoubles(DecimalMath.subtractDoubles(highVal, this.anchorPrice), 0.5D));
        double downValue = DecimalMath.subtractDoubles(this.anchorPrice, DecimalMath.multiplyDoubles(DecimalMath.subtractDoubles(this.anchorPrice, lowVal), 0.5D));

        // The midpoints go through formatPrice like the other labels.
        this.labels[INDEX_UP_VALUE] = formatPrice(String.valueOf(upValue), this.useNumberView);
        this.labels[INDEX_DOWN_VALUE] = formatPrice(String.valueOf(downValue), this.useNumberView);

        /////////////////////////////////////////////////////////////////////////////////////////

        if (this.useNumberView) {
            // These are the widths of the five fraction-formatted price labels; after sorting, the
            // last entry is compared with the plain volume label width.
            int[] array = new int[5];
            array[0] = FuturesNumberView.measureStringWidth(PriceFormatter.formatWithFraction(getContext(), this.labels[INDEX_HIGH], this.stockItem.amount), this.textSize);
            array[1] = FuturesNumberView.measureStringWidth(PriceFormatter.formatWithFraction(getContext(), this.labels[INDEX_LOW], this.stockItem.amount), this.textSize);
            array[2] = FuturesNumberView.measureStringWidth(PriceFormatter.formatWithFraction(getContext(), this.labels[INDEX_UP_VALUE], this.stockItem.amount), this.textSize);
            array[3] = FuturesNumberView.measureStringWidth(PriceFormatter.formatWithFraction(getContext(), this.labels[INDEX_DOWN_VALUE], this.stockItem.amount), this.textSize);
            array[4] = FuturesNumberView.measureStringWidth(PriceFormatter.formatWithFraction(getContext(), this.labels[INDEX_LAST], this.stockItem.amount), this.textSize);
            DecimalMath.sortArray(array);
            float labelText = 0.0F;

            labelText = (float)this.textSize;
            this.labelWidth = (float) Math.max(DimensionTextUtility.measureTextWidth(this.labels[INDEX_VOLUME], labelText), array[4]);
        } else {
            // Plain text: the widest of the volume, last, high and low labels; the up and down
            // values are not measured.
            float minW = DimensionTextUtility.measureTextWidth(this.labels[INDEX_VOLUME], this.textSize);
            float maxW = Math.max(DimensionTextUtility.measureTextWidth(this.labels[INDEX_LAST], this.textSize),
                    Math.max(DimensionTextUtility.measureTextWidth(this.labels[INDEX_HIGH], this.textSize),
                            DimensionTextUtility.measureTextWidth(this.labels[INDEX_LOW], this.textSize)));

            this.labelWidth = Math.max(minW, maxW);
        }

        /////////////////////////////////////////////////////////////////////////////////////////

        this.priceHeight = height * 70 / 100;
        // The panels split the height 70/30 with integer truncation, which can leave one pixel
        // unused; e.g. 391 gives 273 and 117.
        this.volumeHeight = height * 30 / 100;

        // The plot starts 10 px right of the label column and, by the next line, ends 28 px before
        // the view's right edge. Example: width 720 and labelWidth 60 give 70 and 692.
        this.horizontalBounds[0][0] = (int) this.labelWidth + 10;
        this.horizontalBounds[0][1] = this.horizontalBounds[0][0] + (width - this.horizontalBounds[0][0] - 28);

        this.verticalBounds[0][0] = 0;
        this.verticalBounds[0][1] = this.verticalBounds[0][0] + this.priceHeight;

        this.horizontalBounds[1][0] = this.horizontalBounds[0][0];
        this.horizontalBounds[1][1] = this.horizontalBounds[0][1];

        // The volume panel starts textSize + 4 below the price panel, leaving the band where the
        // time, price and volume texts are drawn, 4 px above the volume panel's top.
        this.verticalBounds[1][0] = this.verticalBounds[0][1] + this.textSize + 4;
        this.verticalBounds[1][1] = this.verticalBounds[1][0] + this.volumeHeight;

        // textXs[0] first holds a third of the plot width, computed in ints. The next two lines
        // offset from it, so it must be overwritten with the left edge last. Example: a plot from
        // 70 to 692 gives a third of 207 and texts at 70, 277 and 484.
        this.textXs[0] = (this.horizontalBounds[0][1] - this.horizontalBounds[0][0]) / 3;
        this.textXs[1] = this.horizontalBounds[0][0] + this.textXs[0];
        this.textXs[2] = this.horizontalBounds[0][0] + this.textXs[0] * 2;
        this.textXs[0] = this.horizontalBounds[0][0];


        // MODE_BOTTOM puts topPrice, which is the anchor here, one text line below the top. It
        // shrinks priceHeight by that line so that the lower label's price lands on the panel
        // bottom.
        if (this.layoutMode == MODE_BOTTOM) {
            this.baseY = this.verticalBounds[0][0] + this.textSize;
            this.referenceY = this.baseY;
            this.priceHeight -= this.textSize;
        } else if (this.layoutMode == MODE_TOP) {
            // MODE_TOP keeps topPrice at the panel top and shrinks priceHeight by one text line,
            // so the anchor maps to referenceY, one line above the panel bottom.
            this.baseY = this.verticalBounds[0][0];
            this.referenceY = this.verticalBounds[0][1] - this.textSize;
            this.priceHeight -= this.textSize;
        } else if (this.layoutMode == MODE_CENTER) {
            this.referenceY = this.verticalBounds[0][0] + this.priceHeight / 2;
        } else {
            this.baseY = this.verticalBounds[0][0]; // 0
            // The anchor line is placed with the same mapping as the ticks. Example: topPrice 105,
            // anchor 100, priceSpan 9 and priceHeight 270 give referenceY 150.
            this.referenceY = (int) ((defaultUp - this.anchorPrice) * this.priceHeight / this.priceSpan + this.verticalBounds[0][0]);
        }
    }

    /**
     * With the number view the string passes unchanged, for PriceFormatter's fraction formatting
     * at draw time. Otherwise it is parsed and reformatted with priceFormat, so a non-numeric
     * source throws NumberFormatException.
     */
    private String formatPrice(String source, boolean useNumberView) {
        if (!useNumberView) {
            return String.format(this.priceFormat, new Object[]{Double.parseDouble(source)});
        } else {
            return source;
        }
    }

    /**
     * Scales value against max over maxHeight pixels, and returns 0 when max is 0. The value is
     * truncated to a long and the product taken in long arithmetic, so large volumes do not
     * overflow int; a negative result is made positive. Example: 1500 against 6000 over 90 px
     * gives 22.
     */
    private int scaleToPixels(double value, long max, int maxHeight) {
        int result = 0;
        if (max == 0L) {
            return result;
        }

        long amountl = (long) value;
        result = (int) (maxHeight * amountl / max);
        if (result < 0) {
            result = result * -1;
        }

        return result;
    }

    /**
     * Returns false for a press outside the panels or with no ticks, which makes Android stop
     * delivering the rest of that gesture, and for actions other than down, up and move. While
     * tracking is off, a touch inside only switches it on and calls listener.selectIndex(0), so
     * selection starts with the next touch.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean hChecked = false;
        int index = 0;
        int x = (int) event.getX();
        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The hit area is the plot's x range and the full height from the price panel top to
            // the volume panel bottom, text band included.
            if (this.tickCount > 0 && this.horizontalBounds[0][0] <= x && this.horizontalBounds[0][1] >= x
                    && this.verticalBounds[0][0] <= y && this.verticalBounds[1][1] >= y) {
                if (true == this.tracking) {
                    // On a press, an exact x match wins; otherwise the first tick right of the
                    // finger selects the one before it. With at least two ticks, a press left of
                    // the first tick selects tick 0, and a press right of the last tick selects
                    // nothing.
                    for (; index < this.tickX.length; index++) {
                        if (this.tickX[index] == x) {
                            this.selected = true;
                            this.selectedIndex = index;
                            this.postInvalidate(); //至UI Thread更新UI
                            return true;
                        }

                        if (this.tickX[index] > x && index - 1 > -1) { // 取觸碰點左側最近的一筆
                            this.selected = true;
                            this.selectedIndex = index - 1;
                            this.postInvalidate();
                            return true;
                        }
                    }
                    // A press that matches no tick still consumes the event and keeps the previous
                    // selection.
                    return true;
                }

                // listener is called here without a null check, so it must be set before the first
                // touch inside the panels.
                this.tracking = true;
                this.listener.selectIndex(0);
                hChecked = true;
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            hChecked = true;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Dragging selects only a tick within one pixel of x; elsewhere the current selection
            // stays.
            if (this.tickCount > 0 && this.horizontalBounds[0][0] <= x && this.horizontalBounds[0][1] >= x
                    && this.verticalBounds[0][0] <= y && this.verticalBounds[1][1] >= y) {
                if (true == this.tracking) {
                    for (; index < this.tickX.length; index++) {
                        if (this.tickX[index] == x || this.tickX[index] == x + 1 || this.tickX[index] == x - 1) {
                            this.selected = true;
                            this.selectedIndex = index;
                            this.postInvalidate();
                            return true;
                        }
                    }
                    return true;
                }

                this.tracking = true;
                this.listener.selectIndex(0);
                hChecked = true;
            } else {
                hChecked = true;
            }
        }

        // hChecked is true for every down or move inside the panels, every up, and every move
        // outside.
        return hChecked;
    }
}
