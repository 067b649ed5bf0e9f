/*
 * Keeps the pop window's current page in step with the pager by calling setCurrentPage on every
 * page selection; scroll progress and state changes are ignored.
 */
package com.drateto.trade.order;

import android.support.v4.view.ViewPager;

class PopPageChangeListener implements ViewPager.OnPageChangeListener {

	final ViewPagerPopWindow window;

	PopPageChangeListener( ViewPagerPopWindow window ) {

		super();
		this.window = window;
	}

	@Override
	public void onPageScrolled ( int position, float positionOffset, int positionOffsetPixels ) {

	}

	@Override
	public void onPageSelected ( int position ) {

		window.setCurrentPage( position );
	}

	@Override
	public void onPageScrollStateChanged ( int state ) {

	}
}
