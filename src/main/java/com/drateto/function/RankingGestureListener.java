/*
 * Handles gestures for RankingFrame. In showMode 3, a double tap reports to the parent fragment:
 * request 100 with the configured Area when Simple is set, otherwise request 101. In other modes
 * it broadcasts a window-change notification carrying the configured FRAME name, or does nothing
 * when FRAME is absent.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.drateto.function.object.ObserverCenter;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.EnumSet;

class RankingGestureListener extends GestureDetector.SimpleOnGestureListener {
	final RankingFrame owner;

	RankingGestureListener(RankingFrame owner) {
		this.owner = owner;
	}
	@Override
	public boolean onDoubleTap(MotionEvent event) {
                        if (AppState.showMode == 3) {
                                if (owner.config.getBoolean("Simple")) {
                                        owner.getParentFragment().onActivityResult(100,
                                                        owner.config.getInt("Area"), null);
                                }
                                else {
                                        owner.getParentFragment().onActivityResult(101,
                                                        0, null);
                                }
                        } else {
                                String frameName = owner.config.getString("FRAME");

                                if (frameName != null) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("FRAME", frameName);

                                        ObserverCenter.bgrHelper.notifyObservers(EnumSet.ObserverType.NOTIFICATION_WINDOW_CHANGE, bundle, null);
                                }
                        }
                        return true;
	}

	@Override
	public boolean onDoubleTapEvent(MotionEvent e) {
		return true;
	}

	/**
	 * Returning true makes the detector report the down event as handled, so the touch listeners
	 * return true. The views then keep receiving the rest of the gesture, which double-tap
	 * detection needs.
	 */
	@Override
	public boolean onDown(MotionEvent event) {
		return true;
	}
}
