/*
 * Switches to the third tab: totalPages becomes 2, the tapped view turns grey with white text, the
 * other tabs black with grey text, and only friendList stays visible.
 */
package com.drateto.function;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

class GubaThirdTabListener implements View.OnClickListener {

	final StockGubaFragment fragment;

	GubaThirdTabListener(StockGubaFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Tapping the tab that is already current changes nothing.
		if (fragment.totalPages == 2) {
			return;
		}
		// 好友圈按鈕
		fragment.totalPages = 2;
		((TextView) v).setBackgroundColor(Color.GRAY);
		((TextView) v).setTextColor(Color.WHITE);
		fragment.hotTab.setBackgroundColor(Color.BLACK);
		fragment.hotTab.setTextColor(Color.GRAY);
		fragment.allTab.setBackgroundColor(Color.BLACK);
		fragment.allTab.setTextColor(Color.GRAY);

		fragment.allList.setVisibility(View.GONE);
		fragment.hotList.setVisibility(View.GONE);
		fragment.friendList.setVisibility(View.VISIBLE);
	}
}
