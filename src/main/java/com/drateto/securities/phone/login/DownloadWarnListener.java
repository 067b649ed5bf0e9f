/*
 * OK handler of the certificate-missing alert. When automatic certificate fetch is on, it opens a
 * second alert whose OK button saves credentials; otherwise the click does nothing.
 */
package com.drateto.securities.phone.login;

import android.app.AlertDialog;
import android.content.DialogInterface;

class DownloadWarnListener implements DialogInterface.OnClickListener {

    /**
     * Package-visible so that DownloadForwardListener can reach the login processor through it.
     */
    final LoginMessageHandler parent;

    DownloadWarnListener(LoginMessageHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (parent.owner.accInfo.isAutoGetCa()) {
            AlertDialog.Builder adb = new AlertDialog.Builder(parent.owner.activity);
            adb.setTitle("下載行動憑證訊息")
                    .setMessage(parent.owner.accInfo.getMessage("CA_DL_FORWARD_W"))
                    .setPositiveButton(parent.owner.accInfo.getMessage("OK"),
                            new DownloadForwardListener(this))
                    .show();
        }
    }

}
