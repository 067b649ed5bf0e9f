/*
 * Forwards every touch on its view to the given GestureDetector, and reports the touch as consumed
 * exactly when the detector does.
 */
package com.drateto.function;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class BestFiveTouchListener implements View.OnTouchListener
{
	final DealVolumeFragment owner;
	final GestureDetector gestureDetector;

	BestFiveTouchListener(DealVolumeFragment fragment, GestureDetector detector)
	{
		this.owner = fragment;
		this.gestureDetector = detector;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		return this.gestureDetector.onTouchEvent(event);
	}
}
