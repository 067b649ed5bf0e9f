/*
 * Moves one edit-list row's name to the top of the fragment's names array when its top cell is
 * clicked, then marks the list changed and redraws.
 */
package com.drateto.function.mtkeasy;

import android.view.View;

import java.util.ArrayList;

class TopClickListener implements View.OnClickListener
{
	final EditListAdapter adapter;
	final int position;

	TopClickListener(EditListAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v)
	{
		// Row 0 is already at the top, so clicking it changes nothing and leaves changed as it
		// was.
		if(this.position != 0)
		{
			this.adapter.fragment.changed = true;
			this.moveItem(this.adapter.fragment.names, this.position, 0);
			// Delete marks follow the moved name because deleteSet is keyed by name, not index.
			this.adapter.fragment.listAdapter.notifyDataSetChanged();
		}
	}

	// Moves the element at "from" to index "to", shifting the others
	private void moveItem(Object[] array, int from, int to) {
		ArrayList<Object> list = new ArrayList<Object>();

		for(int i = 0; i < array.length; ++i)
			list.add(array[i]);

		// For example, with [A,B,C,D] and from 2, removing C and inserting it at 0 gives
		// [C,A,B,D].
		Object temp = list.remove(from);
		list.add(to, temp);

		for(int i = 0; i < array.length; ++i)
			array[i] = list.get(i);
	}
}
