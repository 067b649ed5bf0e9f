package com.drateto.appwidget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;

/**
 * Registered by the update services while they run. Screen on and off go to the toggle listener;
 * a configuration change goes to the ack listener with true in portrait and false in landscape.
 */
public class ScreenReceiver extends BroadcastReceiver {
    private ToggleListener toggleListener;
    private ToggleAckListener toggleAckListener;

    public void setToggleListener(ToggleListener listener) {
        this.toggleListener = listener;
    }

    public void setToggleAckListener(ToggleAckListener listener) {
        this.toggleAckListener = listener;
    }

    public void register(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_CONFIGURATION_CHANGED);
        context.registerReceiver(this, filter);
    }

    public void unregister(Context context) {
        try {
            context.unregisterReceiver(this);
        } catch (IllegalArgumentException e) {
            WidgetHelper.logError("ScreenReceiver.unregister", e);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_SCREEN_ON.equals(action)) {
            if (toggleListener != null) {
                toggleListener.onToggle(true);
            }
        } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            if (toggleListener != null) {
                toggleListener.onToggle(false);
            }
        } else if (Intent.ACTION_CONFIGURATION_CHANGED.equals(action)) {
            if (toggleAckListener != null) {
                toggleAckListener.onToggleAck(context.getResources().getConfiguration().orientation
                        != Configuration.ORIENTATION_LANDSCAPE);
            }
        }
    }
}
