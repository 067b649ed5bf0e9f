/*
 * Shows the title passed from setTitle in the fragment's header text view on the UI thread.
 */
package com.drateto.function;

class SetTitleRunnable implements Runnable{
	final NewsListFragment5 owner;
	final String text;
	SetTitleRunnable(NewsListFragment5 newsListFragment, String title){
		owner = newsListFragment;
		text = title;
	}
	
	@Override
	public void run(){
		owner.whatsNewText.setText(text);
	}
}
