/*
 * Group-header click handler that returns true, which consumes the click so the expanded groups in
 * the stock-picking lists cannot be collapsed.
 */
package com.drateto.function;

import android.view.View;
import android.widget.ExpandableListView;

class GroupClickListener3 implements ExpandableListView.OnGroupClickListener {
	
	final SmartChooseStockFragment fragment;
	
	GroupClickListener3(SmartChooseStockFragment fragment) {
		
		this.fragment = fragment;
	}
	
	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		
		return true;
	}
}
