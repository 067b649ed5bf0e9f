/*
 * Back button of the V2 frame: it clears the push, drops all pending callbacks and messages on the
 * update, refresh and timer handlers, then calls onBackPressed.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.telegram.publish.PublishTelegram;

class OptionTFrameBackListener implements View.OnClickListener {
    final OptionTFrameV2Fragment owner;

    OptionTFrameBackListener(OptionTFrameV2Fragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The push is cleared with "e" when isOsf is set, otherwise with "P".
        PublishTelegram.getInstance().clearPush(owner.isOsf ? "e" : "P");
        // The handlers are emptied before going back, so none of their queued work runs after the
        // screen is left.
        owner.updateHandler.removeCallbacksAndMessages(null);
        owner.refreshHandler.removeCallbacksAndMessages(null);
        owner.timerHandler.removeCallbacksAndMessages(null);
        owner.activity.onBackPressed();
    }
}
