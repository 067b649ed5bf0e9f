/*
 * Any click on the dialog's buttons hands off to the fragment's resetFlags, clearing its flags.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;

class DismissDialogClickListener2 implements DialogInterface.OnClickListener {
	final OrderFragment2 owner;
	DismissDialogClickListener2(OrderFragment2 owner) { this.owner=owner; }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.resetFlags();
	}
}
