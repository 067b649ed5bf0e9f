/*
 * Maps directional key events onto the up and down buttons of a NewsDetailFragment3, posting each
 * focus change to the activity's UI thread as a small Runnable. Left and exitEdit do nothing.
 * clearFocus makes both buttons unfocusable, so they can take focus again only after one of the
 * posted tasks calls setFocusable(true).
 */
package com.drateto.function;

import com.drateto.function.object.PageEventListener;

class ButtonFocusListener implements PageEventListener {
	final NewsDetailFragment3 owner;

	ButtonFocusListener(NewsDetailFragment3 owner) {
		this.owner = owner;
	}

	@Override
	public void moveLeft() {

	}

	@Override
	public void moveRight() {
		if (this.owner.newsIndex == 0)
			this.owner.activity.runOnUiThread(new FocusDownButtonTask(this));
		else
			this.owner.activity.runOnUiThread(new FocusUpButtonRunnable(this));

	}

	@Override
	public void moveUp() {
		if (this.owner.newsIndex != 0)
			this.owner.activity.runOnUiThread(new FocusUpButtonRetry(this));
	}

	@Override
	public void moveDown() {
		// With 100 or more records, focus may go down unless newsIndex is 98. With fewer records
		// it may go down unless newsIndex is the last one; for example, 5 records stop at index 4.
		if (this.owner.newsRecords.length >= 100) {
			if (this.owner.newsIndex != 98)
				this.owner.activity.runOnUiThread(new FocusDownButtonRetry(this));
		} else {
			if (this.owner.newsIndex != this.owner.newsRecords.length - 1)
				this.owner.activity
						.runOnUiThread(new FocusDownButtonRunnable(this));
		}
	}

	@Override
	public void clearFocus() {
		this.owner.upButton.setFocusable(false);
		this.owner.downButton.setFocusable(false);
	}

	@Override
	public void exitEdit() {

	}
}
