/*
 * Click listener for a cross-exchange row's name cell. It clears the page's flags, selection and
 * offsets before marking its row selected, so the new mark is not wiped, then sends message 3 to
 * the page's handler.
 */
package com.drateto.function;

import android.view.View;

class RowClickListener implements View.OnClickListener {

	final CrossExchangeListAdapter adapter;
	final int row;

	RowClickListener(CrossExchangeListAdapter adapter, int row) {
		this.adapter = adapter;
		this.row = row;
	}

	@Override
	public void onClick(View view) {
		adapter.page.clearFlags();
		adapter.page.clearSelection();
		adapter.page.resetOffsets();
		adapter.page.cells[row].selected = true;
		adapter.page.handler
				.sendEmptyMessage(3);
	}
}
