/*
 * Click handler that only closes the owner's bottom dialog, without changing products or the
 * selection.
 */
package com.drateto.function;

import android.view.View;

class DismissPopupClickListener implements View.OnClickListener {

	final InvestCalculatingFragment2 owner;

	DismissPopupClickListener(InvestCalculatingFragment2 owner){

		this.owner = owner;
	}

	@Override
	public void onClick(View view) {

		owner.bottomDialog.dismiss();
	}
}
