package com.drateto.function;

import android.view.View;

class ButtonLockClickListener implements android.view.View.OnClickListener {
    final FunctionActivity activity;

    ButtonLockClickListener(FunctionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View paramView) {
        // Disabled before handling so repeated taps cannot trigger the action twice. Re-enabling
        // is not done here.
        paramView.setEnabled(false);
        activity.handleButtonClick();
    }
}
