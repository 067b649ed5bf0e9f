/*
 * Applies a parsed reply posted with what 0: it stores the reply as subscriptionData and refreshes
 * the list.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;

import com.drateto.variable.object.TabTypeInfo;

class PrefectureMessageCallback implements Handler.Callback {
    final BaseSubscriptionPrefectureFragment owner;
    PrefectureMessageCallback(final BaseSubscriptionPrefectureFragment owner_) {
        owner = owner_;
    }

    @Override
    public boolean handleMessage(final Message msg) {
        boolean handled = false;
        switch(msg.what) {
            case 0: {
                owner.subscriptionData = (TabTypeInfo) msg.obj;
                // This only enables the button; a null or empty reply leaves its state unchanged.
                if(owner.subscriptionData != null && owner.subscriptionData.count != 0) {
                    owner.alertButton.setEnabled(true);
                }
                owner.adapter.notifyDataSetChanged();
                handled = true;
                break;
            }
        }

        // Returning false for other codes makes Handler fall back to its own handleMessage.
        return handled;
    }
}
