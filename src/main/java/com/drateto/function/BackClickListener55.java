/*
 * Handles the back button. With unsaved changes and no request running, it asks the handler to
 * save with message 6 and stays on the screen; otherwise it goes back.
 */
package com.drateto.function;

import android.view.View;

class BackClickListener55 implements View.OnClickListener {
    final AlertsFragment fragment;

    BackClickListener55(AlertsFragment alertsFragment) {
        this.fragment = alertsFragment;
    }

    @Override
    public void onClick(View view) {
        if (this.fragment.changed && !this.fragment.requesting) {
            // changed is cleared before saving, so a later back press with no new edits leaves
            // directly.
            this.fragment.changed = false;
            this.fragment.handler.sendEmptyMessage(6);
            return;
        }
        this.fragment.activity.onBackPressed();
    }
}
