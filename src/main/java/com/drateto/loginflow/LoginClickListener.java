package com.drateto.loginflow;

import android.content.DialogInterface;
import android.widget.EditText;

// 說明： WIFI 登入（帳號、密碼）的事件監聽器，也接收登入的回應

class LoginClickListener implements DialogInterface.OnClickListener, ResponseListener {

    final FlowManager flowManager;
    final EditText uid;
    final EditText pw;
    final String info;

    LoginClickListener(FlowManager flowManager, EditText uid, EditText pw, String info) {
        this.flowManager = flowManager;
        this.uid = uid;
        this.pw = pw;
        this.info = info;
    }

    /**
     * An empty field shows its message, and OK brings the login dialog back. Otherwise the
     * account and password are sent with the GetServer URL in info.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        String account = this.uid.getText().toString().trim();
        String password = this.pw.getText().toString();

        if (account.length() == 0) {
            this.flowManager.showMessageDialog(
                    this.flowManager.getContext().getString(StringIds.cht_wifi_uid_empty), this.info);
            return;
        }
        if (password.length() == 0) {
            this.flowManager.showMessageDialog(
                    this.flowManager.getContext().getString(StringIds.cht_wifi_pw_empty), this.info);
            return;
        }

        this.flowManager.account = account;
        this.flowManager.password = password;

        String url = this.info + "&id=" + LoginFlowUtil.encodeParam(account) + "&pw="
                + LoginFlowUtil.encodeParam(password);
        this.flowManager.getHttpClient().requestLogin(url, true, this);
    }

    @Override
    public void onBytesResponse(String response, byte[] data) {
        this.flowManager.handleLoginResult(LoginFlowUtil.toBundle(response));
    }

    @Override
    public void onTextResponse(String url, final String errorInfo) {
        // The answer comes on a worker thread; the dialog is shown on the handler's.
        this.flowManager.handler.post(new Runnable() {
            @Override
            public void run() {
                flowManager.showMessageDialog(errorInfo, info);
            }
        });
    }

}
