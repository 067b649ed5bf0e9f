/*
 * Does nothing on the time picker's negative button, so cancelling leaves the selected time and
 * the button text unchanged.
 */
package com.drateto.function.classical;

import android.content.DialogInterface;

class DialogCancelListener2 implements DialogInterface.OnClickListener {

    final TimePickerClickListener owner;

    DialogCancelListener2(TimePickerClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
    }
}
