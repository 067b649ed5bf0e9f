/*
 * Opens the column settings on a long press and returns true to mark it consumed, so no normal
 * click follows.
 */
package com.drateto.function;

import android.view.View;

class ListLongClickListener2 implements View.OnLongClickListener {
	final FinanceListFragment2 owner;

	ListLongClickListener2(FinanceListFragment2 owner) {
		this.owner = owner;
	}

	@Override
	public boolean onLongClick(View v) {
		owner.showColumnSettings();
		return true;
	}
}
