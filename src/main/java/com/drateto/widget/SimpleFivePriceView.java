/*
 * Renders a two-sided volume and best-quote panel for one STKItem. setStkItem parses the inside
 * and outside volume strings into BigDecimal fields, treating any failure as zero, and onDraw
 * turns their ratio into a two-color bar across the top. Below the bar it paints an upper block
 * holding the two volume cells and a central STARTDAY cell, and a lower block holding the
 * best-five labels and the two price cells, with open outlines framing each half. Each item-backed
 * cell shows a "--" placeholder when no item is set and otherwise takes the first element of an
 * item array when that array has one. The geometry is derived from the view size on every draw, so
 * only the item, volumes, text size and labels persist between draws.
 */
package com.drateto.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.widget.text.StockTextRenderer;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Properties;

public class SimpleFivePriceView extends View {

    private int viewWidth;
    private int viewHeight;

    /**
     * These localized strings are loaded once at construction. Only the BEST_FIVE_BUY and
     * BEST_FIVE_SELL keys are read, with an empty string when a key is absent.
     */
    private Properties         labels; // 多國語系

    private Path               outlinePath;
    private Paint              fillPaint;
    private Paint              barPaint;
    private Paint              textPaint;

    private STKItem            stkItem;          // 商品資訊

    /**
     * Set only by setStkItem, so these stay null until it is called; onDraw detects that case
     * through a null totalVolume.
     */
    private BigDecimal         buyVolume;        // 內盤成交量
    private BigDecimal         sellVolume;       // 外盤成交量
    private BigDecimal         totalVolume;      // 內外盤成交量合計
    /**
     * Compared with compareTo, so a total written with a scale such as 0.00 also counts as empty;
     * equals would compare the scale as well.
     */
    private BigDecimal         zeroVolume = new BigDecimal("0");

    /**
     * Stays 0 until setTextSize is called. Every cell's size is derived from it, and the best-five
     * labels use two thirds of it.
     */
    private float    textSize;      //顯示文字大小
    /**
     * The ratio bar spans y from margin to margin + barHeight, 4 to 8 with the values set in
     * initViews. Both values also shift every block below it.
     */
    private int      barHeight;     //內外盤成交量線寬
    private int      margin;        //邊距

    public SimpleFivePriceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    public SimpleFivePriceView(Context context) {
        this(context, null);
    }

    public SimpleFivePriceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initViews(Context context) {
        // Loaded once here; every later draw reuses this Properties object.
        labels = ConfigLoader.loadMessageProperties(context); // 多國語系資料

        outlinePath = new Path();

        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        barPaint = new Paint();
        barPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        barPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        textPaint = new Paint();
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        //內外盤成交量線寬設定
        barHeight = 4;
        margin = 4;

    }

    //畫面繪製
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        viewWidth  = getWidth();
        viewHeight = getHeight();

        // The outline section leaves fillPaint in STROKE style at the end of each draw, so the
        // style and flags are restored here before the solid fills.
        fillPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        // A null total means setStkItem has never been called. In that case, or when the volume is
        // zero, a single neutral bar is drawn across the full width.
        if (totalVolume == null || totalVolume.compareTo(zeroVolume) == 0) {
            fillPaint.setColor(0xFF9D9E9D);
            canvas.drawRect(0, margin, viewWidth, margin + barHeight, fillPaint);
        } else {
            // The buy share is truncated to two decimals before scaling. For example, 1 of 3 gives
            // 0.33, and a 300-pixel view gets a buy width of about 99 with the other color from 99
            // to 300. totalVolume is nonzero on this branch, so the division cannot throw.
            float buyBarWidth = buyVolume.divide(totalVolume, 2, RoundingMode.DOWN).floatValue() * viewWidth;

            fillPaint.setColor(0xFF00993E);
            canvas.drawRect(0, margin, buyBarWidth, margin + barHeight, fillPaint);

            fillPaint.setColor(0xFFE50012);
            canvas.drawRect(buyBarWidth, margin, viewWidth, margin + barHeight, fillPaint);
        }


        // With margin 4 and barHeight 4, a 100-pixel view gives itemHeight 100 - 12 - 4 = 84,
        // priceLevelHeight 84*2/5 = 33 and quoteSummaryHeight 51.
        int itemHeight = (viewHeight - (margin * 3) - barHeight);
        int priceLevelHeight = (itemHeight * 2 / 5);
        int quoteSummaryHeight = itemHeight - priceLevelHeight;
        barPaint.setColor(0xFF111416);
        // The upper block runs from y = margin*2 + barHeight (12) to y = margin*2 + barHeight +
        // priceLevelHeight (45 in the example above).
        canvas.drawRect(0,  (margin * 2) + barHeight, viewWidth, (margin * 2) + barHeight + priceLevelHeight, barPaint);

        barPaint.setColor(0xFF1A2125);
        // The lower block runs from viewHeight - margin - quoteSummaryHeight to viewHeight -
        // margin, which is 45 to 96 in the example above, so it begins exactly where the upper
        // block ends.
        canvas.drawRect(0, viewHeight - margin - quoteSummaryHeight, viewWidth, viewHeight - margin, barPaint);

        //買賣委量接合

        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fillPaint.setColor(0xFF161B1E);
        // A strip one margin wide, centred on viewWidth/2 (148 to 152 for a 300-pixel view),
        // separates the two halves of the lower block.
        canvas.drawRect(viewWidth / 2 - (margin / 2), viewHeight - margin - quoteSummaryHeight, viewWidth / 2 + (margin / 2), viewHeight - margin, fillPaint);


        // 委量顯示外框線
        // bid part
        fillPaint.setStyle(Paint.Style.STROKE);
        // Each outline is an open three-sided path stroked with STROKE style, so the shared centre
        // line at viewWidth/2 is never stroked. The left and right halves get separate colors.
        outlinePath.reset();
        outlinePath.moveTo( viewWidth / 2, (margin * 2) + barHeight);
        outlinePath.lineTo( 0, (margin * 2) + barHeight);
        outlinePath.lineTo( 0, viewHeight - margin);
        outlinePath.lineTo( viewWidth / 2, viewHeight - margin);

        fillPaint.setColor(0xFF8D0E1A);
        canvas.drawPath(outlinePath, fillPaint);

        // ask part
        outlinePath.reset();
        outlinePath.moveTo( viewWidth/2, (margin * 2) + barHeight);
        outlinePath.lineTo( viewWidth, (margin * 2) + barHeight);
        outlinePath.lineTo( viewWidth, viewHeight - margin);
        outlinePath.lineTo( viewWidth/2, viewHeight - margin);

        fillPaint.setColor(0xFF0B6533);
        canvas.drawPath(outlinePath, fillPaint);


        /* draw text */
        /* 內外盤成交量 */
        /* 買入 */
        textPaint.setColor(0xFFFFB600);
        textPaint.setTextSize(textSize);
        // Without an item the left volume cell shows "--". With an item it uses lotSizes[0] when
        // that array has elements, and otherwise passes null in that argument.
        if (stkItem == null) {
            StockTextRenderer.drawPlainText(
                    getContext(),
                    margin,
                    (margin * 2) + barHeight,
                    viewWidth / 4 - margin,
                    (margin * 2) + barHeight + priceLevelHeight,
                    canvas,
                    textSize,
                    textPaint,
                    "--",
                    Gravity.LEFT);
        } else {
            if (stkItem.lotSizes != null && stkItem.lotSizes.length != 0) {
            StockTextRenderer.drawStockCell(
                    getContext(),
                    stkItem,
                    stkItem.lotSizes[0],
                    "SIMPLE_VOLUME",
                    margin,
                    (margin * 2) + barHeight,
                    viewWidth / 4 - margin,
                    (margin * 2) + barHeight + priceLevelHeight,
                    canvas,
                    textSize,
                    Gravity.LEFT,
                    textPaint);
            } else {
                StockTextRenderer.drawStockCell(
                        getContext(),
                        stkItem,
                        null,
                        "SIMPLE_VOLUME",
                        margin,
                        (margin * 2) + barHeight,
                        viewWidth / 4 - margin,
                        (margin * 2) + barHeight + priceLevelHeight,
                        canvas,
                        textSize,
                        Gravity.LEFT,
                        textPaint);
            }
        }

        /* 賣出 */
        textPaint.setTextSize(textSize);
        // The right volume cell mirrors the left one with right gravity, starting a quarter width
        // plus a margin in from the right edge. It takes expiries[0] where the left cell takes
        // lotSizes[0].
        if (stkItem == null) {
            StockTextRenderer.drawPlainText(
                    getContext(),
                    viewWidth - viewWidth / 4 + margin,
                    (margin * 2) + barHeight,
                    viewWidth - margin,
                    (margin * 2) + barHeight + priceLevelHeight,
                    canvas,
                    textSize,
                    textPaint,
                    "--",
                    Gravity.RIGHT);
        } else {
            if (stkItem.expiries != null && stkItem.expiries.length != 0) {
                StockTextRenderer.drawStockCell(
                        getContext(),
                        stkItem,
                        stkItem.expiries[0],
                        "SIMPLE_VOLUME",
                        viewWidth - viewWidth / 4 + margin,
                        (margin * 2) + barHeight,
                        viewWidth - margin,
                        (margin * 2) + barHeight + priceLevelHeight,
                        canvas,
                        textSize,
                        Gravity.RIGHT,
                        textPaint);
            } else {
                StockTextRenderer.drawStockCell(
                        getContext(),
                        stkItem,
                        null,
                        "SIMPLE_VOLUME",
                        viewWidth - viewWidth / 4 + margin,
                        (margin * 2) + barHeight,
                        viewWidth - margin,
                        (margin * 2) + barHeight + priceLevelHeight,
                        canvas,
                        textSize,
                        Gravity.RIGHT,
                        textPaint);
            }
        }


        /* 中央 STARTDAY 欄位 */
        textPaint.setTextSize(textSize);
        // The centred cell spans from viewWidth/2 - viewWidth/8 to viewWidth/2 + viewWidth/8,
        // which is 113 to 187 for a 300-pixel view, and shares the upper block's vertical range.
        StockTextRenderer.drawStockCell(
                getContext(),
                stkItem,
                null,
                "STARTDAY",
                viewWidth / 2 - viewWidth / 8,
                (margin * 2) + barHeight,
                viewWidth / 2 + viewWidth / 8,
                (margin * 2) + barHeight + priceLevelHeight,
                canvas,
                textSize,
                Gravity.CENTER,
                textPaint);

        // 最佳五檔
        int dealOffsetY = (margin*2) + priceLevelHeight;
        // dealOffsetY is margin*2 + priceLevelHeight, 41 in the example. The buy label box then
        // spans y 49 to (viewHeight/5 + 41) - 4 = 57, and the sell label box spans y 45 to 57.
        textPaint.setColor(0xFF646B6F);
        textPaint.setTextSize(textSize);
        // The label text comes from the localized properties and is drawn in the label color set
        // above at two thirds of textSize.
        StockTextRenderer.drawPlainText(
                getContext(),
                margin,
                (margin*2) + dealOffsetY,
                (viewWidth / 2) - margin,
                ((viewHeight / 5) + dealOffsetY) - margin,
                canvas,
                textSize * 2 / 3,
                textPaint,
                labels.getProperty("BEST_FIVE_BUY", ""),
                Gravity.LEFT);

        textPaint.setTextSize(textSize);
        StockTextRenderer.drawPlainText(
                getContext(),
                (viewWidth / 2) + margin * 2,
                margin + dealOffsetY,
                viewWidth - margin,
                ((viewHeight / 5) + dealOffsetY) - margin,
                canvas,
                textSize * 2 / 3,
                textPaint,
                labels.getProperty("BEST_FIVE_SELL", ""),
                Gravity.RIGHT);

        /* 買方價格 */
        textPaint.setTextSize(textSize);
        // The price cells fill the bottom two fifths, y 60 to 92 in the example. The placeholder
        // branch sets its color again because the labels left textPaint in the label color.
        if (stkItem == null) {
            textPaint.setColor(0xFFFFB600);
            StockTextRenderer.drawPlainText(
                    getContext(),
                    margin,
                    viewHeight - ((viewHeight * 2) / 5),
                    (viewWidth / 2) - margin,
                    viewHeight - (margin * 2),
                    canvas,
                    textSize,
                    textPaint,
                    "--",
                    Gravity.CENTER);
        } else {
            if (stkItem.priceLevels != null && stkItem.priceLevels.length != 0) {
                // With an item, the price cells pass null rather than textPaint, so none of
                // textPaint's settings reach them. The left cell uses priceLevels[0].
                StockTextRenderer.drawStockCell(
                        getContext(),
                        stkItem,
                        stkItem.priceLevels[0],
                        "SIMPLE_PRICE",
                        margin,
                        viewHeight - ((viewHeight * 2) / 5),
                        (viewWidth / 2) - margin,
                        viewHeight - (margin * 2),
                        canvas,
                        textSize,
                        Gravity.CENTER,
                        null);
            } else {
                StockTextRenderer.drawStockCell(
                        getContext(),
                        stkItem,
                        null,
                        "SIMPLE_PRICE",
                        margin,
                        viewHeight - ((viewHeight * 2) / 5),
                        (viewWidth / 2) - margin,
                        viewHeight - (margin * 2),
                        canvas,
                        textSize,
                        Gravity.CENTER,
                        null);
            }
        }

        /* 賣方價格 */
        textPaint.setTextSize(textSize);
        if (stkItem == null) {
            textPaint.setColor(0xFFFFB600);
            StockTextRenderer.drawPlainText(
                    getContext(),
                    (viewWidth / 2) + margin,
                    viewHeight - ((viewHeight * 2) / 5),
                    viewWidth - margin,
                    viewHeight - (margin * 2),
                    canvas,
                    textSize,
                    textPaint,
                    "--",
                    Gravity.CENTER);
        } else {
            // The right price cell reads contractSizes[0] when that array has elements and
            // otherwise uses the same null fallback as the left cell.
            if (stkItem.contractSizes != null && stkItem.contractSizes.length != 0) {
                StockTextRenderer.drawStockCell(
                        getContext(),
                        stkItem,
                        stkItem.contractSizes[0],
                        "SIMPLE_PRICE",
                        (viewWidth / 2) + margin,
                        viewHeight - ((viewHeight * 2) / 5),
                        viewWidth - margin,
                        viewHeight - (margin * 2),
                        canvas,
                        textSize,
                        Gravity.CENTER,
                        null);
            } else {
                StockTextRenderer.drawStockCell(
                        getContext(),
                        stkItem,
                        null,
                        "SIMPLE_PRICE",
                        (viewWidth / 2) + margin,
                        viewHeight - ((viewHeight * 2) / 5),
                        viewWidth - margin,
                        viewHeight - (margin * 2),
                        canvas,
                        textSize,
                        Gravity.CENTER,
                        null);
            }
        }
    }

    /**
     * Accepts null: dereferencing it throws inside each try, so both volumes become 0 and onDraw
     * shows the neutral bar. Nothing here requests a redraw, so new values appear at the next
     * draw.
     */
    public void setStkItem(STKItem stkItem) {
        this.stkItem = stkItem;
        try {
            // A null or non-numeric string makes the BigDecimal constructor throw, and that case
            // also lands on zero.
            buyVolume = new BigDecimal(stkItem.insideVolume);
        } catch (Exception e) {
            buyVolume = new BigDecimal("0");
        }
        try {
            sellVolume = new BigDecimal(stkItem.outsideVolume);
        } catch (Exception e) {
            sellVolume = new BigDecimal("0");
        }
        // The total is computed only here, from the two values just set, so the three volume
        // fields stay consistent with each other.
        totalVolume = buyVolume.add(sellVolume);
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }


}
