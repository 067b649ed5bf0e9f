/*
 * Redraws every row view of the list held by a ListPullCallback; posted to the UI thread from
 * onOpen.
 */
package com.drateto.function.classical;

class OpenMenuInvalidateRunnable implements Runnable {

	final ListPullCallback owner;
	
	OpenMenuInvalidateRunnable(final ListPullCallback owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		owner.listView.invalidateViews();
	}
}
