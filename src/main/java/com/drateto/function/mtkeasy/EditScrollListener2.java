/*
 * Records the edit list's first visible row and its top offset into the fragment whenever the
 * scroll state changes, so the fragment can restore that spot.
 */
package com.drateto.function.mtkeasy;

import android.view.View;
import android.widget.AbsListView;

class EditScrollListener2 implements AbsListView.OnScrollListener
{
	final EditManagerFragment fragment;

	EditScrollListener2(EditManagerFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
		View itemView = view.getChildAt(0);

		// With no child attached, as in an empty list, the previously saved values stay.
		if(itemView != null)
		{
			this.fragment.scrollPosition = view.getFirstVisiblePosition();
			this.fragment.scrollOffset = itemView.getTop();
		}
	}

	/**
	 * The spot is taken only on state changes, not on every scroll frame.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}
}
