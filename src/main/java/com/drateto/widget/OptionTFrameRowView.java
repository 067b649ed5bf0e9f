/*
 * Draws one row of a quote table as a single custom view. Each key in columnKeys gets a cell of
 * width columnWidth, rendered from the current STKItem by StockTextRenderer.drawStockCell, with a
 * thin bar along the bottom of the cell. Callers set the item, the changed column keys
 * (updateColumnKeys) and a per-code time value (updateTimes) through setters, and onDraw reads
 * them on each pass. The bar colour is picked from animationColors by the colorStep bucket that
 * the time value falls in. No bar is drawn while the item's deal price sits at its limit-up or
 * limit-down price.
 */
package com.drateto.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.text.StockTextRenderer;

public class OptionTFrameRowView extends View {
    private final String tag = "OptionTFrameRowView";
    private final boolean enabled = false;

    private final int defaultHeight = 48;
    private final int defaultPadding = 16;
    private final int defaultAnimationTime = 1500;
    private int columnWidth;
    private int columnHeight;
    private int paddingX;
    private int paddingY;
    private int underLinePadding;
    private int fontSize;
    private int gravity;
    private String[] columnKeys;
    private String[] callCodes;
    private String[] putCodes;

    private STKItem stkItem;
    private int totalAnimationTime;
    private int animationLineHeight;
    /**
     * Read by index 0 to 5 in onDraw, so any array given to setAnimationColorArray needs at least
     * six entries; the last default entry, 0, is fully transparent.
     */
    private int[] animationColors;
    /**
     * Computed in the constructor and in init from the total time and colour count at that point:
     * 1500 / 6 = 250 with the defaults.
     */
    private int colorStep;
    private Paint paint;

    /**
     * Only the presence of a column name as a key is checked in onDraw; the stored values are not
     * read.
     */
    private Bundle updateColumnKeys;
    /**
     * Keyed by STKItem.code; the int value chooses the bar colour in onDraw.
     */
    private Bundle updateTimes;

    public OptionTFrameRowView(Context context) {
        super(context);
        // The context is cast to Activity, so any other context type throws ClassCastException.
        // Five columns span the screen width, so twelve keys make a row 2.4 screens wide: on a
        // 1080 px screen each column is 216 px and the row is 2592 px.
        columnWidth = (int) (DimensionTextUtility.getScreenWidth((Activity) context) / 5f);
        columnKeys = new String[]{"DATE", "YCLOSE", "OPEN", "LOW", "HI", "VOLUME", "STARTDAY", "SELL", "BUY", "RANGE", "UPDN_PRICE", "DEAL"};
        columnHeight = (int) (DimensionTextUtility.scaleDp((Activity) context, defaultHeight));
        paddingX = 5;
        paddingY = 5;
        underLinePadding = 5;
        fontSize = (int) (DimensionTextUtility.scaleDp((Activity) context, defaultPadding));
        gravity = Gravity.CENTER;
        /*設置閃爍動畫的各項參數*/
        animationLineHeight = 3;
        animationColors = new int[]{0x00FF23FF, 0x33FF23FF, 0x66FF23FF, 0x99FF23FF, 0xCCFF23FF, 0};
        totalAnimationTime = defaultAnimationTime;
        colorStep = totalAnimationTime / animationColors.length;
        paint = new Paint();
        updateColumnKeys = new Bundle();
        updateTimes = new Bundle();
    }

    public OptionTFrameRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public OptionTFrameRowView(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        columnWidth = (int) (DimensionTextUtility.getScreenWidth((Activity) context) / 5f);
        columnKeys = new String[]{"DATE", "YCLOSE", "OPEN", "LOW", "HI", "VOLUME", "STARTDAY", "SELL", "BUY", "RANGE", "UPDN_PRICE", "DEAL"};
        columnHeight = (int) (DimensionTextUtility.scaleDp((Activity) context, defaultHeight));
        paddingX = 5;
        paddingY = 5;
        underLinePadding = 5;
        fontSize = (int) (DimensionTextUtility.scaleDp((Activity) context, defaultPadding));
        gravity = Gravity.CENTER;
        /*設置閃爍動畫的各項參數*/
        animationLineHeight = 3;
        animationColors = new int[]{0x00FF23FF, 0x33FF23FF, 0x66FF23FF, 0x99FF23FF, 0xCCFF23FF, 0};
        totalAnimationTime = defaultAnimationTime;
        colorStep = totalAnimationTime / animationColors.length;
        paint = new Paint();
        updateColumnKeys = new Bundle();
        updateTimes = new Bundle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Cell i covers x from columnWidth * i to columnWidth * (i + 1), trimmed by paddingX on
        // both sides for the text; the bar below uses underLinePadding for changed columns and
        // paddingX otherwise.
        for (int i = 0; i < columnKeys.length; i++) {
            StockTextRenderer.drawStockCell(getContext(), stkItem, null, columnKeys[i],
                    columnWidth * i + paddingX, 0.0F, columnWidth * (i + 1) - paddingX, columnHeight, canvas, fontSize, gravity, null);
            // Reset for each column so no colour carries over from the previous one; if
            // updateTimes has no entry for the item's code, the bar keeps the colour that reset
            // leaves.
            paint.reset();
            paint.setAntiAlias(true);
            if (updateColumnKeys != null && updateColumnKeys.containsKey(columnKeys[i])) {
                if (updateTimes != null && stkItem != null && updateTimes.containsKey(stkItem.code)) {
                    // Buckets step down from totalAnimationTime by colorStep. With the defaults
                    // (1500, 250): [1250, 1500) takes colour 0, [1000, 1250) colour 1, [750, 1000)
                    // colour 2, [500, 750) colour 3, [250, 500) colour 4, and anything else,
                    // including 1500 and above or below 250, takes colour 5. A value of 900 draws
                    // animationColors[2], alpha 0x66.
                    if (updateTimes.getInt(stkItem.code) >= totalAnimationTime - colorStep && updateTimes.getInt(stkItem.code) < totalAnimationTime)
                        paint.setColor(animationColors[0]);
                    else if (updateTimes.getInt(stkItem.code) >= totalAnimationTime - colorStep * 2 && updateTimes.getInt(stkItem.code) < totalAnimationTime - colorStep)
                        paint.setColor(animationColors[1]);
                    else if (updateTimes.getInt(stkItem.code) >= totalAnimationTime - colorStep * 3 && updateTimes.getInt(stkItem.code) < totalAnimationTime - colorStep * 2)
                        paint.setColor(animationColors[2]);
                    else if (updateTimes.getInt(stkItem.code) >= totalAnimationTime - colorStep * 4 && updateTimes.getInt(stkItem.code) < totalAnimationTime - colorStep * 3)
                        paint.setColor(animationColors[3]);
                    else if (updateTimes.getInt(stkItem.code) >= totalAnimationTime - colorStep * 5 && updateTimes.getInt(stkItem.code) < totalAnimationTime - colorStep * 4)
                        paint.setColor(animationColors[4]);
                    else
                        paint.setColor(animationColors[5]);
                }
                // The bar is drawn only when isUpdated is false, so a row whose deal price is at a
                // limit shows no bar in any column.
                if (!isUpdated(stkItem)) {
                    canvas.drawRect(columnWidth * i + underLinePadding, columnHeight - animationLineHeight,
                            columnWidth * (i + 1) - underLinePadding, columnHeight, paint);
                }
            } else {
                // Columns not listed as changed still get a bar, drawn in the last colour (0 by
                // default, fully transparent).
                paint.reset();
                paint.setAntiAlias(true);
                if (!isUpdated(stkItem)) {
                    paint.setColor(animationColors[5]);
                    canvas.drawRect(columnWidth * i + paddingX, columnHeight - animationLineHeight,
                            columnWidth * (i + 1) - paddingX, columnHeight, paint);
                }
            }
        }
    }

    // True when the deal price equals the limit-up or limit-down price
    private boolean isUpdated(STKItem stkItem) {
        // The raw strings are compared, so "10.5" and "10.50" do not match; a null item or any
        // empty field gives false.
        boolean result = false;
        boolean isLimited = stkItem != null && !TextUtils.isEmpty(stkItem.limitUp) && !TextUtils.isEmpty(stkItem.limitDown) && !TextUtils.isEmpty(stkItem.deal);
        if (isLimited) {
            boolean isLimitedH = stkItem.limitUp.equals(stkItem.deal);
            boolean isLimitedL = stkItem.limitDown.equals(stkItem.deal);
            if (isLimitedH || isLimitedL) {
                result = true;
            }
        }
        return result;
    }

    public void setColumnWidth(int columnWidth) {
        this.columnWidth = columnWidth;
    }

    public void setColumnHeight(int columnHeight) {
        this.columnHeight = columnHeight;
    }

    public void setPadding(int padding) {
        setPaddings(padding, padding);
    }

    /**
     * Takes the vertical padding first, then the horizontal one.
     */
    public void setPaddings(int paddingY, int paddingX) {
        this.paddingY = paddingY;
        this.paddingX = paddingX;
    }

    public void setUnderLinePadding(int underLinePadding) {
        this.underLinePadding = underLinePadding;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    /**
     * Only stores the item; nothing here calls invalidate(), so the new values appear on the next
     * draw that something else triggers.
     */
    public void setStkItem(STKItem stkItem) {
        this.stkItem = stkItem;
    }

    public void setColumnKey(String[] columnKey) {
        this.columnKeys = columnKey;
    }

    public void setTotalAnimationTime(int totalAnimationTime) {
        this.totalAnimationTime = totalAnimationTime;
    }

    public void setAnimationLineHeight(int animationLineHeight) {
        this.animationLineHeight = animationLineHeight;
    }

    public void setAnimationColorArray(int[] animationColorArray) {
        this.animationColors = animationColorArray;
    }

    /**
     * The call and put code arrays are only stored and returned by this class; onDraw does not
     * read them.
     */
    public void setCallCodes(String[] callCodes) {
        this.callCodes = callCodes;
    }

    public String[] getCallCodes() {
        return callCodes;
    }

    public void setPutCodes(String[] putCodes) {
        this.putCodes = putCodes;
    }

    public String[] getPutCodes() {
        return putCodes;
    }

    /**
     * The bundle is replaced by reference. A null value sends every column to the unchanged-column
     * branch, because onDraw checks for null.
     */
    public void setUpdateColumnKey(Bundle updateColumnKeys) {
        this.updateColumnKeys = updateColumnKeys;
    }

    public void setUpdateTime(Bundle updateTimes) {
        this.updateTimes = updateTimes;
    }
}
