/*
 * Long-press handler for a group row: it passes its holder and position to the adapter's
 * onDiagramLongClick, as a diagram long press does, and returns true to mark the long click
 * handled.
 */
package com.drateto.function;

import android.view.View;

class RowLongClickListener implements View.OnLongClickListener {
	RowLongClickListener(StockGroupAdapter adapter, GroupViewHolder holder, int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public boolean onLongClick(View view) {
		adapter.onDiagramLongClick(holder, position);
		return true;
	}

	final StockGroupAdapter adapter;
	final GroupViewHolder holder;
	final int position;
}
