/*
 * Consumes every group click by returning true, so the groups expanded after loading stay open; it
 * also marks the clicked row as clickable.
 */
package com.drateto.function;

import android.view.View;
import android.widget.ExpandableListView;

class GroupClickListener4 implements ExpandableListView.OnGroupClickListener {

	final FinancialMessageCallback owner;
	
	GroupClickListener4(FinancialMessageCallback o){
		this.owner = o;
	}
	
	public boolean onGroupClick(ExpandableListView listview, View v, int groupPosition, long id) {
		v.setClickable(true);
		return true;
	}
}
