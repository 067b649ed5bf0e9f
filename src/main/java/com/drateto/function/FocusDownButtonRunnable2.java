/*
 * Turns focusability back on for the news fragment's page-down button and focuses it, for
 * PageButtonListener's moveRight.
 */
package com.drateto.function;

class FocusDownButtonRunnable2 implements Runnable{
	final PageButtonListener owner;
	FocusDownButtonRunnable2(PageButtonListener pageButtonListener){
		owner = pageButtonListener;
	}
	
	@Override
	public void run(){
		owner.owner.pageDownButton.setFocusable(true);
		owner.owner.pageDownButton.requestFocus();
	}
}
