/*
 * Diagram single-tap action that calls the adapter's openStockDetail for the group position fixed
 * at construction, just as a row click does.
 */
package com.drateto.function;

import com.drateto.widget.ActionListener;

class ItemSingleClickListener implements ActionListener {
	ItemSingleClickListener(StockGroupAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onAction() {
		adapter.openStockDetail(position);
	}

	final StockGroupAdapter adapter;
	final int position;
}
