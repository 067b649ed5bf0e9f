/*
 * Clears the fragment's flags through resetFlags when Back is pressed in the dialog. It returns
 * false, so the dialog still handles the key as usual.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyDialogListener implements DialogInterface.OnKeyListener {
	final OrderFragment2 owner;
	BackKeyDialogListener(OrderFragment2 owner) { this.owner=owner; }

	@Override
	public boolean onKey(DialogInterface dialog, int k, KeyEvent event) {
		if (k == KeyEvent.KEYCODE_BACK)
			owner.resetFlags();
		return false;
	}
}
