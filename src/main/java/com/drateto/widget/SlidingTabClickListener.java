package com.drateto.widget;

import android.view.View;

/**
 * A tap on a tab of a SlidingTabLayout shows that tab's page.
 */
class SlidingTabClickListener implements View.OnClickListener {
	final SlidingTabLayout layout;

	SlidingTabClickListener(SlidingTabLayout slidingTabLayout) {
		layout = slidingTabLayout;
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < layout.tabStrip.getChildCount(); i++) {
			if (v == layout.tabStrip.getChildAt(i)) {
				layout.viewPager.setCurrentItem(i);
				return;
			}
		}
	}
}
