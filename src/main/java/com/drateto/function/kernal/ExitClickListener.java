/*
 * Dialog click handler that shuts the app down: it starts saving behavior data, sends queued
 * events, flushes ad tracking, optionally starts the after-finish service, then finishes the
 * activity and ends the process.
 */
package com.drateto.function.kernal;

import android.content.DialogInterface;
import android.content.Intent;

import com.drateto.function.ads.AdsBehaviorTracker;
import com.drateto.function.util.BehaviorUtility;
import com.drateto.function.util.OnFinishService;
import com.drateto.variable.object.AppState;

class ExitClickListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;

    ExitClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        BehaviorUtility.getInstance().startSaveEndThread();
        BehaviorUtility.getInstance().sendEvents();
        AdsBehaviorTracker.getInstance().flush();

        if (AppState.enableAfterService) {
            activity.startService(new Intent(activity.getApplicationContext(), OnFinishService.class));
        }

        activity.finish();

        // finish alone would only close this activity; exit then terminates the whole process.
        System.exit(0);
    }
}
