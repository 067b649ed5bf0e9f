/*
 * Pops the owning menu fragment's back stack when the custom action bar's left button is clicked.
 */
package com.drateto.function;

import android.view.View;

// Property actionbar返回點擊 返回
class BackButtonClickListener2 implements View.OnClickListener{

	final FutureMenuFrame owner;

	BackButtonClickListener2(	FutureMenuFrame owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		owner.getFragmentManager().popBackStack();
	}
}
