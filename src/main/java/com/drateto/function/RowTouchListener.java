/*
 * Touch listener that keeps the adapter but returns false for every event, so the view's normal
 * click and long-click handling still runs.
 */
package com.drateto.function;

import android.view.MotionEvent;
import android.view.View;

class RowTouchListener implements View.OnTouchListener {
	RowTouchListener(StockGroupAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		return false;
	}

	final StockGroupAdapter adapter;
}
