package com.drateto.function;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * The time button of the alert screen. It opens a 24-hour time picker at the last chosen time
 * ("HH:mm" in selectedTime), or at 00:00 when none was chosen; TimePickerListener stores the
 * pick, cancel does nothing.
 */
class TimePickerClickListener implements View.OnClickListener {
    final AlertNotificationFragment owner;

    TimePickerClickListener(AlertNotificationFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        int hour = 0;
        int minute = 0;
        if (owner.lastValue != null && !owner.lastValue.equals("")) {
            hour = Integer.parseInt(owner.lastValue.split(":")[0]);
            minute = Integer.parseInt(owner.lastValue.split(":")[1]);
        }
        TimePickerDialog dialog = new TimePickerDialog(owner.activity, new TimePickerListener(this), hour, minute, true);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, owner.props.getProperty("SETTING"), dialog);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, owner.props.getProperty("CANCEL"), new NoOpDialogListener(this));
        dialog.show();
    }
}
