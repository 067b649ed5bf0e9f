/*
 * Handles a tap on the second group choice: sets the fragment's group key to "2", adds the stock
 * to that group, then closes the popup.
 */
package com.drateto.function;

import android.view.View;

class ChoiceTwoClickListener implements View.OnClickListener {
	final TvSelfChooseFragment fragment;

	ChoiceTwoClickListener(TvSelfChooseFragment fragment_) {
		fragment = fragment_;
	}

	@Override
	public void onClick(View v) {
		fragment.groupKey = "2";
		fragment.addStockToGroup();
		fragment.popupWindow.dismiss();
	}
}
