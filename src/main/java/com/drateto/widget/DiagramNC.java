/*
 * Draws an intraday price chart as an Android View: a price line with red and green gradient fills
 * split at a center price, a volume panel or overlay, an hour grid with labels, optional high/low
 * marks, and a draggable query line with an info box. setItem parses the quote's prices into
 * BigDecimals that share one scale, and setNCData attaches the series and can only widen the
 * stored high and low; both clear dataReady, so the next onDraw reruns calculateLayout to pick the
 * max, center and min prices and measure label sizes. Each onDraw then runs drawPriceArea, which
 * rebuilds priceRect and volumeRect from the current size, then drawTimeAxis, which sets
 * pixelsPerMinute; drawVolumeVertices and drawPriceVertices read both and must come after them.
 * drawPriceVertices also records the high/low vertices and the vertex under the query line, which
 * drawHighLowMarks and drawQueryPriceLine use in the same frame. onTouchEvent drags the query line
 * and hands other events to a GestureDetector.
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
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.object.NCData;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.StockTypeUtil;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.PriceFormatter;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.widget.object.TextMetrics;
import com.drateto.widget.text.StockTextRenderer;
import com.drateto.widget.text.TriangleDrawer;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DiagramNC extends View {
   /**
    * Shared by every instance; when true, setItem, onDraw and the draw helpers log prices, sizes
    * and coordinates under the DiagramNC tag.
    */
   public static boolean debugEnabled = false;
   private final int colorLightGray = -2565928;
   private final int colorYellow = Color.YELLOW;
   private final int colorRed = Color.RED;
   private final int colorGreen = Color.GREEN;
   private final int colorGrayLine = -13355980;
   private final int colorBackground = -16513787;
   private final String TAG = "DiagramNC";
   /**
    * Two pixels on, two off; applied to the break separator lines that drawTimeAxis draws when
    * data.mode is positive.
    */
   private final DashPathEffect dashEffect = new DashPathEffect(new float[]{2.0F, 2.0F}, 0.0F);
   /**
    * Corners of the separate volume panel. drawPriceArea sets them only in the VOLUME_OUT layout
    * with secondary data shown; otherwise they keep whatever they held before.
    */
   private QuadBounds volumeRect;
   /**
    * Previous close, parsed in setItem; calculateLayout uses it as the center price whenever it is
    * not null, and setItem rescales it with the other prices to decimalDigits.
    */
   private BigDecimal yClosePrice;
   /**
    * Day high and low, set only by setNCData (widened, never narrowed) and cleared when it
    * receives null; setItem only rescales them.
    */
   private BigDecimal highPrice;
   private BigDecimal lowPrice;
   /**
    * Limit prices from setItem; for non-tradable quotes or missing text they default to twice the
    * previous close (or 0) for the upper one and 0 for the lower one.
    */
   private BigDecimal limitUpPrice;
   private BigDecimal limitDownPrice;
   private BigDecimal fallbackPrice;
   private BigDecimal dealPrice;
   /**
    * Vertical range chosen by calculateLayout: maxPrice maps to the top of priceRect, minPrice to
    * the bottom and centerPrice to the midline between them.
    */
   private BigDecimal maxPrice;
   private BigDecimal minPrice;
   private BigDecimal centerPrice;
   /**
    * Size reserved for the left-hand labels, the larger of the max, min and (for VOLUME_OUT) peak
    * volume texts; priceRect starts this far plus labelGap and padding from the left edge.
    */
   private int priceTextWidth;
   private int priceTextHeight;
   /**
    * Measured from the text "00"; the width is reserved at the right of priceRect and the height
    * is taken off the bottom for the hour row.
    */
   private int timeTextWidth;
   private int timeTextHeight;
   private long volumeUnit;
   private String volumeUnitText;
   ActionListener singleClickListener;
   TapListener doubleClickListener;
   StateListener viewMoveListener;
   ViewListener longClickListener;
   private int timeRangeSize;
   /**
    * Vertex of the high mark and the y of the recorded high value; reset to -1 at the start of
    * each onDraw, filled in by drawPriceVertices, then read and shifted by drawHighLowMarks.
    */
   private float highMarkX;
   private float highMarkY;
   private float highMarkLabelY;
   private float lowMarkX;
   private float lowMarkY;
   private float lowMarkLabelY;
   private String highMarkText;
   private String lowMarkText;
   private int timeTextColor;
   /**
    * Largest scale seen among parsed prices; setItem resets it to 0 and raises it, setNCData can
    * only raise it. Example: formatted prices 10.5 and 10.55 give 2.
    */
   private int decimalDigits;
   private int viewWidth;
   private int viewHeight;
   /**
    * Horizontal scale in pixels per data.keys unit. drawTimeAxis, or the default axis in
    * drawWithoutData, sets it each frame; vertex and volume drawing reuse it, so they must run
    * after it.
    */
   private float pixelsPerMinute;
   /**
    * Whether the query line is shown; ACTION_MOVE moves it only while this is true, and
    * hideQueryLine or a cancel event clears it.
    */
   boolean queryShown;
   /**
    * X of the query line in view pixels, clamped by onDraw into the horizontal span of priceRect
    * before drawing.
    */
   float queryPriceX;
   /**
    * Index into data.keys of the vertex under the query line, or -1 when none matched in the
    * current draw.
    */
   private int queryIndex;
   /**
    * Y of the matched vertex, or -1 when none matched; drawQueryPriceLine draws the horizontal
    * line and left price tag only when it is not negative.
    */
   private float queryPriceY;
   /**
    * Passed to the StateListener: true once the query line has been hidden.
    */
   boolean moveEnded;
   /**
    * Vertical gradients for the fill above and below the center line, rebuilt by drawPriceVertices
    * whenever the chart height is positive.
    */
   private LinearGradient redGradient;
   private LinearGradient greenGradient;
   /**
    * Outer top and bottom of the price panel. When isRealUpDown is false, priceRect sits inside
    * them by a tenth of their distance at each end.
    */
   private float priceTop;
   private float priceBottom;
   private boolean highMarkVisible;
   private boolean lowMarkVisible;
   private String timeText;
   private String queryPriceText;
   private String queryVolumeText;
   private float centerPriceValue;
   private float maxPriceValue;
   private float minPriceValue;
   /**
    * False forces calculateLayout on the next draw. setItem, setNCData (when high or low widens)
    * and setPriceType clear it; a layout exception also leaves it false so the next frame retries.
    */
   private boolean dataReady;
   /**
    * Also forces calculateLayout when true; onDraw clears it after use.
    */
   boolean needsRebuild;
   /**
    * Current quote; setItem ignores null or a quote without marketType, so once set it is not
    * cleared by this class.
    */
   private STKItem stockItem;
   /**
    * Recomputed at the start of every draw from ConfigLoader.isWarrantItem; when true, price texts
    * go through StockTextRenderer measurement and drawDecimalText instead of plain text bounds.
    */
   private boolean useRichText;
   /**
    * Scratch value in setItem: the parsed high and low texts land here only so their scale can
    * raise decimalDigits.
    */
   private BigDecimal tempPrice;
   NCData data;
   /**
    * True when calculateLayout takes the range from limit prices. Then priceRect fills the frame
    * with no inset and the max and min labels are drawn over filled boxes.
    */
   private boolean isRealUpDown;
   DiagramNC.PriceType priceType;
   private DiagramNC.VolumeType volumeType;
   private GestureDetector gestureDetector;
   /**
    * Gaps in pixels: labelGap between the left labels and the chart, rightGap around the percent
    * column and between the price and volume panels, bottomGap in the VOLUME_OUT height split.
    */
   private int labelGap;
   private int bottomGap;
   private int rightGap;
   /**
    * Paints reused by every draw step; most steps reset or reconfigure strokePaint and textPaint
    * before use, while fillPaint keeps its FILL style and only its shader changes.
    */
   private Paint strokePaint;
   private Paint fillPaint;
   private Paint textPaint;
   private Rect textBounds;
   private TextMetrics textMetrics;
   private Path path;
   /**
    * Inner chart rectangle the price line is mapped into, rebuilt by drawPriceArea on every draw
    * from the view size.
    */
   QuadBounds priceRect;
   private float textSize;
   private float padding;
   /**
    * BigDecimal constants for the range arithmetic in calculateLayout and the percent labels.
    */
   private BigDecimal zero;
   private BigDecimal one;
   private BigDecimal two;
   private BigDecimal tenthRatio;
   private BigDecimal hundred;
   /**
    * Distance of the hour label baseline above the bottom edge of the view.
    */
   private int timeBaselineOffset;
   private String emptyText;
   private float emptyTextSize;
   private int defaultMargin;
   private float lineWidth;
   /**
    * When true, onDraw draws the high and low marks after the price line.
    */
   private boolean showMaxMin;
   /**
    * When true, priceRect gives up percentWidth on the right and each price level gets a
    * percent-from-center text there.
    */
   private boolean showRange;
   /**
    * Width of "+999.99%" measured in calculateLayout; the space kept for the percent column.
    */
   private float percentWidth;
   /**
    * Extents of the last info box drawn by drawQueryPriceLine; longPressBounds is the area
    * onTouchEvent hit-tests on ACTION_UP while the query line is shown.
    */
   QuadBounds queryLabelBounds;
   QuadBounds longPressBounds;
   boolean needsLayout;
   float touchDownX;
   float touchX;
   float dragLimit;
   /**
    * When true the price line is stroked in yellow throughout and no gradient fill is drawn.
    */
   private boolean classicalStyle;

   /**
    * All three constructors set the same defaults before init(); a new default has to be added to
    * each of them.
    */
   public DiagramNC(Context context) {
      super(context);
      this.textSize = 12.0F;
      this.padding = 5.0F;
      this.lineWidth = 1.0F;
      this.showMaxMin = false;
      this.showRange = false;
      this.percentWidth = 0.0F;
      this.init();
   }

   public DiagramNC(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.textSize = 12.0F;
      this.padding = 5.0F;
      this.lineWidth = 1.0F;
      this.showMaxMin = false;
      this.showRange = false;
      this.percentWidth = 0.0F;
      this.init();
   }

   public DiagramNC(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      this.textSize = 12.0F;
      this.padding = 5.0F;
      this.lineWidth = 1.0F;
      this.showMaxMin = false;
      this.showRange = false;
      this.percentWidth = 0.0F;
      this.init();
   }

   /**
    * Attaches the series. If a quote with marketType is already set, the formatted highLimit and
    * lowLimit are compared with the stored high and low: a higher high or lower low replaces them
    * and clears dataReady, so the range only widens between setItem calls. Example: stored high
    * 10.5 and new limit 10.8 gives 10.8; a limit of 10.2 keeps 10.5. Call setItem first, otherwise
    * the limits are not read.
    */
   public void setNCData(NCData ncData) {
      String lowText = null;
      this.data = ncData;
      // Null clears only high and low; onDraw then sees no data and draws the empty grid.
      if(ncData == null) {
         this.highPrice = null;
         this.lowPrice = null;
      }

      if(this.stockItem != null && this.stockItem.marketType != null && ncData != null) {
         String highText;
         // The limit is read only when the matching list has entries; an empty highPrices list
         // leaves the stored high as it is.
         if(ncData.highPrices.size() > 0) {
            highText = PriceFormatter.formatPrice(this.stockItem.marketType, String.valueOf(ncData.highLimit));
         } else {
            highText = null;
         }

         if(highText != null) {
            BigDecimal high = new BigDecimal(highText);
            // With no stored high the comparison yields 1, so the first value is always taken.
            if((this.highPrice != null ? high.compareTo(this.highPrice) : 1) > 0) {
               this.highPrice = high;
               this.dataReady = false;
            }

            // Raising decimalDigits here does not rescale the other prices; that happens in the
            // next setItem.
            if(this.highPrice != null && this.highPrice.scale() > this.decimalDigits) {
               this.decimalDigits = this.highPrice.scale();
            }
         }

         if(ncData.lowPrices.size() > 0) {
            lowText = PriceFormatter.formatPrice(this.stockItem.marketType, String.valueOf(ncData.lowLimit));
         }

         if(lowText != null) {
            BigDecimal low = new BigDecimal(lowText);
            // Reversed comparison: the new low replaces the stored one only when it is lower.
            if((this.lowPrice != null ? this.lowPrice.compareTo(low) : 1) > 0) {
               this.lowPrice = low;
               this.dataReady = false;
            }

            if(this.lowPrice != null && this.lowPrice.scale() > this.decimalDigits) {
               this.decimalDigits = this.lowPrice.scale();
            }
         }
      }

      // postInvalidate, unlike invalidate, may be called from a worker thread.
      this.postInvalidate();
   }

   /**
    * No redraw is requested; the style applies from the next draw.
    */
   public void setIsDrawClassical(boolean classical) {
      this.classicalStyle = classical;
   }

   public boolean isDrawClassical() {
      return this.classicalStyle;
   }

   /**
    * Hides the query line and reports moveEnded true to the StateListener; it calls invalidate, so
    * it belongs on the UI thread.
    */
   public void hideQueryLine() {
      this.queryShown = false;
      this.moveEnded = true;
      this.needsLayout = true;
      this.invalidate();
      if(this.viewMoveListener != null) {
         this.viewMoveListener.onStateChanged(this.moveEnded);
      }

   }

   /**
    * Shared setup for the constructors: numeric constants, reused paints, rectangles and the
    * GestureDetector. The default types are PRICE_HIGH_LOW and VOLUME_OUT.
    */
   private void init() {
      this.zero = BigDecimal.valueOf(0L);
      this.one = BigDecimal.valueOf(1L);
      this.two = BigDecimal.valueOf(2L);
      this.tenthRatio = BigDecimal.valueOf(0.1D);
      this.hundred = BigDecimal.valueOf(100L);
      this.timeBaselineOffset = 2;
      this.emptyText = "";
      this.emptyTextSize = 16.0F;
      this.defaultMargin = 5;
      this.queryLabelBounds = new QuadBounds(this);
      this.longPressBounds = new QuadBounds(this);
      this.needsLayout = true;
      this.touchDownX = 0.0F;
      this.touchX = 0.0F;
      this.dragLimit = 20.0F;
      this.classicalStyle = false;
      this.strokePaint = new Paint();
      this.fillPaint = new Paint();
      this.fillPaint.setStyle(Paint.Style.FILL);
      this.textPaint = new Paint();
      this.textBounds = new Rect();
      this.textMetrics = new TextMetrics();
      this.path = new Path();
      this.priceType = DiagramNC.PriceType.PRICE_HIGH_LOW;
      this.volumeType = DiagramNC.VolumeType.VOLUME_OUT;
      this.labelGap = 5;
      this.bottomGap = 5;
      this.rightGap = 5;
      this.priceRect = new QuadBounds(this);
      this.volumeRect = new QuadBounds(this);
      this.volumeUnit = 1L;
      // onTouchEvent forwards the events it does not consume to this detector, whose listener is
      // given this view.
      this.gestureDetector = new GestureDetector(this.getContext(), new DiagramGestureListener2(this));
      this.timeRangeSize = this.getContext().getResources().getDimensionPixelSize(DiagramResources.diagram_nc_time_text_range);
      // Hour label color for the default axis in drawWithoutData; setTimeTextColor overrides it.
      this.timeTextColor = SkinUtility.getSkinColor(ThemeKeys.keyZ06);
   }

   public void setOnSingleClick(ActionListener single) {
      this.singleClickListener = single;
   }

   public void setOnDoubleClick(TapListener doubleClick) {
      this.doubleClickListener = doubleClick;
   }

   /**
    * Called from ACTION_UP inside longPressBounds, only when getIsNormalDiagramNC returns false.
    */
   public void setOnLongClick(ViewListener longClick) {
      this.longClickListener = longClick;
   }

   /**
    * Notified with moveEnded when the query line is hidden by hideQueryLine or a cancel event.
    */
   public void setOnViewMove(StateListener viewMoveListener) {
      this.viewMoveListener = viewMoveListener;
   }

   /**
    * Parses the quote's previous close, high, low, limit and deal texts through PriceFormatter
    * into BigDecimals, tracking the largest scale in decimalDigits, then rescales every stored
    * price to that scale with RoundingMode.DOWN. A null item or marketType is ignored. Clears
    * dataReady so the next draw recomputes the layout.
    */
   public void setItem(STKItem item) {
      if(item != null && item.marketType != null) {
         this.stockItem = item;
         this.dataReady = false;
         // Scale is recomputed from this quote only; a scale contributed earlier by setNCData is
         // dropped.
         this.decimalDigits = 0;
         // The previous close is parsed unless the market type is "01", "02" or "06" and yClose is
         // null or "0"; in that case it becomes zero.
         if(!item.marketType.equals("01") && !item.marketType.equals("02") && !item.marketType.equals("06") || item.yClose != null && !item.yClose.equals("0")) {
            String yCloseText;
            if(item == null) {
               yCloseText = null;
            } else {
               yCloseText = PriceFormatter.formatPrice(item.marketType, item.yClose);
            }

            // A null formatted close stops here: yClosePrice becomes null and the remaining prices
            // keep their values from before this call.
            if(yCloseText == null) {
               this.yClosePrice = null;
               return;
            }

            // Unparsable text leaves yClosePrice null; calculateLayout then builds the range from
            // fallbackPrice.
            try {
               this.yClosePrice = new BigDecimal(yCloseText);
            } catch (NumberFormatException e) {
               this.yClosePrice = null;
            }
         } else {
            this.yClosePrice = new BigDecimal(0);
         }

         if(this.yClosePrice != null && this.yClosePrice.scale() > this.decimalDigits) {
            this.decimalDigits = this.yClosePrice.scale();
         }

         String highText;
         if(item == null) {
            highText = null;
         } else {
            highText = PriceFormatter.formatPrice(item.marketType, item.hi);
         }

         // The high is not stored here, since high and low come from setNCData; a missing high
         // substitutes twice the close so a scale still counts.
         if(highText == null) {
            this.tempPrice = this.yClosePrice != null ? this.yClosePrice.multiply(this.two) : null;
         } else {
            try {
               this.tempPrice = new BigDecimal(highText);
            } catch (NumberFormatException e) {
               this.tempPrice = null;
            }
         }

         if(this.tempPrice != null && this.tempPrice.scale() > this.decimalDigits) {
            this.decimalDigits = this.tempPrice.scale();
         }

         String lowText;
         if(item == null) {
            lowText = null;
         } else {
            lowText = PriceFormatter.formatPrice(item.marketType, item.low);
         }

         if(lowText == null) {
            // A missing low becomes "0", which has scale 0 and cannot raise decimalDigits.
            this.tempPrice = new BigDecimal("0");
         } else {
            try {
               this.tempPrice = new BigDecimal(lowText);
            } catch (NumberFormatException e) {
               this.tempPrice = null;
            }
         }

         if(this.tempPrice != null && this.tempPrice.scale() > this.decimalDigits) {
            this.decimalDigits = this.tempPrice.scale();
         }

         String upText;
         // Limit prices are read only for quotes StockTypeUtil.isTradable accepts.
         if(!StockTypeUtil.isTradable(item)) {
            upText = null;
         } else {
            upText = PriceFormatter.formatPrice(item.marketType, item.limitUp);
         }

         // Without a limit-up text the cap is twice the previous close, or 0 when that is unknown;
         // limit-down defaults to 0 the same way.
         if(upText == null) {
            if(this.yClosePrice != null) {
               this.limitUpPrice = this.yClosePrice.multiply(this.two);
            } else {
               this.limitUpPrice = new BigDecimal("0");
            }
         } else {
            try {
               this.limitUpPrice = new BigDecimal(upText);
            } catch (NumberFormatException e) {
               this.limitUpPrice = null;
            }
         }

         if(this.limitUpPrice != null && this.limitUpPrice.scale() > this.decimalDigits) {
            this.decimalDigits = this.limitUpPrice.scale();
         }

         String downText;
         if(!StockTypeUtil.isTradable(item)) {
            downText = null;
         } else {
            downText = PriceFormatter.formatPrice(item.marketType, item.limitDown);
         }

         if(downText == null) {
            this.limitDownPrice = new BigDecimal("0");
         } else {
            try {
               this.limitDownPrice = new BigDecimal(downText);
            } catch (NumberFormatException e) {
               this.limitDownPrice = null;
            }
         }

         if(this.limitDownPrice != null && this.limitDownPrice.scale() > this.decimalDigits) {
            this.decimalDigits = this.limitDownPrice.scale();
         }

         String dealText;
         if(item == null) {
            dealText = null;
         } else {
            dealText = PriceFormatter.formatPrice(item.marketType, item.deal);
         }

         if(dealText == null) {
            this.dealPrice = null;
         } else {
            try {
               this.dealPrice = new BigDecimal(dealText);
            } catch (NumberFormatException e) {
               this.dealPrice = null;
            }
         }

         if(this.dealPrice != null && this.dealPrice.scale() > this.decimalDigits) {
            this.decimalDigits = this.dealPrice.scale();
         }

         // Truncate every price to the common scale. Since decimalDigits is the largest scale
         // among this quote's prices these only add zeros, e.g. 10.5 becomes 10.50 with two
         // digits; the high and low from setNCData can instead lose digits, e.g. 10.555 becomes
         // 10.55.
         if(this.yClosePrice != null) {
            this.yClosePrice = this.yClosePrice.setScale(this.decimalDigits, RoundingMode.DOWN);
         }

         if(this.highPrice != null) {
            this.highPrice = this.highPrice.setScale(this.decimalDigits, RoundingMode.DOWN);
         }

         if(this.lowPrice != null) {
            this.lowPrice = this.lowPrice.setScale(this.decimalDigits, RoundingMode.DOWN);
         }

         if(this.limitUpPrice != null) {
            this.limitUpPrice = this.limitUpPrice.setScale(this.decimalDigits, RoundingMode.DOWN);
         }

         if(this.limitDownPrice != null) {
            this.limitDownPrice = this.limitDownPrice.setScale(this.decimalDigits, RoundingMode.DOWN);
         }

         if(this.fallbackPrice != null) {
            this.fallbackPrice = this.fallbackPrice.setScale(this.decimalDigits, RoundingMode.DOWN);
         }

         if(this.dealPrice != null) {
            this.dealPrice = this.dealPrice.setScale(this.decimalDigits, RoundingMode.DOWN);
         }

         // Logs the raw quote texts as received, before formatting.
         if(debugEnabled) {
            Log.d("DiagramNC", "Hi:" + item.hi + "\nLow:" + item.low + "\nUp:" + item.limitUp + "\nDown:" + item.limitDown + "\nDeal:" + item.deal + "\nYClose:" + item.yClose);
         }
      }

   }

   public void setEmptyText(String text) {
      this.emptyText = text;
   }

   public void setEmptyTextSize(float size) {
      this.emptyTextSize = size;
   }

   /**
    * Hook for whether the hour row is drawn; here it returns true, so the hour row height is the
    * measured "00" height.
    */
   public boolean getIsShowTime() {
      return true;
   }

   /**
    * Draws one frame in a fixed order: reset per-frame marks, recompute the layout if needed, then
    * the panel frame, price labels, volume labels, hour axis, volume bars, price line, high/low
    * marks and the query line. Without a quote or series keys it draws the empty grid instead.
    */
   @Override
   protected void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      // Checked on each frame, so a quote change takes effect on the next draw.
      this.useRichText = ConfigLoader.isWarrantItem(this.getContext(), this.stockItem);
      // Reset every value that drawPriceVertices fills in, so a vertex found in an earlier frame
      // is never reused.
      this.queryIndex = -1;
      this.queryPriceY = -1.0F;
      this.highMarkVisible = false;
      this.lowMarkVisible = false;
      this.strokePaint.reset();
      this.textPaint.reset();
      this.viewWidth = this.getWidth();
      this.viewHeight = this.getHeight();
      this.textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
      this.textPaint.setAntiAlias(true);
      this.textPaint.setTextSize(this.textSize);
      this.highMarkX = -1.0F;
      this.highMarkY = -1.0F;
      this.lowMarkX = -1.0F;
      this.lowMarkY = -1.0F;
      this.highMarkLabelY = -1.0F;
      this.lowMarkLabelY = -1.0F;
      this.highMarkText = null;
      this.lowMarkText = null;
      if(this.stockItem != null && this.data != null && this.data.keys != null) {
         if(debugEnabled) {
            Log.i("DiagramNC", "Width:" + this.viewWidth + " = Height:" + this.viewHeight);
         }

         // Text sizes and the price range are cached between frames and rebuilt only when
         // dataReady is false or needsRebuild is set.
         if(!this.dataReady || this.needsRebuild) {
            this.dataReady = true;
            this.needsRebuild = false;

            // Any exception while choosing the range or measuring text, such as a missing price,
            // falls back to the empty grid and leaves dataReady false so the next frame retries.
            try {
               this.calculateLayout();
            } catch (Exception e) {
               this.dataReady = false;
               this.drawWithoutData(canvas);
               return;
            }
         }

         // Must come first: it sets priceRect, volumeRect, priceTop and priceBottom from the
         // current size, which every later step reads.
         this.drawPriceArea(canvas);
         if(this.queryShown) {
            // Keeps the query line inside the chart even when the finger has moved past it.
            if(this.queryPriceX < this.priceRect.topLeftX) {
               this.queryPriceX = this.priceRect.topLeftX;
            } else if(this.queryPriceX > this.priceRect.topRightX) {
               this.queryPriceX = this.priceRect.topRightX;
            }

            if(debugEnabled) {
               Log.i("DiagramNC", String.valueOf(this.queryPriceX));
            }
         }

         this.drawPriceLabels(canvas);
         // Volume labels and bars need secondaryFlag; the labels also need the separate VOLUME_OUT
         // panel.
         if(this.volumeType == DiagramNC.VolumeType.VOLUME_OUT && this.data.secondaryFlag && true == this.isShowPrice()) {
            this.drawVolumeLabels(canvas);
         }

         // Sets pixelsPerMinute, so it has to precede the volume and price vertex drawing.
         this.drawTimeAxis(canvas);
         if(this.data.secondaryFlag && true == this.isShowPrice()) {
            this.drawVolumeVertices(canvas);
         }

         // Runs before the marks and the query line because it records the high, low and query
         // vertices they read.
         this.drawPriceVertices(canvas);
         if(this.showMaxMin && true == this.isShowPrice()) {
            this.drawHighLowMarks(canvas);
         }

         if(this.queryShown && true == this.isShowPrice()) {
            // A negative queryIndex means no vertex lay within half a unit of the query x, and the
            // box shows placeholders.
            this.drawQueryPriceLine(canvas, this.queryIndex < 0);
         }
      } else {
         // Fallback sizes so drawWithoutData has values before any layout ran; it then measures
         // its own.
         this.priceTextHeight = 10;
         this.timeTextWidth = 10;
         this.dataReady = false;
         this.drawWithoutData(canvas);
      }

   }

   /**
    * Only invalidates; cached label sizes from calculateLayout stay until another setter clears
    * dataReady.
    */
   public void setTextSize(float textSize) {
      if(this.textSize != textSize) {
         this.textSize = textSize;
         this.invalidate();
      }

   }

   /**
    * Null and unchanged types are ignored; a change clears dataReady because the type selects how
    * calculateLayout builds the range.
    */
   public void setPriceType(DiagramNC.PriceType priceType) {
      if(priceType != null && this.priceType != priceType) {
         this.priceType = priceType;
         this.dataReady = false;
         this.invalidate();
      }

   }

   public DiagramNC.PriceType getPriceType() {
      return this.priceType;
   }

   /**
    * Does not clear dataReady, so the peak-volume width measured for VOLUME_OUT stays from the
    * last layout. Redraws only when volume data is shown.
    */
   public void setVolumeType(DiagramNC.VolumeType volumeType) {
      if(volumeType != null && this.volumeType != volumeType) {
         this.volumeType = volumeType;
         if(this.data != null && this.data.secondaryFlag && true == this.isShowPrice()) {
            this.invalidate();
         }
      }

   }

   /**
    * One inset used on all sides of the panels by drawPriceArea; it does not call View's
    * four-argument setPadding.
    */
   public void setPadding(int padding) {
      if(this.padding != (float)padding) {
         this.padding = (float)padding;
         this.invalidate();
      }

   }

   /**
    * Non-positive units are ignored and the previous unit is kept.
    */
   public void setVolumeUnit(long unit) {
      if(unit > 0L) {
         this.volumeUnit = unit;
      }

   }

   public void setVolumeUnitText(String text) {
      this.volumeUnitText = text;
   }

   /**
    * Chooses maxPrice, minPrice and centerPrice, then measures the label column. PRICE_UP_DOWN
    * with a tradable quote and a nonzero limit-up takes the limits as the range; otherwise the
    * range is made symmetric around the previous close from the day's high and low. Finally sets
    * the label, hour and percent sizes that drawPriceArea lays out with.
    */
   private void calculateLayout() {
      this.isRealUpDown = true;
      if(!StockTypeUtil.isTradable(this.stockItem)) {
         this.isRealUpDown = false;
      }

      // Up/down mode: center on the previous close and prefer limit prices.
      if(this.priceType != DiagramNC.PriceType.PRICE_HIGH_LOW && this.isRealUpDown) {
         if(this.yClosePrice == null) {
            this.maxPrice = this.fallbackPrice.multiply(this.two);
            this.minPrice = this.zero;
            this.centerPrice = this.fallbackPrice;
         } else {
            this.centerPrice = this.yClosePrice;
         }

         // A zero or missing limit-up means no usable limits, so this drops back to the symmetric
         // range and clears isRealUpDown.
         if(this.limitUpPrice != null && this.limitUpPrice.floatValue() != 0.0F) {
            this.isRealUpDown = true;
            this.maxPrice = this.limitUpPrice;
            this.minPrice = this.limitDownPrice;
         } else {
            this.isRealUpDown = false;
            if(debugEnabled) {
               Log.d("DiagramNC", "hi==" + this.highPrice + "==yClose==" + this.yClosePrice + "==low==" + this.lowPrice);
            }

            if(this.highPrice != null && this.lowPrice != null) {
               // make the range symmetric around the previous close
               this.maxPrice = this.highPrice.subtract(this.yClosePrice);
               this.minPrice = this.yClosePrice.subtract(this.lowPrice);
               // The wider side sets both ends. Example: close 100, high 104, low 98 gives
               // distances 4 and 2, so max 104 and min 96.
               if(this.maxPrice.compareTo(this.minPrice) > 0) {
                  this.minPrice = this.yClosePrice.subtract(this.maxPrice);
                  this.maxPrice = this.highPrice;
               } else if(this.maxPrice.compareTo(this.minPrice) < 0) {
                  this.maxPrice = this.yClosePrice.add(this.minPrice);
                  this.minPrice = this.lowPrice;
               } else {
                  this.maxPrice = this.highPrice;
                  this.minPrice = this.lowPrice;
               }
            } else {
               // Without high and low the range collapses to the close itself.
               this.maxPrice = this.yClosePrice;
               this.minPrice = this.yClosePrice;
            }
         }

         // Raises the center's scale to match the max so both labels show the same digits; the
         // guard means setScale only adds digits and needs no rounding mode.
         if(this.maxPrice.scale() > this.centerPrice.scale()) {
            this.centerPrice = this.centerPrice.setScale(this.maxPrice.scale());
         }
      } else {
         // High/low mode, also taken for non-tradable quotes.
         this.isRealUpDown = false;
         if(this.yClosePrice == null) {
            // No previous close: range 0 to twice fallbackPrice, centered on it.
            this.maxPrice = this.fallbackPrice.multiply(this.two);
            this.minPrice = this.zero;
            this.centerPrice = this.fallbackPrice;
         } else if(this.highPrice != null && this.lowPrice != null) {
            this.maxPrice = this.highPrice.subtract(this.yClosePrice);
            this.minPrice = this.yClosePrice.subtract(this.lowPrice);
            if(this.maxPrice.compareTo(this.minPrice) > 0) {
               this.minPrice = this.yClosePrice.subtract(this.maxPrice);
               this.maxPrice = this.highPrice;
            } else if(this.maxPrice.compareTo(this.minPrice) < 0) {
               this.maxPrice = this.yClosePrice.add(this.minPrice);
               this.minPrice = this.lowPrice;
            } else {
               // Equal distances of zero (high, low and close all equal) would leave no range, so
               // each side is pushed out by a tenth of the close. Example: all at 100 gives max
               // 110 and min 90.
               if(this.maxPrice.compareTo(this.zero) == 0) {
                  this.maxPrice = this.highPrice.add(this.yClosePrice.multiply(this.tenthRatio));
               } else {
                  this.maxPrice = this.highPrice;
               }

               if(this.minPrice.compareTo(this.zero) == 0) {
                  this.minPrice = this.lowPrice.subtract(this.yClosePrice.multiply(this.tenthRatio));
               } else {
                  this.minPrice = this.lowPrice;
               }
            }

            this.centerPrice = this.yClosePrice;
            // Truncates to the close's scale so the labels match it; e.g. 10.255 with a two-digit
            // close becomes 10.25.
            this.maxPrice = this.maxPrice.setScale(this.centerPrice.scale(), RoundingMode.DOWN);
            this.minPrice = this.minPrice.setScale(this.centerPrice.scale(), RoundingMode.DOWN);
         } else {
            // Close known but no high or low: range 0 to twice the close.
            this.maxPrice = this.yClosePrice.multiply(this.two);
            this.minPrice = this.zero;
            this.centerPrice = this.yClosePrice;
         }
      }

      // Float copies for the per-vertex math in drawPriceVertices.
      this.centerPriceValue = this.centerPrice.floatValue();
      this.maxPriceValue = this.maxPrice.floatValue();
      this.minPriceValue = this.minPrice.floatValue();
      if(debugEnabled) {
         Log.i("DiagramNC", "IsRealUpDown:" + this.isRealUpDown);
         Log.i("DiagramNC", "MaxPrice:" + this.maxPrice + " = CenterPrice:" + this.centerPrice + " = MinPrice:" + this.minPrice);
      }

      // Rich text: measure the formatted max, then shrink the size a point at a time until its
      // height is at most four thirds of the first measurement's ascent; repeat for the min and
      // keep the larger width and height. The reduced sizes serve only this measurement; labels
      // are later drawn at textSize.
      if(this.useRichText) {
         float maxTextSize = this.textSize;
         StockTextRenderer.measureStockText(PriceFormatter.formatPrice(this.stockItem.marketType, this.maxPrice.toPlainString()), this.stockItem, maxTextSize, this.textPaint, this.textMetrics, null);
         this.priceTextWidth = this.textMetrics.width;
         this.priceTextHeight = this.textMetrics.height;
         int maxHeightLimit = this.textMetrics.ascent * 4 / 3;
         while(this.priceTextHeight > maxHeightLimit) {
            maxTextSize -= 1.0F;
            StockTextRenderer.measureStockText(PriceFormatter.formatPrice(this.stockItem.marketType, this.maxPrice.toPlainString()), this.stockItem, maxTextSize, this.textPaint, this.textMetrics, null);
            this.priceTextWidth = this.textMetrics.width;
            this.priceTextHeight = this.textMetrics.height;
         }

         int maxPriceWidth = this.priceTextWidth;
         int maxPriceHeight = this.priceTextHeight;
         float minTextSize = this.textSize;
         StockTextRenderer.measureStockText(PriceFormatter.formatPrice(this.stockItem.marketType, this.minPrice.toPlainString()), this.stockItem, minTextSize, this.textPaint, this.textMetrics, null);
         this.priceTextWidth = this.textMetrics.width;
         this.priceTextHeight = this.textMetrics.height;
         int minHeightLimit = this.textMetrics.ascent * 4 / 3;
         while(this.priceTextHeight > minHeightLimit) {
            minTextSize -= 1.0F;
            StockTextRenderer.measureStockText(PriceFormatter.formatPrice(this.stockItem.marketType, this.minPrice.toPlainString()), this.stockItem, minTextSize, this.textPaint, this.textMetrics, null);
            this.priceTextWidth = this.textMetrics.width;
            this.priceTextHeight = this.textMetrics.height;
         }

         int minPriceWidth = this.priceTextWidth;
         int minPriceHeight = this.priceTextHeight;
         if(maxPriceWidth > minPriceWidth) {
            this.priceTextWidth = maxPriceWidth;
         } else {
            this.priceTextWidth = minPriceWidth;
         }

         if(maxPriceHeight > minPriceHeight) {
            this.priceTextHeight = maxPriceHeight;
         } else {
            this.priceTextHeight = minPriceHeight;
         }
      } else {
         // Plain text: the column size is the larger bounds of the formatted max and min texts.
         String maxText = PriceFormatter.formatPrice(this.stockItem.marketType, this.maxPrice.toPlainString());
         this.textPaint.getTextBounds(maxText, 0, maxText.length(), this.textBounds);
         this.priceTextWidth = this.textBounds.width();
         this.priceTextHeight = this.textBounds.height();
         String minText = PriceFormatter.formatPrice(this.stockItem.marketType, this.minPrice.toPlainString());
         this.textPaint.getTextBounds(minText, 0, minText.length(), this.textBounds);
         if(this.textBounds.width() > this.priceTextWidth) {
            this.priceTextWidth = this.textBounds.width();
         }

         if(this.textBounds.height() > this.priceTextHeight) {
            this.priceTextHeight = this.textBounds.height();
         }
      }

      // The peak volume label shares the left column in the separate panel, so its bounds can
      // widen the column.
      if(this.volumeType == DiagramNC.VolumeType.VOLUME_OUT) {
         String volumeText = PriceFormatter.abbreviateAmount(this.getContext(), this.stockItem.marketType, this.data.peakLabel);
         this.textPaint.getTextBounds(volumeText, 0, volumeText.length(), this.textBounds);
         if(this.textBounds.width() > this.priceTextWidth) {
            this.priceTextWidth = this.textBounds.width();
         }

         if(this.textBounds.height() > this.priceTextHeight) {
            this.priceTextHeight = this.textBounds.height();
         }
      }

      this.textPaint.setTextSize(this.textSize);
      // textPaint is set back to textSize, since it was handed to the measurements above, before
      // measuring the two-digit hour label.
      this.textPaint.getTextBounds("00", 0, 2, this.textBounds);
      this.timeTextWidth = this.textBounds.width();
      if(!this.getIsShowTime()) {
         this.timeTextHeight = 0;
      } else {
         this.timeTextHeight = this.textBounds.height();
      }

      // The widest percent text expected sets the right column width used when showRange is on.
      this.textPaint.getTextBounds("+999.99%", 0, "+999.99%".length(), this.textBounds);
      this.percentWidth = (float)this.textBounds.width();
      // When isShowPrice returns false the column shrinks to the size of one digit.
      if(!this.isShowPrice()) {
         this.textPaint.setTextSize(this.textSize);
         this.textPaint.getTextBounds("0", 0, 1, this.textBounds);
         this.priceTextWidth = this.textBounds.width();
         this.priceTextHeight = this.textBounds.height();
      }

      if(debugEnabled) {
         Log.i("DiagramNC", "PriceWidth:" + this.priceTextWidth + " = PriceHeight:" + this.priceTextHeight);
         Log.i("DiagramNC", "TimeWidth:" + this.timeTextWidth + " = TimeHeight:" + this.timeTextHeight);
         Log.i("DiagramNC", "UpDownPriceDistance:" + this.percentWidth);
      }

   }

   /**
    * Lays out and paints the panel backgrounds and frames. With VOLUME_OUT and secondary data the
    * usable height is split two thirds price and one third volume; otherwise the price panel takes
    * everything above the hour row. In both layouts the chart spans from after the label column to
    * before the hour (and percent) reserve.
    */
   private void drawPriceArea(Canvas canvas) {
      this.strokePaint.reset();
      this.strokePaint.setColor(-13355980);
      this.strokePaint.setStyle(Paint.Style.STROKE);
      if(debugEnabled) {
         Log.i("DiagramNC", "VolumeType:" + this.volumeType + " = NeedDrawVolume:" + (this.data == null ? "false" : Boolean.valueOf(this.data.secondaryFlag)));
      }

      if(this.volumeType == DiagramNC.VolumeType.VOLUME_OUT && this.data != null && this.data.secondaryFlag && this.isShowPrice()) {
         // Example: view height 300, gaps 5, hour row 10, padding 5 leaves 270, so 180 for price
         // and 90 for volume; priceTop 5, priceBottom 185. Without real limits the inset is 18, so
         // priceRect runs 23 to 167 and the volume panel 190 to 285.
         float height = (this.viewHeight - this.rightGap - this.timeTextHeight - this.bottomGap - this.padding * 2.0F) * 2.0F / 3.0F;
         float volumeHeight = (this.viewHeight - this.rightGap - this.timeTextHeight - this.bottomGap - this.padding * 2.0F) / 3.0F;
         if(debugEnabled) {
            Log.i("DiagramNC", "HeightPrice:" + height + " = HeightVolume:" + volumeHeight);
         }

         this.priceTop = this.padding;
         this.priceBottom = this.padding + height;
         // Left edge after the label column; the labels are drawn right-aligned into the space
         // before it.
         this.priceRect.topLeftX = this.priceTextWidth + this.labelGap + this.padding;
         this.priceRect.topLeftY = (this.isRealUpDown ? 0.0F : (this.priceBottom - this.priceTop) / 10.0F) + this.padding;
         if(this.showRange) {
            this.priceRect.topRightX = this.viewWidth - this.timeTextWidth - this.percentWidth;
         } else {
            this.priceRect.topRightX = this.viewWidth - this.timeTextWidth;
         }

         this.priceRect.topRightY = (this.isRealUpDown ? 0.0F : (this.priceBottom - this.priceTop) / 10.0F) + this.padding;
         this.priceRect.bottomLeftX = this.priceRect.topLeftX;
         this.priceRect.bottomLeftY = this.priceBottom - (this.isRealUpDown ? 0.0F : (this.priceBottom - this.priceTop) / 10.0F);
         this.priceRect.bottomRightX = this.priceRect.topRightX;
         this.priceRect.bottomRightY = this.priceRect.bottomLeftY;
         if(debugEnabled) {
            Log.i("DiagramNC", "HeightPrice:" + height + " = HeightVolume:" + volumeHeight);
            Log.i("DiagramNC", "PriceTopLeftX:" + this.priceRect.topLeftX + " = PriceTopLeftY:" + this.priceRect.topLeftY);
            Log.i("DiagramNC", "PriceTopRightX:" + this.priceRect.topRightX + " = PriceTopRightY:" + this.priceRect.topRightY);
            Log.i("DiagramNC", "PriceBottomLeftX:" + this.priceRect.bottomLeftX + " = PriceBottomLeftY:" + this.priceRect.bottomLeftY);
            Log.i("DiagramNC", "PriceBottomRightX:" + this.priceRect.bottomRightX + " = PriceBottomRightY:" + this.priceRect.bottomRightY);
         }

         this.strokePaint.setColor(-16513787);
         this.strokePaint.setStyle(Paint.Style.FILL);
         // Background covers the full panel height including the inset bands, then the outline is
         // stroked over it.
         canvas.drawRect(this.priceRect.bottomLeftX, this.priceTop, this.priceRect.bottomRightX, this.priceBottom, this.strokePaint);
         this.strokePaint.setColor(-13355980);
         this.strokePaint.setStyle(Paint.Style.STROKE);
         this.path.reset();
         this.path.moveTo(this.priceRect.topLeftX, this.priceTop);
         this.path.lineTo(this.priceRect.topRightX, this.priceTop);
         this.path.lineTo(this.priceRect.bottomRightX, this.priceBottom);
         this.path.lineTo(this.priceRect.bottomLeftX, this.priceBottom);
         this.path.close();
         canvas.drawPath(this.path, this.strokePaint);
         this.volumeRect.topLeftX = this.priceRect.bottomLeftX;
         // The inset band, when present, is added back, so in both modes the volume panel starts
         // rightGap below priceBottom.
         this.volumeRect.topLeftY = this.priceRect.bottomLeftY + this.rightGap + (!this.isRealUpDown ? (this.priceBottom - this.priceTop) / 10.0F : 0.0F);
         this.volumeRect.topRightX = this.priceRect.bottomRightX;
         this.volumeRect.topRightY = this.volumeRect.topLeftY;
         this.volumeRect.bottomLeftX = this.volumeRect.topLeftX;
         this.volumeRect.bottomLeftY = this.volumeRect.topLeftY + this.rightGap + volumeHeight;
         this.volumeRect.bottomRightX = this.volumeRect.topRightX;
         this.volumeRect.bottomRightY = this.volumeRect.bottomLeftY;
         this.strokePaint.setColor(-16513787);
         this.strokePaint.setStyle(Paint.Style.FILL);
         canvas.drawRect(this.volumeRect.bottomLeftX, this.volumeRect.topLeftY, this.volumeRect.bottomRightX, this.volumeRect.bottomRightY, this.strokePaint);
         this.strokePaint.setColor(-13355980);
         this.strokePaint.setStyle(Paint.Style.STROKE);
         this.path.reset();
         this.path.moveTo(this.volumeRect.topLeftX, this.volumeRect.topLeftY);
         this.path.lineTo(this.volumeRect.topRightX, this.volumeRect.topRightY);
         this.path.lineTo(this.volumeRect.bottomRightX, this.volumeRect.bottomRightY);
         this.path.lineTo(this.volumeRect.bottomLeftX, this.volumeRect.bottomLeftY);
         this.path.close();
         canvas.drawPath(this.path, this.strokePaint);
         if(debugEnabled) {
            Log.i("DiagramNC", "VolumeTopLeftX:" + this.volumeRect.topLeftX + " = VolumeTopLeftY:" + this.volumeRect.topLeftY);
            Log.i("DiagramNC", "VolumeTopRightX:" + this.volumeRect.topRightX + " = VolumeTopRightY:" + this.volumeRect.topRightY);
            Log.i("DiagramNC", "VolumeBottomLeftX:" + this.volumeRect.bottomLeftX + " = VolumeBottomLeftY:" + this.volumeRect.bottomLeftY);
            Log.i("DiagramNC", "VolumeBottomRightX:" + this.volumeRect.bottomRightX + " = VolumeBottomLeftY:" + this.volumeRect.bottomRightY);
         }
      } else {
         this.priceTop = this.padding;
         // Price panel reaches down to the hour row; the top and bottom tenths are reserved when
         // there are no real limits.
         this.priceBottom = this.viewHeight - this.timeTextHeight - this.padding;
         this.priceRect.topLeftX = this.priceTextWidth + this.labelGap + this.padding;
         if(this.isRealUpDown) {
            this.priceRect.topLeftY = this.priceTop;
         } else {
            this.priceRect.topLeftY = this.priceTop + (this.priceBottom - this.priceTop) / 10.0F;
         }

         if(this.showRange) {
            this.priceRect.topRightX = this.viewWidth - this.timeTextWidth - this.percentWidth;
         } else {
            this.priceRect.topRightX = this.viewWidth - this.timeTextWidth;
         }

         this.priceRect.topRightY = this.priceRect.topLeftY;
         this.priceRect.bottomLeftX = this.priceRect.topLeftX;
         if(this.isRealUpDown) {
            this.priceRect.bottomLeftY = this.priceBottom;
         } else {
            this.priceRect.bottomLeftY = this.priceBottom - (this.priceBottom - this.priceTop) / 10.0F;
         }

         this.priceRect.bottomRightX = this.priceRect.topRightX;
         this.priceRect.bottomRightY = this.priceRect.bottomLeftY;
         // Reached only when isShowPrice returns false: the chart area is filled with the skin
         // color.
         if(!this.isShowPrice()) {
            this.strokePaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ05));
            this.strokePaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(this.priceRect.topLeftX, this.priceRect.topLeftY, this.priceRect.bottomRightX, this.priceRect.bottomRightY, this.strokePaint);
         }

         if(debugEnabled) {
            Log.i("DiagramNC", "PriceTopWidth:" + this.priceTextWidth);
            Log.i("DiagramNC", "PriceTopLeftX:" + this.priceRect.topLeftX + " = PriceTopLeftY:" + this.priceRect.topLeftY);
            Log.i("DiagramNC", "PriceTopRightX:" + this.priceRect.topRightX + " = PriceTopRightY:" + this.priceRect.topRightY);
            Log.i("DiagramNC", "PriceBottomLeftX:" + this.priceRect.bottomLeftX + " = PriceBottomLeftY:" + this.priceRect.bottomLeftY);
            Log.i("DiagramNC", "PriceBottomRightX:" + this.priceRect.bottomRightX + " = PriceBottomLeftY:" + this.priceRect.bottomRightY);
         }

         this.strokePaint.setColor(-16513787);
         this.strokePaint.setStyle(Paint.Style.FILL);
         canvas.drawRect(this.priceRect.bottomLeftX, this.priceTop, this.priceRect.bottomRightX, this.priceBottom, this.strokePaint);
         this.strokePaint.setColor(-13355980);
         this.strokePaint.setStyle(Paint.Style.STROKE);
         this.path.reset();
         this.path.moveTo(this.priceRect.topLeftX, this.priceTop);
         this.path.lineTo(this.priceRect.topRightX, this.priceTop);
         this.path.lineTo(this.priceRect.bottomRightX, this.priceBottom);
         this.path.lineTo(this.priceRect.bottomLeftX, this.priceBottom);
         this.path.close();
         canvas.drawPath(this.path, this.strokePaint);
      }

      // Without real limits, lines at the inset edges mark the max and min levels inside the
      // frame.
      if(this.data != null && !this.isRealUpDown) {
         canvas.drawLine(this.priceRect.topLeftX, this.priceRect.topLeftY, this.priceRect.topRightX, this.priceRect.topRightY, this.strokePaint);
         canvas.drawLine(this.priceRect.bottomLeftX, this.priceRect.bottomLeftY, this.priceRect.bottomRightX, this.priceRect.bottomRightY, this.strokePaint);
      }

   }

   /**
    * Draws the five horizontal levels and their left labels: max at the top, the midpoint between
    * max and center, the center, the midpoint between center and min, and min at the bottom.
    * Labels above the center are red, the center white, those below green. With showRange each
    * level also gets a percent from the center on the right.
    */
   private void drawPriceLabels(Canvas canvas) {
      this.strokePaint.reset();
      this.textPaint.setTextAlign(Paint.Align.RIGHT);
      this.textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
      this.textPaint.setTextSize(this.textSize);
      // With real limits the max and min labels are drawn in white over a filled box.
      if(this.isRealUpDown) {
         this.strokePaint.setColor(Color.RED);
         this.strokePaint.setStyle(Paint.Style.FILL);
         this.textPaint.setColor(Color.WHITE);
         if(this.isShowPrice()) {
            if(this.useRichText) {
               StockTextRenderer.measureStockText(this.maxPrice.toPlainString(), this.stockItem, this.textSize, this.textPaint, this.textMetrics, null);
               float left = this.priceRect.topLeftX - this.labelGap - this.textMetrics.width;
               float top = this.priceRect.topLeftY;
               float right = this.priceRect.topLeftX - this.labelGap;
               float bottomBase = this.priceRect.topLeftY;
               canvas.drawRect(left, top, right, this.textMetrics.height + bottomBase, this.strokePaint);
            } else {
               this.textPaint.getTextBounds(this.maxPrice.toPlainString(), 0, this.maxPrice.toPlainString().length(), this.textBounds);
               // The box is padded 2 px around the bounds of the unformatted max text.
               canvas.drawRect(this.priceRect.topLeftX - this.labelGap - this.textBounds.width() - 2.0F, this.priceRect.topLeftY - 2.0F, 2.0F + (this.priceRect.topLeftX - this.labelGap), 2.0F + (this.priceRect.topLeftY + this.textBounds.height()), this.strokePaint);
            }
         }
      } else {
         this.textPaint.setColor(Color.RED);
      }

      this.textPaint.setTextSize(this.textSize);
      if(this.isShowPrice()) {
         if(this.useRichText) {
            StockTextRenderer.drawDecimalText(canvas, PriceFormatter.formatPrice(this.stockItem.marketType, this.maxPrice.toPlainString()), this.stockItem, this.priceRect.topLeftX - this.labelGap - this.priceTextWidth, this.priceRect.topLeftY, (float)this.priceTextWidth, (float)this.priceTextHeight, this.textSize, this.textPaint, 5);
         } else {
            StockTextRenderer.drawPlainText(this.getContext(), this.priceRect.topLeftX - this.labelGap - this.priceTextWidth, this.priceRect.topLeftY - 2.0F, this.priceRect.topLeftX - this.labelGap + 2.0F, this.priceRect.topLeftY + this.priceTextHeight + 2.0F, canvas, this.textSize, this.textPaint, PriceFormatter.formatPrice(this.stockItem.marketType, this.maxPrice.toPlainString()), 5);
         }
      }

      if(this.showRange) {
         this.textPaint.setTextSize(this.textSize);
         this.textPaint.setColor(Color.RED);
         // Percent = (max - center) / center to 4 places, times 100, to 2 places; rounding mode 1
         // is ROUND_DOWN. Example: center 100 and max 110 give 0.1000, then 10.00, shown as
         // "+10.00%".
         String percentText = "+" + this.maxPrice.subtract(this.centerPrice).divide(this.centerPrice, 4, 1).multiply(this.hundred).setScale(2, 1).toPlainString() + "%";
         StockTextRenderer.drawPlainText(this.getContext(), this.priceRect.topRightX + this.rightGap, this.priceRect.topRightY - 2.0F, this.priceRect.topRightX + this.percentWidth + this.rightGap, this.priceRect.topRightY + this.priceTextHeight + 2.0F, canvas, this.textSize, this.textPaint, PriceFormatter.formatPrice(this.stockItem.marketType, percentText), 5);
      }

      this.textPaint.setColor(Color.RED);
      this.strokePaint.setStyle(Paint.Style.STROKE);
      this.strokePaint.setColor(-13355980);
      // Half the distance from max to center at the max's scale, truncated. segmentHeight is a
      // quarter of the chart height, so the loop's pass places the midpoint level. Example: max
      // 110 and center 100 give a level at 105 a quarter of the way down.
      BigDecimal upStep = this.maxPrice.subtract(this.centerPrice).divide(BigDecimal.valueOf(2), this.maxPrice.scale(), RoundingMode.DOWN);
      float segmentHeight = (this.priceRect.bottomLeftY - this.priceRect.topLeftY) / 2.0F / 2;
      BigDecimal linePrice = this.maxPrice;
      float lineY = this.priceRect.topLeftY;

      // Runs once, producing the one level between max and center.
      for(int i = 0; i < 1; ++i) {
         this.textPaint.setTextSize(this.textSize);
         linePrice = linePrice.subtract(upStep);
         lineY += segmentHeight;
         if(this.isShowPrice()) {
            if(this.useRichText) {
               StockTextRenderer.drawDecimalText(canvas, PriceFormatter.formatPrice(this.stockItem.marketType, linePrice.toPlainString()), this.stockItem, this.priceRect.topLeftX - this.labelGap - this.priceTextWidth, lineY - this.priceTextHeight / 2, (float)this.priceTextWidth, (float)this.priceTextHeight, this.textSize, this.textPaint, 5);
            } else {
               StockTextRenderer.drawPlainText(this.getContext(), this.priceRect.topLeftX - this.labelGap - this.priceTextWidth, lineY - this.priceTextHeight / 2, this.priceRect.topLeftX - this.labelGap + 2.0F, this.priceTextHeight / 2 + lineY, canvas, this.textSize, this.textPaint, PriceFormatter.formatPrice(this.stockItem.marketType, linePrice.toPlainString()), 5);
            }

            // The grid line is drawn only together with its label.
            canvas.drawLine(this.priceRect.topLeftX, lineY, this.priceRect.topRightX, lineY, this.strokePaint);
         }

         if(this.showRange) {
            this.textPaint.setTextSize(this.textSize);
            String percentText = "+" + linePrice.subtract(this.centerPrice).divide(this.centerPrice, 4, 1).multiply(this.hundred).setScale(2, 1).toPlainString() + "%";
            StockTextRenderer.drawPlainText(this.getContext(), this.priceRect.topRightX + this.rightGap, lineY - this.priceTextHeight / 2, this.priceRect.topRightX + this.percentWidth + this.rightGap, this.priceTextHeight / 2 + lineY, canvas, this.textSize, this.textPaint, PriceFormatter.formatPrice(this.stockItem.marketType, percentText), 5);
         }
      }

      this.textPaint.setColor(Color.WHITE);
      this.textPaint.setTextSize(this.textSize);
      this.strokePaint.setColor(-12608831);
      // Center line in its own color at the middle of priceRect, which is where drawPriceVertices
      // maps centerPrice.
      float centerY = (this.priceRect.topLeftY + this.priceRect.bottomLeftY) / 2.0F;
      if(this.isShowPrice()) {
         if(this.useRichText) {
            StockTextRenderer.drawDecimalText(canvas, PriceFormatter.formatPrice(this.stockItem.marketType, this.centerPrice.toPlainString()), this.stockItem, this.priceRect.topLeftX - this.labelGap - this.priceTextWidth, centerY - this.priceTextHeight / 2, (float)this.priceTextWidth, (float)this.priceTextHeight, this.textSize, this.textPaint, 5);
         } else {
            StockTextRenderer.drawPlainText(this.getContext(), this.priceRect.topLeftX - this.labelGap - this.priceTextWidth, centerY - this.priceTextHeight / 2, this.priceRect.topLeftX - this.labelGap + 2.0F, this.priceTextHeight / 2 + centerY, canvas, this.textSize, this.textPaint, PriceFormatter.formatPrice(this.stockItem.marketType, this.centerPrice.toPlainString()), 5);
         }

         canvas.drawLine(this.priceRect.topLeftX, centerY, this.priceRect.topRightX, centerY, this.strokePaint);
      }

      this.textPaint.setColor(Color.GREEN);
      this.strokePaint.setColor(-13355980);
      // Same split below the center at the center's scale; e.g. center 100 and min 90 give a level
      // at 95.
      BigDecimal downStep = this.centerPrice.subtract(this.minPrice).divide(BigDecimal.valueOf(2), this.centerPrice.scale(), RoundingMode.DOWN);
      BigDecimal lowerPrice = this.centerPrice;
      float lowerY = (this.priceRect.topLeftY + this.priceRect.bottomLeftY) / 2.0F;

      for(int i = 0; i < 1; ++i) {
         this.textPaint.setTextSize(this.textSize);
         lowerPrice = lowerPrice.subtract(downStep);
         lowerY += segmentHeight;
         if(this.isShowPrice()) {
            if(this.useRichText) {
               StockTextRenderer.drawDecimalText(canvas, PriceFormatter.formatPrice(this.stockItem.marketType, lowerPrice.toPlainString()), this.stockItem, this.priceRect.topLeftX - this.labelGap - this.priceTextWidth, lowerY - this.priceTextHeight / 2, (float)this.priceTextWidth, (float)this.priceTextHeight, this.textSize, this.textPaint, 5);
            } else {
               StockTextRenderer.drawPlainText(this.getContext(), this.priceRect.topLeftX - this.labelGap - this.priceTextWidth, lowerY - this.priceTextHeight / 2, this.priceRect.topLeftX - this.labelGap + 2.0F, this.priceTextHeight / 2 + lowerY, canvas, this.textSize, this.textPaint, PriceFormatter.formatPrice(this.stockItem.marketType, lowerPrice.toPlainString()), 5);
            }

            canvas.drawLine(this.priceRect.topLeftX, lowerY, this.priceRect.topRightX, lowerY, this.strokePaint);
         }

         if(this.showRange) {
            this.textPaint.setTextSize(this.textSize);
            String percentText = "-" + this.centerPrice.subtract(lowerPrice).divide(this.centerPrice, 4, 1).multiply(this.hundred).setScale(2, 1).toPlainString() + "%";
            StockTextRenderer.drawPlainText(this.getContext(), this.priceRect.topRightX + this.rightGap, lowerY - this.priceTextHeight / 2, this.priceRect.topRightX + this.rightGap + this.percentWidth, this.priceTextHeight / 2 + lowerY, canvas, this.textSize, this.textPaint, PriceFormatter.formatPrice(this.stockItem.marketType, percentText), 5);
         }
      }

      // With real limits the min label also gets a filled box, this one above the bottom edge.
      if(this.isRealUpDown) {
         this.strokePaint.setColor(-16744448);
         this.strokePaint.setStyle(Paint.Style.FILL);
         this.textPaint.setColor(Color.WHITE);
         if(this.isShowPrice()) {
            this.textPaint.getTextBounds(this.minPrice.toPlainString(), 0, this.minPrice.toPlainString().length(), this.textBounds);
            canvas.drawRect(this.priceRect.bottomLeftX - this.labelGap - this.textBounds.width() - 2.0F, this.priceRect.bottomLeftY - this.textBounds.height() - 2.0F, 2.0F + (this.priceRect.bottomLeftX - this.labelGap), 2.0F + this.priceRect.bottomLeftY, this.strokePaint);
         }
      } else {
         this.textPaint.setColor(Color.GREEN);
      }

      this.textPaint.setTextSize(this.textSize);
      if(this.isShowPrice()) {
         if(this.useRichText) {
            StockTextRenderer.drawDecimalText(canvas, PriceFormatter.formatPrice(this.stockItem.marketType, this.minPrice.toPlainString()), this.stockItem, this.priceRect.bottomLeftX - this.labelGap - this.priceTextWidth, this.priceRect.bottomLeftY - this.priceTextHeight, (float)this.priceTextWidth, (float)this.priceTextHeight, this.textSize, this.textPaint, 5);
         } else {
            StockTextRenderer.drawPlainText(this.getContext(), this.priceRect.bottomLeftX - this.labelGap - this.priceTextWidth, this.priceRect.bottomLeftY - this.priceTextHeight, this.priceRect.bottomLeftX - this.labelGap + 2.0F, this.priceRect.bottomLeftY + 2.0F, canvas, this.textSize, this.textPaint, PriceFormatter.formatPrice(this.stockItem.marketType, this.minPrice.toPlainString()), 5);
         }
      }

      if(this.showRange) {
         this.textPaint.setTextSize(this.textSize);
         this.textPaint.setColor(Color.GREEN);
         String percentText = "-" + this.centerPrice.subtract(this.minPrice).divide(this.centerPrice, 4, 1).multiply(this.hundred).setScale(2, 1).toPlainString() + "%";
         StockTextRenderer.drawPlainText(this.getContext(), this.priceRect.bottomRightX + this.rightGap, this.priceRect.bottomLeftY - this.priceTextHeight, this.priceRect.bottomRightX + this.labelGap + this.percentWidth, this.priceRect.bottomLeftY + 2.0F, canvas, this.textSize, this.textPaint, PriceFormatter.formatPrice(this.stockItem.marketType, percentText), 5);
      }

   }

   /**
    * Hook that every price-label branch checks; here it returns true.
    */
   public boolean isShowPrice() {
      return true;
   }

   /**
    * Splits the volume panel into quarters: the peak label at the top and two lines below it
    * labelled with the peak minus one and two quarters. Example: peakLabel "1000" gives 1000, 750
    * and 500. Labels need a positive peakValue; the lines are drawn regardless.
    */
   private void drawVolumeLabels(Canvas canvas) {
      this.strokePaint.reset();
      float step = (this.volumeRect.bottomLeftY - this.volumeRect.topLeftY) / 4.0F;
      BigDecimal volumeStep = BigDecimal.ZERO;
      this.textPaint.setColor(-394760);
      this.textPaint.setAntiAlias(true);
      this.textPaint.setTextAlign(Paint.Align.RIGHT);
      this.textPaint.setTextSize(this.textSize);
      this.strokePaint.setColor(-13355980);
      if(this.data.peakValue > 0.0F) {
         // Division by 4 always terminates in decimal, so BigDecimal.divide without a scale cannot
         // throw here; peakLabel must parse as a number.
         volumeStep = new BigDecimal(this.data.peakLabel).divide(new BigDecimal(4));
         StockTextRenderer.drawPlainText(this.getContext(), this.volumeRect.topLeftX - this.priceTextWidth, this.volumeRect.topLeftY, this.volumeRect.topLeftX - this.padding, this.volumeRect.topLeftY + this.priceTextHeight, canvas, this.textSize, this.textPaint, PriceFormatter.abbreviateAmount(this.getContext(), this.stockItem == null ? null : this.stockItem.marketType, this.data.peakLabel), 5);
      }

      float lineY = this.volumeRect.topLeftY;
      BigDecimal volumeValue = volumeStep.floatValue() != 0.0F ? new BigDecimal(this.data.peakLabel) : BigDecimal.ZERO;

      for(int i = 0; i < 2; ++i) {
         lineY += step;
         canvas.drawLine(this.volumeRect.topLeftX, lineY, this.volumeRect.topRightX, lineY, this.strokePaint);
         if(volumeStep.floatValue() != 0.0F) {
            volumeValue = volumeValue.subtract(volumeStep);
            this.textPaint.setTextSize(this.textSize);
            StockTextRenderer.drawPlainText(this.getContext(), this.volumeRect.topLeftX - this.priceTextWidth, lineY - this.priceTextHeight / 2, this.volumeRect.topLeftX - this.padding, lineY + this.priceTextHeight / 2, canvas, this.textSize, this.textPaint, PriceFormatter.abbreviateAmount(this.getContext(), this.stockItem == null ? null : this.stockItem.marketType, volumeValue.toString()), 5);
         }
      }

   }

   /**
    * Draws the vertical hour grid and hour labels and sets pixelsPerMinute. Tags are read as
    * eight-digit HHmmHHmm strings (start hour and minute, end hour and minute), and data.version
    * is the number of units across the chart. With groupId at most 1 a single range gets lines at
    * each full hour; otherwise each tag is drawn as a range followed by its break, and codes
    * starting with "*" get a three-hour grid with HH:MM labels.
    */
   private void drawTimeAxis(Canvas canvas) {
      if(debugEnabled) {
         Log.i("DiagramNC", "--------------------StartDrawTimeLine--------------------");
      }

      this.strokePaint.reset();
      // A hidden time row keeps its layout but paints transparent.
      if(!this.getIsShowTime()) {
         this.strokePaint.setColor(Color.TRANSPARENT);
         this.textPaint.setColor(Color.TRANSPARENT);
      } else {
         this.strokePaint.setColor(-13355980);
         this.textPaint.setColor(Color.WHITE);
      }

      this.textPaint.setTextSize(this.textSize);
      this.textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
      this.textPaint.setTextAlign(Paint.Align.LEFT);
      float startX = this.priceRect.topLeftX;
      // Start of the first range; a malformed tag throws NumberFormatException.
      int startHour = Integer.parseInt(this.data.tags.get(0).substring(0, 2));
      int startMinute = Integer.parseInt(this.data.tags.get(0).substring(2, 4));
      if(this.data.checked && this.data.groupId == 1) {
         this.strokePaint.reset();
         this.strokePaint.setColor(-13355980);
         // Example: a 300 px span over version 270 gives about 1.11 px per unit.
         this.pixelsPerMinute = (this.priceRect.topRightX - this.priceRect.topLeftX) / this.data.version;
         // drawedRight tracks the right edge of the last drawn label; a label is skipped when its
         // x minus timeTextWidth falls before that edge.
         float drawedRight = this.priceRect.topLeftX - this.timeTextWidth;
         // A start off the hour moves the first line to the next full hour: 09:30 advances 30
         // units and labels 10.
         if(startMinute != 0) {
            startX += (60 - startMinute) * this.pixelsPerMinute;
            ++startHour;
         }

         while(startX <= this.priceRect.bottomRightX) {
            // The left frame edge already serves as the line there.
            if(startX != this.priceRect.bottomLeftX) {
               if(this.volumeType == DiagramNC.VolumeType.VOLUME_OUT) {
                  canvas.drawLine(startX, this.volumeRect.topLeftY, startX, this.volumeRect.bottomLeftY, this.strokePaint);
               }

               canvas.drawLine(startX, this.priceTop, startX, this.priceBottom, this.strokePaint);
            }

            if(debugEnabled) {
               Log.d("DiagramNC", "DrawHour:" + startHour + " = DrawX:" + startX);
            }

            String hourText = String.format("%02d", Integer.valueOf(startHour));
            this.textPaint.getTextBounds(hourText, 0, hourText.length(), this.textBounds);
            int width = this.textBounds.width();
            if(startX - this.timeTextWidth >= drawedRight) {
               canvas.drawText(hourText, startX - width / 2, this.viewHeight - this.timeBaselineOffset, this.textPaint);
               drawedRight = width + startX;
            }

            // A line exactly on the right edge ends the loop after drawing its label.
            if(startX == this.priceRect.bottomRightX) {
               break;
            }

            ++startHour;
            if(startHour == 24) {
               startHour = 0;
            }

            startX += 60.0F * this.pixelsPerMinute;
            // Float steps can overshoot the edge by a fraction of a unit; snapping keeps the last
            // hour line on the frame edge. Example: at 1.11 px per unit a step landing on 300.5
            // with the edge at 300 snaps to 300.
            if(startX > this.priceRect.bottomRightX && Math.abs(startX - this.priceRect.bottomRightX) < this.pixelsPerMinute) {
               startX = this.priceRect.bottomRightX;
            }
         }
      } else {
         this.pixelsPerMinute = 0.0F;
         float drawedRight = this.priceRect.topLeftX;
         if(this.data.groupId <= 1) {
            if(debugEnabled) {
               Log.d("DiagramNC", "ThisRange:" + this.data.tags.get(0));
            }

            // Same scale as the branch above, taken from the bottom edge.
            this.pixelsPerMinute = (this.priceRect.bottomRightX - this.priceRect.topLeftX) / this.data.version;
            if(startMinute != 0) {
               startX += (60 - startMinute) * this.pixelsPerMinute;
               if(++startHour == 24) {
                  startHour = 0;
               }
            }

            while(startX <= this.priceRect.bottomRightX) {
               if(startX != this.priceRect.bottomLeftX) {
                  if(this.volumeType == DiagramNC.VolumeType.VOLUME_OUT) {
                     canvas.drawLine(startX, this.volumeRect.topLeftY, startX, this.volumeRect.bottomLeftY, this.strokePaint);
                  }

                  canvas.drawLine(startX, this.priceTop, startX, this.priceBottom, this.strokePaint);
               }

               String hourText = String.format("%02d", Integer.valueOf(startHour));
               this.textPaint.getTextBounds(hourText, 0, hourText.length(), this.textBounds);
               int width = this.textBounds.width();
               if(startX >= drawedRight) {
                  // Here the next label may start only a full label width after this one ends,
                  // spacing labels further apart than the branch above.
                  drawedRight = width + startX + width / 2;
                  canvas.drawText(hourText, startX - width / 2, this.viewHeight - this.timeBaselineOffset, this.textPaint);
               }

               if(startX == this.priceRect.bottomRightX) {
                  break;
               }

               ++startHour;
               if(startHour == 24) {
                  startHour = 0;
               }

               startX += 60.0F * this.pixelsPerMinute;
               if(startX > this.priceRect.bottomRightX && Math.abs(startX - this.priceRect.bottomRightX) < this.pixelsPerMinute) {
                  startX = this.priceRect.bottomRightX;
               }
            }
         } else {
            // pixelsPerMinute first collects the length of the breaks between ranges, then becomes the scale
            for(int i = 1; i < this.data.tags.size(); ++i) {
               // A break exists where a range's start (first four digits) differs from the
               // previous range's end (last four).
               String prevRange = this.data.tags.get(i - 1);
               String range = this.data.tags.get(i);
               if(!range.substring(0, 4).equals(prevRange.substring(4, 8))) {
                  if(this.data.mode == -1) {
                     // Break length in minutes, wrapping past midnight; e.g. previous end 1130 and
                     // next start 1330 gives 120, and 2300 to 0100 gives -1320 + 1440 = 120.
                     float gapMinutes = (Integer.parseInt(range.substring(0, 2)) - Integer.parseInt(prevRange.substring(4, 6))) * 60 + Integer.parseInt(range.substring(2, 4)) - Integer.parseInt(prevRange.substring(6, 8));
                     this.pixelsPerMinute += gapMinutes < 0.0F ? gapMinutes + 1440.0F : gapMinutes;
                  } else if(this.data.mode > 0) {
                     // Fixed-width breaks: mode is added as pixels, not minutes.
                     this.pixelsPerMinute += (float)this.data.mode;
                  }
               }
            }

            if(this.data.mode == -1) {
               // Breaks scale with time: e.g. 300 px over 270 units plus 30 break minutes gives 1
               // px per unit.
               this.pixelsPerMinute = (this.priceRect.bottomRightX - this.priceRect.bottomLeftX) / (this.data.version + this.pixelsPerMinute);
            } else if(this.data.mode > 0) {
               // Fixed breaks take their pixels off the width first; e.g. 300 px, two 5 px breaks
               // and 290 units give 1 px per unit.
               this.pixelsPerMinute = (this.priceRect.bottomRightX - this.priceRect.bottomLeftX - this.pixelsPerMinute) / this.data.version;
            } else {
               // Other modes draw the ranges edge to edge.
               this.pixelsPerMinute = (this.priceRect.bottomRightX - this.priceRect.bottomLeftX) / this.data.version;
            }

            // End time of the first range, shown before the second range's start in the combined
            // label.
            String previousEnd = "";

            for(int i = 0; i < this.data.tags.size(); ++i) {
               // Resetting each pass also clears the dash effect set for the previous break.
               this.strokePaint.reset();
               this.strokePaint.setColor(-13355980);
               String range = this.data.tags.get(i);
               int hour = Integer.parseInt(range.substring(0, 2));
               int minute = Integer.parseInt(range.substring(2, 4));
               int rangeStartHour = Integer.parseInt(range.substring(0, 2));
               int rangeStartMinute = Integer.parseInt(range.substring(2, 4));
               int endHour = Integer.parseInt(range.substring(4, 6));
               int endMinute = Integer.parseInt(range.substring(6, 8));
               if(debugEnabled) {
                  Log.d("DiagramNC", "ThisRange:" + range);
                  Log.d("DiagramNC", "Hour:" + hour + " = Minute:" + minute);
                  Log.d("DiagramNC", "StartHour:" + rangeStartHour + " = StartMinute:" + rangeStartMinute);
                  Log.d("DiagramNC", "EndHour:" + endHour + " = EndMinute:" + endMinute);
               }

               // Codes starting with "*": only the first two ranges get start labels; the first
               // shows HH:MM, the second combines the previous end and its own start.
               if(this.stockItem.code.startsWith("*")) {
                  float rangeEndX = 0.0F;
                  if(i == 0) {
                     if(this.volumeType == DiagramNC.VolumeType.VOLUME_OUT) {
                        canvas.drawLine(startX, this.volumeRect.topLeftY, startX, this.volumeRect.bottomLeftY, this.strokePaint);
                     }

                     canvas.drawLine(startX, this.priceTop, startX, this.priceBottom, this.strokePaint);
                     StringBuilder builder = new StringBuilder();
                     String hourText = String.format("%02d", Integer.valueOf(hour));
                     String minuteText = String.format("%02d", Integer.valueOf(minute));
                     builder.append(hourText).append(":").append(minuteText);
                     this.textPaint.getTextBounds(builder.toString(), 0, builder.toString().length(), this.textBounds);
                     int width = this.textBounds.width();
                     if(startX >= drawedRight) {
                        drawedRight = startX + width;
                        canvas.drawText(builder.toString(), startX, this.viewHeight - this.timeBaselineOffset, this.textPaint);
                     }

                     // Range end x from its duration; an end hour before the start hour counts
                     // across midnight, e.g. 21:00 to 02:00 is 300 minutes.
                     rangeEndX = endHour < rangeStartHour ? getMinuteDiff(true, rangeStartHour, rangeStartMinute, endHour, endMinute) * this.pixelsPerMinute + startX : getMinuteDiff(false, rangeStartHour, rangeStartMinute, endHour, endMinute) * this.pixelsPerMinute + startX;
                     previousEnd = String.format("%02d", Integer.valueOf(endHour)) + ":" + String.format("%02d", Integer.valueOf(endMinute));
                  }

                  if(i == 1) {
                     Paint boldPaint = new Paint();
                     boldPaint.setColor(-13355980);
                     // The boundary between the two ranges is drawn one and a half times as thick.
                     boldPaint.setStrokeWidth(this.lineWidth * 1.5F);
                     if(this.volumeType == DiagramNC.VolumeType.VOLUME_OUT) {
                        canvas.drawLine(startX, this.volumeRect.topLeftY, startX, this.volumeRect.bottomLeftY, boldPaint);
                     }

                     canvas.drawLine(startX, this.priceTop, startX, this.priceBottom, boldPaint);
                     StringBuilder builder = new StringBuilder();
                     String hourText = String.format("%02d", Integer.valueOf(hour));
                     String minuteText = String.format("%02d", Integer.valueOf(minute));
                     builder.append(previousEnd).append("/").append(hourText).append(":").append(minuteText);
                     this.textPaint.getTextBounds(builder.toString(), 0, builder.toString().length(), this.textBounds);
                     int width = this.textBounds.width();
                     if(startX >= drawedRight) {
                        drawedRight = width + startX;
                        canvas.drawText(builder.toString(), startX - width / 2, this.viewHeight - this.timeBaselineOffset, this.textPaint);
                     }

                     if(endHour < rangeStartHour) {
                        rangeEndX = getMinuteDiff(true, rangeStartHour, rangeStartMinute, endHour, endMinute) * this.pixelsPerMinute + startX;
                     } else {
                        rangeEndX = getMinuteDiff(false, rangeStartHour, rangeStartMinute, endHour, endMinute) * this.pixelsPerMinute + startX;
                     }
                  }

                  // grid line every three hours
                  int tickHour = hour + 3;
                  float tickX;
                  // A line every 180 units from the range start up to its end; tickHour follows
                  // the clock hour of each line and wraps at 24.
                  for(tickX = startX + 180.0F * this.pixelsPerMinute; tickX <= rangeEndX; tickX += 180.0F * this.pixelsPerMinute) {
                     if(this.volumeType == DiagramNC.VolumeType.VOLUME_OUT) {
                        canvas.drawLine(tickX, this.volumeRect.topLeftY, tickX, this.volumeRect.bottomLeftY, this.strokePaint);
                     }

                     canvas.drawLine(tickX, this.priceTop, tickX, this.priceBottom, this.strokePaint);
                     if(tickX >= rangeEndX) {
                        break;
                     }

                     tickHour += 3;
                     if(tickHour >= 24) {
                        tickHour -= 24;
                     }
                  }

                  // Steps back from where the tick loop stopped by the minutes between that tick's
                  // clock time and the range end, giving the x of the range end.
                  startX = tickX - (tickHour * 60 + minute - (endHour * 60 + endMinute)) * this.pixelsPerMinute;
                  if(i == 1) {
                     if(this.volumeType == DiagramNC.VolumeType.VOLUME_OUT) {
                        canvas.drawLine(startX, this.volumeRect.topLeftY, startX, this.volumeRect.bottomLeftY, this.strokePaint);
                     }

                     canvas.drawLine(startX, this.priceTop, startX, this.priceBottom, this.strokePaint);
                     StringBuilder builder = new StringBuilder();
                     String hourText = String.format("%02d", Integer.valueOf(endHour));
                     String minuteText = String.format("%02d", Integer.valueOf(endMinute));
                     builder.append(hourText).append(":").append(minuteText);
                     this.textPaint.getTextBounds(builder.toString(), 0, builder.toString().length(), this.textBounds);
                     int width = this.textBounds.width();
                     // The end label is pulled left to end at the chart edge when centered text
                     // would overflow it.
                     if(width + startX > this.priceRect.bottomRightX) {
                        canvas.drawText(builder.toString(), this.priceRect.bottomRightX - width, this.viewHeight - this.timeBaselineOffset, this.textPaint);
                     } else {
                        canvas.drawText(builder.toString(), startX - width / 2, this.viewHeight - this.timeBaselineOffset, this.textPaint);
                     }
                  }
               } else {
                  // A range starting off the hour: label its start hour, except in the first range
                  // whose start is the frame edge, then advance to the next full hour.
                  if(minute != 0) {
                     if(i != 0) {
                        if(debugEnabled) {
                           Log.d("DiagramNC", "DrawHour:" + hour + " = DrawX:" + startX);
                        }

                        String hourText = String.format("%02d", Integer.valueOf(hour));
                        this.textPaint.getTextBounds(hourText, 0, hourText.length(), this.textBounds);
                        int width = this.textBounds.width();
                        if(startX >= drawedRight) {
                           drawedRight = startX + width;
                           canvas.drawText(hourText, startX - width / 2, this.viewHeight - this.timeBaselineOffset, this.textPaint);
                        }
                     }

                     startX += (60 - minute) * this.pixelsPerMinute;
                     ++hour;
                     if(hour == 24) {
                        hour = 0;
                     }
                  }

                  // Walks full hours to the end hour. The second clause lets a range that crosses
                  // midnight continue: with start 21 and end 2, hours 21 to 23 pass because hour /
                  // 12 is 1, then 0, 1 and 2 pass the first clause, and the loop breaks at 2.
                  while(hour <= endHour || hour > endHour && hour / 12 > 0) {
                     if(startX != this.priceRect.bottomLeftX) {
                        if(this.volumeType == DiagramNC.VolumeType.VOLUME_OUT) {
                           canvas.drawLine(startX, this.volumeRect.topLeftY, startX, this.volumeRect.bottomLeftY, this.strokePaint);
                        }

                        canvas.drawLine(startX, this.priceTop, startX, this.priceBottom, this.strokePaint);
                     }

                     if(debugEnabled) {
                        Log.d("DiagramNC", "DrawHour:" + hour + " = DrawX:" + startX);
                     }

                     String hourText = String.format("%02d", Integer.valueOf(hour));
                     this.textPaint.getTextBounds(hourText, 0, hourText.length(), this.textBounds);
                     int width = this.textBounds.width();
                     boolean drawLabel = true;
                     // A range that ends exactly on the hour and is not the last leaves its end
                     // hour unlabelled.
                     if(i != this.data.tags.size() - 1 && hour == endHour && endMinute == 0) {
                        drawLabel = false;
                     }

                     if(startX >= drawedRight && drawLabel) {
                        drawedRight = startX + width;
                        canvas.drawText(hourText, startX - width / 2, this.viewHeight - this.timeBaselineOffset, this.textPaint);
                     }

                     if(hour == endHour) {
                        break;
                     }

                     startX += 60.0F * this.pixelsPerMinute;
                     ++hour;
                     if(hour == 24) {
                        hour = 0;
                     }

                     if(debugEnabled) {
                        Log.d("DiagramNC", "NowHour:" + hour + " = EndHour:" + endHour);
                     }
                  }

                  // A range ending off the hour: draw the last full hour, then advance by the end
                  // minutes to the range end.
                  if(endMinute != 0) {
                     if(this.volumeType == DiagramNC.VolumeType.VOLUME_OUT) {
                        canvas.drawLine(startX, this.volumeRect.topLeftY, startX, this.volumeRect.bottomLeftY, this.strokePaint);
                     }

                     canvas.drawLine(startX, this.priceTop, startX, this.priceBottom, this.strokePaint);
                     String hourText = String.format("%02d", Integer.valueOf(hour));
                     this.textPaint.getTextBounds(hourText, 0, hourText.length(), this.textBounds);
                     int width = this.textBounds.width();
                     if(startX >= drawedRight) {
                        drawedRight = width + startX;
                        canvas.drawText(hourText, startX - width / 2, this.viewHeight - this.timeBaselineOffset, this.textPaint);
                     }

                     startX += endMinute * this.pixelsPerMinute;
                  }

                  if(debugEnabled) {
                     Log.d("DiagramNC", "DrawEndHour:" + hour + " = DrawEndX:" + startX);
                  }

                  // Closing line at the range end.
                  if(this.volumeType == DiagramNC.VolumeType.VOLUME_OUT) {
                     canvas.drawLine(startX, this.volumeRect.topLeftY, startX, this.volumeRect.bottomLeftY, this.strokePaint);
                  }

                  canvas.drawLine(startX, this.priceTop, startX, this.priceBottom, this.strokePaint);
                  // With breaks between ranges the end hour is labelled, left-aligned at the line.
                  if(this.data.mode != 0) {
                     String hourText = String.format("%02d", Integer.valueOf(hour));
                     this.textPaint.getTextBounds(hourText, 0, hourText.length(), this.textBounds);
                     int width = this.textBounds.width();
                     if(startX >= drawedRight) {
                        drawedRight = startX + width;
                        canvas.drawText(hourText, startX, this.viewHeight - this.timeBaselineOffset, this.textPaint);
                     }
                  }

                  if(i != this.data.tags.size() - 1) {
                     // Time-scaled break: its width is the gap in minutes times the scale,
                     // wrapping past midnight as in the total above.
                     if(this.data.mode == -1) {
                        String nextRange = this.data.tags.get(i + 1);
                        float gapWidth = (Integer.parseInt(nextRange.substring(0, 2)) - Integer.parseInt(range.substring(4, 6))) * 60 + Integer.parseInt(nextRange.substring(2, 4)) - Integer.parseInt(range.substring(6, 8));
                        gapWidth = (gapWidth < 0.0F ? gapWidth + 1440.0F : gapWidth) * this.pixelsPerMinute;
                        int gapPixels = (int)gapWidth;

                        // Lines at every odd pixel across the break, drawn only when the break
                        // width is not a whole number of pixels.
                        for(int dash = 0; dash < gapPixels; ++dash) {
                           if(dash % 2 == 1 && gapWidth != gapPixels) {
                              if(this.volumeType == DiagramNC.VolumeType.VOLUME_OUT) {
                                 canvas.drawLine(startX + dash, this.volumeRect.topLeftY, startX + dash, this.volumeRect.bottomLeftY, this.strokePaint);
                              }

                              canvas.drawLine(startX + dash, this.priceTop, startX + dash, this.priceBottom, this.strokePaint);
                           }
                        }

                        // continue skips the fixed-width handling below.
                        startX += gapWidth;
                        continue;
                     }

                     if(this.data.mode > 0) {
                        // Fixed break of mode pixels, matching the width reserved when the scale
                        // was computed; dashed lines at odd offsets, skipping the last.
                        this.strokePaint.setPathEffect(this.dashEffect);

                        for(int dash = 0; dash < this.data.mode; ++dash) {
                           startX += 1.0F;
                           if(dash % 2 == 1 && dash != this.data.mode - 1) {
                              if(this.volumeType == DiagramNC.VolumeType.VOLUME_OUT) {
                                 canvas.drawLine(startX, this.volumeRect.topLeftY, startX, this.volumeRect.bottomLeftY, this.strokePaint);
                              }

                              canvas.drawLine(startX, this.priceTop, startX, this.priceBottom, this.strokePaint);
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Logs the total units and the final scale.
      if(debugEnabled) {
         Log.d("DiagramNC", "TotalMinute:" + this.data.version);
         Log.d("DiagramNC", "DrawPixel:" + this.pixelsPerMinute);
      }

      if(debugEnabled) {
         Log.i("DiagramNC", "--------------------EndDrawTimeLine--------------------");
      }

   }

   /**
    * Minutes from start to end, computed by parsing both times on fixed dates with
    * SimpleDateFormat in the default time zone; afterMidnight puts the end on the following day.
    * Example: 21:00 to 02:00 with afterMidnight gives 300. A parse failure returns 0.
    */
   public static long getMinuteDiff(boolean afterMidnight, int startHour, int startMinute, int endHour, int endMinute) {
      long minuteDiff = 0L;
      SimpleDateFormat format = new SimpleDateFormat("MM/dd HH:mm");

      try {
         Date endDate;
         Date startDate;
         if(afterMidnight) {
            endDate = format.parse("01/02 " + endHour + ":" + endMinute);
            startDate = format.parse("01/01 " + startHour + ":" + startMinute);
         } else {
            endDate = format.parse("01/01 " + endHour + ":" + endMinute);
            startDate = format.parse("01/01 " + startHour + ":" + startMinute);
         }

         minuteDiff = (endDate.getTime() - startDate.getTime()) / 1000L / 60L;
      } catch (Exception e) {
      }

      return minuteDiff;
   }

   /**
    * Walks data.keys and data.closePrices range by range and builds one path per run of points on
    * the same side of the center price. Where the line crosses the center, the path is split so
    * that the part above is filled with the red gradient and the part below with the green one.
    * minutes, prices, highs, lows and priceTexts are read by the same index and must be parallel
    * lists.
    */
   private void drawPriceVertices(Canvas canvas) {
      if(debugEnabled) {
         Log.i("DiagramNC", "--------------------StartDrawPriceVertex--------------------");
      }

      int index = 0;
      float fillStartX = 0.0F;
      // centerY is where centerPrice maps; prices above it scale into the upper half by upRange
      // and prices below into the lower half by downRange.
      float chartHeight = this.priceRect.bottomLeftY - this.priceRect.topLeftY;
      float centerY = this.priceRect.topLeftY + chartHeight / 2.0F;
      float priceRange = this.maxPrice.subtract(this.minPrice).floatValue();
      this.path.reset();
      this.strokePaint.reset();
      this.strokePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
      this.strokePaint.setStyle(Paint.Style.STROKE);
      this.strokePaint.setStrokeWidth(this.lineWidth);
      float maxRise = 0.0F;
      float maxFall = 0.0F;

      // Largest rise and fall of the closes from the center; they size the gradients so the
      // strongest color begins at the extreme the line actually reaches.
      for(int i = 0; i < this.data.closePrices.size(); ++i) {
         float change = this.data.closePrices.get(i).floatValue() - this.centerPriceValue;
         if(change > 0.0F) {
            if(maxRise < change) {
               maxRise = change;
            }
         } else if(change < 0.0F && maxFall > change) {
            maxFall = change;
         }
      }

      // Example: center 100, max 110 and highest close 105 give riseRatio 0.5, so the red gradient
      // starts halfway between centerY and the top. maxFall and minPrice minus center are both
      // negative, so fallRatio is positive.
      float riseRatio = this.maxPriceValue - this.centerPriceValue != 0.0F ? maxRise / (this.maxPriceValue - this.centerPriceValue) : 1.0F;
      float fallRatio = this.maxPriceValue - this.centerPriceValue != 0.0F ? maxFall / (this.minPriceValue - this.centerPriceValue) : 1.0F;
      if(chartHeight > 0.0F) {
         // CLAMP extends the end colors past the gradient span: the strongest color beyond the
         // start y, the faintest at and beyond centerY.
         this.redGradient = new LinearGradient(0.0F, centerY - (centerY - this.priceRect.topLeftY) * riseRatio, 0.0F, centerY, new int[]{Color.argb(200, 150, 0, 0), Color.argb(150, 150, 0, 0), Color.argb(35, 150, 0, 0)}, new float[]{0.0F, 0.7F, 1.0F}, Shader.TileMode.CLAMP);
         this.greenGradient = new LinearGradient(0.0F, (this.priceRect.bottomLeftY - centerY) * fallRatio + centerY, 0.0F, centerY, new int[]{Color.argb(200, 0, 80, 0), Color.argb(150, 0, 80, 0), Color.argb(35, 0, 80, 0)}, new float[]{0.0F, 0.7F, 1.0F}, Shader.TileMode.CLAMP);
      }

      // X of the current range's first unit.
      float rangeStartX = this.priceRect.bottomLeftX;
      float upRange = this.maxPrice.subtract(this.centerPrice).floatValue();
      float downRange = this.centerPrice.subtract(this.minPrice).floatValue();
      int rangeStartMinute = 0;
      int rangeEndMinute = 0;
      float lastY = centerY;
      int prevRangeEnd = 0;

      // rangeStartMinute and rangeEndMinute are in data.keys units, which also count the
      // minutes of the breaks between ranges. rangeStartX is in pixels. The point index runs on
      // across ranges and is never reset.
      for(int rangeIndex = 0; rangeIndex < this.data.tags.size(); ++rangeIndex) {
         if(rangeIndex != 0) {
            prevRangeEnd = rangeEndMinute;
         }

         // flags holds each range's length in key units.
         rangeEndMinute += this.data.flags.get(rangeIndex).intValue();
         this.path.reset();
         boolean firstPoint = true;

         // Consumes keys up to this range's end; index carries into the next range.
         while(index < this.data.keys.size() && this.data.keys.get(index).intValue() <= rangeEndMinute) {
            int minute = this.data.keys.get(index).intValue();
            float price = this.data.closePrices.get(index).floatValue();
            // A key lower than its predecessor ends this range's walk.
            if(index > 0 && minute < this.data.keys.get(index - 1).intValue()) {
               break;
            }

            // Keys before the previous range's end are skipped.
            if(this.data.keys.get(index).intValue() < prevRangeEnd) {
               ++index;
               continue;
            }

            float pointY;
            if(priceRange == 0.0F) {
               pointY = this.centerPriceValue;
            } else if(price == this.centerPriceValue) {
               pointY = centerY;
            } else if(price > this.centerPriceValue) {
               // Example: centerY 100, chartHeight 200, center 100, upRange 10 and price 105 give
               // 100 - 0.5 * 100 = 50.
               pointY = centerY - (price - this.centerPriceValue) / upRange * (chartHeight / 2.0F);
            } else {
               pointY = (this.centerPriceValue - price) / downRange * (chartHeight / 2.0F) + centerY;
            }

            // Clamp into the frame so a price beyond max or min stays visible.
            if(pointY < this.priceTop) {
               pointY = this.priceTop;
            } else if(pointY > this.priceBottom) {
               pointY = this.priceBottom;
            }

            // First vertex of a range: if it lies on the range's first unit the path starts there;
            // otherwise a connector runs from the range start at the previous range's last y, and
            // the fill starts at the range start.
            if(firstPoint) {
               fillStartX = rangeStartX + (this.data.keys.get(index).intValue() - rangeStartMinute) * this.pixelsPerMinute;
               if(this.data.keys.get(index).intValue() == rangeStartMinute) {
                  this.path.moveTo(fillStartX, pointY);
               } else {
                  this.path.moveTo(rangeStartX, lastY);
                  this.path.lineTo(fillStartX, pointY);
                  fillStartX = rangeStartX;
               }

               // Initial colors follow the vertex's side of the center; a vertex on the center
               // takes the side of the previous y, or yellow.
               if(this.classicalStyle) {
                  this.strokePaint.setColor(Color.YELLOW);
               } else if(price > this.centerPriceValue) {
                  this.fillPaint.setShader(this.redGradient);
                  this.strokePaint.setColor(Color.RED);
               } else if(price < this.centerPriceValue) {
                  this.fillPaint.setShader(this.greenGradient);
                  this.strokePaint.setColor(Color.GREEN);
               } else if(lastY < centerY) {
                  this.strokePaint.setColor(Color.RED);
               } else if(lastY > centerY) {
                  this.strokePaint.setColor(Color.GREEN);
               } else {
                  this.strokePaint.setColor(Color.YELLOW);
               }

               firstPoint = false;
            }

            float pointX;
            // A vertex with a successor inside this range: check whether the next segment crosses
            // or touches the center.
            if(index != this.data.keys.size() - 1 && this.data.keys.get(index + 1).intValue() <= rangeEndMinute) {
               float nextPrice = this.data.closePrices.get(index + 1).floatValue();
               float x = rangeStartX + (this.data.keys.get(index).intValue() - rangeStartMinute) * this.pixelsPerMinute;
               pointX = rangeStartX + (this.data.keys.get(index).intValue() - rangeStartMinute) * this.pixelsPerMinute;
               if(price > this.centerPriceValue) {
                  if(nextPrice < this.centerPriceValue) {
                     // the line crosses the center: close the red fill at the crossing point
                     this.path.lineTo(x, pointY);
                     float nextY;
                     if(priceRange == 0.0F) {
                        nextY = this.centerPriceValue;
                     } else {
                        float currentDownRange = this.centerPrice.subtract(this.minPrice).floatValue();
                        nextY = (this.centerPriceValue - nextPrice) / currentDownRange * (chartHeight / 2.0F) + centerY;
                     }

                     // Crossing x by similar triangles: the segment width times this vertex's
                     // distance from centerY over the sum of both distances. Example: a 3 px
                     // segment, 20 px above and 10 px below, gives crossX = x + 2.
                     float span = (this.data.keys.get(index + 1).intValue() - this.data.keys.get(index).intValue()) * this.pixelsPerMinute * Math.abs(pointY - centerY);
                     float distance = Math.abs(pointY - centerY);
                     float crossX = span / (Math.abs(nextY - centerY) + distance) + x;
                     this.path.lineTo(crossX, centerY);
                     this.strokePaint.setStyle(Paint.Style.STROKE);
                     // Stroked before closing, so the closing edges along the center line are
                     // filled but not stroked.
                     canvas.drawPath(this.path, this.strokePaint);
                     this.path.lineTo(fillStartX, centerY);
                     this.path.close();
                     if(!this.classicalStyle) {
                        canvas.drawPath(this.path, this.fillPaint);
                     }

                     this.strokePaint.setStyle(Paint.Style.STROKE);
                     this.path.reset();
                     // The next path starts at the crossing with the other side's colors, and its
                     // fill starts there.
                     this.path.moveTo(crossX, centerY);
                     if(this.classicalStyle) {
                        this.strokePaint.setColor(Color.YELLOW);
                     } else {
                        this.fillPaint.setShader(this.greenGradient);
                        this.strokePaint.setColor(Color.GREEN);
                     }

                     fillStartX = crossX;
                  } else if(nextPrice == this.centerPriceValue) {
                     this.path.lineTo(x, pointY);
                     float endX = (this.data.keys.get(index + 1).intValue() - this.data.keys.get(index).intValue()) * this.pixelsPerMinute + x;
                     this.path.lineTo(endX, centerY);
                     this.strokePaint.setStyle(Paint.Style.STROKE);
                     if(this.classicalStyle) {
                        this.strokePaint.setColor(Color.YELLOW);
                     } else {
                        this.strokePaint.setColor(Color.RED);
                     }

                     canvas.drawPath(this.path, this.strokePaint);
                     // Yellow is preset for the flat segment that may follow on the center.
                     this.strokePaint.setColor(Color.YELLOW);
                  } else {
                     this.path.lineTo(x, pointY);
                     if(this.classicalStyle) {
                        this.strokePaint.setColor(Color.YELLOW);
                     } else {
                        this.strokePaint.setColor(Color.RED);
                     }
                  }

                  // lastY lets a later vertex on the center decide which side's fill it closes.
                  lastY = pointY;
               } else if(price < this.centerPriceValue) {
                  if(nextPrice > this.centerPriceValue) {
                     this.path.lineTo(x, pointY);
                     float nextY;
                     if(priceRange == 0.0F) {
                        nextY = this.centerPriceValue;
                     } else {
                        float currentUpRange = this.maxPrice.subtract(this.centerPrice).floatValue();
                        nextY = centerY - (nextPrice - this.centerPriceValue) / currentUpRange * (chartHeight / 2.0F);
                     }

                     float span = (this.data.keys.get(index + 1).intValue() - this.data.keys.get(index).intValue()) * this.pixelsPerMinute * Math.abs(pointY - centerY);
                     float distance = Math.abs(pointY - centerY);
                     float crossX = span / (Math.abs(nextY - centerY) + distance) + x;
                     this.path.lineTo(crossX, centerY);
                     this.strokePaint.setStyle(Paint.Style.STROKE);
                     canvas.drawPath(this.path, this.strokePaint);
                     this.path.lineTo(fillStartX, centerY);
                     this.path.close();
                     if(!this.classicalStyle) {
                        canvas.drawPath(this.path, this.fillPaint);
                     }

                     this.strokePaint.setStyle(Paint.Style.STROKE);
                     this.path.reset();
                     this.path.moveTo(crossX, centerY);
                     if(this.classicalStyle) {
                        this.strokePaint.setColor(Color.YELLOW);
                     } else {
                        this.fillPaint.setShader(this.redGradient);
                        this.strokePaint.setColor(Color.RED);
                     }

                     fillStartX = crossX;
                  } else if(nextPrice == this.centerPriceValue) {
                     this.path.lineTo(x, pointY);
                     float endX = (this.data.keys.get(index + 1).intValue() - this.data.keys.get(index).intValue()) * this.pixelsPerMinute + x;
                     this.path.lineTo(endX, centerY);
                     this.strokePaint.setStyle(Paint.Style.STROKE);
                     if(this.classicalStyle) {
                        this.strokePaint.setColor(Color.YELLOW);
                     } else {
                        this.strokePaint.setColor(Color.GREEN);
                     }

                     canvas.drawPath(this.path, this.strokePaint);
                     this.strokePaint.setColor(Color.YELLOW);
                  } else {
                     this.path.lineTo(x, pointY);
                     if(this.classicalStyle) {
                        this.strokePaint.setColor(Color.YELLOW);
                     } else {
                        this.strokePaint.setColor(Color.GREEN);
                     }
                  }

                  lastY = pointY;
               } else {
                  if(nextPrice > this.centerPriceValue) {
                     this.strokePaint.setStyle(Paint.Style.STROKE);
                     if(lastY > centerY) {
                        this.path.lineTo(fillStartX, centerY);
                        this.path.close();
                        if(!this.classicalStyle) {
                           this.fillPaint.setShader(this.greenGradient);
                           canvas.drawPath(this.path, this.fillPaint);
                        }

                        fillStartX = x;
                     } else if(!(lastY < centerY)) {
                        // Previous y on the center as well: nothing to fill, just stroke the flat
                        // part.
                        canvas.drawPath(this.path, this.strokePaint);
                     } else {
                        this.path.lineTo(fillStartX, centerY);
                        this.path.close();
                        if(!this.classicalStyle) {
                           this.fillPaint.setShader(this.redGradient);
                           canvas.drawPath(this.path, this.fillPaint);
                        }

                        fillStartX = x;
                     }

                     this.path.reset();
                     this.path.moveTo(x, centerY);
                     if(this.classicalStyle) {
                        this.strokePaint.setColor(Color.YELLOW);
                     } else {
                        this.strokePaint.setColor(Color.RED);
                        this.fillPaint.setShader(this.redGradient);
                     }
                  } else if(nextPrice < this.centerPriceValue) {
                     this.strokePaint.setStyle(Paint.Style.STROKE);
                     if(lastY > centerY) {
                        this.path.lineTo(fillStartX, centerY);
                        this.path.close();
                        if(!this.classicalStyle) {
                           this.fillPaint.setShader(this.greenGradient);
                           canvas.drawPath(this.path, this.fillPaint);
                        }

                        fillStartX = x;
                     } else if(!(lastY < centerY)) {
                        canvas.drawPath(this.path, this.strokePaint);
                     } else {
                        this.path.lineTo(fillStartX, centerY);
                        this.path.close();
                        if(!this.classicalStyle) {
                           this.fillPaint.setShader(this.redGradient);
                           canvas.drawPath(this.path, this.fillPaint);
                        }

                        fillStartX = x;
                     }

                     this.path.reset();
                     this.path.moveTo(x, centerY);
                     if(this.classicalStyle) {
                        this.strokePaint.setColor(Color.YELLOW);
                     } else {
                        this.strokePaint.setColor(Color.GREEN);
                        this.fillPaint.setShader(this.greenGradient);
                     }
                  } else if(lastY > centerY) {
                     this.path.lineTo(fillStartX, centerY);
                     this.path.close();
                     if(!this.classicalStyle) {
                        this.fillPaint.setShader(this.greenGradient);
                        canvas.drawPath(this.path, this.fillPaint);
                     }

                     this.path.reset();
                     this.path.moveTo(x, centerY);
                     this.path.lineTo((this.data.keys.get(index + 1).intValue() - this.data.keys.get(index).intValue()) * this.pixelsPerMinute + x, centerY);
                     fillStartX = x;
                  } else if(lastY < centerY) {
                     this.path.lineTo(fillStartX, centerY);
                     this.path.close();
                     if(!this.classicalStyle) {
                        this.fillPaint.setShader(this.redGradient);
                        canvas.drawPath(this.path, this.fillPaint);
                     }

                     this.path.reset();
                     this.path.moveTo(x, centerY);
                     this.path.lineTo((this.data.keys.get(index + 1).intValue() - this.data.keys.get(index).intValue()) * this.pixelsPerMinute + x, centerY);
                     fillStartX = x;
                  } else {
                     // A flat run on the center continues in yellow.
                     this.path.lineTo((this.data.keys.get(index + 1).intValue() - this.data.keys.get(index).intValue()) * this.pixelsPerMinute + x, centerY);
                     this.strokePaint.setColor(Color.YELLOW);
                  }

                  lastY = centerY;
               }
            } else {
               float x = rangeStartX + (this.data.keys.get(index).intValue() - rangeStartMinute) * this.pixelsPerMinute;
               pointX = (this.data.keys.get(index).intValue() - rangeStartMinute) * this.pixelsPerMinute + rangeStartX;
               this.path.lineTo(x, pointY);
               if(this.classicalStyle) {
                  this.strokePaint.setColor(Color.YELLOW);
               } else if(pointY < centerY) {
                  this.strokePaint.setColor(Color.RED);
               } else if(pointY > centerY) {
                  this.strokePaint.setColor(Color.GREEN);
               } else if(lastY < centerY) {
                  this.strokePaint.setColor(Color.RED);
               } else if(lastY > centerY) {
                  this.strokePaint.setColor(Color.GREEN);
               } else {
                  this.strokePaint.setColor(Color.YELLOW);
               }

               canvas.drawPath(this.path, this.strokePaint);
               // The fill closes along the center through half a unit past the vertex.
               this.path.lineTo(this.pixelsPerMinute / 2.0F + x, centerY);
               this.path.lineTo(x, centerY);
               this.path.lineTo(fillStartX, centerY);
               this.path.close();
               if(!this.classicalStyle) {
                  canvas.drawPath(this.path, this.fillPaint);
               }

               this.strokePaint.setStyle(Paint.Style.STROKE);
               this.path.reset();
               lastY = pointY;
            }

            // The high mark sits at the vertex for data.highIndex, but the label y comes from
            // data.highPrices at that index. The text falls back to priceTexts when that high is 0 or
            // the lookup throws.
            if(this.data.highIndex != -1 && minute == this.data.highIndex) {
               this.highMarkX = pointX;
               this.highMarkY = pointY;

               try {
                  if(this.data.highPrices.get(index).floatValue() == 0.0F) {
                     this.highMarkText = this.data.labels.get(index);
                  } else {
                     this.highMarkText = this.data.highPrices.get(index).toString();
                  }
               } catch (Exception e) {
                  this.highMarkText = this.data.labels.get(index);
               }

               float highValue = this.data.highPrices.get(index).floatValue();
               if(priceRange == 0.0F) {
                  this.highMarkLabelY = this.centerPriceValue;
               } else if(highValue == this.centerPriceValue) {
                  this.highMarkLabelY = centerY;
               } else if(highValue > this.centerPriceValue) {
                  this.highMarkLabelY = centerY - (highValue - this.centerPriceValue) / upRange * (chartHeight / 2.0F);
               } else {
                  this.highMarkLabelY = (this.centerPriceValue - highValue) / downRange * (chartHeight / 2.0F) + centerY;
               }
            }

            if(this.data.lowIndex != -1 && minute == this.data.lowIndex) {
               this.lowMarkX = pointX;
               this.lowMarkY = pointY;

               try {
                  if(this.data.lowPrices.get(index).floatValue() == 0.0F) {
                     this.lowMarkText = this.data.labels.get(index);
                  } else {
                     this.lowMarkText = this.data.lowPrices.get(index).toString();
                  }
               } catch (Exception e) {
                  this.lowMarkText = this.data.labels.get(index);
               }

               float lowValue = this.data.lowPrices.get(index).floatValue();
               if(priceRange == 0.0F) {
                  this.lowMarkLabelY = this.centerPriceValue;
               } else if(lowValue == this.centerPriceValue) {
                  this.lowMarkLabelY = centerY;
               } else if(lowValue > this.centerPriceValue) {
                  this.lowMarkLabelY = centerY - (lowValue - this.centerPriceValue) / upRange * (chartHeight / 2.0F);
               } else {
                  this.lowMarkLabelY = (this.centerPriceValue - lowValue) / downRange * (chartHeight / 2.0F) + centerY;
               }
            }

            // The query line matches a vertex within half a unit's width; with several in reach
            // the later one wins.
            if(Math.abs(pointX - this.queryPriceX) <= this.pixelsPerMinute / 2.0F) {
               if(debugEnabled) {
                  Log.d("DiagramNC", "QueryPriceLinePosition:" + this.queryPriceX);
                  Log.d("DiagramNC", "VertexPosition:" + pointX);
               }

               this.queryIndex = index;
               this.queryPriceY = pointY;
            }

            ++index;
         }

         // The next range starts after this range's width plus its break.
         rangeStartX += this.data.flags.get(rangeIndex).intValue() * this.pixelsPerMinute;
         // Breaks follow every range below groupId - 1.
         if(rangeIndex < this.data.groupId - 1) {
            int nowHour = Integer.parseInt(this.data.tags.get(rangeIndex).substring(4, 6));
            int nowMinute = Integer.parseInt(this.data.tags.get(rangeIndex).substring(6, 8));
            int afterHour = Integer.parseInt(this.data.tags.get(rangeIndex + 1).substring(0, 2));
            int afterMinute = Integer.parseInt(this.data.tags.get(rangeIndex + 1).substring(2, 4));
            if(debugEnabled) {
               Log.d("DiagramNC", "NowHour:" + nowHour + " = NowMinute:" + nowMinute);
               Log.d("DiagramNC", "AfterHour:" + afterHour + " = AfterMinute:" + afterMinute);
            }

            // Break minutes between this range's end and the next start, wrapping past midnight;
            // e.g. 1130 to 1330 gives 120.
            int gapMinutes = afterMinute + (afterHour - nowHour) * 60 - nowMinute;
            if(gapMinutes < 0) {
               gapMinutes += 1440;
            }

            // Same break widths as drawTimeAxis, so vertices line up with the grid.
            if(this.data.mode == -1) {
               rangeStartX += gapMinutes * this.pixelsPerMinute;
            } else if(this.data.mode > 0) {
               rangeStartX += (float)this.data.mode;
            }

            if(debugEnabled) {
               Log.d("DiagramNC", "Range:" + gapMinutes);
            }

            // The next range's minutes start after the break, matching how data.keys counts
            // across breaks.
            rangeStartMinute = rangeEndMinute + gapMinutes;
            rangeEndMinute = rangeStartMinute;
         }
      }

      if(debugEnabled) {
         Log.i("DiagramNC", "--------------------EndDrawPriceVertex--------------------");
      }

   }

   /**
    * Draws each nonzero volume as a vertical bar from the bottom, its height scaled by volume over
    * data.peakValue, using the same range and break x mapping as drawPriceVertices. VOLUME_IN bars
    * overlay the bottom 40% of the price area; VOLUME_OUT bars fill the separate panel. Example:
    * peak 1000 and volume 250 over a 90 px span give a 22.5 px bar.
    */
   private void drawVolumeVertices(Canvas canvas) {
      if(debugEnabled) {
         Log.i("DiagramNC", "--------------------StartDrawVolumeVertex--------------------");
      }

      this.strokePaint.reset();
      this.strokePaint.setStyle(Paint.Style.STROKE);
      float rangeStartX = this.priceRect.bottomLeftX;
      float maxVolume = this.data.peakValue;
      float bottomY;
      float topY;
      if(this.volumeType == DiagramNC.VolumeType.VOLUME_IN) {
         if(this.isRealUpDown) {
            // With real limits the overlay is 40% of priceRect above its bottom; otherwise 40% of
            // the full frame above priceBottom.
            topY = this.priceRect.bottomLeftY - Math.abs(this.priceRect.topLeftY - this.priceRect.bottomLeftY) * 4.0F / 10.0F;
            bottomY = this.priceRect.bottomLeftY;
         } else {
            topY = this.priceBottom - Math.abs(this.priceTop - this.priceBottom) * 4.0F / 10.0F;
            bottomY = this.priceBottom;
         }

         this.strokePaint.setColor(-16734242);
      } else {
         topY = this.volumeRect.topLeftY;
         bottomY = this.volumeRect.bottomRightY;
         if(this.classicalStyle) {
            this.strokePaint.setColor(-32768);
         } else {
            this.strokePaint.setColor(-16734242);
         }
      }

      int rangeIndex = 0;
      int rangeStartMinute = 0;
      int rangeEndMinute = 0;
      int index = 0;

      while(rangeIndex < this.data.tags.size()) {
         int endMinute = rangeEndMinute + this.data.flags.get(rangeIndex).intValue();

         // Unlike the price walk, no keys are skipped; every key up to the range end is drawn.
         for(; index < this.data.keys.size() && this.data.keys.get(index).intValue() <= endMinute; ++index) {
            float volume = this.data.volumes.get(index).floatValue();
            if(volume != 0.0F) {
               float x = rangeStartX + (this.data.keys.get(index).intValue() - rangeStartMinute) * this.pixelsPerMinute;
               // Bars stop 1 px above bottomY, off the frame's bottom edge.
               canvas.drawLine(x, bottomY - volume / maxVolume * (bottomY - topY), x, bottomY - 1.0F, this.strokePaint);
            }
         }

         rangeStartX += this.data.flags.get(rangeIndex).intValue() * this.pixelsPerMinute;
         int nextEndMinute;
         int nextStartMinute;
         if(rangeIndex < this.data.groupId - 1) {
            int nowHour = Integer.parseInt(this.data.tags.get(rangeIndex).substring(4, 6));
            int nowMinute = Integer.parseInt(this.data.tags.get(rangeIndex).substring(6, 8));
            int afterHour = Integer.parseInt(this.data.tags.get(rangeIndex + 1).substring(0, 2));
            int gapMinutes = Integer.parseInt(this.data.tags.get(rangeIndex + 1).substring(2, 4)) + (afterHour - nowHour) * 60 - nowMinute;
            if(gapMinutes < 0) {
               gapMinutes += 1440;
            }

            if(this.data.mode == -1) {
               rangeStartX += gapMinutes * this.pixelsPerMinute;
            } else if(this.data.mode > 0) {
               rangeStartX += (float)this.data.mode;
            }

            if(debugEnabled) {
               Log.d("DiagramNC", "Range:" + gapMinutes);
            }

            // The next range's units begin after the break, as in drawPriceVertices.
            nextStartMinute = nextEndMinute = endMinute + gapMinutes;
         } else {
            // Last range: nothing follows, so the start is left as it is.
            nextEndMinute = endMinute;
            nextStartMinute = rangeStartMinute;
         }

         ++rangeIndex;
         rangeStartMinute = nextStartMinute;
         rangeEndMinute = nextEndMinute;
      }

      if(debugEnabled) {
         Log.i("DiagramNC", "--------------------EndDrawVolumeVertex--------------------");
      }

   }

   /**
    * Draws the query line across the price and volume panels; when a vertex matched, adds a
    * horizontal line and a price tag at the left, then an info box with time, price, change from
    * center and, with volume data, volume, followed by a divider and a close label. noData swaps
    * every value for a placeholder.
    */
   private void drawQueryPriceLine(Canvas canvas, boolean noData) {
      if(debugEnabled) {
         Log.i("DiagramNC", "--------------------StartDrawQueryPriceLine--------------------");
      }

      this.strokePaint.reset();
      this.strokePaint.setStrokeWidth(this.lineWidth);
      this.strokePaint.setColor(-18944);
      this.strokePaint.setStyle(Paint.Style.FILL);
      // strokePaint is in FILL style; lines draw the same, and the later box fill depends on that
      // style.
      canvas.drawLine(this.queryPriceX, this.priceTop, this.queryPriceX, this.priceBottom, this.strokePaint);
      if(this.volumeType == DiagramNC.VolumeType.VOLUME_OUT) {
         canvas.drawLine(this.queryPriceX, this.volumeRect.topLeftY, this.queryPriceX, this.volumeRect.bottomLeftY, this.strokePaint);
      }

      // A queryIndex of -1 passes this test too; noData then keeps every lookup out of the lists.
      if(this.queryIndex < this.data.keys.size()) {
         if(debugEnabled) {
            Log.i("DiagramNC", "QueryPriceLineIndex:" + this.queryIndex);
         }

         float queryPrice;
         int queryMinute;
         if(noData) {
            queryPrice = -1.0F;
            queryMinute = -1;
         } else {
            queryMinute = this.data.keys.get(this.queryIndex).intValue();
            queryPrice = this.data.closePrices.get(this.queryIndex).floatValue();
         }

         float centerX = (this.priceRect.topRightX + this.priceRect.bottomLeftX) / 2.0F;
         float centerY = (this.priceRect.topLeftY + this.priceRect.bottomLeftY) / 2.0F;
         // queryPriceY stays -1 when no vertex matched, so the horizontal line and tag are
         // skipped.
         if(this.queryPriceY >= 0.0F) {
            this.textPaint.setTextAlign(Paint.Align.RIGHT);
            this.textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
            this.textPaint.setTextSize(this.textSize);
            this.textPaint.setColor(Color.BLACK);
            canvas.drawLine(this.priceRect.bottomLeftX, this.queryPriceY, this.priceRect.bottomRightX, this.queryPriceY, this.strokePaint);
            this.strokePaint.setColor(-18944);
            if(this.isShowPrice()) {
               String priceText;
               if(noData) {
                  priceText = "--";
               } else {
                  priceText = this.data.labels.get(this.queryIndex);
               }

               if(this.useRichText) {
                  // Rich text: the tag box is sized by the measured text and runs from padding
                  // above the line's y down to the text height.
                  StockTextRenderer.measureStockText(PriceFormatter.formatPrice(this.stockItem.marketType, priceText), this.stockItem, this.textSize, this.textPaint, this.textMetrics, null);
                  float left = this.priceRect.topLeftX - this.labelGap - this.textMetrics.width;
                  float top = this.queryPriceY - this.padding;
                  float right = this.padding + (this.priceRect.topLeftX - this.labelGap);
                  canvas.drawRect(left, top, right, this.textMetrics.height + this.queryPriceY, this.strokePaint);
                  StockTextRenderer.drawDecimalText(canvas, PriceFormatter.formatPrice(this.stockItem.marketType, priceText), this.stockItem, this.priceRect.topLeftX - this.labelGap - this.priceTextWidth, this.queryPriceY, (float)this.priceTextWidth, (float)this.priceTextHeight, this.textSize, this.textPaint, 5);
               } else {
                  float left = this.priceRect.topLeftX - this.labelGap - this.priceTextWidth;
                  float top = this.queryPriceY - this.padding;
                  float right = this.padding + (this.priceRect.topLeftX - this.labelGap);
                  canvas.drawRect(left, top, right, 2.0F + (this.queryPriceY + this.priceTextHeight), this.strokePaint);
                  StockTextRenderer.drawPlainText(this.getContext(), this.priceRect.topLeftX - this.labelGap - this.priceTextWidth, this.queryPriceY, this.priceRect.topLeftX - this.labelGap, this.queryPriceY + this.priceTextHeight, canvas, this.textSize, this.textPaint, PriceFormatter.formatPrice(this.stockItem.marketType, priceText), 5);
               }
            }
         }

         this.textPaint.setTextAlign(Paint.Align.LEFT);
         this.textPaint.setColor(Color.WHITE);
         this.textPaint.setTextSize(this.textSize);
         this.strokePaint.setColor(Color.argb(255, 0, 0, 0));
         // Clock time is the first range's start plus the key. Example: start 09:00 and key 75
         // give 10:15; start 23:30 and key 45 give 24:15, wrapped to 00:15.
         int startHour = Integer.parseInt(this.data.tags.get(0).substring(0, 2));
         int startMinute = Integer.parseInt(this.data.tags.get(0).substring(2, 4));
         int hour = startHour + queryMinute / 60;
         int minute = startMinute + queryMinute % 60;
         if(minute >= 60) {
            ++hour;
            minute -= 60;
         }

         if(hour >= 24) {
            hour -= 24;
         }

         float priceLineHeight = 0.0F;
         float changeLineHeight = 0.0F;
         // One label character sets the spacing: gap is half its height and charWidth offsets the
         // close label; labelWidth is the prefix width before each value.
         this.textPaint.getTextBounds("時", 0, "時".length(), this.textBounds);
         float gap = (float)(this.textBounds.height() / 2);
         float charWidth = (float)this.textBounds.width();
         this.textPaint.getTextBounds("時 : ", 0, "時 : ".length(), this.textBounds);
         float labelWidth = (float)this.textBounds.width();
         // The placeholder width comes from "00:00" so the box keeps a stable size.
         if(noData) {
            this.timeText = "--:--";
            this.textPaint.getTextBounds("00:00", 0, "00:00".length(), this.textBounds);
         } else {
            this.timeText = String.format("%02d:%02d", Integer.valueOf(hour), Integer.valueOf(minute));
            this.textPaint.getTextBounds(this.timeText, 0, this.timeText.length(), this.textBounds);
         }

         int width = this.textBounds.width();
         int height = this.textBounds.height();
         String priceValue;
         if(noData) {
            priceValue = "--";
         } else {
            priceValue = this.data.labels.get(this.queryIndex);
         }

         // Plain text is formatted through PriceFormatter here; the rich-text path passes the raw
         // label to StockTextRenderer.
         if(this.useRichText) {
            this.queryPriceText = priceValue;
         } else {
            this.queryPriceText = PriceFormatter.formatPrice(this.stockItem.marketType, priceValue);
         }

         // width becomes the widest of the time, price, change and volume texts.
         if(this.useRichText) {
            StockTextRenderer.measureStockText(this.queryPriceText, this.stockItem, this.textSize, this.textPaint, this.textMetrics, null);
            if(this.textMetrics.width > width) {
               width = this.textMetrics.width;
            }

            if(this.textMetrics.height > height) {
               priceLineHeight = (float)this.textMetrics.height;
            } else {
               priceLineHeight = (float)height;
            }
         } else {
            this.textPaint.getTextBounds(this.queryPriceText, 0, this.queryPriceText.length(), this.textBounds);
            if(this.textBounds.width() > width) {
               width = this.textBounds.width();
            }
         }

         String changeText;
         int changeColor;
         int changeDirection;
         if(this.isShowPrice()) {
            // Change against the center: above gives the difference in red with direction 1, below
            // and nonzero the difference in green with 2, otherwise "--" in yellow with 0.
            // Example: center 100 and label "102.5" give "2.5" in red. The label must parse as a
            // BigDecimal.
            String currentText = noData ? "0" : this.data.labels.get(this.queryIndex);
            BigDecimal current = new BigDecimal(currentText);
            if(current.compareTo(this.centerPrice) > 0) {
               changeText = PriceFormatter.formatPrice(this.stockItem.marketType, current.subtract(this.centerPrice).toPlainString());
               changeColor = Color.RED;
               changeDirection = 1;
            } else if(current.compareTo(this.centerPrice) < 0 && current.compareTo(BigDecimal.ZERO) != 0) {
               changeText = PriceFormatter.formatPrice(this.stockItem.marketType, this.centerPrice.subtract(current).toPlainString());
               changeColor = Color.GREEN;
               changeDirection = 2;
            } else {
               changeText = "--";
               changeColor = Color.YELLOW;
               changeDirection = 0;
            }

            if(this.useRichText) {
               StockTextRenderer.measureStockText(changeText, this.stockItem, this.textSize, this.textPaint, this.textMetrics, null);
               if(this.textMetrics.width > width) {
                  width = this.textMetrics.width;
               }

               if(this.textMetrics.height > height) {
                  changeLineHeight = (float)this.textMetrics.height;
               } else {
                  changeLineHeight = (float)height;
               }
            } else {
               this.textPaint.getTextBounds(changeText, 0, changeText.length(), this.textBounds);
               if(this.textBounds.width() > width) {
                  width = this.textBounds.width();
               }
            }
         } else {
            changeText = "";
            changeColor = Color.WHITE;
            changeDirection = 0;
         }

         float boxHeight;
         if(this.data.secondaryFlag && true == this.isShowPrice()) {
            if(noData) {
               this.queryVolumeText = "--";
            } else {
               // A volume note of "0" shows as "--".
               this.queryVolumeText = this.data.notes.get(this.queryIndex).equals("0") ? "--" : PriceFormatter.abbreviateAmount(this.getContext(), this.stockItem.marketType, this.data.notes.get(this.queryIndex));
            }

            this.textPaint.getTextBounds(this.queryVolumeText, 0, this.queryVolumeText.length(), this.textBounds);
            if(this.textBounds.width() > width) {
               width = this.textBounds.width();
            }

            if(this.useRichText) {
               // Box height stacks the rows, the gaps and 7/4 of a line for the close row; the
               // integer math makes 7/4 of 12 px equal 21.
               boxHeight = height * 2 + priceLineHeight + changeLineHeight + 5.0F * gap + height * 7 / 4;
            } else {
               boxHeight = height * 4 + 5.0F * gap + height * 7 / 4;
            }
         } else if(this.useRichText) {
            boxHeight = height + priceLineHeight + changeLineHeight + 4.0F * gap + height * 7 / 4;
         } else {
            boxHeight = height * 3 + 4.0F * gap + height * 7 / 4;
         }

         // Vertically centered on the chart's middle.
         float boxTop = centerY - boxHeight / 2.0F;
         float boxCenterX;
         // the info box goes to the half of the chart away from the query line
         if(this.queryPriceX < centerX) {
            boxCenterX = (this.priceRect.topRightX + centerX) / 2.0F;
         } else {
            boxCenterX = (this.priceRect.topLeftX + centerX) / 2.0F;
         }

         // queryLabelBounds is slightly wider than the drawn box: half-width (width + labelWidth)
         // / 2 plus labelWidth / 4, against plus gap for the box.
         this.queryLabelBounds.topLeftX = boxCenterX - (width + labelWidth) / 2.0F - labelWidth / 4.0F;
         this.queryLabelBounds.topLeftY = boxTop;
         this.queryLabelBounds.topRightX = (width + labelWidth) / 2.0F + boxCenterX + labelWidth / 4.0F;
         this.queryLabelBounds.topRightY = boxTop;
         this.queryLabelBounds.bottomLeftX = boxCenterX - (width + labelWidth) / 2.0F - labelWidth / 4.0F;
         this.queryLabelBounds.bottomRightX = (width + labelWidth) / 2.0F + boxCenterX + labelWidth / 4.0F;
         this.queryLabelBounds.bottomLeftY = boxTop + boxHeight;
         this.queryLabelBounds.bottomRightY = boxTop + boxHeight;
         float boxWidth = width + labelWidth + 2.0F * gap;
         float boxLeft = boxCenterX - boxWidth / 2.0F;
         float boxRight = boxCenterX + boxWidth / 2.0F;
         // strokePaint is still FILL in black here, so this paints the box; the next call outlines
         // it in white.
         canvas.drawRect(boxLeft, boxTop, boxRight, boxTop + boxHeight, this.strokePaint);
         this.strokePaint.setStyle(Paint.Style.STROKE);
         this.strokePaint.setColor(Color.WHITE);
         canvas.drawRect(boxLeft, boxTop, boxRight, boxTop + boxHeight, this.strokePaint);
         this.textPaint.setTextSize(this.textSize);
         // Rows use baselines from boxTop + gap + height, each following row one line and one gap
         // lower.
         canvas.drawText("時: ", boxLeft + gap, boxTop + gap + height, this.textPaint);
         this.textPaint.setColor(-949209);
         canvas.drawText(this.timeText, boxLeft + gap + labelWidth, boxTop + gap + height, this.textPaint);
         this.textPaint.setTextSize(this.textSize);
         this.textPaint.setColor(Color.WHITE);
         if(this.useRichText) {
            canvas.drawText("價: ", boxLeft + gap, height + boxTop + priceLineHeight + 2.0F * gap, this.textPaint);
         } else {
            canvas.drawText("價: ", boxLeft + gap, height * 2 + boxTop + 2.0F * gap, this.textPaint);
         }

         // The price value is colored by its side of the center, white for placeholders.
         if(noData) {
            this.textPaint.setColor(Color.WHITE);
         } else if(queryPrice > this.centerPrice.floatValue()) {
            this.textPaint.setColor(Color.RED);
         } else if(queryPrice < this.centerPrice.floatValue()) {
            this.textPaint.setColor(Color.GREEN);
         } else {
            this.textPaint.setColor(Color.YELLOW);
         }

         this.textPaint.setTextSize(this.textSize);
         if(this.useRichText) {
            StockTextRenderer.drawDecimalText(canvas, this.queryPriceText, this.stockItem, boxLeft + gap + labelWidth, height + boxTop + 2.0F * gap, (float)width, priceLineHeight, this.textSize, this.textPaint, 3);
         } else {
            canvas.drawText(this.queryPriceText, boxLeft + gap + labelWidth, height * 2 + boxTop + 2.0F * gap, this.textPaint);
         }

         this.textPaint.setTextSize(this.textSize);
         if(this.useRichText) {
            // Rich text: a triangle for rise or fall (direction 1 or 2), a circle for no change,
            // centered on the change row, then the change text.
            this.strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
            this.strokePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
            this.strokePaint.setColor(changeColor);
            if(changeDirection == 1) {
               TriangleDrawer.drawTriangle(boxLeft + gap + gap, 3.0F * gap + (height + boxTop + priceLineHeight + changeLineHeight / 2.0F), gap, 1, this.strokePaint, canvas);
            } else if(changeDirection == 2) {
               TriangleDrawer.drawTriangle(boxLeft + gap + gap, 3.0F * gap + (height + boxTop + priceLineHeight + changeLineHeight / 2.0F), gap, 2, this.strokePaint, canvas);
            } else {
               canvas.drawCircle(boxLeft + gap + gap, height + boxTop + priceLineHeight + changeLineHeight / 2.0F + 3.0F * gap, gap, this.strokePaint);
            }

            this.textPaint.setColor(changeColor);
            this.textPaint.setTextAlign(Paint.Align.LEFT);
            StockTextRenderer.drawDecimalText(canvas, changeText, this.stockItem, boxLeft + gap + labelWidth, height + boxTop + priceLineHeight + 3.0F * gap, (float)width, changeLineHeight, this.textSize, this.textPaint, 3);
         } else {
            // Plain text: the same marker on the third row, with "--" for placeholders.
            this.strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
            this.strokePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
            if(noData) {
               this.strokePaint.setColor(Color.YELLOW);
               canvas.drawCircle(boxLeft + gap + gap, height * 2 + boxTop + 3.0F * gap + gap, gap, this.strokePaint);
               this.textPaint.setColor(Color.WHITE);
               this.textPaint.setTextAlign(Paint.Align.LEFT);
               canvas.drawText("--", boxLeft + gap + labelWidth, height * 3 + boxTop + 3.0F * gap, this.textPaint);
            } else {
               this.strokePaint.setColor(changeColor);
               if(changeDirection == 1) {
                  TriangleDrawer.drawTriangle(boxLeft + gap + gap, height * 2 + boxTop + 3.0F * gap + gap, gap, 1, this.strokePaint, canvas);
               } else if(changeDirection == 2) {
                  TriangleDrawer.drawTriangle(boxLeft + gap + gap, height * 2 + boxTop + 3.0F * gap + gap, gap, 2, this.strokePaint, canvas);
               } else {
                  canvas.drawCircle(boxLeft + gap + gap, height * 2 + boxTop + 3.0F * gap + gap, gap, this.strokePaint);
               }

               this.textPaint.setColor(changeColor);
               this.textPaint.setTextAlign(Paint.Align.LEFT);
               canvas.drawText(changeText, boxLeft + gap + labelWidth, height * 3 + boxTop + 3.0F * gap, this.textPaint);
            }
         }

         this.textPaint.setTextAlign(Paint.Align.LEFT);
         // The volume row, divider and close label positions depend on whether the volume row
         // exists and on the rich-text line heights.
         if(this.data.secondaryFlag && true == this.isShowPrice()) {
            this.textPaint.setTextSize(this.textSize);
            if(this.useRichText) {
               this.textPaint.setColor(Color.WHITE);
               canvas.drawText("量: ", boxLeft + gap, height + boxTop + priceLineHeight + changeLineHeight + height + 4.0F * gap, this.textPaint);
               this.textPaint.setColor(Color.YELLOW);
               canvas.drawText(this.queryVolumeText, boxLeft + gap + labelWidth, height + boxTop + priceLineHeight + changeLineHeight + height + 4.0F * gap, this.textPaint);
               this.textPaint.setColor(-10263709);
               canvas.drawLine(boxCenterX - (width + labelWidth) / 2.0F - labelWidth / 4.0F, height + boxTop + priceLineHeight + changeLineHeight + height + 5.0F * gap, (width + labelWidth) / 2.0F + boxCenterX + labelWidth / 4.0F, height + boxTop + priceLineHeight + changeLineHeight + height + 5.0F * gap, this.textPaint);
               // The close label is two points smaller than the other text.
               this.textPaint.setTextSize(this.textSize - 2.0F);
               canvas.drawText("關閉 ", (boxLeft + boxRight) / 2.0F - charWidth, boxTop + height + priceLineHeight + changeLineHeight + height * 7 / 4 + 6.0F * gap, this.textPaint);
            } else {
               this.textPaint.setColor(Color.WHITE);
               canvas.drawText("量: ", boxLeft + gap, height * 4 + boxTop + 4.0F * gap, this.textPaint);
               this.textPaint.setColor(Color.YELLOW);
               canvas.drawText(this.queryVolumeText, boxLeft + gap + labelWidth, height * 4 + boxTop + 4.0F * gap, this.textPaint);
               this.textPaint.setColor(-10263709);
               canvas.drawLine(boxCenterX - (width + labelWidth) / 2.0F - labelWidth / 4.0F, height * 4 + boxTop + 5.0F * gap, (width + labelWidth) / 2.0F + boxCenterX + labelWidth / 4.0F, height * 4 + boxTop + 5.0F * gap, this.textPaint);
               this.textPaint.setTextSize(this.textSize - 2.0F);
               canvas.drawText("關閉", boxCenterX - (width + 3.0F * labelWidth / 2.0F) / 5.0F, boxTop + height * 4 + height * 7 / 4 + 17.0F * gap / 4.0F, this.textPaint);
            }
         } else if(this.useRichText) {
            this.textPaint.setColor(-10263709);
            canvas.drawLine(boxCenterX - (width + labelWidth) / 2.0F - labelWidth / 4.0F, height + boxTop + priceLineHeight + changeLineHeight + height + 2.0F * gap, (width + labelWidth) / 2.0F + boxCenterX + labelWidth / 4.0F, height + boxTop + priceLineHeight + changeLineHeight + height + 2.0F * gap, this.textPaint);
            this.textPaint.setTextSize(this.textSize - 2.0F);
            canvas.drawText("關閉 ", boxCenterX - (width + 3.0F * labelWidth / 2.0F) / 5.0F, boxTop + height + priceLineHeight + changeLineHeight + height + 5.0F * gap / 2.0F, this.textPaint);
         } else {
            this.textPaint.setColor(-10263709);
            canvas.drawLine(boxCenterX - (width + labelWidth) / 2.0F - labelWidth / 4.0F, height * 4 + boxTop + 2.0F * gap, (width + labelWidth) / 2.0F + boxCenterX + labelWidth / 4.0F, height * 4 + boxTop + 2.0F * gap, this.textPaint);
            this.textPaint.setTextSize(this.textSize - 2.0F);
            canvas.drawText("關閉", boxCenterX - (width + 3.0F * labelWidth / 2.0F) / 5.0F, boxTop + height * 4 + height + 5.0F * gap / 2.0F, this.textPaint);
         }
      }

      if(debugEnabled) {
         Log.i("DiagramNC", "--------------------EndDrawQueryPriceLine--------------------");
      }

   }

   /**
    * Draws an empty chart: sizes the label column from the previous close text, draws the frame,
    * the previous close at the center with the quarter and center lines, and the hour axis. The
    * axis comes from the series when it has groups, otherwise a fixed axis from 09 to 13.
    */
   private void drawWithoutData(Canvas canvas) {
      // Column sizing prefers the formatted previous close; without a quote it uses "00".
      if(this.stockItem != null && this.stockItem.yClose != null && this.stockItem.marketType != null) {
         if(!this.isShowPrice()) {
            this.textPaint.setTextSize(this.textSize);
            this.textPaint.getTextBounds("0", 0, 1, this.textBounds);
            this.priceTextWidth = this.textBounds.width();
            this.priceTextHeight = this.textBounds.height();
         } else if(this.useRichText) {
            float size = this.textSize;
            StockTextRenderer.measureStockText(PriceFormatter.formatPrice(this.stockItem.marketType, this.stockItem.yClose), this.stockItem, size, this.textPaint, this.textMetrics, null);
            this.priceTextWidth = this.textMetrics.width;
            this.priceTextHeight = this.textMetrics.height;
         } else {
            String yCloseText = PriceFormatter.formatPrice(this.stockItem.marketType, this.stockItem.yClose);
            this.textPaint.getTextBounds(yCloseText, 0, yCloseText.length(), this.textBounds);
            this.priceTextWidth = this.textBounds.width();
            this.priceTextHeight = this.textBounds.height();
         }
      } else {
         this.textPaint.setTextSize(this.textSize);
         this.textPaint.getTextBounds("00", 0, 2, this.textBounds);
         this.priceTextWidth = this.textBounds.width();
         this.priceTextHeight = this.textBounds.height();
      }

      this.textPaint.getTextBounds("00", 0, 2, this.textBounds);
      this.timeTextWidth = this.textBounds.width();
      if(true == this.getIsShowTime()) {
         this.timeTextHeight = this.textBounds.height();
      } else {
         this.timeTextHeight = 0;
      }

      this.drawPriceArea(canvas);
      if(true == this.isShowPrice()) {
         // The close label is skipped for "0" and "--".
         if(this.stockItem != null && this.stockItem.yClose != null && this.stockItem.marketType != null && !this.stockItem.yClose.equals("0") && !this.stockItem.yClose.equals("--")) {
            this.textPaint.setTextAlign(Paint.Align.RIGHT);
            this.textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
            this.textPaint.setTextSize(this.textSize);
            this.textPaint.setColor(Color.WHITE);
            float centerY = (this.priceRect.topLeftY + this.priceRect.bottomLeftY) / 2.0F;
            if(this.useRichText) {
               StockTextRenderer.drawDecimalText(canvas, PriceFormatter.formatPrice(this.stockItem.marketType, this.stockItem.yClose), this.stockItem, this.priceRect.topLeftX - this.labelGap - this.priceTextWidth, centerY - this.priceTextHeight / 2, (float)this.priceTextWidth, (float)this.priceTextHeight, this.textSize, this.textPaint, 5);
            } else {
               StockTextRenderer.drawPlainText(this.getContext(), this.priceRect.topLeftX - this.labelGap - this.priceTextWidth, centerY - this.priceTextHeight / 2, this.priceRect.topLeftX - this.labelGap + 2.0F, centerY + this.priceTextHeight / 2, canvas, this.textSize, this.textPaint, PriceFormatter.formatPrice(this.stockItem.marketType, this.stockItem.yClose), 5);
            }
         }

         if(this.volumeType == DiagramNC.VolumeType.VOLUME_OUT && this.data != null && this.data.secondaryFlag && true == this.isShowPrice()) {
            this.drawVolumeLabels(canvas);
         }

         // Quarter lines above and below the center, matching the grid of drawPriceLabels.
         float segmentHeight = (this.priceRect.bottomLeftY - this.priceRect.topLeftY) / 2.0F / 2;
         float upperY = this.priceRect.topLeftY;

         for(int i = 0; i < 1; ++i) {
            upperY += segmentHeight;
            canvas.drawLine(this.priceRect.topLeftX, upperY, this.priceRect.topRightX, upperY, this.strokePaint);
         }

         this.strokePaint.setColor(-12608831);
         float centerY = (this.priceRect.topLeftY + this.priceRect.bottomLeftY) / 2.0F;
         canvas.drawLine(this.priceRect.topLeftX, centerY, this.priceRect.topRightX, centerY, this.strokePaint);
         this.strokePaint.setColor(-13355980);
         float lowerY = (this.priceRect.topLeftY + this.priceRect.bottomLeftY) / 2.0F;

         for(int i = 0; i < 1; ++i) {
            this.textPaint.setTextSize(this.textSize);
            lowerY += segmentHeight;
            canvas.drawLine(this.priceRect.topLeftX, lowerY, this.priceRect.topRightX, lowerY, this.strokePaint);
         }
      } else {
         float centerY = (this.priceRect.topLeftY + this.priceRect.bottomLeftY) / 2.0F;
         this.textPaint.setColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
         canvas.drawLine(this.priceRect.topLeftX, centerY, this.priceRect.topRightX, centerY, this.strokePaint);
      }

      if(true == this.getIsShowTime()) {
         // drawTimeAxis reads data.tags, which then needs at least one entry.
         if(this.data != null && this.data.groupId != 0) {
            this.drawTimeAxis(canvas);
         } else {
            // default 09:00 - 13:30 axis
            this.textPaint.setColor(this.timeTextColor);
            this.textPaint.setTextAlign(Paint.Align.LEFT);
            if(this.volumeType == DiagramNC.VolumeType.VOLUME_OUT && this.data != null && this.data.secondaryFlag && true == this.isShowPrice()) {
               canvas.drawText("09", this.priceRect.bottomLeftX, this.volumeRect.bottomLeftY + this.timeTextHeight + this.timeBaselineOffset, this.textPaint);
            } else {
               canvas.drawText("09", this.priceRect.bottomLeftX, this.priceBottom + this.timeTextHeight + this.timeBaselineOffset, this.textPaint);
            }

            // 270 minutes span the chart, with lines at 10 to 13 falling 60 units apart. Example:
            // a 270 px chart gives lines at 60, 120, 180 and 240 px from the left.
            this.pixelsPerMinute = (this.priceRect.bottomRightX - this.priceRect.bottomLeftX) / 270.0F;
            this.textPaint.setTextAlign(Paint.Align.CENTER);
            this.textPaint.setColor(this.timeTextColor);
            int i = 0;
            int hour = 10;

            while(i < 4) {
               // X for hour h is (h - 9) * 60 units from the left edge.
               float lineX = (hour - 9) * 60 * this.pixelsPerMinute + this.priceRect.bottomLeftX;
               if(this.volumeType == DiagramNC.VolumeType.VOLUME_OUT && this.data != null && this.data.secondaryFlag && true == this.isShowPrice()) {
                  canvas.drawLine(lineX, this.volumeRect.bottomLeftY, lineX, this.priceTop, this.strokePaint);
                  canvas.drawText(String.format("%02d", Integer.valueOf(hour)), lineX, this.volumeRect.bottomLeftY + this.timeTextHeight + this.timeBaselineOffset, this.textPaint);
               } else {
                  canvas.drawLine(lineX, this.priceBottom, lineX, this.priceTop, this.strokePaint);
                  canvas.drawText(String.format("%02d", Integer.valueOf(hour)), lineX, this.priceBottom + this.timeTextHeight + this.timeBaselineOffset, this.textPaint);
               }

               ++i;
               ++hour;
            }
         }
      }

   }

   /**
    * Color of the default axis labels drawn by drawWithoutData.
    */
   public void setTimeTextColor(int color) {
      this.timeTextColor = color;
   }

   /**
    * With series data: ACTION_UP clears the touch positions, ACTION_MOVE drags the query line
    * while it is shown and consumes the event, and cancel or outside events hide it and notify the
    * StateListener. Everything else, and every event when there is no data, goes to the
    * GestureDetector.
    */
   @Override
   public boolean onTouchEvent(MotionEvent event) {
      boolean handled = true;
      if(this.data != null && this.data.closePrices != null && this.data.closePrices.size() != 0) {
         switch(event.getAction()) {
         case MotionEvent.ACTION_UP:
            this.touchDownX = 0.0F;
            this.touchX = 0.0F;
            // Hit test against longPressBounds: x between its bottom-left and bottom-right
            // corners, y between its top-right and bottom-right corners.
            if(this.queryShown && MotionEventCompat.getX(event, 0) < this.longPressBounds.bottomRightX && MotionEventCompat.getY(event, 0) < this.longPressBounds.bottomRightY && MotionEventCompat.getX(event, 0) > this.longPressBounds.bottomLeftX && MotionEventCompat.getY(event, 0) > this.longPressBounds.topRightY) {
               if(this.data != null && this.data.closePrices != null && this.data.closePrices.size() != 0) {
                  if(debugEnabled) {
                     Log.i("DiagramNC", "LongPress");
                  }

                  // Here getIsNormalDiagramNC returns true and queryShown is already true, so this
                  // only breaks out and the event still reaches the GestureDetector; the
                  // long-click listener is reached when the hook returns false.
                  if(this.data != null && true == this.getIsNormalDiagramNC()) {
                     if(!this.queryShown) {
                        this.invalidate();
                     }
                     break;
                  }

                  if(this.longClickListener != null) {
                     this.longClickListener.onView(this);
                  }
                  break;
               }

               return handled;
            }
            break;
         case MotionEvent.ACTION_MOVE:
            if(this.queryShown) {
               // The new x is clamped on the next draw, not here.
               this.queryPriceX = MotionEventCompat.getX(event, 0);
               this.touchX = MotionEventCompat.getX(event, 0);
               this.invalidate();
               return handled;
            }
            break;
         case MotionEvent.ACTION_CANCEL:
         case MotionEvent.ACTION_OUTSIDE:
            if(this.queryShown) {
               this.queryShown = false;
               this.invalidate();
               // Set to true after hiding, then reported to the listener.
               this.moveEnded = !this.queryShown;
               if(this.viewMoveListener != null) {
                  this.viewMoveListener.onStateChanged(this.moveEnded);
               }

               return handled;
            }
            break;
         default:
            break;
         }

         // Reached for ACTION_UP, for other actions, and for moves or cancels while the query line
         // is hidden.
         handled = this.gestureDetector.onTouchEvent(event);
      } else {
         handled = this.gestureDetector.onTouchEvent(event);
      }

      return handled;
   }

   /**
    * Hook checked on ACTION_UP; here it returns true.
    */
   public boolean getIsNormalDiagramNC() {
      return true;
   }

   /**
    * Stroke width of the price line and the mark leaders; no redraw is requested.
    */
   public void setLineWidth(float width) {
      this.lineWidth = width;
   }

   public void setShowMaxMin(boolean show) {
      this.showMaxMin = show;
   }

   /**
    * Labels the high and low vertices recorded by drawPriceVertices with their values, drawing a
    * vertical leader from the vertex to the y of the value when they differ, red above the center
    * line and green below. Labels are aligned to stay inside the chart near its edges. When
    * highLimit equals lowLimit the labels are placed relative to the previous close instead.
    */
   private void drawHighLowMarks(Canvas canvas) {
      this.textPaint.reset();
      this.textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
      this.textPaint.setTextSize(this.textSize);
      float yCloseValue;
      // Previous close as a float, from deal when yClose is null; non-numeric text throws
      // NumberFormatException.
      if(this.stockItem.yClose == null) {
         yCloseValue = Float.parseFloat(this.stockItem.deal);
      } else {
         yCloseValue = Float.parseFloat(this.stockItem.yClose);
      }

      this.highMarkVisible = false;
      this.lowMarkVisible = false;
      Paint paint = new Paint();
      paint.setStyle(Paint.Style.STROKE);
      paint.setStrokeWidth(this.lineWidth);
      this.textPaint.setColor(-2565928);
      boolean drawCross;
      boolean drawAbove;
      boolean drawBelow;
      // Flat session: drawCross when the limit equals the close, drawAbove when it is below,
      // drawBelow when it is above; otherwise none apply.
      if(this.data.highLimit == this.data.lowLimit) {
         if(this.data.highLimit == yCloseValue) {
            drawCross = true;
            drawAbove = false;
            drawBelow = false;
         } else if(this.data.highLimit < yCloseValue) {
            drawCross = false;
            drawAbove = true;
            drawBelow = false;
         } else {
            drawCross = false;
            drawAbove = false;
            drawBelow = true;
         }
      } else {
         drawCross = false;
         drawAbove = false;
         drawBelow = false;
      }

      if(this.highMarkText != null) {
         if(this.useRichText) {
            float markTextSize = this.textSize;
            StockTextRenderer.measureStockText(PriceFormatter.formatPrice(this.stockItem.marketType, this.highMarkText), this.stockItem, markTextSize, this.textPaint, this.textMetrics, null);
            int markWidth = this.textMetrics.width;
            int markHeight = this.textMetrics.height;
            // Shrinks a point at a time until the height fits priceTextHeight, but only when
            // textMetrics.fractionWidth is nonzero.
            if(this.textMetrics.fractionWidth != 0) {
               int measuredHeight = this.textMetrics.height;
               while(this.priceTextHeight < measuredHeight) {
                  markTextSize -= 1.0F;
                  StockTextRenderer.measureStockText(PriceFormatter.formatPrice(this.stockItem.marketType, this.highMarkText), this.stockItem, markTextSize, this.textPaint, this.textMetrics, null);
                  markWidth = this.textMetrics.width;
                  measuredHeight = this.textMetrics.height;
                  markHeight = measuredHeight;
               }
            }

            // lineX keeps the vertex x, since highMarkX is shifted below for alignment.
            float lineX = this.highMarkX;
            int align;
            // Near the left edge the label keeps its x with one alignment, near the right it
            // shifts left by its width, otherwise it is centered on the vertex.
            if(this.highMarkX - markWidth / 2 < this.priceRect.topLeftX) {
               align = 3;
            } else if(this.highMarkX + markWidth / 2 > this.priceRect.topRightX) {
               this.highMarkX -= (float)markWidth;
               align = 5;
            } else {
               this.highMarkX -= (float)(markWidth / 2);
               align = 17;
            }

            // A leader is drawn when the vertex y differs from the value's y; its part above
            // centerY is red and the part below green.
            boolean drawLine = this.highMarkY != this.highMarkLabelY;
            float centerY = (this.priceRect.topLeftY + this.priceRect.bottomLeftY) / 2.0F;
            if(drawLine) {
               if(this.highMarkY <= centerY && this.highMarkLabelY < centerY) {
                  paint.setColor(Color.RED);
                  canvas.drawLine(lineX, this.highMarkY, lineX, this.highMarkLabelY, paint);
               } else if(this.highMarkY > centerY && this.highMarkLabelY < centerY) {
                  paint.setColor(Color.RED);
                  canvas.drawLine(lineX, centerY, lineX, this.highMarkLabelY, paint);
                  paint.setColor(Color.GREEN);
                  canvas.drawLine(lineX, this.highMarkY, lineX, centerY, paint);
               } else {
                  paint.setColor(Color.GREEN);
                  canvas.drawLine(lineX, this.highMarkY, lineX, this.highMarkLabelY, paint);
               }
            }

            // Up/down mode only corrects labels past priceRect's top or bottom; otherwise the
            // label moves up by its height, plus 5 for drawAbove, or above the center for
            // drawCross.
            if(this.priceType != DiagramNC.PriceType.PRICE_HIGH_LOW && this.isRealUpDown) {
               if(this.highMarkLabelY < this.priceRect.topLeftY) {
                  if(align == 17) {
                     this.highMarkLabelY = this.priceRect.topLeftY - markHeight;
                  }
               } else if(this.highMarkLabelY + markHeight > this.priceRect.bottomLeftY) {
                  this.highMarkLabelY = this.priceRect.bottomLeftY - markHeight;
               }
            } else if(drawAbove) {
               this.highMarkLabelY = this.highMarkLabelY - markHeight - 5;
            } else if(drawCross) {
               this.highMarkLabelY = centerY - markHeight - 5;
            } else {
               this.highMarkLabelY -= (float)markHeight;
            }

            StockTextRenderer.drawDecimalText(canvas, PriceFormatter.formatPrice(this.stockItem.marketType, this.highMarkText), this.stockItem, this.highMarkX, this.highMarkLabelY, (float)this.priceTextWidth, (float)this.priceTextHeight, this.textSize, this.textPaint, align);
         } else {
            String markText = PriceFormatter.formatPrice(this.stockItem.marketType, this.highMarkText);
            this.textPaint.getTextBounds(markText, 0, markText.length(), this.textBounds);
            int width = this.textBounds.width();
            int height = this.textBounds.height();
            float lineX = this.highMarkX;
            // Plain text: centered on the vertex unless near an edge; near the right it shifts
            // left by its width plus 5.
            if(!(this.highMarkX - width / 2 < this.priceRect.topLeftX)) {
               if(this.highMarkX + width / 2 > this.priceRect.topRightX) {
                  this.highMarkX = this.highMarkX - width - 5;
               } else {
                  this.highMarkX -= (float)(width / 2);
               }
            }

            boolean drawLine = this.highMarkY != this.highMarkLabelY;
            float centerY = (this.priceRect.topLeftY + this.priceRect.bottomLeftY) / 2.0F;
            if(drawLine) {
               if(this.highMarkY <= centerY && this.highMarkLabelY < centerY) {
                  paint.setColor(Color.RED);
                  canvas.drawLine(lineX, this.highMarkY, lineX, this.highMarkLabelY, paint);
               } else if(this.highMarkY > centerY && this.highMarkLabelY < centerY) {
                  paint.setColor(Color.RED);
                  canvas.drawLine(lineX, centerY, lineX, this.highMarkLabelY, paint);
                  paint.setColor(Color.GREEN);
                  canvas.drawLine(lineX, this.highMarkY, lineX, centerY, paint);
               } else {
                  paint.setColor(Color.GREEN);
                  canvas.drawLine(lineX, this.highMarkY, lineX, this.highMarkLabelY, paint);
               }
            }

            // Only up/down mode adjusts the baseline here; in high/low mode the baseline is the
            // value's y.
            if(this.priceType != DiagramNC.PriceType.PRICE_HIGH_LOW && this.isRealUpDown) {
               if(drawAbove) {
                  this.highMarkLabelY = this.priceRect.bottomLeftY - height - 5;
               } else if(drawCross) {
                  this.highMarkLabelY = centerY - height - 5;
               } else if(this.highMarkLabelY - height < this.priceRect.topLeftY) {
                  this.highMarkLabelY = this.priceRect.topLeftY + height;
               }
            }

            // drawText takes highMarkLabelY as the baseline.
            canvas.drawText(markText, this.highMarkX, this.highMarkLabelY, this.textPaint);
         }
      }

      // The low mark mirrors the high mark; its rich text always shrinks to fit priceTextHeight,
      // and near the right edge it ends at the chart edge.
      if(this.lowMarkText != null) {
         if(this.useRichText) {
            float markTextSize = this.textSize;
            StockTextRenderer.measureStockText(PriceFormatter.formatPrice(this.stockItem.marketType, this.lowMarkText), this.stockItem, markTextSize, this.textPaint, this.textMetrics, null);
            int markWidth = this.textMetrics.width;
            int markHeight = this.textMetrics.height;
            int measuredHeight = this.textMetrics.height;
            while(this.priceTextHeight < measuredHeight) {
               markTextSize -= 1.0F;
               StockTextRenderer.measureStockText(PriceFormatter.formatPrice(this.stockItem.marketType, this.lowMarkText), this.stockItem, markTextSize, this.textPaint, this.textMetrics, null);
               markWidth = this.textMetrics.width;
               measuredHeight = this.textMetrics.height;
               markHeight = measuredHeight;
            }

            float lineX = this.lowMarkX;
            int align;
            if(this.lowMarkX - markWidth / 2 < this.priceRect.topLeftX) {
               align = 3;
            } else if(this.lowMarkX + markWidth / 2 > this.priceRect.topRightX) {
               this.lowMarkX = this.priceRect.topRightX - markWidth;
               align = 5;
            } else {
               this.lowMarkX -= (float)(markWidth / 2);
               align = 17;
            }

            boolean drawLine = this.lowMarkY != this.lowMarkLabelY;
            float centerY = (this.priceRect.topLeftY + this.priceRect.bottomLeftY) / 2.0F;
            if(drawLine) {
               if(this.lowMarkY < centerY && this.lowMarkLabelY <= centerY) {
                  paint.setColor(Color.RED);
                  canvas.drawLine(lineX, this.lowMarkY, lineX, this.lowMarkLabelY, paint);
               } else if(this.lowMarkY < centerY && this.lowMarkLabelY > centerY) {
                  paint.setColor(Color.RED);
                  canvas.drawLine(lineX, this.lowMarkY, lineX, centerY, paint);
                  paint.setColor(Color.GREEN);
                  canvas.drawLine(lineX, centerY, lineX, this.lowMarkLabelY, paint);
               } else {
                  paint.setColor(Color.GREEN);
                  canvas.drawLine(lineX, this.lowMarkY, lineX, this.lowMarkLabelY, paint);
               }
            }

            // Up/down mode keeps the label above priceRect's bottom; a flat session moves it to
            // near the top or just below the center.
            if(this.priceType != DiagramNC.PriceType.PRICE_HIGH_LOW && this.isRealUpDown) {
               if(this.lowMarkLabelY + markHeight > this.priceRect.bottomLeftY) {
                  this.lowMarkLabelY = this.priceRect.bottomLeftY - markHeight;
               }
            } else if(drawBelow) {
               this.lowMarkLabelY = this.priceRect.topLeftY + 5;
            } else if(drawCross) {
               this.lowMarkLabelY = 5 + centerY;
            }

            StockTextRenderer.drawDecimalText(canvas, PriceFormatter.formatPrice(this.stockItem.marketType, this.lowMarkText), this.stockItem, this.lowMarkX, this.lowMarkLabelY, (float)this.priceTextWidth, (float)this.priceTextHeight, this.textSize, this.textPaint, align);
         } else {
            String markText = PriceFormatter.formatPrice(this.stockItem.marketType, this.lowMarkText);
            this.textPaint.getTextBounds(markText, 0, markText.length(), this.textBounds);
            int width = this.textBounds.width();
            int height = this.textBounds.height();
            float lineX = this.lowMarkX;
            if(!(this.lowMarkX - width / 2 < this.priceRect.topLeftX)) {
               if(this.lowMarkX + width / 2 > this.priceRect.topRightX) {
                  this.lowMarkX = this.lowMarkX - width - 5;
               } else {
                  this.lowMarkX -= (float)(width / 2);
               }
            }

            boolean drawLine = this.lowMarkY != this.lowMarkLabelY;
            float centerY = (this.priceRect.topLeftY + this.priceRect.bottomLeftY) / 2.0F;
            if(drawLine) {
               if(this.lowMarkY < centerY && this.lowMarkLabelY <= centerY) {
                  paint.setColor(Color.RED);
                  canvas.drawLine(lineX, this.lowMarkY, lineX, this.lowMarkLabelY, paint);
               } else if(this.lowMarkY < centerY && this.lowMarkLabelY > centerY) {
                  paint.setColor(Color.RED);
                  canvas.drawLine(lineX, this.lowMarkY, lineX, centerY, paint);
                  paint.setColor(Color.GREEN);
                  canvas.drawLine(lineX, centerY, lineX, this.lowMarkLabelY, paint);
               } else {
                  paint.setColor(Color.GREEN);
                  canvas.drawLine(lineX, this.lowMarkY, lineX, this.lowMarkLabelY, paint);
               }
            }

            // Plain text baselines move down by one text height so the label hangs below the low
            // value; in up/down mode drawBelow and drawCross shift it further and the chart bottom
            // clamps it.
            if(this.priceType != DiagramNC.PriceType.PRICE_HIGH_LOW && this.isRealUpDown) {
               if(drawBelow) {
                  this.lowMarkLabelY = this.lowMarkLabelY + height * 2 + 5;
               }

               if(drawCross) {
                  this.lowMarkLabelY = 5 + centerY;
               } else if(this.lowMarkLabelY + height > this.priceRect.bottomLeftY) {
                  this.lowMarkLabelY = this.priceRect.bottomLeftY;
               } else {
                  this.lowMarkLabelY += (float)height;
               }
            } else {
               this.lowMarkLabelY += (float)height;
            }

            canvas.drawText(markText, this.lowMarkX, this.lowMarkLabelY, this.textPaint);
         }
      }

   }

   /**
    * Changes the right reserve in drawPriceArea and the percent labels; no redraw is requested.
    */
   public void setShowRange(boolean show) {
      this.showRange = show;
   }

   public boolean isQueryShown() {
      return this.queryShown;
   }

   /**
    * VOLUME_OUT puts volume in its own labelled panel below the price chart; VOLUME_IN overlays
    * bars on the bottom 40% of the price area.
    */
   public static enum VolumeType {
      VOLUME_OUT,
      VOLUME_IN;
   }

   /**
    * PRICE_HIGH_LOW builds the range from the day's high and low around the previous close;
    * PRICE_UP_DOWN uses limit prices when the quote is tradable and has them.
    */
   public static enum PriceType {
      PRICE_HIGH_LOW,
      PRICE_UP_DOWN;
   }
}
