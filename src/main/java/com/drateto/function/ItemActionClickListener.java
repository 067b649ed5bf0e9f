package com.drateto.function;

import android.view.View;

import com.drateto.variable.object.STKItem;

/**
 * Opens the alert notification screen for the stock captured at construction.
 */
class ItemActionClickListener implements View.OnClickListener {
	final FinanceExpandableAdapter owner;
	final STKItem item;

	ItemActionClickListener(FinanceExpandableAdapter owner, STKItem item) {
		this.owner = owner;
		this.item = item;
	}

	@Override
	public void onClick(View view) {
		owner.fragment.openAlertNotification(item);
	}
}
