/*
 * Passes each click to the dialog's firstClickListener, read at click time; showWarrant attaches
 * it to the first function button.
 */
package com.drateto.widget;

import android.view.View;

class ThirdClickForwarder implements View.OnClickListener {

	private final WarrantFeatureDialog dialog;
	
    ThirdClickForwarder(WarrantFeatureDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        dialog.firstClickListener.onClick(v);
    }
}
