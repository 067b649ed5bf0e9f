/*
 * Ends a drag by setting hiddenPosition to a value no row index matches, so every row is visible
 * again, and then redraws the list.
 */
package com.drateto.function;

import com.drateto.widget.DropListener;

class DropListener2 implements DropListener
{
	final FinanceColumnSettingFragment fragment;
	
	DropListener2(FinanceColumnSettingFragment von)
	{
		fragment = von;
	}
	
	@Override
	public void onDrop(int from, int to)
	{
		fragment.columnAdapter.hiddenPosition = -100;
		fragment.columnAdapter.notifyDataSetChanged();
	}
}
