package com.drateto.trade.order;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener of {@link OrderFragment2}. Marks the search as reset, hides the icon view
 * and, if allowed, sends message 6 to the UI handler.
 */
class PageTouchListener implements View.OnTouchListener {
	private final OrderFragment2 owner;

	PageTouchListener(OrderFragment2 owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		owner.isSearchReset = true;
		if (owner.bsIconView != null) {
			owner.bsIconView.setVisibility(View.GONE);
		}
		if (owner.isSecondaryOrderAllowed()) {
			owner.uiHandler.sendEmptyMessage(6);
		}
		// Returning false only observes the touch, so the view still handles it.
		return false;
	}
}
