/*
 * Forwards each page selection on the option pager to selectTab, so the fragment's tab index and
 * stored preference follow the visible page. Scroll callbacks are ignored.
 */
package com.drateto.function;

import android.support.v4.view.ViewPager;

class OptionPageChangeListener implements ViewPager.OnPageChangeListener {
	final OptionFrameListFragment owner;

	OptionPageChangeListener(OptionFrameListFragment fragment) {
		owner = fragment;
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	public void onPageSelected(int position) {
		owner.selectTab(position);
	}

	public void onPageScrollStateChanged(int state) {
	}
}
