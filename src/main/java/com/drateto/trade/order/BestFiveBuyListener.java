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
		panel.priceText.setText(panel.adjustPrice(panel.priceText.getText().toString()));
		panel.priceText.setTextColor(Color.WHITE);
		panel.onPriceChanged();
	}
}
