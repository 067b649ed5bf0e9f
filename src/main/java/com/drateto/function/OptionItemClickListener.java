/*
 * Handles a pick in SotFragment's search result dialog. It builds a warrant query for the chosen
 * row, opens StockOptionListV2 with it, and dismisses the dialog.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.drateto.variable.object.WarrantParameter;

class OptionItemClickListener implements AdapterView.OnItemClickListener {

	final SotFragment owner;
	/**
	 * Index into the owner's codes of the listed product that started the search, or -1 for a
	 * free-text search.
	 */
	final int position;
	/**
	 * Parsed result rows: column 0 goes into the WarrantParameter, and column 1 is the name shown
	 * in the list and title.
	 */
	final String[][] rows;

	OptionItemClickListener(SotFragment owner, int position, String[][] rows) {
		super();
		this.owner = owner;
		this.position = position;
		this.rows = rows;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
		String underlying = "";
		// A free-text search has no list entry, so the underlying code stays empty.
		if (position == -1) {
			underlying = "";
		} else {
			underlying = owner.codes[position];
		}

		WarrantParameter param = new WarrantParameter("", rows[index][0], underlying, 0, 0, 0, 0, 0,
				0, 100);

		String title = "現貨標的";

		String[] underlyings = new String[] { "現貨標的", underlying, rows[index][1], rows[index][0] };

		Bundle b = new Bundle();
		b.putString("StockOptionListTitle", title + "：" + (rows[index][1]));
		b.putSerializable("StockOptionParam", param);
		owner.sendManagerEvent("StockOptionListV2", b);

		owner.resultDialog.dismiss();
	}
}
