/*
 * Click listener that logs the clicked view's tag under the frame's log tag, but only while the
 * frame's static debug flag is on.
 */
package com.drateto.function;

import android.util.Log;
import android.view.View;

class ClickTagLogger implements View.OnClickListener {
    final BaseOptionTFrame frame;

    ClickTagLogger(BaseOptionTFrame frame) {
        this.frame = frame;
    }

    @Override
    public void onClick(View v) {
        if (BaseOptionTFrame.debugEnabled) {
            Log.d("BaseOptionTFrame", "v=" + v.getTag().toString());
        }
    }
}
