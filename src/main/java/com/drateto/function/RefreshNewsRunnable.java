/*
 * Reloads the visible rows, then focuses page-down on the first page and page-up on the last page;
 * middle pages keep their current focus.
 */
package com.drateto.function;

class RefreshNewsRunnable implements Runnable{
	final NewsMessageHandler3 owner;
	RefreshNewsRunnable(NewsMessageHandler3 newsMessageHandler){
		owner = newsMessageHandler;
	}
	
	@Override
	public void run(){
		owner.owner.adapter.notifyDataSetChanged();
		if(owner.owner.currentPage==1){
			owner.owner.activity.runOnUiThread(new FocusDownPageRunnable(this));
		}else if(owner.owner.currentPage==owner.owner.pageCount) {
			owner.owner.activity.runOnUiThread(new FocusUpPageRunnable(this));
		}
	}
	
}
