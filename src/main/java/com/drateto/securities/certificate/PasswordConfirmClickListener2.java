/*
 * Reads the dialog's ET_CApw field, trimmed, into dateText, and starts the worker with the input
 * captured at construction. An empty entry reports TWCA_ERR_EMPTY and rebuilds the view with the
 * current applyType, buttons and button states.
 */
package com.drateto.securities.certificate;

import android.content.DialogInterface;
import android.widget.EditText;

import com.drateto.securities.ResourceIds;

class PasswordConfirmClickListener2 implements DialogInterface.OnClickListener {
    final CaCertificateHandler owner;
    final String input;

    PasswordConfirmClickListener2(CaCertificateHandler a, String b) {
        owner = a;
        input = b;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EditText caPwInput = (EditText) owner.dialogView.findViewById(ResourceIds.ET_CApw);
        owner.dateText = caPwInput.getText().toString().trim();

        if (owner.dateText.length() > 0) {
            owner.startWorker(input);
        } else {
            owner.uiHost.onError(owner.accInfo.getMessage("TWCA_ERR_EMPTY"));
            owner.setupView(owner.applyType, owner.buttons, owner.buttonStates);
        }
    }
}
