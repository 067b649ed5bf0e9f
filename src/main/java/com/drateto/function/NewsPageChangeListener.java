/*
 * Reacts to tab changes from the tab strip by calling showPage, which requests that tab's news and
 * saves it as the remembered tab. Scroll events are ignored.
 */
package com.drateto.function;

import android.support.v4.view.ViewPager;

class NewsPageChangeListener implements ViewPager.OnPageChangeListener {
	
	final NewsFragment2 fragment;
	NewsPageChangeListener(NewsFragment2 fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}
	@Override
	public void onPageSelected(int position) {
		fragment.showPage(position);
		
	}
	@Override
	public void onPageScrollStateChanged(int state) {
		
	}
}
