/*
 * Cancel listener for the carrier notice dialog. When exitOnCancel is true, cancelling posts an
 * error with a null message through postError. Otherwise it sets initFlow to 66005 and posts
 * nothing. It mirrors ExitClickListener, so the button and a cancel act alike.
 */
package com.drateto.loginflow;

import android.content.DialogInterface;

// 說明： 離開程式或繼續流程的取消事件監聽器

class ExitCancelListener implements DialogInterface.OnCancelListener {

    //
    // 欄位
    //

    final MessageHandler handler;
    final boolean exitOnCancel;

    //
    // 建構子
    //

    ExitCancelListener(MessageHandler handler, boolean exitOnCancel) {
        this.handler = handler;
        this.exitOnCancel = exitOnCancel;
    }

    //
    // 事件
    //

    @Override
    public void onCancel(DialogInterface dialog) {
        if (this.exitOnCancel) {

            this.handler.flowManager.postError(null);

        } else {
            this.handler.flowManager.initFlow = 66005;
        }
    }

}
