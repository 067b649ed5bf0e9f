/*
 * Broadcast receiver driven by the EventType extra. "CancelAlertData" removes one alert from the
 * push data kept in AppState.stateBundle, then tells the registered notification observers to
 * check again with "CheckCustomList2", but only when the app is in front. "cancel_notify" cancels
 * the system notification whose id is in the Cancel_notify extra. Any exception in either branch
 * is swallowed, so a failure leaves the state unchanged without an error.
 */
package com.drateto.function.kernal;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.drateto.function.object.AppState;
import com.drateto.variable.object.EnumSet;

import java.util.ArrayList;

public class NotificationCancelReceiver extends BroadcastReceiver {
    private final String tag = "NotificationCancelReceiver";
    private final boolean logEnabled = false;

    public NotificationCancelReceiver() {
    }

    @Override
    public void onReceive(Context receiverContext, Intent newIntent) {
        Bundle bundleExtras = newIntent.getExtras();
        if (bundleExtras != null) {
            String strEvType = bundleExtras.getString("EventType");
            Bundle bndlPush;
            if (strEvType != null) {
                if (strEvType.equals("CancelAlertData")) {
                    try {
                        // The alerts for each item code are stored under PUSH_DATA as a list of
                        // Bundles keyed by ITEM_CODE.
                        bndlPush = AppState.stateBundle.getBundle("PUSH_DATA");
                        String strItemCode = bundleExtras.getString("ITEM_CODE");
                        if (bndlPush.containsKey(strItemCode)) {
                            ArrayList mAlertList = bndlPush.getParcelableArrayList(strItemCode);
                            int arrLen = mAlertList.size();

                            // Remove the alert whose serial number matches the cancelled one
                            for(int arrInd = 0; arrInd < arrLen; ++arrInd) {
                                String sSerialNumber = ((Bundle)mAlertList.get(arrInd)).getString("SN");
                                if (sSerialNumber.equals(bundleExtras.getString("SN"))) {
                                    mAlertList.remove(arrInd);
                                    break;
                                }
                            }
                        }

                        // The observers are notified even when no alert matched.
                        Bundle bndlCheckValue = new Bundle();
                        bndlCheckValue.putString("EventType", "CheckCustomList2");
                        // isFront comes from a different AppState class than the one that holds
                        // stateBundle and bgrHelper.
                        if (AppState.bgrHelper.countNotificationReceivers(EnumSet.ObserverType.NOTIFICATION_RECEIVER) != 0 && com.drateto.variable.object.AppState.isFront) {
                            AppState.bgrHelper.notifyObservers(EnumSet.ObserverType.NOTIFICATION_RECEIVER, bndlCheckValue, null);
                        }
                    } catch (Exception e) {
                    }
                } else if (strEvType.equals("cancel_notify")) {
                    try {
                        // An intent without Cancel_notify cancels notification id 0.
                        int iNotifyId = newIntent.getIntExtra("Cancel_notify", 0);
                        NotificationManager nNoficationManager = (NotificationManager) receiverContext.getSystemService("notification");
                        nNoficationManager.cancel(iNotifyId);
                    } catch (Exception e) {
                    }
                }
            }
        }

    }
}
