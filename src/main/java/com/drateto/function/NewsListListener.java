/*
 * Page listener for the news list: moving left or right focuses the list on the UI thread,
 * clearFocus makes it unfocusable, and the other moves do nothing.
 */
package com.drateto.function;

import com.drateto.function.object.PageEventListener;

class NewsListListener implements PageEventListener{

	final NewsListFragment5 owner;
	NewsListListener(NewsListFragment5 newsListFragment){
		owner = newsListFragment;
	}
	
	@Override
	public void moveLeft() {
		owner.activity.runOnUiThread(new FocusNewsListRunnable(this));
	}

	@Override
	public void moveRight() {
		owner.activity.runOnUiThread(new FocusNewsListRunnable2(this));
	}

	@Override
	public void moveUp() {
	}

	@Override
	public void moveDown() {
	}

	@Override
	public void clearFocus() {
		// Runs directly rather than being posted, unlike the focus requests.
		owner.listView.setFocusable(false);
	}

	@Override
	public void exitEdit() {
	}
	
}
