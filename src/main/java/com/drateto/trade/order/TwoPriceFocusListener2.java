package com.drateto.trade.order;

import android.view.View;

class TwoPriceFocusListener2 implements View.OnFocusChangeListener
{
	final FuturesOptionsStopOrder panel;

	TwoPriceFocusListener2(FuturesOptionsStopOrder panel)
	{
		this.panel = panel;
	}

	@Override public void onFocusChange(View v, boolean hasFocus)
	{
		if (hasFocus && panel.twoPriceEdit2.getText().toString().equals("--"))
		{
			panel.twoPriceEdit2.setText("");
		}
		else if (panel.twoPriceEdit2.getText().toString().equals(""))
		{
			panel.twoPriceEdit2.setText("--");
		}
	}
}
