/*
 * Handles a tap on the fifth group choice: sets the fragment's group key to "5", adds the stock to
 * that group, then closes the popup.
 */
package com.drateto.function;

import android.view.View;

class ChoiceFiveClickListener implements View.OnClickListener {
	final TvSelfChooseFragment fragment;

	ChoiceFiveClickListener(TvSelfChooseFragment fragment_) {
		fragment = fragment_;
	}

	@Override
	public void onClick(View v) {
		fragment.groupKey = "5";
		fragment.addStockToGroup();
		fragment.popupWindow.dismiss();
	}
}
