package com.drateto.loginflow;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

// 說明： 開啟伺服器給的網址（申請服務）後結束流程。obj 為 {訊息, 網址}

class AccountItem implements DialogInterface.OnClickListener {

    //
    // 欄位
    //

    final MessageHandler handler;
    final String[] obj;

    //
    // 建構子
    //

    AccountItem(MessageHandler handler, String[] obj) {
        this.handler = handler;
        this.obj = obj;
    }

    //
    // 事件
    //

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.obj[1]));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.handler.flowManager.getContext().startActivity(intent);

        this.handler.flowManager.postError(null);
    }

}
