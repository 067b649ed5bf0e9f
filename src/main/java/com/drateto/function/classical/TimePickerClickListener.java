/*
 * Opens a 24-hour time picker preset from the fragment's selectCountText, with its buttons
 * labelled by the SETTING and CANCEL properties. The dialog itself is the positive button's
 * listener, so confirming reaches TimeSetListener.
 */
package com.drateto.function.classical;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;

class TimePickerClickListener implements View.OnClickListener {

    final ClassicalAlertNotificationFragment owner;

    TimePickerClickListener(ClassicalAlertNotificationFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        int hour = 0;
        int minute = 0;

        // An empty selectCountText opens the picker at 00:00; otherwise the text is read as
        // hours:minutes, so "09:30" gives 9 and 30.
        if (!owner.selectCountText.equals("")) {
            hour = Integer.parseInt(owner.selectCountText.split(":")[0]);
            minute = Integer.parseInt(owner.selectCountText.split(":")[1]);
        }

        TimePickerDialog dialog = new TimePickerDialog(owner.activity, new TimeSetListener(this),
                hour, minute, true);

        dialog.setButton(DialogInterface.BUTTON_POSITIVE, owner.props.getProperty("SETTING"), dialog);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, owner.props.getProperty("CANCEL"), new DialogCancelListener2(this));
        dialog.show();
    }
}
