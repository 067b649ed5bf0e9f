/*
 * Closes exitPopup on click and does nothing else, so the screen stays as it was.
 */
package com.drateto.function;

import android.view.View;

class DismissDialogListener9 implements View.OnClickListener{
	final PhoneNumberFragment owner;

	DismissDialogListener9(PhoneNumberFragment owner){
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.exitPopup.dismiss();
	}
}
