/*
 * Posted to the UI thread by NextPageClickListener6. It makes the down button focusable and moves
 * focus to it.
 */
package com.drateto.function;

class NextFocusDownRunnable implements Runnable{

	final NextPageClickListener6 listener;

	NextFocusDownRunnable(NextPageClickListener6 nextPageClickListener){
		listener = nextPageClickListener;
	}
	
	@Override
	public void run()
	{	
		listener.fragment.downButton.setFocusable(true);
		listener.fragment.downButton.requestFocus();
	}
	
}
