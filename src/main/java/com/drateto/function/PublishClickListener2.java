/*
 * Sends the fragment's whole alert condition list for the current stock as one encoded string and
 * passes the reply to PublishResultCallback2. Message 2 goes to uiHandler before the request is
 * built, and every failure path here and in the callback answers with message 1. A negative query
 * id means no request went out, so it shows a toast at once.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.ToastUtility;

class PublishClickListener2 implements View.OnClickListener {

    final AlertNotificationFragment host;

    PublishClickListener2(AlertNotificationFragment host) {
        this.host = host;
    }

    public void onClick(View v) {
        host.uiHandler.sendEmptyMessage(2);

        // each condition: fields separated by STX (0x02), record closed by ETX (0x03)
        final StringBuilder cn = new StringBuilder();

        // A null list sends only the type 33 record, with value 1, count Integer.MAX_VALUE
        // (2147483647) and an empty date; an empty list takes the last branch and sends that same
        // single record.
        if (host.conditionBundles == null) {
            cn.append((char) 2);
            cn.append("33").append((char) 2);
            cn.append("1").append((char) 2);
            cn.append(String.valueOf(Integer.MAX_VALUE)).append((char) 2);
            cn.append("").append((char) 2);
            cn.append((char) 3);
        } else if (!host.conditionBundles.isEmpty()) {
            // With excludeDefaultCondition set, every type 33 entry is skipped and none is added,
            // so a list that holds only type 33 entries sends an empty string.
            if (host.excludeDefaultCondition) {
                for (int i = 0; i < host.conditionBundles.size(); i++) {
                    if (host.conditionBundles.get(i).getString("ConditionType").equals("33")) {
                        continue;
                    }
                    cn.append((char) 2);
                    cn.append(host.conditionBundles.get(i).getString("ConditionType")).append((char) 2);
                    // A field missing from the Bundle comes back null and StringBuilder appends it
                    // as the text "null".
                    cn.append(host.conditionBundles.get(i).getString("ConditionValue")).append((char) 2);
                    cn.append(host.conditionBundles.get(i).getString("ConditionCount")).append((char) 2);
                    cn.append(host.conditionBundles.get(i).getString("ConditionDate")).append((char) 2);
                    cn.append((char) 3);
                }
            } else {
                // Otherwise every entry is sent as stored, including any existing type 33 entries,
                // and one more type 33 record is appended after them.
                for (int i = 0; i < host.conditionBundles.size(); i++) {
                    cn.append((char) 2);
                    cn.append(host.conditionBundles.get(i).getString("ConditionType")).append((char) 2);
                    cn.append(host.conditionBundles.get(i).getString("ConditionValue")).append((char) 2);
                    cn.append(host.conditionBundles.get(i).getString("ConditionCount")).append((char) 2);
                    cn.append(host.conditionBundles.get(i).getString("ConditionDate")).append((char) 2);
                    cn.append((char) 3);
                }
                // Example: one entry of type 0, value 10, count 1 and date D encodes as STX 0 STX
                // 10 STX 1 STX D STX ETX, followed by the type 33 record STX 33 STX 1 STX
                // 2147483647 STX STX ETX.
                cn.append((char) 2);
                cn.append("33").append((char) 2);
                cn.append("1").append((char) 2);
                cn.append(String.valueOf(Integer.MAX_VALUE)).append((char) 2);
                cn.append("").append((char) 2);
                cn.append((char) 3);
            }
        } else {
            cn.append((char) 2);
            cn.append("33").append((char) 2);
            cn.append("1").append((char) 2);
            cn.append(String.valueOf(Integer.MAX_VALUE)).append((char) 2);
            cn.append("").append((char) 2);
            cn.append((char) 3);
        }

        int id = PublishTelegram.getInstance().query(
                "S",
                TelegramRequestBuilder.getInstance()
                        .buildAlertRequest(host.stockItem.code, AppState.prodId, cn.toString(), host.stockItem.name),
                new PublishResultCallback2(this));

        // The negative id itself is passed to getResString for the toast text; a non-negative id
        // leaves all further work to the callback.
        if (id < 0) {
            ToastUtility.showToast(host.activity, host.getResString(id));
            host.uiHandler.sendEmptyMessage(1);
        }
    }
}
