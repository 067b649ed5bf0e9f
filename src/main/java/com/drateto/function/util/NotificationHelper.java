/*
 * Turns a semicolon-separated push string into a Bundle, decides whether to show it, caches mail
 * pushes in the shared AppState.stateBundle and posts an Android notification for them.
 * parseMessage produces the keys (MESSAGE_TYPE, TYPE, SN, DATE, MESSAGE, ITEM_CODE and flags) that
 * the other methods read. isNotifiable checks a mail's TYPE against SelectionManager and its SN
 * against NOTIFICATION_PUSH_QUEUE, while storePushData files the bundle under PUSH_DATA by item
 * code. Both notification methods share one id counter kept in EncryptedPreferences.
 */
package com.drateto.function.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.widget.RemoteViews;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.function.DrawableRes;
import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.function.kernal.NotificationCancelReceiver;
import com.drateto.function.object.AppState;
import com.drateto.variable.object.SelectionManager;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.widget.text.DialogUtils;

import java.util.ArrayList;

public class NotificationHelper {

    /**
     * 將推播訊息解析成為一個Bundle
     */
    public static Bundle parseMessage(Context context, String message) {
        /** ex: A=DEVICE_ID;T=SYS(.MAIL);MSG=message */
        Bundle bundle = new Bundle();
        // messageTypeString remembers the T value so a later MSG token knows its format; T must
        // come before MSG, otherwise the MSG value is parsed as a mail payload.
        String messageTypeString = "";
        String[] splitSemicolon = message.split(";");
        for (String token : splitSemicolon) {
            // Splitting with limit 2 keeps any further '=' inside the value, so MSG=a=b yields the
            // value a=b.
            String[] terms = token.split("=", 2);
            if(terms[0].equalsIgnoreCase("T")) {
                messageTypeString = terms[1];
                bundle.putString("MESSAGE_TYPE", terms[1]);
            } else if(terms[0].equalsIgnoreCase("MSG")) {
                if(messageTypeString.equalsIgnoreCase("SYS")) {
                    bundle.putString("MESSAGE", terms[1]);
                } else {
                    // At least six @@-separated fields are expected; for example X@@7@@d@@hi@@1@@0
                    // gives TYPE X, SN 7, HAS_CONTENT true, HAS_RELOAD false and, with no seventh
                    // field, an empty ITEM_CODE.
                    String[] pushMsg = terms[1].split("@@");
                    /** TYPE, SN, DATE, MESSAGE, HAS_CONTENT, HAS_RELOAD */
                    bundle.putString("TYPE", pushMsg[0]);
                    bundle.putString("SN", pushMsg[1]);
                    bundle.putString("DATE", pushMsg[2]);
                    bundle.putString("MESSAGE", pushMsg[3]);
                    bundle.putBoolean("HAS_CONTENT", pushMsg[4].equals("1"));
                    bundle.putBoolean("HAS_RELOAD", pushMsg[5].equals("1"));
                    if (pushMsg.length > 6) {
                        bundle.putString("ITEM_CODE", pushMsg[6]);
                    } else {
                        bundle.putString("ITEM_CODE", "");
                    }
                }
            } else if(terms[0].equalsIgnoreCase("PARAM")) {
                // PARAM entries are comma-separated, each a one-letter code followed by its value:
                // CY sets CLOSE_APP true, RN sets LOGOUT_APP false and G12 stores GSN 12; other
                // letters are ignored.
                String[] param = terms[1].split(",");
                for (String entry : param) {
                    if(entry.charAt(0) == 'C') {
                        bundle.putBoolean("CLOSE_APP", entry.substring(1).equals("Y"));
                    } else if(entry.charAt(0) == 'R') {
                        bundle.putBoolean("LOGOUT_APP", entry.substring(1).equals("Y"));
                    } else if(entry.charAt(0) == 'G') {
                        bundle.putString("GSN", entry.substring(1, entry.length()));
                    }
                }
            } // end of params
        }
        return bundle;
    }

    /**
     * notification判斷方法
     *  SYS 類型 : 若 "CLOSE_APP" 則顯示訊息視窗
     *  MAIL 類型 : selected itemCodes && 未收過的sn
     */
    public static boolean isNotifiable(Context context, Bundle pushBundle) {
        // A null bundle is the only case that yields false before any check; otherwise the result
        // starts as true, so SYS messages and every type other than MAIL are notifiable.
        boolean isNotifiable = false;
        if(pushBundle != null) {
            isNotifiable = true;
            String msgType = pushBundle.getString("MESSAGE_TYPE");
            msgType = msgType == null ? "" : msgType;
            if (msgType.equals("SYS")) {
                String message = pushBundle.getString("MESSAGE");
                if (message != null && !message.equals("")) {
                    // A SYS message carrying CLOSE_APP shows a dialog whose button, labelled by
                    // the EXIT_PROGRAM message property, exits the process; the method still
                    // returns true.
                    if (pushBundle.getBoolean("CLOSE_APP")) {
                        Bundle data = new Bundle();
                        data.putString("message", message);
                        data.putString("positive", ConfigLoader.loadMessageProperties(context).getProperty("EXIT_PROGRAM", ""));
                        DialogUtils.createMessageDialogFromBundle(context, data, new ExitAppClickListener());
                    }
                }
            } else if (msgType.equals("MAIL")) {
                String clientKey = pushBundle.getString("TYPE");
                // A MAIL push is dropped when its TYPE is not among the items selected in
                // SelectionManager.
                if (!SelectionManager.getInstance().isItemSelected(clientKey)) {
                    return false;
                }
                ArrayList<Bundle> notificationQueue;
                // This method only reads the queue, so a missing list behaves as empty and the SN
                // check passes.
                if ((notificationQueue = AppState.stateBundle.getParcelableArrayList("NOTIFICATION_PUSH_QUEUE")) == null) {
                    notificationQueue = new ArrayList<>();
                }
                String sn = pushBundle.getString("SN");
                // Any queued bundle with the same SN marks the push as already seen, so the result
                // becomes false.
                for (Bundle bundle : notificationQueue) {
                    String storedSN = bundle.getString("SN");
                    if (storedSN.equals(sn)) {
                        isNotifiable = false;
                        break;
                    }
                }
            }
        }
        return isNotifiable;
    }

    /**
     * 儲存推播推來的資料：
     *     pushedData
     *       |
     *       |-- pushedData[itemCode] = ArrayList<Bundle>
     */
    public static void storePushData(Bundle msg) {
        // As long as entries arrive through this method, each ITEM_CODE list keeps one entry per
        // TYPE, because a push whose TYPE is already listed replaces that entry.
        Bundle pushedData = AppState.stateBundle.getBundle("PUSH_DATA");
        if(pushedData == null) {
            pushedData = new Bundle();
        }
        String itemCode = msg.getString("ITEM_CODE");
        ArrayList<Bundle> itemData = pushedData.getParcelableArrayList(itemCode);
        if(itemData == null) {
            itemData = new ArrayList<>();
        }
        /** 判斷是否可儲存於相同 key 中 */
        int arrayIndx = -1;
        Bundle savedMail = null;
        // The loop does not break, so if several entries share the TYPE, the last one is the one
        // updated.
        for(int ii = 0; ii < itemData.size(); ii++) {
            String storedType = itemData.get(ii).getString("TYPE");
            String receivedType = msg.getString("TYPE");
            if(storedType.equals(receivedType)) {
                /** 信件類型相同 */
                arrayIndx = ii;
                savedMail = itemData.get(ii);
            }
        }

        if(savedMail == null) {
            savedMail = new Bundle();
        }
        // Fields of the new push overwrite those of the stored entry, while keys that only the
        // stored entry has are kept.
        savedMail.putAll(msg);

        /** 將日期分隔開儲存 */
        String date = msg.getString("DATE");

        // DATE is read as fixed-width digits: characters 0-3 year, 4-5 month, 6-7 day, 8-9 hour,
        // 10-11 minute, 12-13 second. A null or shorter DATE throws inside the try, and the catch
        // then overwrites all six fields with zeros, so no partial split remains.
        try {
            savedMail.putString("YEAR", date.substring(0, 4));
            savedMail.putString("MONTH", date.substring(4, 6));
            savedMail.putString("DAY", date.substring(6, 8));
            savedMail.putString("HOUR", date.substring(8, 10));
            savedMail.putString("MINUTE", date.substring(10, 12));
            savedMail.putString("SECOND", date.substring(12, 14));
        } catch(Exception e) {
            savedMail.putString("YEAR", "0000");
            savedMail.putString("MONTH", "00");
            savedMail.putString("DAY", "00");
            savedMail.putString("HOUR", "00");
            savedMail.putString("MINUTE", "00");
            savedMail.putString("SECOND", "00");
        }

        // Copying back puts the split date fields, and fields carried over from the stored entry,
        // into the caller's msg as well.
        msg.putAll(savedMail);

        if (arrayIndx == -1) {
            itemData.add(savedMail);
        } else {
            itemData.set(arrayIndx, savedMail);
        }

        /** 儲存於 Bundle 中 */
        pushedData.putSerializable(itemCode, itemData);
        // Writing back is needed whenever PUSH_DATA or the item list was newly created above.
        AppState.stateBundle.putBundle("PUSH_DATA", pushedData);
    }

    /**
     * 產生 Notification
     * @param messageIntent 跳到點選後顯示的 Activity 之 Intent
     * @param recvBundle 推播資料的 Bundle
     */
    public static void showNotification(Context context, Intent messageIntent, Bundle recvBundle) {

        // From Android O the channel-based variant is used instead and this method ends here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            showNotificationChannel(context, messageIntent, recvBundle);
            return;
        }

        // Nothing is shown without a bundle or without an SN.
        if (recvBundle == null) {
            return;
        }
        if (recvBundle.getString("SN") == null) {
            return;
        }

        /**
         * 取得目前最新之 notification id
         */
        EncryptedPreferences pref = new EncryptedPreferences(context);
        pref.openDefault();
        // Ids run from 1 to 47 and then wrap: a stored 0 or missing value becomes 1, and a stored
        // 47 becomes 48 and is reset to 1. Posting with an id still on screen replaces that
        // notification.
        int lastId = pref.getInt("LastNotificationId", 0);
        lastId++;
        if(lastId == 48) lastId = 1;

        NotificationManagerCompat nm = NotificationManagerCompat.from(context);

        int icon_alert = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? DrawableRes.new_ic_alert_icon : DrawableRes.ic_alert_on;

        String ticker = AppHelper.getMailCenterName(context, recvBundle.getString("TYPE")) + " " + recvBundle.getString("MESSAGE");

        long when = System.currentTimeMillis();

        Bundle bundle = new Bundle();
        bundle.putAll(recvBundle);
        bundle.putString("EventType", "MailDC");

        messageIntent.putExtras(bundle);
        // lastId doubles as the PendingIntent request code, so each id keeps separate extras;
        // FLAG_UPDATE_CURRENT refreshes them when an id is reused after wrapping.
        PendingIntent contentIntent = PendingIntent.getActivity(context,
                lastId, messageIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        /** 建立 Notification, 設定監聽 */
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(icon_alert)
                .setTicker(ticker)
                .setWhen(when)
                .setContentTitle(bundle.getString("MESSAGE"))
                .setContentText(bundle.getString("DATE") + "\n" + bundle.getString("MESSAGE"))
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);

        // Swiping the notification away sends the push data with EventType CancelAlertData to
        // NotificationCancelReceiver, while tapping it opens messageIntent with EventType MailDC.
        Intent intent = new Intent(context, NotificationCancelReceiver.class);
        Bundle extras = new Bundle();
        extras.putAll(recvBundle);
        extras.putString("EventType", "CancelAlertData");
        intent.putExtras(extras);

        PendingIntent pi = PendingIntent.getBroadcast(context,
                lastId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setDeleteIntent(pi);

        // The custom layout shows the mail center name for TYPE, the DATE time formatted by
        // formatTimeHHmm, and the MESSAGE text.
        RemoteViews remote = new RemoteViews(context.getPackageName(),
                LayoutIds.notification_alert_v2);
        remote.setImageViewResource(ViewIds.image_delete_action, DrawableRes.icon);

        String president = AppHelper.getMailCenterName(context, recvBundle.getString("TYPE"));
        remote.setTextViewText(ViewIds.text_type,
                president);
        remote.setTextViewText(ViewIds.text_date,
                AppHelper.formatTimeHHmm(recvBundle.getString("DATE")));
        remote.setTextViewText(ViewIds.text_title, recvBundle.getString("MESSAGE"));

        builder.setContent(remote);

        // The counter is saved only after notify returns, so the next call continues from this id.
        nm.notify(lastId,  builder.build());

        /**
         * 將notification id儲存起來
         */
        pref.putInt("LastNotificationId", lastId);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void showNotificationChannel(Context context, Intent messageIntent, Bundle recvBundle) {
        // Same flow as showNotification, but built with the platform Notification.Builder on the
        // ChannelNotification channel, which Android O and later need.
        if (recvBundle == null) {
            return;
        }
        if (recvBundle.getString("SN") == null) {
            return;
        }

        /** 取得目前最新之 notification id */
        EncryptedPreferences pref = new EncryptedPreferences(context);
        pref.openDefault();
        int lastId = pref.getInt("LastNotificationId", 0);
        lastId++;
        if(lastId == 48) lastId = 1;

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        int icon_alert = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? DrawableRes.new_ic_alert_icon : DrawableRes.ic_alert_on;

        String ticker = AppHelper.getMailCenterName(context, recvBundle.getString("TYPE")) + " " + recvBundle.getString("MESSAGE");

        long when = System.currentTimeMillis();

        Bundle bundle = new Bundle();
        bundle.putAll(recvBundle);
        bundle.putString("EventType", "MailDC");

        messageIntent.putExtras(bundle);
        PendingIntent contentIntent = PendingIntent.getActivity(context,
                lastId, messageIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        String CHANNEL_ID = "ChannelNotification";

        /** 建立 Notification, 設定監聽 */
        Notification.Builder builder = new Notification.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon_alert)
                .setTicker(ticker)
                .setWhen(when)
                .setContentTitle(bundle.getString("MESSAGE"))
                .setContentText(bundle.getString("DATE") + "\n" + bundle.getString("MESSAGE"))
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);

        Intent intent = new Intent(context, NotificationCancelReceiver.class);
        Bundle extras = new Bundle();
        extras.putAll(recvBundle);
        extras.putString("EventType", "CancelAlertData");
        intent.putExtras(extras);
        PendingIntent pi = PendingIntent.getBroadcast(context,
                lastId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setDeleteIntent(pi);

        RemoteViews remote = new RemoteViews(context.getPackageName(),
                LayoutIds.notification_alert_v2);
        // This variant picks new_icon over icon for the delete-action image on these versions.
        int icon = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? DrawableRes.new_icon : DrawableRes.icon;
        remote.setImageViewResource(ViewIds.image_delete_action, icon);

        String president = AppHelper.getMailCenterName(context, recvBundle.getString("TYPE"));
        remote.setTextViewText(ViewIds.text_type,
                president);
        remote.setTextViewText(ViewIds.text_date,
                AppHelper.formatTimeHHmm(recvBundle.getString("DATE")));
        remote.setTextViewText(ViewIds.text_title, recvBundle.getString("MESSAGE"));

        builder.setContent(remote);

        String CHANNEL_NAME = "訊息通知";
        String CHANNEL_DESCRIPTION = "手機是否要收到程式所發出之警示訊息通知";
        int importance = NotificationManager.IMPORTANCE_HIGH;

        // The channel must exist before notify, or the notification is not shown on Android O and
        // later; creating it again with the same id on each call does not add a second channel.
        NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance);
        mChannel.setDescription(CHANNEL_DESCRIPTION);
        nm.createNotificationChannel(mChannel);

        nm.notify(lastId,  builder.build());

        /** 將notification id儲存起來 */
        pref.putInt("LastNotificationId", lastId);
    }
}
