/*
 * Serves the fragment's prebuilt list views as pager pages. Views are never created here, only
 * attached to and detached from the container. Each page object is the view itself, which
 * isViewFromObject checks by identity.
 */
package com.drateto.function;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

class OptionPagerAdapter extends PagerAdapter {
	final OptionFrameListFragment owner;
	private ArrayList<View> pageViews;
	private ArrayList<String> pageTitles;

	public OptionPagerAdapter(OptionFrameListFragment fragment, ArrayList<View> pageViews, ArrayList<String> tabTitles) {
		owner = fragment;
		this.pageViews = pageViews;
		pageTitles = tabTitles;
	}

	@Override
	public int getCount() {
		// The count comes from the titles. Both lists are built in onCreateView with one entry per
		// tab name.
		return pageViews == null ? 0 : pageTitles.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return pageTitles.get(position);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Adding at child index 0 does not affect page order, since ViewPager places pages by
		// their position.
		container.addView(pageViews.get(position), 0);
		return pageViews.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(pageViews.get(position));
	}
}
