package com.drateto.loginflow;

// 說明： FlowManagerRDX 取得認證資訊（JSON）的回應。失敗時換下一台伺服器，都失敗則結束流程。

class InternetCallback implements ResponseListener {

    final FlowManagerRDX flowManager;

    InternetCallback(FlowManagerRDX flowManager) {
        this.flowManager = flowManager;
    }

    @Override
    public void onBytesResponse(String response, byte[] data) {
        this.flowManager.handleAuthInfo("INTERNET", response, data, "3G");
    }

    @Override
    public void onTextResponse(String url, String errorInfo) {
        if (this.flowManager.attemptCount < this.flowManager.serverUrls.length) {
            this.flowManager.initFlow = 66004;
        } else {
            this.flowManager.initFlow = 66001;
            SessionState.setShowTele(this.flowManager.settings.context, true);
            this.flowManager.postError(errorInfo);
        }
    }

}
