/*
 * Gesture callbacks for one news row. A confirmed single tap goes to NewsFragment2.onItemTapped
 * with the row's position. Double taps are acted on only when the fragment is composite.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.drateto.function.object.ObserverCenter;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.EnumSet.ObserverType;

class NewsDoubleTapListener extends GestureDetector.SimpleOnGestureListener {

	final NewsFragment2 fragment;
	int position;
	View itemView;

	NewsDoubleTapListener(NewsFragment2 fragment, View itemView, int position) {
		this.fragment = fragment;
		this.position = position;
		this.itemView = itemView;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return true;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		fragment.onItemTapped(position);
		return true;
	}

	@Override
	public boolean onDoubleTapEvent(MotionEvent e) {
		if (fragment.composite) {
			return true;
		}
		return false;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		// In show mode 3, the parent fragment gets onActivityResult with request 100 and the
		// configured area for a simple frame, or request 101 otherwise. In other modes, a non-null
		// FRAME name is broadcast as a window-change notification.
		if (fragment.composite) {
			String frame = fragment.config.getString("FRAME");
			if(AppState.showMode == 3) {
				if (fragment.config.getBoolean("Simple")) {
					fragment.getParentFragment().onActivityResult(
						100,
						fragment.config.getInt("Area"), null);
				} else {
					fragment.getParentFragment().onActivityResult(
						101, 0, null);
				}
			} else if(frame != null) {
				Bundle data = new Bundle();
				data.putString("FRAME", frame);
				ObserverCenter.ObserverBus.notifyObservers(ObserverType.NOTIFICATION_WINDOW_CHANGE, data, null);
			}
			return true;
		}
		return false;
	}
}
