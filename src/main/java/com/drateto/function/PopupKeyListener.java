/*
 * Dismisses addStockPopup when the back key goes down, logging every key event it receives.
 */
package com.drateto.function;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

class PopupKeyListener implements View.OnKeyListener{
	final PhoneNumberFragment owner;

	PopupKeyListener(PhoneNumberFragment owner){
		this.owner = owner;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		Log.d("", " hello in popupwindow event'");
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
				case KeyEvent.KEYCODE_BACK:
					owner.addStockPopup.dismiss();
					break;
			}
		}
		// Returning false leaves the event unconsumed, so the back key also reaches other
		// handlers.
		return false;
	}
}
