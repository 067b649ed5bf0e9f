/*
 * Resets the owner fragment's saved scroll position to 0 and scrolls the view to it.
 */
package com.drateto.function;

class TabSelectRunnable implements Runnable {
	final TabSelectListener4 owner;

	TabSelectRunnable(TabSelectListener4 owner) {
		this.owner = owner;
	}

	public void run() {
		this.owner.owner.scrollPosition = 0;
		this.owner.owner.scrollView.postScrollTo(this.owner.owner.scrollPosition);
	}
}
