/*
 * Back button handler that pops the fragment manager's back stack for the sub-menu fragment.
 */
package com.drateto.function;

import android.view.View;

class BackClickListener49 implements View.OnClickListener {

	final CooperationSubMenuFragment fragment;

	BackClickListener49(CooperationSubMenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.getFragmentManager().popBackStack();
	}
}
