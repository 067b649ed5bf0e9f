package com.drateto.loginflow;

// 說明： FlowManagerRDX 的訊息處理器（與 MessageHandler 相同）

class FlowMessageHandler extends MessageHandler {

    FlowMessageHandler(FlowManagerRDX flowManager) {
        super(flowManager);
    }

}
