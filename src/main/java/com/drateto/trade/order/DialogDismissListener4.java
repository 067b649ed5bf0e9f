package com.drateto.trade.order;

import android.content.DialogInterface;

class DialogDismissListener4 implements DialogInterface.OnClickListener
{
	final FuturesOptionsStopOrder panel;

	DialogDismissListener4(FuturesOptionsStopOrder panel)
	{
		this.panel = panel;
	}

	@Override public void onClick(DialogInterface dialog, int which)
	{
		panel.resetFlags();
	}
}
