/*
 * Dialog key listener that resets the owner fragment's flags when Back is pressed.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;
import android.view.KeyEvent;

class TradeDialogKeyListener implements DialogInterface.OnKeyListener {
	
	final FutureOrderFragment2 owner;
	
	TradeDialogKeyListener(FutureOrderFragment2 _owner){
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
