/*
 * Scroll listener that stores the list's first row and top offset on the fragment. MessageHandler
 * cases 0 and 14 pass these values to setSelectionFromTop on every page to restore the position.
 */
package com.drateto.function.classical;

import android.view.View;
import android.widget.AbsListView;

import com.drateto.widget.FinanceListExpanableListView;

class ListScrollStateListener implements AbsListView.OnScrollListener {
	
	final ClassicalFinanceListFragment owner;
	final FinanceListExpanableListView listView;
	
	ListScrollStateListener(
			final ClassicalFinanceListFragment owner,
			final FinanceListExpanableListView listView) {
		this.owner = owner;
		this.listView = listView;
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
		//依據滑動狀態，紀錄listview目前的滑動狀態(若暫停滑動則紀錄目前第一排位置，反之就紀錄原位置)
		owner.scrollYPos = (scrollState == 0) ? listView.getFirstVisiblePosition() : owner.scrollYPos;
		
		//記錄第一個可見列的頂端位移，供之後還原位置使用
		if(listView != null)
		{			
			View v = listView.getChildAt(0);
			// Runs on every state change, including during a fling. scrollYPos changes only at
			// idle, so the stored offset may belong to a different first row.
			owner.scrollYTop = (v == null) ? 0 : v.getTop();
		}	
	}

	@Override
	public void onScroll(
			AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}
}
