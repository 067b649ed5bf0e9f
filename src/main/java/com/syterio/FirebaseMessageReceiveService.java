/*
 * Turns each incoming Firebase data message into a notification Bundle.
 * NotificationHelper.isNotifiable first decides whether anything is delivered at all. If so, and
 * the app is in front with at least one NOTIFICATION_RECEIVER observer registered, the bundle goes
 * to those observers. Otherwise a system notification is shown whose intent opens MyDrateto.
 * GCMIntentService maps and routes legacy GCM pushes the same way.
 */
package com.syterio;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.drateto.function.object.FunctionState;
import com.drateto.function.util.NotificationHelper;
import com.drateto.network.NetworkLogger;
import com.drateto.variable.object.EnumSet;

import java.util.Iterator;

public class FirebaseMessageReceiveService extends FirebaseMessagingService {
    private static final String TAG = FirebaseMessagingService.class.getSimpleName();

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // The payload is dumped only when NetworkLogger.level is above zero, and only values are
        // logged, without their keys.
        if (NetworkLogger.level > 0) {
            Log.d(TAG, " ## " + "onMessageReceived = " + remoteMessage.a());
            Iterator<String> key = remoteMessage.getData().keySet().iterator();
            while (key.hasNext()) {
                Log.e(TAG, remoteMessage.getData().get(key.next()) + "");
            }
        }

        String msgid = remoteMessage.getData().get("msgid");
        String message = remoteMessage.getData().get("message");
        String type = remoteMessage.getData().get("");
        String itemCode = remoteMessage.getData().get("stkid");
        String date = remoteMessage.getData().get("ctime");
        String time = remoteMessage.getData().get("time");
        String login = remoteMessage.getData().get("login");
        // A missing login field is treated as empty, which maps to LOGIN true below. Any non-empty
        // value maps to false.
        if (login == null)
            login = "";

        Bundle bundle = new Bundle();
        bundle.putString("MESSAGE_TYPE", "MAIL");
        bundle.putString("", msgid);
        bundle.putString("ITEM_CODE", itemCode);
        bundle.putString("MESSAGE", message);
        bundle.putString("TYPE", type);
        bundle.putString("DATE", date);
        bundle.putBoolean("LOGIN", login.equals("") ? true : false);

        boolean notification = NotificationHelper.isNotifiable(this, bundle);
        if (notification) {
            // Observers are used only when the app is in front and has at least one registered
            // receiver. In any other case the user gets a system notification instead.
            if (FunctionState.bgrHelper.countNotificationReceivers(EnumSet.ObserverType.NOTIFICATION_RECEIVER) != 0 &&
                    com.drateto.variable.object.AppState.isFront) {
                bundle.putString("EventType", "CheckCustomList");
                FunctionState.bgrHelper.notifyObservers(EnumSet.ObserverType.NOTIFICATION_RECEIVER, bundle, null);
            } else {
                Intent intent = new Intent(this, MyDrateto.class);
                NotificationHelper.showNotification(this, intent, bundle);
            }
        }
    }

    /**
     * Passes the value straight to the superclass implementation.
     */
    @Override
    public void a(String value) {
        super.a(value);
    }
}
