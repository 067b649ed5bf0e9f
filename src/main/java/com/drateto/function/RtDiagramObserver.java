/*
 * Turns observer notifications into work for the chart fragment. Window changes post what 1 with
 * the before and after status, and touches post what 8 with the extra bundle. Stock pushes only
 * reload the item from shared state and mark a pending refresh, without sending any message. Other
 * types are ignored.
 */
package com.drateto.function;

import android.os.Bundle;
import android.os.Message;

import com.drateto.function.object.AppState;
import com.drateto.function.object.ObserverListener;
import com.drateto.function.object.keys.ConfigKeys;
import com.drateto.variable.object.EnumSet;

class RtDiagramObserver implements ObserverListener {
    final RtDiagramFragment2 owner;

    RtDiagramObserver(RtDiagramFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onNotify(EnumSet.ObserverType type, Bundle configBundle, Bundle extraBundle) {
        if (type == EnumSet.ObserverType.WINDOW_CHANGE) {
            Message msg = new Message();
            msg.what = 1;
            msg.arg1 = configBundle.getInt("BEFORE_STATUS");
            msg.arg2 = configBundle.getInt("AFTER_STATUS");
            // chartType is set here, before the message is handled, so it already holds the new
            // status when the handler runs.
            owner.chartType = msg.arg2;
            owner.uiHandler.sendMessage(msg);
        } else if (type == EnumSet.ObserverType.STOCK_PUSH) {
            owner.stockItem = AppState.stateBundle.getParcelable(ConfigKeys.compositeItemData);
            owner.pendingRefresh = true;
        } else if (type == EnumSet.ObserverType.WINDOW_TOUCH) {
            Message msg = new Message();
            msg.what = 8;
            msg.setData(extraBundle);
            owner.uiHandler.sendMessage(msg);
        }
    }
}
