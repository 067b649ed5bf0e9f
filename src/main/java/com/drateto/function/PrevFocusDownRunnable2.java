/*
 * Posted to the UI thread by PrevPageClickListener5. It makes the down button focusable and gives
 * it focus.
 */
package com.drateto.function;

class PrevFocusDownRunnable2 implements Runnable{

	final PrevPageClickListener5 listener;

	PrevFocusDownRunnable2(PrevPageClickListener5 prevPageClickListener){
		listener = prevPageClickListener;
	}
	
	@Override
	public void run()
	{	
		listener.fragment.downButton.setFocusable(true);
		listener.fragment.downButton.requestFocus();
	}
	
}
