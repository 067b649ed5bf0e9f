/*
 * Whichever dialog button is clicked, the fragment's flags are reset by calling resetFlags on the
 * owner.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;

class CloseDialogClickListener implements DialogInterface.OnClickListener {
	final OrderFragment2 owner;
	CloseDialogClickListener(OrderFragment2 owner) { this.owner=owner; }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.resetFlags();
	}
}
