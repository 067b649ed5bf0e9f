/*
 * Forwards a click on a child of a CellToolBar to the bar's clickListener with that child's index
 * and matching cell, and ignores clicks on other views.
 */
package com.drateto.widget;

import android.view.View;

class CellClickListener implements View.OnClickListener {
	final CellToolBar toolBar;
	CellClickListener(CellToolBar v){
		toolBar = v;
	}

	@Override
	public void onClick(View v) {
		if(toolBar.clickListener != null){
			int i = 0;
			for(; i<toolBar.getChildCount(); i++)
				if(toolBar.getChildAt(i)==v)
					break;
			if(i >= toolBar.getChildCount())
				i = -1;
			if(i!=-1)
				toolBar.clickListener.onCellClick(v, i, toolBar.cells.get(i));
		}
	}
}
