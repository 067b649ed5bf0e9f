/*
 * Refreshes the quote list, then focuses the one page button that still leads somewhere when on
 * the first or last page.
 */
package com.drateto.function;

class NotifyPageChangeTask implements Runnable {
	final PageHandlerCallback callback;
	NotifyPageChangeTask(PageHandlerCallback callback)
	{
		this.callback = callback;
	}
	@Override
	public void run() 
	{
		this.callback.quotePage.adapter.notifyDataSetChanged();
		// With a single page, currentPage and lastPage are both 1, so this first branch wins and
		// next-page is focused.
		if(this.callback.quotePage.currentPage == 1)
		{
			this.callback.quotePage.activity.runOnUiThread(new FocusNextPageButtonTask(this));
		}else if(this.callback.quotePage.currentPage == this.callback.quotePage.lastPage)
		{
			this.callback.quotePage.activity.runOnUiThread(new FocusPrevPageButtonTask(this));
		}
	}

}
