/*
 * Turns a tap in the visible tab's list into a FinanceListManager event. The tapped id from
 * itemIds and its name from the adapter go into a Config bundle, which is handed to
 * host.restoreState.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class FunctionItemClickListener4 implements AdapterView.OnItemClickListener{

	final BaseFutureFrame frame;

	FunctionItemClickListener4(BaseFutureFrame frame){
		this.frame = frame;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		Bundle bundle = new Bundle();
		bundle.putString("FunctionType", "EventManager");

		Bundle config = new Bundle();
		// The tab comes from frame.tabIndex, not from the list that raised the event, so tabIndex
		// must match the visible page; selectTab keeps it so on every page change.
		config.putString("MarketType", frame.itemIds.get(frame.tabIndex).get(position));
		config.putString("FunctionName", (String)frame.listAdapters.get(frame.tabIndex).getItem(position));

		bundle.putString("FunctionEvent", "FinanceListManager");
		bundle.putBundle("Config", config);

		frame.host.restoreState(bundle);
	}

}
