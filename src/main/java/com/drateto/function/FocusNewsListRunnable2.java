/*
 * Makes the news list focusable and focuses it when NewsListListener handles a move to the right.
 */
package com.drateto.function;

class FocusNewsListRunnable2 implements Runnable{
	final NewsListListener owner;
	FocusNewsListRunnable2(NewsListListener newsListListener){
		owner = newsListListener;
	}
	
	@Override
	public void run(){
		owner.owner.listView.setFocusable(true);
		owner.owner.listView.requestFocus();
	}
}
