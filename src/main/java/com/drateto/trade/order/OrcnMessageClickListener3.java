/*
 * Shows the orcn_message_context string, read from the hosting activity's resources, through the
 * panel's showErrorMessage.
 */
package com.drateto.trade.order;

import android.view.View;

import com.drateto.trade.TradeStrings;

class OrcnMessageClickListener3 implements View.OnClickListener
{
	final FuturesOptionsStopOrder panel;

	OrcnMessageClickListener3(FuturesOptionsStopOrder panel)
	{
		this.panel = panel;
	}

	@Override public void onClick(View v)
	{
        String orcn = panel.activity.getResources().getString(TradeStrings.orcn_message_context);
		panel.showErrorMessage(orcn);
    }
}
