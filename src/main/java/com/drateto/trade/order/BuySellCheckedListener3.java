/*
 * Keeps the main buy/sell radio pair and the stop panel's look in step. Each selection checks its
 * button, paints the root view with the matching side color, restyles the price seek bar to match
 * and then calls setOrderSide.
 */
package com.drateto.trade.order;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.drateto.trade.TradeViewIds;

class BuySellCheckedListener3 implements RadioGroup.OnCheckedChangeListener
{
	final FuturesOptionsStopOrder panel;

	BuySellCheckedListener3(FuturesOptionsStopOrder panel)
	{
		this.panel = panel;
	}

	@Override public void onCheckedChanged(RadioGroup group, int checkedId)
	{
		if (checkedId == TradeViewIds.f_rb_buy)
		{
			((RadioButton) panel.rootView.findViewById(TradeViewIds.f_rb_buy)).setChecked(true);
			panel.rootView.setBackgroundColor(panel.getResources().getColor(AbstractOrderFragment.buyBackgroundColor));
			// Bar style 1 goes with the buy color and 2 with the sell color, mirroring the
			// background.
			panel.priceSeekBar.setBarStyle(1, AbstractOrderFragment.buyBackgroundColor);
			panel.setOrderSide("");
		}
		else if (checkedId == TradeViewIds.f_rb_sell)
		{
			((RadioButton) panel.rootView.findViewById(TradeViewIds.f_rb_sell)).setChecked(true);
			panel.rootView.setBackgroundColor(panel.getResources().getColor(AbstractOrderFragment.sellBackgroundColor));
			panel.priceSeekBar.setBarStyle(2, AbstractOrderFragment.sellBackgroundColor);
			panel.setOrderSide("");
		}
		else if (checkedId == -1)
		{
			((RadioButton) panel.rootView.findViewById(TradeViewIds.f_rb_buy)).setChecked(false);
			((RadioButton) panel.rootView.findViewById(TradeViewIds.f_rb_sell)).setChecked(false);
			// RadioGroup reports -1 after clearCheck, so both buttons are unchecked and the
			// neutral color with bar style 0 is applied.
			panel.rootView.setBackgroundColor(panel.getResources().getColor(AbstractOrderFragment.noneBackgroundColor));
			panel.priceSeekBar.setBarStyle(0, AbstractOrderFragment.noneBackgroundColor);
			panel.setOrderSide("");
		}
	}
}
