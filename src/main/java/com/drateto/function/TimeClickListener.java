/*
 * Opens a 24-hour time picker for an alert condition, starting from the stored HH:mm value, or
 * from 00:00 when none is set.
 */
package com.drateto.function;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;

class TimeClickListener implements View.OnClickListener {
    final AlertNotificationFragment2 owner;

    TimeClickListener(AlertNotificationFragment2 host) {
        this.owner = host;
    }

    @Override
    public void onClick(View view) {
        int hour = 0;
        int minute = 0;
        // pendingValue must be empty or two integers joined by a colon, so "09:30" opens the
        // picker at 9 and 30.
        if (!owner.pendingValue.equals("")) {
            hour = Integer.parseInt(owner.pendingValue.split(":")[0]);
            minute = Integer.parseInt(owner.pendingValue.split(":")[1]);
        }
        TimePickerDialog tpd = new TimePickerDialog(owner.activity, new TimeSetListener(this), hour, minute, true);
        // The dialog itself handles the positive button, and that click reports the picked time to
        // TimeSetListener.
        tpd.setButton(DialogInterface.BUTTON_POSITIVE, "設定", tpd);
        tpd.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new TimeCancelClickListener(this));
        tpd.show();
    }
}
