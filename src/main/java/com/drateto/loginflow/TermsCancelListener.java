/*
 * Cancel listener for the terms dialog, where touch-outside cancel is turned off. Cancelling posts
 * a null error through postError, as the exit button does.
 */
package com.drateto.loginflow;

import android.content.DialogInterface;

// 說明： 需接受條款的取消事件監聽器

class TermsCancelListener implements DialogInterface.OnCancelListener {

    //
    // 欄位
    //

    final MessageHandler handler;

    //
    // 建構子
    //

    TermsCancelListener(MessageHandler handler) {
        this.handler = handler;
    }

    //
    // 事件
    //

    @Override
    public void onCancel(DialogInterface dialog) {
        this.handler.flowManager.postError(null);
    }

}
