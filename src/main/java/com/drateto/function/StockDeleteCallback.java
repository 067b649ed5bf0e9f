/*
 * Handles the response to saving the edited group. On success it updates the stored group, drops
 * the cached stock name list, replaces groupItemCodes with the remaining codes, removes deleted
 * items from groupItemData and clears the deleted set. It then starts a cloud sync if the activity
 * supports one, and otherwise sends message 5 to finish. requesting is cleared on every message,
 * so the back and confirm buttons can save again.
 */
package com.drateto.function;

import com.drateto.function.util.AppHelper;
import com.drateto.function.util.CustomStockUtility;
import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.trade.CloudStockSync;
import com.drateto.variable.object.trade.ICloudSyncListener;
import com.drateto.variable.utility.SqliteCacheUtility;
import com.drateto.variable.utility.ToastUtility;

class StockDeleteCallback implements ResponseHandler {
    final AlertsFragment fragment;
    /**
     * Comma-joined codes that stay in the group after the save.
     */
    final StringBuilder remainingCodes;

    /**
     * Comma-joined codes removed by the save, for example "A,B".
     */
    final StringBuilder deletedCodes;

    StockDeleteCallback(AlertsFragment alertsFragment, StringBuilder stringBuilder, StringBuilder codes) {
        this.fragment = alertsFragment;
        this.remainingCodes = stringBuilder;
        this.deletedCodes = codes;
    }

    @Override
    public void onMessage(ResponsePacket responsePacket) {
        boolean synced = false;
        this.fragment.requesting = false;
        if (responsePacket.code == 0 && responsePacket.errorCode == 0) {
            CustomStockUtility.updateGroup(this.fragment.activity, this.fragment.confirmTimeStamp, this.fragment.newEditGroupName, null);
            // Flags a sound setting change only when sound is on and differs from
            // tts_sales_notification.
            if (AppState.isSoundPlayOn && this.fragment.tts_sales_notification != AppState.isSoundPlayOn) {
                AppState.isSoundSettingChanged = true;
            }
            SqliteCacheUtility.remove(this.fragment.activity, "LIST_STK_NAME_" + AppState.prodId + "_" + AppState.uniqueId);
            // String.split drops trailing empty strings, so "A,B," gives [A,B]; an empty builder
            // gives one empty string.
            this.fragment.groupItemCodes = this.remainingCodes.toString().split(",");
            String[] strArr = this.deletedCodes.toString().split(",");
            for (String remove : strArr) {
                this.fragment.groupItemData.remove(remove);
            }
            this.fragment.groupDeletedSet.clear();
            AppHelper.saveGsnAndList(this.fragment.activity, this.fragment.confirmTimeStamp, this.fragment.newEditGroupName);
            if (this.fragment.activity instanceof CloudStockSync) {
                synced = ((CloudStockSync) this.fragment.activity).syncAction(this.fragment.groupId, ICloudSyncListener.ActionType.Edit, new CloudSyncAdapter2(this));
            }
            // When the activity is not a CloudStockSync, or syncAction returns false, message 5
            // finishes the save here.
            if (!synced) {
                this.fragment.handler.sendEmptyMessage(5);
            }
        } else {
            ToastUtility.showToast(this.fragment.activity, responsePacket.topic);
            this.fragment.host.clearData();
        }
    }

    @Override
    public void onClose() {
        ToastUtility.showToast(this.fragment.activity, this.fragment.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        this.fragment.host.clearData();
    }
}
