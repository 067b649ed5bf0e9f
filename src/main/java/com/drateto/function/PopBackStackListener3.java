/*
 * Returns to the previous screen by popping the NewsMenuFragment's fragment manager back stack.
 */
package com.drateto.function;

import android.view.View;

class PopBackStackListener3 implements View.OnClickListener {

	final NewsMenuFragment fragment;
	PopBackStackListener3(NewsMenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

		/* 還回前一畫面 */
		fragment.getFragmentManager().popBackStack();
	}
}
