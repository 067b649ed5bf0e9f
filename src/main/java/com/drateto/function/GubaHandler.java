/*
 * Runs on the looper of the thread that builds it and, on message 0, hands fresh data to the
 * adapter of the selected tab.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;

class GubaHandler extends Handler {
	final StockGubaFragment fragment;

	GubaHandler(StockGubaFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:// 資料取回後，更新目前分頁的列表
			if (fragment.totalPages == 0) {
				fragment.allAdapter.setData(fragment.allTopics);
			} else if (fragment.totalPages == 1) {
				fragment.hotAdapter.setData(fragment.allTopics);
			} else {
				// Any tab index other than 0 or 1 gets friendGroup rather than allTopics.
				fragment.friendAdapter.setData(fragment.friendGroup);
			}
			break;

		}
	}
}
