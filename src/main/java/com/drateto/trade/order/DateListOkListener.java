/*
 * Positive button of the month-list dialog.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;

class DateListOkListener implements DialogInterface.OnClickListener
{
	final DateListClickListener2 owner;

	DateListOkListener(DateListClickListener2 owner)
	{
		this.owner = owner;
	}

	@Override public void onClick(DialogInterface dialog, int which)
	{
		// In mode 3 confirming does nothing more; otherwise the price mode goes back to entry 0
		// and the refresh handler gets message 1.
		if(owner.panel.mode != 3)
		{
			StopOrderFragment.setPriceModeAccess(owner.panel, 0); //預設第一筆
			owner.panel.refreshHandler.sendEmptyMessage(1);
		}
	}
}
