/*
 * Draws the rows of the funds-flow table as one custom view. In simple mode each row shows only
 * its name. Otherwise it shows the signed change, amount and ratio text right-aligned in fixed
 * columns, plus two clipped gradient bars when the owner's screenMode is true.
 * setTextSizeAndPadding, setColumnWidths, setRowCount and setItems must all be called before the
 * view is measured or drawn, because both read their results. Width is the sum of the column
 * widths and height is rowHeight times rowCount. Bar lengths come from each row's percentValue,
 * and from amountValue against the owner's indexValue.
 */
package com.drateto.function;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;

/**
 * SubView - bar view, for drawing the bar graph.
 */
class ProportionBarView extends View {
    /**
     * Read for screenMode, displayRows and indexValue during measuring and drawing.
     */
    final IndexFundsFlowFragment owner;
    private int rowCount;
    /**
     * Six entries in full mode: 0 name, 1 change, 2 change bar, 3 amount, 4 ratio, 5 ratio bar.
     * Simple mode reads only entry 0.
     */
    private int[] columnWidths;
    private ExchangeItem[] items;
    private int padding;
    /**
     * True draws only the name column, in the first column's width.
     */
    private boolean showSimple;
    private int topInset;
    /**
     * Derived from the text size; topInset is an eighth of it, used as the bar margin above and
     * below.
     */
    private int rowHeight;
    private GradientDrawable[] barDrawables;
    private ClipDrawable[] clipDrawables;
    private Paint paint;
    private Rect rect;

    public ProportionBarView(IndexFundsFlowFragment owner, final Context context, final boolean showSimple) {
        super(context);
        this.owner = owner;
        this.showSimple = showSimple;
        this.paint = new Paint();
        this.paint.setTextAlign(Paint.Align.RIGHT);
        this.paint.setAntiAlias(true);
        this.rect = new Rect();
        this.barDrawables = new GradientDrawable[4];
        this.clipDrawables = new ClipDrawable[4];
        // One gradient per slot. Slot 0 is the empty track drawn under every bar, slot 1 fills the
        // amount bar, slot 2 fills the change bar of red rows, and slot 3 fills the change bar of
        // all other rows.
        int[][] colors = new int[][]{
                {0xFF959595, 0xFF555555, 0xFF757575},
                {0xFFFFFF00, 0xFFFF9900, 0xFFFFAE00},
                {0xFFFF0000, 0xFF990000, 0xFFAE0000},
                {0xFF00FF00, 0xFF009900, 0xFF00AE00}
        };
        for (int i = 0; i < this.barDrawables.length; i++) {
            this.barDrawables[i] = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors[i]);
            this.barDrawables[i].setShape(GradientDrawable.RECTANGLE);
            this.barDrawables[i].setGradientType(GradientDrawable.LINEAR_GRADIENT);
            this.barDrawables[i].setGradientRadius(270.0f);
            this.barDrawables[i].setGradientCenter(0.0f, 0.75f);
            // Each ClipDrawable wraps its gradient and reveals only a left-anchored share of the
            // width, set by its level from 0 to 10000.
            this.clipDrawables[i] = new ClipDrawable(this.barDrawables[i], Gravity.LEFT, ClipDrawable.HORIZONTAL);
        }
    }

    public void setTextSizeAndPadding(int fontSize, int padding) {
        this.padding = padding;
        this.paint.setTextSize(fontSize);
        // ascent() is negative, so for example ascent -28, descent 7 and spacing 35 give rowHeight
        // 49, topInset 6 and a corner radius of 12.
        this.rowHeight = (int) (this.paint.ascent() + this.paint.descent() + this.paint.getFontSpacing() * 2.0f);
        this.topInset = this.rowHeight / 8;
        int radius = this.rowHeight / 4;
        this.barDrawables[0].setCornerRadius(radius);
        this.barDrawables[1].setCornerRadius(radius);
        this.barDrawables[2].setCornerRadius(radius);
        this.barDrawables[3].setCornerRadius(radius);
    }

    public void setItems(final ExchangeItem[] items) {
        this.items = items;
    }

    public void setRowCount(final int rowCount) {
        this.rowCount = rowCount;
    }

    public void setColumnWidths(final int[] columnWidths) {
        this.columnWidths = columnWidths;
    }

    /**
     * EXACTLY returns the given size. Any other mode ignores that size and returns the content
     * size.
     */
    private int measureDimension(int measureSpec, final boolean isWidth) {
        int result;
        int mode = View.MeasureSpec.getMode(measureSpec);
        int size = View.MeasureSpec.getSize(measureSpec);
        if (mode == View.MeasureSpec.EXACTLY) {
            result = size;
        } else {
            if (isWidth) {
                if (this.showSimple) {
                    // Each column takes its width plus padding on both sides plus one pixel.
                    result = 0 + this.columnWidths[0] + (this.padding * 2) + 1;
                } else {
                    result = 0;
                    for (int i = 0; i < 5; i++) {
                        boolean skip = false;
                        // Without screenMode the loop skips i = 1 and i = 4, which are
                        // columnWidths[2] and [5], the two bar columns, so only the three text
                        // columns count.
                        if (this.owner.screenMode == false && (i == 1 || i == 4)) {
                            skip = true;
                        }
                        if (skip == false) {
                            result += this.columnWidths[i + 1] + (this.padding * 2) + 1;
                        }
                    }
                }
            } else {
                result = this.rowHeight * this.rowCount;
            }
        }
        return result;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureDimension(widthMeasureSpec, true);
        int height = measureDimension(heightMeasureSpec, false);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int top = 0;
        int left, right;
        // Rows are stacked downward, and top moves by rowHeight after each one.
        for (int i = 0; i < this.rowCount; i++) {
            if (true == this.showSimple) {
                // With right alignment the text ends padding-1 pixels inside the column's right
                // edge: width 60 and padding 4 give an edge at 69 and text ending at 66.
                left = this.columnWidths[0] + (this.padding * 2) + 1;
                this.paint.setColor(0xFFFFFFFF);
                canvas.drawText(this.items[i].name, left - this.padding + 1, top + paint.getFontSpacing(), this.paint);
            } else {
                int index = 0;
                left = this.columnWidths[1] + (this.padding * 2) + 1;
                // The colour ExchangeDataHandler set for the row also picks slot 2 or 3 for its
                // change bar below.
                this.paint.setColor(this.items[i].color);
                canvas.drawText(this.items[i].percent, left - this.padding + 1, top + paint.getFontSpacing(), this.paint);
                if (this.owner.screenMode == true) {
                    right = left + this.columnWidths[2] + (this.padding * 2) + 1;
                    // The bar spans the bar column and is inset by topInset from the top and
                    // bottom of the row.
                    this.rect.set(left, this.topInset + top, right, (this.rowHeight + top) - this.topInset);
                    this.barDrawables[0].setBounds(this.rect);
                    this.barDrawables[0].draw(canvas);
                    if (this.items[i].color == 0xFFFF0000) {
                        index = 2;
                    } else {
                        index = 3;
                    }
                    this.clipDrawables[index].setBounds(this.rect);
                    // A percentValue of 125 (1.25%) gives level 1785, so a change of 7% fills the
                    // whole bar.
                    this.clipDrawables[index].setLevel((int) Math.floor(this.owner.displayRows[i].percentValue * 10000 / 700));
                    this.clipDrawables[index].draw(canvas);
                    // left moves past the bar so the amount column follows it; without screenMode
                    // the amount follows the change text directly.
                    left = right;
                }
                left += this.columnWidths[3] + (this.padding * 2) + 1;
                this.paint.setColor(0xFFFFFF00);
                canvas.drawText(this.items[i].amount, left - padding + 1, top + paint.getFontSpacing(), this.paint);
                left += this.columnWidths[4] + (this.padding * 2) + 1;
                this.paint.setColor(0xFFFFFF00);
                canvas.drawText(this.items[i].ratio, left - this.padding + 1, top + paint.getFontSpacing(), this.paint);
                if (this.owner.screenMode == true) {
                    right = left + this.columnWidths[5] + (this.padding * 2) + 1;
                    this.rect.set(left, this.topInset + top, right, (this.rowHeight + top) - topInset);
                    this.barDrawables[0].setBounds(this.rect);
                    this.barDrawables[0].draw(canvas);
                    this.clipDrawables[1].setBounds(this.rect);
                    try {
                        // A row whose amountValue equals indexValue fills the bar; indexValue 1234
                        // and amountValue 25 give level 202. Integer division by a zero indexValue
                        // throws, and the catch leaves the level from the last draw.
                        this.clipDrawables[1].setLevel((int) Math.floor(this.items[i].amountValue * 10000 / this.owner.indexValue));
                    } catch (Exception ex) {
                    }
                    this.clipDrawables[1].draw(canvas);
                }
            }
            // A one-pixel line is drawn along the bottom of each row across the full view width.
            this.paint.setColor(0xFF909090);
            canvas.drawRect(0, (this.rowHeight + top) - 1, getWidth(), this.rowHeight + top, this.paint);
            top += this.rowHeight;
        }
    }
}
