/*
 * OK button of the notification dialog from CaUiMessageHandler. It dismisses that dialog first,
 * then has the flow show its other-device warning.
 */
package com.drateto.securities.certificate;

import android.content.DialogInterface;

class OperationDismissListener implements DialogInterface.OnClickListener{
    final CaUiMessageHandler parent;
    OperationDismissListener(CaUiMessageHandler p){
        parent = p;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        parent.manager.showOtherDeviceWarning();
    }
}
