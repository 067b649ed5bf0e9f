/*
 * Posted task that sets the fragment's list selection to its stored position when the UI thread
 * runs it.
 */
package com.drateto.trade.vote;

class ScrollToPositionRunnable implements Runnable {
	final VoteMainFragment fragment;
	final int position;

	ScrollToPositionRunnable(VoteMainFragment fragment, int position) {
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public void run() {
		fragment.listView2.setSelection(position);
	}
}
