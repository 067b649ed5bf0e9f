/*
 * Makes the page-down button focusable and then focuses it; requestFocus fails on a view that is
 * not focusable.
 */
package com.drateto.function;

class FocusDownButtonRunnable22 implements Runnable{
	final PageButtonListener owner;
	FocusDownButtonRunnable22(PageButtonListener pageButtonListener){
		owner = pageButtonListener;
	}
	
	@Override
	public void run(){
		owner.owner.pageDownButton.setFocusable(true);
		owner.owner.pageDownButton.requestFocus();
	}
}
