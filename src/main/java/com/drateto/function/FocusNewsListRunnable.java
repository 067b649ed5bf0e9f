/*
 * Makes the news list focusable again and requests focus for it, posted by
 * NewsListListener.moveLeft.
 */
package com.drateto.function;

class FocusNewsListRunnable implements Runnable{
	final NewsListListener owner;
	FocusNewsListRunnable(NewsListListener newsListListener){
		owner = newsListListener;
	}
	
	@Override
	public void run(){
		owner.owner.listView.setFocusable(true);
		owner.owner.listView.requestFocus();
	}
}
