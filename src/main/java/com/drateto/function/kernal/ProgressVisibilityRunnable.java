/*
 * Sets the activity's delay hint view to VISIBLE or GONE from the flag fixed at construction; GONE
 * also frees its layout space.
 */
package com.drateto.function.kernal;

import android.view.View;

class ProgressVisibilityRunnable implements Runnable {
    final boolean visible;
    final BaseActivity activity;

    ProgressVisibilityRunnable(BaseActivity activity, boolean visible) {
        this.activity = activity;
        this.visible = visible;
    }

    @Override
    public void run() {
        activity.delayHint.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
