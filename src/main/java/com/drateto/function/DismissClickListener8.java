/*
 * Closes the fragment's popup window on click, without changing the group key or adding any stock.
 */
package com.drateto.function;

import android.view.View;

class DismissClickListener8 implements View.OnClickListener {
	final TvSelfChooseFragment fragment;

	DismissClickListener8(TvSelfChooseFragment fragment_) {
		fragment = fragment_;
	}

	@Override
	public void onClick(View v) {
		fragment.popupWindow.dismiss();
	}
}
