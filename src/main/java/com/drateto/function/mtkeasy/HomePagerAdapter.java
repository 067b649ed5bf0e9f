/*
 * Supplies the home top pager's pages by asking EasyHomeFragment to build each one from its tab
 * name, then giving it an empty argument bundle.
 */
package com.drateto.function.mtkeasy;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.drateto.function.BaseFragment;

class HomePagerAdapter extends FragmentPagerAdapter {
	final EasyHomeFragment homeFragment;
	private FragmentManager fragmentManager;

	public HomePagerAdapter(EasyHomeFragment homeFragment, FragmentManager fragmentManager) {
		super(fragmentManager);
		this.homeFragment = homeFragment;
		this.fragmentManager = fragmentManager;
	}

	@Override
	public Fragment getItem(int position) {

		// With pageCount 2, position 1 reads tabNames[1], which is Advertising by default, and so
		// yields a TopAdFragment.
		BaseFragment fragment = homeFragment.createFragment(
				homeFragment.tabNames[position% homeFragment.pageCount]);

		fragment.setArguments(new Bundle());

		return fragment;
	}

	@Override
	public int getCount() {
		return homeFragment.pageCount;
	}
}
