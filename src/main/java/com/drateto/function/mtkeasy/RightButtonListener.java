/*
 * Click listener set on the home action bar's right area, holding the EasyHomeFragment that
 * created it.
 */
package com.drateto.function.mtkeasy;

import android.view.View;

class RightButtonListener implements View.OnClickListener {
	final EasyHomeFragment fragment;

	RightButtonListener(EasyHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
	}

}
