/*
 * Stand-in for FirebaseMessagingService of Firebase Cloud Messaging, which can't be had here.
 * Push services are not rebuilt: this is a plain Service that nothing from outside calls; a
 * message reaches the app only when a caller (a test) hands a RemoteMessage to onMessageReceived.
 * Written from the app's callers only.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    /** Called for every message received; does nothing here. */
    public void onMessageReceived(RemoteMessage message) {
    }

    /** Called with a value the push service hands on (such as a sent message's id); does nothing here. */
    public void a(String value) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
