/*
 * Dialog button handler that passes its layout, its fields and the clicked dialog to
 * host.collectQueryParams, and then dismisses the dialog.
 */
package com.drateto.securities.accounts;

import android.content.DialogInterface;
import android.widget.LinearLayout;

class ConfirmLayoutClickListener implements DialogInterface.OnClickListener {
    final AccountDialog host;
    final LinearLayout layout;
    final String hint;
    final String name;
    final String value;
    final String code;

    ConfirmLayoutClickListener(AccountDialog host, LinearLayout layout, String name, String value, String hint, String code) {
        this.host = host;
        this.layout = layout;
        this.name = name;
        this.value = value;
        this.hint = hint;
        this.code = code;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Unlike the apply handler, the dialog itself is passed in, and the returned value is
        // neither stored nor reported.
        host.collectQueryParams(layout, name, dialog, value, hint, code);
        dialog.dismiss();
    }
}
