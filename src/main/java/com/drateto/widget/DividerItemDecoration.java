/*
 * Draws a divider after every visible RecyclerView child, using the drawable from the theme's
 * listDivider attribute. getItemOffsets reserves room for it, below each item in vertical mode or
 * to its right in horizontal mode. onDraw then paints the divider across the parent's padded width
 * or height. setOrientation fixes the mode and accepts only the two LinearLayoutManager values.
 */
package com.drateto.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ItemDecoration;
import android.support.v7.widget.RecyclerView.LayoutParams;
import android.view.View;

public class DividerItemDecoration extends ItemDecoration{
	 private final int[] attrs = new int[] {android.R.attr.listDivider};
	 private Drawable divider;
	 private int orientation;
	 final DratetoRecyclerView recyclerView;

	 /**
	  * Default divider will be used
	  */
	 public DividerItemDecoration(DratetoRecyclerView recyclerView, Context context, int orientation) {
		 super();
		 this.recyclerView = recyclerView;
	     // The TypedArray is read once and recycled right away, so only the drawable outlives the
	     // constructor.
	     final TypedArray a = context.obtainStyledAttributes(attrs);
	     divider = a.getDrawable(0);
	     a.recycle();
	     setOrientation(orientation);
	 }

	 public void setOrientation(int orientation) {
	     // Any other value is rejected, so onDraw and getItemOffsets only ever branch on these two
	     // constants.
	     if (orientation != LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL) {
	         throw new IllegalArgumentException("invalid orientation");
	     }
	     this.orientation = orientation;
	 }

	 @Override
	 public void onDraw(Canvas c, RecyclerView parent) {
	     if (orientation == LinearLayoutManager.VERTICAL) {
	         drawVertical(c, parent);
	     } else {
	         drawHorizontal(c, parent);
	     }
	 }

	 public void drawVertical(Canvas c, RecyclerView parent) {
	     final int left = parent.getPaddingLeft();
	     final int right = parent.getWidth() - parent.getPaddingRight();

	     final int childCount = parent.getChildCount();
	     for (int i = 0; i < childCount; i++) {
	         final View child = parent.getChildAt(i);
	         final LayoutParams params = (LayoutParams) child.getLayoutParams();
	         // The divider starts just past the child's bottom margin. For example, a child ending
	         // at 300 with an 8 px margin and a 2 px divider gets bounds from 308 to 310.
	         final int top = child.getBottom() + params.bottomMargin;
	         final int bottom = top + divider.getIntrinsicHeight();
	         divider.setBounds(left, top, right, bottom);
	         divider.draw(c);
	     }
	 }

	 public void drawHorizontal(Canvas c, RecyclerView parent) {
	     final int top = parent.getPaddingTop();
	     final int bottom = parent.getHeight() - parent.getPaddingBottom();

	     final int childCount = parent.getChildCount();
	     for (int i = 0; i < childCount; i++) {
	         final View child = parent.getChildAt(i);
	         final LayoutParams params = (LayoutParams) child.getLayoutParams();
	         // Horizontal dividers start at the child's right edge plus its right margin and span
	         // the parent's padded height.
	         final int left = child.getRight() + params.rightMargin;
	         final int right = left + divider.getIntrinsicHeight();
	         divider.setBounds(left, top, right, bottom);
	         divider.draw(c);
	     }
	 }

	 @Override
	 public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
	     if (orientation == LinearLayoutManager.VERTICAL) {
	         // Vertical mode reserves the divider's intrinsic height below each item; horizontal
	         // mode reserves its intrinsic width to the right.
	         outRect.set(0, 0, 0, divider.getIntrinsicHeight());
	     } else {
	         outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
	     }
	 }
	}
