/*
 * Exit handler for the main activity: starts saving behavior data and sends queued events, then
 * finishes the activity and terminates the process; it neither flushes ad tracking nor starts a
 * service.
 */
package com.drateto.function.kernal;

import android.content.DialogInterface;

import com.drateto.function.util.BehaviorUtility;

class ExitClickListener3 implements DialogInterface.OnClickListener {
    final MainActivity activity;

    ExitClickListener3(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        BehaviorUtility.getInstance().startSaveEndThread();
        BehaviorUtility.getInstance().sendEvents();
        activity.finish();
        System.exit(0);
    }
}
