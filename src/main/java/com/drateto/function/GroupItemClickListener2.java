/*
 * Forwards a tap on an adapter group row to the adapter's handleGroupClick with the position fixed
 * at construction.
 */
package com.drateto.function;

import android.view.View;

class GroupItemClickListener2 implements View.OnClickListener {
	final FinanceExpandableAdapter owner;
	final int position;

	GroupItemClickListener2(FinanceExpandableAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		owner.handleGroupClick(position);
	}
}
