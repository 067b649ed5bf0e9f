package com.drateto.trade.order;

import android.content.DialogInterface;

class ConfirmCancelListener implements DialogInterface.OnClickListener
{
	final FuturesOptionsStopOrder panel;

	ConfirmCancelListener(FuturesOptionsStopOrder panel)
	{
		this.panel = panel;
	}

	@Override public void onClick(DialogInterface dialog, int which)
	{
		panel.resetFlags();
	}
}
