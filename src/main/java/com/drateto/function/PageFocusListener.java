package com.drateto.function;

import com.drateto.function.object.PageEventListener;

/**
 * Moves focus onto the page buttons on direction keys. The buttons become focusable only when
 * focus is sent to them, and lose it again on leave.
 */
class PageFocusListener implements PageEventListener {
	final FinanceListFragment3 quotePage;
	PageFocusListener(FinanceListFragment3 quotePage)
	{
		this.quotePage = quotePage;
	}
	@Override
	public void moveUp() {
		// Page 1 has no previous page, so up does nothing there.
		if(this.quotePage.currentPage != 1)
		{
			this.quotePage.activity.runOnUiThread(new FocusPrevPageButtonRetry(this));
		}
	}

	@Override
	public void moveLeft() {
	}

	@Override
	public void clearFocus() {
		this.quotePage.pageUpButton.setFocusable(false);
		this.quotePage.pageDownButton.setFocusable(false);
		
	}

	@Override
	public void moveDown() {
		// The last page has no next page, so down does nothing there.
		if(this.quotePage.currentPage != this.quotePage.lastPage)
		{
			this.quotePage.activity.runOnUiThread(new FocusNextPageButtonRetry(this));
		}
	}

	@Override
	public void exitEdit() {
	}

	@Override
	public void moveRight() {
		// Page 1 has no previous page, so right goes to the next-page button.
		if(this.quotePage.currentPage == 1)
		{
			this.quotePage.activity.runOnUiThread(new FocusNextPageButton(this));
		}else
		{
			this.quotePage.activity.runOnUiThread(new FocusPrevPageButton(this));
		}
	}
}
