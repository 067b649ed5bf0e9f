/*
 * Dismisses the success popup when the back key goes down.
 */
package com.drateto.function;

import android.view.KeyEvent;
import android.view.View;

class DialogKeyListener implements View.OnKeyListener{
	final PhoneNumberFragment owner;

	DialogKeyListener(PhoneNumberFragment owner){
		this.owner = owner;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
				case KeyEvent.KEYCODE_BACK:
					owner.successPopup.dismiss();
					break;
			}
		}
		// Returning false leaves the key event unconsumed, so other handlers still receive it.
		return false;
	}
}
