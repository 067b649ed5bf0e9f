/*
 * Draws 1dp dark separators between rows of the order list. getItemOffsets reserves space under
 * each row, and onDraw paints a solid strip into that space across the list width, inside its
 * horizontal padding.
 */
package com.drateto.function;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.drateto.variable.utility.DimensionTextUtility;

class DividerDecoration extends RecyclerView.ItemDecoration {

    private Drawable divider;
    private int dividerHeight;
    final StockDetailSettingFragment owner;

    DividerDecoration(StockDetailSettingFragment owner, Activity activity) {
    	divider = new ColorDrawable(0xFF464D4F);
    	this.owner = owner;
        // Truncating the scaled value to int can give 0 on low-density screens (0.75 px becomes
        // 0), so the height is raised to at least one pixel.
        this.dividerHeight = (int)DimensionTextUtility.scaleDp(activity, 1);
        if (dividerHeight == 0) {
        	dividerHeight = 1;
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        final int childCount = parent.getAdapter().getItemCount();
        // Every row except the last adapter position gets dividerHeight of bottom space; the last
        // row keeps a zero rect.
        if (parent.getChildAdapterPosition(view) != childCount - 1) {
            outRect.set(0, 0, 0, dividerHeight);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The strip starts just below the child's bottom margin, so it sits in the gap
            // reserved by getItemOffsets.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerHeight;
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

}
