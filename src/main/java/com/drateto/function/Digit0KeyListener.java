/*
 * Appends the digit 0 to the field of the current stage: the phone number up to 10 characters
 * while inputEnabled is true, or the code up to 4 otherwise. A full field shows a length toast
 * instead.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.variable.utility.ToastUtility;

/**
 * 數字鍵監聽器
 */
class Digit0KeyListener implements View.OnClickListener{
	final PhoneNumberFragment owner;

	Digit0KeyListener(PhoneNumberFragment owner){
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.inputEnabled) {
			// With 9 characters the digit is still added; at 10 the next press shows the toast.
			if (owner.telephoneEdit.getText().length() < 10) {
				String text = owner.telephoneEdit.getText() + "0";
				owner.telephoneEdit.setText(text);
				owner.telephoneEdit.setSelection(text.length());
			}else{
				ToastUtility.showToast(owner.activity, "超過可輸入的長度");
			}
		}else{
			if (owner.confirmEdit.getText().length() < 4) {
				String text = owner.confirmEdit.getText() + "0";
				owner.confirmEdit.setText(text);
				owner.confirmEdit.setSelection(text.length());
			}else{
				ToastUtility.showToast(owner.activity, "超過可輸入的長度");
			}
		}
	}
}
