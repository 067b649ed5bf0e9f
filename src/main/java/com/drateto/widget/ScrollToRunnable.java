/*
 * Runnable that smoothly scrolls an ObservableScrollView to a fixed vertical offset, with the
 * horizontal offset held at zero.
 */
package com.drateto.widget;

class ScrollToRunnable implements Runnable
{
	final ObservableScrollView scrollView;
	final int scrollY;

	ScrollToRunnable(ObservableScrollView scrollView, int scrollY)
	{
		super();
		this.scrollView = scrollView;
		this.scrollY = scrollY;
	}

	@Override
	public void run()
	{
		scrollView.smoothScrollTo(0, scrollY);
	}
}
