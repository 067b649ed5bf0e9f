/*
 * Focuses the page-down button after a refresh lands on page 1, making it focusable first so the
 * request succeeds.
 */
package com.drateto.function;

class FocusDownPageRunnable implements Runnable{
	final RefreshNewsRunnable owner;
	FocusDownPageRunnable(RefreshNewsRunnable refreshNewsRunnable){
		owner = refreshNewsRunnable;
	}
	
	@Override
	public void run(){
		owner.owner.owner.pageDownButton.setFocusable(true);
		owner.owner.owner.pageDownButton.requestFocus();
	}
}
