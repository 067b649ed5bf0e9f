package com.drateto.trade.order;

import android.graphics.Color;
import android.view.View;

class BestFiveBuyListener implements View.OnClickListener
{
	final FuturesOptionsStopOrder panel;

	BestFiveBuyListener(FuturesOptionsStopOrder panel)
	{
		this.panel = panel;
	}

	@Override public void onClick(View view)
	{
		panel.stepDirection = 1;
		panel.priceInput.setText(panel.stepPrice(panel.priceInput.getText().toString()));
		panel.priceInput.setTextColor(Color.WHITE);
		panel.onPriceChanged();
	}
}
