/*
 * Connects a custom-list callback to a FragmentPageView: starting refreshes the page, finishing
 * clears its data, and the loaded items are wrapped in a request that is handed to restoreState.
 */
package com.drateto.function.util;

import android.os.Bundle;

import com.drateto.variable.object.FragmentPageView;
import com.drateto.variable.object.STKItem;

import java.util.ArrayList;

final class AddCustomListCallback implements CustomListCallback{
	final FragmentPageView listener;

	AddCustomListCallback(FragmentPageView listener) {
		this.listener = listener;
	}

	@Override
	public void onStart() {
		listener.refreshContent();
	}
	
	@Override
	public void onFinish() {
		listener.clearData();
	}
	
	@Override
	public void onItemsLoaded(ArrayList<STKItem> items) {
		// The request carries FunctionType "EventManager" and FunctionEvent "AddCustomList", with
		// the items under "ItemSet" inside a nested "Config" bundle.
		Bundle req = new Bundle();
		req.putString("FunctionType", "EventManager");
		req.putString("FunctionEvent", "AddCustomList");
		Bundle config = new Bundle();
		config.putParcelableArrayList("ItemSet", items);
		req.putBundle("Config", config);
		listener.restoreState(req);
	}
}
