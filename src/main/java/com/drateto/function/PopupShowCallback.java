/*
 * Shows the fragment's add-to-group popup when its handler receives message 0, centred over the
 * root view and then resized to a quarter of the screen width; any other message is left
 * unhandled.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

import com.drateto.variable.utility.DimensionTextUtility;

class PopupShowCallback implements Handler.Callback {

    final TvSelfChooseFragment fragment;

    PopupShowCallback(TvSelfChooseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        boolean ret = false;
        switch (msg.what) {
            case 0:
                if (fragment.popupWindow != null) {
                    // Gravity 17 is Gravity.CENTER (CENTER_HORIZONTAL 1 plus CENTER_VERTICAL 16).
                    fragment.popupWindow.showAtLocation(fragment.rootView, 17, 0, 0);
                    fragment.popupWindow.update((int) (DimensionTextUtility.getScreenWidth(fragment.activity) / 4.0F), WindowManager.LayoutParams.WRAP_CONTENT);
                }

                // Message 0 counts as handled even when the popup has not been built yet.
                ret = true;
                break;
            default:
                break;
        }

        return ret;
    }
}
