/*
 * Handler callback that expects msg.obj to be a String array of accounts and shows them as the
 * ACCOUNT_GLIST list for the flow's session and user. Returning true consumes the message.
 */
package com.drateto.securities.certificate;

import android.os.Handler;
import android.os.Message;

class RetryMessageCallback implements Handler.Callback {
    final CertificateFlow controller;

    RetryMessageCallback(CertificateFlow certificateFlow) {
        this.controller = certificateFlow;
    }

    @Override
    public boolean handleMessage(Message msg) {
        String[] accounts = (String[]) msg.obj;
        controller.dialogHost.showAccountList("ACCOUNT_GLIST", controller.loginSession, controller.userInfo, accounts);
        return true;
    }
}
