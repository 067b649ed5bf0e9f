/*
 * Turns messages on the settings fragment into dialogs. A what of 0 shows a plain dialog with the
 * text of msg.obj, and a what of 2 shows a confirm and cancel dialog whose confirm button saves
 * and leaves. Any other what returns false, so the Handler's own handleMessage still runs for it.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;

import com.drateto.widget.text.DialogUtils;

class AlertMessageHandler implements Handler.Callback {

    final WidgetUpdateSettingFragment host;

    AlertMessageHandler(WidgetUpdateSettingFragment host) {
        this.host = host;
    }

    @Override
    public boolean handleMessage(Message msg) {
        boolean result = true;
        switch (msg.what) {
            case 0:
                DialogUtils.createSimpleDialog(
                        host.activity,
                        msg.obj != null ? msg.obj.toString() : "").show();
                break;

            case 2:
                DialogUtils.createDialogWithIntFields(
                        host.activity,
                        android.R.drawable.ic_dialog_alert,
                        host.props.getProperty("MSG_NOTIFICATION", ""),
                        msg.obj != null ? msg.obj.toString() : "",
                        host.props.getProperty("CONFIRM", ""),
                        new AlertConfirmListener2(this),
                        host.props.getProperty("CANCEL", ""),
                        new AlertDismissListener(this)).show();
                break;

            default:
                result = false;
                break;
        }
        return result;
    }
}
