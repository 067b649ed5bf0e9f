/*
 * Handles the reply to a certificate publish request. A successful reply becomes PublishData, sent
 * as code 3 for the password prompt or, for SKIS, code 8 for a direct upload. An empty reply, an
 * error or a closed connection clears processing and shows a message.
 */
package com.drateto.trade.account;

import com.drateto.network.ResponsePacket;
import com.drateto.network.ResponseHandler;
import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.tpparser.TpResponse;
import com.drateto.securities.utility.Base64Codec;

class PublishResponseCallback implements ResponseHandler {
    final AccountPresenter owner;

    PublishResponseCallback(AccountPresenter owner) {
        this.owner = owner;
    }

    public void onMessage(ResponsePacket packet) {
        TpResponse response = ResponseParser.parseResponse(AccountLoginAdapter.getInstance().getActivity(), packet);
        ACCInfo accInfo = ACCInfo.getInstance();
        // Both the response code and the error code must be 0 to count as success.
        if(response.code == 0 && response.errorCode == 0) {
            String encoded;
            byte[] data;

            // TWCA products get the bytes as Base64 text in message; the others get raw bytes in
            // data.
            if(true == accInfo.isTwca()) {
                Base64Codec codec = new Base64Codec();
                encoded = codec.encode((byte[]) response.data);
                data = null;
            } else {
                data = (byte[]) response.data;
                encoded = null;
            }

            // When W9904 is Y, the flow goes on even with no certificate, so both fields may be
            // null.
            if(data != null || encoded != null || accInfo.getW9904().equals("Y")) {
                PublishData publishData = new PublishData(this.owner);
                publishData.message = encoded;
                publishData.data = data;
                if(!"SKIS".equals(ACCInfo.getInstance().getTpProdId())) {
                    this.owner.sendMessage(3, publishData);
                } else {
                    this.owner.sendMessage(8, publishData);
                }
                // Returns with processing still set; the password prompt's listeners or the code 8
                // handler clear it later.
                return;
            }

            this.owner.processing = false;
            this.owner.showToast(accInfo.getMessage("CA_DL_W"));
        } else {
            this.owner.processing = false;
            this.owner.showToast(response.errorMessage);
        }

    }

    /**
     * A closed connection before any reply clears processing and shows the timeout text.
     */
    public void onClose() {
        this.owner.processing = false;
        this.owner.showToast(ACCInfo.getInstance().getMessage("ERROR_PUBLISH_TIMEOUT"));
    }
}
