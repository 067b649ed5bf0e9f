/*
 * Draws an intraday price chart into a View: a price line coloured and gradient-filled above or
 * below a middle price, a five-label price axis, hour ticks for each trading section, and volume
 * bars either inside the price panel or in a lower panel. setItem parses the item's prices to one
 * BigDecimal scale. onDraw reruns calculatePrices when that scale is stale, then calls drawFrame,
 * the axis painters, drawPriceLine, drawMaxMin and drawCrosshair in that order. drawFrame lays out
 * priceRegion and volumeRegion, drawTimeAxis sets pixelsPerMinute for the bar and line painters,
 * and drawPriceLine records the high, low and touched points. Empty or failing data falls back to
 * drawEmpty.
 */
package com.drateto.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.support.v4.view.MotionEventCompat;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.drateto.variable.object.NCData;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.StockTypeUtil;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.NumberUtils;
import com.drateto.variable.utility.PriceFormatter;
import com.drateto.widget.object.TextMetrics;
import com.drateto.widget.text.StockTextRenderer;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Intraday time/price trend chart with an optional volume panel.
 */
public class TVDiagramNC extends View {
    private final String logTag = "DiagramNC";
    private final boolean debugEnabled = false;
    /**
     * Colour of the frame border and grid lines. Each painter calls linePaint.reset() and then
     * sets this colour again, so one painter's colours do not leak into the next.
     */
    private final int gridColor = 0xFF343434;
    /**
     * Dash of 2 px on and 2 px off. drawTimeAxis applies it to the separator lines between
     * sections when data.mode is positive. It stays on linePaint until the next linePaint.reset(),
     * which happens at the start of each section in that loop.
     */
    private final DashPathEffect dashEffect = new DashPathEffect(new float[] {2, 2}, 0);

    /**
     * Source of the reference, high, low, limit, open and deal prices, and of the market type
     * passed to every PriceFormatter call. It is set only through setItem, which ignores null
     * items.
     */
    private STKItem item;
    /**
     * Text size in pixels, as Paint.setTextSize takes it. It is used for all labels; the
     * simple-text path may shrink it locally while measuring.
     */
    private float textSize = 12;
    private int viewWidth;
    private int viewHeight;
    /**
     * Widest and tallest of the top and bottom price labels, and of the peak volume label under
     * VOLUME_OUT. calculatePrices or drawEmpty sets them, and drawFrame uses the width to push the
     * plot's left edge right, which leaves a label column.
     */
    private int priceTextWidth;
    private int priceTextHeight;
    /**
     * Size of a sample time label ("00" or "00:00"). drawFrame reserves timeTextHeight below the
     * plot for the hour labels.
     */
    private int timeTextWidth;
    private int timeTextHeight;

    /**
     * Cleared by setItem and by a failed calculatePrices, so the next onDraw recomputes the price
     * scale and label sizes.
     */
    private boolean initialized;
    /**
     * Set by calculatePrices. It is true only when the item is tradable, priceType is
     * PRICE_UP_DOWN and upLimit is nonzero. When true, the plot uses the full frame height, the
     * top and bottom labels get filled backgrounds, and onDraw skips drawMaxMin.
     */
    private boolean hasLimits;
    /**
     * Refreshed on every onDraw from ConfigLoader.isWarrantItem. When true, prices are measured
     * and drawn through StockTextRenderer.measureStockText/drawDecimalText instead of Paint text
     * bounds.
     */
    private boolean useSimpleText;
    /**
     * Package-private. setPriceType sets it so the next onDraw reruns calculatePrices even though
     * initialized is still true.
     */
    boolean needsRebuild;

    /**
     * Pixel size read from resources in init. In the single-section hour axis, a new hour label is
     * drawn only when its x lies at least this far past the right edge of the previous label.
     */
    private int timeTextRange;
    /**
     * Outer margin in pixels. drawFrame also uses four times this value as the right margin.
     * setPadding accepts only whole pixels.
     */
    private float padding = 3;
    /**
     * Horizontal gap between the price label column and the plot's left edge.
     */
    private int labelGap;
    /**
     * spacingBottom and spacingMiddle are removed from the height before drawFrame splits it
     * between the price and volume panels. spacingMiddle also separates the two panels.
     */
    private int spacingBottom;
    private int spacingMiddle;
    private BigDecimal refPrice; // reference price y-close
    private BigDecimal highPrice;
    private BigDecimal upLimit;
    private BigDecimal middlePrice;
    private BigDecimal lowPrice;
    private BigDecimal downLimit;
    private BigDecimal openPrice;
    private BigDecimal avgPrice;
    /**
     * Top and bottom prices of the plot, chosen by calculatePrices. middlePrice is the price drawn
     * on the centre line.
     */
    private BigDecimal maxPrice;
    private BigDecimal minPrice;
    /**
     * BigDecimal constants for the scale arithmetic. tenthValue widens a zero spread in
     * calculatePrices.
     */
    private BigDecimal zeroValue = BigDecimal.valueOf(0);
    private BigDecimal oneValue = BigDecimal.valueOf(1);
    private BigDecimal twoValue = BigDecimal.valueOf(2);
    private BigDecimal tenthValue = BigDecimal.valueOf(0.1);
    /**
     * Float copies of maxPrice, minPrice and middlePrice. drawPriceLine uses them in its per-point
     * pixel arithmetic so it avoids BigDecimal work in the inner loop.
     */
    private float maxValue;
    private float minValue;
    private float midValue;

    /**
     * Texts of the crosshair info box. drawCrosshair rebuilds them each time it runs.
     */
    private String timeLabel;
    private String priceLabel;
    private String volumeLabel;

    /**
     * Outer top and bottom of the price frame, set by drawFrame. Vertical grid lines and the
     * crosshair span these values, and drawPriceLine clamps every point between them.
     */
    private float topY;
    private float bottomY;
    /**
     * Plot rectangle inside the price frame. The alt fields are copied from left, top, right and
     * bottom in drawFrame, and the painters read either set.
     */
    ChartRegion priceRegion;
    private ChartRegion volumeRegion;

    private long volumeUnit;
    private String volumeUnitText;
    /**
     * Cached fill shaders for the areas above and below the middle line. drawPriceLine rebuilds
     * them only when the plot height differs from lastHeight.
     */
    private LinearGradient upGradient;
    private LinearGradient downGradient;
    private float lastHeight;

    private Paint linePaint;
    private Paint fillPaint;
    private Paint textPaint;
    private Rect textBounds;
    private TextMetrics textMetrics;

    /**
     * Single Path reused by every painter. Each painter resets it before building a new shape.
     */
    private Path path;
    private float lineWidth = 1;

    // auxiliary text when data is empty / invalid
    private String emptyText = "";
    private float emptyTextSize = 16;

    private int minSpacing = 5;

    /**
     * Opt-in switch for the high and low price labels. showMax and showMin are recomputed in
     * drawMaxMin on each frame.
     */
    private boolean showMaxMin = false;
    private boolean showMax;
    private boolean showMin;

    /**
     * Pixel position and label text of the high and low points. drawPriceLine fills them in and
     * drawMaxMin reads them. onDraw resets them to -1 and null each frame, so a missing point
     * leaves its label undrawn.
     */
    private float maxX;
    private float maxY;
    private float minX;
    private float minY;
    private String maxText;
    private String minText;

    /**
     * Listener slots. In this class only viewMoveListener is called, from onTouchEvent when a
     * touch ends.
     */
    OnActionListener singleClickListener;
    OnTapListener doubleClickListener;
    OnToggledListener viewMoveListener;
    private GestureDetector gestureDetector;

    /**
     * Index into data.keys of the point under touchX. drawPriceLine sets it and drawCrosshair
     * reads it. It is reset to -1 on each frame, and drawCrosshair then shows no box.
     */
    private int selectedIndex;
    /**
     * Chart data. keys are minute offsets; closePrices, volumes, labels and notes are indexed in
     * step with keys; flags hold the key count of each section; tags hold one HHMMHHMM start and
     * end string per section.
     */
    NCData data;
    PriceType priceType;
    private VolumeType volumeType;
    /**
     * While touching is true, onDraw clamps touchX to the plot and draws the crosshair.
     * onTouchEvent clears touching when the gesture ends.
     */
    float touchX;
    boolean touching;
    boolean moved;
    /**
     * Width in pixels of one key step. drawTimeAxis (or drawEmpty) sets it, and drawPriceLine and
     * drawVolumeBars place their points with it, so the time axis has to be drawn first.
     */
    private float pixelsPerMinute;

    /**
     * PRICE_HIGH_LOW scales the chart from the day's high and low, symmetric about the reference
     * price. PRICE_UP_DOWN uses the limit prices when the item is tradable.
     */
    public enum PriceType {
        PRICE_HIGH_LOW, PRICE_UP_DOWN
    }
    /**
     * VOLUME_IN draws volume bars over the lower 40% of the price panel. VOLUME_OUT gives them a
     * separate panel below it, with its own scale labels.
     */
    public enum VolumeType {
        VOLUME_IN, VOLUME_OUT
    }
    /**
     * Only redraws. initialized is left alone, so the price scale and label widths from the last
     * calculatePrices are reused until setItem or setPriceType forces a rebuild.
     */
    public void setNCData(NCData data) {
        this.data = data;
        invalidate();
    }
    public TVDiagramNC(Context context) {
        super(context);
        init();
    }
    /**
     * Allocates the paints and regions once and sets the default types and spacings. The gesture
     * detector receives this view. timeTextRange comes from a dimension resource and is rounded to
     * whole pixels.
     */
    private void init() {
        linePaint = new Paint();
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        textPaint = new Paint();
        textBounds = new Rect();
        textMetrics = new TextMetrics();
        path = new Path();
        priceType = PriceType.PRICE_HIGH_LOW;
        volumeType = VolumeType.VOLUME_OUT;
        labelGap = 5;
        spacingBottom = 5;
        spacingMiddle = 5;
        priceRegion = new ChartRegion(this);
        volumeRegion = new ChartRegion(this);
        volumeUnit = 1;
        gestureDetector = new GestureDetector(getContext(), new TVDiagramGestureListener(this));
        timeTextRange = getContext().getResources()
                .getDimensionPixelSize(DiagramResources.diagram_nc_time_text_range);
    }

    public void setOnSingleClick(OnActionListener listener) {
        singleClickListener = listener;
    }
    public void setOnDoubleClick(OnTapListener listener) {
        doubleClickListener = listener;
    }
    public void setOnViewMove(OnToggledListener listener) {
        viewMoveListener = listener;
    }
    /**
     * Parses the item's prices into BigDecimals and clears initialized so the next draw rebuilds
     * the scale. A null item or market type leaves the view unchanged. If the reference price
     * cannot be formatted or parsed, refPrice becomes null and the method returns, leaving the
     * other price fields as they were.
     */
    public void setItem(STKItem item) {
        if (item == null || item.marketType == null) {
            return;
        }

        this.item = item;
        initialized = false;

        String refPriceText = item == null ? null : PriceFormatter.formatPrice(item.marketType, item.yClose);
        // Tracks the largest decimal scale among the parsed prices so that all of them can be
        // brought to one scale at the end.
        int maxPrecision = 0;

        if (refPriceText == null) {
            refPrice = null;
            return;
        }
        try {
            refPrice = new BigDecimal(refPriceText);
        } catch (NumberFormatException e) {
            refPrice = null;
            return;
        }
        if (refPrice != null && refPrice.scale() > 0) {
            maxPrecision = refPrice.scale();
        }

        // A missing high falls back to twice the reference price, and a missing low falls back to
        // zero, so the fallback span is 0 to 2×ref. A parse failure sets the field to null
        // instead.
        String highPriceText = item == null ? null : PriceFormatter.formatPrice(item.marketType, item.hi);
        if (highPriceText == null) {
            highPrice = refPrice.multiply(twoValue);
        } else {
            try {
                highPrice = new BigDecimal(highPriceText);
            } catch (NumberFormatException e) {
                highPrice = null;
            }
        }
        if (highPrice != null && highPrice.scale() > maxPrecision) {
            maxPrecision = highPrice.scale();
        }

        String lowPriceText = item == null ? null : PriceFormatter.formatPrice(item.marketType, item.low);
        if (lowPriceText == null) {
            lowPrice = new BigDecimal("0");
        } else {
            try {
                lowPrice = new BigDecimal(lowPriceText);
            } catch (NumberFormatException e) {
                lowPrice = null;
            }
        }
        if (lowPrice != null && lowPrice.scale() > maxPrecision) {
            maxPrecision = lowPrice.scale();
        }

        // Limit prices are read only for tradable items. Otherwise upLimit is 2×ref and downLimit
        // is 0, the same as the high/low fallback.
        String upLimitText = !StockTypeUtil.isTradable(item) ? null : PriceFormatter.formatPrice(item.marketType, item.limitUp);
        if (upLimitText == null) {
            upLimit = refPrice.multiply(twoValue);
        } else {
            try {
                upLimit = new BigDecimal(upLimitText);
            } catch (NumberFormatException e) {
                upLimit = null;
            }
        }
        if (upLimit != null && upLimit.scale() > maxPrecision) {
            maxPrecision = upLimit.scale();
        }
        String downLimitText = !StockTypeUtil.isTradable(item) ? null : PriceFormatter.formatPrice(item.marketType, item.limitDown);
        if (downLimitText == null) {
            downLimit = new BigDecimal("0");
        } else {
            try {
                downLimit = new BigDecimal(downLimitText);
            } catch (NumberFormatException e) {
                downLimit = null;
            }
        }
        if (downLimit != null && downLimit.scale() > maxPrecision) {
            maxPrecision = downLimit.scale();
        }

        // The open price is left null for market type "06" as well as on a format or parse
        // failure.
        String openPriceText = item == null || item.marketType.equals("06") ? null : PriceFormatter.formatPrice(item.marketType, item.open);
        if (openPriceText == null) {
            openPrice = null;
        } else {
            try {
                openPrice = new BigDecimal(openPriceText);
            } catch (NumberFormatException e) {
                openPrice = null;
            }
        }
        if (openPrice != null && openPrice.scale() > maxPrecision) {
            maxPrecision = openPrice.scale();
        }

        // avgPrice is parsed from item.deal.
        String avgPriceText = item == null ? null : PriceFormatter.formatPrice(item.marketType, item.deal);
        if (avgPriceText == null) {
            avgPrice = null;
        } else {
            try {
                avgPrice = new BigDecimal(avgPriceText);
            } catch (NumberFormatException e) {
                avgPrice = null;
            }
        }
        if (avgPrice != null && avgPrice.scale() > maxPrecision) {
            maxPrecision = avgPrice.scale();
        }

        // Every price is raised to maxPrecision. Because maxPrecision is the largest scale among
        // them, RoundingMode.DOWN drops no digit here. For example, ref 50.5 and high 50.75 give
        // scale 2, so ref becomes 50.50 and the labels show the same number of decimals.
        if (refPrice != null) {
            refPrice = refPrice.setScale(maxPrecision, RoundingMode.DOWN);
        }
        if (highPrice != null) {
            highPrice = highPrice.setScale(maxPrecision, RoundingMode.DOWN);
        }
        if (lowPrice != null) {
            lowPrice = lowPrice.setScale(maxPrecision, RoundingMode.DOWN);
        }
        if (upLimit != null) {
            upLimit = upLimit.setScale(maxPrecision, RoundingMode.DOWN);
        }
        if (downLimit != null) {
            downLimit = downLimit.setScale(maxPrecision, RoundingMode.DOWN);
        }
        if (openPrice != null) {
            openPrice = openPrice.setScale(maxPrecision, RoundingMode.DOWN);
        }
        if (avgPrice != null) {
            avgPrice = avgPrice.setScale(maxPrecision, RoundingMode.DOWN);
        }
    }
    public void setEmptyText(String value) {
        emptyText = value;
    }
    public void setEmptyTextSize(float value) {
        emptyTextSize = value;
    }
    /**
     * Draws the whole chart, or the empty frame when there are no keys. Per-frame state
     * (simple-text mode, selection, high/low positions, paints) is reset first, because the
     * painters below only fill it in.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        useSimpleText = ConfigLoader.isWarrantItem(getContext(), item);
        selectedIndex = -1;
        showMax = showMin = false;
        linePaint.reset();
        textPaint.reset();

        viewWidth = getWidth();
        viewHeight = getHeight();
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);

        maxX = maxY = minX = minY = -1;
        maxText = minText = null;

        // With no keys, drawEmpty measures its own labels and draws a placeholder frame.
        if (data == null || data.keys == null || data.keys.isEmpty()) {
            priceTextHeight = timeTextWidth = 10;
            drawEmpty(canvas);
        } else {
            // initialized is set before the rebuild and cleared again on any exception, so the
            // next frame retries. For example, when refPrice and openPrice are both null,
            // openPrice.multiply throws and this frame shows the empty chart.
            if (!initialized || needsRebuild) {
                initialized = true;
                needsRebuild = false;

                try {
                    calculatePrices();
                } catch (Exception e) {
                    initialized = false;
                    drawEmpty(canvas);
                    return;
                }
            }

            // Order matters: drawFrame sets priceRegion, volumeRegion, topY and bottomY for every
            // later painter; drawTimeAxis sets pixelsPerMinute before drawVolumeBars and
            // drawPriceLine use it; drawPriceLine finds the high/low points and selectedIndex
            // before drawMaxMin and drawCrosshair read them.
            drawFrame(canvas);

            // Clamps the touch point to the plot so the crosshair and the nearest-point search
            // stay inside it.
            if (touching) {
                if (touchX < priceRegion.left) {
                    touchX = priceRegion.left;
                } else if (touchX > priceRegion.right) {
                    touchX = priceRegion.right;
                }
            }
            drawPriceAxis(canvas);
            // Scale labels and grid lines for the separate volume panel. The bars themselves are
            // drawn only when data.secondaryFlag is set.
            if (volumeType == VolumeType.VOLUME_OUT) {
                drawVolume(canvas);
            }
            drawTimeAxis(canvas);
            if (data.secondaryFlag) {
                drawVolumeBars(canvas);
            }
            drawPriceLine(canvas);
            // High and low labels appear only on request and only without a limit frame, because a
            // limit frame gives them no inset room above and below the plot.
            if (showMaxMin && !hasLimits) {
                drawMaxMin(canvas);
            }
            if (touching) {
                drawCrosshair(canvas);
            }
        }
    }
    /**
     * Redraws but does not rebuild, so label widths measured in calculatePrices keep the old size
     * until the next rebuild.
     */
    public void setTextSize(float size) {
        if (textSize != size) {
            textSize = size;
            invalidate();
        }
    }
    /**
     * A null type is ignored. A change marks the scale for rebuild, because the top, middle and
     * bottom prices depend on it.
     */
    public void setPriceType(PriceType type) {
        if (type != null && priceType != type) {
            priceType = type;
            needsRebuild = true;
            invalidate();
        }
    }
    /**
     * Redraws only when the data carries volume. calculatePrices, which widens the label column
     * for the peak volume only under VOLUME_OUT, is not rerun.
     */
    public void setVolumeType(VolumeType type) {
        if (type != null && volumeType != type) {
            volumeType = type;

            if (data != null && data.secondaryFlag) {
                invalidate();
            }
        }
    }
    /**
     * The int argument is compared with the float field, so only a different whole-pixel value
     * triggers a redraw.
     */
    public void setPadding(int padding) {
        if (this.padding != padding) {
            this.padding = padding;
            invalidate();
        }
    }
    /**
     * Zero or negative units are ignored and the previous unit is kept.
     */
    public void setVolumeUnit(long unit) {
        if (unit > 0) {
            volumeUnit = unit;
        }
    }
    public void setVolumeUnitText(String text) {
        volumeUnitText = text;
    }

    /**
     * Chooses maxPrice, middlePrice and minPrice, sets hasLimits, and measures the price, volume
     * and time labels for drawFrame. The middle price sits halfway between the top and bottom in
     * every branch except the open-price fallback, so the reference price lands on the centre
     * line.
     */
    private void calculatePrices() {
        initialized = true;
        // hasLimits starts true and is cleared for non-tradable items. The PRICE_UP_DOWN branch
        // may clear it again when no usable up limit exists.
        hasLimits = true;
        if (!StockTypeUtil.isTradable(item)) {
            hasLimits = false;
        }
        // choose the upper, lower and middle prices of the chart
        if (priceType != PriceType.PRICE_HIGH_LOW && hasLimits) {
            // Without a reference price, the scale spans 0 to 2×open around the open price.
            if (refPrice == null) {
                maxPrice = openPrice.multiply(twoValue);
                minPrice = zeroValue;
                middlePrice = openPrice;
            } else {
                middlePrice = refPrice;
            }
            // A nonzero up limit keeps the limit frame. When item.limitUp exceeds the value
            // NumberUtils.scaledPrice gives for yClose with "1.3", and high and low exist, the
            // range is built from the day's move instead of the limits.
            if (upLimit != null && upLimit.floatValue() != 0) {
                hasLimits = true;
                if (Float.parseFloat(item.limitUp) > Float.parseFloat(NumberUtils.scaledPrice(item.yClose, "1.3"))
                        && highPrice != null
                        && lowPrice != null) {
                    // Takes the larger of |high−ref| and |ref−low| as a fraction of ref at 4
                    // decimals, rounding toward zero (mode 1), adds a quarter of it, and applies
                    // it symmetrically. Example: ref 100, high 104, low 98 gives 0.0400, then
                    // 0.0500, an offset of 5.00, and a range of 95.00 to 105.00.
                    BigDecimal scale = highPrice.subtract(refPrice).abs().max(refPrice.subtract(lowPrice).abs())
                            .divide(refPrice, 4, 1);
                    scale = scale.add(scale.divide(new BigDecimal(4), 4, 1)).setScale(4);
                    BigDecimal offset = refPrice.multiply(scale).setScale(2, 1);
                    maxPrice = refPrice.add(offset);
                    minPrice = refPrice.subtract(offset);
                } else {
                    // Otherwise the chart spans exactly the down limit to the up limit.
                    maxPrice = upLimit;
                    minPrice = downLimit;
                }
            } else {
                // No usable limit: the range is made symmetric about ref using the larger side.
                // Example: ref 100, high 106, low 97 gives moves of 6 and 3, so the range is 94 to
                // 106.
                hasLimits = false;
                if (highPrice != null && lowPrice != null) {
                    maxPrice = highPrice.subtract(refPrice);
                    minPrice = refPrice.subtract(lowPrice);
                    if (maxPrice.compareTo(minPrice) > 0) {
                        minPrice = refPrice.subtract(maxPrice);
                        maxPrice = highPrice;
                    } else if (maxPrice.compareTo(minPrice) < 0) {
                        maxPrice = refPrice.add(minPrice);
                        minPrice = lowPrice;
                    } else {
                        maxPrice = highPrice;
                        minPrice = lowPrice;
                    }
                } else {
                    // Without high or low, the range collapses to the reference price itself.
                    maxPrice = refPrice;
                    minPrice = refPrice;
                }
            }
            // Raises middlePrice to maxPrice's scale so the centre label shows the same number of
            // decimals as the top label.
            if (maxPrice.scale() > middlePrice.scale()) {
                middlePrice = middlePrice.setScale(maxPrice.scale());
            }
        } else {
            // PRICE_HIGH_LOW, or an item that is not tradable: no limit frame. The range is
            // symmetric about ref, built from the larger of the up and down moves.
            hasLimits = false;
            if (refPrice == null) {
                maxPrice = openPrice.multiply(twoValue);
                minPrice = zeroValue;
                middlePrice = openPrice;
            } else if (highPrice != null && lowPrice != null) {
                // maxPrice and minPrice briefly hold the up and down moves from ref before being
                // turned back into prices.
                maxPrice = highPrice.subtract(refPrice);
                minPrice = refPrice.subtract(lowPrice);
                if (maxPrice.compareTo(minPrice) > 0) {
                    minPrice = refPrice.subtract(maxPrice);
                    maxPrice = highPrice;
                } else if (maxPrice.compareTo(minPrice) < 0) {
                    maxPrice = refPrice.add(minPrice);
                    minPrice = lowPrice;
                } else {
                    // widen a zero spread by a tenth of the reference price
                    if (maxPrice.compareTo(zeroValue) == 0) {
                        // A zero move on a side is widened by a tenth of ref. Example: ref, high
                        // and low all 100 give a range of 90 to 110.
                        maxPrice = highPrice.add(refPrice.multiply(tenthValue));
                    } else {
                        maxPrice = highPrice;
                    }
                    if (minPrice.compareTo(zeroValue) == 0) {
                        minPrice = lowPrice.subtract(refPrice.multiply(tenthValue));
                    } else {
                        minPrice = lowPrice;
                    }
                }
                // Both ends are cut back to ref's scale. Example: ref 10.5 and a flat day give
                // 10.5 + 1.05 = 11.55, which becomes 11.5.
                middlePrice = refPrice;
                maxPrice = maxPrice.setScale(middlePrice.scale(), RoundingMode.DOWN);
                minPrice = minPrice.setScale(middlePrice.scale(), RoundingMode.DOWN);
            } else {
                // A reference price without high or low falls back to 0 to 2×open around the open
                // price.
                maxPrice = openPrice.multiply(twoValue);
                minPrice = zeroValue;
                middlePrice = openPrice;
            }
        }

        // Float copies for the per-point math in drawPriceLine.
        midValue = middlePrice.floatValue();
        maxValue = maxPrice.floatValue();
        minValue = minPrice.floatValue();

        // Simple-text labels are measured at textSize and then shrunk one size at a time until
        // their height is at most 4/3 of the measured ascent. This is done for the top and bottom
        // prices, and the larger width and height are kept.
        if (useSimpleText) {
            float currentTextSize = textSize;
            StockTextRenderer.measureStockText(
                    PriceFormatter.formatPrice(item.marketType, maxPrice.toPlainString()),
                    item, currentTextSize, textPaint, textMetrics, null);
            priceTextWidth = textMetrics.width;
            priceTextHeight = textMetrics.height;
            int actualHeight = textMetrics.ascent * 4 / 3;

            while (priceTextHeight > actualHeight) {
                currentTextSize -= 1;
                StockTextRenderer.measureStockText(
                        PriceFormatter.formatPrice(item.marketType, maxPrice.toPlainString()),
                        item, currentTextSize, textPaint, textMetrics, null);
                priceTextWidth = textMetrics.width;
                priceTextHeight = textMetrics.height;
            }
            int upperLimitTextWidth = priceTextWidth;
            int upperLimitTextHeight = priceTextHeight;
            currentTextSize = textSize;
            StockTextRenderer.measureStockText(
                    PriceFormatter.formatPrice(item.marketType, minPrice.toPlainString()),
                    item, currentTextSize, textPaint, textMetrics, null);
            priceTextWidth = textMetrics.width;
            priceTextHeight = textMetrics.height;
            actualHeight = textMetrics.ascent * 4 / 3;

            while (priceTextHeight > actualHeight) {
                currentTextSize -= 1;
                StockTextRenderer.measureStockText(
                        PriceFormatter.formatPrice(item.marketType, minPrice.toPlainString()),
                        item, currentTextSize, textPaint, textMetrics, null);
                priceTextWidth = textMetrics.width;
                priceTextHeight = textMetrics.height;
            }
            int lowerLimitTextWidth = priceTextWidth;
            int lowerLimitTextHeight = priceTextHeight;

            priceTextWidth = upperLimitTextWidth > lowerLimitTextWidth
                    ? upperLimitTextWidth : lowerLimitTextWidth;
            priceTextHeight = upperLimitTextHeight > lowerLimitTextHeight
                    ? upperLimitTextHeight : lowerLimitTextHeight;
        } else {
            // Plain labels use Paint text bounds of the formatted top and bottom prices and keep
            // the larger width and height.
            String maxStr = PriceFormatter.formatPrice(item.marketType, maxPrice.toPlainString());
            textPaint.getTextBounds(maxStr, 0, maxStr.length(), textBounds);
            priceTextWidth = textBounds.width();
            priceTextHeight = textBounds.height();
            String minStr = PriceFormatter.formatPrice(item.marketType, minPrice.toPlainString());
            textPaint.getTextBounds(minStr, 0, minStr.length(), textBounds);
            if (textBounds.width() > priceTextWidth) {
                priceTextWidth = textBounds.width();
            }
            if (textBounds.height() > priceTextHeight) {
                priceTextHeight = textBounds.height();
            }
        }
        // The volume panel's peak label shares the same left column, so it can widen
        // priceTextWidth and priceTextHeight.
        if (volumeType == VolumeType.VOLUME_OUT) {
            String volumeStr = PriceFormatter.abbreviateAmount(getContext(), item.marketType, data.peakLabel);
            textPaint.getTextBounds(volumeStr, 0, volumeStr.length(), textBounds);
            if (textBounds.width() > priceTextWidth) {
                priceTextWidth = textBounds.width();
            }

            if (textBounds.height() > priceTextHeight) {
                priceTextHeight = textBounds.height();
            }
        }

        // Time labels are hour-only ("00") when data.checked is set, and "00:00" otherwise. Their
        // height is what drawFrame reserves under the plot.
        textPaint.setTextSize(textSize);
        if (data.checked) {
            String testStr = "00";
            textPaint.getTextBounds(testStr, 0, testStr.length(), textBounds);
        } else {
            String testStr = "00:00";
            textPaint.getTextBounds(testStr, 0, testStr.length(), textBounds);
        }
        timeTextWidth = textBounds.width();
        timeTextHeight = textBounds.height();
    }
    /**
     * Lays out the price frame and plot (and the volume panel when it is shown) from the view size
     * and the measured labels, then strokes their outlines. All later painters read the regions
     * set here.
     */
    private void drawFrame(Canvas canvas) {
        linePaint.setColor(gridColor);
        linePaint.setStyle(Paint.Style.STROKE);
        // draw plot range
        if (volumeType == VolumeType.VOLUME_OUT && data != null && data.secondaryFlag) {
            // Height left after margins, gaps and time labels is split two thirds to price and one
            // third to volume. Example: height 300, gaps 5 and 5, time text 10, padding 3 gives
            // 274, that is 182.67 for price and 91.33 for volume.
            float priceEndY = (viewHeight - spacingMiddle - timeTextHeight - spacingBottom - padding * 2) * 2 / 3;
            float volumeHeight = (viewHeight - spacingMiddle - timeTextHeight - spacingBottom - padding * 2) / 3;
            topY = padding;
            bottomY = padding + priceEndY;
            // The plot starts right of the label column and ends four paddings before the right
            // edge.
            priceRegion.left = priceTextWidth + labelGap + padding;
            // Without limits, the plot is inset by one label height at the top and at the bottom
            // so the top and bottom price labels fit inside the frame. With label height 10 and
            // padding 3, the frame spans 3 to 185.67 and the plot 13 to 175.67.
            priceRegion.top = (hasLimits ? 0 : priceTextHeight) + padding;
            priceRegion.right = viewWidth - padding * 4;
            priceRegion.altTop = (hasLimits ? 0 : priceTextHeight) + padding;
            priceRegion.altLeft = priceRegion.left;
            priceRegion.bottom = priceEndY + priceRegion.top - (hasLimits ? 0 : priceTextHeight) * 2;
            priceRegion.altRight = priceRegion.right;
            priceRegion.altBottom = priceRegion.bottom;
            path.reset();
            path.moveTo(priceRegion.left, topY);
            path.lineTo(priceRegion.right, topY);
            path.lineTo(priceRegion.altRight, bottomY);
            path.lineTo(priceRegion.altLeft, bottomY);
            path.close();
            canvas.drawPath(path, linePaint);
            volumeRegion.left = priceRegion.altLeft;
            // The volume panel starts one label height below the price plot plus spacingMiddle, so
            // it clears the bottom price label.
            volumeRegion.top = (hasLimits ? 0 : priceTextHeight) + (priceRegion.bottom + spacingMiddle);
            volumeRegion.right = priceRegion.altRight;
            volumeRegion.altTop = volumeRegion.top;
            volumeRegion.altLeft = volumeRegion.left;
            volumeRegion.bottom = volumeRegion.top + spacingMiddle + volumeHeight;
            volumeRegion.altRight = volumeRegion.right;
            volumeRegion.altBottom = volumeRegion.bottom;
            path.reset();
            path.moveTo(volumeRegion.left, volumeRegion.top);
            path.lineTo(volumeRegion.right, volumeRegion.altTop);
            path.lineTo(volumeRegion.altRight, volumeRegion.altBottom);
            path.lineTo(volumeRegion.altLeft, volumeRegion.bottom);
            path.close();
            canvas.drawPath(path, linePaint);
        } else {
            // Single-panel layout: the frame runs from the top padding to just above the time
            // labels.
            topY = padding;
            bottomY = viewHeight - timeTextHeight - padding;
            priceRegion.left = priceTextWidth + labelGap + padding;
            // Without limits, the plot is inset by a tenth of the frame height on each side.
            // Example: frame 3 to 187 gives an inset of 18.4 and a plot from 21.4 to 168.6.
            priceRegion.top = hasLimits ? topY : topY + (bottomY - topY) / 10;
            priceRegion.right = viewWidth - padding * 4;
            priceRegion.altTop = priceRegion.top;
            priceRegion.altLeft = priceRegion.left;
            priceRegion.bottom = hasLimits ? bottomY : bottomY - (bottomY - topY) / 10;
            priceRegion.altRight = priceRegion.right;
            priceRegion.altBottom = priceRegion.bottom;
            path.reset();
            path.moveTo(priceRegion.left, topY);
            path.lineTo(priceRegion.right, topY);
            path.lineTo(priceRegion.altRight, bottomY);
            path.lineTo(priceRegion.altLeft, bottomY);
            path.close();
            canvas.drawPath(path, linePaint);
        }
        // without limit prices, mark the top and bottom price lines
        if (data != null && !hasLimits) {
            canvas.drawLine(priceRegion.left,
                    priceRegion.top,
                    priceRegion.right,
                    priceRegion.altTop, linePaint);
            canvas.drawLine(priceRegion.altLeft,
                    priceRegion.bottom,
                    priceRegion.altRight,
                    priceRegion.altBottom, linePaint);
        }
    }
    /**
     * Draws five price labels down the left column: top, the quarter between top and middle,
     * middle, the quarter between middle and bottom, and bottom. It also draws the horizontal
     * lines at those quarter heights. Colours mark above (red), middle (white text) and below
     * (green).
     */
    private void drawPriceAxis(Canvas canvas) {
        linePaint.reset();
        textPaint.setTextAlign(Paint.Align.RIGHT);
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);

        // draw the upper text and its background color
        if (hasLimits) {
            // With limits, the top label is drawn white on a red box so it reads as the up limit.
            // Otherwise the label is simply red text.
            linePaint.setColor(Color.RED);
            linePaint.setStyle(Paint.Style.FILL);
            textPaint.setColor(Color.WHITE);
            if (useSimpleText) {
                StockTextRenderer.measureStockText(maxPrice.toPlainString(),
                        item, textSize, textPaint, textMetrics, null);
                canvas.drawRect(priceRegion.left - labelGap - textMetrics.width,
                        priceRegion.top,
                        priceRegion.left - labelGap,
                        textMetrics.height + priceRegion.top,
                        linePaint);
            } else {
                textPaint.getTextBounds(maxPrice.toPlainString(),
                        0, maxPrice.toPlainString().length(), textBounds);
                canvas.drawRect(priceRegion.left - labelGap - textBounds.width() - 2,
                        priceRegion.top - 2,
                        2 + (priceRegion.left - labelGap),
                        2 + (priceRegion.top + textBounds.height()),
                        linePaint);
            }
        } else {
            textPaint.setColor(Color.RED);
        }
        textPaint.setTextSize(textSize);
        // The top label's box is aligned with the plot top, unlike the quarter labels, which are
        // centred on their lines.
        if (useSimpleText) {
            StockTextRenderer.drawDecimalText(canvas,
                    PriceFormatter.formatPrice(item.marketType, maxPrice.toPlainString()),
                    item,
                    priceRegion.left - labelGap - priceTextWidth,
                    priceRegion.top, priceTextWidth, priceTextHeight, textSize, textPaint, Gravity.RIGHT);
        } else {
            StockTextRenderer.drawPlainText(
                    getContext(),
                    priceRegion.left - labelGap - priceTextWidth,
                    priceRegion.top - 2,
                    priceRegion.left - labelGap + 2,
                    priceRegion.top + priceTextHeight + 2,
                    canvas, textSize, textPaint,
                    PriceFormatter.formatPrice(item.marketType, maxPrice.toPlainString()),
                    Gravity.RIGHT);
        }

        // draw the price higher than the middle price
        textPaint.setColor(Color.RED);
        // Quarter grid lines use the grid colour with a stroke style.
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(gridColor);
        // Price step from top to middle, at maxPrice's scale rounded toward zero. Example: 105.00
        // and 100.00 give 2.50, so the quarter line is labelled 102.50.
        BigDecimal upValueStep = maxPrice
                .subtract(middlePrice).divide(BigDecimal.valueOf(2), maxPrice.scale(), RoundingMode.DOWN);
        // A quarter of the plot height, the distance between neighbouring label rows.
        float yInterval = (priceRegion.bottom - priceRegion.top) / 2 / 2;
        BigDecimal highLine = maxPrice;
        float priceXAxis = priceRegion.top;
        // The loop body runs once, drawing the single line between the top and the middle.
        for (int intI = 0; intI < 1; intI++) {
            textPaint.setTextSize(textSize);
            highLine = highLine.subtract(upValueStep);
            priceXAxis += yInterval;
            if (useSimpleText) {
                StockTextRenderer.drawDecimalText(canvas,
                        PriceFormatter.formatPrice(item.marketType, highLine.toPlainString()),
                        item,
                        priceRegion.left - labelGap - priceTextWidth,
                        priceXAxis - priceTextHeight / 2,
                        priceTextWidth, priceTextHeight,
                        textSize, textPaint, Gravity.RIGHT);
            } else {
                StockTextRenderer.drawPlainText(
                        getContext(),
                        priceRegion.left - labelGap - priceTextWidth,
                        priceXAxis - priceTextHeight,
                        priceRegion.left - labelGap + 2,
                        priceTextHeight + priceXAxis,
                        canvas, textSize, textPaint,
                        PriceFormatter.formatPrice(item.marketType, highLine.toPlainString()),
                        Gravity.RIGHT);
            }
            canvas.drawLine(priceRegion.left, priceXAxis, priceRegion.right, priceXAxis, linePaint);
        }

        // draw the middle price
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(textSize);
        linePaint.setColor(0xFF3F9AC1);
        // The centre line sits at half the plot height and has its own colour. It marks
        // middlePrice, which drawPriceLine uses as its colour boundary.
        float middleXAxis = (priceRegion.top + priceRegion.bottom) / 2;
        if (useSimpleText) {
            StockTextRenderer.drawDecimalText(canvas,
                    PriceFormatter.formatPrice(item.marketType, middlePrice.toPlainString()),
                    item,
                    priceRegion.left - labelGap - priceTextWidth,
                    middleXAxis - priceTextHeight / 2,
                    priceTextWidth, priceTextHeight,
                    textSize, textPaint, Gravity.RIGHT);
        } else {
            StockTextRenderer.drawPlainText(
                    getContext(),
                    priceRegion.left - labelGap - priceTextWidth,
                    middleXAxis - priceTextHeight,
                    priceRegion.left - labelGap + 2,
                    priceTextHeight + middleXAxis,
                    canvas, textSize, textPaint,
                    PriceFormatter.formatPrice(item.marketType, middlePrice.toPlainString()),
                    Gravity.RIGHT);
        }
        canvas.drawLine(priceRegion.left, middleXAxis, priceRegion.right, middleXAxis, linePaint);

        // draw the price lower than the middle price
        textPaint.setColor(Color.GREEN);
        linePaint.setColor(gridColor);
        // Step from middle to bottom at middlePrice's scale. Example: 100.00 and 94.00 give 3.00,
        // so the line is labelled 97.00.
        BigDecimal downValueStep = middlePrice
                .subtract(minPrice).divide(BigDecimal.valueOf(2), middlePrice.scale(), RoundingMode.DOWN);
        BigDecimal lowLine = middlePrice;
        priceXAxis = (priceRegion.top + priceRegion.bottom) / 2;
        for (int intI = 0; intI < 1; intI++) {
            textPaint.setTextSize(textSize);
            lowLine = lowLine.subtract(downValueStep);
            priceXAxis += yInterval;
            if (useSimpleText) {
                StockTextRenderer.drawDecimalText(canvas,
                        PriceFormatter.formatPrice(item.marketType, lowLine.toPlainString()),
                        item,
                        priceRegion.left - labelGap - priceTextWidth,
                        priceXAxis - priceTextHeight / 2,
                        priceTextWidth, priceTextHeight,
                        textSize, textPaint, Gravity.RIGHT);
            } else {
                StockTextRenderer.drawPlainText(
                        getContext(),
                        priceRegion.left - labelGap - priceTextWidth,
                        priceXAxis - priceTextHeight,
                        priceRegion.left - labelGap + 2,
                        priceTextHeight + priceXAxis,
                        canvas, textSize, textPaint,
                        PriceFormatter.formatPrice(item.marketType, lowLine.toPlainString()),
                        Gravity.RIGHT);
            }
            canvas.drawLine(priceRegion.left, priceXAxis, priceRegion.right, priceXAxis, linePaint);
        }

        // With limits, the bottom label is drawn white on a green box sized from minPrice's plain
        // string. Otherwise it is green text.
        if (hasLimits) {
            // draw lower text and its background color
            linePaint.setColor(0xFF008000);
            linePaint.setStyle(Paint.Style.FILL);
            textPaint.setColor(Color.WHITE);
            textPaint.getTextBounds(minPrice.toPlainString(), 0, minPrice.toPlainString().length(), textBounds);
            canvas.drawRect(priceRegion.altLeft - labelGap - textBounds.width() - 2,
                    priceRegion.bottom - textBounds.height() - 2,
                    2 + (priceRegion.altLeft - labelGap),
                    2 + priceRegion.bottom,
                    linePaint);
        } else {
            textPaint.setColor(Color.GREEN);
        }
        textPaint.setTextSize(textSize);
        // The bottom label is aligned to the plot bottom.
        if (useSimpleText) {
            StockTextRenderer.drawDecimalText(canvas,
                    PriceFormatter.formatPrice(item.marketType, minPrice.toPlainString()),
                    item,
                    priceRegion.altLeft - labelGap - priceTextWidth,
                    priceRegion.bottom - priceTextHeight,
                    priceTextWidth, priceTextHeight,
                    textSize, textPaint, Gravity.RIGHT);
        } else {
            StockTextRenderer.drawPlainText(
                    getContext(),
                    priceRegion.altLeft - labelGap - priceTextWidth,
                    priceRegion.bottom - priceTextHeight,
                    priceRegion.altLeft - labelGap + 2,
                    priceRegion.bottom + 2,
                    canvas, textSize, textPaint,
                    PriceFormatter.formatPrice(item.marketType, minPrice.toPlainString()),
                    Gravity.RIGHT);
        }
    }
    /**
     * Draws the volume panel's scale: the peak label at the top and grid lines at one and two
     * quarters of the panel height, each labelled peak minus one or two quarters. Example: peak
     * 4000 gives 4000, 3000 and 2000.
     */
    private void drawVolume(Canvas canvas) {
        linePaint.reset();

        // Quarter of the panel height. Only two of the quarter lines are drawn.
        float yInterval = (volumeRegion.bottom - volumeRegion.top) / 4;
        float intervalVolume = 0;
        float lineXAxis = 0;
        float volumeXAxis = 0;

        textPaint.setColor(0xFFF9F9F8);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        textPaint.setTextSize(textSize);
        linePaint.setColor(gridColor);

        // A peak of zero or below leaves intervalVolume at 0, so the lines are drawn without
        // labels.
        if (data.peakValue > 0) {
            intervalVolume = data.peakValue / 4.0F;
            StockTextRenderer.drawPlainText(
                    getContext(),
                    volumeRegion.left - priceTextWidth,
                    volumeRegion.top,
                    volumeRegion.left - padding,
                    volumeRegion.top + priceTextHeight,
                    canvas, textSize, textPaint,
                    PriceFormatter.abbreviateAmount(getContext(), item.marketType, data.peakLabel),
                    Gravity.RIGHT);
        } else {
            intervalVolume = 0;
        }

        // lineXAxis steps down the panel while volumeXAxis steps the label value down by one
        // quarter of the peak.
        lineXAxis = volumeRegion.top;
        volumeXAxis = data.peakValue;
        for (int intI = 0; intI < 2; intI++) {
            lineXAxis += yInterval;
            canvas.drawLine(volumeRegion.left, lineXAxis, volumeRegion.right, lineXAxis, linePaint);
            if (intervalVolume != 0) {
                volumeXAxis -= intervalVolume;
                textPaint.setTextSize(textSize);
                StockTextRenderer.drawPlainText(
                        getContext(),
                        volumeRegion.left - priceTextWidth,
                        lineXAxis - priceTextHeight,
                        volumeRegion.left - padding,
                        lineXAxis + priceTextHeight,
                        canvas, textSize, textPaint,
                        PriceFormatter.abbreviateAmount(getContext(), item.marketType, BigDecimal.valueOf(volumeXAxis).toPlainString()),
                        Gravity.RIGHT);
            }
        }
    }
    /**
     * Draws the vertical hour ticks and hour labels under the plot, and sets pixelsPerMinute. Each
     * data.tags entry is "HHMMHHMM": the start hour and minute, then the end hour and minute of a
     * section.
     */
    private void drawTimeAxis(Canvas canvas) {
        linePaint.reset();
        int hourOfDay = 0;
        int minuteOfHour = 0;

        linePaint.setColor(gridColor);
        textPaint.setTextSize(textSize);
        textPaint.setColor(0xFFF9F9F8);
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.LEFT);

        // Ticks start at the plot's left edge, at the first section's start time.
        float startXAxis = priceRegion.left;
        hourOfDay = Integer.parseInt(data.tags.get(0).substring(0, 2));
        minuteOfHour = Integer.parseInt(data.tags.get(0).substring(2, 4));

        // Single-section layout with hour-only labels spaced by the timeTextRange resource.
        if (data.checked && data.groupId == 1) {
            linePaint.reset();
            linePaint.setColor(gridColor);
            // data.version is the number of minute slots across the plot. Example: 400 px over 270
            // slots gives about 1.48 px per minute.
            pixelsPerMinute = (priceRegion.right - priceRegion.left) / data.version;
            // This local shadows the field. It holds the x that the next label must reach,
            // starting at the plot edge minus the resource gap so the first tick can be labelled.
            float timeTextRange = priceRegion.left - this.timeTextRange;
            // Moves to the next whole hour. Example: a start of 0930 at 2 px per minute puts the
            // first tick 60 px right of the edge, labelled 10.
            if (minuteOfHour != 0) {
                startXAxis += (60 - minuteOfHour) * pixelsPerMinute;
                hourOfDay += 1;
            }
            // Walks one hour at a time up to the right edge. Overshooting the edge by less than
            // one minute's width snaps the tick onto the edge, so the closing hour is still drawn;
            // the equality check then ends the loop.
            while (startXAxis <= priceRegion.altRight) {
                // The left edge already carries the frame line, so no tick is drawn there.
                if (startXAxis != priceRegion.altLeft) {
                    if (volumeType == VolumeType.VOLUME_OUT) {
                        canvas.drawLine(startXAxis, volumeRegion.top, startXAxis, volumeRegion.bottom, linePaint);
                    }
                    canvas.drawLine(startXAxis, topY, startXAxis, bottomY, linePaint);
                }
                String timeLabel = String.format("%02d", hourOfDay);
                textPaint.getTextBounds(timeLabel, 0, timeLabel.length(), textBounds);
                int analyzeTextWidth = textBounds.width();
                int analyzeTextHeight = textBounds.height();

                // The label is centred on the tick and drawn only when the tick lies at least the
                // resource gap past the previous label's right edge.
                if (startXAxis - this.timeTextRange >= timeTextRange) {
                    canvas.drawText(timeLabel, startXAxis - analyzeTextWidth / 2, viewHeight, textPaint);
                    timeTextRange = analyzeTextWidth + startXAxis;
                }
                if (startXAxis == priceRegion.altRight) break;
                hourOfDay += 1;
                if (hourOfDay == 24) hourOfDay = 0;
                startXAxis += 60 * pixelsPerMinute;

                if (startXAxis > priceRegion.altRight
                        && Math.abs(startXAxis - priceRegion.altRight) < pixelsPerMinute) {
                    startXAxis = priceRegion.altRight;
                }
            }
        } else {
            // Multi-section data, or data without the hour-only flag. A single section uses the
            // same hour walk, with labels needing only to start right of the previous label.
            pixelsPerMinute = 0;
            float timeTextRange = priceRegion.left;
            if (data.groupId <= 1) {
                pixelsPerMinute = (priceRegion.altRight - priceRegion.left) / data.version;
                if (minuteOfHour != 0) {
                    startXAxis += (60 - minuteOfHour) * pixelsPerMinute;
                    hourOfDay += 1;
                    if (hourOfDay == 24) hourOfDay = 0;
                }
                while (startXAxis <= priceRegion.altRight) {
                    if (startXAxis != priceRegion.altLeft) {
                        if (volumeType == VolumeType.VOLUME_OUT) {
                            canvas.drawLine(startXAxis, volumeRegion.top, startXAxis, volumeRegion.bottom, linePaint);
                        }
                        canvas
                                .drawLine(startXAxis, topY, startXAxis, bottomY, linePaint);
                    }
                    String timeLabel = String.format("%02d", hourOfDay);
                    textPaint.getTextBounds(timeLabel, 0, timeLabel.length(), textBounds);
                    int analyzeTextWidth = textBounds.width();
                    int analyzeTextHeight = textBounds.height();
                    if (startXAxis >= timeTextRange) {
                        timeTextRange = startXAxis + analyzeTextWidth;
                        canvas.drawText(timeLabel, startXAxis - analyzeTextWidth / 2, viewHeight, textPaint);
                    }
                    if (startXAxis == priceRegion.altRight) break;
                    hourOfDay += 1;
                    if (hourOfDay == 24) hourOfDay = 0;
                    startXAxis += 60 * pixelsPerMinute;
                    if (startXAxis > priceRegion.altRight
                            && Math.abs(startXAxis - priceRegion.altRight) < pixelsPerMinute) {
                        startXAxis = priceRegion.altRight;
                    }
                }
            } else {
                // total width of the gaps between the sections
                for (int i = 1;  i < data.tags.size(); i++) {
                    String tempLast = data.tags.get(i - 1);
                    String tempNext = data.tags.get(i);
                    // Sections whose start equals the previous section's end add no break.
                    if (!tempNext.substring(0, 4).equals(tempLast.substring(4, 8))) {
                        if (data.mode == -1) {
                            float realTimeRange = (Integer.parseInt(tempNext.substring(0, 2))
                                    - Integer.parseInt(tempLast.substring(4, 6))) * 60
                                    + Integer.parseInt(tempNext.substring(2, 4))
                                    - Integer.parseInt(tempLast.substring(6, 8));
                            // A break past midnight wraps by a day. Example: an end of 2330 and a
                            // start of 0100 give −1410 + 1440 = 30 minutes.
                            if (realTimeRange < 0) realTimeRange += 60 * 24;
                            pixelsPerMinute += realTimeRange;
                        } else if (data.mode > 0) {
                            pixelsPerMinute += (float) data.mode;
                        }
                    }
                }
                // Mode -1 spreads the width over the slots plus the break minutes. Example:
                // sections 0900–1130 and 1330–1500 with 270 slots in a 390 px plot give
                // 390/(270+120) = 1 px per minute. A positive mode first subtracts the fixed break
                // pixels.
                if (data.mode == -1) {
                    pixelsPerMinute = (priceRegion.altRight - priceRegion.altLeft) / (data.version + pixelsPerMinute);
                } else if (data.mode > 0) {
                    pixelsPerMinute = (priceRegion.altRight - priceRegion.altLeft - pixelsPerMinute) / data.version;
                } else {
                    pixelsPerMinute = (priceRegion.altRight - priceRegion.altLeft) / data.version;
                }

                // For each section: a start label when the start minute is not zero, ticks at each
                // whole hour up to the end hour, a tick at the section end, then the break between
                // it and the next section.
                for (int i = 0; i < data.tags.size(); i++) {
                    linePaint.reset();
                    linePaint.setColor(gridColor);
                    String timeTag = data.tags.get(i);

                    int startHourOfDay = Integer.parseInt(timeTag.substring(0, 2));
                    int startMinuteOfHour = Integer.parseInt(timeTag.substring(2, 4));

                    int nextHourOfDay = Integer.parseInt(timeTag.substring(0, 2));
                    int nextMinuteOfHour = Integer.parseInt(timeTag.substring(2, 4));

                    int endHourOfDay = Integer.parseInt(timeTag.substring(4, 6));
                    int endMinuteOfHour = Integer.parseInt(timeTag.substring(6, 8));
                    // A section that starts off the hour gets its start label (skipped for the
                    // first section, whose edge already carries one), and x moves on to the next
                    // whole hour.
                    if (startMinuteOfHour != 0) {
                        if (i != 0) {
                            String timeLabel = String.format("%02d", startHourOfDay);
                            textPaint.getTextBounds(timeLabel, 0, timeLabel.length(), textBounds);
                            int timeLabelTextWidth = textBounds.width();
                            int timeLabelTextHeight = textBounds.height();
                            if (startXAxis >= timeTextRange) {
                                timeTextRange = timeLabelTextWidth + startXAxis;
                                canvas.drawText(timeLabel,
                                        startXAxis - timeLabelTextWidth / 2,
                                        viewHeight,
                                        textPaint);
                            }
                        }
                        startXAxis += (60 - startMinuteOfHour) * pixelsPerMinute;

                        nextHourOfDay += 1;
                        if (nextHourOfDay == 24) nextHourOfDay = 0;
                    }

                    // Continues while the hour is at or before the end hour, or still in the
                    // evening half (≥12) after it, so sections that cross midnight wrap. Example:
                    // 2100–0200 ticks 21, 22, 23, 0, 1 and 2.
                    while (nextHourOfDay <= endHourOfDay
                            || (nextHourOfDay > endHourOfDay && nextHourOfDay / 12 > 0)) {
                        if (startXAxis != priceRegion.altLeft) {
                            if (volumeType == VolumeType.VOLUME_OUT) {
                                canvas.drawLine(startXAxis, volumeRegion.top, startXAxis, volumeRegion.bottom,
                                        linePaint);
                            }
                            canvas.drawLine(startXAxis, topY, startXAxis, bottomY, linePaint);
                        }
                        String timeLabel = String.format("%02d", nextHourOfDay);
                        textPaint.getTextBounds(timeLabel, 0, timeLabel.length(), textBounds);
                        int timeLabelTextWidth = textBounds.width();
                        int timeLabelTextHeight = textBounds.height();
                        if (startXAxis >= timeTextRange) {
                            timeTextRange = startXAxis + timeLabelTextWidth;
                            canvas.drawText(timeLabel,
                                    startXAxis - timeLabelTextWidth / 2,
                                    viewHeight,
                                    textPaint);
                        }

                        // Stops on the end hour so that x is left on that tick. The end minutes
                        // are then added after it.
                        if (nextHourOfDay == endHourOfDay) break;
                        startXAxis += 60 * pixelsPerMinute;
                        nextHourOfDay++;

                        if (nextHourOfDay == 24)
                            nextHourOfDay = 0;
                    }
                    // A section ending off the hour gets the end-hour tick here, and x then
                    // advances by the end minutes to the section end. Example: an end of 1130
                    // draws the tick at 11 and moves 30 minutes further.
                    if (endMinuteOfHour != 0) {
                        if (volumeType == VolumeType.VOLUME_OUT) {
                            canvas.drawLine(startXAxis, volumeRegion.top, startXAxis, volumeRegion.bottom, linePaint);
                        }
                        canvas.drawLine(startXAxis, topY, startXAxis, bottomY, linePaint);
                        String timeLabel = String.format("%02d", nextHourOfDay);
                        textPaint.getTextBounds(timeLabel, 0, timeLabel.length(), textBounds);
                        int timeLabelTextWidth = textBounds.width();
                        int timeLabelTextHeight = textBounds.height();
                        if (startXAxis >= timeTextRange) {
                            timeTextRange = timeLabelTextWidth + startXAxis;
                            canvas.drawText(timeLabel,
                                    startXAxis - timeLabelTextWidth / 2,
                                    viewHeight,
                                    textPaint);
                        }
                        startXAxis += endMinuteOfHour * pixelsPerMinute;
                    }
                    // Closing line at the section end.
                    if (volumeType == VolumeType.VOLUME_OUT) {
                        canvas.drawLine(startXAxis, volumeRegion.top, startXAxis, volumeRegion.bottom, linePaint);
                    }
                    canvas.drawLine(startXAxis, topY, startXAxis, bottomY, linePaint);

                    // With break handling on (mode not zero), the section end also gets a label,
                    // drawn starting at the line rather than centred on it.
                    if (data.mode != 0) {
                        String timeLabel = String.format("%02d", nextHourOfDay);
                        textPaint.getTextBounds(timeLabel, 0, timeLabel.length(), textBounds);
                        int timeLabelTextWidth = textBounds.width();
                        int timeLabelTextHeight = textBounds.height();
                        if (startXAxis >= timeTextRange) {
                            timeTextRange = startXAxis + timeLabelTextWidth;
                            canvas.drawText(timeLabel,
                                    startXAxis, viewHeight, textPaint);
                        }
                    }
                    // Fills the break before the next section. Mode -1 converts the break minutes
                    // to pixels and draws lines at odd whole-pixel offsets across it, but only
                    // when that width has a fractional part. x then moves past the break.
                    if (i != data.tags.size() - 1) {
                        if (data.mode == -1) {
                            String tempNext = data.tags.get(i + 1);

                            float intervalXAxis = (Integer.parseInt(tempNext.substring(0, 2))
                                    - Integer.parseInt(timeTag.substring(4, 6))) * 60
                                    + Integer.parseInt(tempNext.substring(2, 4))
                                    - Integer.parseInt(timeTag.substring(6, 8));
                            if (intervalXAxis < 0) intervalXAxis += 60 * 24;
                            intervalXAxis *= pixelsPerMinute;
                            int intervalSteps = (int) intervalXAxis;

                            for (int intA = 0; intA < intervalSteps; intA++) {
                                if (intA % 2 == 1 && intervalXAxis != intervalSteps) {
                                    if (volumeType == VolumeType.VOLUME_OUT) {
                                        canvas.drawLine(startXAxis + intA, volumeRegion.top, startXAxis + intA,
                                                volumeRegion.bottom, linePaint);
                                    }
                                    canvas
                                            .drawLine(startXAxis + intA, topY, startXAxis + intA, bottomY, linePaint);
                                }
                            }
                            startXAxis += intervalXAxis;
                        } else if (data.mode > 0) {
                            // A positive mode draws dashed lines at every other pixel across a
                            // break of that many pixels and leaves the last pixel free. Example:
                            // mode 6 draws lines at +2 and +4 and ends at +6.
                            linePaint.setPathEffect(dashEffect);
                            for (int intA = 0; intA < data.mode; intA++) {
                                startXAxis += 1;
                                if (intA % 2 == 1 && intA != data.mode - 1) {
                                    if (volumeType == VolumeType.VOLUME_OUT) {
                                        canvas.drawLine(startXAxis,
                                                volumeRegion.top,
                                                startXAxis,
                                                volumeRegion.bottom,
                                                linePaint);
                                    }
                                    canvas.drawLine(startXAxis, topY, startXAxis, bottomY, linePaint);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * Draws the close-price line section by section. Each point sits at x = section start + (key −
     * section start key) × pixelsPerMinute and at y = (max − close)/(max − min) × height + top.
     * Example: max 105, min 95, height 200, top 20 and close 102.5 give y 70. The line is red
     * above the middle price, green below it and yellow on it, and the area between the line and
     * the centre line is filled with the matching gradient.
     */
    private void drawPriceLine(Canvas canvas) {
        int keyIndex = 0;
        float fillStartX = 0;

        float verticalHeight = priceRegion.bottom - priceRegion.top;
        float baseOfHeight = priceRegion.top + verticalHeight / 2;

        // Price span of the plot. The per-point y formula divides by it.
        float priceRange = maxPrice.subtract(minPrice).floatValue();
        path.reset();
        linePaint.reset();
        linePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(lineWidth);

        // calculate the space of middle price to maximum and minimum
        float constantHigh = 0;
        float constantLow = 0;
        // Finds how far the closes reach above and below the middle price, so each gradient can
        // start at the furthest point rather than at the plot edge.
        for (int intI = 0; intI < data.closePrices.size(); intI++) {
            float price = data.closePrices.get(intI).floatValue() - this.midValue;
            if (price > 0) {
                if (constantHigh < price) constantHigh = price;
            } else if (price < 0 && constantLow > price) {
                constantLow = price;
            }
        }
        // Fractions of each half of the plot that the data reaches. Example: max 105, mid 100 and
        // a highest close of 103 give totalHigh 0.6, so the red gradient starts 60% of the way up.
        float totalHigh;
        float totalLow;
        if (this.maxValue - this.midValue != 0)
            totalHigh = constantHigh / (this.maxValue - this.midValue);
        else
            totalHigh = 1;
        if (this.maxValue - this.midValue != 0)
            totalLow = constantLow / (this.minValue - this.midValue);
        else
            totalLow = 1;

        // Gradients are rebuilt only when the plot height changes. A new data range at the same
        // height keeps the previous gradient extents.
        if (verticalHeight > 0 && verticalHeight != lastHeight) {
            lastHeight = verticalHeight;
            upGradient = new LinearGradient(0, baseOfHeight - (baseOfHeight - priceRegion.top) * totalHigh, 0,
                    baseOfHeight
                    , new int[] {Color.argb(200, 150, 0, 0), Color.argb(150, 150, 0, 0), Color.argb(35, 150, 0, 0)}
                    , new float[] { 0.0f, 0.7f, 1.0f }, Shader.TileMode.CLAMP);
            downGradient = new LinearGradient(0, (priceRegion.bottom - baseOfHeight) * totalLow + baseOfHeight, 0
                    , baseOfHeight
                    , new int[] {Color.argb(200, 0, 80, 0), Color.argb(150, 0, 80, 0), Color.argb(35, 0, 80, 0)}
                    , new float[] { 0.0f, 0.7f, 1.0f }, Shader.TileMode.CLAMP);
        }
        // 每個區段
        float segmentStartX = priceRegion.altLeft;
        // segmentStartX is where the current section begins on screen, and segmentStartKey is the
        // key value at that x. xValue is the running key at which the current section ends.
        // lineLastYAxis carries the last y across points and sections so colours stay correct when
        // the line sits on the middle.
        int segmentStartKey = 0;
        int xValue = 0;
        float lineLastYAxis = baseOfHeight;
        int lastXValue = 0;
        for (int i = 0; i < data.tags.size(); i++) {
            if (i != 0) {
                lastXValue = xValue;
            }
            // flags hold each section's key count, so keys up to the running total belong to this
            // section.
            xValue += data.flags.get(i).intValue();
            path.reset();
            boolean first = true;
            // draw each point of the section
            while (keyIndex < data.keys.size() && data.keys.get(keyIndex).intValue() <= xValue) {
                int key = data.keys.get(keyIndex).intValue();
                float close = data.closePrices.get(keyIndex).floatValue();

                if (data.keys.get(keyIndex).intValue() < lastXValue) {
                    // skip keys before the start of this section
                    keyIndex++;
                    continue;
                }
                float yValue;
                if (priceRange == 0) {
                    // the highest price is equal with the lowest price
                    yValue = this.midValue;
                } else if (close == this.midValue) {
                    // the close price is equal with the middle price
                    yValue = baseOfHeight;
                } else {
                    yValue = (this.maxValue - close) / priceRange * verticalHeight + priceRegion.top;
                }
                // keep the point inside the frame
                if (yValue < topY) {
                    yValue = topY;
                } else if (yValue > bottomY) {
                    yValue = bottomY;
                }

                // On a section's first point the path starts there when it sits at the section
                // start. Otherwise it starts from the section start at the previous y, so the line
                // bridges from the edge. fillStartX records where the fill polygon later closes
                // back along the centre line.
                if (first) {
                    fillStartX = segmentStartX + (data.keys.get(keyIndex).intValue() - segmentStartKey) * pixelsPerMinute;
                    if (data.keys.get(keyIndex).intValue() == segmentStartKey) {
                        path.moveTo(fillStartX, yValue);
                    } else {
                        path.moveTo(segmentStartX, lineLastYAxis);
                        path.lineTo(fillStartX, yValue);
                        fillStartX = segmentStartX;
                    }
                    if (close > this.midValue) {
                        fillPaint.setShader(upGradient);
                        linePaint.setColor(Color.RED);
                    } else if (close < this.midValue) {
                        fillPaint.setShader(downGradient);
                        linePaint.setColor(Color.GREEN);
                    } else if (lineLastYAxis < baseOfHeight) {
                        linePaint.setColor(Color.RED);
                    } else if (lineLastYAxis > baseOfHeight) {
                        linePaint.setColor(Color.GREEN);
                    } else {
                        linePaint.setColor(Color.YELLOW);
                    }
                    first = false;
                }
                float lineXAxis;
                // A following point in the same section allows a crossing check. The current point
                // is the one drawn, and the next one only decides whether the line crosses the
                // middle before it.
                if (keyIndex != data.keys.size() - 1 && data.keys.get(keyIndex + 1).intValue() <= xValue) {
                    float closeNext = data.closePrices.get(keyIndex + 1).floatValue();
                    lineXAxis = segmentStartX + (data.keys.get(keyIndex).intValue() - segmentStartKey) * pixelsPerMinute;
                    if (close > this.midValue) {
                        if (closeNext < this.midValue) {
                            path.lineTo(lineXAxis, yValue);
                            float nextYValue = priceRange == 0
                                    ? this.midValue
                                    : (this.maxValue - closeNext) / priceRange * verticalHeight + priceRegion.top;
                            // The crossing x is found by linear interpolation: offset = gap × |y −
                            // base| / (|y − base| + |nextY − base|). Example: a 2 px step, y 60
                            // above and next 30 below gives 2 × 60/90 = 1.33 px. The part so far
                            // is stroked and filled, and a new path starts at the crossing with
                            // the other colour.
                            float timeRegion = (data.keys.get(keyIndex + 1).intValue() - data.keys.get(keyIndex).intValue()) * pixelsPerMinute * Math.abs(yValue - baseOfHeight);
                            lineXAxis += (timeRegion / (Math.abs(nextYValue - baseOfHeight) + Math.abs(yValue - baseOfHeight)));
                            path.lineTo(lineXAxis, baseOfHeight);
                            linePaint.setStyle(Paint.Style.STROKE);
                            canvas.drawPath(path, linePaint);
                            path.lineTo(fillStartX, baseOfHeight);
                            path.close();
                            canvas.drawPath(path, fillPaint);
                            linePaint.setStyle(Paint.Style.STROKE);
                            // draw shader
                            fillPaint.setShader(downGradient);
                            path.reset();
                            path.moveTo(lineXAxis, baseOfHeight);
                            linePaint.setColor(Color.GREEN);
                            fillStartX = lineXAxis;
                        } else if (closeNext == this.midValue) {
                            path.lineTo(lineXAxis, yValue);
                            lineXAxis += (data.keys.get(keyIndex + 1).intValue() - data.keys.get(keyIndex).intValue()) * pixelsPerMinute;
                            path.lineTo(lineXAxis, baseOfHeight);
                            linePaint.setStyle(Paint.Style.STROKE);
                            linePaint.setColor(Color.RED);
                            canvas.drawPath(path, linePaint);
                            linePaint.setColor(Color.YELLOW);
                        } else {
                            path.lineTo(lineXAxis, yValue);
                            linePaint.setColor(Color.RED);
                        }
                        lineLastYAxis = yValue;
                    } else if (close < this.midValue) {
                        if (closeNext > this.midValue) {
                            path.lineTo(lineXAxis, yValue);
                            float nextYValue = priceRange == 0
                                    ? this.midValue
                                    : (this.maxValue - closeNext) / priceRange * verticalHeight + priceRegion.top;
                            float timeRegion = (data.keys.get(keyIndex + 1).intValue() - data.keys.get(keyIndex).intValue()) * pixelsPerMinute * Math.abs(yValue - baseOfHeight);
                            lineXAxis += (timeRegion / (Math.abs(nextYValue - baseOfHeight) + Math.abs(yValue - baseOfHeight)));
                            path.lineTo(lineXAxis, baseOfHeight);
                            linePaint.setStyle(Paint.Style.STROKE);
                            canvas.drawPath(path, linePaint);
                            path.lineTo(fillStartX, baseOfHeight);
                            path.close();
                            canvas.drawPath(path, fillPaint);
                            linePaint.setStyle(Paint.Style.STROKE);
                            // draw shader
                            fillPaint.setShader(upGradient);
                            path.reset();
                            path.moveTo(lineXAxis, baseOfHeight);
                            linePaint.setColor(Color.RED);
                            fillStartX = lineXAxis;
                        } else if (closeNext == this.midValue) {
                            path.lineTo(lineXAxis, yValue);
                            lineXAxis += (data.keys.get(keyIndex + 1).intValue() - data.keys.get(keyIndex).intValue()) * pixelsPerMinute;
                            path.lineTo(lineXAxis, baseOfHeight);
                            linePaint.setStyle(Paint.Style.STROKE);
                            linePaint.setColor(Color.GREEN);
                            canvas.drawPath(path, linePaint);
                            linePaint.setColor(Color.YELLOW);
                        } else {
                            path.lineTo(lineXAxis, yValue);
                            linePaint.setColor(Color.GREEN);
                        }
                        lineLastYAxis = yValue;
                    } else {
                        if (closeNext > this.midValue) {
                            linePaint.setStyle(Paint.Style.STROKE);
                            if (lineLastYAxis > baseOfHeight) {
                                path.lineTo(fillStartX, baseOfHeight);
                                path.close();
                                // draw shader
                                fillPaint.setShader(downGradient);
                                canvas.drawPath(path, fillPaint);
                                fillStartX = lineXAxis;
                            } else if (lineLastYAxis < baseOfHeight) {
                                path.lineTo(fillStartX, baseOfHeight);
                                path.close();
                                // draw shader
                                fillPaint.setShader(upGradient);
                                canvas.drawPath(path, fillPaint);
                                fillStartX = lineXAxis;
                            } else {
                                canvas.drawPath(path, linePaint);
                            }
                            path.reset();
                            path.moveTo(lineXAxis, baseOfHeight);
                            linePaint.setColor(Color.RED);
                            fillPaint.setShader(upGradient);
                        } else if (closeNext < this.midValue) {
                            linePaint.setStyle(Paint.Style.STROKE);
                            if (lineLastYAxis > baseOfHeight) {
                                path.lineTo(fillStartX, baseOfHeight);
                                path.close();
                                // draw shader
                                fillPaint.setShader(downGradient);
                                canvas.drawPath(path, fillPaint);
                                fillStartX = lineXAxis;
                            } else if (lineLastYAxis < baseOfHeight) {
                                path.lineTo(fillStartX, baseOfHeight);
                                path.close();
                                // set shader
                                fillPaint.setShader(upGradient);
                                canvas.drawPath(path, fillPaint);
                                fillStartX = lineXAxis;
                            } else {
                                canvas.drawPath(path, linePaint);
                            }
                            path.reset();
                            path.moveTo(lineXAxis, baseOfHeight);
                            linePaint.setColor(Color.GREEN);
                            fillPaint.setShader(downGradient);
                        } else {
                            if (lineLastYAxis > baseOfHeight) {
                                path.lineTo(fillStartX, baseOfHeight);
                                path.close();
                                // draw shader
                                fillPaint.setShader(downGradient);
                                canvas.drawPath(path, fillPaint);
                                path.reset();
                                path.moveTo(lineXAxis, baseOfHeight);
                                float tempNextX = (data.keys.get(keyIndex + 1).intValue() - data.keys.get(keyIndex).intValue())
                                        * pixelsPerMinute + lineXAxis;
                                path.lineTo(tempNextX, baseOfHeight);
                                fillStartX = lineXAxis;
                            } else if (lineLastYAxis < baseOfHeight) {
                                path.lineTo(fillStartX, baseOfHeight);
                                path.close();
                                // set shader
                                fillPaint.setShader(upGradient);
                                canvas.drawPath(path, fillPaint);
                                path.reset();
                                path.moveTo(lineXAxis, baseOfHeight);
                                float tempNextX = (data.keys.get(keyIndex + 1).intValue() - data.keys.get(keyIndex).intValue())
                                        * pixelsPerMinute + lineXAxis;
                                path.lineTo(tempNextX, baseOfHeight);
                                fillStartX = lineXAxis;
                            } else {
                                float tempNextX2 = (data.keys.get(keyIndex + 1).intValue() - data.keys.get(keyIndex).intValue())
                                        * pixelsPerMinute + lineXAxis;
                                path.lineTo(tempNextX2, baseOfHeight);
                                linePaint.setColor(Color.YELLOW);
                            }
                        }
                        // The line is now on the centre, so following colour choices use the base
                        // line as the last y.
                        lineLastYAxis = baseOfHeight;
                    }

                } else
                {
                    // Last point of a section: the line is stroked up to it, and the fill is
                    // closed with a half-step stub along the centre line back to fillStartX, so
                    // the section's fill ends cleanly.
                    lineXAxis = segmentStartX + (data.keys.get(keyIndex).intValue() - segmentStartKey) * pixelsPerMinute;
                    path.lineTo(lineXAxis, yValue);
                    if (yValue < baseOfHeight) {
                        linePaint.setColor(Color.RED);
                    } else if (yValue > baseOfHeight) {
                        linePaint.setColor(Color.GREEN);
                    } else {
                        if (lineLastYAxis < baseOfHeight) linePaint.setColor(Color.RED);
                        else if (lineLastYAxis > baseOfHeight) linePaint.setColor(Color.GREEN);
                        else linePaint.setColor(Color.YELLOW);
                    }

                    canvas.drawPath(path, linePaint);
                    path.lineTo(pixelsPerMinute / 2 + lineXAxis, baseOfHeight);
                    path.lineTo(lineXAxis, baseOfHeight);
                    path.lineTo(fillStartX, baseOfHeight);
                    path.close();

                    canvas.drawPath(path, fillPaint);
                    linePaint.setStyle(Paint.Style.STROKE);

                    path.reset();
                    lineLastYAxis = yValue;
                }
                // Keys matching the data's high or low index record their on-screen point and
                // label for drawMaxMin.
                if (data.highIndex != -1 && key == data.highIndex) {
                    maxX = lineXAxis;
                    maxY = yValue;
                    maxText = data.labels.get(keyIndex);
                }
                if (data.lowIndex != -1 && key == data.lowIndex) {
                    minX = lineXAxis;
                    minY = yValue;
                    minText = data.labels.get(keyIndex);
                }

                // A point within half a minute of the touch becomes the selection. Later points
                // that also match overwrite it.
                if (Math.abs(lineXAxis - touchX) <= pixelsPerMinute / 2) {
                    selectedIndex = keyIndex;
                }
                keyIndex++;
            }
            // Advances to the next section's start. Break handling below runs only while another
            // section follows within the first groupId sections.
            segmentStartX += data.flags.get(i).intValue() * pixelsPerMinute;
            if (i >= data.groupId - 1) continue;

            // gap between this section and the next one
            String timeTag = data.tags.get(i);
            int endHourOfDay = Integer.parseInt(timeTag.substring(4, 6));
            int endMinuteOfHour = Integer.parseInt(timeTag.substring(6, 8));
            // next section
            timeTag = data.tags.get(i + 1);
            int nextHourOfDay = Integer.parseInt(timeTag.substring(0, 2));
            int nextMinuteOfHour = Integer.parseInt(timeTag.substring(2, 4));

            // Break length in minutes, wrapped past midnight the same way as in drawTimeAxis.
            // Example: an end of 1130 and a next start of 1330 give 120.
            int gapMinutes = nextMinuteOfHour + (nextHourOfDay - endHourOfDay) * 60 - endMinuteOfHour;
            if (gapMinutes < 0) gapMinutes += 60 * 24;

            // mode -1 advances by the gap time, a positive mode by a fixed width
            if (data.mode == -1) {
                segmentStartX += gapMinutes * pixelsPerMinute;
            } else if (data.mode > 0) {
                segmentStartX += (float) data.mode;
            }
            // Keys count break minutes too, so the next section's keys start after the break.
            // Example: a 150-key section followed by a 120-minute break makes the next section
            // start at key 270.
            xValue += gapMinutes;
            segmentStartKey = xValue;
        }
    }
    /**
     * Draws one vertical bar per nonzero volume, placed with the same section and break mapping as
     * drawPriceLine so bars line up under the price points. Bar height is volume/peak of the
     * available span.
     */
    private void drawVolumeBars(Canvas canvas) {
        linePaint.reset();
        linePaint.setStyle(Paint.Style.STROKE);
        float segmentStartX = priceRegion.altLeft;
        float peakVolume = data.peakValue;
        float baseY;
        float topVolumeY;

        if (volumeType == VolumeType.VOLUME_IN) {
            if (hasLimits) {
                // VOLUME_IN bars use the bottom 40% of the plot, or of the frame when there are no
                // limits. Example: a frame of 3 to 187 gives a bar top at 113.4.
                topVolumeY = priceRegion.bottom - Math.abs(priceRegion.top - priceRegion.bottom) * 4 / 10;
                baseY = priceRegion.bottom;
            } else {
                topVolumeY = bottomY - Math.abs(topY - bottomY) * 4 / 10;
                baseY = bottomY;
            }
            linePaint.setColor(0xFF08556E);
        } else {
            // VOLUME_OUT bars fill the separate volume panel from its top to its bottom.
            topVolumeY = volumeRegion.top;
            baseY = volumeRegion.altBottom;
            linePaint.setColor(0xFF00A7DE);
        }

        int segmentStartKey = 0;
        int xValue = 0;
        int keyIndex = 0;
        for (int i = 0; i < data.tags.size(); i++) {
            xValue += data.flags.get(i).intValue();

            while (keyIndex < data.keys.size()
                    && data.keys.get(keyIndex).intValue() <= xValue) {
                float volume = data.volumes.get(keyIndex).floatValue();
                if (volume != 0) {
                    // The bar ends 1 px above the base so it does not cover the panel border.
                    float lineXAxis = segmentStartX + (data.keys.get(keyIndex).intValue() - segmentStartKey) * pixelsPerMinute;
                    canvas.drawLine(lineXAxis, baseY - volume / peakVolume * (baseY - topVolumeY), lineXAxis, baseY - 1, linePaint);
                }
                keyIndex++;
            }
            segmentStartX += data.flags.get(i).intValue() * pixelsPerMinute;

            // Breaks are skipped exactly as in drawPriceLine. Keep the two in step, or bars drift
            // away from their price points.
            if (i < data.groupId - 1) {
                int endHourOfDay = Integer.parseInt(data.tags.get(i).substring(4, 6));
                int endMinuteOfHour = Integer.parseInt(data.tags.get(i).substring(6, 8));
                // next section
                int nextHourOfDay = Integer.parseInt(data.tags.get(i + 1).substring(0, 2));
                int nextMinuteOfHour = Integer.parseInt(data.tags.get(i + 1).substring(2, 4));

                int offTime = nextMinuteOfHour + (nextHourOfDay - endHourOfDay) * 60 - endMinuteOfHour;
                if (offTime < 0) offTime += 60 * 24;
                if (data.mode == -1) {
                    segmentStartX += offTime * pixelsPerMinute;
                } else if (data.mode > 0) {
                    segmentStartX += (float) data.mode;
                }
                xValue += offTime;
                segmentStartKey = xValue;
            }
        }
    }
    /**
     * Draws the yellow crosshair line through both panels. When a point is selected, it also draws
     * a black box with a white outline showing the time, price and (with volume data) volume of
     * that point. The box is placed in the half of the plot away from the finger.
     */
    private void drawCrosshair(Canvas canvas) {
        linePaint.reset();

        linePaint.setColor(Color.YELLOW);
        linePaint.setStyle(Paint.Style.FILL);

        canvas.drawLine(touchX, topY, touchX, bottomY, linePaint);
        if (volumeType == VolumeType.VOLUME_OUT) {
            canvas.drawLine(touchX,
                    volumeRegion.top,
                    touchX,
                    volumeRegion.bottom,
                    linePaint);
        }
        // With no point under the touch, only the line is drawn.
        if (selectedIndex < 0 || selectedIndex >= data.keys.size()) {
            return;
        }
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(textSize);
        linePaint.setColor(Color.argb(255, 0, 0, 0));

        int key = data.keys.get(selectedIndex).intValue();
        float yValue = data.closePrices.get(selectedIndex).floatValue();
        float centralXAxis = (priceRegion.right + priceRegion.altLeft) / 2;
        float centralYAxis = (priceRegion.top + priceRegion.bottom) / 2;

        // The clock time is the first section's start plus the key in minutes, because keys count
        // break minutes as well. Example: a start of 0930 and key 150 give 11 and 60, which
        // becomes 12:00.
        int startTimeHourOfDay = Integer.parseInt(data.tags.get(0).substring(0, 2));
        int startTimeMinuteOfHour = Integer.parseInt(data.tags.get(0).substring(2, 4));
        int currentTimeHour = startTimeHourOfDay + key / 60;
        int currentTimeMinute = startTimeMinuteOfHour + key % 60;

        if (currentTimeMinute >= 60) {
            currentTimeHour += 1;
            currentTimeMinute -= 60;
        }
        // Wraps past midnight.
        if (currentTimeHour >= 24) currentTimeHour -= 24;

        // The width of this prefix string, texSize, serves as the label column width and as the
        // box's padding unit.
        String testTimeString = "時 : ";
        textPaint.getTextBounds(testTimeString, 0, testTimeString.length(), textBounds);
        float texSize = textBounds.width();

        int xBoxValue = 0;
        int yBoxValue = 0;
        timeLabel = String.format("%02d:%02d", currentTimeHour, currentTimeMinute);
        textPaint.getTextBounds(timeLabel, 0, timeLabel.length(), textBounds);
        xBoxValue = textBounds.width();
        yBoxValue = textBounds.height();

        // Simple-text labels are shown raw, because drawDecimalText renders them. Plain labels are
        // formatted for the market type.
        if (useSimpleText) {
            priceLabel = data.labels.get(selectedIndex);
        } else {
            priceLabel = PriceFormatter.formatPrice(item.marketType, data.labels.get(selectedIndex));
        }

        if (useSimpleText) {
            StockTextRenderer.measureStockText(priceLabel,
                    item, textSize, textPaint, textMetrics, null);
            if (textMetrics.width > xBoxValue) xBoxValue = textMetrics.width;
        } else {
            textPaint.getTextBounds(priceLabel, 0, priceLabel.length(), textBounds);
            if (textBounds.width() > xBoxValue) xBoxValue = textBounds.width();
        }
        float yBoxHeight;

        // A volume note of "0" is shown as "--".
        if (data.secondaryFlag) {
            if (data.notes.get(selectedIndex).equals("0"))
                volumeLabel = "--";
            else {
                volumeLabel = PriceFormatter
                        .abbreviateAmount(getContext(), item.marketType, data.notes.get(selectedIndex));
            }
            textPaint.getTextBounds(volumeLabel, 0, volumeLabel.length(), textBounds);
            if (textBounds.width() > xBoxValue) xBoxValue = textBounds.width();

            // The box height holds two or three text rows plus padding. In simple text the price
            // row uses the measured decimal-text height.
            if (useSimpleText) {
                yBoxHeight = yBoxValue * 2 + textMetrics.height + texSize;
            } else {
                yBoxHeight = yBoxValue * 3 + texSize;
            }
        } else {
            if (useSimpleText) {
                yBoxHeight = textMetrics.height + yBoxValue + 3 * texSize / 4;
            } else {
                yBoxHeight = yBoxValue * 2 + 3 * texSize / 4;
            }
        }
        float yStartBox = centralYAxis - yBoxHeight / 2;
        float xBoxStart = 0;
        // A touch left of centre puts the box centred at three quarters of the plot width, and a
        // touch right of centre puts it at one quarter. Example: plot 40 to 440 with centre 240
        // puts the box at 340 for a left touch.
        if (touchX < centralXAxis) {
            xBoxStart = (priceRegion.right + centralXAxis) / 2;
        } else {
            xBoxStart = (priceRegion.left + centralXAxis) / 2;
        }
        // Filled black first, then the same rectangle is stroked white as an outline.
        canvas.drawRect(xBoxStart - (xBoxValue + texSize) / 2 - texSize / 4,
                yStartBox,
                texSize / 4 + ((xBoxValue + texSize) / 2 + xBoxStart),
                yStartBox + yBoxHeight,
                linePaint);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.WHITE);
        canvas.drawRect(xBoxStart - (xBoxValue + texSize) / 2 - texSize / 4,
                yStartBox,
                texSize / 4 + ((xBoxValue + texSize) / 2 + xBoxStart),
                yStartBox + yBoxHeight,
                linePaint);
        textPaint.setTextSize(textSize);
        canvas.drawText("時: ",
                xBoxStart - (xBoxValue + texSize) / 2,
                texSize / 4 + yStartBox + yBoxValue,
                textPaint);

        textPaint.setColor(0xFFFF4000);
        canvas.drawText(timeLabel,
                xBoxStart - (xBoxValue + texSize) / 2 + texSize,
                texSize / 4 + yStartBox + yBoxValue,
                textPaint);
        textPaint.setTextSize(textSize);
        textPaint.setColor(Color.WHITE);
        if (useSimpleText) {
            canvas.drawText("價: ",
                    xBoxStart - (xBoxValue + texSize) / 2,
                    yBoxValue + yStartBox + yBoxValue / 2 + textMetrics.height / 2 + texSize / 2,
                    textPaint);
        } else {
            canvas.drawText("價: ",
                    xBoxStart - (xBoxValue + texSize) / 2,
                    yBoxValue * 2 + yStartBox + texSize / 2,
                    textPaint);
        }
        // The price value is coloured by its side of the middle price, the same way as the line.
        if (yValue > middlePrice.floatValue()) {
            textPaint.setColor(Color.RED);
        } else if (yValue < middlePrice.floatValue()) {
            textPaint.setColor(Color.GREEN);
        } else {
            textPaint.setColor(Color.WHITE);
        }
        if (useSimpleText) {
            StockTextRenderer.drawDecimalText(canvas,
                    priceLabel,
                    item,
                    xBoxStart - (xBoxValue + texSize) / 2 + texSize,
                    yBoxValue + yStartBox + texSize / 2,
                    textMetrics.width,
                    textMetrics.height,
                    textSize,
                    textPaint,
                    Gravity.LEFT);
        } else {
            canvas.drawText(priceLabel,
                    xBoxStart - (xBoxValue + texSize) / 2 + texSize,
                    yBoxValue * 2 + yStartBox + texSize / 2,
                    textPaint);
        }

        textPaint.setTextAlign(Paint.Align.LEFT);
        if (data.secondaryFlag) {
            textPaint.setTextSize(textSize);
            textPaint.setColor(Color.WHITE);
            if (useSimpleText) {
                canvas.drawText("量: ",
                        xBoxStart - (xBoxValue + texSize) / 2,
                        yBoxValue * 2 + yStartBox + textMetrics.height + 3 * texSize / 4,
                        textPaint);
                canvas.drawText(volumeLabel,
                        xBoxStart - (xBoxValue + texSize) / 2 + texSize,
                        yStartBox + yBoxValue * 2 + textMetrics.height + 3 * texSize / 4,
                        textPaint);
            } else {
                canvas.drawText("量: ",
                        xBoxStart - (xBoxValue + texSize) / 2,
                        yBoxValue * 3 + yStartBox + 3 * texSize / 4,
                        textPaint);
                canvas.drawText(volumeLabel,
                        xBoxStart - (xBoxValue + texSize) / 2 + texSize,
                        yStartBox + yBoxValue * 3 + 3 * texSize / 4,
                        textPaint);
            }
        }
    }

    /**
     * Draws the placeholder chart when there are no keys or the price scale failed. It measures
     * labels from yClose (or "00"), draws the frame and quarter grid, shows yClose on the centre
     * line when it is meaningful, and draws a fixed 270-minute time axis labelled from 09 to 13.
     */
    private void drawEmpty(Canvas canvas) {
        if (item == null || item.yClose == null || item.marketType == null) {
            textPaint.setTextSize(textSize);
            String s = "00";
            textPaint.getTextBounds(s, 0, s.length(), textBounds);
            priceTextWidth = textBounds.width();
            priceTextHeight = textBounds.height();
        } else {
            if (useSimpleText) {
                StockTextRenderer.measureStockText(
                        PriceFormatter.formatPrice(item.marketType, item.yClose),
                        item, textSize, textPaint, textMetrics, null);
                priceTextWidth = textMetrics.width;
                priceTextHeight = textMetrics.height;
            } else {
                String s = PriceFormatter.formatPrice(item.marketType, item.yClose);
                textPaint.getTextBounds(s, 0, s.length(), textBounds);
                priceTextWidth = textBounds.width();
                priceTextHeight = textBounds.height();
            }
        }
        // Time labels here are hour-only, so "00" sets their size.
        String s = "00";
        textPaint.getTextBounds(s, 0, s.length(), textBounds);
        timeTextWidth = textBounds.width();
        timeTextHeight = textBounds.height();

        // draw the border of chart
        drawFrame(canvas);

        // yClose is shown only when it is present and neither "0" nor "--".
        if (item != null && item.yClose != null && item.marketType != null
                && !item.yClose.equals("0") && !item.yClose.equals("--")) {
            textPaint.setTextAlign(Paint.Align.RIGHT);
            textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
            textPaint.setTextSize(textSize);
            textPaint.setColor(Color.WHITE);
            float priceXAxis = (priceRegion.top + priceRegion.bottom) / 2;
            if (useSimpleText) {
                StockTextRenderer.drawDecimalText(canvas,
                        PriceFormatter.formatPrice(item.marketType, item.yClose),
                        item,
                        priceRegion.left - labelGap - priceTextWidth,
                        priceXAxis - priceTextHeight / 2,
                        priceTextWidth, priceTextHeight,
                        textSize, textPaint, Gravity.RIGHT);
            } else {
                StockTextRenderer.drawPlainText(
                        getContext(),
                        priceRegion.left - labelGap - priceTextWidth,
                        priceXAxis - priceTextHeight,
                        priceRegion.left - labelGap + 2,
                        priceXAxis + priceTextHeight,
                        canvas, textSize, textPaint,
                        PriceFormatter.formatPrice(item.marketType, item.yClose),
                        Gravity.RIGHT);
            }
        }
        // The volume scale is drawn only when the data carries volume.
        if (volumeType == VolumeType.VOLUME_OUT && data != null && data.secondaryFlag) {
            drawVolume(canvas);
        }
        // Same quarter grid as drawPriceAxis, but without labels. Each loop body runs once.
        float yInterval = (priceRegion.bottom - priceRegion.top) / 2 / 2;
        // draw the grid line above the middle price
        float priceXAxis = priceRegion.top;
        for (int intI = 0; intI < 1; intI++) {
            priceXAxis += yInterval;
            canvas.drawLine(priceRegion.left, priceXAxis, priceRegion.right, priceXAxis, linePaint);
        }
        linePaint.setColor(0xFF3F9AC1);
        priceXAxis = (priceRegion.top + priceRegion.bottom) / 2;
        canvas.drawLine(priceRegion.left, priceXAxis, priceRegion.right, priceXAxis, linePaint);
        linePaint.setColor(gridColor);
        // draw the grid line below the middle price
        priceXAxis = (priceRegion.top + priceRegion.bottom) / 2;
        for (int intI = 0; intI < 1; intI++) {
            textPaint.setTextSize(textSize);
            priceXAxis += yInterval;
            canvas.drawLine(priceRegion.left, priceXAxis, priceRegion.right, priceXAxis, linePaint);
        }

        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.LEFT);
        if (volumeType == VolumeType.VOLUME_OUT && data != null && data.secondaryFlag) {
            canvas.drawText("09", priceRegion.altLeft,
                    volumeRegion.bottom + timeTextHeight + padding, textPaint);
        } else {
            canvas.drawText("09", priceRegion.altLeft,
                    bottomY + timeTextHeight + padding, textPaint);
        }

        // Fixed 270-minute axis. Example: a 270 px plot gives 1 px per minute and ticks at 60,
        // 120, 180 and 240 px for 10 through 13. This also leaves pixelsPerMinute set for this
        // frame.
        pixelsPerMinute = (priceRegion.altRight - priceRegion.altLeft) / 270;
        int hour = 10;
        float priceXXAxis = 0;

        textPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < 4; i++) {
            priceXXAxis = (hour - 9) * 60 * pixelsPerMinute + priceRegion.altLeft;
            if (volumeType == VolumeType.VOLUME_OUT && data != null && data.secondaryFlag) {
                canvas.drawLine(priceXXAxis, volumeRegion.bottom, priceXXAxis, topY, linePaint);
                canvas.drawText(String.format("%02d", hour++),
                        priceXXAxis,
                        volumeRegion.bottom + timeTextHeight + padding,
                        textPaint);
            } else {
                canvas.drawLine(priceXXAxis, bottomY, priceXXAxis, topY, linePaint);
                canvas.drawText(String.format("%02d", hour++),
                        priceXXAxis,
                        bottomY + timeTextHeight + padding,
                        textPaint);
            }
        }
    }
    /**
     * While there are no prices, every event goes to the gesture detector. Otherwise a move during
     * a touch updates the crosshair, and the end of a touch hides it and notifies
     * viewMoveListener. Events not consumed here also go to the gesture detector.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data == null || data.closePrices == null || data.closePrices.size() == 0) {
            return gestureDetector.onTouchEvent(event);
        }

        switch (event.getAction()) {
            // Only the first pointer's x is tracked. The event is consumed so the detector does
            // not see drags of the crosshair.
            case MotionEvent.ACTION_MOVE:
                if (touching) {
                    touchX = MotionEventCompat.getX(event, 0);
                    invalidate();
                    return true;
                }
                break;
            // Cancel and outside events end the crosshair the same way as lifting the finger.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                if (touching) {
                    touching = false;
                    invalidate();
                    // touching was just cleared, so moved becomes true before being passed to the
                    // listener.
                    moved = !touching;

                    if (viewMoveListener != null) {
                        viewMoveListener.onToggled(moved);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return gestureDetector.onTouchEvent(event);
    }

    public void setLineWidth(float width) {
        this.lineWidth = width;
    }
    public void setShowMaxMin(boolean showMaxMin) {
        this.showMaxMin = showMaxMin;
    }
    /**
     * Draws the day's high label above its point and the low label below its point, centred
     * horizontally and kept inside the plot. Colours compare the data's highLimit and lowLimit
     * with yClose. It returns early when yClose does not parse.
     */
    private void drawMaxMin(Canvas canvas) {
        textPaint.reset();
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setTextSize(textSize);

        float basePrice;
        try {
            basePrice = Float.parseFloat(item.yClose);
        } catch (NumberFormatException e) {
            return;
        }
        // When the high and low are equal, only one label is shown: the low when it is under
        // yClose, otherwise the high.
        showMax = false;
        showMin = false;
        if (data.highLimit == data.lowLimit) {
            if (data.highLimit < basePrice) {
                showMin = true;
            } else {
                showMax = true;
            }
        } else {
            showMax = true;
            showMin = true;
        }
        // draw the highest price label
        if (maxText != null && showMax) {
            if (data.highLimit > basePrice) {
                textPaint.setColor(Color.RED);
            } else if (data.highLimit < basePrice) {
                textPaint.setColor(Color.GREEN);
            } else {
                textPaint.setColor(Color.WHITE);
            }
            // Simple-text sizing uses the same shrink rule as calculatePrices, then never makes
            // the box smaller than the price column's measured size.
            if (useSimpleText) {
                float currentTextSize = textSize;
                StockTextRenderer.measureStockText(PriceFormatter.formatPrice(item.marketType, maxText),
                        item, currentTextSize, textPaint, textMetrics, null);
                int upperLimitTextWidth = textMetrics.width;
                int upperLimitTextHeight = textMetrics.height;
                int actualHeight = textMetrics.ascent * 4 / 3;

                while (upperLimitTextHeight > actualHeight) {
                    currentTextSize -= 1;
                    StockTextRenderer.measureStockText(PriceFormatter.formatPrice(item.marketType, maxText),
                            item, currentTextSize, textPaint, textMetrics, null);
                    upperLimitTextWidth = textMetrics.width;
                    upperLimitTextHeight = textMetrics.height;
                }
                currentTextSize = textSize;
                StockTextRenderer.measureStockText(
                        PriceFormatter.formatPrice(item.marketType, maxText),
                        item, currentTextSize, textPaint, textMetrics, null);
                int lowerLimitTextWidth = textMetrics.width;
                int lowerLimitTextHeight = textMetrics.height;
                actualHeight = textMetrics.ascent * 4 / 3;

                while (lowerLimitTextHeight > actualHeight) {
                    currentTextSize -= 1;
                    StockTextRenderer.measureStockText(
                            PriceFormatter.formatPrice(item.marketType, maxText),
                            item, currentTextSize, textPaint, textMetrics, null);
                    lowerLimitTextWidth = textMetrics.width;
                    lowerLimitTextHeight = textMetrics.height;
                }

                if (upperLimitTextWidth <= priceTextWidth) {
                    upperLimitTextWidth = priceTextWidth;
                }
                if (upperLimitTextHeight <= priceTextHeight) {
                    upperLimitTextHeight = priceTextHeight;
                }

                int align;
                // Centres the label on the point unless that would cross an edge, in which case it
                // aligns to that edge. Example: point 45, width 20 and left edge 40 give 35 < 40,
                // so the label starts at 40 left-aligned.
                if (maxX - upperLimitTextWidth / 2 < priceRegion.left) {
                    maxX = priceRegion.left;
                    align = Gravity.LEFT;
                } else if (maxX + upperLimitTextWidth / 2 > priceRegion.right) {
                    maxX = priceRegion.right - upperLimitTextWidth;
                    align = Gravity.RIGHT;
                } else {
                    maxX -= (float) (upperLimitTextWidth / 2);
                    align = Gravity.CENTER;
                }

                StockTextRenderer.drawDecimalText(
                        canvas,
                        PriceFormatter.formatPrice(item.marketType, maxText),
                        item,
                        maxX,
                        maxY - padding,
                        upperLimitTextWidth,
                        upperLimitTextHeight,
                        textSize, textPaint, align);
            } else {
                String maxStr = PriceFormatter.formatPrice(item.marketType, maxText);
                textPaint.getTextBounds(maxStr, 0, maxStr.length(), textBounds);
                int xValue = textBounds.width();
                int yValue = textBounds.height();
                if (maxX - xValue / 2 < priceRegion.left) {
                    maxX = priceRegion.left;
                } else if (maxX + xValue / 2 > priceRegion.right) {
                    maxX = priceRegion.right - xValue;
                } else {
                    maxX -= (float) (xValue / 2);
                }
                // Plain text is drawn 5 px above the high point.
                canvas.drawText(maxStr, maxX, maxY - 5, textPaint);
            }
        }

        // draw the lowest price label
        if (minText != null && showMin) {
            // The low label uses the same colouring rule against yClose.
            if (data.lowLimit > basePrice) {
                textPaint.setColor(Color.RED);
            } else if (data.lowLimit < basePrice) {
                textPaint.setColor(Color.GREEN);
            } else {
                textPaint.setColor(Color.WHITE);
            }
            if (useSimpleText) {
                float currentTextSize = textSize;
                StockTextRenderer.measureStockText(
                        PriceFormatter.formatPrice(item.marketType, minText),
                        item, currentTextSize, textPaint, textMetrics, null);
                int upperLimitTextWidth = textMetrics.width;
                int upperLimitTextHeight = textMetrics.height;
                int actualHeight = textMetrics.ascent * 4 / 3;

                while (upperLimitTextHeight > actualHeight) {
                    currentTextSize -= 1;
                    StockTextRenderer.measureStockText(
                            PriceFormatter.formatPrice(item.marketType, minText),
                            item, currentTextSize, textPaint, textMetrics, null);
                    upperLimitTextWidth = textMetrics.width;
                    upperLimitTextHeight = textMetrics.height;
                }
                // The low box starts from the price column size and grows to the measured label,
                // mirroring the high label's sizing.
                int textWidth = priceTextWidth;
                int textHeight = priceTextHeight;
                currentTextSize = textSize;
                StockTextRenderer.measureStockText(
                        PriceFormatter.formatPrice(item.marketType, minText),
                        item, currentTextSize, textPaint, textMetrics, null);
                int lowerLimitTextWidth = textMetrics.width;
                int lowerLimitTextHeight = textMetrics.height;
                actualHeight = textMetrics.ascent * 4 / 3;

                while (lowerLimitTextHeight > actualHeight) {
                    currentTextSize -= 1;
                    StockTextRenderer.measureStockText(
                            PriceFormatter.formatPrice(item.marketType, minText),
                            item, currentTextSize, textPaint, textMetrics, null);
                    lowerLimitTextWidth = textMetrics.width;
                    lowerLimitTextHeight = textMetrics.height;
                }

                if (textWidth <= lowerLimitTextWidth) {
                    textWidth = lowerLimitTextWidth;
                }
                if (textHeight > lowerLimitTextHeight) {
                    lowerLimitTextHeight = textHeight;
                }

                int align;
                // Same edge clamping as the high label.
                if (minX - textWidth / 2 < priceRegion.left) {
                    minX = priceRegion.left;
                    align = Gravity.LEFT;
                } else if (minX + textWidth / 2 > priceRegion.right) {
                    minX = priceRegion.right - textWidth;
                    align = Gravity.RIGHT;
                } else {
                    minX -= (float) (textWidth / 2);
                    align = Gravity.CENTER;
                }
                StockTextRenderer.drawDecimalText(
                        canvas,
                        PriceFormatter.formatPrice(item.marketType, minText),
                        item,
                        minX,
                        minY + padding,
                        textWidth,
                        lowerLimitTextHeight,
                        textSize, textPaint, align);
            } else {
                String minStr = PriceFormatter.formatPrice(item.marketType, minText);
                textPaint.getTextBounds(minStr, 0, minStr.length(), textBounds);
                int xValue = textBounds.width();
                int yValue = textBounds.height();
                if (minX - xValue / 2 < priceRegion.left) {
                    minX = priceRegion.left;
                } else if (minX + xValue / 2 > priceRegion.right) {
                    minX = priceRegion.right - xValue;
                } else {
                    minX -= (float) (xValue / 2);
                }
                // Plain text is moved down by its own height plus 5 px, so it sits below the low
                // point instead of over it.
                minY += (float) yValue;
                canvas.drawText(minStr, minX, minY + 5, textPaint);
            }
        }
    }
}
