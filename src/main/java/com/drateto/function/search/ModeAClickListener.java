/*
 * Switches to the first result tab (tabIndex 0, sort "A"). It shows the cached primary rows if the
 * adapter has them, otherwise searches again from page 1 when there is search text, and in every
 * case posts message 12 to update the tabs.
 */
package com.drateto.function.search;

import android.view.View;

class ModeAClickListener implements View.OnClickListener {

	final PopupSearchView owner;

	ModeAClickListener(PopupSearchView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.tabIndex = 0;
		owner.sortType = "A";
		if (owner.adapter != null && owner.adapter.getPrimaryItems() != null) {
			owner.adapter.setUsePrimary(true);
			owner.handler.sendEmptyMessage(15);
		} else if (owner.searchText != null && owner.searchText.length() > 0) {
			owner.pageNumber = "1";
			owner.doSearch();
		}
		owner.handler.sendEmptyMessage(12);
	}

}
