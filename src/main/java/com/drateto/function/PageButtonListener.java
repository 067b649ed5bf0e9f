/*
 * Page listener for the two page buttons; each move posts a runnable that makes the chosen button
 * focusable and focuses it.
 */
package com.drateto.function;

import com.drateto.function.object.PageEventListener;

class PageButtonListener implements PageEventListener{

	final NewsListFragment5 owner;
	PageButtonListener(NewsListFragment5 newsListFragment){
		owner = newsListFragment;
	}
	
	@Override
	public void moveLeft() {
	}

	@Override
	public void moveRight() {
		// On page 1 page-up is disabled, so focus goes to page-down; on any other page page-up
		// gets it.
		if(owner.currentPage==1)
			owner.activity.runOnUiThread(new FocusDownButtonRunnable2(this));
		else
			owner.activity.runOnUiThread(new FocusUpButtonRunnable2(this));
	}

	@Override
	public void moveUp() {
		// Up and down ignore moves toward a button that is disabled on the first or last page.
		if(owner.currentPage!=1)
			owner.activity.runOnUiThread(new FocusUpButtonRunnable22(this));
	}

	@Override
	public void moveDown() {
		if(owner.currentPage!=owner.pageCount)
			owner.activity.runOnUiThread(new FocusDownButtonRunnable22(this));
	}

	@Override
	public void clearFocus() {
		// Both buttons stay unfocusable until a later move turns one back on.
		owner.pageUpButton.setFocusable(false);
		owner.pageDownButton.setFocusable(false);
	}

	@Override
	public void exitEdit() {
	}

}
