package com.drateto.loginflow;

// 說明： 電信認證（AuthCS）的回應。失敗時改用下一個服務代碼。

class PriceTouchDecListener implements ResponseListener {

    final FlowManager flowManager;

    PriceTouchDecListener(FlowManager flowManager) {
        this.flowManager = flowManager;
    }

    @Override
    public void onBytesResponse(String response, byte[] data) {
        this.flowManager.handleLoginResult(LoginFlowUtil.toBundle(response));
    }

    @Override
    public void onTextResponse(String url, String errorInfo) {
        this.flowManager.serviceIndex++;
        this.flowManager.initFlow = 66014;
    }

}
