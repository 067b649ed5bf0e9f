/*
 * Returns from the edit screen by popping the fragment manager's back stack when the action bar's
 * left button is clicked.
 */
package com.drateto.function;

import android.view.View;

class EditProductBackClickListener implements View.OnClickListener {

	EditProductBackClickListener(EditProductFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.getFragmentManager().popBackStack();
	}

	final EditProductFragment fragment;
}
