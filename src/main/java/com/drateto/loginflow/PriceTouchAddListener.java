package com.drateto.loginflow;

// 說明： 取得認證資訊（GetServer）的回應。失敗時換下一台伺服器，
// 都失敗或逾時後改用上次成功的快取。

class PriceTouchAddListener implements ResponseListener {

    final FlowManager flowManager;

    PriceTouchAddListener(FlowManager flowManager) {
        this.flowManager = flowManager;
    }

    @Override
    public void onBytesResponse(String response, byte[] data) {
        // A plain request's answer comes as text, which the 3G parse reads as bytes.
        this.flowManager.handleAuthInfo(SessionState.getCarrierName(), response, data != null ? data : CacheStore.toBytes(response), "3G");
    }

    @Override
    public void onTextResponse(String url, String errorInfo) {
        Logger.log("GetServer fail (" + url + ") " + errorInfo);

        if (!this.flowManager.pending && this.flowManager.attemptCount < this.flowManager.serverUrls.length) {
            this.flowManager.requestAuth(null);
        } else {
            this.flowManager.initFlow = 66017;
        }
    }

}
