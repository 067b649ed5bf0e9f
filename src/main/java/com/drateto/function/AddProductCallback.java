/*
 * Handles the server reply to adding the keyboard fragment's stock to a custom group. On success
 * it updates, saves and reloads the fragment's group content, then either warns that the group is
 * over its size limit or passes the code and name to the static select listener and confirms. On
 * failure it shows the reply's topic text. When the connection closes it shows a timeout message
 * and clears the host's progress.
 */
package com.drateto.function;

import com.drateto.function.object.AppState;
import com.drateto.function.util.CustomListManager;
import com.drateto.function.util.CustomStockUtility;
import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.variable.utility.ToastUtility;

class AddProductCallback implements ResponseHandler {
    final StockCodeKeyboardFragment owner;

    AddProductCallback(StockCodeKeyboardFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onMessage(ResponsePacket message) {
        // Success needs both errorCode and code to be zero; if either is non-zero, the topic toast
        // is shown instead.
        if (message.errorCode == 0 && message.code == 0) {
            CustomStockUtility.updateGroup(owner.activity, owner.account, owner.groupContent, null);
            CustomListManager.saveGroupContent(owner.activity, com.drateto.variable.object.AppState.prodId, com.drateto.variable.object.AppState.uniqueId, owner.groupContent, null);
            CustomListManager.loadCustomLists(owner.activity);
            // Only a count strictly above customerListCount gives the warning. With a limit of 50,
            // a count of 50 still reaches the select listener and the completion toast.
            if (CustomStockUtility.countItems(owner.groupId) > AppState.customerListCount) {
                ToastUtility.showToast(owner.activity, owner.props.getProperty("CUSTOM_GROUP_SIZE_REACH_MAX", ""));
            } else {
                // selectListener is static and may be unset, so it is checked before the code and
                // name pair is handed on.
                if (StockCodeKeyboardFragment.selectListener != null) {
                    StockCodeKeyboardFragment.selectListener.onTextPair(owner.stockCode, owner.stockName);
                }
                ToastUtility.showToast(owner.activity, owner.props.getProperty("ADD_PRODUCT_TO_GROUP_COMPLETE", ""));
            }
        } else {
            ToastUtility.showToast(owner.activity, message.topic);
        }
    }

    @Override
    public void onClose() {
        ToastUtility.showToast(owner.activity, owner.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        owner.host.clearData();
    }
}
