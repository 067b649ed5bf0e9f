/*
 * Reset-button handler; clearInputs also disables the editable fields and drops the search state,
 * so a new search is needed.
 */
package com.drateto.function;

import android.view.View;

class ResetClickListener2 implements View.OnClickListener {
	final WarrantCalculatorFragment fragment;
	ResetClickListener2(WarrantCalculatorFragment context) {
		this.fragment = context;
	}
	@Override
	public void onClick(View view) {
		// Clears the calculator's inputs.
		fragment.clearInputs();
	}
}
