/*
 * A click listener bound to one row position; a click asks the StockAlarmListAdapter to delete the
 * stock at that fixed position.
 */
package com.drateto.function;

import android.view.View;

class ItemClickListener9 implements View.OnClickListener
{
	final StockAlarmListAdapter owner;
	final int position;

	ItemClickListener9(StockAlarmListAdapter adapter, int position)
	{
		this.owner = adapter;
		this.position = position;
	}

	@Override
    public void onClick(View v)
    {
        owner.deleteStock(position);
    }
}
