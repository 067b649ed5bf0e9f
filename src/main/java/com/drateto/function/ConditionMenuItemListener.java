/*
 * Applies a count menu choice in the same way as ConditionCountItemListener, but holds the
 * fragment itself.
 */
package com.drateto.function;

import android.view.View;
import android.widget.AdapterView;

class ConditionMenuItemListener implements android.widget.AdapterView.OnItemClickListener {

	final AlertNotificationFragment2 fragment;

	ConditionMenuItemListener(AlertNotificationFragment2 fragment) {
		this.fragment = fragment;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,	long id) {
		fragment.countDialog.dismiss();

		fragment.selectedCountIndex = position;
		// The text comes from countNames at the chosen index, so the menu entries and countNames
		// must stay in the same order.
		fragment.conditionCountSelectView.setText(fragment.countNames[fragment.selectedCountIndex]);

	}
}
