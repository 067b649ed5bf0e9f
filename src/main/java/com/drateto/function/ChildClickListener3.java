/*
 * Child-row click handler for stock-picking lists that show images; it does nothing and returns
 * true, so every child click counts as handled.
 */
package com.drateto.function;

import android.view.View;
import android.widget.ExpandableListView;

class ChildClickListener3 implements ExpandableListView.OnChildClickListener {
	
	final SmartChooseStockFragment fragment;
	
	ChildClickListener3(SmartChooseStockFragment fragment) {
		
		this.fragment = fragment;
	}
	
	@Override
	public boolean onChildClick(ExpandableListView parent, View view,
			int groupPosition, int childPosition, long id) {
		
		return true;
	}
}
