/*
 * Tracks the owner list's scroll place. When scrolling stops (state 0), it saves the first visible
 * position, and on any state change while priceLabels is set it saves the top offset of the first
 * child. An empty list gives an offset of 0.
 */
package com.drateto.function;

import android.view.View;
import android.widget.AbsListView;

class BestFiveScrollListener implements AbsListView.OnScrollListener
{
	final DealVolumeFragment owner;

	BestFiveScrollListener(DealVolumeFragment fragment)
	{
		this.owner = fragment;
	}

	@Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
        // 儲存scroll狀態
		if (scrollState == 0)
			owner.scrollPos = owner.listView.getFirstVisiblePosition();
		if (owner.priceLabels != null) {
			View c = owner.listView.getChildAt(0);
			owner.scrollTop = c == null ? 0 : c.getTop();
		}
    }

	@Override
	public void onScroll(AbsListView v, int firstVisibleItem, int visibleItemCount,
			int totalItemCount)
	{

	}
}
