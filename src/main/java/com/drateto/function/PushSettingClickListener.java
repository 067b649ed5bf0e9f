/*
 * Builds a request for the push message setting function and passes it to the dialog host's
 * fragment host through restoreState.
 */
package com.drateto.function;

import android.content.DialogInterface;
import android.os.Bundle;

class PushSettingClickListener implements android.content.DialogInterface.OnClickListener {
  final NotificationDialogListener host;

  PushSettingClickListener(NotificationDialogListener listener) {
    this.host = listener;
  }

  public void onClick(DialogInterface dialog, int which) {
    // The fragment's own config is changed in place and then wrapped under "Config" with the event
    // type and name.
    host.fragment.config.putString("functionName", host.fragment.props.getProperty("SYSTEM_SETTING_PUSH"));
    host.fragment.config.putString("functionID", "PushMessageSetting");
    Bundle bundle = new Bundle();
    bundle.putBundle("Config", host.fragment.config);
    bundle.putString("FunctionType", "EventManager");
    bundle.putString("FunctionEvent", "PushMessageSetting");
    host.fragment.host.restoreState(bundle);
  }
}
