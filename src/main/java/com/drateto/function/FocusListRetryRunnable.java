/*
 * Runnable posted by ScrollEventListener.moveRight; it makes the scroll bar button focusable
 * first, since requestFocus fails on unfocusable views.
 */
package com.drateto.function;

class FocusListRetryRunnable implements Runnable {
	final ScrollEventListener owner;

	FocusListRetryRunnable(ScrollEventListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		this.owner.owner.scrollBarButton.setFocusable(true);
		this.owner.owner.scrollBarButton.requestFocus();
	}

}
