package com.drateto.trade.order;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Editor action listener of {@link OrderFragment2}. Marks the stock query as done and
 * triggers the stock search on the handled actions or Enter.
 */
class SubmitEditorListener implements TextView.OnEditorActionListener {
	private final OrderFragment2 owner;

	SubmitEditorListener(OrderFragment2 owner) {
		this.owner = owner;
	}

	@Override
	public boolean onEditorAction(TextView tv, int actionId, KeyEvent event) {
		// Set even for ignored actions such as IME_ACTION_PREVIOUS. ItemIdFocusListener2 then
		// skips its focus-loss search.
		owner.isStockQueryDone = true;
		switch (actionId) {
			case EditorInfo.IME_ACTION_UNSPECIFIED:
				owner.searchStockIfReady();
				break;

			case EditorInfo.IME_ACTION_NEXT:
				owner.searchStockIfReady();
				break;

			case EditorInfo.IME_ACTION_DONE:
				owner.searchStockIfReady();
				break;

			case EditorInfo.IME_ACTION_PREVIOUS:
				break;

			case EditorInfo.IME_ACTION_SEARCH:
				owner.searchStockIfReady();
				break;
			// Other action ids search only on an Enter key event. A null event does nothing.
			default:
				if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
					owner.searchStockIfReady();
				}
		}
		// Returning false leaves the editor's default action in place.
		return false;
	}
}
