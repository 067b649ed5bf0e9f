/*
 * Stand-in for GCMBaseIntentService of the Google Cloud Messaging client library, which can't be
 * had here. Push services are not rebuilt: no GCM server ever sends to this service; an intent
 * started on it (by a test) is handed to the callbacks as the library would hand it: a received
 * message to onMessage, a registration result to the registered, unregistered or error callback.
 * Written from the app's callers only.
 */
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class GCMBaseIntentService extends IntentService {

    private final String[] senderIds;

    protected GCMBaseIntentService(String... senderIds) {
        super("GCMIntentService");
        this.senderIds = senderIds;
    }

    /** A registration failed with the error id errorId. */
    public abstract void onError(Context context, String errorId);

    /** The device was registered under registrationId. */
    public abstract void onRegistered(Context context, String registrationId);

    /** The device was unregistered (registrationId: the registration id it had). */
    public abstract void onUnregistered(Context context, String registrationId);

    public abstract void onMessage(Context context, Intent intent);

    public void onDeletedMessages(Context context, int total) {
    }

    public boolean onRecoverableError(Context context, String errorId) {
        return true;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        Context context = getApplicationContext();
        if (intent.getAction().equals("com.google.android.c2dm.intent.RECEIVE")) {
            onMessage(context, intent);
        } else if (intent.getAction().equals("com.google.android.c2dm.intent.REGISTRATION")) {
            String registrationId = intent.getStringExtra("registration_id");
            String error = intent.getStringExtra("error");
            String unregistered = intent.getStringExtra("unregistered");
            if (registrationId != null) {
                onRegistered(context, registrationId);
            } else if (unregistered != null) {
                onUnregistered(context, unregistered);
            } else if (error != null) {
                onError(context, error);
            }
        }
    }
}
