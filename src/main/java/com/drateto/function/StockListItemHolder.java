/*
 * Row holder that keeps a stock-list row's label so recycled rows reuse it.
 */
package com.drateto.function;

import com.drateto.widget.DratetoTextView;

class StockListItemHolder {
	DratetoTextView label;
	final StockDetailFragment4 owner;

	StockListItemHolder(StockDetailFragment4 owner) {
		this.owner = owner;
	}
}
