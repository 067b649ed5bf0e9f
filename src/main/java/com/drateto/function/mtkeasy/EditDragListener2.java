/*
 * Handles each drag step in the edit list. It moves the dragged name inside the fragment's names
 * array, records the new index as the hidden row, and redraws.
 */
package com.drateto.function.mtkeasy;

import com.drateto.widget.OnSwapListener;

import java.util.ArrayList;

class EditDragListener2 implements OnSwapListener
{
	final EditManagerFragment fragment;

	EditDragListener2(EditManagerFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onSwap(int from, int to)
	{
		// A swap onto the same index leaves names, changed and the display untouched.
		if(from != to)
		{
			this.fragment.changed = true;

			this.moveItem(this.fragment.names, from, to);
			this.fragment.listAdapter.selectedPosition = to;
			this.fragment.listAdapter.notifyDataSetChanged();
		}
	}

	// Moves the element at "from" to index "to", shifting the others
	private void moveItem(Object[] array, int from, int to)
	{
		ArrayList<Object> list = new ArrayList<Object>();

		for(int i = 0; i < array.length; ++i)
			list.add(array[i]);

		// The element is removed first and then inserted at "to". For example, [A,B,C,D] from 0 to
		// 2 gives [B,C,A,D].
		Object temp = list.remove(from);
		list.add(to, temp);

		for(int i = 0; i < array.length; ++i)
			array[i] = list.get(i);
	}
}
