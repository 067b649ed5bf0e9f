/*
 * Applies a tab choice right away. Each selection records the new tab index, moves the check icon
 * to that tab, and writes the tab's mode id both to the ShowMode preference and to
 * AppState.showMode.
 */
package com.drateto.function;

import android.support.design.widget.TabLayout;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.variable.object.AppState;

class ModeSwitchTabListener implements TabLayout.OnTabSelectedListener {
	final StockDetailModeSwitchFragment fragment;

	ModeSwitchTabListener(StockDetailModeSwitchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTabSelected(final TabLayout.Tab tab) {
		final EncryptedPreferences ep = new EncryptedPreferences(this.fragment.activity);
		ep.openDefault();
		// tabIndex must be set before the lookups below, which index modeViews with it.
		// Unselecting or reselecting a tab changes nothing.
		this.fragment.tabIndex = tab.getPosition();
		this.fragment.tabLayout.setIconResources(this.fragment.tabIndex, DrawableIds.ic_rect_check_normal, DrawableIds.ic_rect_check_pressed);
		ep.putInt("ShowMode", this.fragment.modeViews.get(this.fragment.tabIndex).getId());
		AppState.showMode = this.fragment.modeViews.get(this.fragment.tabIndex).getId();
	}

	@Override
	public void onTabUnselected(final TabLayout.Tab tab) {
	}

	@Override
	public void onTabReselected(final TabLayout.Tab tab) {
	}
}
