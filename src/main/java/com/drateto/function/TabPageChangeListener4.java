/*
 * Keeps BaseFutureFrame's tabIndex and the stored tab preference in step with the pager by calling
 * selectTab on each page selection; scroll callbacks do nothing.
 */
package com.drateto.function;

import android.support.v4.view.ViewPager;

class TabPageChangeListener4 implements ViewPager.OnPageChangeListener{

	final BaseFutureFrame frame;

	TabPageChangeListener4(BaseFutureFrame frame){
		this.frame = frame;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		frame.selectTab(position);

	}

}
