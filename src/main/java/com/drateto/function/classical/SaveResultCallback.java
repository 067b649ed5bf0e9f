/*
 * Handles the reply to a custom-list update request. On a successful reply in custom mode without
 * myStocks, it clears hasOptions on the stored item for the sent code. It then passes the item
 * name, request code and group id, with the gsn, to resultHandler as message 102. onClose clears
 * the host's data and shows a timeout dialog.
 */
package com.drateto.function.classical;

import android.os.Bundle;
import android.os.Message;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.variable.object.STKItem;
import com.drateto.widget.text.DialogUtils;

public class SaveResultCallback implements ResponseHandler {
    
    final ClassicalFinanceListFragment owner;
    private String requestCode;
    private String gsn;
    private STKItem stockItem;
    
    public SaveResultCallback(ClassicalFinanceListFragment owner, String requestCode, String gsn,
            STKItem item) {
        this.owner = owner;
        this.requestCode = requestCode;
        this.gsn = gsn;
        this.stockItem = item;
    }

    @Override
    public void onMessage(ResponsePacket packet) {
        // Any nonzero errorCode or code ends handling without sending a message.
        if (packet.errorCode != 0 || (packet.code == 0) == false) {
            return;
        }

        if (owner.config.getBoolean("Custom") && owner.myStocks == null) {

            // positionBundle maps a code to its index in stockCodes; a missing code reads as 0
            // from the Bundle.
            STKItem tmp = (STKItem) owner.customItemData.getParcelable(owner.stockCodes[owner.positionBundle
                    .getInt(stockItem.code)]);
            tmp.hasOptions = false;
            if (owner.customListHelper != null) {
                owner.customListHelper.setItem(owner.positionBundle.getInt(stockItem.code), tmp);
            }
        }

        String[] savedItem = { stockItem.name, requestCode, owner.groupId };
        Message message = new Message();
        message.what = 102;
        message.obj = savedItem;
        Bundle bundle = new Bundle();
        bundle.putString("GSN", gsn);

        message.setData(bundle);
        owner.resultHandler.sendMessage(message);
    }

    @Override
    public void onClose() {
        owner.host.clearData();
        DialogUtils.createOkDialog(owner.activity,
                owner.getProps(owner.activity).getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"),
                null).show();
    }
}
