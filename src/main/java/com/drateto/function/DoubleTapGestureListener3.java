/*
 * Handles double taps on the alert view. In showMode 3 it reports to the parent fragment through
 * onActivityResult, with request code 100 and the configured Area for the Simple layout, or 101
 * and 0 otherwise. In other modes it sends a window change notice with the configured FRAME, and
 * sends nothing when no FRAME is set.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.drateto.function.object.ObserverBus;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.EnumSet.ObserverType;

class DoubleTapGestureListener3 extends GestureDetector.SimpleOnGestureListener {

	final AlertNotificationFragment2 fragment;

	DoubleTapGestureListener3(AlertNotificationFragment2 fragment) {
		super();
		this.fragment = fragment;
	}

	/**
	 * Returning true from onDown makes the touch listener keep the gesture, so the later events
	 * needed to spot a double tap still reach the detector.
	 */
	public boolean onDown(MotionEvent e) {
		return true;
	}

	public boolean onDoubleTap(MotionEvent e) {

		if (AppState.showMode == 3) {
			if (fragment.config.getBoolean("Simple")) {
				fragment.getParentFragment()
						.onActivityResult(100, fragment.config.getInt("Area"),	null);

			} else {
				fragment.getParentFragment().onActivityResult(101, 0, null);
			}
		} else {
			String cb = fragment.config.getString("FRAME");

			if(cb != null) {
				Bundle windows = new Bundle();
				windows.putString("FRAME", cb);

				ObserverBus.instance.notifyObservers(ObserverType.NOTIFICATION_WINDOW_CHANGE, windows, null);
			}
		}

		return true;
	}

	public boolean onDoubleTapEvent(MotionEvent e) {
		return true;
	}
}
