/*
 * OK handler that dismisses its alert and then opens the helper's edit-account choice dialog, with
 * no marker and no options.
 */
package com.drateto.securities.phone.login;

import android.content.DialogInterface;

class EditAccountListener implements DialogInterface.OnClickListener {

    private final LoginMessageHandler parent;

    EditAccountListener(LoginMessageHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        parent.owner.helper.showChoiceDialog("EDIT_ACCOUNT", (LoginMarker) null, (String[]) null);
    }
}
