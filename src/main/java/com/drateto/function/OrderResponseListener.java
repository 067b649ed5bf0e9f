package com.drateto.function;

import com.drateto.function.util.AppHelper;
import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.variable.object.SelectionItem;
import com.drateto.variable.object.SelectionManager;
import com.drateto.variable.utility.ToastUtility;

/**
 * 用於處理開啟推播項目的API回應
 */
class OrderResponseListener implements ResponseHandler {
    /**
     * Despite the field name, this is an AlertListAdapter; its owner provides the activity, props,
     * host and refresh.
     */
    final AlertListAdapter fragment;

    OrderResponseListener(AlertListAdapter fragment){
        this.fragment = fragment;
    }

    @Override
    public void onMessage(ResponsePacket response) {
        // Success requires both the result code and the transport error code to be zero.
        if (response.code == 0 && response.errorCode == 0) {
            // region 開啟代碼為 02 的推播項目
            SelectionItem bItem = null;
            SelectionManager pushSettings = SelectionManager.getInstance();
            // Marks only the first item with code "02" as selected; if there is no such item, no
            // item changes.
            for (SelectionItem item : pushSettings.getItems()) {
                if (item.code.equals("02")) {
                    bItem = item;
                    bItem.selected = true;
                    break;
                }
            }
            // endregion

            fragment.extraText = "";
            AppHelper.saveNotificationStatus(fragment.owner.activity); // 儲存通知狀態
            // currentCommand is set to 9 before refresh, so refresh runs with that state.
            fragment.owner.currentCommand = 9;
            fragment.owner.refresh();
        } else {
            ToastUtility.showToast(fragment.owner.activity, response.topic);
            fragment.owner.host.clearData();
        }
    }

    @Override
    public void onClose() {
        // The connection closed without a reply, so the timeout text is shown and the dialog
        // closes.
        ToastUtility.showToast(fragment.owner.activity,
                fragment.owner.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        fragment.owner.host.clearData();
    }
}
