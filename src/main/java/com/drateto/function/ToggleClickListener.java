/*
 * Handles a tap on an alert row. If the condition tab's flag for this position is set, it calls
 * updateAlert; otherwise it calls modifyAlert on the list adapter.
 */
package com.drateto.function;

import android.view.View;

class ToggleClickListener implements View.OnClickListener {

	final AlertListAdapter adapter;

	final int position;

	ToggleClickListener(AlertListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {

		if (adapter.owner.conditionTabAdapter.flags.get(position)) {
			adapter.updateAlert(position);
		} else {
			adapter.modifyAlert(position);
		}
	}
}
