/*
 * Click listener set on the home action bar's left button, holding the EasyHomeFragment that
 * created it.
 */
package com.drateto.function.mtkeasy;

import android.view.View;

class LeftButtonListener implements View.OnClickListener {
	final EasyHomeFragment fragment;

	LeftButtonListener(EasyHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
	}

}
