/*
 * Click listener given to the menu button in DecisionFrameV3Fragment's custom action bar, keeping
 * a reference to that fragment.
 */
package com.drateto.function;

import android.view.View;

class DecisionFrameV3CloseListener implements View.OnClickListener {

	final DecisionFrameV3Fragment fragment;

	DecisionFrameV3CloseListener(DecisionFrameV3Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.getActionBar();
	}
}
