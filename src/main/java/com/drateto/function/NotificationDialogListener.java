/*
 * Click handler that opens a dialog on the fragment's activity, with title, message and button
 * labels read from the fragment's props and one listener each for the positive button, the
 * negative button and cancellation. The dialog is shown as soon as it is built.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.widget.OnViewClickListener;
import com.drateto.widget.text.DialogUtils;

class NotificationDialogListener implements OnViewClickListener {
    final AlertConditionFragment fragment;

    NotificationDialogListener(AlertConditionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        DialogUtils.createDialogBuilder(fragment.activity)
                .setTitle(fragment.props.getProperty("MSG_NOTIFICATION"))
                .setMessage(fragment.props.getProperty("SYSTEM_SETTING_PUSHMESSAGESETTING_HINT"))
                .setPositiveButton(fragment.props.getProperty("FOWARD"), new PushSettingClickListener(this))
                .setNegativeButton(fragment.props.getProperty("DIALOG_CANCEL"), new DialogNoOpListener(this))
                .setOnCancelListener(new DialogCancelListener(this))
                .show();
    }
}
