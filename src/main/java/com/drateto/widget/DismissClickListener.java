/*
 * Dismisses the given dialog on any click; showWarrant attaches it to the close button.
 */
package com.drateto.widget;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

	private final WarrantFeatureDialog dialog;
	
    DismissClickListener(WarrantFeatureDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
