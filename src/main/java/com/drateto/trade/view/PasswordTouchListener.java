/*
 * Shows the password as plain text while the field is pressed and masks it again on release,
 * putting the cursor back at the position read before the input type changed.
 */
package com.drateto.trade.view;

import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.EditText;

/*package*/ class PasswordTouchListener implements OnTouchListener {
	final AccountWebFragment owner;
	final EditText password;

	PasswordTouchListener(final AccountWebFragment owner, final EditText password) {
		this.owner = owner;
		this.password = password;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int index = password.getSelectionStart();
		if(event.getAction() == MotionEvent.ACTION_DOWN) {
			password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		} else if(event.getAction() == MotionEvent.ACTION_UP) {
			password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
		password.setSelection(index);
		// Returning true consumes every touch, so the field's own touch handling does not run.
		return true;
	}


}
