/*
 * Turns focusability back on for the news fragment's page-up button and focuses it, for
 * PageButtonListener's moveRight.
 */
package com.drateto.function;

class FocusUpButtonRunnable2 implements Runnable{
	final PageButtonListener owner;
	FocusUpButtonRunnable2(PageButtonListener pageButtonListener){
		owner = pageButtonListener;
	}
	
	@Override
	public void run(){
		owner.owner.pageUpButton.setFocusable(true);
		owner.owner.pageUpButton.requestFocus();
	}
}
