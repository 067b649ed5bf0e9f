/*
 * Handles legacy GCM registration and messages for the two sender IDs held in FunctionState. A new
 * or changed registration ID is stored in FunctionState and raises the flag that a set-push
 * command must be sent. An unregistration is undone by registering again when the cached offline
 * push status is "0". Incoming RECEIVE intents become the same notification Bundle as in
 * FirebaseMessageReceiveService and are routed the same way, to foreground observers or to a
 * system notification. Errors and deleted-message counts are ignored.
 */
package com.syterio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gcm.GCMBaseIntentService;
import com.google.android.gcm.GCMRegistrar;
import com.drateto.function.object.FunctionState;
import com.drateto.function.util.NotificationHelper;
import com.drateto.variable.object.EnumSet;
import com.drateto.variable.utility.SqliteCacheUtility;

public class GCMIntentService extends GCMBaseIntentService {

    public GCMIntentService() {
        // The sender IDs are read from FunctionState when the service is constructed, so they must
        // already be set when the system creates this service.
        super(FunctionState.senderId1, FunctionState.senderId2);
    }

    @Override
    public void onError(Context context, String errorId) {
    }

    @Override
    public void onRegistered(Context context, String registrationId) {
        if (registrationId != null) {
            // The ID is recorded only when it differs from the stored one. For example, a repeat
            // callback with the same ID leaves sendSetPushCommand as it was.
            if (FunctionState.registrationId == null || FunctionState.registrationId.length() == 0 || !FunctionState.registrationId.equals(registrationId)) {
                FunctionState.registrationId = registrationId;
                FunctionState.sendSetPushCommand = true;
            }
        }
    }

    @Override
    public void onUnregistered(Context context, String registrationId) {
        String offlinePush = SqliteCacheUtility.getString(context, "offlinePushStatus");
        // A null cache entry, or any value other than "0", leaves the device unregistered.
        if (offlinePush != null && offlinePush.equals("0")) {
            GCMRegistrar.register(context, FunctionState.senderId1, FunctionState.senderId2);
        }
    }

    @Override
    public void onDeletedMessages(Context context, int total) {
    }

    @Override
    public void onMessage(Context context, Intent intent) {
        // Only the C2DM RECEIVE action is handled. Intents with any other action pass through with
        // nothing done.
        if (intent.getAction().equals("com.google.android.c2dm.intent.RECEIVE")) {
            String msgid = intent.getStringExtra("msgid");
            String message = intent.getStringExtra("message");
            String type = intent.getStringExtra("");
            String itemCode = intent.getStringExtra("stkid");
            String date = intent.getStringExtra("ctime");
            String time = intent.getStringExtra("time");
            String login = intent.getStringExtra("login");
            if (login == null) {
                login = "";
            }

            Bundle bundle = new Bundle();
            bundle.putString("MESSAGE_TYPE", "MAIL");
            bundle.putString("", msgid);
            bundle.putString("ITEM_CODE", itemCode);
            bundle.putString("MESSAGE", message);
            bundle.putString("TYPE", type);
            bundle.putString("DATE", date);
            bundle.putBoolean("LOGIN", login.equals("") ? true : false);

            boolean notification = NotificationHelper.isNotifiable(context, bundle);
            if (notification) {
                if (FunctionState.bgrHelper.countNotificationReceivers(EnumSet.ObserverType.NOTIFICATION_RECEIVER) != 0 &&
                        com.drateto.variable.object.AppState.isFront) {
                    bundle.putString("EventType", "CheckCustomList");
                    FunctionState.bgrHelper.notifyObservers(EnumSet.ObserverType.NOTIFICATION_RECEIVER, bundle, null);
                } else {
                    Intent tmpIntent = new Intent(this, MyDrateto.class);
                    NotificationHelper.showNotification(context, tmpIntent, bundle);
                }
            }
        }
    }

    @Override
    public boolean onRecoverableError(Context context, String errorId) {
        // Returning true tells the GCM library to retry the recoverable error instead of giving
        // up.
        return true;
    }
}
