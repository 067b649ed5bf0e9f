package com.drateto.trade.order;

import android.content.DialogInterface;
import android.view.KeyEvent;

class ConfirmKeyListener implements DialogInterface.OnKeyListener
{
	final FuturesOptionsStopOrder panel;

	ConfirmKeyListener(FuturesOptionsStopOrder panel)
	{
		this.panel = panel;
	}

	@Override public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent keyEvent)
	{
		// back key
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			panel.resetFlags();
		}
		return false;
	}
}
