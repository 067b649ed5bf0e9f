/*
 * Clears the field for the current stage, the phone number while inputEnabled is true and the code
 * otherwise, and puts the cursor at the start.
 */
package com.drateto.function;

import android.view.View;

class ClearInputListener implements View.OnClickListener{
	final PhoneNumberFragment owner;

	ClearInputListener(PhoneNumberFragment owner){
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.inputEnabled) {
			owner.telephoneEdit.setText("");
			owner.telephoneEdit.setSelection(0);
		} else {
			owner.confirmEdit.setText("");
			owner.confirmEdit.setSelection(0);
		}
	}
}
