/*
 * Runnable that makes one view INVISIBLE, so the view disappears but keeps its space in the
 * layout.
 */
package com.drateto.widget;

import android.view.View;

class HideViewRunnable implements Runnable {
	final OptionTRowLayout layout;
    View view;

    public HideViewRunnable(OptionTRowLayout layout, View view) {
    	super();
    	this.layout = layout;
        this.view = view;
    }

    @Override
    public void run() {
        view.setVisibility(View.INVISIBLE);
    }
}
