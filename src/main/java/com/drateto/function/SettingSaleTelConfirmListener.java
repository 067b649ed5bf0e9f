package com.drateto.function;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.DratetoEditText;

/**
 * Confirm button of the sale-number dialog. It follows the same length rule and flow as the order
 * version but stores SALE_TEL.
 */
class SettingSaleTelConfirmListener implements DialogInterface.OnClickListener {
    final SettingItemClickListener listener;
    final DratetoEditText editText;
    final TextView summaryView;

    SettingSaleTelConfirmListener(SettingItemClickListener listener, DratetoEditText editText, TextView summaryView) {
        this.listener = listener;
        this.editText = editText;
        this.summaryView = summaryView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Accepts 10 to 20 characters inclusive. Input of 9 or 21 characters shows the alert and
        // returns without saving.
        if (this.editText.getText().toString().length() < 10 || this.editText.getText().toString().length() > 20) {
            new AlertDialog.Builder(this.listener.fragment.activity)
                    .setIcon(DrawableRes.ic_alert_icon)
                    .setTitle(this.listener.fragment.props.getProperty("MSG_NOTIFICATION", ""))
                    .setMessage(this.listener.fragment.props.getProperty("ORDER_SALE_TEL_ALERT", ""))
                    .setPositiveButton(
                            this.listener.fragment.props.getProperty("CONFIRM", ""),
                            new SaleTelAlertListener(this)
                    )
                    .show();
            return;
        }

        // commit is synchronous, so SALE_TEL is stored before the summary text changes.
        this.listener.fragment.preferences.edit().putString("SALE_TEL", this.editText.getText().toString()).commit();
        // Refits at 12 scaled dp against the full screen width, smaller than the 14 used at
        // opening.
        DimensionTextUtility.setFittedText(
            summaryView,
            this.editText.getText().toString(),
            (int) DimensionTextUtility.getScreenWidth(this.listener.fragment.activity),
            DimensionTextUtility.scaleDp(this.listener.fragment.activity, 12)
        );
        ToastUtility.makeToast(
            this.listener.fragment.activity,
            this.listener.fragment.selectedName + this.listener.fragment.props.getProperty("SETTING_COMPLETE", "")
        )
        .show();
    }
}
