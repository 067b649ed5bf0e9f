/*
 * Pager adapter for TabbedQuoteView that serves prebuilt market page views and titles; each view
 * doubles as its page key, so pages are attached and detached directly instead of being created.
 */
package com.drateto.function.search;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

class InvestPagerAdapter extends PagerAdapter {

	final TabbedQuoteView owner;
	
	private ArrayList<View> views;
	private ArrayList<String> titles;

	public InvestPagerAdapter(TabbedQuoteView owner, ArrayList views, ArrayList titles) {
		this.owner = owner;
		this.views = views;
		this.titles = titles;
	}

	@Override
	public int getCount() {
		// The count follows the titles, so both lists must match in length; a null view list means
		// no pages.
		return (views == null)? 0 : titles.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public CharSequence getPageTitle(int page) {
		return titles.get(page);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(views.get(position), 0);
		return views.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(views.get(position));
	}
}
