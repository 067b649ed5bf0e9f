package com.drateto.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * The layer that items are dragged over. While a finger rests near its left or right edge it asks
 * its scroller, after a short delay, to scroll one page that way.
 */
public class DragLayer extends FrameLayout {

	/** Scrolls the pages under the layer. */
	public interface DragScroller {
		void scrollLeft();

		void scrollRight();
	}

	private static final int EDGE_DELAY = 600;

	DragScroller dragScroller;
	/** 1 while an edge scroll is waiting, 0 otherwise. */
	int scrollState;
	private final DelayedActionTask scrollTask = new DelayedActionTask(this);

	public DragLayer(Context context) {
		super(context);
	}

	public DragLayer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		int action = ev.getActionMasked();
		if (action == MotionEvent.ACTION_MOVE) {
			int edge = getWidth() / 10;
			boolean left = ev.getX() < edge;
			boolean right = ev.getX() > getWidth() - edge;
			if ((left || right) && scrollState == 0) {
				scrollState = 1;
				scrollTask.setAction(left ? 0 : 1);
				postDelayed(scrollTask, EDGE_DELAY);
			} else if (!left && !right && scrollState == 1) {
				removeCallbacks(scrollTask);
				scrollState = 0;
			}
		} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			removeCallbacks(scrollTask);
			scrollState = 0;
		}
		return super.dispatchTouchEvent(ev);
	}
}
