package com.syterio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.drateto.function.object.AppState;
import com.drateto.function.util.CustomListManager;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Push messages reaching the running app. A mail pushed over the app's own push connection is
 * shown as a notification; a Firebase push that arrives while the app is in front is handed to
 * the screen, which keeps it with the pushed stock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PushMessageTest {

    @Test
    public void pushServerMailIsShownAsNotification() {
        ActivityController<MyDrateto> started = Robolectric.buildActivity(MyDrateto.class).setup();
        MyDrateto activity = started.get();
        NotificationManager manager =
                (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        int before = shadowOf(manager).getAllNotifications().size();

        // The push connection hands "T=<type>;MSG=<TYPE@@SN@@DATE@@MESSAGE@@content@@reload@@code>"
        // to its listeners.
        activity.onStatus("PUSH_SERVER",
                "A=device;T=MAIL;MSG=ALERT@@42@@20261214093000@@2330 reached 600@@0@@0@@2330");

        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(before + 1, shown.size());
        boolean found = false;
        for (Notification notification : shown) {
            found |= "2330 reached 600".equals(
                    String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE)));
        }
        assertTrue("no notification shows the pushed mail", found);
        started.pause().stop().destroy(); // the app is left: it stops listening for pushes
    }

    @Test
    public void pushedMailWithAnEqualsSignKeepsItsWholeText() {
        ActivityController<MyDrateto> started = Robolectric.buildActivity(MyDrateto.class).setup();
        MyDrateto activity = started.get();
        NotificationManager manager =
                (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);

        try {
            activity.onStatus("PUSH_SERVER",
                    "A=device;T=MAIL;MSG=ALERT@@44@@20261214094000@@2330 P/E=15@@0@@0@@2330");
        } finally {
            started.pause().stop().destroy(); // left listening, it would take the other tests' pushes
        }

        boolean found = false;
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            found |= "2330 P/E=15".equals(
                    String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE)));
        }
        assertTrue("no notification shows the pushed mail", found);
    }

    @Test
    public void firebasePushInFrontReachesTheScreen() {
        MyDrateto activity = Robolectric.buildActivity(MyDrateto.class).setup().get();
        CustomListManager.loadCustomLists(activity); // the watch lists a login loads (current group 1)

        Map<String, String> data = new HashMap<String, String>();
        data.put("msgid", "43");
        data.put("message", "2317 reached 100");
        data.put("stkid", "2317");
        data.put("ctime", "20261214093500");
        FirebaseMessageReceiveService service = Robolectric.setupService(FirebaseMessageReceiveService.class);
        service.onMessageReceived(new RemoteMessage("push-sender", data));

        Bundle pushed = AppState.stateBundle.getBundle("PUSH_DATA");
        assertNotNull("the push was not kept", pushed);
        ArrayList<Bundle> forStock = pushed.getParcelableArrayList("2317");
        assertNotNull(forStock);
        assertEquals(1, forStock.size());
        assertEquals("2317 reached 100", forStock.get(0).getString("MESSAGE"));
        assertEquals("09", forStock.get(0).getString("HOUR"));
        assertEquals("35", forStock.get(0).getString("MINUTE"));
    }
}
