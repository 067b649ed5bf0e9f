/*
 * Handles the server reply to the custom-list update that TvSelfChooseFragment.addStockToGroup
 * sends. On success it saves the fragment's newGroupValue locally through CustomStockUtility and
 * CustomListManager, reloads the custom lists and shows a completion or size-limit toast. On an
 * error reply it shows the reply's topic text instead. Every path, including a closed connection,
 * ends by clearing the host's data.
 */
package com.drateto.function;

import com.drateto.function.object.CustomListConfig;
import com.drateto.function.util.CustomListManager;
import com.drateto.function.util.CustomStockUtility;
import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.ToastUtility;

class GroupAddCallback implements ResponseHandler {

    final TvSelfChooseFragment fragment;

    GroupAddCallback(TvSelfChooseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessage(ResponsePacket resPkt) {
        // Success needs both the transport errorCode and the reply code to be zero; either one
        // nonzero falls to the else branch.
        if (resPkt.errorCode == 0 && resPkt.code == 0) {
            CustomStockUtility.updateGroup(fragment.activity, fragment.accountKey, fragment.newGroupValue, null);
            CustomListManager.saveGroupContent(fragment.activity, AppState.prodId, AppState.uniqueId, fragment.newGroupValue, null);
            CustomListManager.loadCustomLists(fragment.activity);
            // The limit checked here comes from CustomListConfig.customerListCount, separate from
            // the fixed 30 checked before sending.
            if (CustomStockUtility.countItems(fragment.groupKey) > CustomListConfig.customerListCount) {
                ToastUtility.showToast(fragment.activity, fragment.props.getProperty("CUSTOM_GROUP_SIZE_REACH_MAX", ""));
            } else {
                ToastUtility.showToast(fragment.activity, fragment.props.getProperty("ADD_PRODUCT_TO_GROUP_COMPLETE", ""));
            }
        } else {
            ToastUtility.showToast(fragment.activity, resPkt.topic);
        }
        fragment.host.clearData();
    }

    @Override
    public void onClose() {
        ToastUtility.showToast(fragment.activity, fragment.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        fragment.host.clearData();
    }
}
