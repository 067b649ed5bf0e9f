package com.drateto.trade.order;

import android.view.View;

class TwoPriceFocusListener1 implements View.OnFocusChangeListener
{
	final FuturesOptionsStopOrder panel;

	TwoPriceFocusListener1(FuturesOptionsStopOrder panel)
	{
		this.panel = panel;
	}

	@Override public void onFocusChange(View v, boolean hasFocus)
	{
		if (hasFocus && panel.twoPriceEdit1.getText().toString().equals("--"))
		{
			panel.twoPriceEdit1.setText("");
		}
		else if (panel.twoPriceEdit1.getText().toString().equals(""))
		{
			panel.twoPriceEdit1.setText("--");
		}
	}
}
