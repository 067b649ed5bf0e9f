/*
 * Applies the show and hide changes for the extended-notify rows of ActiveBackFragment: what 0
 * targets the report section and what 1 the deal section.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ActiveBackMessageHandler implements Handler.Callback {
    private final ActiveBackFragment fragment;

    ActiveBackMessageHandler(ActiveBackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        boolean handled = true;
        switch (msg.what) {
            case 0:
                // An arg1 of 0, the id given to the on buttons, shows the row. Any other value
                // hides it and unchecks both its sound and vibrate boxes.
                if (msg.arg1 == 0) {
                    fragment.extendNotifyLayout.setVisibility(View.VISIBLE);
                } else {
                    fragment.extendNotifyLayout.setVisibility(View.GONE);
                    fragment.musicCheckBox.setChecked(false);
                    fragment.vibrateCheckBox.setChecked(false);
                }
                break;
            case 1:
                if (msg.arg1 == 0) {
                    fragment.dealExtendNotifyLayout.setVisibility(View.VISIBLE);
                } else {
                    fragment.dealExtendNotifyLayout.setVisibility(View.GONE);
                    fragment.dealMusicCheckBox.setChecked(false);
                    fragment.dealVibrateCheckBox.setChecked(false);
                }
                break;
            default:
                // For unknown codes it returns false, so the Handler falls back to its own
                // handleMessage.
                handled = false;
                break;
        }
        return handled;
    }
}
