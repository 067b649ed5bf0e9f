/*
 * Requests the next result page once the list is scrolled to its end.
 */
package com.drateto.function.search;

import android.view.View;
import android.widget.AbsListView;

class ListScrollListener implements AbsListView.OnScrollListener {

	final PopupSearchView owner;

	ListScrollListener(PopupSearchView owner) {
		this.owner = owner;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		owner.footerLayout.setVisibility(View.GONE);
		// load the next page when the end of the list is reached
		if ((firstVisibleItem * visibleItemCount > 0)
				&& (firstVisibleItem + visibleItemCount >= totalItemCount)
				&& (totalItemCount >= Integer.parseInt(owner.pageSize))
				&& (totalItemCount < owner.scrollPosition)
				&& (Integer.parseInt(owner.pageNumber) < (owner.scrollPosition / 100 + 1))
				&& owner.loadingMore) {
			owner.pageNumber = String
					.valueOf(Integer.parseInt(owner.pageNumber) + 1);
			owner.doSearch();
			owner.loadingMore = false;
			owner.footerLayout.setVisibility(View.VISIBLE);
		}
	}
}
