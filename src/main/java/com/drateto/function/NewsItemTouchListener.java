/*
 * Touch listener for a composite news row. It clears the row's background when a touch ends,
 * leaves or is cancelled, and passes every event to the row's gesture detector, whose result
 * decides whether the touch is consumed.
 */
package com.drateto.function;

import android.graphics.Color;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class NewsItemTouchListener implements View.OnTouchListener {

	final NewsListAdapter2 adapter;
	final View itemView;
	final GestureDetector detector;

	NewsItemTouchListener(NewsListAdapter2 adapter, View itemView, GestureDetector detector) {
		this.adapter = adapter;
		this.itemView = itemView;
		this.detector = detector;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		final int action = event.getAction();
		if (action == MotionEvent.ACTION_UP
				|| action == MotionEvent.ACTION_OUTSIDE
				|| action == MotionEvent.ACTION_CANCEL) {
			itemView.setBackgroundColor(Color.TRANSPARENT);
		}
		return detector.onTouchEvent(event);
	}
	
}
