/*
 * Opens the stock detail screen for the call side of one option T-frame row. If the owner is in
 * landscape, it first switches back to portrait, shows the action bar and resets the scroll
 * column. It then builds an EventManager "StockDetail" event whose Config holds every call code as
 * an STKItem and the tapped row position, and hands it to the host through restoreState.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

import com.drateto.variable.object.STKItem;

import java.util.ArrayList;

// Listener for click behavior for option view left item.
class OptionLeftItemClickListener implements View.OnClickListener {

	final OptionTFrameAdapter adapter;

	final int position;

	OptionLeftItemClickListener(OptionTFrameAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {

		if (!adapter.owner.isPortrait) {
			adapter.owner.getActionBar().show();
			adapter.owner.isPortrait = !adapter.owner.isPortrait;
			// The adapter scrolls rows by scrollColumn whole columns, so columnCount 6 starts
			// portrait rows at column 4.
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
		for(int j = 0; j < adapter.owner.optionData.getCallCodes().length; ++j) {
			STKItem item = new STKItem();
			item.code = adapter.owner.optionData.getCallCodes()[j];
			items.add(item);
		}

		configBundle.putParcelableArrayList("ItemSet", items);
		// ItemPosition indexes ItemSet, which holds one item per call code in row order, the same
		// order the adapter uses for groupPosition.
		configBundle.putInt("ItemPosition", position);
		frameEvent.putBundle("Config", configBundle);
		adapter.owner.host.restoreState(frameEvent);
	}
}
