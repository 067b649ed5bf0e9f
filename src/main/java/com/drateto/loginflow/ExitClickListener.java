/*
 * Button listener paired with ExitCancelListener on the carrier notice dialog. exitOnCancel alone
 * decides the result: true posts a null error through postError, and false sets initFlow to 66005.
 * MessageHandler passes isDomesticCarrier() as that flag.
 */
package com.drateto.loginflow;

import android.content.DialogInterface;

// 說明： 離開程式或繼續流程的事件監聽器

class ExitClickListener implements DialogInterface.OnClickListener {

    //
    // 欄位
    //

    final MessageHandler handler;
    final boolean exitOnCancel;

    //
    // 建構子
    //

    ExitClickListener(MessageHandler handler, boolean exitOnCancel) {
        this.handler = handler;
        this.exitOnCancel = exitOnCancel;
    }

    //
    // 事件
    //

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (this.exitOnCancel) {

            this.handler.flowManager.postError(null);

        } else {

            this.handler.flowManager.initFlow = 66005;
        }
    }

}
