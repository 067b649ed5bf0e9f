/*
 * Routes messages with what equal to 1 to the activity's handleDelayedMessage and ignores every
 * other code, running on the looper the handler was bound to at creation.
 */
package com.drateto.function.kernal;

import android.os.Handler;
import android.os.Message;

class BaseActivityHandler extends Handler {
    final BaseActivity activity;

    BaseActivityHandler(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.handleDelayedMessage();
                break;
            default:
                break;
        }
    }
}
