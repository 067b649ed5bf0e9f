/*
 * Turns login responses into flow state. A code of 0 sets initFlow to 66000 and queues a what 7
 * notice with the message. Any other code sets 66001 and posts the message as an error. A text
 * response always takes the failure path and also marks showTele.
 */
package com.drateto.loginflow;

// 說明： 回應的處理器

class ResponseHandler implements ResponseListener {

    //
    // 欄位
    //

    final FlowManager flowManager;

    //
    // 建構子
    //

    ResponseHandler(FlowManager flowManager) {
        this.flowManager = flowManager;
    }

    //
    // 事件
    //

    @Override
    public void onBytesResponse(String response, byte[] data) {
        String str = response;
        // Both tags must be present, each close tag after its open tag, or substring throws. For
        // example, <code>0</code><message>ok</message> gives code 0 and message ok.
        String code = str.substring(str.indexOf("<code>") + "<code>".length(),
            str.indexOf("</code>"));
        String message = str.substring(str.indexOf("<message>") + "<message>".length(),
            str.indexOf("</message>"));

        if (true == code.equals("0")) {
            // 成功

            this.flowManager.initFlow = 66000;
            this.flowManager.handler.sendMessage(this.flowManager.handler.obtainMessage(7, message));
            // 傳送Message到Handler

        } else {
            // 失敗

            this.flowManager.initFlow = 66001;
            this.flowManager.postError(message);
        }
    }

    @Override
    public void onTextResponse(String url, String errorInfo) {
        this.flowManager.initFlow = 66001;
        SessionState.setShowTele(this.flowManager.settings.context, true);

        this.flowManager.postError(errorInfo);
    }

}
