/*
 * Pager adapter over prebuilt page views and their titles. Each page view is added to the
 * container when the pager instantiates it and removed when the pager destroys it. The view itself
 * serves as the page key.
 */
package com.drateto.trade.order;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

class PageListAdapter extends PagerAdapter {

	final ViewPagerPopWindow owner;
	private ArrayList<View> pages;
	private ArrayList<String> titles;

	/**
	 * The raw lists are assigned to typed fields, so callers must pass Views and Strings or later
	 * reads throw ClassCastException.
	 */
	public PageListAdapter ( ViewPagerPopWindow window, ArrayList pages, ArrayList titles ) {

		super();
		owner = window;
		this.pages = pages;
		this.titles = titles;
	}

	@Override
	public int getCount ( ) {

		// The count comes from titles while pages supply the views, so both lists need the same
		// length.
		return this.pages == null ? 0 : this.titles.size();
	}

	@Override
	public boolean isViewFromObject ( View view, Object object ) {

		// This holds because instantiateItem returns the page view itself as the key.
		return view == object;
	}

	@Override
	public CharSequence getPageTitle ( int index ) {

		return this.titles.get( index );
	}

	@Override
	public Object instantiateItem ( ViewGroup viewGroup, int index ) {

		// The page view is inserted as the container's first child.
		viewGroup.addView( this.pages.get( index ), 0 );
		return this.pages.get( index );
	}

	@Override
	public void destroyItem ( ViewGroup viewGroup, int index, Object object ) {

		viewGroup.removeView( this.pages.get( index ) );
	}
}
