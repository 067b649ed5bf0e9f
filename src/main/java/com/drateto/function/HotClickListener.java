/*
 * Click handler for a group header's link text. It logs the clicked view's id and sends the host a
 * Gubahot event whose Config carries the header's groupPosition.
 */
package com.drateto.function;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

class HotClickListener implements View.OnClickListener {
	final GubaHomeAdapter adapter;
	final int groupPosition;

	HotClickListener(GubaHomeAdapter adapter, int groupPosition) {
		this.adapter = adapter;
		this.groupPosition = groupPosition;
	}

	@Override
	public void onClick(View v) {
		// The cast holds because the adapter attaches this listener only to moreText, a TextView,
		// whose id getGroupView sets to the group position.
		Log.d("GubaHomeFragment", "AAAAAAAAAAAA setOnClickListener v.getId = " + ((TextView) v).getId());
		Bundle bundle = new Bundle();
		bundle.putString("FunctionType", "EventManager");
		bundle.putString("FunctionEvent", "Gubahot");
		Bundle configBundle = new Bundle();
		configBundle.putInt("groupPosition", groupPosition);
		bundle.putBundle("Config", configBundle);
		adapter.fragment.host.restoreState(bundle);
	}
}
