/*
 * Menu button on the tab screen's action bar: it delegates to the host's onBack instead of popping
 * the back stack itself.
 */
package com.drateto.function;

import android.view.View;

class TabBackListener implements View.OnClickListener {

	final StockOptionTabsFragment owner;

	TabBackListener(StockOptionTabsFragment owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.host.onBack();
	}
}
