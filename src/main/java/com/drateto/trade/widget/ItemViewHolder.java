/*
 * Caches a list row's label so recycled rows skip view lookups.
 */
package com.drateto.trade.widget;

import android.widget.TextView;

final class ItemViewHolder {
	TextView label;
	
	final PopupItemAdapter adapter;

	ItemViewHolder(PopupItemAdapter adapter) {
		this.adapter = adapter;
	}
}
