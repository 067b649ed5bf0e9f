package com.drateto.function;

import android.view.View;

/**
 * Toggles the delete marks for the whole group.
 */
class SelectAllClickListener implements View.OnClickListener {
    final AlertsFragment fragment;

    SelectAllClickListener(AlertsFragment alertsFragment) {
        this.fragment = alertsFragment;
    }

    @Override
    public void onClick(View view) {
        // Set even when clearing, so leaving the screen still triggers a save.
        this.fragment.changed = true;
        // If every code is already marked, all marks are cleared. Otherwise every code is marked.
        if (this.fragment.deleteSet.size() == this.fragment.groupItemCodes.length) {
            this.fragment.deleteSet.clear();
        } else {
            for (String putBoolean : this.fragment.groupItemCodes) {
                this.fragment.deleteSet.putBoolean(putBoolean, true);
            }
        }
        this.fragment.editAdapter.notifyDataSetChanged();
    }
}
