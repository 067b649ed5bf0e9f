/*
 * Posted to the UI thread by NextPageClickListener6. It makes the up button focusable and gives it
 * focus.
 */
package com.drateto.function;

class NextFocusUpRunnable2 implements Runnable{

	final NextPageClickListener6 listener;

	NextFocusUpRunnable2(NextPageClickListener6 nextPageClickListener){
		listener = nextPageClickListener;
	}
	
	@Override
	public void run()
	{
		listener.fragment.upButton.setFocusable(true);
		listener.fragment.upButton.requestFocus();
	}
}
