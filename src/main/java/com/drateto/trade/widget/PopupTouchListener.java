/*
 * Sends every touch on a BestFivePopup window to that popup's handleTouch, which decides whether
 * the touch is consumed.
 */
package com.drateto.trade.widget;

import android.view.MotionEvent;
import android.view.View;

class PopupTouchListener implements View.OnTouchListener {

	final BestFivePopup popup;
	
	PopupTouchListener(BestFivePopup popup) {
		this.popup = popup;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent ev) {
		return popup.handleTouch(v, ev);
	}

}
