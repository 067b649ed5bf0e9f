/*
 * Focuses the page-up button after a refresh lands on the last page, making it focusable first so
 * the request succeeds.
 */
package com.drateto.function;

class FocusUpPageRunnable implements Runnable{
	final RefreshNewsRunnable owner;
	FocusUpPageRunnable(RefreshNewsRunnable refreshNewsRunnable){
		owner = refreshNewsRunnable;
	}
	
	@Override
	public void run(){
		owner.owner.owner.pageUpButton.setFocusable(true);
		owner.owner.owner.pageUpButton.requestFocus();
	}
}
