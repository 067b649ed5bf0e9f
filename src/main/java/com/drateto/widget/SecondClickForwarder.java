/*
 * Passes each click to the dialog's sellClickListener, read at click time; showWarrant attaches it
 * to the sell button.
 */
package com.drateto.widget;

import android.view.View;

class SecondClickForwarder implements View.OnClickListener {

	private final WarrantFeatureDialog dialog;
	
    SecondClickForwarder(WarrantFeatureDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        dialog.sellClickListener.onClick(v);
    }
}
