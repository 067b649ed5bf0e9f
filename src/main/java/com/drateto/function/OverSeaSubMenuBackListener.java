/*
 * Back button handler for the overseas sub-menu; it hands off to the activity's own back handling.
 */
package com.drateto.function;

import android.view.View;

class OverSeaSubMenuBackListener implements View.OnClickListener {
    final OverSeaSubMenuFragment owner;

    OverSeaSubMenuBackListener(OverSeaSubMenuFragment owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        this.owner.activity.onBackPressed();
    }
}
