/*
 * Handles the negative button of the erase confirmation. It dismisses that dialog only, leaving
 * every stored IP and the editor fields unchanged.
 */
package com.drateto.function.ipconfig;

import android.content.DialogInterface;

class EraseCancelListener implements DialogInterface.OnClickListener {

    final EraseButtonListener owner;

    EraseCancelListener(EraseButtonListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
