/*
 * Runs the updater's advanceStage; WebResourceUpdater.start launches it on a new thread.
 */
package com.drateto.loginflow;

class WebUpdateTask implements Runnable {

	final WebResourceUpdater owner;

	WebUpdateTask(WebResourceUpdater owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.advanceStage();
	}
}
