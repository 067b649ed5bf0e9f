/*
 * Handles the buy button of a row in the contract-month list: it makes that row the buy selection
 * and writes the row's code and month into the page's order parameters.
 */
package com.drateto.trade.order;

import android.view.View;

class BuyClickListener implements View.OnClickListener {
	final int position;
	final DateOrderAdapter adapter;

	BuyClickListener(DateOrderAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.clearButtonSelection();
		v.setSelected(true);
		adapter.selectedBuyIndex = position;
		// Clearing the sell index keeps the two choices apart; getView rereads both indices when
		// rows redraw.
		adapter.selectedSellIndex = -1;

		if (adapter.page.orderInfo == null) {
			adapter.page.orderInfo = new OrderParams(adapter.page);
		}
		adapter.page.setOrderCell(adapter.page.orderInfo, position,
				adapter.items.get(position).code, adapter.items.get(position).month,
				"");
	}
}
