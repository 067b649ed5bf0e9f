/*
 * Serves pages and tab titles straight from the two lists it is given. They are held by reference,
 * so later changes to the fragment's pages and tabTitles lists show through here.
 */
package com.drateto.function.mtkeasy;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

class TabPagerAdapter2 extends FragmentPagerAdapter {
	final EasySelfFragment selfFragment;
	private FragmentManager fragmentManager;
	private ArrayList<Fragment> fragments;
	private ArrayList<String> titles;

	public TabPagerAdapter2(EasySelfFragment selfFragment, FragmentManager fragmentManager,
			ArrayList fragments, ArrayList titles) {
		super(fragmentManager);
		this.selfFragment = selfFragment;
		this.fragmentManager = fragmentManager;
		this.fragments = fragments;
		this.titles = titles;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles.get(position);
	}

	@Override
	public int getCount() {
		// The count follows the titles list, so getItem is asked only for positions below
		// titles.size(), and each such position must also exist in the fragments list.
		return (fragments == null) ? 0 : titles.size();
	}
}
