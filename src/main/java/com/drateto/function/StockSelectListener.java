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
		// Opens StockDetail with the picked stock as a one-item set at position 0. It then
		// dismisses the popup and closes the activity container.
		Bundle bundle = new Bundle();
		bundle.putString("FunctionType", "EventManager");
		bundle.putString("FunctionEvent", "StockDetail");
		
		Bundle bundle2 = new Bundle();
		
		ArrayList<STKItem> itemSet = new ArrayList<STKItem>();
		itemSet.add(item);

		bundle2.putParcelableArrayList("ItemSet", itemSet);
		bundle2.putInt("ItemPosition", 0);
		
		bundle.putBundle("Config", bundle2);
		owner.owner.host.restoreState(bundle);
		owner.owner.popupWindow.dismiss();
		
		ActivityContainer ac = (ActivityContainer) owner.owner.host.getContentView();
		ac.close();
	}
}
