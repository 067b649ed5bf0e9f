/*
 * Row click handler that asks the adapter to open the stock detail for the group position captured
 * at construction.
 */
package com.drateto.function;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
	ItemClickListener(StockGroupAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		adapter.openStockDetail(position);
	}

	final StockGroupAdapter adapter;
	final int position;
}
