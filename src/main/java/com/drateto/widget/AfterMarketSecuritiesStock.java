/*
 * Draws a column chart grid with per-column background cells and a row of date labels, and leaves
 * the series, horizontal lines, overlay and footer to concrete subclasses through five abstract
 * draw hooks. onLayout stores the view size. onDraw then works out the paddings, the column width
 * and the gridX/gridY/columnX/columnY coordinate arrays, and calls the hooks in a fixed order.
 * Protected helpers read those arrays: collectLinePoint maps a value to a y position against
 * thresholds from DepthData, drawPolyline strokes the collected points, drawVolumeBar draws bars
 * up or down from the middle grid line, and colorForLevel/colorForAxisLevel pick label colors by
 * tab. setData and setPeriod set the column count and reallocate the column arrays, which the next
 * onDraw fills.
 */
package com.drateto.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.drateto.variable.object.DepthData;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;

import java.util.ArrayList;

public abstract class AfterMarketSecuritiesStock extends View {

    /**
     * Matched with equals against tabType. Code 0 is the only one with highlight-specific colors
     * and fixed thresholds. Code 1 makes collectLinePoint use the altScale arrays. Codes 2, 3 and
     * unknown codes use the main scale arrays.
     */
    public static final String[] tabCodes = {"A", "B", "C", "D"};
    /**
     * Five labels, top to bottom, equal to the fixed thresholds collectLinePoint uses for tab code
     * 0 in highlight mode (80, 60, 40, 20, 0), so labels and plotted levels line up.
     */
    public static final String[] priceScaleLabels = {"80", "60", "40", "20", "0"};
    /**
     * Index 0 (20) is the base unit in drawBottomLabel, where period / 20 is the spacing factor
     * for labeled columns; onDraw maps any period other than 20, 60 or 120 to index 3.
     */
    public static final int[] periodOptions = {20, 60, 120, 240};
    protected final int defaultLineStyle;
    protected final int defaultGridLines;
    private final boolean legacyMode;
    private final boolean compactMode;
    private final boolean debugMode;
    private final int minStroke;
    private final int gridColor;
    private final int whiteColor;
    private final int labelSize;
    private final int axisColor;
    private final int defaultPadding;
    private final int defaultStroke;
    private final int defaultGridColor;
    private final int defaultTextSize;
    private final int defaultLineWidth;
    private final int defaultLineColor;
    private final int defaultSecondLineColor;
    private final int defaultThirdLineColor;
    private final int defaultPointWidth;
    private final int redColor;
    private final int defaultRedWidth;
    private final int greenColor;
    private final int defaultGreenWidth;
    private final int greyColor;
    private final int defaultGreyColor;
    private final String logTag = "AfterMarketSecuritiesStock";
    private final int minValue = 0;
    private final int maxValue = 1;
    private final int defaultVerticalLines = 9;
    private final int defaultLabelCount = 19;
    private final int defaultLabelPadding = 10;
    private final int defaultPointRadius = 5;
    private final int defaultMarginSize = 10;
    /**
     * Read from the skin when the field initializers run, before the constructor body; later
     * changes reach dataBgPaint only through setDataBGColor.
     */
    private final int defaultDataBgColor = SkinUtility.getSkinColor(ThemeKeys.keyA15);
    /**
     * viewWidth and viewHeight are written only in onLayout, so both are zero if a draw happens
     * before the first layout.
     */
    protected int viewWidth;
    protected DepthData data;
    private int viewHeight;
    protected int leftAxisTextSize;
    protected Paint rightAxisPaint;
    protected int verticalLineCount;
    protected int dividerWidth;
    protected Paint upVolPaint;
    /**
     * Recomputed on every onDraw: rightPadding is the x where the first column starts, and
     * leftPadding is the space kept free at the right end.
     */
    protected float leftPadding;
    protected float rightPadding;
    protected float columnWidth;
    protected boolean pricePointShow;
    protected Paint secondPointPaint;
    protected Paint thirdPointPaint;
    /**
     * gridX and gridY hold one entry per horizontal line plus the top and bottom, indices 0 to 10
     * with the default count; gridY[5] is the middle line that volume bars and collectLinePoint
     * measure from.
     */
    protected float[] gridX;
    protected float[] gridY;
    /**
     * columnX[i] is the left edge of column i, and the last entry is the right edge of the final
     * column; setVerticalDivideNum reallocates both arrays when the period changes.
     */
    protected float[] columnX;
    protected float[] columnY;
    /**
     * Number of columns shown; setVerticalDivideNum keeps verticalLineCount equal to period - 1.
     */
    protected int period;
    protected boolean hasVol;
    protected String headerLeft;
    protected String headerRight;
    protected String footerLeft;
    protected String footerRight;
    protected boolean highlightMode;
    /**
     * Starts as an empty string rather than null, so the equals calls in collectLinePoint work
     * before setTabType is called.
     */
    protected String tabType;
    protected boolean showVerticalData;
    protected Activity activity;
    protected Paint pointPaint;
    protected Paint secondLinePaint;
    protected Paint thirdLinePaint;
    private int rightAxisTextColor;
    private int rightAxisTextSize;
    protected Paint leftAxisPaint;
    private int dividerColor;
    private Paint dividerPaint;
    private int upVolColor;
    private int downVolColor;
    private Paint downVolPaint;
    private int lineWidth;
    private int lineColor;
    protected Paint linePaint;
    private int otherTwoLineColor;
    private int otherThreeLineColor;
    private int redLineWidth;
    private int redLineColor;
    private Paint redLinePaint;
    private Paint redPointPaint;
    private int greenLineWidth;
    private int greenLineColor;
    private Paint greenLinePaint;
    private Paint greenPointPaint;
    private int greyLineWidth;
    private int greyLineColor;
    private Paint greyLinePaint;
    private Paint greyPointPaint;
    private int topBottomMargin;
    private int dataBgColor;
    private Paint dataBgPaint;
    private int leftAxisTextColor;
    private Paint horizontalPaint;
    private int horizontalLineWidth;
    private int horizontalLineCount;
    private int horizontalLineColor;
    private int bottomTextColor;
    private int bottomTextSize;
    private Paint bottomTextPaint;
    private int tabIndex;
    private int[] periodArray;
    private boolean isStock;
    private boolean initialized;
    private int reservedLeft;
    private int reservedTop;
    private int reservedRight;
    private int reservedBottom;
    private int reservedStart;
    private int reservedEnd;
    private int reservedFirst;
    private int reservedLast;

    public AfterMarketSecuritiesStock(Context context) {
        this(context, null);
    }

    public AfterMarketSecuritiesStock(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AfterMarketSecuritiesStock(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        debugMode = false;
        compactMode = false;
        legacyMode = false;
        defaultLineStyle = 1;
        defaultGridLines = 7;
        minStroke = 1;
        gridColor = Color.DKGRAY;
        whiteColor = Color.WHITE;
        labelSize = 10;
        axisColor = -7378678;
        defaultPadding = 10;
        defaultStroke = 2;
        defaultGridColor = Color.DKGRAY;
        defaultTextSize = 10;
        defaultLineWidth = 1;
        defaultLineColor = -3172856;
        defaultSecondLineColor = SkinUtility.getSkinColor(ThemeKeys.keyA00);
        defaultThirdLineColor = SkinUtility.getSkinColor(ThemeKeys.keyA01);
        defaultPointWidth = 1;
        redColor = Color.RED;
        defaultRedWidth = 1;
        greenColor = Color.GREEN;
        defaultGreenWidth = 1;
        greyColor = -5882085;
        defaultGreyColor = Color.DKGRAY;

        // The cast needs an Activity context; any other Context throws ClassCastException here.
        // activity is later used for dp scaling and for runOnUiThread in setPeriod.
        activity = (Activity) context;
        // Called only after every final field above is assigned, because initialize reads
        // minStroke, gridColor, labelSize and the default colors; called earlier, it would read
        // their zero defaults.
        initialize();
    }

    /**
     * Builds each Paint, gives it its default width, color and style, sizes the coordinate arrays
     * and sets the default display state. Each reset* call comes right after new Paint() and
     * before setColor/setTextSize, because the resets that call Paint.reset() clear color and
     * size.
     */
    private void initialize() {
        horizontalPaint = new Paint();
        resetHorizontalPaint();
        horizontalLineCount = 9;
        horizontalLineWidth = minStroke;
        horizontalPaint.setStrokeWidth(horizontalLineWidth);
        horizontalLineColor = gridColor;
        horizontalPaint.setColor(horizontalLineColor);

        leftAxisPaint = new Paint();
        resetLeftAxisPaint();
        leftAxisTextColor = whiteColor;
        // labelSize is passed through DimensionTextUtility.scaleDp and truncated to an int;
        // leftAxisTextSize later sets rightPadding, the label band height and the label baselines
        // in onDraw.
        leftAxisTextSize = (int) DimensionTextUtility.scaleDp(activity, labelSize);
        leftAxisPaint.setColor(leftAxisTextColor);
        leftAxisPaint.setTextSize(leftAxisTextSize);

        rightAxisPaint = new Paint();
        resetRightAxisPaint();

        rightAxisTextColor = axisColor;
        rightAxisTextSize = (int) DimensionTextUtility.scaleDp(activity, labelSize);
        rightAxisPaint.setColor(rightAxisTextColor);
        rightAxisPaint.setTextSize(rightAxisTextSize);

        dividerPaint = new Paint();
        resetDividerPaint();
        // 19 matches the default period of 20 set below (period - 1), so columnX and columnY have
        // the right length before setPeriod is ever called.
        verticalLineCount = defaultLabelCount;
        dividerWidth = defaultStroke;
        dividerPaint.setStrokeWidth(dividerWidth);
        dividerColor = defaultGridColor;
        dividerPaint.setColor(dividerColor);

        upVolPaint = new Paint();
        resetUpVolPaint();
        upVolColor = -16736615;
        upVolPaint.setColor(upVolColor);

        downVolPaint = new Paint();
        resetDownVolPaint();
        downVolColor = -6539773;
        downVolPaint.setColor(downVolColor);

        linePaint = new Paint();
        resetLinePaint();
        lineWidth = (int) DimensionTextUtility.scaleDp(activity, defaultLineWidth);
        linePaint.setStrokeWidth(lineWidth);
        lineColor = defaultLineColor;
        linePaint.setColor(lineColor);
        linePaint.setStyle(Paint.Style.STROKE);

        pointPaint = new Paint();
        pointPaint.setAntiAlias(true);
        // The point paints use FILL style; Canvas.drawPoint uses the stroke width as the dot size,
        // so each dot is two scaled dp across.
        pointPaint.setStrokeWidth(DimensionTextUtility.scaleDp(activity, 2));
        pointPaint.setColor(lineColor);
        pointPaint.setStyle(Paint.Style.FILL);

        redLinePaint = new Paint();
        resetRedLinePaint();
        redLineWidth = (int) DimensionTextUtility.scaleDp(activity, defaultRedWidth);
        redLinePaint.setStrokeWidth(redLineWidth);
        redLineColor = redColor;
        redLinePaint.setColor(redLineColor);
        redLinePaint.setStyle(Paint.Style.STROKE);

        redPointPaint = new Paint();
        redPointPaint.setAntiAlias(true);
        redPointPaint.setStrokeWidth(DimensionTextUtility.scaleDp(activity, 2));
        redPointPaint.setColor(lineColor);
        redPointPaint.setStyle(Paint.Style.FILL);

        greenLinePaint = new Paint();
        resetGreenLinePaint();
        greenLineWidth = (int) DimensionTextUtility.scaleDp(activity, defaultGreenWidth);
        greenLinePaint.setStrokeWidth(greenLineWidth);
        greenLineColor = greenColor;
        greenLinePaint.setColor(greenLineColor);
        greenLinePaint.setStyle(Paint.Style.STROKE);

        greenPointPaint = new Paint();
        greenPointPaint.setAntiAlias(true);
        greenPointPaint.setStrokeWidth(DimensionTextUtility.scaleDp(activity, 2));
        greenPointPaint.setColor(lineColor);
        greenPointPaint.setStyle(Paint.Style.FILL);

        greyLinePaint = new Paint();
        resetGreyLinePaint();
        greyLineWidth = (int) DimensionTextUtility.scaleDp(activity, 1);
        greyLinePaint.setStrokeWidth(greyLineWidth);
        greyLineColor = greyColor;
        greyLinePaint.setColor(greyLineColor);
        greyLinePaint.setStyle(Paint.Style.STROKE);

        greyPointPaint = new Paint();
        greyPointPaint.setAntiAlias(true);
        greyPointPaint.setStrokeWidth(DimensionTextUtility.scaleDp(activity, 2));
        greyPointPaint.setColor(lineColor);
        greyPointPaint.setStyle(Paint.Style.FILL);

        topBottomMargin = (int) DimensionTextUtility.scaleDp(activity, 5);

        dataBgColor = defaultDataBgColor;
        dataBgPaint = new Paint();
        resetDataBgPaint();
        dataBgPaint.setColor(dataBgColor);

        bottomTextColor = defaultGridColor;
        bottomTextSize = (int) DimensionTextUtility.scaleDp(activity, defaultTextSize);
        bottomTextPaint = new Paint();
        resetBottomTextPaint();
        bottomTextPaint.setColor(bottomTextColor);
        bottomTextPaint.setTextSize(bottomTextSize);

        // horizontalLineCount + 2 gives 11 entries; onDraw fills all of them and drawBottomLabel
        // reads gridY[10] directly, so changing the count from 9 changes what those fixed indexes
        // point at.
        gridX = new float[horizontalLineCount + 2];
        gridY = new float[horizontalLineCount + 2];
        columnX = new float[verticalLineCount + 2];
        columnY = new float[verticalLineCount + 2];

        // Agrees with verticalLineCount = 19 above, the same relation setVerticalDivideNum keeps.
        period = 20;

        reservedLeft = 0;
        reservedTop = 0;

        reservedRight = 0;
        reservedBottom = 0;
        reservedStart = 0;
        reservedEnd = 0;

        reservedFirst = 0;
        reservedLast = 0;

        tabIndex = 0;
        initialized = true;

        hasVol = true;
        pricePointShow = false;
        headerLeft = null;
        headerRight = null;
        footerLeft = null;
        footerRight = null;

        highlightMode = false;
        tabType = "";

        showVerticalData = true;
        isStock = true;

        otherTwoLineColor = defaultSecondLineColor;
        otherThreeLineColor = defaultThirdLineColor;

        // The second and third line and point paints are fresh, so their reset methods only set
        // fields without calling Paint.reset().
        secondLinePaint = new Paint();
        resetSecondLinePaint();
        secondLinePaint.setStrokeWidth(lineWidth);
        secondLinePaint.setColor(otherTwoLineColor);

        secondPointPaint = new Paint();
        resetSecondPointPaint();
        secondPointPaint.setColor(otherTwoLineColor);

        thirdLinePaint = new Paint();
        resetThirdLinePaint();
        thirdLinePaint.setStrokeWidth(lineWidth);
        thirdLinePaint.setColor(otherThreeLineColor);

        thirdPointPaint = new Paint();
        resetThirdPointPaint();
        thirdPointPaint.setColor(otherThreeLineColor);
    }

    /**
     * Sets paint's color in place for level now (0 to 6) under the given tab. For tab code 0
     * without highlight, level 0 gets the same color value as upVolColor and level 6 the same as
     * downVolColor, and levels 1 to 5 get skin key keyZ06. With highlight, all seven levels get
     * keyZ06. Codes 1 to 3 give leftAxisTextColor at every level. A null, empty or unknown tab, or
     * a level outside 0 to 6, falls back to keyZ06.
     */
    protected void colorForLevel(String tabType, int now, Paint paint) {
        if ((tabType != null) && (!tabType.equals("")) ) {
            if (now == 0) {
                if (tabType.equals(tabCodes[0])) {

                    if (highlightMode) {
                        paint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
                    } else {
                        paint.setColor(-16736615);
                    }
                } else if (tabType.equals(tabCodes[1])) {
                    paint.setColor(leftAxisTextColor);
                } else if (tabType.equals(tabCodes[2])) {
                    paint.setColor(leftAxisTextColor);
                } else if (tabType.equals(tabCodes[3])) {
                    paint.setColor(leftAxisTextColor);
                } else {
                    paint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
                }
            } else if (now == 1) {

                if (tabType.equals(tabCodes[0])) {
                    paint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
                } else if (tabType.equals(tabCodes[1])) {
                    paint.setColor(leftAxisTextColor);
                } else if (tabType.equals(tabCodes[2])) {
                    paint.setColor(leftAxisTextColor);
                } else if (tabType.equals(tabCodes[3])) {
                    paint.setColor(leftAxisTextColor);
                } else {
                    paint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
                }
            } else if (now == 2) {
                if (tabType.equals(tabCodes[0])) {
                    paint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
                } else if (tabType.equals(tabCodes[1])) {
                    paint.setColor(leftAxisTextColor);
                } else if (tabType.equals(tabCodes[2])) {
                    paint.setColor(leftAxisTextColor);
                } else if (tabType.equals(tabCodes[3])) {
                    paint.setColor(leftAxisTextColor);
                } else {
                    paint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
                }
            } else if (now == 3) {

                if (tabType.equals(tabCodes[0])) {
                    paint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
                } else if (tabType.equals(tabCodes[1])) {
                    paint.setColor(leftAxisTextColor);
                } else if (tabType.equals(tabCodes[2])) {
                    paint.setColor(leftAxisTextColor);
                } else if (tabType.equals(tabCodes[3])) {
                    paint.setColor(leftAxisTextColor);
                } else {
                    paint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
                }
            } else if (now == 4) {
                if (tabType.equals(tabCodes[0])) {
                    paint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
                } else if (tabType.equals(tabCodes[1])) {
                    paint.setColor(leftAxisTextColor);
                } else if (tabType.equals(tabCodes[2])) {
                    paint.setColor(leftAxisTextColor);
                } else if (tabType.equals(tabCodes[3])) {
                    paint.setColor(leftAxisTextColor);
                } else {
                    paint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
                }
            } else if (now == 5) {

                if (tabType.equals(tabCodes[0])) {
                    paint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
                } else if (tabType.equals(tabCodes[1])) {
                    paint.setColor(leftAxisTextColor);
                } else if (tabType.equals(tabCodes[2])) {
                    paint.setColor(leftAxisTextColor);
                } else if (tabType.equals(tabCodes[3])) {
                    paint.setColor(leftAxisTextColor);
                } else {
                    paint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
                }
            } else if (now == 6) {

                if (tabType.equals(tabCodes[0])) {

                    if (highlightMode) {
                        paint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
                    } else {
                        paint.setColor(-6539773);
                    }
                } else if (tabType.equals(tabCodes[1])) {
                    paint.setColor(leftAxisTextColor);
                } else if (tabType.equals(tabCodes[2])) {
                    paint.setColor(leftAxisTextColor);
                } else if (tabType.equals(tabCodes[3])) {
                    paint.setColor(leftAxisTextColor);
                } else {
                    paint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
                }
            } else {
                paint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
            }
        } else {

            paint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
        }
    }

    /**
     * Same branch shape as colorForLevel, but for axis text. For tab code 0, every level from 0 to
     * 6 gets whiteColor in highlight mode and rightAxisTextColor otherwise. Codes 1 to 3 always
     * get rightAxisTextColor. A null, empty or unknown tab, or a level outside 0 to 6, gets skin
     * key keyZ06. rightAxisTextColor is read at call time, so setRightAxisStyle changes the
     * result.
     */
    protected void colorForAxisLevel(String tabType, int now, Paint qaz) {

        if ((tabType != null) && (!tabType.equals("")) ) {
            if (now == 0) {
                if (tabType.equals(tabCodes[0])) {

                    if (highlightMode) {
                        qaz.setColor(whiteColor);
                    } else {
                        qaz.setColor(rightAxisTextColor);
                    }
                } else if (tabType.equals(tabCodes[1])) {
                    qaz.setColor(rightAxisTextColor);
                } else if (tabType.equals(tabCodes[2])) {
                    qaz.setColor(rightAxisTextColor);
                } else if (tabType.equals(tabCodes[3])) {
                    qaz.setColor(rightAxisTextColor);
                } else {
                    qaz.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
                }
            } else if (now == 1) {
                if (tabType.equals(tabCodes[0])) {

                    if (highlightMode) {
                        qaz.setColor(whiteColor);
                    } else {
                        qaz.setColor(rightAxisTextColor);
                    }
                } else if (tabType.equals(tabCodes[1])) {
                    qaz.setColor(rightAxisTextColor);
                } else if (tabType.equals(tabCodes[2])) {
                    qaz.setColor(rightAxisTextColor);
                } else if (tabType.equals(tabCodes[3])) {
                    qaz.setColor(rightAxisTextColor);
                } else {
                    qaz.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
                }
            } else if (now == 2) {

                if (tabType.equals(tabCodes[0])) {

                    if (highlightMode) {
                        qaz.setColor(whiteColor);
                    } else {
                        qaz.setColor(rightAxisTextColor);
                    }
                } else if (tabType.equals(tabCodes[1])) {
                    qaz.setColor(rightAxisTextColor);
                } else if (tabType.equals(tabCodes[2])) {
                    qaz.setColor(rightAxisTextColor);
                } else if (tabType.equals(tabCodes[3])) {
                    qaz.setColor(rightAxisTextColor);
                } else {
                    qaz.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
                }
            } else if (now == 3) {

                if (tabType.equals(tabCodes[0])) {

                    if (highlightMode) {
                        qaz.setColor(whiteColor);
                    } else {
                        qaz.setColor(rightAxisTextColor);
                    }
                } else if (tabType.equals(tabCodes[1])) {
                    qaz.setColor(rightAxisTextColor);
                } else if (tabType.equals(tabCodes[2])) {
                    qaz.setColor(rightAxisTextColor);
                } else if (tabType.equals(tabCodes[3])) {
                    qaz.setColor(rightAxisTextColor);
                } else {
                    qaz.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
                }
            } else if (now == 4) {

                if (tabType.equals(tabCodes[0])) {

                    if (highlightMode) {
                        qaz.setColor(whiteColor);
                    } else {
                        qaz.setColor(rightAxisTextColor);
                    }
                } else if (tabType.equals(tabCodes[1])) {
                    qaz.setColor(rightAxisTextColor);
                } else if (tabType.equals(tabCodes[2])) {
                    qaz.setColor(rightAxisTextColor);
                } else if (tabType.equals(tabCodes[3])) {
                    qaz.setColor(rightAxisTextColor);
                } else {
                    qaz.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
                }
            } else if (now == 5) {

                if (tabType.equals(tabCodes[0])) {

                    if (highlightMode) {
                        qaz.setColor(whiteColor);
                    } else {
                        qaz.setColor(rightAxisTextColor);
                    }
                } else if (tabType.equals(tabCodes[1])) {
                    qaz.setColor(rightAxisTextColor);
                } else if (tabType.equals(tabCodes[2])) {
                    qaz.setColor(rightAxisTextColor);
                } else if (tabType.equals(tabCodes[3])) {
                    qaz.setColor(rightAxisTextColor);
                } else {
                    qaz.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
                }
            } else if (now == 6) {

                if (tabType.equals(tabCodes[0])) {

                    if (highlightMode) {
                        qaz.setColor(whiteColor);
                    } else {
                        qaz.setColor(rightAxisTextColor);
                    }
                } else if (tabType.equals(tabCodes[1])) {
                    qaz.setColor(rightAxisTextColor);
                } else if (tabType.equals(tabCodes[2])) {
                    qaz.setColor(rightAxisTextColor);
                } else if (tabType.equals(tabCodes[3])) {
                    qaz.setColor(rightAxisTextColor);
                } else {
                    qaz.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
                }
            } else {
                qaz.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
            }
        } else {

            qaz.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
        }
    }

    /**
     * Pairs x and y by index, starting a new contour with moveTo at the first point. The path is
     * not cleared here, so anything it already holds is stroked again with linePaint; callers pass
     * an empty or reset Path. yPoints needs at least as many entries as collectLinePoint, or get
     * throws IndexOutOfBoundsException. Empty lists add nothing to the path.
     */
    protected void drawPolyline(Canvas canvas, Path path, ArrayList<Float> collectLinePoint, ArrayList<Float> yPoints) {

        for (int i = 0, l = collectLinePoint.size(); i < l; i++) {
            if (i == 0) {
                path.moveTo(collectLinePoint.get(i), yPoints.get(i));
            } else {
                path.lineTo(collectLinePoint.get(i), yPoints.get(i));
            }
        }
        canvas.drawPath(path, linePaint);

        // Dots are drawn after the stroke so they sit on top of the line.
        if (pricePointShow) {
            for (int i = 0, l = collectLinePoint.size(); i < l; i++) {
                canvas.drawPoint(collectLinePoint.get(i), yPoints.get(i), pointPaint);
            }
        }
    }

    /**
     * Drawing order: background cells, grid coordinates, drawBackground, drawHorizontalLines,
     * column coordinates, drawPriceSeries, date labels, drawOverlay, drawFooter; each later step
     * paints over the earlier ones.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The two names are crossed: rightPadding comes from the left axis text size and
        // leftPadding from the right one, each four text sizes wide. With leftAxisTextSize 30 the
        // first column starts at x = 120.
        rightPadding = leftAxisTextSize * 4f;
        leftPadding = rightAxisTextSize * 4f;

        // vertical is the top margin and edge is the margin plus one label height. Together they
        // reserve 2 × margin + label size at the bottom for the date row.
        float vertical = topBottomMargin;

        float edge = vertical + leftAxisTextSize;

        // One more column than verticalLineCount: with viewWidth 1000, both paddings 120 and
        // verticalLineCount 19, columnWidth = (1000 - 240) / 20 = 38.
        columnWidth = (viewWidth - rightPadding - leftPadding) / (verticalLineCount + 1);

        for (int i = 0, l = verticalLineCount + 1; i < l; i++) {
            // Each cell is dividerWidth narrower than its column, so the gap between neighbours
            // shows through as a divider. Cells run from the top margin down to viewHeight -
            // (vertical + edge).
            canvas.drawRect(rightPadding + (columnWidth * i), vertical, rightPadding + (columnWidth * i) + columnWidth - dividerWidth, viewHeight - (vertical + edge), dataBgPaint);
        }

        // With viewHeight 400, margin 10 and label size 30: edge = 40, space = (400 - 50) / 10 =
        // 35, so gridY = 10, 45, 80, … with gridY[5] = 185 and gridY[10] = 360 = viewHeight -
        // edge, the top of the label band.
        float space = (viewHeight - (vertical + edge)) / (horizontalLineCount + 1);

        for (int i = 0, l = horizontalLineCount + 2; i < l; i++) {
            gridX[i] = rightPadding;
            gridY[i] = vertical + (space * i);
        }
        // These two hooks run before columnX is refilled below, so during them columnX still holds
        // the previous frame's values (zeros after a reallocation).
        drawBackground(canvas);
        drawHorizontalLines(canvas);

        // columnY gets the same cell bottom for every entry; the extra last columnX entry is the
        // right edge of the final cell.
        for (int i = 0, l = verticalLineCount + 2; i < l; i++) {
            columnX[i] = rightPadding + (columnWidth * i);
            columnY[i] = viewHeight - (vertical + edge);

            if (i != 0 && i == verticalLineCount + 1) {

            }
        }

        // Runs after columnX, columnWidth and gridY are all current for this frame.
        drawPriceSeries(canvas);

        if (data != null) {
            // i walks columns left to right while j counts items down from verticalLineCount.
            // Column i therefore shows item verticalLineCount - i, and the last column shows item
            // 0; with period 20, column 0 shows item 19. i + j stays equal to verticalLineCount,
            // so j never goes below zero here.
            for (int i = 0, j = verticalLineCount; i < verticalLineCount + 1; i++, j--) {

                if (j >= 0) {
                    String date = "-";

                    // A short list, a null item or a null date leaves "-" because the exception is
                    // swallowed; otherwise the date is trimmed and its commas removed.
                    try {
                        date = data.items.get(j).date.trim().replaceAll(",", "");
                    } catch (Exception exception) {
                    }

                    // Maps the period to an index from 0 to 3; every period other than 20, 60 or
                    // 120 uses 3.
                    if (period == periodOptions[0]) {
                        drawBottomLabel(0, i, j, date, rightPadding, columnWidth, canvas);
                    } else if (period == periodOptions[1]) {
                        drawBottomLabel(1, i, j, date, rightPadding, columnWidth, canvas);
                    } else if (period == periodOptions[2]) {
                        drawBottomLabel(2, i, j, date, rightPadding, columnWidth, canvas);
                    } else {
                        drawBottomLabel(3, i, j, date, rightPadding, columnWidth, canvas);
                    }
                }
            }
        }
        // Overlay and footer come last so they draw above the series and the date labels.
        drawOverlay(canvas);

        drawFooter(canvas);
    }

    public abstract void drawBackground(Canvas canvas);

    public abstract void drawHorizontalLines(Canvas canvas);

    public abstract void drawPriceSeries(Canvas canvas);

    public abstract void drawOverlay(Canvas canvas);

    public abstract void drawFooter(Canvas canvas);

    /**
     * These flag setters request no redraw, so the new value shows only at the next onDraw.
     */
    public void setPricePointShow(boolean b) {
        this.pricePointShow = b;
    }

    /**
     * Stores the texts for subclasses to draw. requestLayout then postInvalidate triggers a
     * redraw; postInvalidate can be called from a non-UI thread.
     */
    public void setHeaderText(String left, String right) {
        this.headerLeft = left;

        this.headerRight = right;
        requestLayout();
        postInvalidate();
    }

    public void setFooterText(String left, String right) {
        this.footerLeft = left;
        this.footerRight = right;
        requestLayout();
        postInvalidate();
    }

    /**
     * Labels only some columns, spaced by factor = period / 20 (integer division). Columns 0, 5,
     * 10 and 15 times the factor get their own date from the fourth character on. Column 17 times
     * the factor gets item 0's date in a filled box. Example: period 60 gives factor 3, so plain
     * labels at columns 0, 15, 30 and 45 and the box at 51. A period below 20 gives factor 0, so
     * only column 0 is labeled, and it takes the plain branch.
     */
    private void drawBottomLabel(int by, int column, int schedule, String date, float padding, float width, Canvas canvas) {

        if (date != null && date.length() > 0) {
            StringBuilder bld = new StringBuilder(date);

            // Reset on every call because the boxed branch leaves the paint with FILL style and
            // another color.
            resetBottomTextPaint();

            if (column == ((period / periodOptions[0]) * 0)
                    || column == ((period / periodOptions[0]) * 5)
                    || column == ((period / periodOptions[0]) * 10)
                    || column == ((period / periodOptions[0]) * 15)) {

                if (date.equals("-")) {
                    // The baseline is one left-axis text size below gridY[10], inside the band
                    // onDraw reserves at the bottom.
                    canvas.drawText("-", columnX[column], gridY[10] + leftAxisTextSize, bottomTextPaint);
                } else {
                    // Drops the first three characters of the date, so a 10-character date shows
                    // its last 7.
                    canvas.drawText(bld.substring(3, date.length()).toString(), columnX[column], gridY[10] + leftAxisTextSize, bottomTextPaint);
                }
            } else if (column == ((period / periodOptions[0]) * 17)) {

                String firstDate = "-";

                try {
                    // The boxed label always shows item 0's date, whichever item this column maps
                    // to; with period 20, column 17 otherwise maps to item 2. Failures leave "-".
                    firstDate = data.items.get(0).date.trim().replaceAll(",", "");
                } catch (Exception exception) {
                }
                resetBottomTextPaint();

                Rect r = new Rect();
                // Text bounds set the box width: the text width plus one left-axis text size of
                // padding, half on each side. The box height is the text size plus a third of it.
                bottomTextPaint.getTextBounds(firstDate, 0, firstDate.length(), r);
                bottomTextPaint.setStyle(Paint.Style.FILL);

                bottomTextPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyA16));

                // The text starts half a column to the right of columnX[column]. Example:
                // columnX[17] = 766, column width 38, text size 30 gives text x = 785 and a box
                // from 770 to 785 + r.right + 15. This branch is reached only with a factor of at
                // least 1, so column - 1 is a valid index.
                canvas.drawRect((columnX[column] + ((columnX[column] - columnX[column - 1]) / 2)) - (leftAxisTextSize / 2), gridY[10], (columnX[column] + ((columnX[column] - columnX[column - 1]) / 2)) + r.right + (leftAxisTextSize / 2), gridY[10] + leftAxisTextSize + (leftAxisTextSize / 3), bottomTextPaint);

                resetBottomTextPaint();

                // The text color is set again after the reset so the date shows over the box fill.
                bottomTextPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));

                canvas.drawText(firstDate, columnX[column] + ((columnX[column] - columnX[column - 1]) / 2), gridY[10] + leftAxisTextSize, bottomTextPaint);
            }
        }
    }

    public void setHasVol(boolean OK) {
        this.hasVol = OK;
    }

    /**
     * Appends one x (seven) to five and one y to six on every call, so both lists grow in step for
     * drawPolyline. The five thresholds (top T01, upper T5, middle T50, lower T75, bottom T25)
     * come from data at index d. Needs a non-null tabType, and needs data unless the tab is code 0
     * in highlight mode.
     */
    protected void collectLinePoint(int d, int index, float four, ArrayList<Float> five, ArrayList<Float> six, float seven, Path eight) {

        float T75 = 0;
        float T50 = 0;
        float T25 = 0;

        float T5 = 0;
        float T01 = 0;

        // Tab code 0 in highlight mode uses fixed thresholds 80/60/40/20/0. Code 1 reads the
        // altScale arrays. Code 0 without highlight, code 2, code 3 and unknown codes read the
        // main scale arrays.
        if (tabType.equals(tabCodes[0])) {

            if (highlightMode) {
                T01 = 80.0F;
                T5 = 60.0F;
                T50 = 40.0F;
                T75 = 20.0F;
                T25 = 0.0F;
            } else {
                T50 = data.scaleMiddle[d];
                T01 = data.scaleTop[d];
                T5 = data.scaleUpper[d];
                T25 = data.scaleBottom[d];
                T75 = data.scaleLower[d];
            }
        } else if (tabType.equals(tabCodes[1])) {
            T50 = data.altScaleMiddle[d];
            T01 = data.altScaleTop[d];
            T5 = data.altScaleUpper[d];
            T25 = data.altScaleBottom[d];
            T75 = data.altScaleLower[d];
        } else if (tabType.equals(tabCodes[2])) {
            T50 = data.scaleMiddle[d];
            T01 = data.scaleTop[d];
            T5 = data.scaleUpper[d];
            T25 = data.scaleBottom[d];
            T75 = data.scaleLower[d];
        } else {
            T50 = data.scaleMiddle[d];
            T01 = data.scaleTop[d];
            T5 = data.scaleUpper[d];
            T25 = data.scaleBottom[d];
            T75 = data.scaleLower[d];
        }

        // Above the middle threshold, an exact top or upper match is pinned to gridY[1] or
        // gridY[3]. Otherwise, for example in highlight mode with gridY[1] = 45, gridY[5] = 185,
        // T01 = 80, T50 = 40: space = 140 / 40 = 3.5, and value 70 gives yVal = (int) 20.0 = 20,
        // so y = gridY[5] + 20 = 205. Outside highlight mode y = gridY[1] + yVal. yVal is
        // truncated to whole pixels.
        if (four > T50) {

            if (four == T01) {
                six.add(gridY[1]);
            } else if (four == T5) {
                six.add(gridY[3]);
            } else {

                float space = (gridY[5] - gridY[1]) / (T01 - T50);
                float yVal = (int) (four / space);

                if (tabType.equals(tabCodes[0]) && highlightMode) {
                    six.add(gridY[5] + yVal);
                } else {
                    six.add(gridY[1] + yVal);
                }
            }
            five.add(seven);
        } else if (four == 0f) {
            five.add(seven);
            six.add(gridY[5]);
        } else {

            // At or below the middle threshold, an exact bottom or lower match is pinned to
            // gridY[9] or gridY[7]. Otherwise, with gridY[9] = 325, gridY[5] = 185, T50 = 40, T25
            // = 0: space = 140 / 40 = 3.5, and value 21 gives yVal 6, so y = 331 in highlight mode
            // for code 0 and 191 otherwise.
            if (four == T25) {
                six.add(gridY[9]);
            } else if (four == T75) {
                six.add(gridY[7]);
            } else {

                float space = (gridY[9] - gridY[5]) / (T50 - T25);
                float yVal = (int) (four / space);

                if (tabType.equals(tabCodes[0]) && highlightMode) {
                    six.add(gridY[9] + yVal);
                } else {
                    six.add(gridY[5] + yVal);
                }
            }
            five.add(seven);
        }
    }

    public void setTabIndex(int T) {
        this.tabIndex = T;
    }

    /**
     * Stores the DepthData reference as is and the period, then lets setPeriod rebuild the column
     * arrays and post the refresh.
     */
    public void setData(DepthData data, int X) {
        this.data = data;
        this.period = X;
        setPeriod(period);
    }

    public void setPeriodArray(int[] liet) {
        this.periodArray = liet;
    }

    /**
     * Sets the column count through setVerticalDivideNum, then posts a new LayoutRefreshRunnable
     * for this view through activity.runOnUiThread, which runs it at once when already on the UI
     * thread.
     */
    public void setPeriod(int dif) {
        this.period = dif;
        setVerticalDivideNum(this.period);

        activity.runOnUiThread(new LayoutRefreshRunnable(AfterMarketSecuritiesStock.this));
    }

    private void resetDataBgPaint() {
        dataBgPaint.reset();
        dataBgPaint.setAntiAlias(true);
        dataBgPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * The paint is reset before the color is applied, since resetDataBgPaint clears all paint
     * settings.
     */
    public void setDataBGColor(int what) {
        this.dataBgColor = what;
        resetDataBgPaint();
        dataBgPaint.setColor(dataBgColor);
        requestLayout();
        postInvalidate();
    }

    /**
     * The value is used directly as pixels in onDraw, unlike the default, which is 5 dp scaled. No
     * redraw is requested.
     */
    public void setTopBottomMargin(int set) {
        this.topBottomMargin = set;
    }

    /**
     * Example: num 60 gives verticalLineCount 59 and arrays of 61 entries, and onDraw then draws
     * 60 cells. The old column coordinates are discarded.
     */
    private void setVerticalDivideNum(int num) {

        verticalLineCount = num - 1;

        columnX = new float[verticalLineCount + 2];
        columnY = new float[verticalLineCount + 2];
    }

    private void resetGreyLinePaint() {
        greyLinePaint.reset();
        greyLinePaint.setAntiAlias(true);
        greyLinePaint.setStyle(Paint.Style.STROKE);
    }

    private void resetGreenLinePaint() {
        greenLinePaint.reset();
        greenLinePaint.setAntiAlias(true);
        greenLinePaint.setStyle(Paint.Style.STROKE);
    }

    private void resetRedLinePaint() {
        redLinePaint.reset();
        redLinePaint.setAntiAlias(true);
        redLinePaint.setStyle(Paint.Style.STROKE);
    }

    private void resetLinePaint() {
        linePaint.reset();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    private void resetUpVolPaint() {
        upVolPaint.reset();
        upVolPaint.setAntiAlias(true);
    }

    private void resetDividerPaint() {
        dividerPaint.reset();
        dividerPaint.setAntiAlias(true);
    }

    /**
     * Right-aligned text makes the drawing x the right end of each label. The stored color and
     * size are applied again after the reset, so a subclass calling this keeps the current style.
     */
    protected void resetRightAxisPaint() {
        rightAxisPaint.reset();
        rightAxisPaint.setAntiAlias(true);
        rightAxisPaint.setTextAlign(Paint.Align.RIGHT);

        rightAxisPaint.setColor(rightAxisTextColor);
        rightAxisPaint.setTextSize(rightAxisTextSize);
    }

    /**
     * rightAxisTextSize also sets leftPadding (4 × size) in onDraw, so changing it moves the right
     * edge of the chart area.
     */
    public void setRightAxisStyle(int size, int color) {
        this.rightAxisTextSize = size;
        this.rightAxisTextColor = color;
        resetRightAxisPaint();

        rightAxisPaint.setTextSize(size);
        rightAxisPaint.setColor(rightAxisTextColor);
        requestLayout();
        postInvalidate();
    }

    /**
     * leftAxisTextSize sets rightPadding, the bottom band height, the label baselines and the
     * boxed label size, so a new size moves most of the layout. It is used as given, without dp
     * scaling.
     */
    public void setLeftAxisStyle(int size, int color) {
        this.leftAxisTextSize = size;
        this.leftAxisTextColor = color;
        resetLeftAxisPaint();

        leftAxisPaint.setTextSize(leftAxisTextSize);
        leftAxisPaint.setColor(leftAxisTextColor);
        requestLayout();
        postInvalidate();
    }

    protected void resetLeftAxisPaint() {
        leftAxisPaint.reset();
        leftAxisPaint.setAntiAlias(true);
        leftAxisPaint.setTextAlign(Paint.Align.RIGHT);
        leftAxisPaint.setColor(leftAxisTextColor);
        leftAxisPaint.setTextSize(leftAxisTextSize);
    }

    public void setHorizontalLineWidth(int size) {
        this.horizontalLineWidth = size;
        resetHorizontalPaint();
        horizontalPaint.setStrokeWidth(horizontalLineWidth);
        requestLayout();
        postInvalidate();
    }

    private void resetHorizontalPaint() {
        horizontalPaint.reset();
        horizontalPaint.setAntiAlias(true);
    }

    /**
     * Bounds are relative to the parent, so right - left and bottom - top give the drawable size
     * that onDraw reads.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

        super.onLayout(changed, left, top, right, bottom);

        viewWidth = right - left;
        viewHeight = bottom - top;
    }

    /**
     * STROKE style outlines the date text; the boxed label in drawBottomLabel switches to FILL
     * only for its box.
     */
    private void resetBottomTextPaint() {
        bottomTextPaint.reset();
        bottomTextPaint.setAntiAlias(true);
        bottomTextPaint.setStyle(Paint.Style.STROKE);
        bottomTextPaint.setTextSize(bottomTextSize);
        bottomTextPaint.setColor(bottomTextColor);
    }

    public void setShowVerticalData(boolean b) {
        this.showVerticalData = b;
    }

    private void resetDownVolPaint() {
        downVolPaint.reset();
        downVolPaint.setAntiAlias(true);
    }

    /**
     * Bars start at the middle line gridY[5]. Volumes above pairZero rise toward gridY[1], scaled
     * over gridY[1]..gridY[5] when above pairHalfMax and over gridY[3]..gridY[5] otherwise. Other
     * non-zero volumes extend toward gridY[7] or gridY[9]. Each bar spans its column minus
     * dividerWidth.
     */
    protected void drawVolumeBar(int level, int column, int volume, float left, float width, boolean up, Canvas canvas) {

        if (hasVol) {

            // level indexes the volume levels in data; left is the left offset and width the
            // column width. up picks the up or down paint. Nothing is drawn unless hasVol
            // is true.
            if (volume > data.pairZero[level]) {
                if (volume > data.pairHalfMax[level]) {
                    if (volume == data.pairMax[level]) {
                        if (up) {
                            canvas.drawRect(left + (column * width), gridY[1], (column * width) + left + width - dividerWidth, gridY[5], upVolPaint);
                        } else {
                            canvas.drawRect(left + (column * width), gridY[1], (column * width) + left + width - dividerWidth, gridY[5], downVolPaint);
                        }
                    } else {
                        // Pixel gap from the top line. Example: pairMax 1000, volume 750, gridY[1]
                        // = 45, gridY[5] = 185: divisor 1000 / 140 ≈ 7.14, gap 250 / 7.14 = 35, so
                        // the bar top is at 80.
                        float high = data.pairMax[level] - volume;
                        float dXHight = high / (data.pairMax[level] / (gridY[5] - gridY[1]));

                        if (up) {
                            canvas.drawRect((column * width) + left, gridY[1] + dXHight, (column * width) + left + width - dividerWidth, gridY[5], upVolPaint);
                        } else {
                            canvas.drawRect((column * width) + left, gridY[1] + dXHight, (column * width) + left + width - dividerWidth, gridY[5], downVolPaint);
                        }
                    }
                } else {
                    if (volume == data.pairHalfMax[level]) {
                        if (up) {
                            canvas.drawRect(left + (column * width), gridY[3], (column * width) + left + width - dividerWidth, gridY[5], upVolPaint);
                        } else {
                            canvas.drawRect(left + (column * width), gridY[3], (column * width) + left + width - dividerWidth, gridY[5], downVolPaint);
                        }
                    } else {
                        // Same scaling over the half band. Example: pairHalfMax 500, volume 250,
                        // gridY[3] = 115, gridY[5] = 185: gap 250 / (500 / 70) = 35, so the bar
                        // top is at 150.
                        float high = data.pairHalfMax[level] - volume;
                        float dXHight = high / (data.pairHalfMax[level] / (gridY[5] - gridY[3]));

                        if (dXHight == 0) {
                            // keep a minimal one-unit bar visible
                            dXHight = (int) DimensionTextUtility.scaleDp(activity, defaultLineWidth);

                            if (up) {
                                canvas.drawRect((column * width) + left, gridY[5] - dXHight, (column * width) + left + width - dividerWidth, gridY[5], upVolPaint);
                            } else {
                                canvas.drawRect((column * width) + left, gridY[5] - dXHight, (column * width) + left + width - dividerWidth, gridY[5], downVolPaint);
                            }
                        } else {
                            if (up) {
                                canvas.drawRect((column * width) + left, gridY[3] + dXHight, (column * width) + left + width - dividerWidth, gridY[5], upVolPaint);
                            } else {
                                canvas.drawRect((column * width) + left, gridY[3] + dXHight, (column * width) + left + width - dividerWidth, gridY[5], downVolPaint);
                            }
                        }
                    }
                }
            } else {
                // A zero volume draws nothing in this branch.
                if (volume != 0) {
                    if (volume == data.pairMin[level]) {
                        if (up) {
                            canvas.drawRect(left + (column * width), gridY[5], (column * width) + left + width - dividerWidth, gridY[9], upVolPaint);
                        } else {
                            canvas.drawRect(left + (column * width), gridY[5], (column * width) + left + width - dividerWidth, gridY[9], downVolPaint);
                        }
                    } else if (volume == data.pairHalfMin[level]) {
                        if (up) {
                            canvas.drawRect(left + (column * width), gridY[5], (column * width) + left + width - dividerWidth, gridY[7], upVolPaint);
                        } else {
                            canvas.drawRect(left + (column * width), gridY[5], (column * width) + left + width - dividerWidth, gridY[7], downVolPaint);
                        }
                    } else {
                        float dXHight = 0.0f;

                        // Dividing by a threshold of the same sign keeps the offset positive.
                        // Example: pairHalfMin -500, gridY[7] = 255, gridY[5] = 185, volume -250:
                        // -250 / (-500 / 70) = 35, so the bar runs from 185 to 220.
                        if (volume > data.pairHalfMin[level]) {
                            dXHight = volume / (data.pairHalfMin[level] / (gridY[7] - gridY[5]));
                        } else {
                            dXHight = volume / (data.pairMin[level] / (gridY[9] - gridY[5]));
                        }

                        // A zero offset is replaced by minus one scaled dp, so the bar's second
                        // edge sits one dp above the middle line.
                        if (dXHight == 0) {
                            dXHight = -(int) DimensionTextUtility.scaleDp(activity, defaultLineWidth);
                        }

                        if (up) {
                            canvas.drawRect((column * width) + left, gridY[5], (column * width) + left + width - dividerWidth, gridY[5] + dXHight, upVolPaint);
                        } else {
                            canvas.drawRect((column * width) + left, gridY[5], (column * width) + left + width - dividerWidth, gridY[5] + dXHight, downVolPaint);
                        }
                    }
                }
            }
        }
    }

    /**
     * Changes the paint directly without a reset, keeping its other settings, and applies
     * lineWidth again.
     */
    public void setOtherThreeLineColor(int ff) {
        this.otherThreeLineColor = ff;
        thirdLinePaint.setColor(this.otherThreeLineColor);
        thirdLinePaint.setStrokeWidth(lineWidth);
        requestLayout();
        postInvalidate();
    }

    public void setOtherTwoLineColor(int ff) {
        this.otherTwoLineColor = ff;
        secondLinePaint.setColor(this.otherTwoLineColor);
        secondLinePaint.setStrokeWidth(lineWidth);
        requestLayout();
        postInvalidate();
    }

    /**
     * These four reset methods do not call Paint.reset(); they overwrite antialias, width, color
     * and style and leave other settings as they were.
     */
    private void resetSecondPointPaint() {
        secondPointPaint.setAntiAlias(true);
        secondPointPaint.setStrokeWidth(DimensionTextUtility.scaleDp(activity, 2));
        secondPointPaint.setColor(otherTwoLineColor);
        secondPointPaint.setStyle(Paint.Style.FILL);
    }

    private void resetSecondLinePaint() {
        secondLinePaint.setAntiAlias(true);
        secondLinePaint.setStrokeWidth(lineWidth);
        secondLinePaint.setColor(otherTwoLineColor);
        secondLinePaint.setStyle(Paint.Style.STROKE);
    }

    private void resetThirdPointPaint() {
        thirdPointPaint.setAntiAlias(true);
        thirdPointPaint.setStrokeWidth(DimensionTextUtility.scaleDp(activity, 2));
        thirdPointPaint.setColor(otherThreeLineColor);
        thirdPointPaint.setStyle(Paint.Style.FILL);
    }

    private void resetThirdLinePaint() {
        thirdLinePaint.setAntiAlias(true);
        thirdLinePaint.setStrokeWidth(lineWidth);
        thirdLinePaint.setColor(otherThreeLineColor);
        thirdLinePaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * No redraw is requested. A null type makes collectLinePoint throw NullPointerException at
     * equals, while the color helpers map null to keyZ06.
     */
    public void setTabType(String type, boolean highlight) {
        this.tabType = type;
        this.highlightMode = highlight;
    }

    public void setIsStock(boolean what) {
        this.isStock = what;
    }

}
