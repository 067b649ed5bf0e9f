/*
 * Back button handler for the overseas option screen; it hands off to the activity's own back
 * handling.
 */
package com.drateto.function;

import android.view.View;

class OverSeaOptionBackListener implements View.OnClickListener {
    final OverSeaOptionFragment owner;

    OverSeaOptionBackListener(OverSeaOptionFragment owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        this.owner.activity.onBackPressed();
    }
}
