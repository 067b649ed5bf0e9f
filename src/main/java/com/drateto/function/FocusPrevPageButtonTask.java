/*
 * Refocuses the previous-page button for NotifyPageChangeTask on the last page, making it
 * focusable first so the focus request can succeed.
 */
package com.drateto.function;

class FocusPrevPageButtonTask implements Runnable {
	final NotifyPageChangeTask task;
	FocusPrevPageButtonTask(NotifyPageChangeTask task)
	{
		this.task = task;
	}
	@Override
	public void run() 
	{
		this.task.callback.quotePage.pageUpButton.setFocusable(true);
		this.task.callback.quotePage.pageUpButton.requestFocus();
	}

}
