/*
 * Lets a touch on the bar chart select a bar. A touch that hits a bar (index other than -1) sets
 * selectedIndex, and every event posts message 0 to the fragment's handler. The chart's own
 * onTouchEvent decides whether the event is consumed.
 */
package com.drateto.function.profitloss;

import android.view.MotionEvent;
import android.view.View;

class TabTouchListener implements View.OnTouchListener {
    final StockDistributionFragment fragment;

    TabTouchListener(StockDistributionFragment fragment) {
	this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
	int touchedIndex = fragment.statisticsView.getTouchedIndex(event);
	if (touchedIndex != -1) {
	    fragment.selectedIndex = touchedIndex;
	}
	fragment.handler.sendEmptyMessage(0);
	return fragment.statisticsView.onTouchEvent(event);
    }
}
