/*
 * Relays observer notifications to the owning RtDiagramFragment: window changes and window touches
 * become messages 1 and 8 on its uiHandler, while stock pushes only refresh stkItem8 and raise
 * pendingFlag. Other types are ignored.
 */
package com.drateto.function;

import android.os.Bundle;
import android.os.Message;

import com.drateto.function.object.AppState;
import com.drateto.function.object.ObserverListener;
import com.drateto.function.object.keys.ConfigKeys;
import com.drateto.variable.object.EnumSet;
import com.drateto.variable.object.STKItem;

class WindowObserver implements ObserverListener {

    final RtDiagramFragment owner;

    WindowObserver(RtDiagramFragment owner){
        this.owner = owner;
    }

    @Override
    public void onNotify(EnumSet.ObserverType type, Bundle info, Bundle data) {

        if (type == EnumSet.ObserverType.WINDOW_CHANGE) {

            Message msg = new Message();
            msg.what = 1;
            // Bundle.getInt yields 0 for a missing key, so an absent status arrives as 0.
            msg.arg1 = info.getInt("BEFORE_STATUS");
            msg.arg2 = info.getInt("AFTER_STATUS");
            owner.viewState = msg.arg2;
            owner.uiHandler.sendMessage(msg);

        } else if (type == EnumSet.ObserverType.STOCK_PUSH) {

            // Read from the shared AppState.stateBundle, not from data; a missing key leaves
            // stkItem8 null.
            owner.stkItem8 = (STKItem)AppState.stateBundle.getParcelable(ConfigKeys.KEY_STK_ITEM);
            owner.pendingFlag = true;

        } else if (type == EnumSet.ObserverType.WINDOW_TOUCH) {

            Message msg = new Message();
            msg.what = 8;
            msg.setData(data);
            owner.uiHandler.sendMessage(msg);
        }

    }
}
