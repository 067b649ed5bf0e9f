/*
 * Handles a tap on the third group choice: sets the fragment's group key to "3", adds the stock to
 * that group, then closes the fragment's popup.
 */
package com.drateto.function;

import android.view.View;

class ChoiceThreeClickListener implements View.OnClickListener {
	final TvSelfChooseFragment fragment;

	ChoiceThreeClickListener(TvSelfChooseFragment fragment_) {
		fragment = fragment_;
	}

	@Override
	public void onClick(View v) {
		fragment.groupKey = "3";
		fragment.addStockToGroup();
		fragment.popupWindow.dismiss();
	}
}
