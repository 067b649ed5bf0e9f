package com.drateto.widget;

import android.content.ClipData;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.drateto.widget.object.ItemCheckListener;
import com.drateto.widget.object.ItemClickListener;
import com.drateto.widget.object.ItemDragListener;

/**
 * The layer that items are dragged over. While a finger rests near its left or right edge it asks
 * its scroller, after a short delay, to scroll one page that way.
 */
public class DragLayer extends FrameLayout implements ItemClickListener {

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

	/**
	 * The dragger of CellLayout: starts dragging v, whose drag info is item, over the window's
	 * ItemDragListener views; source hears where it was dropped (see DropTargetBridge).
	 */
	@Override
	public void onItemClick(View v, ItemCheckListener source, Object item, int position) {
		if (v == null) {
			return;
		}
		bindTargets(getRootView(), new DropTargetBridge(source, item));
		v.startDrag(ClipData.newPlainText("", String.valueOf(item)), new View.DragShadowBuilder(v), item, 0);
	}

	private static void bindTargets(View view, View.OnDragListener listener) {
		if (view instanceof ItemDragListener) {
			view.setOnDragListener(listener);
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				bindTargets(group.getChildAt(i), listener);
			}
		}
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
