/*
 * Makes the previous-page button focusable, then focuses it; PageFocusListener.moveRight posts
 * this on any page other than page 1.
 */
package com.drateto.function;

class FocusPrevPageButton implements Runnable {
	final PageFocusListener listener;
	FocusPrevPageButton(PageFocusListener listener)
	{
		this.listener = listener;
	}
	@Override
	public void run() 
	{
		this.listener.quotePage.pageUpButton.setFocusable(true);
		this.listener.quotePage.pageUpButton.requestFocus();
	}

}
