package com.drateto.trade.vote;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Ends the loading state of a vote screen on the main thread once a TDCC reply has come in.
 */
class RefreshHandlerCallback extends Handler {
    final VoteBaseFragment owner;

    RefreshHandlerCallback(VoteBaseFragment owner) {
        super(Looper.getMainLooper());
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1 && owner.progressDialog != null && owner.progressDialog.isShowing()) {
            owner.progressDialog.dismiss();
        }
    }
}
