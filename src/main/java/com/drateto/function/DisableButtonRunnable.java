/*
 * Disables the V3 frame's right button; MonthPickerItemListener runs it through runOnUiThread
 * after a month pick.
 */
package com.drateto.function;

class DisableButtonRunnable implements Runnable {
    final MonthPickerItemListener owner;

    DisableButtonRunnable(MonthPickerItemListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.owner.rightButton.setEnabled(false);
    }
}
