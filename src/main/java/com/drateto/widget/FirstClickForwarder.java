/*
 * Passes each click to the dialog's buyClickListener, read at click time; showWarrant attaches it
 * to the buy button.
 */
package com.drateto.widget;

import android.view.View;

class FirstClickForwarder implements View.OnClickListener {

	private final WarrantFeatureDialog dialog;
	
    FirstClickForwarder(WarrantFeatureDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        dialog.buyClickListener.onClick(v);
    }
}
