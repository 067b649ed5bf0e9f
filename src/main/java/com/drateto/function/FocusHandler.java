/*
 * Handler that gives the view touch focus and asks the input method manager to show the soft
 * keyboard when its message arrives; showKeyboardDelayed posts it after 100 ms.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class FocusHandler extends Handler {
	final WarrantCalculatorFragment fragment;
	final View view;
	FocusHandler(WarrantCalculatorFragment fragment, View view) {
		this.fragment = fragment;
		this.view = view;
	}
	@Override
	public void handleMessage(Message msg) {
		view.requestFocusFromTouch();
		fragment.inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
	}
}
