package com.drateto.loginflow;

// 說明： 我要申請此項服務：開啟申請網址後結束流程

class ApplyClickListener extends AccountItem {

    ApplyClickListener(MessageHandler handler, String[] obj) {
        super(handler, obj);
    }

}
