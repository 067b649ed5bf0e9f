/*
 * Redraws every row view of the list held by a ListPullCallback; posted to the UI thread from
 * onCancel.
 */
package com.drateto.function.classical;

class CloseMenuInvalidateRunnable implements Runnable {

	final ListPullCallback owner;
	
	CloseMenuInvalidateRunnable(final ListPullCallback owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		owner.listView.invalidateViews();
	}
}
