/*
 * Handles cancellation of an IpSettingPage dialog by setting the owner's flow manager to initial
 * flow 66001 and then closing the owner's dialog.
 */
package com.drateto.function.ipconfig;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnCancelListener {

    final IpSettingPage owner;

    CancelListener(IpSettingPage owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        owner.flowManager.setInitFlow(66001);
        owner.closeDialog();
    }
}
