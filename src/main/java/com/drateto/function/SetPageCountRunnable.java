/*
 * Writes the given total page count into the fragment's total-page text, run on the UI thread by
 * setPageCount.
 */
package com.drateto.function;

class SetPageCountRunnable implements Runnable{
	final NewsListFragment5 owner;
	final int pageNumber;
	SetPageCountRunnable(NewsListFragment5 newsListFragment, int page){
		owner = newsListFragment;
		pageNumber = page;
	}
	
	@Override
	public void run(){
		owner.totalPageText.setText(pageNumber+"");
	}
}
