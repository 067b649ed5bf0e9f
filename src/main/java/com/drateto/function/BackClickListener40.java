/*
 * Returns to the previous screen by popping the fragment back stack when the bound view is
 * clicked.
 */
package com.drateto.function;

import android.view.View;

class BackClickListener40 implements View.OnClickListener {

	final TypeQuoteFragment2 owner;

	BackClickListener40(TypeQuoteFragment2 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.getFragmentManager().popBackStack();
	}
}
