/*
 * Exit-button listener for the terms dialog. Declining posts an error with a null message through
 * postError, matching what cancelling does.
 */
package com.drateto.loginflow;

import android.content.DialogInterface;

// 說明： 需接受條款的離開程式事件監聽器

class TermsExitClickListener implements DialogInterface.OnClickListener {

    //
    // 欄位
    //

    final MessageHandler handler;

    //
    // 建構子
    //

    TermsExitClickListener(MessageHandler handler) {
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
