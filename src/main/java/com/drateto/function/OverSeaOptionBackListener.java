package com.drateto.function;

import android.view.View;

/**
 * Action bar back button, forwarded to the activity's back handling.
 */
class OverSeaOptionBackListener implements View.OnClickListener {
    final OverSeaOptionFragment owner;

    OverSeaOptionBackListener(OverSeaOptionFragment param1) {
        this.owner = param1;
    }

    public void onClick(View v) {
        this.owner.activity.onBackPressed();
    }
}
