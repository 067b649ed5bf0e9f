/*
 * Tracks the typed text to set the confirm button and the clear button.
 */
package com.drateto.function.search;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {

	final PopupSearchView owner;

	SearchTextWatcher(PopupSearchView owner) {
		this.owner = owner;
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		int length = s.toString().length();
		// The confirm button is enabled for two or more characters, or for one character that
		// isChineseOnly accepts. Any non-empty text shows the clear button through message 1, and
		// empty text hides it through message 0.
		if (length > 0) {
			if (length >= 2) {
				owner.confirmEnabled = true;
				owner.handler.sendEmptyMessage(16);
			} else {
				if (owner.isChineseOnly(s.toString())) {
					owner.confirmEnabled = true;
					owner.handler.sendEmptyMessage(16);
				} else {
					owner.confirmEnabled = false;
					owner.handler.sendEmptyMessage(16);
				}
			}
			owner.handler.sendEmptyMessage(1);
		} else {
			owner.handler.sendEmptyMessage(0);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

}
