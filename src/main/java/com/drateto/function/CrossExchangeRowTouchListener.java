/*
 * Stores the touched row's id, which the adapter sets to the group position, in the page's
 * selectedIndex on every touch event, returning false so the event goes on to click handling.
 */
package com.drateto.function;

import android.view.MotionEvent;
import android.view.View;

class CrossExchangeRowTouchListener implements View.OnTouchListener {

	final CrossExchangeListAdapter adapter;

	CrossExchangeRowTouchListener(CrossExchangeListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		adapter.page.selectedIndex = view.getId();
		return false;
	}
}
