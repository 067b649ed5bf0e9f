/*
 * Calls requestLogin; RePostCallback starts it on a new thread when the reply message mentions
 * token.
 */
package com.drateto.function;

class RePostLoginRunnable implements Runnable {
	RePostLoginRunnable(GubaRePostView inGubaRePostView) {
		rePostView = inGubaRePostView;
	}

	final GubaRePostView rePostView;

	public void run() {
		rePostView.requestLogin();
	}

}
