/*
 * Handles the add-condition button. It shows the same unsupported toast in several cases: the item
 * is missing, the item has no market type, the market type is 09, 11, 12 or 13, or the item is a
 * futures item while openOsfAlert is off. Otherwise it packs the current alert list, market type
 * and item type into a Config bundle. It then asks the host to open the AlertCondition event
 * screen with 1000. In composite mode that screen is added under the parent fragment; otherwise it
 * is added under the owner.
 */
package com.drateto.function.classical;

import android.os.Bundle;
import android.view.View;

import com.drateto.function.util.AppHelper;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ToastUtility;

/** 新增警報條件按鈕點擊監聽。 */
class AlertConditionClickListener implements View.OnClickListener {
    final ClassicalAlertNotificationFragment owner;

    AlertConditionClickListener(ClassicalAlertNotificationFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Bundle tempConfig;
        if (owner.stkItem14 == null) {
            ToastUtility.showToast(owner.activity, owner.props.getProperty("FUNCTION_NOT_SUPPORT_2"));
        } else if (owner.stkItem14.marketType == null
                || owner.stkItem14.marketType.equals("09")
                || owner.stkItem14.marketType.equals("11")
                || owner.stkItem14.marketType.equals("12")
                || owner.stkItem14.marketType.equals("13")
                || (!owner.openOsfAlert && STKItem.isFutures(owner.stkItem14))) {
            ToastUtility.showToast(owner.activity, owner.props.getProperty("FUNCTION_NOT_SUPPORT_2"));
        } else {
            AppHelper.hideSoftKeyboard(owner.activity, v);
            Bundle inputParams = new Bundle();
            inputParams.putString("FunctionType", "EventManager");
            inputParams.putString("FunctionEvent", "AlertCondition");
            tempConfig = new Bundle();
            tempConfig.putSerializable("AlertConditionData", owner.alertBundles);
            tempConfig.putString("MarketType", owner.stkItem14.marketType);
            tempConfig.putString("Type", owner.stkItem14.type);

            // Composite mode sets Composite; otherwise skipNews is set.
            if (owner.composite) {
                tempConfig.putBoolean("Composite", true);
            } else {
                tempConfig.putBoolean("skipNews", true);
            }

            // Set before addFragment is called, on every path that opens the screen.
            owner.pendingRequest = true;

            // These three product ids force skipNews even in composite mode, so such a request can
            // carry both flags.
            if (AppState.prodId.equals("FEA") || AppState.prodId.equals("FET") || AppState.prodId.equals("FE1")) {
                tempConfig.putBoolean("skipNews", true);
            }

            inputParams.putBundle("Config", tempConfig);

            if (owner.composite) {
                owner.host.addFragment(inputParams, 1000, owner.getParentFragment());
            } else {
                owner.host.addFragment(inputParams, 1000, owner);
            }
        }
    }
}
