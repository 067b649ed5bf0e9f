/*
 * Back-button click handler that pops the calculator fragment's back stack to return to the
 * previous entry.
 */
package com.drateto.function;

import android.view.View;

class BackClickListener32 implements View.OnClickListener {
	final WarrantCalculatorFragment fragment;
	BackClickListener32(WarrantCalculatorFragment context) {
		this.fragment = context;
	}
	@Override
	public void onClick(View view) {
		fragment.getFragmentManager().popBackStack();
	}
}
