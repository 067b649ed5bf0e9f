/*
 * Shows a dialog with the panel's errorMessage, which RePostCallback sets before posting this
 * runnable to handler.
 */
package com.drateto.function;

class RePostErrorRunnable implements Runnable {

	RePostErrorRunnable(GubaRePostView inGubaRePostView) {
		rePostView = inGubaRePostView;
	}

	final GubaRePostView rePostView;

	public void run() {
		rePostView.createDialog("", ""
				+ rePostView.errorMessage).show();

	}
}
