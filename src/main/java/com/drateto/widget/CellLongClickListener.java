/*
 * Handles a long press on a CellToolBar child. When the bar accepts drops and the cell has an
 * action, it passes the view and its tag to an ItemClickListener, then clears that cell and
 * redraws the bar. The listener is the bar's parent or, failing that, its grandparent. In every
 * other case it returns false and leaves the press unhandled.
 */
package com.drateto.widget;

import android.graphics.Color;
import android.view.View;

import com.drateto.widget.object.ItemClickListener;

class CellLongClickListener implements View.OnLongClickListener {
	final CellToolBar toolBar;
	CellLongClickListener(CellToolBar v) {
		toolBar = v;
	}

	@Override
	public boolean onLongClick(View v) {
		int i;
		if(!toolBar.acceptDrop)
			return false;
		if(toolBar.getParent() == null)
			return false;
		if(toolBar.getParent() instanceof ItemClickListener){
			i = 0;
			for(; i<toolBar.getChildCount(); i++){
				if(toolBar.getChildAt(i) == v)
					break;
			}
			if(i >= toolBar.getChildCount())
				i = -1;
			if(i==-1)
				return false;
			if(toolBar.cells.get(i).action == null)
				return false;
			// The highlight is set and cleared within this one call, around the listener call.
			v.setBackgroundColor(0xa010a010);
			((ItemClickListener) toolBar.getParent()).onItemClick(v, toolBar, v.getTag(), 0);
			v.setBackgroundColor(Color.TRANSPARENT);
			toolBar.cells.get(i).reset();
			toolBar.refreshCells();
			return true;
		}else if(toolBar.getParent().getParent()==null||!(toolBar.getParent().getParent() instanceof ItemClickListener)){
			return false;
		}
		i = 0;
		for(; i<toolBar.getChildCount(); i++){
			if(toolBar.getChildAt(i) == v)
				break;
		}
		if(i >= toolBar.getChildCount())
			i = -1;
		if(i==-1)
			return false;
		if(toolBar.cells.get(i).action == null)
			return false;
		v.setBackgroundColor(0xa010a010);
		((ItemClickListener) toolBar.getParent().getParent()).onItemClick(v, toolBar, v.getTag(), 0);
		v.setBackgroundColor(Color.TRANSPARENT);
		toolBar.cells.get(i).reset();
		toolBar.refreshCells();
		return true;
	}
}
