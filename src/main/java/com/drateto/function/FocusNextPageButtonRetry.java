/*
 * Makes the next-page button focusable, since clearFocus turns that off, then focuses it;
 * PageFocusListener.moveDown posts this before the last page.
 */
package com.drateto.function;

class FocusNextPageButtonRetry implements Runnable {
	final PageFocusListener listener;
	FocusNextPageButtonRetry(PageFocusListener listener)
	{
		this.listener = listener;
	}
	@Override
	public void run() 
	{
		this.listener.quotePage.pageDownButton.setFocusable(true);
		this.listener.quotePage.pageDownButton.requestFocus();
	}

}
