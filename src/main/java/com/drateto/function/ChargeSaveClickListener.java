/*
 * Handles the settings screen's left (back) button. When the cached carrier code differs from
 * savedChargeType, it asks whether to save. Otherwise it simply goes back.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.variable.utility.SqliteCacheUtility;
import com.drateto.widget.text.DialogUtils;

class ChargeSaveClickListener implements View.OnClickListener {
    final ChargeNetworkSettingFragment fragment;

    ChargeSaveClickListener(ChargeNetworkSettingFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        int type;
        // Only null is treated as missing here. An empty string goes to parseInt, which throws on
        // "".
        if (SqliteCacheUtility.getString(this.fragment.activity, "charge") != null) {
            type = Integer.parseInt(SqliteCacheUtility.getString(this.fragment.activity, "charge"));
        } else {
            type = 0;
        }
        if (type != this.fragment.savedChargeType) {
            // "Yes" runs ChargeSaveConfirmListener and "No" runs ChargeSaveCancelListener. Both
            // end by going back.
            DialogUtils.createDialogWithIntFields(this.fragment.activity, android.R.drawable.ic_dialog_alert, this.fragment.props.getProperty("MSG_NOTIFICATION", "訊息通知"), this.fragment.props.getProperty("SYSTEM_SETTING_CUSTOM_SAVE", ""), this.fragment.props.getProperty("YES", "是"), new ChargeSaveConfirmListener(this), this.fragment.props.getProperty("NO", "否"), new ChargeSaveCancelListener(this)).show();
        } else {
            this.fragment.activity.onBackPressed();
        }
    }
}
