/*
 * Handles two message codes. A message with what 0 carries a String array that is shown as the
 * ACCOUNT_GLIST account list, and what 1 dismisses the progress display; every message is reported
 * as handled.
 */
package com.drateto.securities.certificate;

import android.os.Handler;
import android.os.Message;

class AccountListCallback implements Handler.Callback {
    final CaCertificateHandler owner;

    AccountListCallback(CaCertificateHandler a) {
        owner = a;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 0) {
            String[] list = (String[]) msg.obj;
            owner.uiHost.showAccountList("ACCOUNT_GLIST", null, null, list);
        } else if (msg.what == 1) {
            owner.uiHost.dismissProgress();
        }
        return true;
    }
}
