package com.drateto.function.object;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Receives the phone state broadcast and, on the first one, starts a PhoneCallStateListener that
 * tells the CALL_CHANGE observers of each later change of the call state.
 */
public class PhoneReceiver extends BroadcastReceiver {

    private static PhoneCallStateListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener == null) {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (manager != null) {
                listener = new PhoneCallStateListener(this);
                manager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
            }
        }
    }
}
