/*
 * Handles an exit tap on the option T-frame screen by calling clearPush with "e" on the shared
 * PublishTelegram instance, then emptying the fragment's handlers and going back.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.telegram.publish.PublishTelegram;

class ExitClickListener2 implements View.OnClickListener {

    final OptionTFrameFragment owner;

    ExitClickListener2(OptionTFrameFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        PublishTelegram.getInstance().clearPush("e");
        // All three handlers are emptied before going back, so no queued UI, data or timer
        // callbacks run for the departing screen.
        owner.uiHandler.removeCallbacksAndMessages(null);
        owner.dataHandler.removeCallbacksAndMessages(null);
        owner.timerHandler.removeCallbacksAndMessages(null);
        owner.activity.onBackPressed();
    }
}
