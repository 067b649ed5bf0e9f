/*
 * Supplies the tab pager from StockOptionTabsFragment's pages and tabTitles, both read from the
 * owner on every call.
 */
package com.drateto.function;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

class TabPagerAdapter3 extends FragmentPagerAdapter {

	final StockOptionTabsFragment owner;

	public TabPagerAdapter3(StockOptionTabsFragment stockOptionTabsFragment,FragmentManager fm) {
		super(fm);
		owner = stockOptionTabsFragment;
	}

	@Override
	public Fragment getItem(int position) {
		return owner.pages.get(position);
	}

	@Override
	public int getCount() {
		// Reports no pages once the owner's onDestroyView has set the list to null.
		return (owner.pages != null) ? owner.pages.size() : 0;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return owner.tabTitles != null ? owner.tabTitles.get(position) : "";
	}

	@Override
	public int getItemPosition(Object object) {
		// Returning POSITION_NONE makes the pager drop and re-create every page on each
		// notifyDataSetChanged, which TabMessageCallback calls on every tab selection.
		return POSITION_NONE;
	}
}
