/*
 * Pairs a fixed Activity reference with a label that can be set later.
 */
package com.drateto.securities.object;

import android.app.Activity;

class ActivityHolder {

    final Activity activity;
    String label;

    public ActivityHolder(Activity activity) {
        this.activity = activity;
    }
}
