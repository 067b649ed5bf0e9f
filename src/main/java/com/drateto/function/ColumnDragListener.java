/*
 * Called by the drag list as a row moves. It marks the screen as having unsaved changes, reorders
 * columnOrder in place and hides the row at the new position until the drop.
 */
package com.drateto.function;

import java.util.ArrayList;

import com.drateto.widget.OnDragListener;

class ColumnDragListener implements OnDragListener {

	final RealizeCalcFragment owner;

	ColumnDragListener(final RealizeCalcFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onDrag(final int from, final int to) {
		this.owner.hasUnsavedChanges = true;

		moveItem(this.owner.columnOrder, from, to);

		this.owner.columnAdapter.dragPosition = to;
		this.owner.columnAdapter.notifyDataSetChanged();
	}

	private void moveItem(final String[] list, final int from, final int to) {
		ArrayList<String> orderList = new ArrayList<String>();

		for (int i = 0; i < list.length; i++) {
			orderList.add(list[i]);
		}

		// Remove and then insert shifts the items in between. Moving from 0 to 2 in [A,B,C,D]
		// gives [B,C,A,D].
		orderList.add(to, orderList.remove(from));

		for (int i = 0; i < list.length; i++) {
			list[i] = orderList.get(i);
		}
	}

}
