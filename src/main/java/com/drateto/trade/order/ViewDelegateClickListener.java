/*
 * Shows the panel's bestFivePopup anchored at whichever view was clicked, so one listener can
 * serve several views.
 */
package com.drateto.trade.order;

import android.view.View;

class ViewDelegateClickListener implements View.OnClickListener
{
	final FuturesOptionsStopOrder panel;

	ViewDelegateClickListener(FuturesOptionsStopOrder panel)
	{
		this.panel = panel;
	}

	@Override public void onClick(View v)
	{
		panel.bestFivePopup.showAt(v);
	}
}
