/*
 * Handles a button tap by disabling the tapped view and then passing control to the activity's
 * handleButtonClick.
 */
package com.drateto.function;

import android.view.View;

class ButtonLockClickListener implements android.view.View.OnClickListener {
    final FunctionActivity activity;

    ButtonLockClickListener(FunctionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The view is disabled before the call, so further taps on it are ignored until something
        // enables it again.
        view.setEnabled(false);
        activity.handleButtonClick();
    }
}
