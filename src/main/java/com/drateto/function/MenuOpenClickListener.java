/*
 * Opens the group menu: shows the shared popup and swaps the title's arrow to the close icon.
 */
package com.drateto.function;

import android.view.View;

class MenuOpenClickListener implements View.OnClickListener {
	final StockDetailFragment5 owner;

	MenuOpenClickListener(StockDetailFragment5 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		StockDetailFragment5.menuPopup.show();
		owner.titleBar.setCompoundDrawables(null, null, owner.closeIcon, null);
	}
}
