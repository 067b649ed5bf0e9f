/*
 * Switches to the second result tab (tabIndex 1, sort "B"). It shows the cached secondary rows if
 * the adapter has them, otherwise searches again from page 1 when there is search text, and in
 * every case posts message 12 to update the tabs.
 */
package com.drateto.function.search;

import android.view.View;

class ModeBClickListener implements View.OnClickListener {

	final PopupSearchView owner;

	ModeBClickListener(PopupSearchView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.tabIndex = 1;
		owner.sortType = "B";
		if (owner.adapter != null && owner.adapter.getSecondaryItems() != null) {
			owner.adapter.setUsePrimary(false);
			owner.handler.sendEmptyMessage(15);
		} else if (owner.searchText != null && owner.searchText.length() > 0) {
			owner.pageNumber = "1";
			owner.doSearch();
		}
		owner.handler.sendEmptyMessage(12);
	}
}
