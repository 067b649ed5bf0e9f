/*
 * Re-encodes the fragment's alert list without the clicked row and sends it as a replacement
 * request. isFeatureMode picks both the record format and the reply handler, and the head is "E"
 * or "S" by the same test as in AlertSubmitListener. A negative result from query is reported at
 * once.
 */
package com.drateto.function.classical;

import android.view.View;

import com.drateto.network.NetworkManager;
import com.drateto.network.ResponseHandler;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ToastUtility;

class AlertDeleteListener implements View.OnClickListener {

    final ClassicalAlertNotificationFragment owner;

    AlertDeleteListener(ClassicalAlertNotificationFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Message 2 is the code ViewUpdateHandler uses to show the progress bar; the failure paths
        // here and in AlertDeleteCallback post message 1 to hide it.
        owner.uiHandler.sendEmptyMessage(2);

        StringBuilder encodeStr = new StringBuilder();

        // The clicked view's id is taken as the row position in alertBundles; if it matches no
        // position, every record is kept.
        int deleteItemIndx = ((Integer) v.getId()).intValue();

        String jj;

        if (!owner.isFeatureMode) {
            if (!owner.alertBundles.isEmpty()) {
                for (int i = 0; i < owner.alertBundles.size(); i++) {
                    if (deleteItemIndx != i) {
                        // Each kept record is 0x02, then type, value, count and date each followed
                        // by 0x02, then 0x03.
                        encodeStr.append((char) 0x02);
                        encodeStr.append(owner.alertBundles.get(i).getString("ConditionType")).append((char) 0x02);
                        encodeStr.append(owner.alertBundles.get(i).getString("ConditionValue")).append((char) 0x02);
                        encodeStr.append(owner.alertBundles.get(i).getString("ConditionCount")).append((char) 0x02);
                        encodeStr.append(owner.alertBundles.get(i).getString("ConditionDate")).append((char) 0x02);
                        encodeStr.append((char) 0x03);
                    }
                }
            }

            // Whatever rawValue currently holds is appended as a final record, closed by 0x03.
            encodeStr.append(owner.rawValue).append((char) 0x03);
        } else {
            if (!owner.alertBundles.isEmpty()) {
                for (int i = 0; i < owner.alertBundles.size(); i++) {
                    if (deleteItemIndx != i) {
                        encodeStr.append((char) 0x02);

                        // The suffix is the record's original position i, not a renumbered one:
                        // deleting row 1 of three leaves suffixes 00 and 02, and positions from 10
                        // on are written as they are.
                        if (i < 10) {
                            jj = "0" + String.valueOf(i);

                            encodeStr.append(owner.stkItem14.code).append(jj)
                                    .append(owner.alertBundles.get(i).getString("ConditionType")).append((char) 0x02);
                        } else {
                            jj = String.valueOf(i);
                            encodeStr.append(owner.stkItem14.code).append(jj)
                                    .append(owner.alertBundles.get(i).getString("ConditionType")).append((char) 0x02);
                        }

                        // The type appears both inside the key and as its own field, and the
                        // record ends with the value and 0x03; no rawValue record is appended in
                        // this mode.
                        encodeStr.append(owner.alertBundles.get(i).getString("ConditionType")).append((char) 0x02);
                        encodeStr.append(owner.alertBundles.get(i).getString("ConditionValue")).append((char) 0x03);
                    }
                }
            }
        }

        String telegramHead;
        String telegramStr;

        // Head "E" needs openOsfAlert, a futures item and a live "E" connection; that call also
        // passes E3 (I_E3, or "1") and the amount (or "1").
        if (owner.openOsfAlert && STKItem.isFutures(owner.stkItem14) && NetworkManager.getInstance().isConnected("E")) {
            String opnStckQty = owner.stkItem14.amount != null ? owner.stkItem14.amount : "1";

            String E3 = "1";

            if (owner.stkItem14.userBundle.containsKey("I_E3")) {
                E3 = owner.stkItem14.userBundle.getString("I_E3");
            }

            telegramStr = TelegramRequestBuilder.getInstance().buildAlertRequest(owner.stkItem14.code, AppState.prodId, encodeStr.toString(), owner.stkItem14.name, E3, opnStckQty);

            telegramHead = "E";
        } else {
            // 一般使用請求
            telegramStr = TelegramRequestBuilder.getInstance().buildAlertRequest(owner.stkItem14.code, AppState.prodId, encodeStr.toString(), owner.stkItem14.name);

            telegramHead = "S";
        }

        ResponseHandler callback;

        int resultCode;

        if (!owner.isFeatureMode) {
            callback = new AlertDeleteCallback(this);
            resultCode = PublishTelegram.getInstance().query(telegramHead, telegramStr, callback);
        } else {
            callback = new ExchangeCallback(this);
            resultCode = PublishTelegram.getInstance().query(telegramHead, telegramStr, callback);
        }

        // A negative query result is shown as the string getResString maps it to, and message 1
        // hides the progress bar.
        if (resultCode < 0) {
            ToastUtility.showToast(owner.activity, owner.getResString(resultCode));
            owner.uiHandler.sendEmptyMessage(1);
        }
    }
}
