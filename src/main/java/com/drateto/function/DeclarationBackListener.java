/*
 * Click listener for the back button of DeclarationFragment's action bar; a click pops the top
 * entry off that fragment's back stack.
 */
package com.drateto.function;

import android.view.View;

class DeclarationBackListener implements View.OnClickListener {
	final DeclarationFragment fragment;

	DeclarationBackListener(DeclarationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.getFragmentManager().popBackStack();
	}
}
