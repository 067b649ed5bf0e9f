/*
 * Click handler that only writes a debug message under the GubaFragment log tag; it changes no
 * state.
 */
package com.drateto.function;

import android.util.Log;
import android.view.View;

class GubaLoadMoreListener implements View.OnClickListener {
	final StockGubaFragment fragment;

	GubaLoadMoreListener(StockGubaFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Log.d("GubaFragment", " 點擊加載更多，但是還沒做");
	}
}
