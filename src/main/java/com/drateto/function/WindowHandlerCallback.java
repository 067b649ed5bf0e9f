/*
 * Handles touchHandler messages for the fragment: 0 redraws the upper list, 1 hides or shows the
 * root view from touch data, and any other value returns false as unhandled.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.drateto.function.util.AppHelper;

class WindowHandlerCallback implements Handler.Callback {
    final TrendAnalysisV2Fragment fragment;
    WindowHandlerCallback(TrendAnalysisV2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        boolean result = true;
        switch (msg.what) {
            case 0: {
                fragment.upAdapter.notifyDataSetChanged();
                break;
            }
            case 1: {
                // Acts only when the "PAGE " setting differs from AppHelper.getFrameType; a
                // "TOUCH_DOWN " touch hides rootView with GONE and any other touch value makes it
                // visible again.
                if (fragment.config.getInt("PAGE ") != AppHelper.getFrameType(fragment.config)) {
                    if (msg.getData().getString("TOUCH ").equals("TOUCH_DOWN ")) {
                        fragment.rootView.setVisibility(View.GONE);
                    } else {
                        fragment.rootView.setVisibility(View.VISIBLE);
                    }
                }
                break;
            }
            default: {
                result = false;
                break;
            }
        }

        return result;
    }
}
