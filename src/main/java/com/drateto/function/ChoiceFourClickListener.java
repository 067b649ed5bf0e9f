/*
 * Handles a tap on the fourth group choice: sets the fragment's group key to "4", adds the stock
 * to that group, then closes the popup.
 */
package com.drateto.function;

import android.view.View;

class ChoiceFourClickListener implements View.OnClickListener {
	final TvSelfChooseFragment fragment;

	ChoiceFourClickListener(TvSelfChooseFragment fragment_) {
		fragment = fragment_;
	}

	@Override
	public void onClick(View v) {
		fragment.groupKey = "4";
		fragment.addStockToGroup();
		fragment.popupWindow.dismiss();
	}
}
