package com.drateto.widget;

/**
 * Told by a SlidingView title when the user steps to the next or previous item (by sliding or by
 * its arrows) and when a tap opens or closes the item list.
 */
public interface PopupCallback {
	void onNext();

	void onPrevious();

	void onVisibilityChanged(boolean visible);
}
