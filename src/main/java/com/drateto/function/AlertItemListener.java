/*
 * Handles an item event on behalf of the owner reached through the given ShowShareClickListener.
 * When owner.osfAlertEnabled is false and STKItem.isFutures is true for the item, it only shows a
 * toast. Otherwise it sends the host an EventManager AlertNotification bundle carrying the item
 * and owner.isTextAlarm, and then dismisses the owner's popup.
 */
package com.drateto.function;

import android.os.Bundle;

import com.drateto.variable.object.ItemListener;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ToastUtility;

class AlertItemListener implements ItemListener {
    final ShowShareClickListener shareClickListener;

    AlertItemListener(final ShowShareClickListener shareClickListener) {
        this.shareClickListener = shareClickListener;
    }

    @Override
    public void onItemEvent(STKItem item, int index) {
        if (!this.shareClickListener.owner.osfAlertEnabled && STKItem.isFutures(item)) {
            // The message comes from the props key OSF_NOT_SUPPORT_ALERT, and the built-in text is
            // used when that key is absent.
            ToastUtility.showToast(this.shareClickListener.owner.activity, this.shareClickListener.owner.props.getProperty("OSF_NOT_SUPPORT_ALERT", "海期商品目前不支援警示設定功能。"));
            return;
        }
        Bundle event = new Bundle();
        event.putString("FunctionType", "EventManager");
        event.putString("FunctionEvent", "AlertNotification");
        Bundle bundle = new Bundle();
        bundle.putParcelable("stkItem", item);
        bundle.putBoolean("isTextAlert", this.shareClickListener.owner.isTextAlarm);
        event.putBundle("Config", bundle);
        this.shareClickListener.owner.host.restoreState(event);
        this.shareClickListener.owner.popupWindow.dismiss();
    }
}
