/*
 * Back-button click handler for the center list screen; a click pops the fragment back stack.
 */
package com.drateto.function.search;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {

	final CenterSettingFragment fragment;

	BackClickListener2(CenterSettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		this.fragment.getFragmentManager().popBackStack();
	}
}
