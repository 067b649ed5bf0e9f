/*
 * On each network callback, compares the manager's current flags with the value last shown and, if
 * they differ, sends handler message 0 for flags 0 or applies the status and sends message 1
 * otherwise.
 */
package com.drateto.function.kernal;

import android.util.Log;

import com.drateto.network.Callback;

class ConnectStatusListener implements Callback {
    final MainActivity activity;

    ConnectStatusListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDone() {
        // 500ms內不重複更新UI
        long current = System.currentTimeMillis();
        // A change arriving within the window is skipped by this call and only picked up by a
        // later callback.
        if ((current - activity.lastCheckTime) > 500 && activity.networkManager.networkFlags != activity.showConnectStatusTag) {
            Log.d("Tobin", "networkManager.doAction disconnectServer=" + activity.networkManager.networkFlags + " showConnectStatusBarTag=" + activity.showConnectStatusTag);
            if (0 == activity.networkManager.networkFlags) {
                activity.handler.sendEmptyMessage(0);
            } else {
                MainActivity.applyNetworkStatus(activity, activity.networkManager.networkFlags);
                activity.handler.sendEmptyMessage(1);
            }
            // Both fields are updated only after a UI change, so the window counts from the last
            // applied update.
            activity.showConnectStatusTag = activity.networkManager.networkFlags;
            activity.lastCheckTime = System.currentTimeMillis();
        }
    }
}
