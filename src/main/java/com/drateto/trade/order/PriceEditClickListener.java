package com.drateto.trade.order;

import android.view.View;

class PriceEditClickListener implements View.OnClickListener
{
	final FuturesOptionsStopOrder panel;

	PriceEditClickListener(FuturesOptionsStopOrder panel)
	{
		this.panel = panel;
	}

	@Override public void onClick(View view)
	{
		panel.priceInput.setText("");
	}
}
