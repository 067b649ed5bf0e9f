/*
 * Measures how long a view takes to reach its first global layout, logging the tag and the elapsed
 * milliseconds since startTime under the LayoutResponse tag.
 */
package com.drateto.variable.utility;

import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

final class LayoutResponseListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final View view;
    final String tag;
    final long startTime;

    LayoutResponseListener(View view, String tag, long startTime) {
        super();
        this.view = view;
        this.tag = tag;
        this.startTime = startTime;
    }

    public void onGlobalLayout() {
        // Unregisters first so the timing is logged only once; before API 16 the removal method
        // had the older name.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            this.view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
            this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }

        Log.d("LayoutResponse", tag + ":" + String.valueOf(System.currentTimeMillis() - this.startTime));
    }
}
