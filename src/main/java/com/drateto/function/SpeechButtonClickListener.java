/*
 * Click listener for the speak-now button. Its onClick body is empty, so a tap does nothing.
 */
package com.drateto.function;

import android.view.View;

class SpeechButtonClickListener implements View.OnClickListener {
	final OptionFrameListFragment owner;

	SpeechButtonClickListener(OptionFrameListFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onClick(View v) {
	}
}
