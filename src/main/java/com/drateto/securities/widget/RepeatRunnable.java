/*
 * Repeat step for a number picker. While incrementing (checked first) or decrementing is set, it
 * moves value by one and reposts itself after speed milliseconds. Once both flags are false, it
 * stops rescheduling.
 */
package com.drateto.securities.widget;

class RepeatRunnable implements Runnable {
    final CustomNumberPicker picker;

    RepeatRunnable(CustomNumberPicker picker) {
        this.picker = picker;
    }

    public void run() {
        if (this.picker.incrementing) {
            this.picker.setValue(this.picker.value + 1);
            this.picker.handler.postDelayed(this, this.picker.speed);
        } else if (this.picker.decrementing) {
            this.picker.setValue(this.picker.value - 1);
            this.picker.handler.postDelayed(this, this.picker.speed);
        }
    }
}
