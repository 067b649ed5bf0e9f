/*
 * Builds a price-alert request from the host fragment's conditions and sends it through
 * PublishTelegram when clicked. Only conditions whose adapter row is not checked are written. They
 * are joined with \2 separators and \3 terminators, in one layout for non-futures items and
 * another for futures. The request goes to exchange "E" when overseas alerts are enabled, the item
 * is futures and "E" is connected, and to "S" otherwise. A negative query result shows a toast and
 * sends message 1 to the host's uiHandler.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.network.NetworkManager;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ToastUtility;

class PublishClickListener implements View.OnClickListener {
    final AlertNotificationFragment host;

    PublishClickListener(AlertNotificationFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        int result = 0;
        // Message 2 is sent before the request is built, and only a failed query sends message 1
        // below.
        this.host.uiHandler.sendEmptyMessage(2);
        StringBuilder conditions = new StringBuilder();
        int i;
        // Each enabled condition is written as \2 type \2 value \2 count \2 date \2 \3. pendingText and
        // a closing \3 are added even when there are no conditions.
        if (!this.host.isFutures) {
            if (!this.host.conditionBundles.isEmpty()) {
                for (i = 0; i < this.host.conditionBundles.size(); i++) {
                    // Rows the adapter reports as checked are left out of the request.
                    if (!this.host.alertAdapter.isChecked(i)) {
                        conditions.append((char) 2);
                        conditions.append(this.host.conditionBundles.get(i).getString("ConditionType")).append((char) 2);
                        conditions.append(this.host.conditionBundles.get(i).getString("ConditionValue")).append((char) 2);
                        conditions.append(this.host.conditionBundles.get(i).getString("ConditionCount")).append((char) 2);
                        conditions.append(this.host.conditionBundles.get(i).getString("ConditionDate")).append((char) 2);
                        conditions.append((char) 3);
                    }
                }
            }
            conditions.append(this.host.pendingText).append((char) 3);
        } else if (!this.host.conditionBundles.isEmpty()) {
            for (i = 0; i < this.host.conditionBundles.size(); i++) {
                if (!this.host.alertAdapter.isChecked(i)) {
                    conditions.append((char) 2);
                    // The index is zero-padded below 10, so i = 3 becomes "03" and i = 12 stays
                    // "12".
                    if (i < 10) {
                        String index = "0" + String.valueOf(i);
                        conditions.append(this.host.stockItem.code).append(index).append(this.host.conditionBundles.get(i).getString("ConditionType")).append((char) 2);
                    } else {
                        String index = String.valueOf(i);
                        conditions.append(this.host.stockItem.code).append(index).append(this.host.conditionBundles.get(i).getString("ConditionType")).append((char) 2);
                    }
                    conditions.append(this.host.conditionBundles.get(i).getString("ConditionType")).append((char) 2);
                    conditions.append(this.host.conditionBundles.get(i).getString("ConditionValue")).append((char) 3);
                }
            }
        }
        String exchange;
        String param;
        if (this.host.osfAlertEnabled && STKItem.isFutures(this.host.stockItem) && NetworkManager.getInstance().isConnected("E")) {
            // A null amount and a missing I_E3 entry both fall back to "1".
            String price = this.host.stockItem.amount != null ? this.host.stockItem.amount : "1";
            String priceU = this.host.stockItem.userBundle.containsKey("I_E3") ? this.host.stockItem.userBundle.getString("I_E3") : "1";
            param = TelegramRequestBuilder.getInstance().buildAlertRequest(this.host.stockItem.code, AppState.prodId, conditions.toString(), this.host.stockItem.type, priceU, price);
            exchange = "E";
        } else {
            exchange = "S";
            param = TelegramRequestBuilder.getInstance().buildAlertRequest(this.host.stockItem.code, AppState.prodId, conditions.toString(), this.host.stockItem.type);
        }
        // The callback class depends only on isFutures, not on which exchange was chosen.
        if (!this.host.isFutures) {
            result = PublishTelegram.getInstance().query(exchange, param, new ExchangeResultCallback(this));
        } else {
            result = PublishTelegram.getInstance().query(exchange, param, new ExchangeResultCallbackAlt(this));
        }
        // A negative result is both the failure signal and the key getResString turns into the
        // toast text.
        if (result < 0) {
            ToastUtility.showToast(this.host.activity, this.host.getResString(result));
            this.host.uiHandler.sendEmptyMessage(1);
        }
    }
}
