/*
 * Pager adapter that serves prebuilt list views, one per news tab, with their titles. Pages are
 * added to the container when instantiated and removed when destroyed, and are never rebuilt.
 */
package com.drateto.function;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

class NewsPagerAdapter extends PagerAdapter {

	final NewsFragment2 fragment;
	public NewsPagerAdapter(NewsFragment2 fragment, ArrayList<View> pages, ArrayList<String> titles)
	{
		super();
		this.fragment = fragment;
		this.pages = pages;
		this.titles = titles;
	}

	private ArrayList<View> pages;
	private ArrayList<String> titles;

	@Override
	public int getCount() {
		// The count comes from titles, so titles must hold one entry per page; a null pages list
		// gives zero.
		return (pages == null)?0:titles.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page's view is its own key object, so an identity comparison is enough.
		return view == object;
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
