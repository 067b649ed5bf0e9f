/*
 * Keeps the news screen's lastTab in step with the pager. Each page selection goes through
 * selectTab, and the pending flag is cleared once scrolling settles.
 */
package com.drateto.function.mtkeasy;

import android.support.v4.view.ViewPager;

class TabPageChangeListener2 implements ViewPager.OnPageChangeListener {
	final TabSetupCallback callback;

	TabPageChangeListener2(TabSetupCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		callback.fragment.selectTab(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// Clearing only on idle keeps the flag set for the whole swipe or animated scroll.
		if (state==ViewPager.SCROLL_STATE_IDLE && callback.fragment.userSelectPending)
			callback.fragment.userSelectPending = false;
	}
}
