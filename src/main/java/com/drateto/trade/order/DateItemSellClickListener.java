/*
 * Handles the sell button of one month row in the date list, moving the adapter's selection there
 * and telling its listener.
 */
package com.drateto.trade.order;

import android.view.View;

class DateItemSellClickListener implements View.OnClickListener
{
	final int position;
	final FutureDateAdapter2 adapter;

	DateItemSellClickListener(FutureDateAdapter2 adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	@Override public void onClick(View v)
	{
		// A tap on the row already selected with this flag changes nothing.
		if (adapter.selectedPosition != position || !adapter.selectedFlag.equals(""))
		{
			adapter.selectPosition("", position);
			v.setSelected(true);
			if (adapter.listener != null)
				adapter.listener.onDateSelected(position, adapter.dates.get(position), "");
			// Redraws every row so getView clears the previous row's highlight.
			adapter.notifyDataSetInvalidated();
		}
	}
}
