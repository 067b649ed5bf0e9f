/*
 * Checks the soft keyboard before acting. If the input method is active for the clicked view, it
 * shows an error message and hides the keyboard, so the click does nothing else; once the keyboard
 * is gone, a later click calls onOrderSent on the host.
 */
package com.drateto.trade.order;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class KeyboardHideClickListener implements View.OnClickListener {
	final AbstractOrderFragment host;

	KeyboardHideClickListener(AbstractOrderFragment host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		InputMethodManager inputManager = (InputMethodManager) host.activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (inputManager.isActive(v)) {
			host.showErrorMessage("\u8acb\u518d\u6b21\u57f7\u884c\u52d5\u4f5c!\n\u7a0b\u5f0f\u95dc\u9589\u865b\u64ec\u9375\u76e4,\u907f\u514d\u7cfb\u7d71\u932f\u8aa4");
			inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
		} else {
			host.onOrderSent();
		}
	}
}
