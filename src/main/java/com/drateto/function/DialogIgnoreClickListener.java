/*
 * Closes the fingerprint prompt through the fragment's shared navigation step, saving no
 * preference or credentials.
 */
package com.drateto.function;

import android.view.View;

class DialogIgnoreClickListener implements View.OnClickListener {
	final FingerTouchDialog fragment;
	DialogIgnoreClickListener(FingerTouchDialog f) {this.fragment=f;}
	
	@Override
	public void onClick(View v) {
		fragment.navigateAfterDialog();
	}
}
