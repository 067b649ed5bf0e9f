/*
 * Shows an alert holding the fragment's errorMessage; PostCallback sets that message before
 * posting this runnable to the fragment's handler.
 */
package com.drateto.function;

class ErrorDialogRunnable implements Runnable {
	ErrorDialogRunnable(GubaPostFragment gubaPostFragment) {
		fragment = gubaPostFragment;
	}

	final GubaPostFragment fragment;

	public void run() {
		fragment.createDialog("", ""
				+ fragment.errorMessage).show();

	}
}
