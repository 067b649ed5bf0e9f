/*
 * Maps directional keys onto a NewsDetailFragment3's scroll bar. Left and right post tasks that
 * focus the bar on the UI thread. Up and down send messages 0x02 and 0x03, which ScrollHandler
 * handles as page up and page down.
 */
package com.drateto.function;

import com.drateto.function.object.PageEventListener;

class ScrollEventListener implements PageEventListener {
	final NewsDetailFragment3 owner;

	ScrollEventListener(NewsDetailFragment3 owner) {
		this.owner = owner;
	}

	@Override
	public void moveLeft() {
		this.owner.activity.runOnUiThread(new FocusListRunnable(this));

	}

	@Override
	public void moveRight() {
		this.owner.activity.runOnUiThread(new FocusListRetryRunnable(this));
	}

	@Override
	public void moveUp() {
		// Paging happens only while the scroll bar holds focus; otherwise the key is ignored.
		if (this.owner.scrollBarButton.isFocused())
			this.owner.handler.sendEmptyMessage(0x02);
	}

	@Override
	public void moveDown() {
		if (this.owner.scrollBarButton.isFocused())
			this.owner.handler.sendEmptyMessage(0x03);
	}

	@Override
	public void clearFocus() {
		this.owner.scrollBarButton.setFocusable(false);
	}

	@Override
	public void exitEdit() {

	}
}
