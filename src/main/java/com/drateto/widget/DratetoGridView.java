/*
 * A GridView that strokes a line along the bottom edge of each visible child before the children
 * are drawn. The column count comes from the grid width divided by the first child's width. When
 * the last row is short, extra lines are drawn from the last child to reach past it.
 */
package com.drateto.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class DratetoGridView extends GridView {

    public DratetoGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public DratetoGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DratetoGridView(Context context) {
        super(context);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {

        // With no child there is nothing to line, so drawing falls straight through to the
        // default.
        View child = getChildAt(0);

        if (null == child) {
            super.dispatchDraw(canvas);
        } else {

            // 取得 column
            int column = getWidth() / child.getWidth();

            // 全部child數目
            int childCount = getChildCount();

            // Paint
            Paint paint = new Paint();
            paint.setStrokeWidth(1f);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.DKGRAY);

            for (int i = 0; i < childCount; i++) {

                // 取得 child view
                View cellView = getChildAt(i);

                // With width 600 and child width 200, column is 3, so i = 2, 5 and 8 end a row.
                // With 7 children, 7 - 7 % 3 = 6, so only i = 6 lands in the short last row.
                if ((i + 1) % column == 0) {
                    // 每一個 row 的最後一個
                    canvas.drawLine(cellView.getLeft(), cellView.getBottom(), cellView.getRight(), cellView.getBottom(), paint);
                } else if ((i + 1) > (childCount - (childCount % column))) {
                    // 最後一 row
                    canvas.drawLine(cellView.getLeft(), cellView.getBottom(), cellView.getRight(), cellView.getBottom(), paint);
                } else {
                    // 其它的只剩下方的線要畫
                    canvas.drawLine(cellView.getLeft(), cellView.getBottom(), cellView.getRight(), cellView.getBottom(), paint);
                }
            }

            // For 7 children in 3 columns the loop runs 3 - 1 = 2 times. Its line starts at the
            // last child's left edge and extends one cell width past its right edge.
            if (childCount % column != 0) {
                // 如果全部child數不是column的整數
                for (int j = 0; j < (column - (childCount % column)); j++) {

                    // 最後一個 child
                    View lastView = getChildAt(childCount - 1);

                    canvas.drawLine(lastView.getLeft(), lastView.getBottom(), lastView.getRight() + lastView.getWidth(), lastView.getBottom(), paint);
                }
            }

            // Children are drawn after the lines, so an opaque cell background covers the part of
            // a stroke inside its bounds.
            super.dispatchDraw(canvas);
        }

    }

}
