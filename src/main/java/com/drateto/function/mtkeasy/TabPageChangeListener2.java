package com.drateto.function.mtkeasy;

import android.support.v4.view.ViewPager;

/**
 * Keeps the fragment's lastTab in step with swipes and clears userSelectPending once scrolling
 * stops.
 */
class TabPageChangeListener2 implements ViewPager.OnPageChangeListener {
	final TabSetupCallback callback;

	TabPageChangeListener2(TabSetupCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
		// Routes swipes through selectTab so lastTab always reflects the shown page.
		callback.fragment.selectTab(arg0);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		if (arg0==ViewPager.SCROLL_STATE_IDLE && callback.fragment.userSelectPending)
			callback.fragment.userSelectPending = false;
	}
}
