/*
 * Closes addStockPopup, the popup AuthClickListener opens for invalid input, on click.
 */
package com.drateto.function;

import android.view.View;

class PopupDismissListener8 implements View.OnClickListener{
	final PhoneNumberFragment owner;

	PopupDismissListener8(PhoneNumberFragment owner){
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.addStockPopup.dismiss();
	}
}
