/*
 * Handles the messages that DetailQuoteFrame2.onNotify posts, on the thread bound to the frame's
 * handler. Message 0 changes whether the upper pane is visible. Message 1 shows or hides the whole
 * root view while a touch is down, but only when the frame's "PAGE " value differs from
 * AppHelper's frame type.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.drateto.function.object.AppState;
import com.drateto.function.object.constant.ConfigKeys;
import com.drateto.function.util.AppHelper;

class DetailQuoteHandlerCallback implements Handler.Callback {
    final DetailQuoteFrame2 frame;

    DetailQuoteHandlerCallback(DetailQuoteFrame2 frame) {
        this.frame = frame;
    }

    public boolean handleMessage(Message msg) {
        boolean handled = false;
        switch(msg.what) {
            case 0:
                // Re-reads the status from the shared state bundle, replacing the AFTER_STATUS
                // value that onNotify stored.
                this.frame.windowStatus = AppState.stateBundle.getInt(ConfigKeys.KEY_ITEM_POSITION);
                // Visibility changes only when the status actually changed. Status 2
                // hides the upper pane.
                if(msg.arg1 != msg.arg2) {
                    this.frame.quoteUp.setVisibility(this.frame.windowStatus != 2? View.VISIBLE : View.GONE);
                }

                handled = true;
                break;
            case 1:
                // The message data must carry a "TOUCH " string; its value decides whether the
                // root view is shown or hidden.
                if(this.frame.config.getInt("PAGE ") != AppHelper.getFrameType(this.frame.config)) {
                    if(msg.getData().getString("TOUCH ").equals("TOUCH_DOWN ")) {
                        this.frame.rootView.setVisibility(View.GONE);
                    } else {
                        this.frame.rootView.setVisibility(View.VISIBLE);
                    }
                }

                handled = true;
                break;
            default:
                break;
        }

        // Returning false for an unknown what lets the Handler fall back to its own handleMessage.
        return handled;
    }
}
