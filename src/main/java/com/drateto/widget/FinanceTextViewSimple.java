/*
 * Draws one row of three stock cells for an STKItem, with a thin strip under each cell that fades
 * after recordTime marks that cell as updated. recordTime stores update times in a three-level
 * Bundle tree: row code, then column key, then a cell Bundle that holds the time under the same
 * column key. onDraw draws the cells and base strips, then calls drawCells, which reads the tree
 * back and turns each cell's age into a step of animationColorArray. The cells show the first two
 * column keys plus the key at colunmThreeIndex. A caller must set the item before drawing, and the
 * row codes for any strips to appear.
 */
package com.drateto.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.drateto.variable.object.NCData;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.StockItemUtils;
import com.drateto.widget.text.StockTextRenderer;

public class FinanceTextViewSimple extends View {
    private final String tag = FinanceTextViewSimple.class.getSimpleName();
    private final boolean debug = false;
    /**
     * Length of columnKey, kept in step by the constructors and setColumnKey; it bounds the column
     * loop in drawCells.
     */
    private int columnNumber;
    private String[] columnKey;

    /**
     * Index into columnKey whose key, with "SIMPLE" appended, is drawn in the third cell; the
     * default 4 needs columnKey to hold at least five keys, or onDraw throws
     * ArrayIndexOutOfBoundsException.
     */
    private int colunmThreeIndex;
    /**
     * Width in pixels of each of the three cells; defaults to a quarter of the screen width, so a
     * 1080-pixel screen gives 270.
     */
    private int columnWidth;
    private int columnHeight;
    private int fontSize;
    private int leftPadding;
    private int rightPadding;
    private int gravity;
    /**
     * Height of the fade strip, drawn along each cell's bottom edge from columnHeight -
     * animationLineHeight to columnHeight.
     */
    private int animationLineHeight;

    private NCData ncData = null;
    private String[] stkCode;
    private STKItem stkItem;
    /**
     * Root of the update-time tree filled by recordTime, and null until its first call.
     */
    private Bundle rootBundle;
    /**
     * rowBundle and cellBundle point at whatever row and cell recordTime touched last, and the
     * next call reuses them; rowBundle being null is what marks the first call.
     */
    private Bundle rowBundle;
    private Bundle cellBundle;
    /**
     * Number of row codes, set only by setStkCode; while it is 0, drawCells draws nothing.
     */
    private int rowNumber;

    /**
     * Colours by fade step: 0 to 3 for ages from animationTime up to 5 × animationTime, 4 once the
     * age reaches totalAnimationTime, and 5 for the base strip and every other age; at least six
     * entries are needed.
     */
    private int[] animationColorArray;

    /**
     * Length of one fade step in milliseconds, derived as totalAnimationTime /
     * animationColorArray.length, which is 1500 / 6 = 250 by default; setAnimationTime changes it
     * without touching the total.
     */
    private int animationTime;
    private int totalAnimationTime;

    private Paint paint;

    /**
     * Delegating to the two-argument constructor already runs init, so init runs a second time
     * here with the same results, and the Paint is kept because it is no longer null. style is not
     * passed on.
     */
    public FinanceTextViewSimple(Context context, AttributeSet attrs, int style) {
        this(context, attrs);
        init(context, attrs);
    }

    public FinanceTextViewSimple(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FinanceTextViewSimple(Context context) {
        super(context);

        // Every constructor casts the context to Activity, so the view must be created with an
        // Activity context or a ClassCastException is thrown.
        columnKey = StockItemUtils.loadColumnOrder((Activity) context);
        columnNumber = columnKey.length;

        colunmThreeIndex = 4;

        columnWidth = (int) (DimensionTextUtility.getScreenWidth((Activity) context) / 4.0F);
        columnHeight = (int) DimensionTextUtility.scaleDp((Activity) context, 48);
        fontSize = (int) DimensionTextUtility.scaleDp((Activity) context, 18);
        leftPadding = (int) DimensionTextUtility.scaleDp((Activity) context, 5);
        rightPadding = (int) DimensionTextUtility.scaleDp((Activity) context, 5);
        gravity = Gravity.RIGHT;
        animationLineHeight = (int) DimensionTextUtility.scaleDp((Activity) context, 3);
        // Alpha is the top byte, so this ramp runs from 0xCC down to transparent (0x00), the same
        // order init uses. Index 5 is fully transparent in both.
        animationColorArray = new int[] { 0xCCFF23FF, 0x99FF23FF, 0x66FF23FF, 0x33FF23FF, 0x00FF23FF, 0x00000000 };
        totalAnimationTime = 1500;
        animationTime = totalAnimationTime / animationColorArray.length;

        if (paint == null) {
            paint = new Paint();
        }
    }

    /**
     * Setup shared by the attribute-set constructors, giving the same values as the one-argument
     * constructor; attrs is not read.
     */
    private void init(Context context, AttributeSet attrs) {
        columnKey = StockItemUtils.loadColumnOrder((Activity) context);
        columnNumber = columnKey.length;

        colunmThreeIndex = 4;

        columnWidth = (int) (DimensionTextUtility.getScreenWidth((Activity) context) / 4.0F);
        columnHeight = (int) DimensionTextUtility.scaleDp((Activity) context, 48);
        fontSize = (int) DimensionTextUtility.scaleDp((Activity) context, 18);
        leftPadding = (int) DimensionTextUtility.scaleDp((Activity) context, 5);
        rightPadding = (int) DimensionTextUtility.scaleDp((Activity) context, 5);
        gravity = Gravity.RIGHT;
        animationLineHeight = (int) DimensionTextUtility.scaleDp((Activity) context, 3);
        animationColorArray = new int[] { 0xCCFF23FF, 0x99FF23FF, 0x66FF23FF, 0x33FF23FF, 0x00FF23FF, 0x00000000 };
        totalAnimationTime = 1500;
        animationTime = totalAnimationTime / animationColorArray.length;

        if (paint == null) {
            paint = new Paint();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each pass draws one cell. Cell i spans x from columnWidth × i + leftPadding to
        // columnWidth × (i + 1) − rightPadding, so with 270-pixel columns and 5-pixel padding the
        // second cell runs from 275 to 535. stkItem is read without a null check, so it must be
        // set first.
        for (int i = 0; i < 3; i++) {
            if (i < 2) {
                StockTextRenderer.drawStockCell(getContext(), stkItem, null, columnKey[i], columnWidth * i + leftPadding, 0, columnWidth * (i + 1) - rightPadding, columnHeight, canvas,
                        fontSize, gravity, null);
            } else {
                // The renderer is asked for the key at colunmThreeIndex with "SIMPLE" appended,
                // not for the raw column key.
                StockTextRenderer.drawStockCell(getContext(), stkItem, null, columnKey[colunmThreeIndex] + "SIMPLE", columnWidth * i + leftPadding, 0, columnWidth * (i + 1)
                        - rightPadding, columnHeight, canvas, fontSize, gravity, null);
            }
            // paint is set in every constructor, so this branch runs for each cell and lays a base
            // strip in colour 5 under it before drawCells paints fade strips on top.
            if (paint != null) {
                paint = new Paint();
                paint.setAntiAlias(true);
                paint.setColor(animationColorArray[5]);

                // 當漲停或跌停時，不畫線
                if (!(stkItem.limitUp != null && stkItem.limitUp.equals(stkItem.deal)) && !(stkItem.limitDown != null && stkItem.limitDown.equals(stkItem.deal))) {
                    canvas.drawRect(columnWidth * i + leftPadding, columnHeight - animationLineHeight, columnWidth * (i + 1) - rightPadding, columnHeight, paint);
                }
            }
        }

        // 當漲停或跌停時，不畫線
        if (!(stkItem.limitUp != null && stkItem.limitUp.equals(stkItem.deal)) && !(stkItem.limitDown != null && stkItem.limitDown.equals(stkItem.deal))) {
            // Runs after all three cells and base strips are drawn, so the fade strips land on top
            // of them.
            drawCells(canvas);
        }

    }

    /**
     * Draws a fade strip for each stamped cell whose column is shown, with the colour chosen by
     * how long ago recordTime stamped it. Every row code is drawn into the same band from y 0 to
     * columnHeight, so strips for all rows in stkCode overlap under the three cells. Nothing here
     * schedules another frame, so each step appears only when the view is next redrawn.
     */
    private void drawCells(Canvas canvas) {
        for (int rowCount = 0; rowCount < rowNumber; rowCount++) {
            if (rootBundle == null)
                continue;
            // A local is used so the fields recordTime reads are left as they are.
            // rowNumber stays 0 until setStkCode, so stkCode is never read before it is set.
            Bundle rowBundle = rootBundle.getBundle(stkCode[rowCount]);

            for (int columnCount = 0; columnCount < columnNumber; columnCount++) {
                if (rowBundle == null)
                    continue;
                // Strips go under the cell that shows this key; keys not shown are skipped.
                int cellIndex = columnCount < 2 ? columnCount : (columnCount == colunmThreeIndex ? 2 : -1);
                if (cellIndex < 0)
                    continue;

                Bundle cellBundle = rowBundle.getBundle(columnKey[columnCount]);

                if (cellBundle != null) {
                    // The cell Bundle keeps its time under the same column key it is filed under;
                    // a Bundle without that key has no time for this column and is skipped.
                    if (!cellBundle.containsKey(columnKey[columnCount])) {
                        continue;
                    }
                    Paint paint = new Paint();
                    paint.setAntiAlias(true);

                    // The age in milliseconds picks the step. With the defaults (step 250, total
                    // 1500), ages 250–499 use colour 0, 500–749 colour 1, 750–999 colour 2 and
                    // 1000–1249 colour 3. Ages under 250 or from 1250 to 1499 fall to colour 5,
                    // and 1500 or more use colour 4. An age of 600 therefore paints 0x99FF23FF.
                    if (System.currentTimeMillis() - cellBundle.getLong(columnKey[columnCount]) >= totalAnimationTime) {
                        paint.setColor(animationColorArray[4]);
                        canvas.drawRect(columnWidth * cellIndex + leftPadding, columnHeight - animationLineHeight, columnWidth * (cellIndex + 1) - rightPadding, columnHeight,
                                paint);
                    } else if (System.currentTimeMillis() - cellBundle.getLong(columnKey[columnCount]) >= (animationTime * 4)
                            && System.currentTimeMillis() - cellBundle.getLong(columnKey[columnCount]) < (animationTime * 5)) {
                        paint.setColor(animationColorArray[3]);
                        canvas.drawRect(columnWidth * cellIndex + leftPadding, columnHeight - animationLineHeight, columnWidth * (cellIndex + 1) - rightPadding, columnHeight,
                                paint);
                    } else if (System.currentTimeMillis() - cellBundle.getLong(columnKey[columnCount]) >= (animationTime * 3)
                            && System.currentTimeMillis() - cellBundle.getLong(columnKey[columnCount]) < (animationTime * 4)) {
                        paint.setColor(animationColorArray[2]);
                        canvas.drawRect(columnWidth * cellIndex + leftPadding, columnHeight - animationLineHeight, columnWidth * (cellIndex + 1) - rightPadding, columnHeight,
                                paint);
                    } else if (System.currentTimeMillis() - cellBundle.getLong(columnKey[columnCount]) >= (animationTime * 2)
                            && System.currentTimeMillis() - cellBundle.getLong(columnKey[columnCount]) < (animationTime * 3)) {
                        paint.setColor(animationColorArray[1]);
                        canvas.drawRect(columnWidth * cellIndex + leftPadding, columnHeight - animationLineHeight, columnWidth * (cellIndex + 1) - rightPadding, columnHeight,
                                paint);
                    } else if (System.currentTimeMillis() - cellBundle.getLong(columnKey[columnCount]) >= (animationTime)
                            && System.currentTimeMillis() - cellBundle.getLong(columnKey[columnCount]) < (animationTime * 2)) {
                        paint.setColor(animationColorArray[0]);
                        canvas.drawRect(columnWidth * cellIndex + leftPadding, columnHeight - animationLineHeight, columnWidth * (cellIndex + 1) - rightPadding, columnHeight,
                                paint);
                    } else {
                        paint.setColor(animationColorArray[5]);
                        canvas.drawRect(columnWidth * cellIndex + leftPadding, columnHeight - animationLineHeight, columnWidth * (cellIndex + 1) - rightPadding, columnHeight,
                                paint);
                    }
                }
            }
        }
    }

    /**
     * Does not invalidate; the new item appears on the next onDraw.
     */
    public void setStkItem(STKItem item) {
        stkItem = item;
    }

    public STKItem getStkItem() {
        return stkItem;
    }

    /**
     * Replaces the order loaded by the constructors. drawCells walks every key, but onDraw shows
     * only indexes 0, 1 and colunmThreeIndex. A null array throws NullPointerException here.
     */
    public void setColumnKey(String[] columnKey) {
        this.columnKey = columnKey;
        columnNumber = this.columnKey.length;
    }

    public String[] getColumnKey() {
        return columnKey;
    }

    public void setColunmThreeIndex(int colunmThreeIndex) {
        this.colunmThreeIndex = colunmThreeIndex;
    }

    public int getColunmThreeIndex() {
        return colunmThreeIndex;
    }

    /**
     * Takes raw pixels; unlike the constructor defaults, no scaleDp conversion is applied.
     */
    public void setColumnWidth(int width) {
        columnWidth = width;
    }

    public int getColumnWidth() {
        return columnWidth;
    }

    public void setColumnHeight(int height) {
        columnHeight = height;
    }

    public int getColumnHeight() {
        return columnHeight;
    }

    public void setFontSize(int size) {
        fontSize = size;
    }

    public int getFontSize() {
        return fontSize;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public int getGravity() {
        return gravity;
    }

    public void setLeftPadding(int padding) {
        leftPadding = padding;
    }

    public int getLeftPadding() {
        return leftPadding;
    }

    public void setRightPadding(int padding) {
        rightPadding = padding;
    }

    public int getRightPadding() {
        return rightPadding;
    }

    /**
     * Changes only the step length and leaves the total as it is. With a step of 300 and a total
     * of 1500, the four steps cover 300 to 1499 and colour 5 is used only for ages under 300.
     */
    public void setAnimationTime(int animationTime) {
        this.animationTime = animationTime;
    }

    public int getAnimationTime() {
        return animationTime;
    }

    public void setAnimationLineHeight(int animationLineHeight) {
        this.animationLineHeight = animationLineHeight;
    }

    public int getAnimationLineHeight() {
        return animationLineHeight;
    }

    /**
     * Must keep at least six colours, since indexes 0 to 5 are read; the step length is not
     * recomputed from the new length.
     */
    public void setAnimationColorArray(int[] animationColorArray) {
        this.animationColorArray = animationColorArray;
    }

    public void setTotalAnimationTime(int totalAnimationTime) {
        this.totalAnimationTime = totalAnimationTime;
    }

    public int getTotalAnimationTime() {
        return totalAnimationTime;
    }

    /**
     * Row codes whose times drawCells looks up; the array must not be null, and rowNumber follows
     * its length.
     */
    public void setStkCode(String[] stkCode) {
        this.stkCode = stkCode;
        rowNumber = this.stkCode.length;
    }

    public String[] getStkCode() {
        return stkCode;
    }

    public int getRowNumber() {
        return rowNumber;
    }

    public int getColumnNumber() {
        return columnNumber;
    }

    /**
     * Call this method to record the time at which a row and column was
     * updated.
     * 
     * @param whichRowCode
     *            is the key of each row
     * @param whichColumnKey
     *            is the key of each column
     */
    public void recordTime(String whichRowCode, String whichColumnKey) {
        // Null or empty keys are rejected with a message on standard error, and nothing is stored.
        if ((whichRowCode == null) || (whichRowCode.length() == 0) || (whichColumnKey == null) || (whichColumnKey.length() == 0)) {
            System.err.println("whichRowCode || whichColumnKey ERROR!");
            return;
        }

        // This happens on the first call, while rowBundle is still null. It
        // replaces rootBundle, discarding all earlier rows.
        if (rowBundle == null) {
            rootBundle = new Bundle();
            rowBundle = new Bundle();
            cellBundle = new Bundle();
            cellBundle.putLong(whichColumnKey, System.currentTimeMillis());

            rowBundle.putBundle(whichColumnKey, cellBundle);
            rootBundle.putBundle(whichRowCode, rowBundle);
        } else {
            // Reaching this branch means an earlier call took the first branch, so rootBundle is
            // not null.
            if (rootBundle.containsKey(whichRowCode)) {
                rowBundle = rootBundle.getBundle(whichRowCode);

                if (rowBundle.containsKey(whichColumnKey)) {
                    cellBundle = rowBundle.getBundle(whichColumnKey);

                    // A repeated update during a fade snaps the stored time back to the start of
                    // its current step instead of restarting the fade. For example, an age of
                    // 1100 ms is stored as now − 1000, and anything over 1500 ms restarts at now.
                    if (cellBundle.containsKey(whichColumnKey)) {
                        Long recordTimeMillis = cellBundle.getLong(whichColumnKey);

                        // A stored 0 counts as never stamped and restarts the fade at now.
                        if (recordTimeMillis == 0) {
                            cellBundle.putLong(whichColumnKey, System.currentTimeMillis());
                        } else {
                            // An age exactly equal to totalAnimationTime is not greater, so it
                            // reaches the final branch and keeps its stamp, while drawCells
                            // already shows colour 4 at that age.
                            if (System.currentTimeMillis() - recordTimeMillis > totalAnimationTime) {
                                cellBundle.putLong(whichColumnKey, System.currentTimeMillis());
                            } else if ((System.currentTimeMillis() - recordTimeMillis >= animationTime * 4) && (System.currentTimeMillis() - recordTimeMillis < animationTime * 5)) {
                                cellBundle.putLong(whichColumnKey, System.currentTimeMillis() - (animationTime * 4));
                            } else if ((System.currentTimeMillis() - recordTimeMillis >= animationTime * 3) && (System.currentTimeMillis() - recordTimeMillis < animationTime * 4)) {
                                cellBundle.putLong(whichColumnKey, System.currentTimeMillis() - (animationTime * 3));
                            } else if ((System.currentTimeMillis() - recordTimeMillis >= animationTime * 2) && (System.currentTimeMillis() - recordTimeMillis < animationTime * 3)) {
                                cellBundle.putLong(whichColumnKey, System.currentTimeMillis() - (animationTime * 2));
                            } else if ((System.currentTimeMillis() - recordTimeMillis >= animationTime) && (System.currentTimeMillis() - recordTimeMillis < animationTime * 2)) {
                                cellBundle.putLong(whichColumnKey, System.currentTimeMillis() - (animationTime));
                            } else {
                                // Ages under one step, ages from 5 × animationTime up to
                                // totalAnimationTime, and negative ages keep the stored time, so
                                // the fade carries on; with the defaults, an age of 1300 is left
                                // as is.
                                cellBundle.putLong(whichColumnKey, recordTimeMillis);
                            }
                        }
                    } else {
                        // The cell Bundle exists but holds no time, so it is stamped now and filed
                        // under the column again.
                        cellBundle.putLong(whichColumnKey, System.currentTimeMillis());
                        rowBundle.putBundle(whichColumnKey, cellBundle);
                    }
                } else {
                    // The row has no Bundle for this column, and cellBundle still refers to the
                    // cell Bundle from the previous call; the time is added to that Bundle, which
                    // is then also filed under this column.
                    cellBundle.putLong(whichColumnKey, System.currentTimeMillis());
                    rowBundle.putBundle(whichColumnKey, cellBundle);
                }
            } else {
                // A new row code gets its own row and cell Bundles.
                rowBundle = new Bundle();
                cellBundle = new Bundle();
                cellBundle.putLong(whichColumnKey, System.currentTimeMillis());
                rowBundle.putBundle(whichColumnKey, cellBundle);
                rootBundle.putBundle(whichRowCode, rowBundle);
            }
        }
    }

    /**
     * Stores the data, then calls requestLayout and postInvalidate; postInvalidate may be called
     * off the UI thread, and the redraw it schedules also advances the fade strips.
     */
    public void setNCDatas(NCData ncDta) {
        ncData = ncDta;

        requestLayout();
        postInvalidate();
    }
}
