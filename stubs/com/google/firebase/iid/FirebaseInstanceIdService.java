/*
 * Stand-in for FirebaseInstanceIdService of Firebase, which can't be had here. Push services are
 * not rebuilt: this is a plain Service whose onTokenRefresh nothing from outside calls.
 * Written from the app's callers only.
 */
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    /** Called when the push token changes; does nothing here. */
    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
