/*
 * Back button for SotFragment's action bar outside showMode 3: it pops the fragment manager's back
 * stack.
 */
package com.drateto.function;

import android.view.View;

class FragmentBackListener implements View.OnClickListener {

	final SotFragment owner;

	FragmentBackListener(SotFragment owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.getFragmentManager().popBackStack();
	}
}
