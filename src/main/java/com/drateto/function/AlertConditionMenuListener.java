/*
 * Opens a single-choice menu dialog that lists host.countNames for the alert count, with its title
 * and button texts taken from host.props. Any dialog already showing is dismissed first and the
 * new one replaces host.countDialog. Picks come back through AlertConditionMenuItemListener, which
 * reads host.countDialog to close it.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

import com.drateto.function.util.AppHelper;
import com.drateto.widget.text.DialogUtils;

class AlertConditionMenuListener implements View.OnClickListener {

    final AlertNotificationFragment host;

    AlertConditionMenuListener(AlertNotificationFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        AppHelper.hideSoftKeyboard(host.activity, v);

        Bundle args = new Bundle();
        args.putString("title", host.props.getProperty("ALERT_NOTIFICATION_CONDITION_COUNT"));
        args.putString("positive", host.props.getProperty("ALERT_NOTIFICATION_DIALOG_BACK"));
        args.putStringArray("menu", host.countNames);
        args.putString("back", host.props.getProperty("CANCEL"));

        // Only one dialog stays on screen this way, because the field is about to be overwritten
        // and the old dialog could no longer be dismissed through it.
        if (host.countDialog != null && host.countDialog.isShowing()) {
            host.countDialog.dismiss();
        }

        // The current selectedCountIndex is preselected. Picks are handled by
        // AlertConditionMenuItemListener.
        host.countDialog = DialogUtils.createMenuDialogWithTheme(
                host.activity,
                args,
                new AlertConditionMenuItemListener(this),
                0,
                host.selectedCountIndex);
        host.countDialog.show();
    }
}
