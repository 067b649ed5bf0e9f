package com.drateto.widget;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Keeps a SlidingTabLayout in step with its pager (indicator, scroll position, highlighted tab)
 * and passes every event on to the layout's own page change listener.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
	final SlidingTabLayout layout;
	private int scrollState;

	PageChangeListener(SlidingTabLayout slidingTabLayout) {
		layout = slidingTabLayout;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		int tabStripChildCount = layout.tabStrip.getChildCount();
		if (tabStripChildCount == 0 || position < 0 || position >= tabStripChildCount) {
			return;
		}
		layout.tabStrip.onViewPagerPageChanged(position, positionOffset);
		View selectedTitle = layout.tabStrip.getChildAt(position);
		int extraOffset = selectedTitle != null ? (int) (positionOffset * selectedTitle.getWidth()) : 0;
		layout.scrollToTab(position, extraOffset);
		if (layout.pageChangeListener != null) {
			layout.pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		scrollState = state;
		if (layout.pageChangeListener != null) {
			layout.pageChangeListener.onPageScrollStateChanged(state);
		}
	}

	@Override
	public void onPageSelected(int position) {
		if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
			layout.tabStrip.onViewPagerPageChanged(position, 0f);
			layout.scrollToTab(position, 0);
		}
		layout.highlightSelectedTab();
		if (layout.pageChangeListener != null) {
			layout.pageChangeListener.onPageSelected(position);
		}
	}
}
