/*
 * Quits the whole app from the personal message detail screen. It flushes behavior events and ad
 * tracking, starts OnFinishService when AppState.enableAfterService is set, then finishes the
 * activity and ends the process.
 */
package com.drateto.function;

import android.content.Intent;
import android.view.View;

import com.drateto.function.ads.AdsBehaviorTracker;
import com.drateto.function.util.BehaviorUtility;
import com.drateto.function.util.OnFinishService;
import com.drateto.variable.object.AppState;

class LogoutClickListener2 implements View.OnClickListener {

    final PersonalMessageDetailFragment fragment;

    LogoutClickListener2(PersonalMessageDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Flushing comes first because System.exit(0) below ends the process, and unsent events
        // would not outlive it.
        BehaviorUtility.getInstance().sendEvents();
        AdsBehaviorTracker.getInstance().flush();

        if (AppState.enableAfterService) {
            Intent after = new Intent(fragment.activity, OnFinishService.class);
            fragment.activity.startService(after);
        }

        fragment.activity.finish();
        System.exit(0);
    }
}
