/*
 * Pages a fixed list of views for a ViewPager and titles each page from the parallel titles list.
 * Views are added to and removed from the container directly, and each view serves as its own page
 * key.
 */
package com.drateto.function;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

class TabPagerAdapter extends PagerAdapter
{
	public TabPagerAdapter(InvestCalculatingFragment3 fragment, ArrayList views , ArrayList titles)
	{
		this.fragment = fragment;
		this.views=views;
		this.titles=titles;
	}
	
	@Override
	public int getCount()
	{
		// Zero when views is null, otherwise the titles size, so titles must be non-null and views
		// at least as long.
		return views == null ? 0 : titles.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		return view == object;
	}

	@Override
	public CharSequence getPageTitle(int position)
	{
		return titles.get(position);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		container.addView(views.get(position), 0);
		return views.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		container.removeView(views.get(position));
	}
	
	final InvestCalculatingFragment3 fragment;
	
	private ArrayList<View> views;
	private ArrayList<String> titles;
}
