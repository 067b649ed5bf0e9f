/*
 * Passes each click to the dialog's thirdClickListener, read at click time; showWarrant attaches
 * it to the third function button.
 */
package com.drateto.widget;

import android.view.View;

class FifthClickForwarder implements View.OnClickListener {

	private final WarrantFeatureDialog dialog;
	
    FifthClickForwarder(WarrantFeatureDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        dialog.thirdClickListener.onClick(v);
    }
}
