/*
 * Turns a tap on an option row into an EventManager request. It packs the current tab's id and
 * name lists, the tapped id, its display name and its position into a Config bundle, then hands
 * the bundle to the host's restoreState.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class OptionItemClickListener2 implements AdapterView.OnItemClickListener {
	final OptionFrameListFragment owner;

	OptionItemClickListener2(OptionFrameListFragment fragment) {
		owner = fragment;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Bundle bundle = new Bundle();
		bundle.putString("FunctionType", "EventManager");
		Bundle configBundle = new Bundle();
		// The lists come from owner.tabIndex, and position indexes that tab's id list, which
		// matches the adapter's one row per id.
		configBundle.putStringArrayList("functionIDs", owner.functionIds.get(owner.tabIndex));
		configBundle.putStringArrayList("functionNames", owner.nameLists.get(owner.tabIndex));
		configBundle.putString("functionID", owner.functionIds.get(owner.tabIndex).get(position));
		configBundle.putString("functionName", (String) owner.listAdapters.get(owner.tabIndex).getItem(position));
		configBundle.putInt("selected", position);
		bundle.putString("FunctionEvent", "OptionTFrame");
		bundle.putBundle("Config", configBundle);
		owner.host.restoreState(bundle);
	}
}
