/*
 * Handles the report-price switch. It flags a sound-setting change only when the switch turns on
 * while reportPriceOn is false. It mirrors the state into AppState.isSoundPlayOn and saves ON or
 * OFF under REPORT_PRICE_ON.
 */
package com.drateto.function;

import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.SqliteCacheUtility;
import com.drateto.widget.OnCheckedChangedListener;

class ReportPriceSwitchListener implements OnCheckedChangedListener {
    final FunctionActivity activity;

    ReportPriceSwitchListener(FunctionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(boolean check) {
        // Turning the switch off always clears the flag; for example, reportPriceOn false with
        // check true sets it, and reportPriceOn true with check true clears it.
        if (check != this.activity.reportPriceOn && check) {
            AppState.isSoundSettingChanged = true;
        } else {
            AppState.isSoundSettingChanged = false;
        }

        if (check) {
            AppState.isSoundPlayOn = true;
            SqliteCacheUtility.putString(this.activity.activity, "REPORT_PRICE_ON", "ON");
        } else {
            AppState.isSoundPlayOn = false;
            SqliteCacheUtility.putString(this.activity.activity, "REPORT_PRICE_ON", "OFF");
        }

    }
}
