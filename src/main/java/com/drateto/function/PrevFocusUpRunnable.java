/*
 * Posted to the UI thread by PrevPageClickListener5. It makes the up button focusable and moves
 * focus to it.
 */
package com.drateto.function;

class PrevFocusUpRunnable implements Runnable{

	final PrevPageClickListener5 listener;

	PrevFocusUpRunnable(PrevPageClickListener5 prevPageClickListener){
		listener = prevPageClickListener;
	}
	
	@Override
	public void run()
	{
		listener.fragment.upButton.setFocusable(true);
		listener.fragment.upButton.requestFocus();
	}
}
