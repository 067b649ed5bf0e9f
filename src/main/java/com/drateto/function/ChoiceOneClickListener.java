/*
 * Handles a tap on the first group choice: sets the fragment's group key to "1", adds the stock to
 * that group, then closes the popup.
 */
package com.drateto.function;

import android.view.View;

class ChoiceOneClickListener implements View.OnClickListener {
	final TvSelfChooseFragment fragment;

	ChoiceOneClickListener(TvSelfChooseFragment fragment_) {
		fragment = fragment_;
	}

	@Override
	public void onClick(View v) {
		fragment.groupKey = "1";
		fragment.addStockToGroup();
		fragment.popupWindow.dismiss();
	}
}
