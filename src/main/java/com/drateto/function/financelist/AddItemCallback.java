/*
 * Handles the server reply to an add-to-custom-list request sent by FinanceAddClickListener. On
 * success it passes the page's stock name, the resolved group name and the list key to the page
 * handler as message 0, with the page's gsn stamp in the bundle under "GSN". On close it shows the
 * timeout text and clears the page's stock data.
 */
package com.drateto.function.financelist;

import android.os.Bundle;
import android.os.Message;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.variable.utility.ToastUtility;

public class AddItemCallback implements ResponseHandler {
    final PopupListAdapter owner;
    private String customValue;
    private String itemKey;

    public AddItemCallback(PopupListAdapter owner, String customValue, String itemKey) {
        this.owner = owner;
        this.customValue = customValue;
        this.itemKey = itemKey;
    }

    @Override
    public void onMessage(ResponsePacket response) {
        // Both the transport errorCode and the reply code must be zero; any other reply is dropped
        // and nothing is sent to the handler.
        if (response.errorCode == 0 && response.code == 0) {
            String[] eventData = new String[]{this.owner.page.stockItem.name, this.customValue, this.itemKey};
            Message handlerMessage = new Message();
            handlerMessage.what = 0;
            handlerMessage.obj = eventData;
            Bundle bundle = new Bundle();
            bundle.putString("GSN", this.owner.page.gsn);
            handlerMessage.setData(bundle);
            this.owner.page.handler.sendMessage(handlerMessage);
        }
    }

    @Override
    public void onClose() {
        // On close the user is told of the timeout and the progress for the request is ended.
        ToastUtility.showMessage(this.owner.page.activity, this.owner.page.systemProperties.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        this.owner.page.stockData.clearData();
    }
}
