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
	public void onLeft() {
		// Page 1 has no previous page, so left does nothing there.
		if(this.quotePage.currentPage != 1)
		{
			this.quotePage.activity.runOnUiThread(new FocusPrevPageButtonRetry(this));
		}
	}

	@Override
	public void onUp() {
	}

	@Override
	public void onLeave() {
		this.quotePage.pageUpButton.setFocusable(false);
		this.quotePage.pageDownButton.setFocusable(false);
		
	}

	@Override
	public void onRight() {
		// The last page has no next page, so right does nothing there.
		if(this.quotePage.currentPage != this.quotePage.lastPage)
		{
			this.quotePage.activity.runOnUiThread(new FocusNextPageButtonRetry(this));
		}
	}

	@Override
	public void onSelect() {
	}

	@Override
	public void onDown() {
		// Page 1 has no previous page, so down goes to the next-page button.
		if(this.quotePage.currentPage == 1)
		{
			this.quotePage.activity.runOnUiThread(new FocusNextPageButton(this));
		}else
		{
			this.quotePage.activity.runOnUiThread(new FocusPrevPageButton(this));
		}
	}
}
