/*
 * Runnable that sets or clears FLAG_KEEP_SCREEN_ON on an activity's window according to the keep
 * value fixed at construction, and mirrors that choice in the static AppState.wakeLocked so other
 * code can check it.
 */
package com.drateto.function.util;

import android.app.Activity;
import android.view.WindowManager;

import com.drateto.variable.object.AppState;

final class KeepScreenOnRunnable implements Runnable
{
    final boolean keepOn;
    final Activity activity;

    KeepScreenOnRunnable(boolean keep, Activity hostActivity) {
        keepOn = keep;
        activity = hostActivity;
    }

    @Override
    public void run() {

        if (true == keepOn) {
            AppState.wakeLocked = true;
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            AppState.wakeLocked = false;
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
