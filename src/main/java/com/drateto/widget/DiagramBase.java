/*
 * Draws a price chart as an Android View. It maps a list of LayoutMetrics points, using their
 * index, closeRatio, highRatio, lowRatio and volumeRatio, into a main plot region and an optional
 * volume region, then draws the line with gradient fills, volume bars, high and low labels, and a
 * touch-driven crosshair with an info box. onDraw resets per-frame state, then runs a fixed
 * sequence: subclass label measuring and layout, background, overridable hooks, and the crosshair
 * last. With no data list or no item it falls back to drawing only the reference price.
 * drawLineSeries records the point under the cursor in cursorY and selectedPoint, and
 * drawCrosshair reads them later, so the series must be drawn before the crosshair. Paints, the
 * path, textRect and textBox are shared scratch objects that each drawing method resets or
 * overwrites.
 */
package com.drateto.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Bundle;
import android.support.v4.view.GestureDetectorCompat;
import android.view.MotionEvent;
import android.view.View;

import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.PriceFormatter;
import com.drateto.widget.object.LayoutMetrics;
import com.drateto.widget.object.TextMetrics;
import com.drateto.widget.text.StockTextRenderer;
import com.drateto.widget.text.TriangleDrawer;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Subclasses supply computeLabelSizes and computeLayout, which set mainRegion and volumeRegion
 * before any drawing in the frame uses them. They also override the empty draw hooks to decide
 * which helpers run: drawLineSeries, drawVolumeBars or drawPointMarkers. show and hide from
 * VisibilityListener map straight to View visibility.
 */
public abstract class DiagramBase extends View implements VisibilityListener {
    /**
     * downColor fills the main and volume backgrounds and upColor strokes their outlines in
     * drawBackground; neither color is used for price movement in this class.
     */
    protected final int upColor = 0xFF343434;
    protected final int downColor = 0xFF040505;
    /**
     * textSize is in pixels, as passed to Paint.setTextSize; margin is overwritten in init with
     * 5dp converted to whole pixels.
     */
    protected float textSize = 12;
    protected float margin = 5;
    /**
     * Main region height that the current gradients were built for. It starts at 0, so the first
     * draw with a positive height builds them.
     */
    private float cachedHeight;
    private Paint fillPaint;
    /**
     * Scratch path shared by drawBackground and drawLineSeries. Each use resets it first, so
     * neither method may rely on what the other left in it.
     */
    private Path path;
    /**
     * Crosshair rows: value texts and their cumulative baseline offsets from the box top.
     * drawCrosshair fills both lists together, so index i of each describes the same row; they are
     * created lazily and cleared on every crosshair draw.
     */
    private ArrayList<String> labelTexts;
    private ArrayList<Integer> labelOffsets;
    /**
     * Shared paints, reset at the start of each draw and by most drawing methods before use. A
     * shader, alignment or color set by one method stays on the paint until the next reset.
     */
    protected Paint linePaint;
    protected Paint textPaint;
    protected int viewWidth;
    protected int viewHeight;
    /**
     * Points to plot. Null means no data, and onDraw then falls back to drawCurrentPrice; an empty
     * list takes the full draw path with nothing plotted. The first element's volumeRatio decides
     * whether volume is shown at all.
     */
    protected ArrayList<? extends LayoutMetrics> diagramData;
    protected LayoutMetrics minMaxPoint;
    protected boolean useCustomRender;
    protected boolean showRange = false;
    // Bounds of the crosshair info box; touches inside it do not move the cursor
    RectF dataBounds;
    /**
     * Only VOLUME_OUT gives the volume region a background, bars and a crosshair line. The volume
     * row in the info box depends only on the data.
     */
    protected VolumeType volumeType = VolumeType.VOLUME_OUT;

    /**
     * Instrument whose marketType and yClose format the fallback price. setItem never stores null
     * or an item without marketType, and onDraw needs a non-null item to draw the full chart.
     */
    protected STKItem item;
    /**
     * When true, drawLineSeries looks for the point under cursorX, onDraw calls drawCrosshair, and
     * touch moves outside the info box move the cursor. clear() switches it off.
     */
    boolean crosshairShown = false;
    /**
     * End of the last flat-mode line, kept between calls. A later drawLineSeries call with
     * fromBaseBg false closes its fill back to this point.
     */
    protected float lastX, lastY;

    /**
     * Each of these is set to 5dp in whole pixels by init. paddingX separates the fallback price
     * text from the main region's left edge, and labelPadding spaces the crosshair box rows and
     * the price tag.
     */
    protected int paddingX;
    protected int paddingY;
    protected int labelPadding;
    /**
     * Size of the fallback price text, written by drawCurrentPrice before it positions the text.
     * drawCrosshair declares a local labelWidth and labelHeight that shadow these fields.
     */
    protected int labelWidth;
    protected int labelHeight;
    /**
     * Plot areas in view pixels, laid out by computeLayout. volumeRegion is painted only when
     * volume is shown.
     */
    protected PlotRegion mainRegion;
    protected PlotRegion volumeRegion;
    /**
     * Scratch bounds for Paint.getTextBounds, overwritten by every such call. Read it only right
     * after the measurement it belongs to.
     */
    protected Rect textRect;
    /**
     * Shared StockTextRenderer measurement. measureLabel returns a new instance that drawCrosshair
     * assigns here, so other methods re-measure into it before reading it.
     */
    protected TextMetrics textBox;
    protected DiagramEventListener gestureListener;
    /**
     * Stroke width for the price lines, the cursor lines, the wicks and the info box's outer
     * outline.
     */
    protected float lineWidth;
    /**
     * Turns a point into a Bundle of display strings read by key: DATE, TIME, PRICE_CLOSE,
     * PRICE_HIGH, PRICE_LOW, RANGE and VOLUME. Without it the crosshair shows placeholders and
     * drawOhlcLabels has no texts to draw.
     */
    protected BundleFactory priceQueryListener;

    /**
     * cursorX is the crosshair x in view pixels, clamped to the main region by onTouchEvent.
     * cursorY is set to -1 at the start of each draw and becomes the y of the matched point, so a
     * negative value means no point matched.
     */
    protected float cursorX, cursorY;
    /**
     * Point matched to cursorX during this frame's series drawing, or null. drawCrosshair uses it
     * to ask priceQueryListener for the row texts.
     */
    protected LayoutMetrics selectedPoint;
    private GestureDetectorCompat gestureDetector;
    /**
     * Fill shaders for the area above (upper) and below (lower) the middle line. Flat mode builds
     * only upperGradient and fills from the line down to plotBottom.
     */
    private LinearGradient upperGradient;
    private LinearGradient lowerGradient;
    protected boolean showTimeLabel = true;
    /**
     * Adds a date row at the top of the crosshair box, shifting every other row down by one index.
     */
    protected boolean showDateLabel = false;

    protected int reservedW;
    protected int reservedV;
    protected String reservedX;
    /**
     * Price compared with the crosshair's price row to choose its color. It must parse as a float
     * whenever that row holds a number.
     */
    protected String referencePrice;

    protected BigDecimal scale = BigDecimal.valueOf(100);

    /**
     * When true, lines and both gradients use lineColor and its orange instead of red above the
     * middle line, green below it and yellow on it.
     */
    protected boolean invertColors = false;
    /**
     * Default orange 0xFFEA6000. It is the line color in flat mode and replaces red, green and
     * yellow when invertColors is set.
     */
    protected int lineColor = 0xFFEA6000;

    /**
     * Draws one continuous line with a single gradient down to plotBottom, instead of splitting
     * the line and fill at the middle line.
     */
    protected boolean flatLineMode = false;

    /**
     * init builds the paints, regions and gesture detector, so every object onDraw and
     * onTouchEvent touch exists before the first event.
     */
    public DiagramBase(Context context) {
        super(context);
        init();
    }

    /**
     * Equal values are ignored, so only a real change schedules a redraw.
     */
    public void setTextSize(float textSize) {
        if (this.textSize != textSize) {
            this.textSize = textSize;
            invalidate();
        }
    }

    public void setShowRange(boolean showRange) {
        this.showRange = showRange;
    }

    /**
     * True both for null and for an empty list, the two states that clear and init leave behind.
     */
    public boolean isEmpty() {
        return diagramData == null || diagramData.isEmpty();
    }

    /**
     * Same as clear. Neither method calls invalidate, so the cleared chart appears on the next
     * redraw triggered elsewhere.
     */
    public void reset() {
        clear();
    }

    /**
     * Setting the list to null sends the next onDraw down the drawCurrentPrice path. Hiding the
     * crosshair also stops touch moves from moving the cursor.
     */
    public void clear() {
        diagramData = null;
        crosshairShown = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Move events over the info box (dataBounds) leave the cursor where it is. dataBounds is
        // emptied at the start of each draw and set at the end of drawCrosshair; an empty RectF
        // contains no point, so when no box was drawn every move counts.
        if (event.getAction() == MotionEvent.ACTION_MOVE &&
                crosshairShown &&
                !dataBounds.contains(event.getX(0), event.getY(0))) {
            float eventX = event.getX(0);
            // Clamps x to the main region: with left 40 and right 300, a touch at 10 gives 40, one
            // at 350 gives 300, and one at 120 stays 120. Only x follows the finger; cursorY is
            // found again during the next draw.
            if (eventX < mainRegion.left) {
                cursorX = mainRegion.left;
            } else if (eventX > mainRegion.right) {
                cursorX = mainRegion.right;
            } else {
                cursorX = eventX;
            }
            // The redraw lets the series code match a new point to the moved cursor.
            invalidate();
        }

        // Every event, including the moves handled above, also goes to the gesture detector, whose
        // result is returned.
        return gestureDetector.onTouchEvent(event);
    }

    /** Measures the axis labels; runs before computeLayout on every draw with data. */
    public abstract void computeLabelSizes();

    /** Lays the regions out from the measured labels. */
    public abstract void computeLayout();

    @Override
    public void show() {
        // GONE also removes the view from layout, unlike INVISIBLE.
        setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        setVisibility(View.GONE);
    }

    public boolean isCrosshairShown() {
        return crosshairShown;
    }

    /**
     * Converts 5dp to pixels for each padding and for margin; the int casts drop any fraction.
     * Both regions receive this view, and the detector is built around a DiagramGestureListener
     * for this view with long press enabled.
     */
    protected void init() {
        linePaint = new Paint();
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        textPaint = new Paint();
        paddingX = (int) DimensionTextUtility.scaleDp(getContext(), 5);
        paddingY = (int) DimensionTextUtility.scaleDp(getContext(), 5);
        this.labelPadding = (int) DimensionTextUtility.scaleDp(getContext(), 5);
        margin = (int) DimensionTextUtility.scaleDp(getContext(), 5);
        textRect = new Rect();
        dataBounds = new RectF();
        textBox = new TextMetrics();
        path = new Path();
        mainRegion = new PlotRegion(this);
        volumeRegion = new PlotRegion(this);
        gestureDetector = new GestureDetectorCompat(getContext(), new DiagramGestureListener(this));
        gestureDetector.setIsLongpressEnabled(true);
        // The list starts empty rather than null, so onDraw takes the full path as soon as an item
        // is set and plots nothing until data arrives.
        diagramData = new ArrayList<>();
    }

    /**
     * Resets per-frame state, then draws either the full chart or the price-only fallback.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Re-evaluated every frame, so a new item from setItem changes the text rendering on the
        // next draw.
        useCustomRender = ConfigLoader.isWarrantItem(getContext(), item);
        // drawLineSeries sets selectedPoint and cursorY only when it finds a point within one step
        // of cursorX, so values from the previous frame are cleared here; otherwise the crosshair
        // would show a stale point.
        selectedPoint = null;
        cursorY = -1;
        // Resetting keeps shaders, alignment and colors left by hooks or the previous frame out of
        // this frame.
        linePaint.reset();
        textPaint.reset();
        // Emptied so touches are not blocked by a box this frame may not draw.
        dataBounds.setEmpty();
        viewWidth = getWidth();
        viewHeight = getHeight();

        // Without a data list or an item, only the background, the reference price text and the
        // fallback hooks are drawn.
        if (diagramData == null || item == null) {
            drawCurrentPrice(canvas);
        } else {
            // Order matters. Labels are measured before the layout uses them, the series is drawn
            // before drawCrosshair because it sets cursorY and selectedPoint, and the crosshair
            // comes last so it sits above everything.
            computeLabelSizes();
            computeLayout();
            drawBackground(canvas);
            drawOverlay(canvas);
            drawSeries(canvas, false);
            drawAnnotations(canvas);
            // Volume is drawn only in VOLUME_OUT mode and when the first point has a non-zero
            // volumeRatio; a zero first entry hides volume for the whole series.
            if (volumeType == VolumeType.VOLUME_OUT && !diagramData.isEmpty() && diagramData.get(0).volumeRatio != 0) {
                drawVolume(canvas, false);
            }
            drawMarkers(canvas);
            if (crosshairShown) {
                drawCrosshair(canvas);
            }
        }
    }

    /**
     * Takes effect on the next draw; no redraw is requested here.
     */
    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    /**
     * A null item, or one without marketType, is ignored and the previous item stays. marketType
     * is passed to PriceFormatter.formatPrice later.
     */
    public void setItem(STKItem item) {
        if (item == null || item.marketType == null) return;
        this.item = item;
    }

    public void setOnGestureEvent(DiagramEventListener gestureListener) {
        this.gestureListener = gestureListener;
    }

    /**
     * Both drawCrosshair and drawOhlcLabels ask this factory for a Bundle per point.
     */
    public void setOnQueryPriceLine(BundleFactory priceQueryListener) {
        this.priceQueryListener = priceQueryListener;
    }

    /**
     * Fallback drawing used when there is no data list or no item. It measures the price label,
     * draws the background, then draws the formatted yClose right-aligned just left of the main
     * region at its vertical middle. computeLayout is not called on this path, so the regions keep
     * their last layout.
     */
    private void drawCurrentPrice(Canvas canvas) {
        // With nothing to format, the two-character sample "00" at the current size gives the
        // label dimensions.
        if (item == null || item.yClose == null || item.marketType == null) {
            textPaint.setTextSize(textSize);
            textPaint.getTextBounds("00", 0, 2, textRect);
            labelWidth = textRect.width();
            labelHeight = textRect.height();
        } else {
            if (useCustomRender) {
                // Custom rendering measures the formatted price into textBox with
                // StockTextRenderer; the plain path uses Paint text bounds in textRect.
                StockTextRenderer.measureStockText(
                        PriceFormatter.formatPrice(item.marketType, item.yClose),
                        item, textSize, textPaint, textBox, null
                );
                labelWidth = textBox.width;
                labelHeight = textBox.height;
            } else {
                textPaint.setTextSize(textSize);
                String priceText = PriceFormatter.formatPrice(item.marketType, item.yClose);
                textPaint.getTextBounds(priceText, 0, priceText.length(), textRect);
                labelWidth = textRect.width();
                labelHeight = textRect.height();
            }
        }

        drawBackground(canvas);

        // The price text is skipped for missing fields and for the values "0" and "--"; labelWidth
        // and labelHeight were still set above.
        if (item != null && item.yClose != null && item.marketType != null && !item.yClose.equals("0") && !item.yClose.equals("--")) {
            textPaint.setTextAlign(Paint.Align.RIGHT);
            textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
            textPaint.setTextSize(textSize);
            textPaint.setColor(Color.WHITE);
            // The text spans from labelWidth plus paddingX left of mainRegion.left to about
            // paddingX left of it, centred on the region's middle. With top 0, bottom 200 and
            // labelHeight 20, it covers y 90 to 110.
            float centerY = (mainRegion.top + mainRegion.bottom) / 2;
            if (useCustomRender) {
                StockTextRenderer.drawDecimalText(
                        canvas,
                        PriceFormatter.formatPrice(item.marketType, item.yClose),
                        item,
                        mainRegion.left - paddingX - labelWidth,
                        centerY - labelHeight / 2,
                        labelWidth,
                        labelHeight,
                        textSize,
                        textPaint,
                        5
                );
            } else {
                StockTextRenderer.drawPlainText(getContext(),
                        mainRegion.left - paddingX - labelWidth,
                        centerY - labelHeight / 2,
                        mainRegion.left - paddingX + 2,
                        centerY + labelHeight / 2,
                        canvas,
                        textSize,
                        textPaint,
                        PriceFormatter.formatPrice(item.marketType, item.yClose),
                        5
                );
            }
        }

        // fromBaseBg is true only on this fallback path.
        drawOverlay(canvas);
        drawSeries(canvas, true);
        // On this path, markers are drawn only together with the volume bars, inside the same
        // check.
        boolean hasVolume = (diagramData != null && !diagramData.isEmpty() && diagramData.get(0).volumeRatio != 0);
        if (volumeType == VolumeType.VOLUME_OUT && hasVolume) {
            drawVolume(canvas, true);
            drawMarkers(canvas);
        }
    }

    /**
     * Fills each region with downColor and strokes a closed outline with upColor. The fill
     * rectangle and the outline corners use the region's plain and alt coordinates exactly as
     * written: the outline runs from (left, top) to (right, altTop) to (altRight, altBottom) to
     * (altLeft, bottom).
     */
    private void drawBackground(Canvas canvas) {
        linePaint.reset();
        linePaint.setColor(downColor);
        linePaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(mainRegion.altLeft, mainRegion.top, mainRegion.right, mainRegion.bottom, linePaint);
        linePaint.setColor(upColor);
        linePaint.setStyle(Paint.Style.STROKE);

        // The shared path is reset before each outline, since drawLineSeries leaves its own
        // contents in it.
        path.reset();
        path.moveTo(mainRegion.left, mainRegion.top);
        path.lineTo(mainRegion.right, mainRegion.altTop);
        path.lineTo(mainRegion.altRight, mainRegion.altBottom);
        path.lineTo(mainRegion.altLeft, mainRegion.bottom);
        path.close();
        canvas.drawPath(path, linePaint);

        boolean hasVolume = (diagramData != null && !diagramData.isEmpty() && diagramData.get(0).volumeRatio != 0);
        if (volumeType == VolumeType.VOLUME_OUT && hasVolume) {
            linePaint.setColor(downColor);
            linePaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(volumeRegion.altLeft, volumeRegion.altTop, volumeRegion.right, volumeRegion.bottom, linePaint);
            linePaint.setColor(upColor);
            linePaint.setStyle(Paint.Style.STROKE);

            path.reset();
            path.moveTo(volumeRegion.left, volumeRegion.top);
            path.lineTo(volumeRegion.right, volumeRegion.altTop);
            path.lineTo(volumeRegion.altRight, volumeRegion.altBottom);
            path.lineTo(volumeRegion.altLeft, volumeRegion.bottom);
            path.close();
            canvas.drawPath(path, linePaint);
        }
    }

    /**
     * Empty hook for subclasses. fromBaseBg is true when called from drawCurrentPrice and false
     * from onDraw's full path.
     */
    protected void drawVolume(Canvas canvas, boolean fromBaseBg) {
    }

    protected void drawMarkers(Canvas canvas) {
    }

    /**
     * Empty hook for subclasses. Only drawLineSeries in this class sets cursorY and selectedPoint,
     * which drawCrosshair reads after this hook returns.
     */
    protected void drawSeries(Canvas canvas, boolean fromBaseBg) {
    }

    /**
     * Runs right after the background and before the series, so anything drawn here lies under the
     * line.
     */
    protected void drawOverlay(Canvas canvas) {
    }

    /**
     * Runs only on the full path, after the series and before volume and markers.
     */
    protected void drawAnnotations(Canvas canvas) {
    }

    public void setMinMaxObject(LayoutMetrics minMaxObject) {
        this.minMaxPoint = minMaxObject;
    }

    public LayoutMetrics getMinMaxObject() {
        return minMaxPoint;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show on the next draw. No
     * redraw is requested.
     */
    public void setDiagramData(ArrayList<? extends LayoutMetrics> diagramData) {
        this.diagramData = diagramData;
    }

    public ArrayList<? extends LayoutMetrics> getDiagramData() {
        return this.diagramData;
    }

    // Draws the price line; outside flat mode it is drawn in three passes: above, below and on the middle line
    protected void drawLineSeries(Canvas canvas,
                                  float plotLeft,
                                  float plotRight,
                                  float plotTop,
                                  float plotBottom,
                                  int divisor,
                                  ArrayList<? extends LayoutMetrics> series,
                                  boolean fromBaseBg,
                                  boolean fast) {
        // Points map linearly: x = plotLeft + index / divisor × width and y = middle − closeRatio
        // × half the plot height. With plotLeft 40, plotRight 340, divisor 300, plotTop 0 and
        // plotBottom 200, a point at index 150 with closeRatio 0.5 lands at (190, 50); closeRatio
        // 1 reaches plotTop and −1 reaches plotBottom.
        float totalHeight = mainRegion.bottom - mainRegion.top;
        float midY = (plotTop + plotBottom) / 2;
        // Gradients are rebuilt only when mainRegion's height differs from cachedHeight and is
        // positive. The flags and plot bounds in force at that moment shape the shaders until the
        // height changes again. This runs before the empty-series check, so an empty series still
        // refreshes the cache.
        if (totalHeight > 0 && totalHeight != cachedHeight) {
            cachedHeight = totalHeight;
            if (flatLineMode) {
                // Flat mode uses one vertical fade from plotTop to plotBottom in the default
                // lineColor's RGB (234, 96, 0), from alpha 153 at the top to 25 at the bottom.
                upperGradient = new LinearGradient(
                        0,
                        plotTop,
                        0,
                        plotBottom,
                        new int[]{
                                Color.argb(153, 234, 96, 0),
                                Color.argb(25, 234, 96, 0)
                        },
                        new float[]{
                                0,
                                1
                        },
                        Shader.TileMode.CLAMP
                );
            } else if (invertColors) {
                // Inverted colors: both gradients use that orange and fade from alpha 153 at their
                // outer edge to 25 at the middle line. The lower one runs from plotBottom up to
                // midY, so its strong end is at the bottom.
                upperGradient = new LinearGradient(
                        0,
                        plotTop,
                        0,
                        midY,
                        new int[]{
                                Color.argb(153, 234, 96, 0),
                                Color.argb(25, 234, 96, 0)
                        },
                        new float[]{
                                0,
                                1
                        },
                        Shader.TileMode.CLAMP
                );
                lowerGradient = new LinearGradient(
                        0,
                        plotBottom,
                        0,
                        midY,
                        new int[]{
                                Color.argb(153, 234, 96, 0),
                                Color.argb(25, 234, 96, 0)
                        },
                        new float[]{
                                0,
                                1
                        },
                        Shader.TileMode.CLAMP
                );
            } else {
                // Default colors: red above and green below the middle line, each at alpha 200 at
                // the outer edge, 150 at 70% of the way in, and 35 at midY.
                upperGradient = new LinearGradient(
                        0,
                        plotTop,
                        0,
                        midY,
                        new int[]{
                                Color.argb(200, 150, 0, 0),
                                Color.argb(150, 150, 0, 0),
                                Color.argb(35, 150, 0, 0)
                        },
                        new float[]{
                                0,
                                0.7f,
                                1
                        },
                        Shader.TileMode.CLAMP
                );
                lowerGradient = new LinearGradient(
                        0,
                        plotBottom,
                        0,
                        midY,
                        new int[]{
                                Color.argb(200, 0, 80, 0),
                                Color.argb(150, 0, 80, 0),
                                Color.argb(35, 0, 80, 0)
                        },
                        new float[]{
                                0,
                                0.7f,
                                1
                        },
                        Shader.TileMode.CLAMP
                );
            }
        }
        // A null or empty series draws nothing and selects nothing.
        if (series == null || series.isEmpty()) return;
        float width = Math.abs(plotRight - plotLeft);
        // closeRatio counts from the middle line in units of half the plot height, so ratio 1
        // reaches plotTop.
        float priceRange = Math.abs(plotBottom - plotTop) / 2;
        float seriesX;
        float seriesY;
        float downstartY = 0, downstartX = 0;

        path.reset();
        float throttleY = 0, throttleX = 0;

        boolean started = true;
        // The matching window is one index step (width / divisor); with width 300 and divisor 300,
        // a point must lie within 1 pixel of cursorX. Without a crosshair the window is 0, and no
        // distance is below 0, so nothing is selected.
        float throttle = crosshairShown ? width / divisor : 0;
        // This local shadows the selectedPoint field; the field is assigned through
        // this.selectedPoint.
        LayoutMetrics selectedPoint;
        linePaint.reset();
        path.reset();
        linePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        // Flat mode builds one path over all points. The line is stroked first, then the same path
        // is extended down to plotBottom, back to the start, closed and filled with upperGradient.
        // Stroking before closing keeps the bottom and side edges out of the outline.
        if (flatLineMode) {
            float startX = 0, startY = 0;
            for (int i = 0; i < series.size(); i++) {
                selectedPoint = series.get(i);
                seriesX = plotLeft + (float) selectedPoint.index / divisor * width;
                seriesY = (plotTop + plotBottom) / 2 - selectedPoint.closeRatio * priceRange;
                // cursorY < 0 keeps the first point found inside the window.
                if (crosshairShown && cursorY < 0 && Math.abs(seriesX - cursorX) < throttle) {
                    cursorY = seriesY;
                    this.selectedPoint = selectedPoint;
                }
                // The line starts with a horizontal run from the left edge to the first point:
                // from mainRegion.left when fromBaseBg is true, otherwise from plotLeft.
                if (i == 0) {
                    if (fromBaseBg) {
                        path.moveTo(mainRegion.left, seriesY);
                        path.lineTo(seriesX, seriesY);
                        startX = mainRegion.left;
                        startY = seriesY;
                    } else {
                        path.moveTo(plotLeft, seriesY);
                        path.lineTo(seriesX, seriesY);
                        // Without fromBaseBg, the fill's left edge closes to the point stored in
                        // lastX and lastY, so consecutive calls join into one filled shape. The
                        // first such call uses whatever those fields last held.
                        startX = lastX;
                        startY = lastY;
                    }
                    lastX = seriesX;
                    lastY = seriesY;
                    if (i == series.size() - 1) {
                        linePaint.setColor(lineColor);
                        linePaint.setStyle(Paint.Style.STROKE);
                        linePaint.setStrokeWidth(lineWidth);
                        // fast ends the line at the last point; otherwise the last value is
                        // carried flat to plotRight before the fill is closed.
                        if (fast) {
                            canvas.drawPath(path, linePaint);
                            path.lineTo(seriesX, plotBottom);
                            path.lineTo(startX, plotBottom);
                            path.lineTo(startX, startY);
                            path.close();
                            linePaint.setShader(upperGradient);
                            linePaint.setStyle(Paint.Style.FILL);
                            canvas.drawPath(path, linePaint);
                            lastX = seriesX;
                            lastY = seriesY;
                        } else {
                            path.lineTo(plotRight, seriesY);
                            canvas.drawPath(path, linePaint);
                            path.lineTo(plotRight, plotBottom);
                            path.lineTo(startX, plotBottom);
                            path.lineTo(startX, startY);
                            path.close();
                            linePaint.setShader(upperGradient);
                            linePaint.setStyle(Paint.Style.FILL);
                            canvas.drawPath(path, linePaint);
                            lastX = plotRight;
                            lastY = seriesY;
                        }
                    }
                } else {
                    // In the multi-point case, lastX becomes plotRight whether or not fast is set.
                    if (i == series.size() - 1) {
                        lastX = plotRight;
                        lastY = seriesY;
                        path.lineTo(seriesX, seriesY);
                        linePaint.setColor(lineColor);
                        linePaint.setStyle(Paint.Style.STROKE);
                        linePaint.setStrokeWidth(lineWidth);
                        if (fast) {
                            canvas.drawPath(path, linePaint);
                            path.lineTo(seriesX, plotBottom);
                        } else {
                            path.lineTo(plotRight, seriesY);
                            canvas.drawPath(path, linePaint);
                            path.lineTo(plotRight, plotBottom);
                        }
                        path.lineTo(startX, plotBottom);
                        path.lineTo(startX, startY);
                        path.close();
                        linePaint.setShader(upperGradient);
                        linePaint.setStyle(Paint.Style.FILL);
                        canvas.drawPath(path, linePaint);
                    } else {
                        path.lineTo(seriesX, seriesY);
                    }
                }
            }
        } else {
            // Three passes over the series: runs with closeRatio above zero (red or lineColor,
            // upper fill), runs below zero (green or lineColor, lower fill), then runs exactly on
            // zero (yellow or lineColor, no fill). Each filled run closes along the middle line,
            // so its fill lies between the line and midY.
            for (int i = 0; i < series.size(); i++) {
                selectedPoint = series.get(i);
                seriesX = plotLeft + width * ((float) selectedPoint.index / divisor);
                seriesY = (plotTop + plotBottom) / 2 - selectedPoint.closeRatio * priceRange;
                if (crosshairShown && cursorY < 0 && Math.abs(seriesX - cursorX) < throttle) {
                    cursorY = seriesY;
                    this.selectedPoint = selectedPoint;
                }
                // A positive run starts at the first positive point after started is set. If it is
                // the series' first point, the path starts at that point. After a zero point, the
                // run starts at that point's x on midY. After a negative point, it starts at the
                // midY crossing found by interpolateY.
                if (selectedPoint.closeRatio > 0) {
                    if (started) {
                        path.reset();
                        if (i == 0) {
                            path.moveTo(seriesX, seriesY);
                            started = false;
                            downstartY = seriesY;
                            downstartX = seriesX;
                        } else {
                            // zeroPoint is simply the previous point, whatever its value.
                            LayoutMetrics zeroPoint = series.get(i - 1);
                            if (zeroPoint.closeRatio == 0) {
                                downstartX = plotLeft + width * ((float) zeroPoint.index / divisor);
                                downstartY = midY;
                                path.moveTo(downstartX, downstartY);
                                path.lineTo(seriesX, seriesY);
                            } else if (series.get(i - 1).closeRatio < 0) {
                                downstartX = interpolateY(midY,
                                        plotLeft + width * ((float) zeroPoint.index / divisor),
                                        (plotTop + plotBottom) / 2 - zeroPoint.closeRatio * priceRange,
                                        seriesX, seriesY);
                                path.moveTo(downstartX, midY);
                                path.lineTo(seriesX, seriesY);
                                downstartY = midY;
                            } else {
                                downstartY = seriesY;
                                downstartX = plotLeft;
                                path.moveTo(plotLeft, seriesY);
                                path.lineTo(seriesX, seriesY);
                            }
                            started = false;
                        }
                    } else {
                        path.lineTo(seriesX, seriesY);
                    }
                    // A run that reaches the end of the series is stroked, then filled down to
                    // midY and back along it to downstartX.
                    if (i == series.size() - 1) {
                        linePaint.setColor(invertColors ? lineColor : Color.RED);
                        linePaint.setStyle(Paint.Style.STROKE);
                        linePaint.setStrokeWidth(lineWidth);
                        canvas.drawPath(path, linePaint);
                        // Closing down to the middle line at the last x and back along it makes
                        // the fill sit between the line and midY.
                        path.lineTo(seriesX, (plotTop + plotBottom) / 2);
                        path.lineTo(downstartX, (plotTop + plotBottom) / 2);
                        path.lineTo(downstartX, downstartY);
                        path.close();
                        linePaint.setShader(upperGradient);
                        linePaint.setStyle(Paint.Style.FILL);
                        canvas.drawPath(path, linePaint);
                        // throttleX and throttleY remember the run's latest point, so the midY
                        // crossing can be interpolated when the run ends.
                        throttleX = seriesX;
                        throttleY = seriesY;
                    } else {
                        throttleY = seriesY;
                        throttleX = seriesX;
                    }
                } else {
                    // The first non-positive point ends an open run. The line goes on to the point
                    // itself when it sits on zero, or only to the midY crossing when it is
                    // negative. The run is then stroked, closed along midY and filled.
                    if (!started) {
                        if (selectedPoint.closeRatio == 0) {
                            path.lineTo(seriesX, seriesY);
                        } else if (selectedPoint.closeRatio < 0) {
                            path.lineTo(interpolateY(midY, throttleX, throttleY, seriesX, seriesY), midY);
                        }
                        linePaint.setColor(invertColors ? lineColor : Color.RED);
                        linePaint.setStyle(Paint.Style.STROKE);
                        linePaint.setStrokeWidth(lineWidth);
                        canvas.drawPath(path, linePaint);
                        path.lineTo(downstartX, (plotTop + plotBottom) / 2);
                        path.lineTo(downstartX, downstartY);
                        path.close();
                        linePaint.setShader(upperGradient);
                        linePaint.setStyle(Paint.Style.FILL);
                        canvas.drawPath(path, linePaint);
                        // Resetting the path and setting started lets the next positive point
                        // begin a separate run.
                        path.reset();
                        started = true;
                    }
                }
            }

            // The second pass mirrors the first for negative closeRatio, using lowerGradient. Its
            // matching has no cursorY < 0 guard, so each point inside the window overwrites
            // cursorY and selectedPoint again.
            started = true;

            path.reset();
            linePaint.reset();
            linePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
            for (int i = 0; i < series.size(); i++) {
                linePaint.setColor(invertColors ? lineColor : Color.GREEN);
                linePaint.setStrokeWidth(lineWidth);
                selectedPoint = series.get(i);
                seriesX = plotLeft + width * ((float) selectedPoint.index / divisor);
                seriesY = (plotTop + plotBottom) / 2 - selectedPoint.closeRatio * priceRange;
                if (crosshairShown && Math.abs(seriesX - cursorX) < throttle) {
                    cursorY = seriesY;
                    this.selectedPoint = selectedPoint;
                }
                if (selectedPoint.closeRatio < 0) {
                    if (started) {
                        if (i == 0) {
                            path.moveTo(seriesX, seriesY);
                            started = false;
                            downstartY = seriesY;
                            downstartX = seriesX;
                        } else {
                            LayoutMetrics zeroPoint = series.get(i - 1);
                            // A negative run after a zero point starts at that point's x on midY;
                            // one after a positive point starts at the interpolated crossing.
                            if (zeroPoint.closeRatio == 0) {
                                downstartX = plotLeft + width * ((float) zeroPoint.index / divisor);
                                downstartY = midY;
                                path.moveTo(downstartX, midY);
                                path.lineTo(seriesX, seriesY);
                                downstartY = midY;
                            } else if (series.get(i - 1).closeRatio > 0) {
                                downstartX = interpolateY(midY,
                                        plotLeft + width * ((float) zeroPoint.index / divisor),
                                        (plotTop + plotBottom) / 2 - zeroPoint.closeRatio * priceRange,
                                        seriesX, seriesY);
                                path.moveTo(downstartX, midY);
                                path.lineTo(seriesX, seriesY);
                                downstartY = midY;
                            }
                            started = false;
                        }
                    } else {
                        path.lineTo(seriesX, seriesY);
                    }
                    if (i == series.size() - 1) {
                        linePaint.setColor(invertColors ? lineColor : Color.GREEN);
                        linePaint.setStyle(Paint.Style.STROKE);
                        canvas.drawPath(path, linePaint);
                        path.lineTo(seriesX, (plotTop + plotBottom) / 2);
                        path.lineTo(downstartX, (plotTop + plotBottom) / 2);
                        path.lineTo(downstartX, downstartY);
                        path.close();
                        linePaint.setShader(lowerGradient);
                        linePaint.setStyle(Paint.Style.FILL);
                        canvas.drawPath(path, linePaint);
                        path.reset();
                        throttleY = seriesY;
                        throttleX = seriesX;
                    } else {
                        throttleY = seriesY;
                        throttleX = seriesX;
                    }

                } else {
                    // Closing a negative run mirrors the positive case; the stroke keeps the color
                    // set at the top of this iteration.
                    if (!started) {
                        if (selectedPoint.closeRatio == 0) {
                            path.lineTo(seriesX, seriesY);
                        } else if (selectedPoint.closeRatio > 0) {
                            path.lineTo(interpolateY(midY, throttleX, throttleY, seriesX, seriesY), midY);
                        }
                        linePaint.setStyle(Paint.Style.STROKE);
                        canvas.drawPath(path, linePaint);
                        path.lineTo(downstartX, (plotTop + plotBottom) / 2);
                        path.lineTo(downstartX, downstartY);
                        path.close();
                        linePaint.setShader(lowerGradient);
                        linePaint.setStyle(Paint.Style.FILL);
                        canvas.drawPath(path, linePaint);
                        path.reset();
                        started = true;
                    }
                }
            }
            // The third pass strokes runs of points exactly on zero as polylines along midY, with
            // no fill. A run is drawn when a non-zero point ends it or when it reaches the last
            // point.
            path.reset();
            linePaint.reset();
            linePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
            started = true;
            for (int i = 0; i < series.size(); i++) {
                linePaint.setColor(invertColors ? lineColor : Color.YELLOW);
                linePaint.setStyle(Paint.Style.STROKE);
                linePaint.setStrokeWidth(lineWidth);
                selectedPoint = series.get(i);
                seriesX = plotLeft + width * ((float) selectedPoint.index / divisor);
                seriesY = (plotTop + plotBottom) / 2 - selectedPoint.closeRatio * priceRange;
                // This pass checks every point again, so in split mode the final selection is the
                // last point of the series inside the window. Flat mode keeps the first.
                if (crosshairShown && Math.abs(seriesX - cursorX) < throttle) {
                    cursorY = seriesY;
                    this.selectedPoint = selectedPoint;
                }
                if (selectedPoint.closeRatio == 0) {
                    if (started) {
                        started = false;
                        path.moveTo(seriesX, seriesY);
                    } else {
                        path.lineTo(seriesX, seriesY);
                    }
                    if (i == series.size() - 1) {
                        canvas.drawPath(path, linePaint);
                        path.reset();
                    }
                } else {
                    if (!started) {
                        canvas.drawPath(path, linePaint);
                        path.reset();
                        started = true;
                    }
                }
            }
        }
    }

    protected void drawVolumeBars(Canvas canvas,
                                  float plotLeft,
                                  float plotRight,
                                  float plotTop,
                                  float plotBottom,
                                  int divisor,
                                  ArrayList<? extends LayoutMetrics> series) {
        // Draws one vertical line per point in 0xFF00A7DE, rising from plotBottom by volumeRatio ×
        // plot height, at the same x a series point of that index would use. With a 60-pixel plot,
        // ratio 0.25 gives a 15-pixel bar. The paint is reset and no stroke width is set, so bars
        // are hairlines.
        if (series == null || series.isEmpty()) return;

        linePaint.reset();
        linePaint.setColor(0xFF00A7DE);

        float width = Math.abs(plotRight - plotLeft);
        float height = Math.abs(plotBottom - plotTop);
        float barHeight;
        for (int i = 0; i < series.size(); i++) {
            LayoutMetrics selectedPoint = series.get(i);
            float barX = plotLeft + ((float) selectedPoint.index / divisor) * width;
            barHeight = selectedPoint.volumeRatio * height;
            canvas.drawLine(barX, plotBottom, barX, plotBottom - barHeight, linePaint);
        }
    }

    // Returns the x at which the segment (x1, y1)-(x2, y2) is taken to cross targetY
    private float interpolateY(float targetY,
                               float x1,
                               float y1,
                               float x2,
                               float y2) {
        // The result is x1 plus the horizontal gap, scaled by y2's share of the two distances to
        // targetY. With x1 0, y1 10, x2 10, y2 40 and targetY 20, dy1 is 10 and dy2 is 20, giving
        // 0 + 10 × 20 / 30 ≈ 6.67. Callers pass one point on each side of targetY, so total is
        // positive.
        float dy1 = Math.abs(y1 - targetY);
        float dy2 = Math.abs(y2 - targetY);
        float total = dy1 + dy2;
        float weightedX2 = Math.abs(x2 - x1) * dy2 / total;
        return x1 + weightedX2;
    }

    /**
     * Draws the cursor lines and the info box in two phases. First, each row's value text goes
     * into labelTexts and its cumulative baseline offset into labelOffsets, while the widest row
     * is tracked. Then the box is sized, placed and filled, and the rows are drawn by walking both
     * lists with one index. Row order is date (optional), time, price, range, volume (optional),
     * and both phases must follow it.
     */
    protected void drawCrosshair(Canvas canvas) {
        int crosshairPadding = labelPadding;
        if (labelTexts == null) {
            labelTexts = new ArrayList<>();
        } else {
            labelTexts.clear();
        }
        if (labelOffsets == null) {
            labelOffsets = new ArrayList<>();
        } else {
            labelOffsets.clear();
        }

        // Cursor lines use 0xFFFFB600 at lineWidth. The horizontal line appears only when a point
        // was matched, that is, when cursorY is not negative.
        linePaint.reset();
        linePaint.setColor(0xFFFFB600);
        linePaint.setStrokeWidth(lineWidth);
        canvas.drawLine(cursorX, mainRegion.top, cursorX, mainRegion.bottom, linePaint);

        boolean hasVolume = (diagramData != null && !diagramData.isEmpty() && diagramData.get(0).volumeRatio != 0);
        if (volumeType == VolumeType.VOLUME_OUT && hasVolume) {
            canvas.drawLine(cursorX, volumeRegion.top, cursorX, volumeRegion.bottom, linePaint);
        }
        if (cursorY >= 0) {
            canvas.drawLine(mainRegion.left, cursorY, mainRegion.right, cursorY, linePaint);
        }
        textPaint.reset();
        textPaint.setTextSize(textSize);
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        int lineLength = 0;
        int maxLineWidth = 0;

        // Placeholder rows are used when no point matched, no listener is set, or the listener
        // returns no bundle. Otherwise the listener is asked again below, so toBundle runs twice
        // in that frame.
        if (selectedPoint == null || priceQueryListener == null || priceQueryListener.toBundle(selectedPoint) == null) {
            if (showDateLabel) {
                // Each row's height is the taller of its key label and its value, plus
                // labelPadding, and its offset is the running sum. With padding 5 and rows 12, 12
                // and 14 tall, the baselines fall at 17, 34 and 53. A row's width is key width
                // plus value width, and the widest sets maxLineWidth.
                textPaint.getTextBounds("日:", 0, "日:".length(), textRect);
                int keyHeight = textRect.height();
                int keyWidth = textRect.width();
                labelTexts.add("--/--");
                textPaint.getTextBounds("--/--", 0, "--/--".length(), textRect);
                int textHeight = textRect.height() > keyHeight ? textRect.height() : keyHeight;
                lineLength += crosshairPadding + textHeight;
                labelOffsets.add(lineLength);
                int currentLineWidth = keyWidth + textRect.width();
                maxLineWidth = currentLineWidth > maxLineWidth ? currentLineWidth : maxLineWidth;
            }
            // The time row is present in both branches.
            textPaint.getTextBounds("時:", 0, "時:".length(), textRect);
            int keyHeight = textRect.height();
            int keyWidth = textRect.width();
            labelTexts.add("--:--");
            textPaint.getTextBounds("--:--", 0, "--:--".length(), textRect);
            int textHeight = textRect.height() > keyHeight ? textRect.height() : keyHeight;
            lineLength += crosshairPadding + textHeight;
            labelOffsets.add(lineLength);
            int currentLineWidth = keyWidth + textRect.width();
            maxLineWidth = currentLineWidth > maxLineWidth ? currentLineWidth : maxLineWidth;

            textPaint.getTextBounds("價:", 0, "價:".length(), textRect);
            keyHeight = textRect.height();
            keyWidth = textRect.width();
            labelTexts.add("--");
            textPaint.getTextBounds("--", 0, "--".length(), textRect);
            textHeight = textRect.height() > keyHeight ? textRect.height() : keyHeight;
            lineLength += crosshairPadding + textHeight;
            labelOffsets.add(lineLength);
            currentLineWidth = keyWidth + textRect.width();
            maxLineWidth = currentLineWidth > maxLineWidth ? currentLineWidth : maxLineWidth;

            textPaint.getTextBounds("漲:", 0, "漲:".length(), textRect);
            keyHeight = textRect.height();
            keyWidth = textRect.width();
            labelTexts.add("--");
            textPaint.getTextBounds("--", 0, "--".length(), textRect);
            textHeight = textRect.height() > keyHeight ? textRect.height() : keyHeight;
            lineLength += crosshairPadding + textHeight;
            labelOffsets.add(lineLength);
            currentLineWidth = keyWidth + textRect.width();
            maxLineWidth = currentLineWidth > maxLineWidth ? currentLineWidth : maxLineWidth;

            // The volume row is added when the first point has a non-zero volumeRatio, independent
            // of volumeType.
            if (hasVolume) {
                textPaint.getTextBounds("量:", 0, "量:".length(), textRect);
                keyHeight = textRect.height();
                keyWidth = textRect.width();
                labelTexts.add("--");
                textPaint.getTextBounds("--", 0, "--".length(), textRect);
                textHeight = textRect.height() > keyHeight ? textRect.height() : keyHeight;
                lineLength += crosshairPadding + textHeight;
                labelOffsets.add(lineLength);
                currentLineWidth = keyWidth + textRect.width();
                maxLineWidth = currentLineWidth > maxLineWidth ? currentLineWidth : maxLineWidth;
            }
            // A bottom padding closes the rows area before the close prompt is added.
            lineLength += crosshairPadding;

        } else {
            // startY is the running row offset here, playing the role lineLength plays in the
            // placeholder branch; it is copied into lineLength at the end.
            int startY = 0;
            Bundle tip = priceQueryListener.toBundle(selectedPoint);
            if (showDateLabel) {
                textPaint.getTextBounds("日:", 0, "日:".length(), textRect);
                int keyHeight = textRect.height();
                int keyWidth = textRect.width();
                // Missing or empty bundle entries fall back to the same placeholders as above.
                String result = tip.getString("DATE", "");
                if (result.length() == 0) {
                    result = "--/--";
                }
                labelTexts.add(result);
                textPaint.getTextBounds(result, 0, result.length(), textRect);
                int textHeight = textRect.height() > keyHeight ? textRect.height() : keyHeight;
                startY += crosshairPadding + textHeight;
                labelOffsets.add(startY);
                int currentLineWidth = keyWidth + textRect.width();
                maxLineWidth = currentLineWidth > maxLineWidth ? currentLineWidth : maxLineWidth;
            }

            textPaint.getTextBounds("時:", 0, "時:".length(), textRect);
            int keyHeight = textRect.height();
            int keyWidth = textRect.width();
            String result = tip.getString("TIME", "");
            if (result.length() == 0) {
                result = "--:--";
            }
            labelTexts.add(result);
            textPaint.getTextBounds(result, 0, result.length(), textRect);
            int textHeight = textRect.height() > keyHeight ? textRect.height() : keyHeight;
            startY += crosshairPadding + textHeight;
            labelOffsets.add(startY);
            int currentLineWidth = keyWidth + textRect.width();
            maxLineWidth = currentLineWidth > maxLineWidth ? currentLineWidth : maxLineWidth;

            textPaint.getTextBounds("價:", 0, "價:".length(), textRect);
            keyHeight = textRect.height();
            keyWidth = textRect.width();
            result = tip.getString("PRICE_CLOSE", "");
            if (result.length() == 0) {
                result = "--";
            }
            // With custom rendering the price is measured by measureLabel, which replaces textBox;
            // otherwise textRect holds its bounds. The heights and widths that follow read
            // whichever one was filled.
            if (useCustomRender) {
                textBox = measureLabel(result, textSize);
            } else {
                textPaint.getTextBounds(result, 0, result.length(), textRect);
            }
            labelTexts.add(result);
            // A price tag is drawn at the main region's left edge on the crosshair's horizontal
            // line, only when a price exists and a point matched. With width 40, height 12 and
            // padding 5, it spans x from left − 50 to left, and y from cursorY − 11 to cursorY +
            // 11.
            if (!result.equals("--") && cursorY >= 0) {
                linePaint.setColor(0xFFFFB600);
                linePaint.setStyle(Paint.Style.FILL);
                if (useCustomRender) {
                    canvas.drawRect(
                            mainRegion.left - textBox.width - crosshairPadding * 2,
                            cursorY - textBox.height / 2 - crosshairPadding,
                            mainRegion.left,
                            cursorY + textBox.height / 2 + crosshairPadding,
                            linePaint);
                } else {
                    canvas.drawRect(
                            mainRegion.left - textRect.width() - crosshairPadding * 2,
                            cursorY - textRect.height() / 2 - crosshairPadding,
                            mainRegion.left,
                            cursorY + textRect.height() / 2 + crosshairPadding,
                            linePaint);
                }
                textPaint.setColor(0xFF000000);
                textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
                if (useCustomRender) {
                    StockTextRenderer.drawDecimalText(canvas, result,
                            item,
                            mainRegion.left - crosshairPadding - textBox.width,
                            cursorY - textBox.height / 2,
                            textBox.width,
                            textBox.height,
                            textSize, textPaint, 5);
                } else {
                    // Plain text starts one padding right of the tag's left edge, with its
                    // baseline half a text height below cursorY.
                    canvas.drawText(result, mainRegion.left - crosshairPadding - textRect.width(), cursorY + textRect.height() / 2, textPaint);
                }
            }

            // The price row's height takes the taller of key and value; custom-measured text uses
            // textBox's size.
            if (useCustomRender) {
                keyHeight = textBox.height > keyHeight ? textBox.height : keyHeight;
            } else {
                keyHeight = textRect.height() > keyHeight ? textRect.height() : keyHeight;
            }
            startY += crosshairPadding + keyHeight;
            labelOffsets.add(startY);
            if (useCustomRender) {
                currentLineWidth = keyWidth + textBox.width;
            } else {
                currentLineWidth = keyWidth + textRect.width();
            }
            maxLineWidth = currentLineWidth > maxLineWidth ? currentLineWidth : maxLineWidth;

            textPaint.getTextBounds("漲:", 0, "漲:".length(), textRect);
            keyHeight = textRect.height();
            keyWidth = textRect.width();
            result = tip.getString("RANGE", "");
            // RANGE must be empty or numeric, because Float.parseFloat throws
            // NumberFormatException on other text. A value equal to zero shows as the placeholder.
            if (result.length() == 0 || Float.parseFloat(result) == 0) {
                result = "--";
            } else {
                // The sign is shown by the arrow, not the text
                if (result.startsWith("-")) {
                    result = result.substring(1, result.length());
                }
            }
            labelTexts.add(result);
            if (useCustomRender) {
                textBox = measureLabel(result, textSize);
            } else {
                textPaint.getTextBounds(result, 0, result.length(), textRect);
            }
            if (useCustomRender) {
                keyHeight = textBox.height > keyHeight ? textBox.height : keyHeight;
            } else {
                keyHeight = textRect.height() > keyHeight ? textRect.height() : keyHeight;
            }
            startY += crosshairPadding + keyHeight;
            labelOffsets.add(startY);
            currentLineWidth = keyWidth + textRect.width();
            maxLineWidth = currentLineWidth > maxLineWidth ? currentLineWidth : maxLineWidth;

            if (hasVolume) {
                textPaint.getTextBounds("量:", 0, "量:".length(), textRect);
                keyHeight = textRect.height();
                keyWidth = textRect.width();
                result = tip.getString("VOLUME", "");
                if (result.length() == 0) {
                    result = "--";
                }
                labelTexts.add(result);
                textPaint.getTextBounds(result, 0, result.length(), textRect);
                textHeight = textRect.height() > keyHeight ? textRect.height() : keyHeight;
                startY += crosshairPadding + textHeight;
                labelOffsets.add(startY);
                currentLineWidth = keyWidth + textRect.width();
                maxLineWidth = currentLineWidth > maxLineWidth ? currentLineWidth : maxLineWidth;
            }
            // The rows' running offset becomes the box's content height, plus a bottom padding.
            lineLength = startY;
            lineLength += crosshairPadding;
        }

        // The box is at least twice as wide as the close prompt text and gains three paddings of
        // width. Below the rows it gains the prompt height plus two paddings: a rows area 60 tall
        // with prompt 12 and padding 5 gives lineLength 82.
        textPaint.getTextBounds("關閉", 0, "關閉".length(), textRect);
        int closePrompt = textRect.height();
        if (textRect.width() * 2 > maxLineWidth) {
            maxLineWidth = textRect.width() * 2;
        }

        lineLength += closePrompt + crosshairPadding;
        lineLength += crosshairPadding;
        maxLineWidth += crosshairPadding * 3;

        // The info box goes to the half of the chart away from the cursor
        float startX, startY;
        // With mainRegion from 0 to 400, a cursor at 300 centers the box at x 100, and one at 100
        // centers it at 300; a 120-wide box centered at 100 starts at 40. The box is also centered
        // vertically on the main region.
        startX = cursorX > (mainRegion.right + mainRegion.left) / 2
                ? mainRegion.left + (mainRegion.right - mainRegion.left) / 4 - maxLineWidth / 2
                : mainRegion.left + (mainRegion.right - mainRegion.left) * 3 / 4 - maxLineWidth / 2;
        startY = (mainRegion.top + mainRegion.bottom) / 2 - lineLength / 2;

        // Draws a black fill, then a gray outline around the rows area only (height minus the
        // prompt and two paddings), then a white outline around the whole box at lineWidth. The
        // gray outline is drawn right after a reset, so it is a hairline.
        linePaint.setColor(0xFF000000);
        linePaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(startX, startY, startX + maxLineWidth, startY + lineLength, linePaint);
        linePaint.reset();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(0xFF343434);
        canvas.drawRect(startX, startY, startX + maxLineWidth, startY + lineLength - closePrompt - crosshairPadding * 2, linePaint);
        linePaint.setColor(0xFFFFFFFF);
        linePaint.setStrokeWidth(lineWidth);
        canvas.drawRect(startX, startY, startX + maxLineWidth, startY + lineLength, linePaint);

        textPaint.setTextSize(textSize);
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        if (labelTexts.isEmpty()) {
            return;
        }
        // index walks labelTexts and labelOffsets in the order the rows were added, so the
        // optional date row must be consumed first. Keys are white, one padding from the box edge;
        // values start one padding after the key; baselines are startY plus the row offset.
        int index = 0;
        // This local shadows the labelWidth field and holds the current key label's width.
        int labelWidth;
        if (showDateLabel) {
            textPaint.setColor(0xFFFFFFFF);
            textPaint.getTextBounds("日:", 0, "日:".length(), textRect);
            labelWidth = textRect.width();
            canvas.drawText("日:", startX + crosshairPadding, labelOffsets.get(index) + startY, textPaint);
            canvas.drawText(labelTexts.get(index), startX + crosshairPadding * 2 + labelWidth, labelOffsets.get(index) + startY, textPaint);
            index++;
        }

        textPaint.setColor(0xFFFFFFFF);
        textPaint.getTextBounds("時:", 0, "時:".length(), textRect);
        labelWidth = textRect.width();
        canvas.drawText("時:", startX + crosshairPadding, labelOffsets.get(index) + startY, textPaint);
        textPaint.setColor(0xFFF18427);
        canvas.drawText(labelTexts.get(index), startX + crosshairPadding * 2 + labelWidth, labelOffsets.get(index) + startY, textPaint);
        index++;

        textPaint.setColor(0xFFFFFFFF);
        textPaint.getTextBounds("價:", 0, "價:".length(), textRect);
        labelWidth = textRect.width();
        canvas.drawText("價:", startX + crosshairPadding, labelOffsets.get(index) + startY, textPaint);
        // The shown price is compared with referencePrice: lower is green, higher is red, equal is
        // yellow, and the placeholder is white. Both must parse as floats here. The same color
        // then tints the range row and its arrow.
        int priceColor = labelTexts.get(index).equals("--") ? 0xFFFFFFFF : Float.parseFloat(labelTexts.get(index)) < Float.parseFloat(referencePrice) ? Color.GREEN : Float.parseFloat(labelTexts.get(index)) > Float.parseFloat(referencePrice) ? Color.RED : Color.YELLOW;
        textPaint.setColor(priceColor);
        if (useCustomRender && !labelTexts.get(index).equals("--")) {
            StockTextRenderer.measureStockText(labelTexts.get(index),
                    item, textSize, textPaint, textBox, null);
            // A fractionWidth of zero means plain drawText is used. Otherwise drawDecimalText gets
            // a top edge one key-label height above the baseline, taken from textRect, which still
            // holds the price key's bounds.
            if (textBox.fractionWidth == 0) {
                canvas.drawText(labelTexts.get(index), startX + crosshairPadding * 2 + labelWidth, labelOffsets.get(index) + startY, textPaint);
            } else {
                StockTextRenderer.drawDecimalText(canvas, labelTexts.get(index),
                        item,
                        startX + crosshairPadding * 2 + labelWidth,
                        labelOffsets.get(index) + startY - textRect.height(),
                        textBox.width,
                        textBox.height,
                        textSize, textPaint, 3);
            }
        } else {
            canvas.drawText(labelTexts.get(index), startX + crosshairPadding * 2 + labelWidth, labelOffsets.get(index) + startY, textPaint);
        }
        index++;

        textPaint.getTextBounds("漲:", 0, "漲:".length(), textRect);
        labelWidth = textRect.width();
        int labelHeight = textRect.height();
        textPaint.setColor(0xFFFFFFFF);
        // linePaint carries priceColor for the arrow. The range row's key text is not drawn; an
        // arrow or circle takes its place.
        this.linePaint.setColor(priceColor);
        this.linePaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(priceColor);
        if (useCustomRender && !labelTexts.get(index).equals("--")) {
            // The shape follows priceColor: TriangleDrawer gets 2 when green and 1 when red, sized
            // at half the key height; equal prices get a circle.
            if (priceColor == Color.GREEN) {
                TriangleDrawer.drawTriangle(startX + crosshairPadding + labelWidth / 2, labelOffsets.get(index) + startY - labelHeight / 2, labelHeight / 2, 2, this.linePaint, canvas);
            } else if (priceColor == Color.RED) {
                TriangleDrawer.drawTriangle(startX + crosshairPadding + labelWidth / 2, labelOffsets.get(index) + startY - labelHeight / 3, labelHeight / 2, 1, this.linePaint, canvas);
            } else {
                canvas.drawCircle(startX + crosshairPadding + labelWidth, labelOffsets.get(index) + startY - labelHeight / 3, labelHeight / 2, this.linePaint);
            }
            // Custom-rendered range text uses the same fractionWidth test as the price row;
            // textRect now holds the range key's bounds.
            StockTextRenderer.measureStockText(labelTexts.get(index),
                    item, textSize, textPaint, textBox, null);
            if (textBox.fractionWidth == 0) {
                canvas.drawText(labelTexts.get(index), startX + crosshairPadding * 2 + labelWidth, labelOffsets.get(index) + startY, textPaint);
            } else {
                StockTextRenderer.drawDecimalText(canvas, labelTexts.get(index),
                        item,
                        startX + crosshairPadding * 2 + labelWidth,
                        labelOffsets.get(index) + startY - textRect.height(),
                        textBox.width,
                        textBox.height,
                        textSize, textPaint, 3);
            }
        } else {
            if (priceColor == Color.GREEN) {
                TriangleDrawer.drawTriangle(startX + crosshairPadding + labelWidth / 2, labelOffsets.get(index) + startY - labelHeight / 2, labelHeight / 2, 2, this.linePaint, canvas);
            } else if (priceColor == Color.RED) {
                TriangleDrawer.drawTriangle(startX + crosshairPadding + labelWidth / 2, labelOffsets.get(index) + startY - labelHeight / 3, labelHeight / 2, 1, this.linePaint, canvas);
            } else {
                canvas.drawCircle(startX + crosshairPadding + labelWidth / 2, labelOffsets.get(index) + startY - labelHeight / 3, labelHeight / 2, this.linePaint);
            }

            canvas.drawText(labelTexts.get(index), startX + crosshairPadding * 2 + labelWidth, labelOffsets.get(index) + startY, textPaint);
        }
        index++;

        // The volume row is yellow text after a white key, drawn under the same hasVolume test
        // that added its entry.
        if (hasVolume) {
            textPaint.setColor(0xFFFFFFFF);
            textPaint.getTextBounds("量:", 0, "量:".length(), textRect);
            labelWidth = textRect.width();
            canvas.drawText("量:", startX + crosshairPadding, labelOffsets.get(index) + startY, textPaint);
            textPaint.setColor(0xFFFFFF00);
            canvas.drawText(labelTexts.get(index), startX + crosshairPadding * 2 + labelWidth, labelOffsets.get(index) + startY, textPaint);
        }

        // The close prompt is centered horizontally with its baseline three halves of a padding
        // above the bottom edge, rounded down: with padding 5 that is 7 pixels.
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(0xFF636363);
        canvas.drawText("關閉", startX + maxLineWidth / 2, startY + lineLength - crosshairPadding * 3 / 2, textPaint);
        // Recording the box lets onTouchEvent ignore moves over it until the next draw empties it.
        dataBounds.set(startX, startY, startX + maxLineWidth, startY + lineLength);
    }

    /**
     * Hook for subclasses. By default drawOhlcLabels draws no low label.
     */
    protected boolean hasLowLabel(LayoutMetrics point) {
        return false;
    }

    /**
     * Hook for subclasses. By default drawOhlcLabels draws no high label.
     */
    protected boolean hasHighLabel(LayoutMetrics point) {
        return false;
    }

    /**
     * The default true keeps hasSinglePrice false in drawOhlcLabels, so the single-price layout is
     * used only when a subclass returns false.
     */
    protected boolean showsOhlcLabels(LayoutMetrics selectedPoint) {
        return true;
    }

    /**
     * Maps each point exactly as drawLineSeries does and hands it to drawOhlcLabels, which draws
     * its high and low texts and wicks on the same half-height scale.
     */
    protected void drawPointMarkers(Canvas canvas,
                                    float plotLeft,
                                    float plotRight,
                                    float plotTop,
                                    float plotBottom,
                                    int divisor,
                                    ArrayList<? extends LayoutMetrics> series) {
        float midY = (plotTop + plotBottom) / 2;
        float width = Math.abs(plotRight - plotLeft);
        float height = Math.abs(plotBottom - plotTop) / 2;
        if (series == null || series.isEmpty()) return;

        for (int i = 0; i < series.size(); i++) {
            LayoutMetrics selectedPoint = series.get(i);
            float selectedX = plotLeft + (float) selectedPoint.index / divisor * width;
            float selectedY = (plotTop + plotBottom) / 2 - selectedPoint.closeRatio * height;
            drawOhlcLabels(canvas, midY, selectedX, selectedY, plotTop, plotBottom, selectedPoint);
        }
    }

    /**
     * Draws the high and low texts for one point and, when they differ from the first price, a
     * vertical wick from the point to them. Texts come from priceQueryListener's bundle: openText
     * holds PRICE_CLOSE, closeText holds PRICE_HIGH and maxText holds PRICE_LOW, and the tests
     * below use them as assigned. Without a listener all three stay null and nothing is drawn.
     */
    private void drawOhlcLabels(Canvas canvas,
                                float midY,
                                float selectedX,
                                float selectedY,
                                float plotTop,
                                float plotBottom,
                                LayoutMetrics selectedPoint) {
        if (selectedPoint == null) return;

        // Both paints are reset for each point, so settings from the line drawing or the previous
        // label do not carry over.
        textPaint.reset();
        textPaint.setTextSize(textSize);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        linePaint.reset();
        linePaint.setStrokeWidth(lineWidth);

        String closeText = null;
        String openText = null;
        String maxText = null;
        boolean hasSinglePrice = false;
        Bundle tip;

        // When a listener is set, its bundle must be non-null and hold numeric PRICE_CLOSE,
        // PRICE_HIGH and PRICE_LOW; Float.parseFloat throws on null or other text.
        if (priceQueryListener != null) {
            tip = priceQueryListener.toBundle(selectedPoint);
            openText = tip.getString("PRICE_CLOSE");
            closeText = tip.getString("PRICE_HIGH");
            maxText = tip.getString("PRICE_LOW");
            // With the default showsOhlcLabels returning true, this is always false.
            hasSinglePrice = Float.parseFloat(openText) == Float.parseFloat(closeText)
                    && Float.parseFloat(openText) == Float.parseFloat(maxText)
                    && !showsOhlcLabels(selectedPoint);
        }

        float labelX;
        int align;

        // The single-price layout applies when all three prices are equal and showsOhlcLabels is
        // false. Only points with a high label draw here, with both texts stacked near the point
        // or against a region edge.
        if (hasSinglePrice) {
            if (hasHighLabel(selectedPoint)) {
                if (useCustomRender) {
                    textPaint.setColor(0xFFFFFFFF);

                    // Both metrics default to fresh objects, so the edge tests below have values
                    // to read even when a text is null.
                    TextMetrics closeMetrics = new TextMetrics();
                    if (closeText != null) {
                        closeMetrics = measureLabel(closeText, textSize);
                    }
                    TextMetrics maxMetrics = new TextMetrics();
                    if (maxText != null) {
                        maxMetrics = measureLabel(closeText, textSize);
                    }

                    // Custom rendering handles only points above the middle line. If centering a
                    // text would cross the left edge, it starts at selectedX with align 3. If it
                    // would cross the right edge, it ends at selectedX with align 5. Otherwise it
                    // is centered with align 17. selectedX is shifted in place, so the second
                    // text's test starts from the first text's shifted x.
                    if (selectedY < midY) {
                        // If the text would rise above the region, both texts are drawn at
                        // mainRegion.top; otherwise the first text is drawn at the top and the
                        // second at selectedY.
                        if (selectedY - closeMetrics.height < mainRegion.top) {
                            if (closeText != null) {
                                if (selectedX - closeMetrics.width / 2 < mainRegion.left) {
                                    align = 3;
                                } else if (selectedX + closeMetrics.width / 2 > mainRegion.right) {
                                    selectedX = selectedX - closeMetrics.width;
                                    align = 5;
                                } else {
                                    selectedX = selectedX - closeMetrics.width / 2;
                                    align = 17;
                                }
                                StockTextRenderer.drawDecimalText(
                                        canvas,
                                        closeText,
                                        item,
                                        selectedX, mainRegion.top,
                                        closeMetrics.width, closeMetrics.height, textSize, textPaint, align
                                );
                            }

                            if (maxText != null) {
                                if (selectedX - maxMetrics.width / 2 < mainRegion.left) {
                                    align = 3;
                                } else if (selectedX + maxMetrics.width / 2 > mainRegion.right) {
                                    selectedX = selectedX - maxMetrics.width;
                                    align = 5;
                                } else {
                                    selectedX = selectedX - maxMetrics.width / 2;
                                    align = 17;
                                }
                                StockTextRenderer.drawDecimalText(
                                        canvas,
                                        maxText,
                                        item,
                                        selectedX, mainRegion.top,
                                        maxMetrics.width, maxMetrics.height, textSize, textPaint, align
                                );
                            }
                        } else {
                            if (closeText != null) {
                                if (selectedX - closeMetrics.width / 2 < mainRegion.left) {
                                    align = 3;
                                } else if (selectedX + closeMetrics.width / 2 > mainRegion.right) {
                                    selectedX = selectedX - closeMetrics.width;
                                    align = 5;
                                } else {
                                    selectedX = selectedX - closeMetrics.width / 2;
                                    align = 17;
                                }
                                StockTextRenderer.drawDecimalText(
                                        canvas,
                                        closeText,
                                        item,
                                        selectedX, mainRegion.top,
                                        closeMetrics.width, closeMetrics.height, textSize, textPaint, align
                                );
                            }
                            if (maxText != null) {
                                if (selectedX - maxMetrics.width / 2 < mainRegion.left) {
                                    align = 3;
                                } else if (selectedX + maxMetrics.width / 2 > mainRegion.right) {
                                    selectedX = selectedX - maxMetrics.width;
                                    align = 5;
                                } else {
                                    selectedX = selectedX - maxMetrics.width / 2;
                                    align = 17;
                                }
                                StockTextRenderer.drawDecimalText(
                                        canvas,
                                        maxText,
                                        item,
                                        selectedX, selectedY,
                                        maxMetrics.width, maxMetrics.height, textSize, textPaint, align
                                );
                            }
                        }
                    }

                } else {
                    // Plain text is centered on its x, so horizontal clamping moves the anchor to
                    // half a text width inside the edge. displacement starts at 0, so the first
                    // test compares the point itself with the edge; once set to the first text's
                    // height, it pushes the second text one line down.
                    float displacement = 0;
                    textPaint.setTextSize(textSize);
                    textPaint.setTextAlign(Paint.Align.CENTER);
                    textPaint.setColor(0xFFFFFFFF);

                    if (selectedY < midY) {
                        if (selectedY - displacement < mainRegion.top) {
                            if (closeText != null) {
                                textPaint.getTextBounds(closeText, 0, closeText.length(), textRect);
                                displacement = textRect.height();
                                if (selectedX - textRect.width() / 2 < mainRegion.left) {
                                    canvas.drawText(closeText, mainRegion.left + textRect.width() / 2, mainRegion.top + displacement, textPaint);
                                } else if (selectedX + textRect.width() / 2 > mainRegion.right) {
                                    canvas.drawText(closeText, mainRegion.right - textRect.width() / 2, mainRegion.top + displacement, textPaint);
                                } else {
                                    canvas.drawText(closeText, selectedX, mainRegion.top + displacement, textPaint);
                                }
                            }

                            if (maxText != null) {
                                textPaint.getTextBounds(closeText, 0, maxText.length(), textRect);
                                if (selectedX - textRect.width() / 2 < mainRegion.left) {
                                    canvas.drawText(maxText, mainRegion.left + textRect.width() / 2, displacement + mainRegion.top + textRect.height(), textPaint);
                                } else if (selectedX + textRect.width() / 2 > mainRegion.right) {
                                    canvas.drawText(maxText, mainRegion.right - textRect.width() / 2, displacement + mainRegion.top + textRect.height(), textPaint);
                                } else {
                                    canvas.drawText(maxText, selectedX, displacement + mainRegion.top + textRect.height(), textPaint);
                                }
                            }
                        } else {
                            if (closeText != null) {
                                textPaint.getTextBounds(closeText, 0, closeText.length(), textRect);
                                if (selectedX - textRect.width() / 2 < mainRegion.left) {
                                    canvas.drawText(closeText, mainRegion.left + textRect.width() / 2, selectedY, textPaint);
                                } else if (selectedX + textRect.width() / 2 > mainRegion.right) {
                                    canvas.drawText(closeText, mainRegion.right - textRect.width() / 2, selectedY, textPaint);
                                } else {
                                    canvas.drawText(closeText, selectedX, selectedY, textPaint);
                                }
                            }

                            if (maxText != null) {
                                textPaint.getTextBounds(closeText, 0, maxText.length(), textRect);
                                if (selectedX - textRect.width() / 2 < mainRegion.left) {
                                    canvas.drawText(maxText, mainRegion.left + textRect.width() / 2, textRect.height() + selectedY, textPaint);
                                } else if (selectedX + textRect.width() / 2 > mainRegion.right) {
                                    canvas.drawText(maxText, mainRegion.right - textRect.width() / 2, textRect.height() + selectedY, textPaint);
                                } else {
                                    canvas.drawText(maxText, selectedX, textRect.height() + selectedY, textPaint);
                                }
                            }
                        }
                    } else if (selectedY > midY) {
                        if (selectedY + displacement < mainRegion.bottom) {
                            if (maxText != null) {
                                textPaint.getTextBounds(closeText, 0, maxText.length(), textRect);
                                displacement = textRect.height();
                                if (selectedX - textRect.width() / 2 < mainRegion.left) {
                                    canvas.drawText(maxText, mainRegion.left + textRect.width() / 2, mainRegion.bottom, textPaint);
                                } else if (selectedX + textRect.width() / 2 > mainRegion.right) {
                                    canvas.drawText(maxText, mainRegion.right - textRect.width() / 2, mainRegion.bottom, textPaint);
                                } else {
                                    canvas.drawText(maxText, selectedX, mainRegion.bottom, textPaint);
                                }
                            }

                            if (closeText != null) {
                                textPaint.getTextBounds(closeText, 0, closeText.length(), textRect);
                                if (selectedX - textRect.width() / 2 < mainRegion.left) {
                                    canvas.drawText(closeText, mainRegion.left + textRect.width() / 2, displacement + mainRegion.bottom, textPaint);
                                } else if (selectedX + textRect.width() / 2 > mainRegion.right) {
                                    canvas.drawText(closeText, mainRegion.right - textRect.width() / 2, displacement + mainRegion.bottom, textPaint);
                                } else {
                                    canvas.drawText(closeText, selectedX, displacement + mainRegion.bottom, textPaint);
                                }
                            }

                        } else {
                            if (closeText != null) {
                                textPaint.getTextBounds(closeText, 0, closeText.length(), textRect);
                                if (selectedX - textRect.width() / 2 < mainRegion.left) {
                                    canvas.drawText(closeText, mainRegion.left + textRect.width() / 2, selectedY, textPaint);
                                } else if (selectedX + textRect.width() / 2 > mainRegion.right) {
                                    canvas.drawText(closeText, mainRegion.right - textRect.width() / 2, selectedY, textPaint);
                                } else {
                                    canvas.drawText(closeText, selectedX, selectedY, textPaint);
                                }
                            }

                            if (maxText != null) {
                                textPaint.getTextBounds(closeText, 0, maxText.length(), textRect);
                                if (selectedX - textRect.width() / 2 < mainRegion.left) {
                                    canvas.drawText(maxText, mainRegion.left + textRect.width() / 2, textRect.height() + selectedY, textPaint);
                                } else if (selectedX + textRect.width() / 2 > mainRegion.right) {
                                    canvas.drawText(maxText, mainRegion.right - textRect.width() / 2, textRect.height() + selectedY, textPaint);
                                } else {
                                    canvas.drawText(maxText, selectedX, textRect.height() + selectedY, textPaint);
                                }
                            }
                        }
                    }
                }
            }

        } else {
            // exceedY is half the plot height, the scale drawLineSeries uses for closeRatio, so
            // highRatio and lowRatio land on the same axis as the line.
            float exceedY = Math.abs(plotBottom - plotTop) / 2;

            textPaint.setTextSize(textSize);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
            float labelY;

            // The high label needs both the hook and a PRICE_HIGH text.
            if (hasHighLabel(selectedPoint) && closeText != null) {
                // The high label's y comes from highRatio, scaled like a series point: with plotTop 0
                // and plotBottom 200, highRatio 0.8 gives 20.
                labelY = (plotTop + plotBottom) / 2 - selectedPoint.highRatio * exceedY;

                // When there is no first price, or it equals the high text, only the label is
                // drawn, without a wick. The custom branch clamps when a full text width from
                // selectedX would cross an edge; the plain branch clamps when half a width would.
                if (openText == null || Float.parseFloat(openText) == Float.parseFloat(closeText)) {
                    if (useCustomRender) {
                        StockTextRenderer.measureStockText(closeText,
                                item, textSize, textPaint, textBox, null);
                        if (selectedX - textBox.width < mainRegion.left) {
                            StockTextRenderer.drawDecimalText(canvas, closeText,
                                    item,
                                    mainRegion.left,
                                    labelY - textBox.height,
                                    textBox.width,
                                    textBox.height,
                                    textSize, textPaint, 3);
                        } else if (selectedX + textBox.width > mainRegion.right) {
                            StockTextRenderer.drawDecimalText(canvas, closeText,
                                    item,
                                    mainRegion.right - textBox.width,
                                    labelY - textBox.height,
                                    textBox.width,
                                    textBox.height,
                                    textSize, textPaint, 5);
                        } else {
                            StockTextRenderer.drawDecimalText(canvas, closeText,
                                    item,
                                    selectedX - textBox.width / 2,
                                    labelY - textBox.height,
                                    textBox.width,
                                    textBox.height,
                                    textSize, textPaint, 17);
                        }
                    } else {
                        textPaint.getTextBounds(closeText, 0, closeText.length(), textRect);
                        if (selectedX - textRect.width() / 2 < mainRegion.left) {
                            canvas.drawText(closeText, mainRegion.left + textRect.width() / 2, labelY, textPaint);
                        } else if (selectedX + textRect.width() / 2 > mainRegion.right) {
                            canvas.drawText(closeText, mainRegion.right - textRect.width() / 2, labelY, textPaint);
                        } else {
                            canvas.drawText(closeText, selectedX, labelY, textPaint);
                        }
                    }
                } else {
                    // A label above the middle line with the point below it gets a wick that is
                    // green below midY and red above it; otherwise a label above midY gets one red
                    // segment and one below gets green. invertColors or flatLineMode turn these
                    // into lineColor. A label exactly on midY gets no wick.
                    if (labelY < midY) {
                        if (selectedY > midY) {
                            linePaint.setColor(invertColors || flatLineMode ? lineColor : Color.GREEN);
                            canvas.drawLine(selectedX, selectedY, selectedX, midY, linePaint);
                            linePaint.setColor(invertColors || flatLineMode ? lineColor : Color.RED);
                            canvas.drawLine(selectedX, midY, selectedX, labelY, linePaint);
                        } else {
                            linePaint.setColor(invertColors || flatLineMode ? lineColor : Color.RED);
                            canvas.drawLine(selectedX, selectedY, selectedX, labelY, linePaint);
                        }
                    } else {
                        if (labelY > midY) {
                            linePaint.setColor(invertColors || flatLineMode ? lineColor : Color.GREEN);
                            canvas.drawLine(selectedX, selectedY, selectedX, labelY, linePaint);
                        }
                    }

                    if (useCustomRender) {
                        StockTextRenderer.measureStockText(closeText,
                                item, textSize, textPaint, textBox, null);
                        // A label above the middle line whose text would cross the top is moved to
                        // a y taken from mainRegion.top instead of labelY. The custom branch
                        // passes mainRegion.top as the text's top edge; the plain branch uses
                        // mainRegion.top minus the text height as the baseline.
                        if (labelY < midY && labelY - textBox.height < mainRegion.top) {
                            if (selectedX - textBox.width < mainRegion.left) {
                                StockTextRenderer.drawDecimalText(canvas, closeText,
                                        item,
                                        mainRegion.left,
                                        mainRegion.top,
                                        textBox.width,
                                        textBox.height,
                                        textSize, textPaint, 3);
                            } else if (selectedX + textBox.width > mainRegion.right) {
                                StockTextRenderer.drawDecimalText(canvas, closeText,
                                        item,
                                        mainRegion.right - textBox.width,
                                        mainRegion.top,
                                        textBox.width,
                                        textBox.height,
                                        textSize, textPaint, 5);
                            } else {
                                StockTextRenderer.drawDecimalText(canvas, closeText,
                                        item,
                                        selectedX - textBox.width / 2,
                                        mainRegion.top,
                                        textBox.width,
                                        textBox.height,
                                        textSize, textPaint, 17);
                            }
                        } else {
                            if (selectedX - textBox.width < mainRegion.left) {
                                StockTextRenderer.drawDecimalText(canvas, closeText,
                                        item,
                                        mainRegion.left,
                                        labelY - textBox.height,
                                        textBox.width,
                                        textBox.height,
                                        textSize, textPaint, 3);
                            } else if (selectedX + textBox.width > mainRegion.right) {
                                StockTextRenderer.drawDecimalText(canvas, closeText,
                                        item,
                                        mainRegion.right - textBox.width,
                                        labelY - textBox.height,
                                        textBox.width,
                                        textBox.height,
                                        textSize, textPaint, 5);
                            } else {
                                StockTextRenderer.drawDecimalText(canvas, closeText,
                                        item,
                                        selectedX - textBox.width / 2,
                                        labelY - textBox.height,
                                        textBox.width,
                                        textBox.height,
                                        textSize, textPaint, 17);
                            }
                        }

                    } else {
                        textPaint.getTextBounds(closeText, 0, closeText.length(), textRect);
                        if (labelY < midY && labelY - textRect.height() < mainRegion.top) {
                            if (selectedX - textRect.width() / 2 < mainRegion.left) {
                                canvas.drawText(closeText, mainRegion.left + textRect.width() / 2, mainRegion.top - textRect.height(), textPaint);
                            } else if (selectedX + textRect.width() / 2 > mainRegion.right) {
                                canvas.drawText(closeText, mainRegion.right - textRect.width() / 2, mainRegion.top - textRect.height(), textPaint);
                            } else {
                                canvas.drawText(closeText, selectedX, mainRegion.top - textRect.height(), textPaint);
                            }
                        } else {
                            if (selectedX - textRect.width() / 2 < mainRegion.left) {
                                canvas.drawText(closeText, mainRegion.left + textRect.width() / 2, labelY, textPaint);
                            } else if (selectedX + textRect.width() / 2 > mainRegion.right) {
                                canvas.drawText(closeText, mainRegion.right - textRect.width() / 2, labelY, textPaint);
                            } else {
                                canvas.drawText(closeText, selectedX, labelY, textPaint);
                            }
                        }
                    }
                }
            }

            // The low label mirrors the high one, placed under labelX: the custom branch passes
            // labelX as the text's top edge, and the plain branch adds the text height to get the
            // baseline.
            if (hasLowLabel(selectedPoint)) {
                if (maxText != null) {
                    // labelX takes a y value here, mapped from lowRatio the same way labelY is
                    // mapped from highRatio.
                    labelX = (plotTop + plotBottom) / 2 - selectedPoint.lowRatio * exceedY;

                    if (openText == null || Float.parseFloat(openText) == Float.parseFloat(maxText)) {
                        if (useCustomRender) {
                            StockTextRenderer.measureStockText(maxText,
                                    item, textSize, textPaint, textBox, null);
                            if (selectedX - textBox.width < mainRegion.left) {
                                StockTextRenderer.drawDecimalText(canvas, maxText,
                                        item,
                                        mainRegion.left,
                                        labelX,
                                        textBox.width,
                                        textBox.height,
                                        textSize, textPaint, 3);
                            } else if (selectedX + textBox.width > mainRegion.right) {
                                StockTextRenderer.drawDecimalText(canvas, maxText,
                                        item,
                                        mainRegion.right - textBox.width,
                                        labelX,
                                        textBox.width,
                                        textBox.height,
                                        textSize, textPaint, 5);
                            } else {
                                StockTextRenderer.drawDecimalText(canvas, maxText,
                                        item,
                                        selectedX - textBox.width / 2,
                                        labelX,
                                        textBox.width,
                                        textBox.height,
                                        textSize, textPaint, 17);
                            }
                        } else {
                            textPaint.getTextBounds(maxText, 0, maxText.length(), textRect);
                            if (selectedX - textRect.width() / 2 < mainRegion.left) {
                                canvas.drawText(maxText, mainRegion.left + textRect.width() / 2, textRect.height() + labelX, textPaint);
                            } else if (selectedX + textRect.width() / 2 > mainRegion.right) {
                                canvas.drawText(maxText, mainRegion.right - textRect.width() / 2, textRect.height() + labelX, textPaint);
                            } else {
                                canvas.drawText(maxText, selectedX, textRect.height() + labelX, textPaint);
                            }
                        }

                    } else {
                        // A low label below midY with the point above it gets a wick that is red
                        // above the middle line and green below; a point already below gets one
                        // green segment, and a label above midY gets a red one.
                        if (labelX > midY) {
                            if (selectedY < midY) {
                                linePaint.setColor(invertColors || flatLineMode ? lineColor : Color.RED);
                                canvas.drawLine(selectedX, selectedY, selectedX, midY, linePaint);
                                linePaint.setColor(invertColors || flatLineMode ? lineColor : Color.GREEN);
                                canvas.drawLine(selectedX, midY, selectedX, labelX, linePaint);
                            } else {
                                linePaint.setColor(invertColors || flatLineMode ? lineColor : Color.GREEN);
                                canvas.drawLine(selectedX, selectedY, selectedX, labelX, linePaint);
                            }
                        } else {
                            if (labelX < midY) {
                                linePaint.setColor(invertColors ? lineColor : Color.RED);
                                canvas.drawLine(selectedX, selectedY, selectedX, labelX, linePaint);
                            }
                        }

                        if (useCustomRender) {
                            StockTextRenderer.measureStockText(maxText,
                                    item, textSize, textPaint, textBox, null);
                            // A label below midY whose text would pass mainRegion.bottom is lifted
                            // to end at the bottom edge: custom text gets its top at bottom minus
                            // its height, and plain text gets its baseline at bottom.
                            if (labelX > midY && labelX + textBox.height > mainRegion.bottom) {
                                if (selectedX - textBox.width < mainRegion.left) {
                                    StockTextRenderer.drawDecimalText(canvas, maxText,
                                            item,
                                            mainRegion.left,
                                            mainRegion.bottom - textBox.height,
                                            textBox.width,
                                            textBox.height,
                                            textSize, textPaint, 3);
                                } else if (selectedX + textBox.width > mainRegion.right) {
                                    StockTextRenderer.drawDecimalText(canvas, maxText,
                                            item,
                                            mainRegion.right - textBox.width,
                                            mainRegion.bottom - textBox.height,
                                            textBox.width,
                                            textBox.height,
                                            textSize, textPaint, 5);
                                } else {
                                    StockTextRenderer.drawDecimalText(canvas, maxText,
                                            item,
                                            selectedX - textBox.width / 2,
                                            mainRegion.bottom - textBox.height,
                                            textBox.width,
                                            textBox.height,
                                            textSize, textPaint, 17);
                                }
                            } else {
                                if (selectedX - textBox.width < mainRegion.left) {
                                    StockTextRenderer.drawDecimalText(canvas, maxText,
                                            item,
                                            mainRegion.left,
                                            labelX,
                                            textBox.width,
                                            textBox.height,
                                            textSize, textPaint, 3);
                                } else if (selectedX + textBox.width > mainRegion.right) {
                                    StockTextRenderer.drawDecimalText(canvas, maxText,
                                            item,
                                            mainRegion.right - textBox.width,
                                            labelX,
                                            textBox.width,
                                            textBox.height,
                                            textSize, textPaint, 5);
                                } else {
                                    StockTextRenderer.drawDecimalText(canvas, maxText,
                                            item,
                                            selectedX - textBox.width / 2,
                                            labelX,
                                            textBox.width,
                                            textBox.height,
                                            textSize, textPaint, 17);
                                }
                            }

                        } else {
                            textPaint.getTextBounds(maxText, 0, maxText.length(), textRect);
                            if (labelX > midY && labelX + textRect.height() > mainRegion.bottom) {
                                if (selectedX - textRect.width() / 2 < mainRegion.left) {
                                    canvas.drawText(maxText, mainRegion.left + textRect.width() / 2, mainRegion.bottom, textPaint);
                                } else if (selectedX + textRect.width() / 2 > mainRegion.right) {
                                    canvas.drawText(maxText, mainRegion.right - textRect.width() / 2, mainRegion.bottom, textPaint);
                                } else {
                                    canvas.drawText(maxText, selectedX, mainRegion.bottom, textPaint);
                                }
                            } else {
                                if (selectedX - textRect.width() / 2 < mainRegion.left) {
                                    canvas.drawText(maxText, mainRegion.left + textRect.width() / 2, textRect.height() + labelX, textPaint);
                                } else if (selectedX + textRect.width() / 2 > mainRegion.right) {
                                    canvas.drawText(maxText, mainRegion.right - textRect.width() / 2, textRect.height() + labelX, textPaint);
                                } else {
                                    canvas.drawText(maxText, selectedX, textRect.height() + labelX, textPaint);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // Measures the text, shrinking the size until its height fits the font's ascent or descent
    protected TextMetrics measureLabel(String text, float textSize) {
        // Works on a copy of textPaint, so the shared paint's size is untouched, and returns a
        // fresh TextMetrics instead of filling textBox. The textSize parameter shadows the field,
        // so shrinking it leaves the view's own size alone.
        TextMetrics tmp = new TextMetrics();
        Paint paint = new Paint(textPaint);

        StockTextRenderer.measureStockText(text,
                item, textSize, paint, tmp, null);

        if (tmp.ascent == 0) {
            float absLimit = tmp.height * 4 / 3;
            while (tmp.height > absLimit) {
                textSize -= 1;
                StockTextRenderer.measureStockText(text,
                        item, textSize, paint, tmp, null);
            }
        } else {
            // The limit is fixed by the first measurement. With ascent 12 it is 16, so a text
            // measuring 18 high is remeasured one pixel smaller at a time until its height is 16
            // or less.
            float absLimit = tmp.ascent * 4 / 3;
            while (tmp.height > absLimit) {
                textSize -= 1;
                StockTextRenderer.measureStockText(text,
                        item, textSize, paint, tmp, null);
            }
        }
        return tmp;
    }

    // Both times are given as HHMM
    protected int minutesBetween(int fromHHMM, int toHHMM) {
        // Splits each HHMM value into hours and minutes, borrowing an hour when the minutes go
        // negative. From 930 to 1015, hourDiff 1 and minDiff −15 become 0 and 45, giving 45
        // minutes. A later start gives a negative count: 1015 to 930 returns −45.
        int fromHours = fromHHMM / 100;
        int fromMins = fromHHMM % 100;
        int toHours = toHHMM / 100;
        int toMins = toHHMM % 100;
        int hourDiff = toHours - fromHours;
        int minDiff = toMins - fromMins;
        if (minDiff < 0) {
            hourDiff--;
            minDiff += 60;
        }
        return minDiff + 60 * hourDiff;
    }

    /**
     * Any value other than VOLUME_OUT skips the volume background, the volume hook and the
     * crosshair's volume line in this class.
     */
    public enum VolumeType {
        VOLUME_IN,
        VOLUME_OUT;
    }
}
