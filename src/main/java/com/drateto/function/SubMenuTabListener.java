/*
 * Tab listener that asks the fragment's tab layout to highlight the newly selected tab by its
 * position; unselect and reselect do nothing.
 */
package com.drateto.function;

import android.support.design.widget.TabLayout;

class SubMenuTabListener implements TabLayout.OnTabSelectedListener {

	final CooperationSubMenuFragment fragment;

	SubMenuTabListener(CooperationSubMenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTabUnselected(TabLayout.Tab tab) {

	}

	@Override
	public void onTabSelected(TabLayout.Tab tab) {
		fragment.tabLayout.highlightTab(tab.getPosition());
	}

	@Override
	public void onTabReselected(TabLayout.Tab tab) {

	}
}
