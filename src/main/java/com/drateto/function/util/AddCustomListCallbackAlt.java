/*
 * Behaves the same as AddCustomListCallback. It refreshes the page on start and clears the page
 * data on finish. Loaded items go to restoreState as an "AddCustomList" event request.
 */
package com.drateto.function.util;

import android.os.Bundle;

import com.drateto.variable.object.FragmentPageView;
import com.drateto.variable.object.STKItem;

import java.util.ArrayList;

final class AddCustomListCallbackAlt  implements CustomListCallback{

	final FragmentPageView listener;

	AddCustomListCallbackAlt(FragmentPageView listener) {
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
		// The nested "Config" bundle holds the item list under "ItemSet", and the outer bundle
		// names the "EventManager" function type and the "AddCustomList" event.
		Bundle req = new Bundle();
		req.putString("FunctionType", "EventManager");
		req.putString("FunctionEvent", "AddCustomList");
		Bundle config = new Bundle();
		config.putParcelableArrayList("ItemSet",  items);
		req.putBundle("Config", config);
		listener.restoreState(req);
	}
}
