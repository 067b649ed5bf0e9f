/*
 * Runs requestLogin; PostCallback starts it on a new thread when the reply message mentions token.
 */
package com.drateto.function;

class LoginRunnable5 implements Runnable {
	LoginRunnable5(GubaPostFragment gubaPostFragment) {
		fragment = gubaPostFragment;
	}

	final GubaPostFragment fragment;

	public void run() {
		fragment.requestLogin();
	}

}
