/*
 * Reacts to the buy1/sell1 radio pair on the stop panel by checking the chosen button and
 * switching the root view's background to the buy, sell or neutral color.
 */
package com.drateto.trade.order;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.drateto.trade.TradeViewIds;

class BuySellSimpleCheckedListener implements RadioGroup.OnCheckedChangeListener
{
	final FuturesOptionsStopOrder panel;

	BuySellSimpleCheckedListener(FuturesOptionsStopOrder panel)
	{
		this.panel = panel;
	}

	@Override public void onCheckedChanged(RadioGroup group, int checkedId)
	{
		// Unlike the main pair's listener, this one leaves the price seek bar and the order side
		// untouched.
		if (checkedId == TradeViewIds.f_rb_buy1)
		{
			((RadioButton) panel.rootView.findViewById(TradeViewIds.f_rb_buy1)).setChecked(true);
			panel.rootView.setBackgroundColor(panel.getResources().getColor(AbstractOrderFragment.buyBackgroundColor));
		}
		else if (checkedId == TradeViewIds.f_rb_sell1)
		{
			((RadioButton) panel.rootView.findViewById(TradeViewIds.f_rb_sell1)).setChecked(true);
			panel.rootView.setBackgroundColor(panel.getResources().getColor(AbstractOrderFragment.sellBackgroundColor));
		}
		else if (checkedId == -1)
		{
			((RadioButton) panel.rootView.findViewById(TradeViewIds.f_rb_buy1)).setChecked(false);
			((RadioButton) panel.rootView.findViewById(TradeViewIds.f_rb_sell1)).setChecked(false);
			// An id of -1 means the group was cleared, so both buttons are unchecked.
			panel.rootView.setBackgroundColor(panel.getResources().getColor(AbstractOrderFragment.noneBackgroundColor));
		}
		// Runs after any change, so the stop labels follow the current selection.
		panel.updateStopLabels();
	}
}
