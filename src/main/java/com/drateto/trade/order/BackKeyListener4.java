package com.drateto.trade.order;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Dialog key handler of {@link StockOrderFragment}; the back key resets its flags.
 */
class BackKeyListener4 implements DialogInterface.OnKeyListener {
	private final StockOrderFragment owner;

	BackKeyListener4(StockOrderFragment owner) {
		this.owner = owner;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			owner.resetFlags();
		}
		// Runs for both key-down and key-up, so flags may reset twice. Returning false leaves back
		// handling to the dialog.
		return false;
	}
}
