/*
 * Runs sendPost; SendClickListener and LoginCallback4 each start it on a new thread.
 */
package com.drateto.function;

class PostRunnable implements Runnable {
	PostRunnable(GubaPostFragment gubaPostFragment) {
		fragment = gubaPostFragment;
	}

	final GubaPostFragment fragment;

	public void run() {

		fragment.sendPost();
	}

}
