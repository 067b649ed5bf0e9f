/*
 * Relays login notifications to the handler of its click listener's owner, keeping msg.obj but
 * remapping the codes: 0 stays 0, 1 becomes 2, and 2 becomes 1. Any other code is dropped.
 */
package com.drateto.securities.phone.login;

import android.os.Message;

class IdLoginNotification implements ITPNotification {

    final IdLoginClickListener clickListener;

    IdLoginNotification(IdLoginClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onNotify(Message msg) {
        if (msg.what == 0)
            clickListener.owner.handler.sendMessage(clickListener.owner.handler.obtainMessage(0, msg.obj));
        else if (msg.what == 1)
            clickListener.owner.handler.sendMessage(clickListener.owner.handler.obtainMessage(2, msg.obj));
        else if (msg.what == 2)
            clickListener.owner.handler.sendMessage(clickListener.owner.handler.obtainMessage(1, msg.obj));
    }
}
