/*
 * Handles a whole-row click in the month list, which FutureDateAdapter2 attaches only in mode 3,
 * where the row buttons are hidden.
 */
package com.drateto.trade.order;

import android.view.View;
import android.widget.RadioButton;

import com.drateto.trade.TradeViewIds;

class DateItemRowClickListener implements View.OnClickListener
{
	final int position;
	final FutureDateAdapter2 adapter;

	DateItemRowClickListener(FutureDateAdapter2 adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	@Override public void onClick(View v)
	{
		// Only a row other than selectedPosition reacts. It clears every item's flag, sets the new
		// item's flag from the form's buy1/sell1 buttons and reports it, without changing
		// selectedPosition or redrawing.
		if (adapter.selectedPosition != position)
		{
			for(FutureDateItem2 item: adapter.dates)
			{
				item.flag = "";
			}

			FutureDateItem2 newItem = adapter.dates.get(position);
			RadioButton rb_buy1 = adapter.parentView.findViewById(TradeViewIds.f_rb_buy1);
			if (rb_buy1.isChecked())
				newItem.flag = "";
			else
			{
				RadioButton rb_sell1 = adapter.parentView.findViewById(TradeViewIds.f_rb_sell1);
				if (rb_sell1.isChecked())
					newItem.flag = "";
			}

			// The listener gets the row position, the item and the flag just written on it.
			if (adapter.listener != null)
				adapter.listener.onDateSelected(position, newItem, newItem.flag);
		}
	}
}
