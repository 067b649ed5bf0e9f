/*
 * Shows the orcn_message_context string through the panel's showErrorMessage, exactly as
 * OrcnMessageClickListener3 does.
 */
package com.drateto.trade.order;

import android.view.View;

import com.drateto.trade.TradeStrings;

class OrcnMessageInfoClickListener implements View.OnClickListener
{
	final FuturesOptionsStopOrder panel;

	OrcnMessageInfoClickListener(FuturesOptionsStopOrder panel)
	{
		this.panel = panel;
	}

	@Override public void onClick(View v)
	{
        String orcn = panel.activity.getResources().getString(TradeStrings.orcn_message_context);
		panel.showErrorMessage(orcn);
    }
}
