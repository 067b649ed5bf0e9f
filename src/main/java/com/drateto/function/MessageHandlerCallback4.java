/*
 * Dispatches settings-screen messages for SystemSettingCustomFragment. what 1 clears host data, 2
 * refreshes content, and 3 updates a hint and then clears data. Other codes return false, so the
 * handler's own handleMessage can run.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;

class MessageHandlerCallback4 implements Handler.Callback {
    final SystemSettingCustomFragment owner;

    MessageHandlerCallback4(SystemSettingCustomFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                owner.host.clearData();
                return true;
            case 2:
                owner.host.refreshContent();
                return true;
            case 3:
                // An arg2 of 2 selects setHintWithMode; Message.obtain leaves arg2 at 0, so
                // messages built that way reach setHint.
                if (msg.arg2 == 2) {
                    owner.setHintWithMode(msg.arg1, msg.arg2, (String) msg.obj);
                } else {
                    owner.setHint(msg.arg1, (String) msg.obj);
                }
                owner.host.clearData();
                return true;
            default:
                return false;
        }
    }
}
