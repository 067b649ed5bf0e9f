/*
 * When run, sets the view given at construction to INVISIBLE, so it stops drawing but keeps its
 * space in the layout.
 */
package com.drateto.function;

import android.view.View;

public class DetailQuoteHideViewRunnable implements Runnable {
    final DetailQuoteFragment owner;
	View view;
	public DetailQuoteHideViewRunnable(DetailQuoteFragment owner, View view) {
	    this.owner = owner;
		this.view = view;
	}

	@Override
	public void run() {
		this.view.setVisibility(View.INVISIBLE);
	}
}
