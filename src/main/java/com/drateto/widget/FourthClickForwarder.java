/*
 * Passes each click to the dialog's secondClickListener, read at click time; showWarrant attaches
 * it to the second function button.
 */
package com.drateto.widget;

import android.view.View;

class FourthClickForwarder implements View.OnClickListener {

	private final WarrantFeatureDialog dialog;
	
    FourthClickForwarder(WarrantFeatureDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        dialog.secondClickListener.onClick(v);
    }
}
