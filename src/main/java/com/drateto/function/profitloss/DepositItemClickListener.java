/*
 * Row click handler: it stores the row position as the fragment's selection, sends message 1 to
 * sync the chart bar, and redraws the list highlight.
 */
package com.drateto.function.profitloss;

import android.view.View;

class DepositItemClickListener implements View.OnClickListener {

	DepositItemClickListener(DepositListAdapter listAdapter, int index) {
		adapter = listAdapter;		
		position = index;
	}

	final DepositListAdapter adapter;
	final int position;

	@Override
	public void onClick(View v) {
		DepositViewHolder holder = (DepositViewHolder) v.getTag();
		
		adapter.fragment.selectedRow = position;
		adapter.fragment.handler.sendEmptyMessage(1);
		adapter.fragment.adapter.notifyDataSetChanged();		
	}

}
