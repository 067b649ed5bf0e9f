/*
 * Calls sendPost; RePostClickListener and RePostLoginCallback each run it on a new thread.
 */
package com.drateto.function;

class RePostSendRunnable implements Runnable {

	RePostSendRunnable(GubaRePostView inGubaRePostView) {
		rePostView = inGubaRePostView;
	}

	final GubaRePostView rePostView;

	public void run() {

		rePostView.sendPost();
	}
}
