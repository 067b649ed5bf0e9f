/*
 * Records the info-management list's first visible position and that row's top offset whenever the
 * scroll state changes, so onCreateView can restore the view with setSelectionFromTop.
 */
package com.drateto.function.mtkeasy;

import android.view.View;
import android.widget.AbsListView;

class EditScrollListener implements AbsListView.OnScrollListener {

	final InfoManageFragment owner;

	EditScrollListener(InfoManageFragment fragment)
	{
		owner = fragment;
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		View v = view.getChildAt(0);
		// getChildAt(0) is null when the list shows no rows; the saved values then stay as they
		// were.
		if (v != null) {
			owner.scrollPosition = view.getFirstVisiblePosition();
			owner.scrollTop = v.getTop();
		}		
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		
	}
	
}
