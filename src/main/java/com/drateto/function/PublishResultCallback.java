/*
 * Handles the server reply to a custom-list update started from a row's delete action. On success,
 * it clears hasOptions on the stored item in custom mode and drops that stock's code from
 * pendingBundle. It then posts message 102 to the page handler with the item name, group text and
 * group id, and the gsn value under "GSN". When the connection closes, it clears the host's data
 * and shows the timeout text in an OK dialog.
 */
package com.drateto.function;

import android.os.Bundle;
import android.os.Message;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.variable.object.STKItem;
import com.drateto.widget.text.DialogUtils;

public class PublishResultCallback implements ResponseHandler {
    final FinanceListManagerFragment owner;
    private String groupName;
    private String gsn;
    private STKItem item;

    public PublishResultCallback(FinanceListManagerFragment owner, String groupName, String gsn, STKItem record) {
        this.owner = owner;
        this.groupName = groupName;
        this.gsn = gsn;
        this.item = record;
    }

    @Override
    public void onMessage(ResponsePacket packet) {
        // Both the transport error code and the reply code must be 0. Otherwise nothing is changed
        // or posted.
        if (packet.errorCode == 0 && packet.code == 0) {
            if (owner.config.getBoolean("Custom")) {
                // The stored item is found in two hops: positions maps the pressed code to an
                // index, and stockCodes at that index is the key into customItemData.
                STKItem customItem = ((STKItem) owner.customItemData
                        .getParcelable(owner.stockCodes[owner.positions.getInt(item.code)]));
                customItem.hasOptions = false;
                if (owner.customListHelper != null) {
                    owner.customListHelper.setItem(owner.positions.getInt(item.code),
                            customItem);
                }
            }

            // The code removed is read from the stored item found through the same lookup, not
            // from the pressed item.
            if (owner.pendingBundle != null) {
                owner.pendingBundle.remove(
                        ((STKItem) owner.customItemData.getParcelable(owner.stockCodes[owner.positions.getInt(item.code)])).code);
            }

            // The page handler reads this array by index, so the order must stay as it is: item
            // name, group text, then group id.
            String[] messageData = new String[] { item.name, groupName, owner.groupId };
            Message msg = new Message();
            msg.what = 102;
            msg.obj = messageData;
            Bundle bundle = new Bundle();
            bundle.putString("GSN", gsn);
            msg.setData(bundle);
            owner.pageHandler.sendMessage(msg);
        }
        
    }

    @Override
    public void onClose() {
        // Host data is cleared before the dialog is shown, whatever the state of the update.
        owner.host.clearData();
        DialogUtils.createOkDialog(owner.activity,
                owner.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"), null).show();
    }
}
