/*
 * Handles the server reply to an add-to-custom-list request made by an AddCustomListFragment. On
 * success it stores the selected items locally, publishes the fragment's stock items to
 * CustomListManager and, when the activity supports cloud sync, starts an Edit sync. On failure or
 * a closed connection it marks the fragment for refresh and shows a toast.
 */
package com.drateto.function;

import com.drateto.network.ResponsePacket;
import com.drateto.network.ResponseHandler;
import com.drateto.function.util.AppHelper;
import com.drateto.function.util.CustomListManager;
import com.drateto.function.util.CustomStockUtility;
import com.drateto.variable.object.trade.CloudStockSync;
import com.drateto.variable.object.trade.ICloudSyncListener;
import com.drateto.variable.utility.ToastUtility;

class SubscriptionPrefectureAlertCallback implements ResponseHandler {
  final AddCustomListFragment owner;

  SubscriptionPrefectureAlertCallback(AddCustomListFragment addCustomListFragment) {
    this.owner = addCustomListFragment;
  }

  @Override
  public void onMessage(ResponsePacket data) {
    if (data.isSuccess()) {
      CustomStockUtility.updateGroup(this.owner.activity, this.owner.userToken, this.owner.selectedItems, null);
      AppHelper.saveGsnAndList(this.owner.activity, this.owner.userToken, this.owner.selectedItems);
      CustomListManager.stockItems = this.owner.stockItems;
      boolean result = true;
      if (this.owner.activity instanceof CloudStockSync) {
        // When syncAction returns true, onAddComplete is skipped here and CloudSyncListenerImpl is
        // what the sync was handed; a false return, or an activity without sync, completes at
        // once.
        result = !((CloudStockSync)this.owner.activity).syncAction(this.owner.groupId, ICloudSyncListener.ActionType.Edit, new CloudSyncListenerImpl(this));
      }

      if (result) {
        this.owner.onAddComplete();
      }
    } else {
      this.owner.needsRefresh = true;
      ToastUtility.showToast(this.owner.activity, data.topic);
    }
  }

  @Override
  public void onClose() {
    // A closed connection, unlike a failed reply, also calls host.clearData after the timeout
    // toast.
    this.owner.needsRefresh = true;
    ToastUtility.showToast(this.owner.activity, this.owner.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
    this.owner.host.clearData();
  }
}
