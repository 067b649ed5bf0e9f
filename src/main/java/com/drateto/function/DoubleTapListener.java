/*
 * Handles double taps on a fund view. In show mode 3 it reports to the parent fragment through
 * onActivityResult; otherwise it broadcasts a window change for the configured frame.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.drateto.function.object.ObserverBus;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.EnumSet.ObserverType;

class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {
	
	final FundFragment owner;
	
	DoubleTapListener(FundFragment owner) {
		this.owner = owner;
	}

	@Override
	public boolean onDoubleTapEvent(MotionEvent e) {
		return true;
	}

	/**
	 * Returning true here makes GestureTouchListener consume ACTION_DOWN, so the view keeps
	 * getting the rest of the gesture and a double tap can be detected.
	 */
	@Override
	public boolean onDown(MotionEvent e) {
		return true;
	}
	
	@Override
	public boolean onDoubleTap(MotionEvent e) {
		 if (AppState.showMode == 3) {
			// With Simple set, request 100 carries the config's Area as the result code; otherwise
			// request 101 is sent with result 0.
			if (owner.config.getBoolean("Simple")) 
				owner.getParentFragment().onActivityResult(100, owner.config.getInt("Area"), null);
			else 
				owner.getParentFragment().onActivityResult(101, 0, null);
		 } else {
			 String frame;
				// Nothing is broadcast when the config has no FRAME entry.
				if ((frame = owner.config.getString("FRAME")) != null) {
					Bundle bundle = new Bundle();
					bundle.putString("FRAME", frame);
					ObserverBus.instance.notifyObservers(ObserverType.NOTIFICATION_WINDOW_CHANGE, bundle, null);
				}
		 }
		 
		return true;
	}
}
