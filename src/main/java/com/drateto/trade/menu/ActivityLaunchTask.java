/*
 * Runnable that, when run, initialises ActiveMessageManager with the activity given at
 * construction; TradeBridge.onPause posts it to that activity's UI thread.
 */
package com.drateto.trade.menu;

import android.app.Activity;

import com.drateto.trade.activemsg.ActiveMessageManager;

class ActivityLaunchTask implements Runnable {
    final TradeBridge owner;
    final Activity activity;

    ActivityLaunchTask(TradeBridge owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void run() {
        ActiveMessageManager.getInstance().init(activity);
    }
}
