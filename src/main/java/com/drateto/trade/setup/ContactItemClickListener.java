/*
 * Handles taps on the contact menu. The tapped label is matched against the localized voice-order
 * and sales-order labels, the matching stored phone number is opened in the dialer, and the shared
 * dialog is then closed.
 */
package com.drateto.trade.setup;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DateUtil;
import com.drateto.variable.utility.SqliteCacheUtility;
import com.drateto.variable.utility.ToastUtility;

final class ContactItemClickListener implements AdapterView.OnItemClickListener {
    final String[] items;
    final Activity activity;

    ContactItemClickListener(String[] items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Labels come from the message properties, with the built-in default text as a fallback,
        // so items must hold those same strings to match.
        if (items[position].equals(ConfigLoader.loadMessageProperties(activity).getProperty("ORDER_VOICE", "語音下單"))) {
            String phone = SqliteCacheUtility.getString(activity, "OrderTel");
            // A missing or empty stored number shows an alert instead of dialing.
            if (phone == null || phone.equals("")) {
                TradeUtility.showAlert(activity, ConfigLoader.loadMessageProperties(activity).getProperty("ORDER_VOICE_ALERT_MSG", "請輸入電話號碼!!"));
            } else if (DateUtil.canMakeCall(activity)) {
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + phone));
                activity.startActivity(intent);
            } else {
                ToastUtility.showToast(activity, ConfigLoader.loadMessageProperties(activity).getProperty("NO_TEL_MSG", "您目前的裝置無法使用此功能。"));
            }
        } else if (items[position].equals(ConfigLoader.loadMessageProperties(activity).getProperty("ORDER_SALES", "營業員電話下單"))) {
            String phone = SqliteCacheUtility.getString(activity, "SaleTel");
            if (phone == null || phone.equals("")) {
                TradeUtility.showAlert(activity, ConfigLoader.loadMessageProperties(activity).getProperty("ORDER_SALES_ALERT_MSG", "請輸入電話號碼!!"));
            } else if (DateUtil.canMakeCall(activity)) {
                Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + phone));
                activity.startActivity(intent);
            } else {
                ToastUtility.showToast(activity, ConfigLoader.loadMessageProperties(activity).getProperty("NO_TEL_MSG", "您目前的裝置無法使用此功能。"));
            }
        }

        // This runs for every tap, including an item that matches neither label, so the dialog is
        // dismissed in each case.
        TradeUtility.dialog.dismiss();
    }
}
