/*
 * Click handler for group-1 rows that builds an EventManager event named Gubacontent, whose Config
 * bundle carries only selectItem 1, and passes it to the fragment's host through restoreState.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

class ContentClickListener2 implements View.OnClickListener {
	final GubaHomeAdapter adapter;

	ContentClickListener2(GubaHomeAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		Bundle event = new Bundle();
		event.putString("FunctionType", "EventManager");
		event.putString("FunctionEvent", "Gubacontent");
		Bundle configBundle = new Bundle();
		configBundle.putInt("selectItem", 1);
		event.putBundle("Config", configBundle);
		adapter.fragment.host.restoreState(event);
	}
}
