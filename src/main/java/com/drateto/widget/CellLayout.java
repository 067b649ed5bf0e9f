/*
 * Lays out children in a grid of five square columns and tracks which child a touch starts on, so
 * a drag can be passed to an ItemClickListener. onInterceptTouchEvent records the touched child in
 * a reused ViewHolder2 that it sets as this view's tag. startDrag hands a holder's view to the
 * dragger, and onCheckedChange passes that dragged view on before clearing it.
 */
package com.drateto.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.drateto.widget.object.ItemCheckListener;
import com.drateto.widget.object.ItemClickListener;

public class CellLayout extends FrameLayout implements ItemCheckListener {
	public CellLayout(final Context context) {
		this(context, null);
	}

	public CellLayout(final Context context, final AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CellLayout(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		final int width = MeasureSpec.getSize(widthMeasureSpec);
		final int height = MeasureSpec.getSize(heightMeasureSpec);
		final int count = getChildCount();

		// Five cells share the width with six padding gaps. Example: width 720 and padding 10 give
		// (720-60)/5 = 132, and column 4 then starts at 4*132 + 5*10 = 578.
		cellSize = (width - padding * 2 * 3) / 5;

		for (int i = 0; i < count; i++) {
			getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.AT_MOST));
		}

		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
		final int count = getChildCount();

		for (int i = 0; i < count; i++) {
			final View view = getChildAt(i);
			final int width = view.getMeasuredWidth();
			final int height = view.getMeasuredHeight();
			final int column = i % 5;
			final int row = i / 5;

			final int childLeft = column * cellSize + (column + 1) * padding;
			final int childTop = row * cellSize + (row + 1) * padding;

			// Every child fills a whole cell whatever size it measured to; rows follow index / 5
			// and are not bounded by the height.
			view.layout(childLeft, childTop, childLeft + cellSize, childTop + cellSize);
		}
	}

	/**
	 * Does not request a layout; the new gap applies at the next measure pass.
	 */
	public void setPadding(final int padding) {
		this.padding = padding;
	}

	public void startDrag(final ViewHolder2 holder) {
		draggedView = holder.view;

		// setDragger must be called first, because dragger stays null until then.
		dragger.onItemClick(draggedView, CellLayout.this, draggedView.getTag(), 0);

		invalidate();
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		return super.onTouchEvent(event);
	}

	@Override
	public boolean onInterceptTouchEvent(final MotionEvent event) {
		final int action = event.getAction();
		final ViewHolder2 holder = touchState;

		if (action == MotionEvent.ACTION_DOWN) {
			final Rect rect = hitRect;

			final int x = (int) event.getX();
			final int y = (int) event.getY();
			final int count = getChildCount();
			boolean found = false;

			// the last child containing the point wins
			for (int j = 0; j < count; j++) {
				final View v = getChildAt(j);

				v.getHitRect(rect);

				if (rect.contains(x, y)) {
					holder.view = v;
					found = true;
				}
			}

			if (!found) {
				holder.view = null;
			}

			// The tag is the same holder object on every touch, so anything reading it sees its
			// view change with each down and up.
			setTag(holder);
		} else if (action == MotionEvent.ACTION_UP) {
			holder.view = null;
			setTag(holder);
		}

		// Never intercepts, so children still receive the whole gesture; this only watches down
		// and up to track the touched child.
		return false;
	}

	public void setDragger(final ItemClickListener dragger) {
		this.dragger = dragger;
	}

	@Override
	public void onCheckedChange(final View checkbox, final boolean isChecked) {
		if ((checkbox != null) && (checkbox instanceof ItemCheckListener)) {
			((ItemCheckListener) checkbox).onCheckedChange(draggedView, isChecked);
		}

		// Cleared after each change, so a later check change with no new startDrag passes null on.
		draggedView = null;
	}

	private final String logTag = "CellLayout";
	private ItemClickListener dragger;
	private final boolean dragEnabled = false;
	private Rect hitRect = new Rect();
	private int padding = 10;
	private int cellSize;
	private ViewHolder2 touchState = new ViewHolder2();
	private View draggedView;
}
