package com.drateto.function;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * Returning true marks child clicks as handled, so the list performs no default action.
 */
class ChildClickListener3 implements ExpandableListView.OnChildClickListener {
	
	final SmartChooseStockFragment fragment;
	
	ChildClickListener3(SmartChooseStockFragment fragment) {
		
		this.fragment = fragment;
	}
	
	@Override
	public boolean onChildClick(ExpandableListView arg0, View arg1,
			int arg2, int arg3, long arg4) {
		
		return true;
	}
}
