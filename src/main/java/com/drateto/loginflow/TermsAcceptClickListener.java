/*
 * Accept listener for the terms dialog. It stores obj[1] as flowManager.authUrl and sets initFlow
 * to 66010. obj must therefore hold at least two strings; obj[0] is the text the dialog shows.
 */
package com.drateto.loginflow;

import android.content.DialogInterface;

// 說明： 需接受條款的事件監聽器

class TermsAcceptClickListener implements DialogInterface.OnClickListener {

    //
    // 欄位
    //

    final MessageHandler handler;
    final String[] obj;

    //
    // 建構子
    //

    TermsAcceptClickListener(MessageHandler handler, String[] obj) {
        this.handler = handler;
        this.obj = obj;
    }

    //
    // 事件
    //

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.handler.flowManager.authUrl = this.obj[1];
        this.handler.flowManager.initFlow = 66010;
    }

}
