/*
 * Click listener for the back button in DecisionFrameV2Fragment's action bar; a click pops the top
 * entry off that fragment's back stack.
 */
package com.drateto.function;

import android.view.View;

class DecisionFrameV2BackListener implements View.OnClickListener {

	final DecisionFrameV2Fragment fragment;

	DecisionFrameV2BackListener(DecisionFrameV2Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.getFragmentManager().popBackStack();
	}

}
