/*
 * Opens the detail view for a stock picked in the search popup. It builds an EventManager
 * StockDetail request whose config holds a one-item list at position 0 and passes it to
 * host.restoreState. It then dismisses the popup that SearchClickListener6 stored on the fragment
 * and closes the host's content container.
 */
package com.drateto.function;

import android.os.Bundle;

import com.drateto.variable.object.ItemListener;
import com.drateto.variable.object.STKItem;
import com.drateto.widget.ActivityContainer;

import java.util.ArrayList;

class StockSelectListener implements ItemListener {
	final SearchClickListener6 owner;

	StockSelectListener(SearchClickListener6 ref){
		owner = ref;
	}

	@Override
	public void onItemEvent(STKItem item, int position) {
		Bundle bundle = new Bundle();
		bundle.putString("FunctionType", "EventManager");
		bundle.putString("FunctionEvent", "StockDetail");
		
		Bundle config = new Bundle();
		
		ArrayList<STKItem> itemSet = new ArrayList<STKItem>();
		itemSet.add(item);

		config.putParcelableArrayList("ItemSet", itemSet);
		config.putInt("ItemPosition", 0);
		
		bundle.putBundle("Config", config);
		owner.owner.host.restoreState(bundle);
		// popupWindow is set by SearchClickListener6 before it registers this listener, so it
		// exists when a stock is picked.
		owner.owner.popupWindow.dismiss();
		
		ActivityContainer ac = (ActivityContainer) owner.owner.host.getContentView();
		ac.close();
	}
}
