/*
 * Receives scroll events from the financial list; neither callback changes any state of the view
 * or the list.
 */
package com.drateto.function;

import android.view.View;
import android.widget.AbsListView;

class FinancialScrollListener implements AbsListView.OnScrollListener{
	final FinancialBaseView owner;
	FinancialScrollListener(FinancialBaseView o)
	{
		this.owner = o;
	}
	public void onScrollStateChanged(AbsListView view, int state) {
		if(owner.listView != null){
			View stockView = owner.listView.getChildAt(0);
		}
	}
	public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
	}
}
