/*
 * On click, shows a notification dialog with the push-setting hint. Its forward button runs
 * PushSettingConfirmListener, while the Cancel button and cancelling go to listeners whose bodies
 * are empty.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.widget.OnViewClickListener;
import com.drateto.widget.text.DialogUtils;

class PushSettingDialogListener implements OnViewClickListener {
    /**
     * Supplies props for the dialog text, and the config and host that the confirm listener uses
     * through this reference.
     */
    final FunctionActivity activity;

    PushSettingDialogListener(FunctionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        DialogUtils.createDialogBuilder(this.activity.activity).setTitle(this.activity.props.getProperty("MSG_NOTIFICATION")).setMessage(this.activity.props.getProperty("SYSTEM_SETTING_PUSHMESSAGESETTING_HINT")).setPositiveButton(this.activity.props.getProperty("FOWARD"), new PushSettingConfirmListener(this)).setNegativeButton(this.activity.props.getProperty("DIALOG_CANCEL"), new PushDialogNoopListener(this)).setOnCancelListener(new PushDialogCancelListener(this)).show();
    }
}
