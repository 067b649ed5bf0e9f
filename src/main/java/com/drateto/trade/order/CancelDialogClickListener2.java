/*
 * Clicking any button of the dialog this listener is attached to resets the fragment's flags
 * through resetFlags.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;

class CancelDialogClickListener2 implements DialogInterface.OnClickListener {
	final OrderFragment2 owner;
	CancelDialogClickListener2(OrderFragment2 owner) { this.owner=owner; }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.resetFlags();
	}
}
