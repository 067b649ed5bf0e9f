/*
 * Handles the server reply to a group save. On success it writes the group ids, codes and name
 * locally, drops the cached stock-name list, publishes the watchlist and stores the name in
 * encrypted preferences. It then either hands off to a cloud sync or posts message 5 to the
 * fragment's handler, whose case 5 closes or refreshes the screen. A failed reply or a closed
 * connection shows a toast and clears the host data.
 */
package com.drateto.function;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.function.util.AppHelper;
import com.drateto.function.util.CustomListManager;
import com.drateto.function.util.CustomStockUtility;
import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.PreferenceKeys;
import com.drateto.variable.object.trade.CloudStockSync;
import com.drateto.variable.object.trade.ICloudSyncListener.ActionType;
import com.drateto.variable.utility.SqliteCacheUtility;
import com.drateto.variable.utility.ToastUtility;

class GroupSyncCallback implements ResponseHandler {
    final FunctionActivity fragment;

    GroupSyncCallback(FunctionActivity functionActivity) {
        this.fragment = functionActivity;
    }

    @Override
    public void onMessage(ResponsePacket responsePacket) {
        // loading is cleared before the branch, so a reply of either outcome ends the loading
        // state.
        this.fragment.loading = false;
        //if success, update group name
        if (responsePacket.code == 0 && responsePacket.errorCode == 0) {
            CustomStockUtility.updateGroup(this.fragment.activity, this.fragment.groupIds, this.fragment.groupCodes, this.fragment.groupName);
            // Only a change to on is flagged. Sound must be on now and differ from prevSoundOn, so
            // turning sound off leaves isSoundSettingChanged untouched.
            if (AppState.isSoundPlayOn && this.fragment.prevSoundOn != AppState.isSoundPlayOn) {
                AppState.isSoundSettingChanged = true;
            }
            // The key combines prodId and uniqueId. Removing it after updateGroup means the cached
            // stock-name list for this product and user is not reused.
            SqliteCacheUtility.remove(this.fragment.activity, "LIST_STK_NAME_" + AppState.prodId + "_" + AppState.uniqueId);
            AppHelper.saveGsnAndList(this.fragment.activity, this.fragment.groupIds, this.fragment.groupCodes);
            CustomListManager.publishWatchlist(this.fragment.activity);

            //write to preference
            EncryptedPreferences encryptedPreferences = new EncryptedPreferences(this.fragment.activity);
            encryptedPreferences.openDefault();
            encryptedPreferences.putString(PreferenceKeys.SELF_GROUP_NAME, this.fragment.groupName);
            // finish directly unless a cloud sync was started
            if (!(this.fragment.activity instanceof CloudStockSync)
                    || !((CloudStockSync) this.fragment.activity).syncAction(this.fragment.groupId, ActionType.Edit, new GroupSyncListener(this))) {
                this.fragment.handler.sendEmptyMessage(5);
            }
            //if error,show toast
        } else {
            // The reply's topic is used as the toast text.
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
