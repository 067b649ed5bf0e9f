/*
 * Forwards each page the pager selects to StockOptionTabsFragment.selectTab. Pager changes are
 * therefore saved and announced to the page like the initial selection, and scroll events are
 * ignored.
 */
package com.drateto.function;

import android.support.v4.view.ViewPager.OnPageChangeListener;

class TabPageChangeListener3 implements OnPageChangeListener {

	final StockOptionTabsFragment owner;

	TabPageChangeListener3(StockOptionTabsFragment stockOptionTabsFragment) {
		super();
		this.owner = stockOptionTabsFragment;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int index) {
		owner.selectTab(index);
	}

}
