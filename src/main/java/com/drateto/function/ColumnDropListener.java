/*
 * On drop, sets dragPosition to -100, which matches no row, and refreshes so the moved row shows
 * again. The order itself was already changed during the drag.
 */
package com.drateto.function;

import com.drateto.widget.OnDropListener;

class ColumnDropListener implements OnDropListener {

	final RealizeCalcFragment owner;

	ColumnDropListener(final RealizeCalcFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onDrop(final int from, final int to) {
		this.owner.columnAdapter.dragPosition = -100;
		this.owner.columnAdapter.notifyDataSetChanged();
	}

}
