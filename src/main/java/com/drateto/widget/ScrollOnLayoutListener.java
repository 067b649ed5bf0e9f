package com.drateto.widget;

import android.view.ViewTreeObserver;

/**
 * Scrolls a SlidingTabLayout to the current tab once the tabs have been laid out, then stops
 * listening.
 */
class ScrollOnLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final SlidingTabLayout layout;
	final int position;

	ScrollOnLayoutListener(SlidingTabLayout slidingTabLayout, int position) {
		layout = slidingTabLayout;
		this.position = position;
	}

	@Override
	public void onGlobalLayout() {
		layout.tabStrip.getChildAt(position).getViewTreeObserver().removeGlobalOnLayoutListener(this);
		layout.scrollToTab(position, 0);
	}
}
