/*
 * Back-button handler for the widget update settings. With unsaved changes it sends message 2,
 * carrying the CONFIRM_ADD_CUSTOMER text, to messageHandler instead of leaving. Otherwise it calls
 * onBackPressed.
 */
package com.drateto.function;

import android.os.Message;
import android.view.View;

class SettingBackListener implements View.OnClickListener {
    final WidgetUpdateSettingFragment host;

    SettingBackListener(WidgetUpdateSettingFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        if (this.host.settingsChanged) {
            Message msg = new Message();
            msg.what = 2;
            msg.obj = this.host.props.getProperty("CONFIRM_ADD_CUSTOMER", "");
            this.host.messageHandler.sendMessage(msg);
            return;
        }
        this.host.activity.onBackPressed();
    }
}
