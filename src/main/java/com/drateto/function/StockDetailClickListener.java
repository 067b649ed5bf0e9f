/*
 * Opens the stock detail screen for the tapped row by handing the host an EventManager bundle
 * whose Config holds the whole item list and this row's position.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

import com.drateto.variable.object.STKItem;

import java.util.ArrayList;

class StockDetailClickListener implements View.OnClickListener {
	final FinanceExpandableAdapter owner;
	final int position;

	StockDetailClickListener(FinanceExpandableAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("FunctionType", "EventManager");
		bundle.putString("FunctionEvent", "StockDetail");
		Bundle config = new Bundle();
		// In custom mode the list is rebuilt in codes order from the cached items, so a code with
		// no cache entry adds null; otherwise the fragment's items list is passed as is.
		if (owner.fragment.config.getBoolean("Custom", false)) {
			ArrayList<STKItem> itemList = new ArrayList<>();
			for (String code : owner.fragment.codes) {
				itemList.add((STKItem) owner.fragment.mCustomItemData.getParcelable(code));
			}
			config.putParcelableArrayList("ItemSet", itemList);
			config.putBoolean("Custom", true);
		} else {
			config.putParcelableArrayList("ItemSet", owner.fragment.items);
		}
		config.putInt("ItemPosition", position);
		bundle.putBundle("Config", config);
		owner.fragment.host.restoreState(bundle);
	}
}
