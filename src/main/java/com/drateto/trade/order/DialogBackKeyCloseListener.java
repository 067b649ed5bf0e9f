/*
 * Pressing Back in the dialog calls resetFlags on the fragment. Returning false leaves the key for
 * the dialog's own handling.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogBackKeyCloseListener implements DialogInterface.OnKeyListener {
	final OrderFragment2 owner;
	DialogBackKeyCloseListener(OrderFragment2 owner) { this.owner=owner; }

	@Override
	public boolean onKey(DialogInterface dialog, int k, KeyEvent event) {
		if ( k== KeyEvent.KEYCODE_BACK)
			owner.resetFlags();
		return false;
	}
}
