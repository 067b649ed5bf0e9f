package com.drateto.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import com.drateto.widget.object.ScrollListener;

/**
 * The horizontal scroller that holds a table (ColoredTableLayout, OptionTRowLayout) inside an
 * ObservableScrollView, telling its ScrollListener of each horizontal scroll.
 */
public class ScrollContainer extends HorizontalScrollView {
	private ScrollListener scrollListener = null;

	public ScrollContainer(Context context) {
		super(context);
	}

	public ScrollContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScrollContainer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setScrollViewListener(ScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldx, int oldy) {
		super.onScrollChanged(x, y, oldx, oldy);
		if (scrollListener != null) {
			scrollListener.onScrollChanged(this, x, y, oldx, oldy);
		}
	}
}
