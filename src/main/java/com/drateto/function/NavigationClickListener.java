package com.drateto.function;

import android.view.View;

/** The menu button at the left of the calculator's action bar opens or closes the side menu. */
class NavigationClickListener implements View.OnClickListener {
	final WarrantCalculatorFragment fragment;

	NavigationClickListener(WarrantCalculatorFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.host.toggleMenu();
	}
}
