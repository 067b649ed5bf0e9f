/*
 * Adapts the diagram's long-press callback: onView forwards the captured view holder and group
 * position to the adapter's onDiagramLongClick and ignores the view passed in.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.widget.ViewListener;

class DiagramLongClickListener implements ViewListener {
	DiagramLongClickListener(StockGroupAdapter adapter, GroupViewHolder holder, int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onView(View view) {
		adapter.onDiagramLongClick(holder, position);
	}

	final StockGroupAdapter adapter;
	final GroupViewHolder holder;
	final int position;
}
