/*
 * Pager adapter over page views and titles built in advance. instantiateItem adds the page for a
 * position to the container and returns the view itself as the key, so isViewFromObject compares
 * by identity and destroyItem removes that same view. Pages are attached and detached, never
 * rebuilt.
 */
package com.drateto.function;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

class TabPagerAdapter4 extends PagerAdapter{
	
	final BaseFutureFrame frame;

	private ArrayList<View> pages;
	private ArrayList<String> titles;

	public TabPagerAdapter4(BaseFutureFrame frame, ArrayList pages, ArrayList titles) {
		this.frame = frame;
		this.pages = pages;
		this.titles = titles;
	}

	@Override
	public int getCount() {
		// The count comes from titles whenever pages is non-null; onCreateView fills both lists
		// with one entry per tab.
		return pages == null ? 0 : titles.size();
	}

	@Override
	public boolean isViewFromObject(View v, Object object) {
		return v == object;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles.get(position);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(pages.get(position), 0);			
		return pages.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(pages.get(position));
	}
}
