/*
 * Makes the quote page's next-page button focusable again, then focuses it;
 * PageFocusListener.moveRight posts this on page 1.
 */
package com.drateto.function;

class FocusNextPageButton implements Runnable {
	final PageFocusListener listener;
	FocusNextPageButton(PageFocusListener listener)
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
