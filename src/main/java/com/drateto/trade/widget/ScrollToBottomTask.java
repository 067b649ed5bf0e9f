/*
 * Scrolls the PopOption's callScroll view all the way to its right edge when run.
 */
package com.drateto.trade.widget;

import android.view.View;

class ScrollToBottomTask implements Runnable {
	final PopOption popOption;
	ScrollToBottomTask(final PopOption popOption) {
		super();
		this.popOption = popOption;
	}

	@Override
	public void run() {
		popOption.callScroll.fullScroll(View.FOCUS_RIGHT);
	}
}
