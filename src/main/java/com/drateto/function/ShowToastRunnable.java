/*
 * Shows a short toast with the message, reusing the activity's single Toast through setText, so
 * repeated calls update one toast instead of creating a new one each time.
 */
package com.drateto.function;

import android.widget.Toast;

class ShowToastRunnable implements Runnable {
    final FunctionActivity activity;
    final String message;

    ShowToastRunnable(FunctionActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        if (this.activity.toast == null) {
            this.activity.toast = Toast.makeText(this.activity.activity, this.message, Toast.LENGTH_SHORT);
        } else {
            this.activity.toast.setText(this.message);
        }

        this.activity.toast.show();
    }
}
