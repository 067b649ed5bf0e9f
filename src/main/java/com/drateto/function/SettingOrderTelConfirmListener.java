package com.drateto.function;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.DratetoEditText;

/**
 * Confirm button of the order-number dialog. The edit text and summary view come from that dialog.
 */
class SettingOrderTelConfirmListener implements DialogInterface.OnClickListener {
    final SettingItemClickListener listener;
    final DratetoEditText editText;
    final TextView summaryView;

    SettingOrderTelConfirmListener(SettingItemClickListener listener, DratetoEditText editText, TextView summaryView) {
        this.listener = listener;
        this.editText = editText;
        this.summaryView = summaryView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only lengths 10 to 20 inclusive are saved. For example, 9 digits shows the alert and
        // returns, while 10 digits is stored. Empty input is rejected as well.
        if (this.editText.getText().toString().length() < 10 || this.editText.getText().toString().length() > 20) {
            new AlertDialog.Builder(this.listener.fragment.activity)
                    .setIcon(DrawableRes.ic_alert_icon)
                    .setTitle(this.listener.fragment.props.getProperty("MSG_NOTIFICATION", ""))
                    .setMessage(this.listener.fragment.props.getProperty("ORDER_SALE_TEL_ALERT", ""))
                    .setPositiveButton(
                            this.listener.fragment.props.getProperty("CONFIRM", ""),
                            new OrderTelAlertListener(this)
                    )
                    .show();
            return;
        }

        // commit writes synchronously, so the value is stored before the summary and toast update.
        this.listener.fragment.preferences
                .edit()
                .putString("ORDER_TEL", this.editText.getText().toString())
                .commit();
        // The summary refits at 12 scaled dp, smaller than the 14 used when the dialog opened.
        DimensionTextUtility.setFittedText(
                summaryView,
                this.editText.getText().toString(),
                (int) DimensionTextUtility.getScreenWidth(this.listener.fragment.activity),
                DimensionTextUtility.scaleDp(this.listener.fragment.activity, 12)
        );
        // The toast text is the item name followed by SETTING_COMPLETE.
        ToastUtility.makeToast(
                this.listener.fragment.activity,
                this.listener.fragment.selectedName + this.listener.fragment.props.getProperty("SETTING_COMPLETE", "")
        )
                .show();
        return;
    }
}
