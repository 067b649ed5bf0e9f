/*
 * Switches the forum view to its first tab: totalPages holds the selected tab index (0, 1 or 2),
 * the clicked view is highlighted, the other two tabs dimmed and only allList shown.
 */
package com.drateto.function;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

class GubaFirstTabListener implements View.OnClickListener {

	final StockGubaFragment fragment;

	GubaFirstTabListener(StockGubaFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Tapping the tab already selected does nothing.
		if (fragment.totalPages == 0) {
			return;
		}

		// 所有股吧按鈕
		fragment.totalPages = 0;
		((TextView) v).setBackgroundColor(Color.GRAY);
		((TextView) v).setTextColor(Color.WHITE);
		fragment.hotTab.setBackgroundColor(Color.BLACK);
		fragment.hotTab.setTextColor(Color.GRAY);
		fragment.friendTab.setBackgroundColor(Color.BLACK);
		fragment.friendTab.setTextColor(Color.GRAY);

		fragment.allList.setVisibility(View.VISIBLE);
		fragment.hotList.setVisibility(View.GONE);
		fragment.friendList.setVisibility(View.GONE);
	}
}
