/*
 * Runnable that, when run, sets its view INVISIBLE, so the view stops drawing but keeps its layout
 * space.
 */
package com.drateto.function;

import android.view.View;

class HideViewRunnable implements Runnable {

	final OptionTFrameFragment owner;
	
	View view;
	
	public HideViewRunnable(OptionTFrameFragment owner, View view) {
		this.owner = owner;
		this.view = view;
	}
	
	@Override
	public void run() {
		view.setVisibility(View.INVISIBLE);
	}
}
