/*
 * Forwards double taps on a DiagramChart to its doubleClickListener, if one is set, and claims
 * every down event so the detector keeps tracking the gesture.
 */
package com.drateto.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ChartGestureListener extends GestureDetector.SimpleOnGestureListener {
	
	final DiagramChart chart;
	
	ChartGestureListener(DiagramChart chart) {
		this.chart = chart;
	}
	
	@Override
	public boolean onDown(MotionEvent e) {
		return true;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		if(chart.doubleClickListener!=null) {
			chart.doubleClickListener.onDoubleTap();
		}
		return true;
	}
}
