/*
 * Makes the page-up button focusable and focuses it when PageButtonListener handles a move up.
 */
package com.drateto.function;

class FocusUpButtonRunnable22 implements Runnable{
	final PageButtonListener owner;
	FocusUpButtonRunnable22(PageButtonListener pageButtonListener){
		owner = pageButtonListener;
	}
	
	@Override
	public void run(){
		owner.owner.pageUpButton.setFocusable(true);
		owner.owner.pageUpButton.requestFocus();
	}
}
