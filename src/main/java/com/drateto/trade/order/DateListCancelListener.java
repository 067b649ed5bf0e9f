/*
 * Negative button of the month-list dialog, which cancels the dialog that DateListClickListener2
 * stored on the panel.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;

class DateListCancelListener implements DialogInterface.OnClickListener
{
	final DateListClickListener2 owner;

	DateListCancelListener(DateListClickListener2 owner)
	{
		this.owner = owner;
	}

	@Override public void onClick(DialogInterface dialog, int which)
	{
        owner.panel.alertDialog.cancel();
	}
}
