/*
 * Makes the previous-page button focusable, which clearFocus had turned off, then focuses it;
 * PageFocusListener.moveUp posts this away from page 1.
 */
package com.drateto.function;

class FocusPrevPageButtonRetry implements Runnable {
	final PageFocusListener listener;
	FocusPrevPageButtonRetry(PageFocusListener listener)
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
