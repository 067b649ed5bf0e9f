package com.drateto.loginflow;

import android.os.Bundle;

import com.peltarel.csp.android.login.CSPLogin;

// 說明： CSP 登入結果的監聽器。rc 為 "true" 時成功，auid 為用戶代碼；
// 失敗時附上網頁認證的網址（FET 改用網頁認證）。

class TouchListener implements CSPLogin.OnRCListener {

    final MessageHandler handler;

    TouchListener(MessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public void notifyRC(String rc, String auid, String paidType, String guid, boolean checkedSecurity) {
        Bundle data = new Bundle();

        if ("true".equals(rc)) {
            data.putString("result", "success");
            data.putString("subno", auid);
        } else {
            data.putString("result", rc);
            data.putString("url", this.handler.flowManager.buildServerUrl(null).append("&mitakeweb=Y").toString());
        }

        this.handler.flowManager.handleLoginResult(data);
    }

}
