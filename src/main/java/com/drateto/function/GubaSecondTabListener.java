/*
 * Switches the forum view to its second tab: totalPages is set to 1, the clicked view is
 * highlighted, the first and third tabs dimmed and only hotList shown.
 */
package com.drateto.function;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

class GubaSecondTabListener implements View.OnClickListener {

	final StockGubaFragment fragment;

	GubaSecondTabListener(StockGubaFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// A repeat tap on the selected tab returns without redrawing.
		if (fragment.totalPages == 1) {
			return;
		}

		// 熱門股吧按鈕
		fragment.totalPages = 1;
		((TextView) v).setBackgroundColor(Color.GRAY);
		((TextView) v).setTextColor(Color.WHITE);
		fragment.allTab.setBackgroundColor(Color.BLACK);
		fragment.allTab.setTextColor(Color.GRAY);
		fragment.friendTab.setBackgroundColor(Color.BLACK);
		fragment.friendTab.setTextColor(Color.GRAY);
		fragment.allList.setVisibility(View.GONE);
		fragment.hotList.setVisibility(View.VISIBLE);
		fragment.friendList.setVisibility(View.GONE);
	}
}
