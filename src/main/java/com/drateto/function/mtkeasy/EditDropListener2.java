/*
 * Ends a drag in the edit list by showing every row again and redrawing when the order moved.
 */
package com.drateto.function.mtkeasy;

import com.drateto.widget.OnReorderListener;

class EditDropListener2 implements OnReorderListener
{
	final EditManagerFragment fragment;

	EditDropListener2(EditManagerFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onReorder(int from, int to)
	{
		// Positions are never negative, so -100 matches no row and getView shows them all.
		this.fragment.listAdapter.selectedPosition = -100;

		// A drop back on the start index still redraws when changed is set.
		if((from != to) || this.fragment.changed)
			this.fragment.listAdapter.notifyDataSetChanged();
	}
}
