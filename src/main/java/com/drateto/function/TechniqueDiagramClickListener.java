/*
 * Opens the technique diagram for the tapped row as a stock detail frame. It sets the shared
 * full-back flag, builds an EventManager bundle with the item list, the row's STKItem and its
 * position, pushes that config on the back stack and hands the bundle to the host.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

import com.drateto.function.object.FunctionState;
import com.drateto.function.object.keys.ConfigKeys;
import com.drateto.function.util.AppHelper;
import com.drateto.variable.object.STKItem;

import java.util.ArrayList;

class TechniqueDiagramClickListener implements View.OnClickListener {
	final FinanceExpandableAdapter owner;
	final int position;

	TechniqueDiagramClickListener(FinanceExpandableAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The shared isFullBack flag is set before navigation and is not cleared here.
		FunctionState.stateBundle.putBoolean(ConfigKeys.isFullBack, true);
		Bundle bundle = new Bundle();
		bundle.putString("FunctionType", "EventManager");
		bundle.putString("FunctionEvent", "TechniqueDiagram");
		Bundle config = new Bundle();
		// Custom mode lists the cached items in codes order, and a code missing from the cache
		// contributes null.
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
		config.putParcelable("stkItem", (STKItem) owner.fragment.listAdapter.getGroup(position));
		config.putInt("ItemPosition", position);
		config.putBoolean("IsStockDetailFrame", true);
		// The config goes on the back stack before it is attached to the outgoing bundle.
		AppHelper.pushBackStackBundle(config);
		bundle.putBundle("Config", config);
		owner.fragment.host.restoreState(bundle);
	}
}
