package com.drateto.function;

class DeleteSingleCallback implements com.drateto.network.ResponseHandler {
    final PersonalMessageFragment owner;

    DeleteSingleCallback(PersonalMessageFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onMessage(com.drateto.network.ResponsePacket packet) {
        owner.host.clearData();
        // Responses to requests older than the latest one are ignored
        if (packet.type < owner.requestId) {
            owner.host.clearData();
        } else {
            String errorMessage = com.drateto.telegram.parser.ParserTelegram.parseCString(packet.symbol);
            // Success needs a zero errorCode, a zero code and a parsed symbol of 000; only then is
            // what=1 posted to the fragment's handler.
            if (packet.errorCode == 0 && packet.code == 0 && errorMessage.equals("000")) {
                com.drateto.variable.utility.ToastUtility.showToast(owner.activity, "所有訊息已刪除。");
                owner.handler.obtainMessage(1, "").sendToTarget();
                owner.host.clearData();
            } else {
                // A 005 symbol fails without a toast; any other failure shows the packet's topic
                // as the toast text.
                if (!errorMessage.equals("005")) {
                    com.drateto.variable.utility.ToastUtility.showToast(owner.activity, packet.topic);
                }
                owner.host.clearData();
            }
        }
    }

    @Override
    public void onClose() {
        // onClose parses nothing and shows the WITH_SERVER_EXCHANGE_DATA_TIMEOUT text from the
        // properties.
        com.drateto.variable.utility.ToastUtility.showToast(owner.activity, owner.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        owner.host.clearData();
    }
}
