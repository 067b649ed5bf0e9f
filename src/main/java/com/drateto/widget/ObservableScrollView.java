/*
 * A ScrollView that reports every scroll change, with new and old offsets, to an optional
 * ScrollListener. It can also schedule a scroll after a short delay. All of its touch overrides
 * end by handing the event to ScrollView.
 */
package com.drateto.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.drateto.widget.object.ScrollListener;

public class ObservableScrollView extends ScrollView {
	private ScrollListener scrollListener = null;

	public ObservableScrollView(Context context) {
		super(context);
	}

	public ObservableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ObservableScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setScrollViewListener(ScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldx, int oldy) {
		super.onScrollChanged(x, y, oldx, oldy);
		// The listener is optional; without one, scrolling works as usual.
		if (scrollListener != null) {
			scrollListener.onScrollChanged(this, x, y, oldx, oldy);
		}
	}

	public void postScrollTo(final int v) {
		// Runs ScrollToRunnable about 50 ms later on the UI thread instead of scrolling at once.
		this.postDelayed(new ScrollToRunnable(this, v), 50);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		try {
			// Expects a ScrollContainer as the first child, holding a ColoredTableLayout. A wrong
			// type or a missing child throws and is caught below. Either way the event goes to
			// ScrollView.
			ScrollContainer container = (ScrollContainer) this.getChildAt(0);
			ColoredTableLayout table = (ColoredTableLayout) container.getChildAt(0);

			if (ev.getAction() != MotionEvent.ACTION_MOVE || table == null) {
				switch (ev.getAction()) {
					case MotionEvent.ACTION_DOWN : break;
				}
			}
		} catch (Exception e) {
			// 子視圖尚未就緒時直接交由ScrollView處理
			return super.onTouchEvent(ev);
		}

		return super.onTouchEvent(ev);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
		super.requestDisallowInterceptTouchEvent(disallowIntercept);
	}
}
