package com.drateto.loginflow;

import android.content.DialogInterface;

// 說明： 接受條款成功的訊息：確定後重新要求認證資訊

class NoticeOkClickListener implements DialogInterface.OnClickListener {

    final MessageHandler handler;

    NoticeOkClickListener(MessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.handler.flowManager.initFlow = 66004;
    }

}
