package com.syterio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A push message that reaches the app while it is in the background is shown as a notification.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PushMessageTest {

    @Test
    public void firebaseMessageIsShownAsNotification() {
        Map<String, String> data = new HashMap<String, String>();
        data.put("msgid", "42");
        data.put("message", "2330 reached 600");
        data.put("stkid", "2330");
        data.put("ctime", "20261214093000");
        data.put("time", "093000");

        FirebaseMessageReceiveService service = Robolectric.setupService(FirebaseMessageReceiveService.class);
        service.onMessageReceived(new RemoteMessage("push-sender", data));

        NotificationManager manager =
                (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("2330 reached 600",
                String.valueOf(shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE)));
    }
}
