/*
 * Drop callback for the info-management list: it clears the adapter's moving position and
 * refreshes the list if the row moved or an earlier swap reordered codes.
 */
package com.drateto.function.mtkeasy;

import com.drateto.widget.OnReorderListener;

class EditDropListener implements OnReorderListener {

	final InfoManageFragment owner;

	EditDropListener(InfoManageFragment fragment)
	{
		owner = fragment;
	}
	
	@Override
	public void onReorder(int from, int to) {
		// -100 matches no list index, so no row is treated as being dragged after the drop.
		owner.adapter.movingPosition = -100;
		if (from != to  ||  owner.reordered) {
			owner.adapter.notifyDataSetChanged();
		}
	}
	
}
