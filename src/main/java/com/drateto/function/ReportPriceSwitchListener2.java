/*
 * Applies the report price switch. It sets AppState.isSoundPlayOn and stores "ON" or "OFF" under
 * REPORT_PRICE_ON in the SQLite cache.
 */
package com.drateto.function;

import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.SqliteCacheUtility;
import com.drateto.widget.OnCheckedChangedListener;

class ReportPriceSwitchListener2 implements OnCheckedChangedListener {
    final AlertsFragment fragment;

    ReportPriceSwitchListener2(AlertsFragment alertsFragment) {
        this.fragment = alertsFragment;
    }

    @Override
    public void onCheckedChanged(boolean isChecked) {
        // True only when the switch turns on while tts_sales_notification is false; turning off
        // always gives false. For example, stored false and switched on gives true.
        AppState.isSoundSettingChanged = isChecked != this.fragment.tts_sales_notification ? isChecked : false;
        if (isChecked) {
            AppState.isSoundPlayOn = true;
            SqliteCacheUtility.putString(this.fragment.activity, "REPORT_PRICE_ON", "ON");
            return;
        }
        AppState.isSoundPlayOn = false;
        SqliteCacheUtility.putString(this.fragment.activity, "REPORT_PRICE_ON", "OFF");
    }
}
