/*
 * Gesture callbacks for a MinutePriceStage3Fragment panel that claim every down, single-tap and
 * double-tap event but act only on a double tap. A double tap either reports back to the parent
 * fragment through onActivityResult, or posts the configured FRAME to the app's observer bus as a
 * notification window change.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.drateto.function.object.AppState;
import com.drateto.variable.object.EnumSet;

/**
 * 雙擊
 *
 */
public class DoubleTapListener2 extends GestureDetector.SimpleOnGestureListener {
	final MinutePriceStage3Fragment owner;
    protected DoubleTapListener2(MinutePriceStage3Fragment owner) {
		this.owner = owner;
	}
	@Override
    public boolean onDown(MotionEvent e) {
        // Returning true from onDown lets the GestureDetector keep tracking the sequence, so taps
        // and double taps can be detected.
        return true;
    }

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		return true;
	}

    @Override
    public boolean onDoubleTap(MotionEvent e) {
		init:
		{
			// When AppState.showMode is 3, the parent fragment is notified through onActivityResult:
			// request 100 with the configured Area in simple mode, otherwise request 101.
			if (com.drateto.variable.object.AppState.showMode == 3) {
				if(owner.config.getBoolean("Simple")){
					owner.getParentFragment().onActivityResult(100, owner.config.getInt("Area"), null);
				}else{
					owner.getParentFragment().onActivityResult(101, 0, null);
				}
			} else {
				String frame = owner.config.getString("FRAME");
				// With no FRAME in the config nothing is posted; the labeled break jumps straight
				// to the return.
				if (frame == null) break init;
				Bundle bundle = new Bundle();
				bundle.putString("FRAME", frame);
				AppState.ObserverBus.notifyObservers(EnumSet.ObserverType.NOTIFICATION_WINDOW_CHANGE, bundle, null);
			}
		}
        return true;
    }

	@Override
	public boolean onDoubleTapEvent(MotionEvent e) {
		return true;
	}
}
