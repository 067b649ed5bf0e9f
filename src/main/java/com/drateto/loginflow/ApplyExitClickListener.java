/*
 * Exit-button listener for the service-application dialog. Any button index gives the same result:
 * an error with no message, posted through postError.
 */
package com.drateto.loginflow;

import android.content.DialogInterface;

// 說明： 申請此項服務的離開程式事件監聽器

class ApplyExitClickListener implements DialogInterface.OnClickListener {

    //
    // 欄位
    //

    final MessageHandler handler;

    //
    // 建構子
    //

    ApplyExitClickListener(MessageHandler handler) {
        this.handler = handler;
    }

    //
    // 事件
    //

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.handler.flowManager.postError(null);
    }

}
