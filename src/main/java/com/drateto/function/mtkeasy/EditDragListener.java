/*
 * Drag callback for the info-management list. On each swap between two different positions it
 * marks the fragment as reordered and moves the code within infoCodes. It then records the target
 * as the adapter's moving position and refreshes the list.
 */
package com.drateto.function.mtkeasy;

import com.drateto.widget.OnSwapListener;

import java.util.ArrayList;

class EditDragListener implements OnSwapListener {

	final InfoManageFragment owner;

	EditDragListener(InfoManageFragment fragment)
	{
		owner = fragment;
	}
	
	@Override
	public void onSwap(int position1, int position2) {
		if (position1 != position2) {
			owner.reordered = true;
			moveItem(owner.infoCodes, position1, position2);
			owner.adapter.movingPosition = position2;
			owner.adapter.notifyDataSetChanged();
		}
	}
	
	// Moves the element at "from" to index "to" in place, shifting the ones between.
	private void moveItem(Object[] items, int from, int to) {
		ArrayList<Object> list = new ArrayList<Object>();
		for (int i=0; i<items.length; i++) {
			list.add(items[i]);
		}
		// Removing before inserting shifts the rows in between; for [A,B,C,D] moved from 0 to 2,
		// removal gives [B,C,D] and insertion at 2 gives [B,C,A,D].
		list.add(to, list.remove(from));
		for (int j=0; j<items.length; j++) {
			items[j] = list.get(j);
		}
	}
	
}
