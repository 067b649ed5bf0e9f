/*
 * Back button handler for the patent screen. It pops the top entry of the fragment manager's back
 * stack.
 */
package com.drateto.function;

import android.view.View;

class PatentBackClickListener implements View.OnClickListener {

	final PatentFragment fragment;

	PatentBackClickListener(PatentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.getFragmentManager().popBackStack();
	}
}
