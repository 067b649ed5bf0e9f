/*
 * Confirm action of the exit dialog. It sends pending behavior and ad events, starts
 * OnFinishService when enableAfterService is set, then finishes the activity and ends the process.
 */
package com.drateto.function;

import android.content.DialogInterface;
import android.content.Intent;

import com.drateto.function.ads.AdsBehaviorTracker;
import com.drateto.function.util.BehaviorUtility;
import com.drateto.function.util.OnFinishService;
import com.drateto.variable.object.AppState;

class ExitConfirmListener2 implements DialogInterface.OnClickListener {
    final ExitClickListener4 owner;

    ExitConfirmListener2(ExitClickListener4 listener) {
        this.owner = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        BehaviorUtility.getInstance().startSaveEndThread();
        BehaviorUtility.getInstance().sendEvents();
        AdsBehaviorTracker.getInstance().flush();

        if (AppState.enableAfterService)
            owner.fragment.activity.startService(new Intent(owner.fragment.activity, OnFinishService.class));

        owner.fragment.activity.finish();
        // System.exit(0) ends the whole process, so the flushing and the service start above must
        // come first.
        System.exit(0);

    }

}
