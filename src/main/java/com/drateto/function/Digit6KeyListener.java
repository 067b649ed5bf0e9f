/*
 * Appends the digit 6 to the field of the current stage: the phone number up to 10 characters
 * while inputEnabled is true, or the code up to 4 otherwise. A full field shows a length toast
 * instead.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.variable.utility.ToastUtility;

class Digit6KeyListener implements View.OnClickListener{
	final PhoneNumberFragment owner;

	Digit6KeyListener(PhoneNumberFragment owner){
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.inputEnabled) {
			// With 9 characters the digit is still added; at 10 the toast shows.
			if (owner.telephoneEdit.getText().length() < 10) {
				String text = owner.telephoneEdit.getText() + "6";
				owner.telephoneEdit.setText(text);
				owner.telephoneEdit.setSelection(text.length());
			}else{
				ToastUtility.showToast(owner.activity, "超過可輸入的長度");
			}
		}else{
			if (owner.confirmEdit.getText().length() < 4) {
				String text = owner.confirmEdit.getText() + "6";
				owner.confirmEdit.setText(text);
				owner.confirmEdit.setSelection(text.length());
			}else{
				ToastUtility.showToast(owner.activity, "超過可輸入的長度");
			}
		}
	}
}
