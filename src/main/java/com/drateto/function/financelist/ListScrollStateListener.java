/*
 * Saves the list's scroll position into the owner fragment. The first visible position is stored
 * only when scrolling goes idle, while the top offset of the first child is stored on every state
 * change.
 */
package com.drateto.function.financelist;

import android.view.View;
import android.widget.AbsListView;

/** 監聽列表的捲動狀態 */
class ListScrollStateListener implements AbsListView.OnScrollListener {
	final FinanceListFragment owner;
	
	ListScrollStateListener(FinanceListFragment _owner) {
		owner = _owner;
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 捲動狀態到 idle 時觸發
		if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			// 取得當前第一個可見的資料項目位置
			owner.scrollY = owner.listView.getFirstVisiblePosition();
		}
		// 記錄最上層項目的頂端位置
		if(owner.listView != null) {
			// Top of child 0, which is negative when that row is partly scrolled off; 0 when the
			// list has no children.
			View v = owner.listView.getChildAt(0);
			owner.scrollYTop = (v == null)? 0 : v.getTop();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
						 int visibleItemCount, int totalItemCount) {
	}
}
