/*
 * Editor action listener that hides the soft keyboard through SecurityUtil.hideKeyboard on every
 * action, whatever the action id or key. It returns false, so the TextView still runs its default
 * handling for that action.
 */
package com.drateto.securities.object;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.drateto.securities.utility.SecurityUtil;

final class HideKeyboardEditorListener implements TextView.OnEditorActionListener {
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId != EditorInfo.IME_ACTION_DONE &&
				actionId != EditorInfo.IME_ACTION_NEXT &&
				//Enter key
				(event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
		}
		SecurityUtil.hideKeyboard(v);
		return false;
	}
}
