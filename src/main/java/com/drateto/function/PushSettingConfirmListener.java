/*
 * Handles the positive button of the push-setting prompt. It writes the push-setting function name
 * and ID into the activity's config, then asks the host to switch to PushMessageSetting through an
 * EventManager bundle.
 */
package com.drateto.function;

import android.content.DialogInterface;
import android.os.Bundle;

class PushSettingConfirmListener implements DialogInterface.OnClickListener {
    final PushSettingDialogListener owner;

    PushSettingConfirmListener(PushSettingDialogListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The config is updated before it is nested in the bundle, so restoreState receives the
        // new function name and ID.
        this.owner.activity.config.putString("functionName", this.owner.activity.props.getProperty("SYSTEM_SETTING_PUSH"));
        this.owner.activity.config.putString("functionID", "PushMessageSetting");
        Bundle bundle = new Bundle();
        bundle.putBundle("Config", this.owner.activity.config);
        bundle.putString("FunctionType", "EventManager");
        bundle.putString("FunctionEvent", "PushMessageSetting");
        this.owner.activity.host.restoreState(bundle);
    }
}
