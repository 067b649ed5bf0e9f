/*
 * Dialog key listener that resets the owner fragment's flags when Back is pressed.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;
import android.view.KeyEvent;

class OrderDialogKeyListener implements DialogInterface.OnKeyListener {
	
	final AbstractOrderFragment owner;
	
	OrderDialogKeyListener(AbstractOrderFragment _owner){
		owner = _owner;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			owner.resetFlags();
		}
		// Returning false leaves the key unconsumed, so the dialog's normal Back handling still
		// runs after the reset.
		return false;
	}
}
