package com.drateto.trade.vote;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Shows a vote message on the main thread as a toast: obj is the text, arg1 the toast duration
 * (0 short, 1 long) and arg2 its gravity.
 */
class MessageHandlerCallback implements Handler.Callback {
    final VoteBaseFragment owner;

    MessageHandlerCallback(VoteBaseFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (owner.activity == null || msg.obj == null) {
            return true;
        }
        Toast toast = Toast.makeText(owner.activity, msg.obj.toString(), msg.arg1);
        toast.setGravity(msg.arg2, 0, 0);
        toast.show();
        return true;
    }
}
