/*
 * Copies a tapped price cell's text into the order's price field.
 */
package com.drateto.trade.order;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drateto.trade.TradeViewIds;

class PricePadClickListener implements View.OnClickListener
{
	final FuturesOptionsStopOrder panel;

	PricePadClickListener(FuturesOptionsStopOrder panel)
	{
		this.panel = panel;
	}

	@Override public void onClick(View view)
	{
		// Acts only while the price input's tag equals the compared value, and the field is
		// re-tagged with that value after writing.
		if(panel.priceInput.getTag().equals(""))
		{
			String newprice = ((TextView) view).getText().toString();
			// Empty text and the "--" placeholder are skipped, so the price field keeps its value.
			if (("").equals(newprice) || ("--").equals(newprice))
				return;
			((EditText) panel.rootView.findViewById(TradeViewIds.ET_Price)).setText(newprice);
			((EditText) panel.rootView.findViewById(TradeViewIds.ET_Price)).setTag("");
		}
	}
}
