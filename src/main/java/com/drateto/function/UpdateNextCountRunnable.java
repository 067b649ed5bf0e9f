/*
 * Shows the already incremented currentPage in the page counter after a next-page click.
 */
package com.drateto.function;

class UpdateNextCountRunnable implements Runnable{
	final NextPageClickListener5 owner;
	UpdateNextCountRunnable(NextPageClickListener5 nextPageClickListener){
		owner = nextPageClickListener;
	}
	
	@Override
	public void run(){
		owner.owner.currentPageText.setText(owner.owner.currentPage+"");
	}
}
