/*
 * Opens the stock detail screen for the put side of one option T-frame row. A landscape owner is
 * first returned to portrait with the action bar shown and the scroll column reset. The
 * StockDetail event carries every put code as an STKItem and the tapped position, and is passed to
 * the host's restoreState.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

import com.drateto.variable.object.STKItem;

import java.util.ArrayList;

class OptionRightItemClickListener implements View.OnClickListener {

	final OptionTFrameAdapter adapter;

	final int position;

	OptionRightItemClickListener(OptionTFrameAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {

		if (!adapter.owner.isPortrait) {
			adapter.owner.getActionBar().show();
			adapter.owner.isPortrait = !adapter.owner.isPortrait;
			// Resets the row scroll to columnCount - 2 columns, so with 5 columns portrait rows
			// start at column 3.
			adapter.owner.scrollColumn = adapter.owner.columnCount - 2;
			adapter.owner.activity.setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		// open detail manager event.
		Bundle frameEvent = new Bundle();
		frameEvent.putString("FunctionType", "EventManager");
		frameEvent.putString("FunctionEvent", "StockDetail");

		Bundle configBundle = new Bundle();
		ArrayList<STKItem> items = new ArrayList<STKItem>();

		// initial stk item set for detail frame.
		for(int j = 0; j < adapter.owner.optionData.getPutCodes().length; ++j) {
			STKItem item = new STKItem();
			item.code = adapter.owner.optionData.getPutCodes()[j];
			items.add(item);
		}

		configBundle.putParcelableArrayList("ItemSet", items);
		// The position matches the put code index, because the adapter reads
		// getPutCodes()[groupPosition] for the same row.
		configBundle.putInt("ItemPosition", position);
		frameEvent.putBundle("Config", configBundle);
		adapter.owner.host.restoreState(frameEvent);
	}
}
