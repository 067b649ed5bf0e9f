/*
 * Flips the owner's list/diagram flag on click and posts a ViewModeToggleTask to the UI thread,
 * which updates the icon and redraws the sections for the new flag.
 */
package com.drateto.function;

import android.view.View;

class ViewModeToggleListener implements View.OnClickListener {
    final SecuritiesIndexFragment owner;

    ViewModeToggleListener(SecuritiesIndexFragment securitiesIndexFragment) {
        this.owner = securitiesIndexFragment;
    }

    @Override
    public void onClick(View view) {
        SecuritiesIndexFragment securitiesIndexFragment = this.owner;
        securitiesIndexFragment.isListIcon = !securitiesIndexFragment.isListIcon;
        this.owner.activity.runOnUiThread(new ViewModeToggleTask(this));
    }
}
