/*
 * Forwards a tap on an ask price cell to the adapter's defaultItem, tagged as an ask, passing the
 * position and price captured at construction; taps are dropped while defaultItem is null.
 */
package com.drateto.trade.classic.order;

import android.view.View;

class AskClickListener implements View.OnClickListener {
	final OrderPrice item;
	final int position;
	final BidAskListAdapter adapter;

	AskClickListener(final BidAskListAdapter adapter, final int position,
			final OrderPrice item) {
		this.adapter = adapter;
		this.position = position;
		this.item = item;
	}

	@Override
	public void onClick(final View v) {
		if (this.adapter.defaultItem != null) {
			this.adapter.defaultItem.onItemClick(v, this.position, this.item,
					BidAskAdapter.Type.Ask);
		}
	}
}
