/*
 * Cancel handler that shows the update-cancel message from ACCInfo through the owner's helper and
 * changes nothing else.
 */
package com.drateto.securities.phone.login;

import android.content.DialogInterface;

class UpdateCancelListener implements DialogInterface.OnClickListener {

    private final LoginProcessor owner;

    UpdateCancelListener(LoginProcessor instance) {
        owner = instance;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.helper.showMessage(
                owner.accInfo.getMessage("TWCA_UPDATE_CANCEL_MSG"));
    }

}
