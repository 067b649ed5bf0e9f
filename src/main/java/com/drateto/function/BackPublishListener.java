/*
 * Back button of the V3 frame: it clears the "P" push, empties the three handlers, then calls the
 * activity's onBackPressed.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.telegram.publish.PublishTelegram;

class BackPublishListener implements View.OnClickListener {
    final OptionTFrameV3Fragment owner;

    BackPublishListener(OptionTFrameV3Fragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        PublishTelegram.getInstance().clearPush("P");
        // The handlers are emptied before going back, so no queued work runs for the screen being
        // left.
        owner.updateHandler.removeCallbacksAndMessages(null);
        owner.refreshHandler.removeCallbacksAndMessages(null);
        owner.timerHandler.removeCallbacksAndMessages(null);
        owner.activity.onBackPressed();
    }
}
