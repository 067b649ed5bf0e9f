/*
 * Checks the password typed into the certificate dialog and starts the flow's background work with
 * it. The trimmed text is compared with the login password when the account requires it. It is
 * then stored in the flow's certificate record and checked for emptiness and length before
 * runAsync runs. Each rejection shows an error and restores the flow's views.
 */
package com.drateto.securities.certificate;

import android.content.DialogInterface;
import android.widget.EditText;

import com.drateto.securities.ResourceIds;
import com.drateto.securities.object.ACCInfo;

class PasswordConfirmClickListener implements DialogInterface.OnClickListener {

    final CertificateFlow2 manager;
    final String password;
    PasswordConfirmClickListener(CertificateFlow2 m, String p) {
        manager = m;
        password = p;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String pwd = ((EditText) manager.layoutView.findViewById(ResourceIds.ET_CApw)).getText().toString().trim();

        // A mismatch returns early and leaves certRecord.password unchanged; the alert's OK button
        // restores the views.
        if(manager.accInfo.isTwcaGenkeyLoginPw() && !pwd.equals(manager.userInfo.getLoginPassword())){
            manager.host.createDialogBuilder().setTitle(manager.accInfo.getMessage("MSG_NOTIFICATION"))
                    .setMessage(manager.accInfo.getMessage("TWCA_GENKEY_LOGINPW_ALETR_MSG"))
                    .setPositiveButton(manager.accInfo.getMessage("OK"), new PasswordErrorDismissListener(this))
                    .show();
            return;
        }else{
            manager.certRecord.password = pwd;
        }

        int len = manager.certRecord.password.length();
        // The error text depends on the action, because upload and renew each have their own
        // message for an empty password.
        if ( len <= 0 ) {
            if (manager.action.equals("upload_pkcsca")) {
                manager.host.onError(manager.accInfo.getMessage("TWCA_UPLOAD_ERR_EMPTY"));
            } else if (manager.action.equals("renew_pkcsca")) {
                manager.host.onError(manager.accInfo.getMessage("TWCA_RENEW_ERR_EMPTY"));
            } else {
                manager.host.onError(manager.accInfo.getMessage("TWCA_ERR_EMPTY"));
            }
            manager.setViews(manager.action, manager.buttons, manager.checkStates);
        } else {
            // The minimum length applies only to upload.
            if ( manager.action.equals("upload_pkcsca") && len < manager.accInfo.FSCA_UPLOAD_PassLengthLimit ) {
                manager.host.onError(manager.accInfo.getMessage("CA_DL_PWD_LIMIT3"));
                manager.setViews(manager.action, manager.buttons, manager.checkStates);
            } else if ( ! manager.action.equals("upload_pkcsca") && (manager.isSpecialType || ACCInfo.getInstance().isPassMothed()) ) {
                manager.extraField = pwd;
                manager.runAsync(manager.extraField);
            } else {
                manager.runAsync(password);
            }
        }
    }

}
