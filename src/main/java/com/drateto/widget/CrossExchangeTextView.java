/*
 * Draws one table row as productCount equal-width text columns on one canvas, with an optional row
 * background, a highlighted selected column and a highlighted touched column under the text. Sizes
 * start from the screen width and dp defaults. The setters then change them, and each one except
 * setColumnWidth passes its argument through DimensionTextUtility.scaleDp. setProductRow and
 * setContentValues must be called before the first draw, because onDraw reads both without checks.
 */
package com.drateto.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.object.CellData;
import com.drateto.widget.text.StockTextRenderer;

public class CrossExchangeTextView extends View {

    private final String tag = "CrossExchangeTextView";

    private final boolean isSelectable = false;

    private CellData productRow;
    private String[] contentValues;

    private final int defaultColumnHeight = 48;
    private final int defaultFontSize = 18;

    /**
     * Column width in pixels. It starts as a quarter of the screen width, so a 1080-pixel screen
     * gives 270.
     */
    private int columnWidth;

    private int columnHeight;

    private int fontSize;

    private int leftPadding;
    private int rightPadding;

    private int gravity;

    private Paint paint;

    private int productCount;

    /**
     * Every scaling call casts this context to Activity, so the view must be built with an
     * Activity or the cast throws ClassCastException.
     */
    private Context context;

    public CrossExchangeTextView(Context context) {
        super(context);
        columnWidth = (int)(DimensionTextUtility.getScreenWidth((Activity)context) / 4f);
        columnHeight = (int)DimensionTextUtility.scaleDp((Activity)context, defaultColumnHeight);
        fontSize = (int)DimensionTextUtility.scaleDp((Activity)context, defaultFontSize);

        leftPadding = (int)DimensionTextUtility.scaleDp((Activity)context, 5);
        rightPadding = (int)DimensionTextUtility.scaleDp((Activity)context, 5);
        gravity = Gravity.RIGHT;

        paint = new Paint();

        productCount = 0;
        this.context = context;
    }

    public CrossExchangeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CrossExchangeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
        init(context, attrs);
    }

    /**
     * attrs is not read here, so layout XML attributes leave these defaults unchanged.
     */
    private void init(Context context, AttributeSet attrs) {

        columnWidth = (int)(DimensionTextUtility.getScreenWidth((Activity)context) / 4f);
        columnHeight = (int)DimensionTextUtility.scaleDp((Activity)context, defaultColumnHeight);
        fontSize = (int)DimensionTextUtility.scaleDp((Activity)context, defaultFontSize);

        leftPadding = (int)DimensionTextUtility.scaleDp((Activity)context, 5);
        rightPadding = (int)DimensionTextUtility.scaleDp((Activity)context, 5);
        gravity = Gravity.RIGHT;

        paint = new Paint();

        productCount = 0;
        this.context = context;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // One Paint is shared by every shape and text run, so each draw below sets its own color
        // first.
        paint.setAntiAlias(true);

        // Layers are painted as background, selected column, touched column, then text, so later
        // ones cover earlier ones. Each rectangle is only columnHeight tall.
        if (productRow.showBackground) {
            paint.setColor(productRow.backgroundColor);
            canvas.drawRect(0, 0, getWidth(), columnHeight, paint);
        }

        if (productRow.showSelectedColumn)  {
            if (productRow.selectedColumn != -1) {
                paint.setColor(productRow.highlightColor);
                // Column c spans columnWidth*c to columnWidth*(c+1), so with width 270 and
                // selectedColumn 1 that is x 270 to 540. -1 means nothing is selected.
                canvas.drawRect(columnWidth * productRow.selectedColumn, 0, columnWidth * (productRow.selectedColumn + 1), columnHeight,
                        paint);
            }
        }
        
        if (productRow.showTouchedColumn) {
            paint.setColor(productRow.highlightColor);
            // Snaps the touch x to the column that holds it: with width 270 and highlightX 600,
            // floor(600/270) is 2, so x 540 to 810 is filled.
            canvas.drawRect((int)(columnWidth * Math.floor(productRow.highlightX / columnWidth)), 0,
                    (int) (columnWidth * (Math.floor(productRow.highlightX / columnWidth) + 1)), columnHeight, paint);
        }

        for (int i = 0; i < productCount; i++) {
            // This is an exact string match, so "1.0" or "1.000" still get the row text color.
            if (contentValues[i].equals("1.00")) {
                paint.setColor(Color.GRAY);
            }
            else {
                paint.setColor(productRow.textColor);
            }

            // Values longer than five characters are cut to six characters
            String text = (contentValues[i].length() > 5)? contentValues[i].substring(0, 6) : contentValues[i];
            // Each value is placed in its column narrowed by both paddings and aligned by gravity,
            // which is right by default. For example, column 2 with width 270 and paddings of 5
            // spans x 545 to 805.
            StockTextRenderer.drawPlainText(context, columnWidth * i + leftPadding, 0, columnWidth * (i + 1) - rightPadding,
                        columnHeight, canvas, fontSize, paint, text, gravity);
        }
    }

    public void setColumnWidth(int columnWidth) {
        this.columnWidth = columnWidth;
    }

    public int getColumnWidth() {
        return this.columnWidth;
    }

    public void setProductRow(CellData productRow) {
        this.productRow = productRow;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }

    public void setContentValues(String[] contentValues) {
        this.contentValues = contentValues;
    }

    /**
     * The argument is taken as dp and the scaled pixel value is stored; setColumnWidth, by
     * contrast, stores pixels as given.
     */
    public void setColumnHeight(int columnHeight) {
        this.columnHeight = (int)DimensionTextUtility.scaleDp((Activity)context, columnHeight);
    }

    public int getColumnHeight() {
        return this.columnHeight;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = (int)DimensionTextUtility.scaleDp((Activity)context, fontSize);
    }

    public int getFontSize() {
        return this.fontSize;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public int getGravity() {
        return this.gravity;
    }

    public void setLeftPadding(int leftPadding) {
        this.leftPadding = (int)DimensionTextUtility.scaleDp((Activity)context, leftPadding);
    }

    public int getLeftPadding() {
        return this.leftPadding;
    }

    public void setRightPadding(int rightPadding) {
        this.rightPadding = (int)DimensionTextUtility.scaleDp((Activity)context, rightPadding);
    }

    public int getRightPadding() {
        return this.rightPadding;
    }
}
