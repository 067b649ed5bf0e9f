/*
 * Passes each selected page of the stock-picking pager to the fragment's selectTab, which also
 * stores the index in preferences. Scroll callbacks are ignored.
 */
package com.drateto.function;

import android.support.v4.view.ViewPager;

class PageChangeListener3 implements ViewPager.OnPageChangeListener {
	
	final SmartChooseStockFragment fragment;
	
	PageChangeListener3(SmartChooseStockFragment fragment) {
		
		this.fragment = fragment;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
		
		fragment.selectTab(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}
}
