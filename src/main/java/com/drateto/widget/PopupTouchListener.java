/*
 * Touch interceptor that dismisses its BasePopup's window on a touch outside it and consumes that
 * event. Every other event returns false and proceeds normally.
 */
package com.drateto.widget;

import android.view.MotionEvent;
import android.view.View;

class PopupTouchListener implements View.OnTouchListener {
	final BasePopup popup;

	PopupTouchListener(BasePopup popup) {
		this.popup = popup;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
			popup.popupWindow.dismiss();
			return true;
		}

		return false;
	}

}
