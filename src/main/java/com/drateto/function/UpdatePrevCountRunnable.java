/*
 * Shows the already decremented currentPage in the page counter after a previous-page click.
 */
package com.drateto.function;

class UpdatePrevCountRunnable implements Runnable{
	final PrevPageClickListener4 owner;
	UpdatePrevCountRunnable(PrevPageClickListener4 prevPageClickListener){
		owner = prevPageClickListener;
	}
	
	@Override
	public void run(){
		owner.owner.currentPageText.setText(owner.owner.currentPage+"");
	}
}
