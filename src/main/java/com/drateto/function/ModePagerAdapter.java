/*
 * Pager adapter over a fixed list of prebuilt views, one page per display mode. Each page's tab
 * title comes from a parallel list at the same index.
 */
package com.drateto.function;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

class ModePagerAdapter extends PagerAdapter {
	final StockDetailModeSwitchFragment fragment;
	private ArrayList<View> views;
	private ArrayList<String> titles;

	public ModePagerAdapter(StockDetailModeSwitchFragment fragment, final ArrayList views, final ArrayList titles) {
		super();
		this.fragment = fragment;
		this.views = views;
		this.titles = titles;
	}

	@Override
	public int getCount() {
		// The count comes from titles, so titles and views must be the same length. A null views
		// list gives zero pages.
		return (this.views == null) ? 0 : this.titles.size();
	}

	@Override
	public boolean isViewFromObject(final View view, final Object object) {
		return view == object;
	}

	@Override
	public CharSequence getPageTitle(final int position) {
		return this.titles.get(position);
	}

	@Override
	public Object instantiateItem(final ViewGroup container, final int position) {
		// Each page is the prebuilt view itself: it is added at index 0 and returned as the page
		// key, which isViewFromObject compares by identity.
		container.addView(this.views.get(position), 0);
		return this.views.get(position);
	}

	@Override
	public void destroyItem(final ViewGroup container, final int position, final Object object) {
		container.removeView(this.views.get(position));
	}
}
