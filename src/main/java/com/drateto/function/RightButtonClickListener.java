/*
 * Leaves the cross-rate screen from the action bar's left button after stopping the P push and
 * dropping the fragment's queued handler messages.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.EnumSet;

class RightButtonClickListener implements View.OnClickListener {
    final CrossExchangeFragment fragment;

    RightButtonClickListener(CrossExchangeFragment _fragment) {
        super();
        fragment = _fragment;
    }

    @Override
    public void onClick(View v) {
        PublishTelegram.getInstance().clearPush("P");
        fragment.handler.removeCallbacksAndMessages(null);
        // Show mode 3 pops one entry; otherwise every entry above the INTERNATIONAL entry is
        // popped and that entry stays, since flags 0 is not inclusive.
        if (AppState.showMode == 3) {
            fragment.getFragmentManager().popBackStack();
        } else {
            fragment.getFragmentManager().popBackStack(EnumSet.EventType.INTERNATIONAL.name(), 0);
        }
    }
}
