/*
 * Serves each page's fragment and tab title by index, from the lists that TabInitCallback passes
 * in.
 */
package com.drateto.function.mtkeasy;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

class SelfPagerAdapter2 extends FragmentPagerAdapter
{
	final SelfPageFragment fragment;

	private FragmentManager fragmentManager;
	private ArrayList<Fragment> fragments;
	private ArrayList<String> titles;

	public SelfPagerAdapter2(SelfPageFragment fragment, FragmentManager fm, ArrayList fragments, ArrayList titles)
	{
		super(fm);

		this.fragment = fragment;
		this.fragmentManager = fm;
		this.fragments = fragments;
		this.titles = titles;
	}

	@Override
	public Fragment getItem(int position)
	{
		return this.fragments.get(position);
	}

	@Override
	public CharSequence getPageTitle(int position)
	{
		return this.titles.get(position);
	}

	@Override
	public int getCount()
	{
		// The count comes from titles and is checked only against a null fragments list. getItem
		// therefore needs at least as many fragments as titles; with two of each, both pages show.
		return this.fragments == null ? 0 : this.titles.size();
	}
}
