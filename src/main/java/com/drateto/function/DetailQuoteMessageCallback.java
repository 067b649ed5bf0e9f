/*
 * Handles this frame's UI messages. what 0 reapplies the shared window status to the chart area.
 * what 1 hides or shows the whole frame on touch events, but only when the configured page differs
 * from the frame type. Other what values return false.
 */
package com.drateto.function;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.drateto.function.object.AppState;
import com.drateto.function.object.keys.ConfigKeys;
import com.drateto.function.util.AppHelper;

class DetailQuoteMessageCallback implements Handler.Callback {
    final DetailQuoteFrame owner;

    DetailQuoteMessageCallback(DetailQuoteFrame owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message msg) {
        boolean state = false;
        switch (msg.what) {
            case 0:
                state = true;
                owner.quoteStatus = AppState.stateBundle
                        .getInt(ConfigKeys.windowsStatus);

                // arg1 and arg2 carry the status before and after a change. When they are equal
                // nothing is toggled, though quoteStatus is still refreshed. Status 2 hides the
                // chart area, and any other status shows it.
                if (msg.arg1 != msg.arg2) {
                    owner.upLayout.setVisibility(
                            owner.quoteStatus != 2 ?
                                    View.VISIBLE : View.GONE);
                }
                break;
            case 1:
                state = true;
                if (owner.config.getInt("PAGE ") != AppHelper.getFrameType(owner.config)) {
                    Bundle data = msg.getData();
                    String state_touch = data.getString("TOUCH ");
                    if (state_touch.equals("TOUCH_DOWN ")) {
                        owner.rootView.setVisibility(View.GONE);
                    } else {
                        owner.rootView.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
        return state;
    }
}
