/*
 * Forwards page selections from the tab strip to TabbedCustomView.selectPage so the newly shown
 * group page is told it is selected; scroll callbacks are left empty.
 */
package com.drateto.function.search;

import android.support.v4.view.ViewPager;

class CustomPageListener implements ViewPager.OnPageChangeListener {

	final TabbedCustomView owner;

	CustomPageListener(TabbedCustomView owner) {
		this.owner = owner;
	}

	@Override
	public void onPageScrolled(int pagePosition, float pageProgress, int pageDistance) {
	}

	@Override
	public void onPageSelected(int page) {
		this.owner.selectPage(page);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
