/*
 * Cancels the date dialog that the DateListClickListener stored on its fragment.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;

class DateCancelListener implements DialogInterface.OnClickListener {

	final DateListClickListener parent;

	DateCancelListener( DateListClickListener parent ) {

		super();
		this.parent = parent;
	}

	@Override
	public void onClick ( DialogInterface dialogInterface, int which ) {

		// The dialog is reached through the parent listener's owner, where DateListClickListener
		// keeps it in alertDialog.
		this.parent.owner.alertDialog.cancel();
	}
}
