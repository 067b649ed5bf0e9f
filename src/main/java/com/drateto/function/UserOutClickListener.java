/*
 * Click handler for group-4 rows. It sends the host a Gubauser_out event with selectItem 1, and
 * unlike UserOutItemClickListener it adds no item code or name.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

class UserOutClickListener implements View.OnClickListener {
	final GubaHomeAdapter adapter;

	UserOutClickListener(GubaHomeAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("FunctionType", "EventManager");
		bundle.putString("FunctionEvent", "Gubauser_out");
		Bundle configBundle = new Bundle();
		configBundle.putInt("selectItem", 1);
		bundle.putBundle("Config", configBundle);
		adapter.fragment.host.restoreState(bundle);
	}
}
