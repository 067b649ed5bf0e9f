package com.drateto.loginflow;

import android.webkit.JavascriptInterface;

// 說明： 網頁認證（FETAuth）回傳認證資料，以它重新要求認證資訊

class FetAuthJsInterface {

    final FlowManager flowManager;

    FetAuthJsInterface(FlowManager flowManager) {
        this.flowManager = flowManager;
    }

    @JavascriptInterface
    public void authResult(String data) {
        this.flowManager.initFlow = 66000;
        this.flowManager.requestAuth(data);
    }

}
