/*
 * Handles the post screen's back button: a click pops the fragment manager's back stack, which
 * leaves GubaPostFragment.
 */
package com.drateto.function;

import android.view.View;

class BackClickListener9 implements View.OnClickListener {
	BackClickListener9(GubaPostFragment gubaPostFragment) {
		fragment = gubaPostFragment;
	}

	final GubaPostFragment fragment;

	public void onClick(View v) {
		fragment.getFragmentManager().popBackStack();
	}
}
