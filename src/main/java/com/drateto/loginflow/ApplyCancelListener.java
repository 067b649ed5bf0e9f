/*
 * Cancel listener for the service-application dialog. Cancelling posts an error with a null
 * message through postError, the same result as the dialog's exit button.
 */
package com.drateto.loginflow;

import android.content.DialogInterface;

// 說明： 申請此項服務的取消事件監聽器

class ApplyCancelListener implements DialogInterface.OnCancelListener {

    //
    // 欄位
    //

    final MessageHandler handler;

    //
    // 建構子
    //

    ApplyCancelListener(MessageHandler handler) {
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
