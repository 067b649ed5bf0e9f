/*
 * Resets the order panel's flags when Back is pressed in a dialog, returning false so the key
 * stays unconsumed and the dialog's own Back handling still runs.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener6 implements DialogInterface.OnKeyListener {

	final FutureOrderFragment panel;

	BackKeyListener6(FutureOrderFragment panel) {
		this.panel = panel;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			panel.resetFlags();
		}
		return false;
	}
}
