/*
 * Passes each click to the dialog's fourthClickListener, read at click time; showWarrant attaches
 * it to the fourth function button.
 */
package com.drateto.widget;

import android.view.View;

class SixthClickForwarder implements View.OnClickListener {

	private final WarrantFeatureDialog dialog;
	
    SixthClickForwarder(WarrantFeatureDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        dialog.fourthClickListener.onClick(v);
    }
}
