/*
 * Draws a scrollable, zoomable time-series chart as an Android View, split into up to four
 * ChartArea bands: a top value bar, the chart itself, a bottom time scale and a value scale beside
 * the chart. updateLayout sizes the bands from the view size, label height, paddings, border width
 * and alignment. measureLayers then clamps the visible slot window held in timeScale and lets
 * every ChartRenderer fill the shared valueScale. onDraw paints each band in a translated, clipped
 * canvas, with grid lines and time labels placed from ChartData's date ranges and period
 * boundaries. setDataAndScroll lays out only when layers exist, and setLayers hands renderers the
 * current data without relayout.
 */
package com.drateto.finance.chart;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.drateto.finance.chart.data.DateRange;
import com.drateto.finance.chart.data.PeriodBoundary;
import com.drateto.finance.chart.indicator2.AbstractIndicator;
import com.drateto.finance.chart.indicator2.SimpleIndicator;
import com.drateto.finance.chart.messages.MessageProperties;
import com.drateto.variable.utility.DimensionTextUtility;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Properties;

public class ChartView extends View {

    /**
     * Static, so one set of messages serves every ChartView; each constructor replaces it with
     * MessageProperties.loadMessages(context), and onDraw reads CHART_NOT_SUPPORT from it at draw
     * time.
     */
    protected static Properties properties = MessageProperties.getProperties();

    /**
     * Built once when the class loads, from the properties present then; the reloads in the
     * constructors do not change these labels. Indexed by chartData.getPeriodLevel(), 0 to 3.
     */
    private static final String[] unitLabels =
            {
                    properties.getProperty("HOUR"),
                    properties.getProperty("DAY"),
                    properties.getProperty("MONTH"),
                    properties.getProperty("YEAR")
            };

    private static final SimpleDateFormat[] dateFormats =
            {
                    new SimpleDateFormat("MM/dd HH:mm"),
                    new SimpleDateFormat("MM/dd HH:mm"),
                    new SimpleDateFormat("yyyy/MM/dd"),
                    new SimpleDateFormat("yyyy/MM"),
            };

    /**
     * Null until setData or setDataAndScroll. Measuring, grid and time-scale code check for null.
     * formatTime reads it without a check; in this class formatTime is called only from the
     * non-null branch of drawTimeScale.
     */
    private ChartData chartData;
    private Context context;
    private Drawable chartBackground = null;

    private Drawable valueScaleBackground = null;

    private Drawable timeScaleBackground = null;

    /**
     * Number of blank slots allowed after the last data slot when scrolled to the end;
     * measureLayers adds it to the largest allowed startIndex.
     */
    public int extraUnits = 2;

    /**
     * Pixel text size for scale labels; setDiagramTextSize also derives labelHeight from it and
     * pushes it to every layer.
     */
    private int diagramTextSize = 0;

    /**
     * Renderers drawn in list order into the chart and value-scale bands. setLayers replaces the
     * list as a whole, and every data, measure and draw pass iterates it.
     */
    private ArrayList<ChartRenderer> layers = new ArrayList<>();

    /**
     * Subset of layers: the AbstractIndicator entries whose getLineCount() is above 0 when
     * setLayers runs. drawValueScale reads only the first entry, for the top band.
     */
    private ArrayList<ChartRenderer> valueBarLayers = new ArrayList<>();

    /**
     * Main plot band; grid lines and each layer's drawChart land in its inner box, and its
     * innerWidth sets how many slots fit.
     */
    public ChartArea chartRect = new ChartArea();
    /**
     * Time-scale band below the chart; it is labelHeight tall and exactly as wide as chartRect.
     */
    private ChartArea bottomRect = new ChartArea();
    /**
     * Top band, filled by drawValueScale with the first value-bar layer's labels; it spans the
     * full view width when visible.
     */
    private ChartArea topRect = new ChartArea();
    /**
     * Value-scale band beside the chart and as tall as it. It sits right of the chart when
     * valueScaleAlign is 5 and at x 0 otherwise.
     */
    private ChartArea rightRect = new ChartArea();

    private int lineColor = 0xFF3A3A3A;

    /**
     * Optional. onSizeChanged notifies it of size changes, and setDiagramTextSize tells it when a
     * wider value scale is needed.
     */
    private ChartPageListener eventListener = null;

    /**
     * One Paint shared by all drawing code, so each draw step resets it or sets its own color and
     * text size before use.
     */
    private Paint paint = new Paint();

    /**
     * Holds the border width, line width, scale-line count and the time-line and time-unit
     * visibility flags that layout and drawing read.
     */
    private ChartViewState settings = new ChartViewState(this);

    /**
     * Height of one text line at diagramTextSize plus one pixel, set by setDiagramTextSize; the
     * top and bottom bands take this height when visible.
     */
    private int labelHeight = 0;

    /**
     * Null selects the built-in per-period digit labels in drawTimeScale; non-null makes it draw
     * formatTime output instead. timeFormatSelect is set the same way from its own attribute.
     */
    private SimpleDateFormat timeFormat = null;
    private SimpleDateFormat timeFormatSelect = null;

    /**
     * Shared window state. startIndex is the first visible slot, anchor the last, barWidth the
     * pixels per slot (0 fits all data), plus the selected slot. Layers receive this same object
     * in layoutRange and their draw calls.
     */
    public ChartCursor timeScale = new ChartCursor();

    /**
     * Min and max value for the visible window, filled by layers in layoutRange and passed to
     * every layer draw call.
     */
    private ValueRange valueScale = new ValueRange();
    /**
     * 5 places the value scale right of the chart. Any other value puts it at the left edge and
     * shifts the chart and time band right by its width.
     */
    private int valueScaleAlign = 5;
    /**
     * Fixed value-scale width in pixels; 0 makes updateLayout compute the width from the
     * orientation ratios. Also passed to drawTextLabelBounded for the selected time label.
     */
    public int widthValueScale = 0;
    /**
     * Drawn at (15, 15) in view coordinates at the end of every onDraw, in both branches.
     */
    private String chartFrequencyText = "";

    /**
     * Passed through to drawTextLabelBounded when the selected time label is drawn.
     */
    public boolean scrollable = false;

    /**
     * Fractions of the view width used for the value-scale width: on a 1080-pixel portrait view
     * 0.15 gives 162 pixels, and on a 1920-pixel landscape view 0.085 gives 163.
     */
    public double portraitWidthRatio = 0.15;
    public double landscapeWidthRatio = 0.085;

    /**
     * Reads styled attributes into fields, and each getter supplies its default when an attribute
     * is absent. In edit mode fixed values are used instead, and the value-scale background and
     * selected-time format stay unset.
     */
    public ChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, 0);
        this.context = context;
        properties = MessageProperties.loadMessages(context);

        // -------------------------------------------------------------------
        // Load attributes
        // ------------------------------------------------------------------

        if (isInEditMode()) {
            // Set some properties for viewing in the IDE

            setChartBackground(null);
            setTimeScaleBackground(null);

            setLineColor(0xFF3A3A3A);

            // Set before setRegionVisibility, whose updateLayout uses labelHeight to size the top
            // and bottom bands.
            setDiagramTextSize((int) DimensionTextUtility.scaleDp(this.context, 14));
            setUnitWidth(4);

            setBorderWidth(2);
            setLineWidth(1);
            setScaleLines(3);

            setRegionVisibility(false, false, false);
            setTimeLineVisibility(true);

            setTimeUnitVisibility(false);
            setValueScaleAlign(5);

            setTimeFormat(null);

        } else {
            // Values absent from attrs fall back to the style named by defStyleAttr, then to the
            // default given in each getter below.
            TypedArray a = context.obtainStyledAttributes(attrs, StyleableRes.ChartView, defStyleAttr, 0);

            setChartBackground(a.getDrawable(StyleableRes.ChartView_ChartBackground));
            setValueScaleBackground(a.getDrawable(StyleableRes.ChartView_ValueScaleBackground));
            setTimeScaleBackground(a.getDrawable(StyleableRes.ChartView_TimeScaleBackground));

            setLineColor(a.getColor(StyleableRes.ChartView_LineColor, 0xFF3A3A3A));
            // Text size comes from 14 dp scaled for this context rather than from an attribute. It
            // is set before the region and padding setters so that their layouts see labelHeight.
            setDiagramTextSize((int) DimensionTextUtility.scaleDp(this.context, 14));
            // Pixels per slot, 10 when unset. measureLayers runs here but does nothing while no
            // layers exist.
            setUnitWidth(a.getDimensionPixelSize(StyleableRes.ChartView_UnitWidth, 10));

            setBorderWidth(a.getDimensionPixelSize(StyleableRes.ChartView_BorderWidth, 0));
            setLineWidth(a.getDimensionPixelSize(StyleableRes.ChartView_LineWidth, 1));
            setScaleLines(a.getInt(StyleableRes.ChartView_ScaleLines, 3));
            setValueScaleAlign(a.getInt(StyleableRes.ChartView_ValueScaleAlign, 5));

            setTimeFormat(a.getString(StyleableRes.ChartView_TimeFormat));
            setTimeFormatSelect(a.getString(StyleableRes.ChartView_TimeFormatSelect));

            // Arguments map to topRect, bottomRect and rightRect visibility in that order; every
            // band is hidden unless its attribute says otherwise.
            setRegionVisibility(
                    a.getBoolean(StyleableRes.ChartView_ValueBarVisibility, false),
                    a.getBoolean(StyleableRes.ChartView_TimeScaleVisibility, false),
                    a.getBoolean(StyleableRes.ChartView_ValueScaleVisibility, false));
            setTimeLineVisibility(a.getBoolean(StyleableRes.ChartView_TimeLineVisibility, true));

            setTimeUnitVisibility(a.getBoolean(StyleableRes.ChartView_TimeUnitVisibility, false));

            // PaddingChart is the fallback for each of the four chart sides, so one attribute can
            // pad all sides while the side attributes override it.
            int defaultPaddings = a.getDimensionPixelSize(StyleableRes.ChartView_PaddingChart, 0);
            setChartPadding(
                    a.getDimensionPixelSize(StyleableRes.ChartView_PaddingChartTop, defaultPaddings),
                    a.getDimensionPixelSize(StyleableRes.ChartView_PaddingChartBottom, defaultPaddings),
                    a.getDimensionPixelSize(StyleableRes.ChartView_PaddingChartLeft, defaultPaddings),
                    a.getDimensionPixelSize(StyleableRes.ChartView_PaddingChartRight, defaultPaddings));

            // Sets rightRect's left and right padding.
            setTimeScalePadding(
                    a.getDimensionPixelSize(StyleableRes.ChartView_PaddingScaleLeft, 0),
                    a.getDimensionPixelSize(StyleableRes.ChartView_PaddingScaleRight, 0));

            setBottomScalePadding(
                    a.getDimensionPixelSize(StyleableRes.ChartView_PaddingTimeTop, 0),
                    a.getDimensionPixelSize(StyleableRes.ChartView_PaddingTimeBottom, 0));

            // Returns the TypedArray to the system for reuse; it must not be read after this.
            a.recycle();
        }
    }

    /**
     * Chains to the two-argument constructor with no attributes, then sets context and reloads the
     * messages again.
     */
    public ChartView(Context context) {
        this(context, null);
        this.context = context;
        properties = MessageProperties.loadMessages(context);
    }

    /**
     * Chains to the three-argument constructor with StyleRes.style_chart_view as the default
     * style.
     */
    public ChartView(Context context, AttributeSet attrs) {
        this(context, attrs, StyleRes.style_chart_view);
        this.context = context;
        properties = MessageProperties.loadMessages(context);
    }

    /**
     * Maps a touch x to a data slot by inverting the placement used by drawGrid and drawTimeScale;
     * y is ignored. Each range adds its pixel gap to subpixels, and the slot under x is tested
     * against that range. On a miss, the nearest range bound seen so far is kept. The chosen slot
     * is passed through chartData.getPriceAt before return, and with no data the method returns
     * -1.
     */
    public int findIndexAt(float x, float y) {
        int index = -1;

        // data
        if (this.chartData != null) {
            // Pixels per slot; this is fractional when barWidth is 0 and all data is fitted into
            // the chart.
            double period = this.getUnitWith();

            // 移動至內容區域
            x -= this.chartRect.innerLeft;

            // 內容上下限
            if (x < 0) {
                x = 0;
            }
            if (x > this.chartRect.innerWidth) {
                x = this.chartRect.innerWidth;
            }

            DateRange prevRange = null;
            float subpixels = 0;

            for (int j = 0; j < this.chartData.getCount(); ++j) {
                DateRange range = this.chartData.getDateRange(j);

                // 修正偏移
                if (prevRange != null) {
                    // subpixels is the negative of drawGrid's nextDist: each later range adds
                    // period times the slot gap after the previous range's end, minus
                    // chartData.getStartIndex(). This makes (x + subpixels) / period count slots
                    // from timeScale.startIndex.
                    subpixels += period * (range.startIndex - prevRange.endIndex) - this.chartData.getStartIndex();
                }

                // 計算時間 cursor
                int cursor = this.timeScale.startIndex + (int) ((x + subpixels) / period);

                // 檢驗範圍
                if (range.contains(cursor)) {
                    // 命中
                    index = cursor;
                    break;
                } else {
                    // 無命中, 設定最接近邊界
                    int dis1 = Math.abs(cursor - index);
                    // Each bound replaces index when it is nearer to cursor than the index held
                    // when this range was reached. For example, with index -1, cursor 50 and range
                    // 10 to 40, 10 is nearer than -1 and so is 40, which leaves 40.
                    if (dis1 > Math.abs(cursor - range.startIndex)) { index = range.startIndex; }
                    if (dis1 > Math.abs(cursor - range.endIndex)) { index = range.endIndex; }
                }

                prevRange = range;
            }

            // 轉換
            index = this.chartData.getPriceAt(index);

        }

        // return
        return index;
    }

    /**
     * Clamps the visible slot window to the data and lets every layer recompute valueScale for it.
     * It does nothing without layers; with no data, or getFirstIndex() 0, it only zeroes the value
     * range. With barWidth 0 the window starts at slot 0 and anchor is left unchanged.
     */
    public void measureLayers() {
        // Layer

        if (this.layers.size() > 0) {
            // chart data

            if (chartData == null || chartData.getFirstIndex() == 0) {
                // Value
                valueScale.minValue = 0;
                valueScale.maxValue = 0;

            } else {

                // Time
                if (timeScale.barWidth == 0) {
                    // 時間單位為零時, 顯示全部
                    timeScale.startIndex = 0;

                } else {
                    // 可顯示格數
                    int units = chartRect.innerWidth / timeScale.barWidth;
                    // Largest start that still shows the last slots plus extraUnits blank ones.
                    // innerWidth 500 and barWidth 10 give 50 units, and getFirstIndex() 200 gives
                    // 200 - 50 + 2 = 152, so scrollToEnd's Integer.MAX_VALUE becomes 152.
                    // startIndex cannot go below -1, and anchor becomes the lesser of startIndex +
                    // units - 1 and getLastIndex() - 1.
                    int maxIndex = Math.max(chartData.getFirstIndex() - units + extraUnits, 0);

                    // 限制範圍
                    timeScale.startIndex = Math.max(-1, Math.min(timeScale.startIndex, maxIndex));

                    // 可顯示末端
                    timeScale.anchor = Math.min(units + timeScale.startIndex - 1, chartData.getLastIndex() - 1);
                }

                // A NullPointerException from one layer is logged and the loop goes on, so the
                // other layers still contribute to valueScale.
                for (int i = 0; i < this.layers.size(); ++i) {
                    try {
                        this.layers.get(i).layoutRange(chartRect, rightRect, timeScale, valueScale);
                    } catch (NullPointerException nullPointerException) {
                        Log.d("ChartView", "measureValueScale error");
                    }
                }

                // 確保上下限不相等
                if (valueScale.maxValue == valueScale.minValue) {
                    // Keeps the range from collapsing to a single value; an all-zero range becomes
                    // 0 to 100.
                    valueScale.maxValue = valueScale.minValue + 100;
                }
            }
        }
    }

    /**
     * Uses the same clamping as measureLayers, but first picks a start that keeps the slot under x
     * at about the same fraction of the window. timeScale.barWidth must already hold the new
     * width, as setUnitWidthAndScroll sets it.
     */
    public void scrollToPosition(float x) {
        // Layer

        if (this.layers.size() > 0) {
            // chart data

            if (chartData == null || chartData.getFirstIndex() == 0) {
                // Value
                valueScale.minValue = 0;
                valueScale.maxValue = 0;

            } else {

                // Time
                if (timeScale.barWidth == 0) {
                    // 時間單位為零時, 顯示全部
                    timeScale.startIndex = 0;

                } else {
                    // get selected index
                    int selIndex = this.findIndexAt(x, 0);

                    // get ratio of left and index right
                    float bias = ((float) selIndex - this.timeScale.startIndex) / (this.timeScale.anchor - this.timeScale.startIndex);

                    // 可顯示格數
                    int units = chartRect.innerWidth / timeScale.barWidth;

                    // 設定
                    int newIndex = selIndex - (int) (bias * units);
                    // Keeps selIndex at the same fraction of the new window. Start 100, anchor 149
                    // and selIndex 125 give bias 25 / 49 ≈ 0.51. A new width fitting 25 units then
                    // gives 125 - 12 = 113, which is taken because it is below anchor and is then
                    // clamped as in measureLayers.
                    if (newIndex < this.timeScale.anchor) {
                        this.timeScale.startIndex = newIndex;
                    }

                    // 設定顯示最大格數
                    int maxIndex = Math.max(chartData.getFirstIndex() - units + extraUnits, 0);

                    // 限制範圍
                    timeScale.startIndex = Math.max(-1, Math.min(timeScale.startIndex, maxIndex));

                    // 可顯示末端
                    timeScale.anchor = Math.min(timeScale.startIndex + units - 1, chartData.getLastIndex() - 1);
                }

                // Same layer pass and NullPointerException handling as measureLayers.
                for (int i = 0; i < this.layers.size(); ++i) {
                    try {
                        this.layers.get(i).layoutRange(chartRect, rightRect, timeScale, valueScale);
                    } catch (NullPointerException nullPointerException) {
                        Log.d("ChartView", "measureValueScale error");
                    }
                }

                // 確保上下限不相等
                if (valueScale.maxValue == valueScale.minValue) {
                    valueScale.maxValue = valueScale.minValue + 100;
                }
            }
        }
    }

    public int getBorderWidth() {
        return settings.borderWidth;
    }

    public int getDiagramTextSize() {
        return diagramTextSize;
    }

    public int getIndexStart() {
        return this.timeScale.startIndex;
    }

    /**
     * Shallow copy: callers can edit the returned list without touching this view's list, but the
     * renderers themselves are shared.
     */
    public ArrayList<ChartRenderer> getLayers() {
        return (ArrayList<ChartRenderer>) this.layers.clone();
    }

    public int getLayerSize() {
        return this.layers.size();
    }

    public int getLineWidth() {
        return settings.lineWidth;
    }

    public int getSelect() {
        return this.timeScale.getSelectedIndex();
    }

    /**
     * Returns the live cursor rather than a copy; changes to it take effect on the next measure or
     * draw.
     */
    public ChartCursor getTimeScale() {
        return this.timeScale;
    }

    /**
     * Each call builds a new ChartOverlayDrawable bound to this view.
     */
    public ChartOverlayDrawable getTimeScaleDrawable() {
        ChartOverlayDrawable drawable = new ChartOverlayDrawable(this);

        return drawable;
    }

    public int getUnitWidth() {
        return this.timeScale.barWidth;
    }

    /**
     * Pixels per slot as a double. A non-zero barWidth is returned as is. With barWidth 0 and data
     * present, the method spreads all slots over chartRect.innerWidth. It returns 0 when barWidth
     * is 0 and there is no data.
     */
    private double getUnitWith() {
        double period = timeScale.barWidth;
        double interval = 0;

        if (chartData != null) {
            int pages = chartData.getLastIndex();
            int timesLength = chartData.getFirstIndex();

            if (period == 0) {
                // 時間單位為零時, 顯示全部

                if (chartData.getStartIndex() >= 0) {
                    // Width left after (getCount() - 1) gaps of getStartIndex() pixels, shared
                    // among getFirstIndex() slots: innerWidth 600, three ranges, gap 10 and 290
                    // slots give (600 - 20) / 290 = 2.0.
                    interval = ((double) this.chartRect.innerWidth -
                            ((chartData.getCount() - 1) * chartData.getStartIndex())) / (double) timesLength;

                    period = interval;

                } else {
                    // A negative getStartIndex() drops the gaps and divides the width by
                    // getLastIndex() instead.
                    period = (double) this.chartRect.innerWidth / pages;

                }
            }
        }

        // return
        return period;
    }

    /**
     * Each call builds a new ChartBaseDrawable bound to this view.
     */
    public ChartBaseDrawable getValueBarDrawable() {
        ChartBaseDrawable drawable = new ChartBaseDrawable(this);

        return drawable;
    }

    public int getWidthValueScale() {
        return widthValueScale;
    }

    /**
     * Recomputes all four bands from the view size, then remeasures layers because innerWidth sets
     * how many slots fit. Most setters, onLayout and onSizeChanged call it. Before the view is
     * laid out, getWidth() and getHeight() are 0, so calls made from the constructor yield
     * zero-sized bands.
     */
    public void updateLayout() {
        // ---------------------------------------------------------------
        // Layout
        // ---------------------------------------------------------------

        // Vertical -------------------+----------+--------+-------------
        // ^         .     .          .|          |        |  .   |Padding
        // |Top      .                  |          |        |      |
        // v         .                  |          |        |  .   +-------
        //           .                  |          |        |      |Inset
        //           .                  |  Border  |Content |      |
        //           .                  |          |        |      |
        //           .                  |          |        |  .   +-------
        //           .                  |          |        |      |
        //           .                  |          |        |  .   |Bottom
        //           .                  |          |        |  .   |
        // ----------+------------------+----------+--------+-------------
        //    Left   |       Inset      |  Border  |Scale   |  Top | Bottom
        //

        // --------------------------------------------------------------------
        // Measure Regions
        // --------------------------------------------------------------------

        if (topRect.visible)
            topRect.height = labelHeight;
        else
            topRect.height = 0;

        if (bottomRect.visible)
            bottomRect.height = labelHeight;
        else
            bottomRect.height = 0;

        // The chart gets what is left after the label bands; a view shorter than both bands gives
        // height 0 rather than a negative height.
        chartRect.height = Math.max(0, getHeight() - topRect.height - bottomRect.height);

        if (rightRect.visible)
            rightRect.height = chartRect.height;
        else
            rightRect.height = 0;

        if (topRect.visible)
            topRect.width = getWidth();
        else
            topRect.width = 0;


        if (rightRect.visible) {
            // A fixed widthValueScale wins; otherwise the width is the orientation ratio times the
            // view width.
            rightRect.width = (widthValueScale == 0) ? computeValueScaleWidth() : widthValueScale;
        } else {
            rightRect.width = 0;
        }

        // Width left for the chart after the value scale; the time band below copies it so its
        // labels line up with the slots.
        chartRect.width = Math.max(0, getWidth() - rightRect.width);

        if (bottomRect.visible)
            bottomRect.width = chartRect.width;
        else
            bottomRect.width = 0;

        // --------------------------------------------------------------------
        // Align Regions
        // --------------------------------------------------------------------

        chartRect.top = topRect.height;
        rightRect.top = chartRect.top;
        bottomRect.top = chartRect.top + chartRect.height;

        // Alignment only swaps the left offsets; the widths and heights computed above are the
        // same either way.
        if (valueScaleAlign == 5) {

            chartRect.left = 0;
            rightRect.left = rightRect.visible ? chartRect.width : 0;
        } else {

            chartRect.left = rightRect.visible ? rightRect.width : 0;
            rightRect.left = 0;
        }

        // The time band always starts at the chart's left edge, so its x values match the chart's
        // slot positions.
        bottomRect.left = chartRect.left;

        // --------------------------------------------------------------------
        // Set Outer Dimensions
        // --------------------------------------------------------------------

        topRect.innerWidth = topRect.width;
        topRect.innerHeight = topRect.height;

        topRect.innerLeft = topRect.left;
        topRect.innerTop = topRect.top;

        // --------------------------------------------------------------------
        // Measure Inner Dimensions
        // --------------------------------------------------------------------

        // === Chart Region ===

        chartRect.innerWidth = chartRect.width - chartRect.paddingLeft - chartRect.paddingRight -
                (2 * settings.borderWidth);
        // Width minus both paddings and a border on each side: a chart 918 wide with padding 10
        // per side and border 2 gives 918 - 20 - 4 = 894.
        if (chartRect.innerWidth < 0)
            chartRect.innerWidth = 0;

        chartRect.innerHeight = chartRect.height - chartRect.paddingTop - chartRect.paddingBottom -
                (2 * settings.borderWidth);
        if (chartRect.innerHeight < 0)
            chartRect.innerHeight = 0;

        // Chart is hidden, so extra space should be on right of the Time Scale
        if (chartRect.innerWidth == 0)
            chartRect.innerLeft = chartRect.left + (chartRect.width / 2);
        else
            chartRect.innerLeft = chartRect.left + chartRect.paddingLeft;

        // Value Scale is hidden, so extra space should be supplied for labels.
        if (chartRect.innerHeight == 0)
            chartRect.innerTop = chartRect.top + ((chartRect.height / 2) + settings.borderWidth);
        else
            chartRect.innerTop = chartRect.top + chartRect.paddingTop + settings.borderWidth;

        // === Value Scale Region ===

        // width is fixed by total width, except when border it shrunk.
        rightRect.innerWidth = rightRect.width - rightRect.paddingLeft - rightRect.paddingRight;
        // Width subtracts padding only. The height below also subtracts two borders, so with the
        // shared top and bottom padding its rows match the chart's inner height.
        if (rightRect.innerWidth < 0)
            rightRect.innerWidth = 0;

        rightRect.innerHeight = rightRect.height - rightRect.paddingTop - rightRect.paddingBottom -
                (2 * settings.borderWidth);
        if (rightRect.innerHeight < 0)
            rightRect.innerHeight = 0;

        if (rightRect.innerWidth == 0)
            rightRect.innerLeft = rightRect.left + (rightRect.width / 2);
        else
            rightRect.innerLeft = rightRect.left + rightRect.paddingLeft;

        // Value Scale is hidden, so extra space should be supplied for labels.
        if (rightRect.innerHeight == 0)
            rightRect.innerTop = rightRect.top + ((rightRect.height / 2) + settings.borderWidth);
        else
            rightRect.innerTop = rightRect.top + rightRect.paddingTop + settings.borderWidth;


        // === Time Scale Region ===

        // height is fixed by label height, except when borders are added, and
        //  it shrunk to fit.

        // width is same as chart and is adjusted to that.

        bottomRect.innerWidth = bottomRect.width - bottomRect.paddingLeft - bottomRect.paddingRight;
        // The time band subtracts padding only, with no border, in both directions.
        if (bottomRect.innerWidth < 0)
            bottomRect.innerWidth = 0;

        bottomRect.innerHeight = bottomRect.height - bottomRect.paddingTop - bottomRect.paddingBottom;
        if (bottomRect.innerHeight < 0)
            bottomRect.innerHeight = 0;

        if (bottomRect.innerWidth == 0)
            bottomRect.innerLeft = bottomRect.left + (bottomRect.width / 2);
        else
            bottomRect.innerLeft = bottomRect.left + bottomRect.paddingLeft;

        // Time Scale is hidden, so extra space should be supplied for labels.
        if (bottomRect.innerHeight == 0)
            bottomRect.innerTop = bottomRect.top + (bottomRect.height / 2);
        else
            bottomRect.innerTop = bottomRect.top + bottomRect.paddingTop;

        // ---------------------------------------------------------------
        // Measure Layers
        // ---------------------------------------------------------------

        this.measureLayers();
    }

    /**
     * Ratio of the current view width, chosen by orientation; it returns 0 before layout, when
     * getWidth() is 0.
     */
    public int computeValueScaleWidth () {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return (int) ((double) getWidth() * landscapeWidthRatio);

        } else {
            return (int) ((double) getWidth() * portraitWidthRatio);
        }
    }

    /**
     * Shifts the window by amount slots; measureLayers then clamps startIndex between -1 and the
     * largest start and moves anchor.
     */
    public void scrollBy(int amount) {
        this.timeScale.startIndex += amount;

        // measureValueScale
        this.measureLayers();
    }

    /**
     * Any position is accepted here and then clamped by measureLayers.
     */
    public void scrollTo(int pos) {
        this.timeScale.startIndex = pos;

        // measureValueScale
        this.measureLayers();
    }

    /**
     * measureLayers clamps Integer.MAX_VALUE down to the largest start, which leaves extraUnits
     * blank slots after the data.
     */
    public void scrollToEnd() {
        this.scrollTo(Integer.MAX_VALUE);
    }

    /**
     * Forwards the data and mode to every layer's setDataAt. Unlike setDataAndScroll, it keeps the
     * selection and runs no layout or remeasure.
     */
    public void updateLayers(ChartData chartData, int mode) {
        if (this.layers.size() > 0) {
            // Layer
            for (ChartRenderer layer : this.layers) {
                layer.setDataAt(chartData, mode);
            }
        }
    }

    /**
     * Same as setDataAndScroll without the jump to the end, so the current startIndex is kept and
     * only clamped.
     */
    public void setData(ChartData chartData) {
        this.setDataAndScroll(chartData, false);
    }

    /**
     * Stores the data and clears the selection even when no layers exist. Handing data to layers,
     * the layout and the optional jump to the end happen only when layers are present.
     */
    public void setDataAndScroll(ChartData data, boolean toEnd)
    {
        this.chartData = data;

        // Reset selected index
        this.timeScale.setSelectedIndex(-1);

        // --------------------------------------------------------------------
        // Create Layer
        // --------------------------------------------------------------------

        if (this.layers.size() > 0)
        {
            // Layer
            for (ChartRenderer layer : this.layers)
            {
                // Layers get the data before updateLayout, so the layoutRange calls inside
                // measureLayers see the new data.
                layer.setData(data);
            }

            // chart data
            updateLayout();

            // Runs after updateLayout, so the clamp uses the new chart width.
            if (toEnd) {
                this.scrollToEnd();
            }
        }
    }

    @Override
    public void invalidate() {


        super.invalidate();
    }

    /**
     * Paints the bands in a fixed order. Each region is translated and clipped so its code draws
     * from (0, 0) inside it, and the save and restore pairs return the canvas to view coordinates
     * for the next region. Data that reports itself not visible gets a not-supported message
     * instead.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // In this branch only the message and the frequency text are drawn; no bands are painted.
        if (chartData != null && !chartData.isVisible()) {
            paint.setTextSize(DimensionTextUtility.scaleDp(context, 18));
            ChartDrawUtil.drawLabel(
                    canvas, paint,
                    0, 0xFF5B6164,
                    0, properties.getProperty("CHART_NOT_SUPPORT"),
                    0, chartRect.innerWidth / 2,
                    0, chartRect.innerHeight / 2);

            paint.setTextSize(DimensionTextUtility.scaleDp(context, 14));
            ChartDrawUtil.drawLabel(canvas, paint, 0, -1, 0, chartFrequencyText, 1, 15.0F, 1, 15.0F);

        } else {
            // --------------------

            if (topRect.width == 0) {
                // topRect.width is 0 while the top band is hidden or before the first layout. This
                // code derives a width from the orientation ratio, stores it in
                // ChartDrawUtil.defaultPrecision and relays out. The relayout sets topRect.width
                // back to the view width, or to 0 if the band is hidden.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    topRect.width = (int) ((double) getWidth() * landscapeWidthRatio);

                } else {
                    topRect.width = (int) ((double) getWidth() * portraitWidthRatio);
                }

                // defaultPrecision is a static field of ChartDrawUtil, so every chart in the
                // process sees the last width written here or in setWidthValueScale.
                ChartDrawUtil.defaultPrecision = topRect.width;

                this.updateLayout();
            }

            // Value bar
            if (topRect.visible && topRect.width > 0 && topRect.height > 0) {
                // The top band is drawn only when visible and non-empty; the clip keeps its labels
                // inside it.
                canvas.save();

                canvas.translate(topRect.left, topRect.top);
                canvas.clipRect(0, 0, topRect.width, topRect.height);

                this.drawValueScale(canvas, topRect);

                canvas.restore();
            }

            // Time Scale background
            if (bottomRect.visible && bottomRect.width > 0 &&
                    bottomRect.height > 0 && timeScaleBackground != null) {
                // The time-scale background covers the band's outer box, padding included, in view
                // coordinates before any translate.
                timeScaleBackground.setBounds(
                        bottomRect.left, bottomRect.top,
                        bottomRect.left + bottomRect.width,
                        bottomRect.top + bottomRect.height);
                timeScaleBackground.draw(canvas);
            }

            // Time Scale
            if (bottomRect.visible && bottomRect.innerWidth > 0 && bottomRect.innerHeight > 0) {
                // Time labels are drawn in the inner box, so x 0 here lines up with the chart's
                // first visible slot.
                canvas.save();

                canvas.translate(bottomRect.innerLeft, bottomRect.innerTop);
                canvas.clipRect(0, 0, bottomRect.innerWidth, bottomRect.innerHeight);

                this.drawTimeScale(canvas, bottomRect);

                canvas.restore();
            }

            // Time Scale title
            if (settings.timeUnitVisible && chartData != null) {
                // getPeriodLevel() picks the unit name; only 0 to 3 are valid indices into
                // unitLabels.
                int ci = chartData.getPeriodLevel();

                // With the value scale on the right, the unit name goes at the right inner edge of
                // the value-scale column, level with the bottom of the time band; otherwise it
                // goes at the time band's left inner edge.
                if (valueScaleAlign == 5) {
                    ChartDrawUtil.drawLabel(canvas, paint, 0, 0xFFCCCCCC, 0, unitLabels[ci],
                            2, rightRect.innerLeft + rightRect.innerWidth, 2, bottomRect.innerTop + bottomRect.innerHeight);
                } else {
                    ChartDrawUtil.drawLabel(canvas, paint, 0, 0xFFCCCCCC, 0, unitLabels[ci],
                            1, bottomRect.innerLeft, 2, bottomRect.innerTop + bottomRect.innerHeight);
                }
            }

            // Value Scale
            if (rightRect.visible && rightRect.innerWidth > 0 && rightRect.innerHeight > 0) {
                // Each layer's drawOverlay paints its value labels in this band's local
                // coordinates.
                canvas.save();

                canvas.translate(rightRect.innerLeft, rightRect.innerTop);
                canvas.clipRect(0, 0, rightRect.innerWidth, rightRect.innerHeight);

                // Value Scale background
                if (valueScaleBackground != null) {
                    // The background is given chartRect's outer bounds but is drawn in this band's
                    // translated, clipped canvas, so only the part inside the clip shows.
                    valueScaleBackground.setBounds(
                            chartRect.left, chartRect.top,
                            chartRect.left + chartRect.width,
                            chartRect.top + chartRect.height);
                    valueScaleBackground.draw(canvas);
                }

                // Layer
                for (ChartRenderer layer : this.layers) {
                    // Layers draw in list order, so a later layer's overlay lies over an earlier
                    // one.
                    layer.drawOverlay(canvas, rightRect, timeScale, valueScale);
                }

                canvas.restore();
            }

            // Chart background
            if (chartRect.width > 0 && chartRect.height > 0 && chartBackground != null) {
                // Drawn after the value scale and before the grid, so grid lines and layers lie on
                // top of it.
                chartBackground.setBounds(
                        chartRect.left, chartRect.top,
                        chartRect.left + chartRect.width,
                        chartRect.top + chartRect.height);
                chartBackground.draw(canvas);
            }

            // Chart
            if (chartRect.innerWidth > 0 && chartRect.innerHeight > 0) {
                // Border
                if (settings.borderWidth > 0) {
                    // Border edges are drawn in grey along chartRect's outer box; each call passes
                    // a rectangle of zero width or height.
                    paint.reset();
                    paint.setColor(0xFF888888);

                    int left = chartRect.left;
                    int right = chartRect.left + chartRect.width;
                    int top = chartRect.top;
                    int bottom = chartRect.top + chartRect.height;

                    canvas.drawRect(left, top, right, top, paint); // Top
                    canvas.drawRect(left, bottom, right, bottom, paint); // Bottom
                    canvas.drawRect(left, top, left, bottom, paint); // Left
                    canvas.drawRect(right, top, right, bottom, paint); // Right
                }

                // The grid and the layer drawing share one translate and clip to the chart's inner
                // box.
                canvas.save();

                canvas.translate(chartRect.innerLeft, chartRect.innerTop);
                canvas.clipRect(0, 0, chartRect.innerWidth, chartRect.innerHeight);

                // The grid goes first so that every layer draws over it.
                if (settings.timeLineVisible) {
                    this.drawGrid(canvas);
                }

                // Layer
                for (ChartRenderer layer : this.layers) {
                    layer.drawChart(canvas, chartRect, timeScale, valueScale);
                }

                canvas.restore();
            }

            // Drawn last, so the frequency text sits above everything else.
            paint.setTextSize(DimensionTextUtility.scaleDp(context, 14));
            ChartDrawUtil.drawLabel(canvas, paint, 0, -1, 0, chartFrequencyText, 1, 15.0F, 1, 15.0F);
        }
    }

    /**
     * Draws a vertical line at each period boundary inside the visible window. It uses the same
     * slot width and per-range gap as drawTimeScale, so the lines sit under their labels.
     */
    public void drawGrid(Canvas canvas) {
        paint.reset();
        paint.setColor(lineColor);

        if (chartData != null) {

            int pages = chartData.getLastIndex();
            int timesLength = chartData.getFirstIndex();

            float period = timeScale.barWidth;

            if (period == 0) {
                // 時間單位為零時, 顯示全部

                if (chartData.getStartIndex() >= 0) {
                    // Same fit-all slot width as getUnitWith, computed in float from
                    // chartRect.innerWidth.
                    period = ((float) chartRect.innerWidth -
                            ((chartData.getCount() - 1) * chartData.getStartIndex())) / timesLength;

                } else {
                    period = (float) chartRect.innerWidth / pages;

                }
            }

            float width = chartRect.innerWidth;
            float nextDist = 0;
            boolean inRange = true;
            DateRange prevRange = null;

            ArrayList<PeriodBoundary> times = chartData.getPeriodBoundaries();
            int j;

            // 定位啟始點
            for (j = 0; j < times.size(); ++j) {
                // Skips the boundaries before the window. j then runs forward across all ranges,
                // so each boundary is handled at most once.
                if (timeScale.startIndex <= times.get(j).index) {
                    break;
                }
            }

            // Ranges ending before startIndex are skipped and add no gap, because prevRange is set
            // only for ranges that are drawn.
            for (int i = 0; inRange && i < chartData.getCount(); ++i) {
                DateRange range = chartData.getDateRange(i);

                // 在可顯示範圍之內
                if (timeScale.startIndex <= range.endIndex) {
                    if (prevRange != null) {
                        // Each later range adds getStartIndex() pixels and removes the skipped
                        // slots between ranges: gap 10, period 4 and a jump from slot 99 to 120
                        // add 10 - 84 = -74.
                        nextDist += chartData.getStartIndex() -
                                (period * (range.startIndex - prevRange.endIndex));
                    }

                    for (;
                         (inRange &&
                                 j < times.size() &&
                                 times.get(j).index <= range.endIndex);
                         ++j) {
                        // Boundary slot 130 with startIndex 100, period 8 and no gap lands at x =
                        // 240.
                        float x = ((times.get(j).index - timeScale.startIndex) * period) +
                                nextDist;

                        // past the visible width: stop after this line
                        if (x > width) {
                            // The line that crosses the right edge is still processed, then both
                            // loops stop; the clip hides anything past the edge.
                            inRange = false;
                        }

                        // Boundaries at or left of x 0 draw nothing.
                        if (x > 0) {
                            canvas.drawLine(
                                    x, 0,
                                    x, chartRect.innerHeight, paint);
                        }
                    }

                    prevRange = range;
                }
            }
        }
    }

    /**
     * Draws one label per period boundary in the window, skipping any label that would overlap the
     * previous one, then draws the selected slot's time at its x position. With no data, only the
     * paint is reset.
     */
    public void drawTimeScale(Canvas canvas, ChartArea r) {

        if (chartData == null) {
            paint.reset();
            paint.setTextSize(diagramTextSize);

        } else {

            // The period level chooses which digits of the boundary time form each label.
            int ci = chartData.getPeriodLevel();
            int pages = chartData.getLastIndex();
            int timesLength = chartData.getFirstIndex();

            float period = timeScale.barWidth;
            float interval;

            if (period == 0) {
                // 時間單位為零時, 顯示全部

                if (chartData.getStartIndex() >= 0) {
                    interval = ((float) r.innerWidth -
                            ((chartData.getCount() - 1) * chartData.getStartIndex())) / timesLength;

                    period = interval;

                } else {
                    period = (float) r.innerWidth / pages;

                }
            }

            paint.reset();
            paint.setTextSize(diagramTextSize);

            float cursorX = 0;
            float width = r.innerWidth;

            ArrayList<PeriodBoundary> times = chartData.getPeriodBoundaries();
            int j;

            // 定位啟始點
            for (j = 0; j < times.size(); ++j) {
                // Same start search as in drawGrid.
                if (timeScale.startIndex <= times.get(j).index) {
                    break;
                }
            }

            int labelColor = 0;
            DateRange prevRange = null;
            String label = "";
            boolean inRange = true;
            // Right edge of the last drawn label plus 4 pixels; the starting value -1 lets a first
            // label at x 0 pass.
            float prevRight = -1;
            float nextDist = 0;

            for (int i = 0; inRange && i < chartData.getCount(); ++i) {
                DateRange range = chartData.getDateRange(i);

                // 在可顯示範圍之內
                if (timeScale.startIndex <= range.endIndex) {
                    if (prevRange != null) {
                        nextDist += chartData.getStartIndex() -
                                (period * (range.startIndex - prevRange.endIndex));
                    }

                    for (;
                         (inRange &&
                                 j < times.size() &&
                                 times.get(j).index <= range.endIndex);
                         ++j) {
                        PeriodBoundary period2 = times.get(j);

                        float x = ((period2.index - timeScale.startIndex) * period) +
                                nextDist;

                        // 最後一個區間
                        if (period2.index == timeScale.anchor) {
                            // A boundary at anchor, the last visible slot, is moved one slot to
                            // the left.
                            x += -period;
                        }

                        // past the visible width: stop after this label
                        if (x > width) {
                            inRange = false;
                        }

                        // 空間足夠顯示
                        if (x > prevRight) {
                            // Built-in labels are digits of the time value in decimal, picked by
                            // period level; for example, 123456789012 gives 90 for level 0, 78 for
                            // level 1 and 56 for level 2.
                            if (timeFormat == null) {
                                switch (ci) {
                                    case 0:
                                        label = String.valueOf(period2.time).substring(8, 10);
                                        labelColor = 0xFFCCCCCC;
                                        break;

                                    case 1:
                                        label = String.valueOf(period2.time).substring(6, 8);
                                        labelColor = 0xFFCCCCCC;
                                        break;

                                    case 2:
                                        label = String.valueOf(period2.time).substring(4, 6);
                                        // At month level, a digit pair of 1 or 01 is replaced by
                                        // the first four digits in 0xFF00E4FF; other values stay
                                        // 0xFFCCCCCC.
                                        if (label.equals("1") || label.equals("01")) {
                                            label = String.valueOf(period2.time).substring(0, 4);
                                            labelColor = 0xFF00E4FF;
                                        } else {
                                            labelColor = 0xFFCCCCCC;
                                        }
                                        break;

                                    case 3:
                                        label = String.valueOf(period2.time).substring(0, 4);
                                        labelColor = 0xFF00E4FF;
                                        break;

                                    default:
                                        break;
                                }

                                // Label width is estimated as the first glyph's width times the
                                // character count. The label is drawn only when that estimate ends
                                // before the band's right edge, and prevRight moves only when a
                                // label is drawn.
                                float[] widths = new float[label.length()];
                                paint.getTextWidths(label, widths);

                                if (x + (widths[0] * widths.length) < width) {
                                    prevRight = ChartDrawUtil.drawLabel(canvas, paint,
                                            0, labelColor, 0, label,
                                            1, x, 0, r.innerHeight / 2).width() + x + 4;
                                }

                            } else {
                                // With timeFormat set, labels come from formatTime and are drawn
                                // without the width check.
                                prevRight = ChartDrawUtil.drawLabel(canvas, paint,
                                        0, 0xFFCCCCCC, 0, formatTime(period2.time),
                                        1, x, 0, r.innerHeight / 2).width() + x + 4;
                            }
                        }
                    }

                    // cursorX uses the nextDist of the range that holds the selection, which gives
                    // the same x the grid uses for that slot.
                    if (range.contains(timeScale.getSelectedIndex())) {
                        cursorX = (timeScale.getSelectedIndex() - timeScale.startIndex) * period + nextDist;
                    }

                    prevRange = range;
                }
            }

            // Draw Select Time Label
            if (timeScale.getSelectedIndex() > -1) {
                // The selected time label is bounded to the band's own box.
                Rect rect = new Rect(0, 0, r.innerWidth, r.innerHeight);

                if (timeFormatSelect == null) {
                    ChartDrawUtil.drawTextLabelBounded(canvas, paint, 4, 0xFF000000, 0xFFFFB600,
                            formatTime(chartData.getTimeAt(timeScale.getSelectedIndex())),
                            0, cursorX, 0, r.innerHeight / 2, rect, new Rect[0], widthValueScale, scrollable);
                } else {

                    ChartDrawUtil.drawTextLabelBounded(canvas, paint, 4, 0xFF000000, 0xFFFFB600,
                            formatTime(chartData.getTimeAt(timeScale.getSelectedIndex())),
                            0, cursorX, 0, r.innerHeight / 2, rect, new Rect[0], widthValueScale, scrollable);
                }
            }
        }
    }

    /**
     * Fills the top band with one label per line of the first value-bar layer, spaced evenly
     * across the band with a 5-pixel inset. Nothing is drawn when no value-bar layer is registered
     * or the layer has no lines.
     */
    public void drawValueScale(Canvas canvas, ChartArea r) {

        if (valueBarLayers.size() > 0) {
            AbstractIndicator layer = (AbstractIndicator) valueBarLayers.get(0);
            int lineCount = layer.getLineCount();

            if (lineCount > 0) {
                float x = 0;
                int width = r.width - 10;
                // width / lineCount is integer division before widening to float: a width of 1070
                // with 4 lines gives 267, so labels start at x 5, 272, 539 and 806.
                float period = width / lineCount;
                String lable = "";
                int labelColor = 0;

                paint.reset();
                paint.setTextSize(diagramTextSize);

                for (int i = 0; i < lineCount; ++i) {
                    x = i * period + 5;

                    // The color comes from the layer's line index, and the text from formatValue
                    // for the current timeScale.
                    labelColor = ChartPainter.getColor(layer.getLineIndex(i));
                    lable = layer.formatValue(i, timeScale);

                    ChartDrawUtil.drawLabel(canvas, paint,
                            0, labelColor, 0, lable,
                            1, x, 0, r.height / 2);
                }

            }
        }
    }

    /**
     * Re-derives all band geometry on every layout pass, not only when changed is true.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        updateLayout();
    }

    /**
     * Rebuilds the layout for the new size, then notifies the listener with 0.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        updateLayout();

        if(eventListener!=null)
            eventListener.onChartSizeChanged(0);
    }

    public void setAction(int action) {

    }

    public void setBorderWidth(int width) {
        settings.borderWidth = width;
    }

    public void setChartBackground(Drawable drawable) {
        this.chartBackground = drawable;
    }

    public void setValueScaleBackground(Drawable drawable) {
        this.valueScaleBackground = drawable;
    }

    public void setTimeScaleBackground(Drawable drawable) {
        this.timeScaleBackground = drawable;
    }

    /**
     * Stores the text size, derives labelHeight from its font metrics, relays out and pushes the
     * size to the layers. When layers exist, a listener is told the computed value-scale width if
     * it exceeds widthValueScale, for example while widthValueScale is still 0.
     */
    public void setDiagramTextSize(int size) {
        this.diagramTextSize = size;

        // --------------------

        Paint p = new Paint();
        p.setTextSize(size);

        Paint.FontMetrics metrics = p.getFontMetrics();
        // Metrics with top -15.2 and bottom 4.1 give 19.3, truncated to 19, plus 1 makes 20.
        this.labelHeight = (int) (metrics.bottom - metrics.top) + 1;

        this.updateLayout();

        // --------------------
        // Create Layer
        // --------------------

        if (this.layers.size() > 0) {
            // Layer
            for (ChartRenderer layer : this.layers) {
                layer.setTextSize(this.diagramTextSize);
            }

            int i = computeValueScaleWidth();

            if (widthValueScale < i && eventListener != null) {
                eventListener.onValueScaleWidthChanged(i);
            }
        }
    }

    /**
     * Replaces both layer lists and configures each renderer: text size, grid-line count from
     * settings, value-bar registration and the current data. No relayout or remeasure runs here,
     * so valueScale keeps its old range until the next measure.
     */
    public void setLayers(ArrayList<ChartRenderer> layers) {
        this.layers.clear();
        this.valueBarLayers.clear();

        for (ChartRenderer layer : layers) {
            this.layers.add(layer);

            layer.setTextSize(this.diagramTextSize);

            if (layer instanceof SimpleIndicator) {
                ((SimpleIndicator) layer).setGridLineCount(settings.scaleLines);
            }

            // Only indicators that report lines at the time they are added are registered for the
            // top band; the list is not refreshed if their line count changes later.
            if (layer instanceof AbstractIndicator) {
                AbstractIndicator abstractIndicator = (AbstractIndicator) layer;
                abstractIndicator.setGridLineCount(settings.scaleLines);

                if (abstractIndicator.getLineCount() > 0) {
                    this.valueBarLayers.add(abstractIndicator);
                }
            }

            // Data set before the layers is handed over here; data set afterwards reaches the
            // layers through setDataAndScroll.
            if (this.chartData != null) {
                layer.setData(this.chartData);
            }
        }
    }

    public void setLineColor(int color) {
        this.lineColor = color;
    }

    public void setLineWidth(int width) {
        settings.lineWidth = width;
    }

    /**
     * The value scale shares the chart's top and bottom padding, so its rows match the chart
     * vertically. The time band shares the left and right padding, so its labels match the slot x
     * positions. Each call relays out.
     */
    private void setChartPadding(int top, int bottom, int left, int right) {
        chartRect.paddingTop = top;
        chartRect.paddingBottom = bottom;
        chartRect.paddingLeft = left;
        chartRect.paddingRight = right;

        rightRect.paddingTop = top;
        rightRect.paddingBottom = bottom;

        bottomRect.paddingLeft = left;
        bottomRect.paddingRight = right;

        this.updateLayout();
    }

    /**
     * Sets only rightRect's horizontal padding, then relays out.
     */
    private void setTimeScalePadding(int left, int right) {
        rightRect.paddingLeft = left;
        rightRect.paddingRight = right;

        this.updateLayout();
    }

    /**
     * Sets only the time band's vertical padding, then relays out.
     */
    private void setBottomScalePadding(int top, int bottom) {
        bottomRect.paddingTop = top;
        bottomRect.paddingBottom = bottom;

        this.updateLayout();
    }

    /**
     * Read only when setLayers runs, so layers already added keep their old grid-line count.
     */
    public void setScaleLines(int lines) {
        settings.scaleLines = lines;
    }

    /**
     * Index -1 clears the selection, which hides the selected time label.
     */
    public void setSelect(int index) {
        this.timeScale.setSelectedIndex(index);

        this.invalidate();
    }

    /**
     * Null or empty restores the built-in digit labels.
     */
    public void setTimeFormat(String format) {
        if (format == null || format.length() == 0) {
            this.timeFormat = null;

        } else {
            this.timeFormat = new SimpleDateFormat(format);
        }
    }

    public void setTimeFormatSelect(String format) {
        if (format == null || format.length() == 0) {
            this.timeFormatSelect = null;

        } else {
            this.timeFormatSelect = new SimpleDateFormat(format);
        }
    }

    public void setTimeLineVisibility(boolean value) {
        settings.timeLineVisible = value;
    }

    /**
     * Copies only the window position and bar width, so this view's selected index is kept; the
     * result is then clamped.
     */
    public void setTimeScale(ChartCursor timeScale) {
        this.timeScale.startIndex = timeScale.startIndex;
        this.timeScale.anchor = timeScale.anchor;
        this.timeScale.barWidth = timeScale.barWidth;

        this.measureLayers();
    }

    public void setTimeUnitVisibility(boolean visible) {
        settings.timeUnitVisible = visible;
    }

    /**
     * 0 means fit all data, which makes startIndex 0 on the next measure.
     */
    public void setUnitWidth(int width) {
        this.timeScale.barWidth = width;

        this.measureLayers();
    }

    /**
     * Zooms around x. The new width must be in timeScale before scrollToPosition reads the unit
     * count.
     */
    public void setUnitWidthAndScroll(int width, float x) {
        this.timeScale.barWidth = width;

        this.scrollToPosition(x);
    }

    /**
     * Takes effect on the next updateLayout; none is run here.
     */
    public void setValueScaleAlign(int alignment) {
        this.valueScaleAlign = alignment;
    }

    /**
     * Visibility feeds updateLayout's band sizes at once.
     */
    public void setRegionVisibility(boolean valueBarVisible, boolean timeScaleVisible, boolean valueScaleVisible) {
        topRect.visible = valueBarVisible;
        bottomRect.visible = timeScaleVisible;
        rightRect.visible = valueScaleVisible;

        this.updateLayout();
    }

    /**
     * Sets widthValueScale and topRect.width to the orientation ratio times the view width. It
     * relays out only when that value differs from ChartDrawUtil.defaultPrecision, which is then
     * updated to match.
     */
    public void setWidthValueScale(int width) {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            widthValueScale = topRect.width = (int) ((double) getWidth() * landscapeWidthRatio);

        } else {
            widthValueScale = topRect.width = (int) ((double) getWidth() * portraitWidthRatio);
        }

        if (widthValueScale != ChartDrawUtil.defaultPrecision) {
            ChartDrawUtil.defaultPrecision = widthValueScale;

            this.updateLayout();
        }
    }

    public void setOnChartEventListener(ChartPageListener listener) {
        this.eventListener = listener;
    }

    /**
     * Width of the value-scale band from the last layout; 0 when the band is hidden.
     */
    public int getFrameWidth() {
        return this.rightRect.width;
    }

    /**
     * Shown from the next draw; no invalidate is issued here.
     */
    public void setChartFrequencyText(String text) {
        this.chartFrequencyText = text;
    }

    /**
     * Turns the decimal digits of value into a readable time according to the period level; values
     * too short for their level come back as plain digits. Reads chartData without a null check.
     */
    public String formatTime(long value) {
        String label = String.valueOf(value);
        int ci = chartData.getPeriodLevel();

        if (label != null && label.length() > 0) {
            // Levels 0 and 1 use digits 4 to 12, so 123456789012 becomes 56/78 90:12.
            if (ci == 0 && label.length() > 11) {
                label = label.substring(4, 6) + "/" + label.substring(6, 8) + " " +
                        label.substring(8, 10) + ":" + label.substring(10, 12);

            } else if (ci == 1 && label.length() > 11) {
                label = label.substring(4, 6) + "/" + label.substring(6, 8) + " " +
                        label.substring(8, 10) + ":" + label.substring(10, 12);

            } else if (ci == 2 && label.length() > 7) {
                // At level 2, 12345678 becomes 1234/56/78.
                label = label.substring(0, 4) + "/" + label.substring(4, 6) + "/" +
                        label.substring(6, 8);

            } else if (ci == 3 && label.length() > 5) {
                // At level 3, 123456 becomes 1234/56.
                label = label.substring(0, 4) + "/" + label.substring(4, 6);
            }
        }

        return label;
    }

}
