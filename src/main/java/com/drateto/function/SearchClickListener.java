/*
 * Click handler for the group-0 search header. It sends the host an EventManager event named
 * Gubasearch, whose Config bundle carries the header's group position (always 0 as the adapter
 * uses it).
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

class SearchClickListener implements View.OnClickListener {
	final GubaHomeAdapter adapter;
	final int groupPosition;

	SearchClickListener(GubaHomeAdapter adapter, int groupPosition) {
		this.adapter = adapter;
		this.groupPosition = groupPosition;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("FunctionType", "EventManager");
		bundle.putString("FunctionEvent", "Gubasearch");
		Bundle configBundle = new Bundle();
		configBundle.putInt("groupPosition", groupPosition);
		bundle.putBundle("Config", configBundle);
		adapter.fragment.host.restoreState(bundle);
	}
}
