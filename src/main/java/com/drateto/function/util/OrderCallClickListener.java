/*
 * Handles a tap in the order-by-phone list. The tapped label is compared to the localized
 * voice-order and sales-order labels, and the matching phone number is read from the SQLite cache.
 * A missing or empty number shows an alert. Otherwise the dialer opens if the device can place
 * calls, or a toast says the feature is unavailable.
 */
package com.drateto.function.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DateUtil;
import com.drateto.variable.utility.SqliteCacheUtility;
import com.drateto.variable.utility.ToastUtility;

final class OrderCallClickListener implements AdapterView.OnItemClickListener {
    final String[] items;
    final Activity activity;

    OrderCallClickListener(final String[] items, final Activity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 語音下單
        if (this.items[position].equals(ConfigLoader.loadMessageProperties(activity).getProperty("ORDER_VOICE", "語音下單"))) {
            // 取data
            String tel = SqliteCacheUtility.getString(this.activity, "OrderTel");
            // OrderTel is the number read for voice orders, and null and empty are both treated as
            // unset.
            if (tel == null || tel.equals("")) {
                AppHelper.showAlertDialog(activity, ConfigLoader.loadMessageProperties(activity).getProperty("ORDER_VOICE_ALERT_MSG", "請輸入電話號碼!!"));
            } else {
                if (DateUtil.canMakePhoneCall(activity)) {
                    // 撥電話
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
                    // ACTION_DIAL only opens the dialer with the number filled in; the user still
                    // places the call.
                    activity.startActivity(intent);
                } else {
                    ToastUtility.showToast(activity, ConfigLoader.loadMessageProperties(activity).getProperty("NO_TEL_MSG", "您目前的裝置無法使用此功能。"));
                }
            }
        } else if (this.items[position].equals(ConfigLoader.loadMessageProperties(activity).getProperty("ORDER_SALES", "營業員電話下單"))) {
            // Sales orders read SaleTel instead but otherwise follow the same steps.
            String tel = SqliteCacheUtility.getString(activity, "SaleTel");
            if (tel == null || tel.equals("")) {
                AppHelper.showAlertDialog(activity, ConfigLoader.loadMessageProperties(activity).getProperty("ORDER_SALES_ALERT_MSG", "請輸入電話號碼!!"));
            } else {
                if (DateUtil.canMakePhoneCall(activity)) {
                    // 撥電話
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
                    activity.startActivity(intent);
                } else {
                    ToastUtility.showToast(activity, ConfigLoader.loadMessageProperties(activity).getProperty("NO_TEL_MSG", "您目前的裝置無法使用此功能。"));
                }
            }
        }
        // This runs for every tap, including labels that match neither option, so any tap closes
        // the shared order dialog.
        AppHelper.orderDialog.dismiss();
    }
}
