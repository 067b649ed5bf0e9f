/*
 * Handles the left menu's handler messages. Message 0 focuses the list and selects row 0. Message
 * 1 shows the exit popup centred over rootView. Any other code returns false, so it counts as
 * unhandled.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;

import com.drateto.variable.utility.DimensionTextUtility;

class LeftMainHandlerCallback implements Handler.Callback {

    private final LeftMainFragment fragment;

    LeftMainHandlerCallback(LeftMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                fragment.listView.setFocusable(true);
                fragment.listView.requestFocus();
                fragment.listView.setSelection(0);
                break;
            case 1:
                if (fragment.exitPopup != null) {
                    fragment.exitPopup.showAtLocation(fragment.rootView, Gravity.CENTER, 0,
                            0);
                    // The popup is resized after it is shown to 3/8 of the screen width and 2/7 of
                    // the height. For example, a 1920x1080 screen gives 720x308.
                    fragment.exitPopup.update((int) ((3 * DimensionTextUtility.getScreenWidth(fragment.activity)) / 8.0f),
                            (int) ((2 * DimensionTextUtility.getScreenHeight(fragment.activity)) / 7.0f));

                }
                break;
            default:
                return false;
        }

        return true;
    }
}
