/*
 * Refocuses the next-page button for NotifyPageChangeTask on page 1, making it focusable first so
 * the focus request can succeed.
 */
package com.drateto.function;

class FocusNextPageButtonTask implements Runnable {
	final NotifyPageChangeTask task;
	FocusNextPageButtonTask(NotifyPageChangeTask task)
	{
		this.task = task;
	}
	@Override
	public void run() 
	{
		this.task.callback.quotePage.pageDownButton.setFocusable(true);
		this.task.callback.quotePage.pageDownButton.requestFocus();
	}

}
