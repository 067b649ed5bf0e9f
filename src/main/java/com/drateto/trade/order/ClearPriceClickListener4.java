package com.drateto.trade.order;

import android.view.View;

class ClearPriceClickListener4 implements View.OnClickListener
{
	final FuturesOptionsStopOrder panel;

	ClearPriceClickListener4(FuturesOptionsStopOrder panel)
	{
		this.panel = panel;
	}

	@Override public void onClick(View view)
	{
		panel.priceText.setText("");
	}
}
