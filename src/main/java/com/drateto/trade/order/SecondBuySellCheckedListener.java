/*
 * Keeps the buy2/sell2 radio pair in step with the group's reported selection and refreshes the
 * panel's stop labels after every change.
 */
package com.drateto.trade.order;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.drateto.trade.TradeViewIds;

class SecondBuySellCheckedListener implements RadioGroup.OnCheckedChangeListener
{
	final FuturesOptionsStopOrder panel;

	SecondBuySellCheckedListener(FuturesOptionsStopOrder panel)
	{
		this.panel = panel;
	}

	@Override public void onCheckedChanged(RadioGroup group, int checkedId)
	{
		// Unlike the first two pairs, this selection changes no background or seek bar.
		if (checkedId == TradeViewIds.f_rb_buy2)
		{
			((RadioButton) panel.rootView.findViewById(TradeViewIds.f_rb_buy2)).setChecked(true);
		}
		else if (checkedId == TradeViewIds.f_rb_sell2)
		{
			((RadioButton) panel.rootView.findViewById(TradeViewIds.f_rb_sell2)).setChecked(true);
		}
		else if (checkedId == -1)
		{
			((RadioButton) panel.rootView.findViewById(TradeViewIds.f_rb_buy2)).setChecked(false);
			((RadioButton) panel.rootView.findViewById(TradeViewIds.f_rb_sell2)).setChecked(false);
		}
		// Runs for any id, including -1 after clearCheck, so the labels track the latest state.
		panel.updateStopLabels();
	}
}
