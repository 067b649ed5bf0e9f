/*
 * Reacts to each drag step by moving the dragged column within the fragment's columns array,
 * marking the settings changed and hiding the row at the target position until the drop.
 */
package com.drateto.function;

import java.util.ArrayList;
import java.util.List;

import com.drateto.widget.DragListener;

class DragListener2 implements DragListener
{
	final FinanceColumnSettingFragment fragment;

	DragListener2(FinanceColumnSettingFragment von)
	{
		fragment = von;
	}

	@Override
	public void onDrag(int from, int to)
	{
		fragment.changed = true;
		
		moveItem(fragment.columns, from, to);
		
		fragment.columnAdapter.hiddenPosition = to;
		
		fragment.columnAdapter.notifyDataSetChanged();
	}
	
	private void moveItem(String[] cols, int from, int to)
	{
		List<String> temp = new ArrayList<String>();
		
		for (int i = 0; i < cols.length; i++)
			temp.add(cols[i]);

		// Removing first and then inserting shifts the items in between: [A,B,C,D] moved from 0 to
		// 2 gives [B,C,A,D].
		temp.add(to, temp.remove(from));
		
		for (int i=0; i<cols.length; i++)
			cols[i] = temp.get(i);
	}
}
