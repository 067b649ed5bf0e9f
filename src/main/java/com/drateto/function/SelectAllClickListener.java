/*
 * Toggles select-all for deletion: if every code is already marked, the deleted set is cleared;
 * otherwise each code is marked true. changed is set either way.
 */
package com.drateto.function;

import android.view.View;

class SelectAllClickListener implements View.OnClickListener {
    final AlertsFragment fragment;

    SelectAllClickListener(AlertsFragment alertsFragment) {
        this.fragment = alertsFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.changed = true;
        // With an empty group both counts are 0, so a click clears the set.
        if (this.fragment.groupDeletedSet.size() == this.fragment.groupItemCodes.length) {
            this.fragment.groupDeletedSet.clear();
        } else {
            for (String putBoolean : this.fragment.groupItemCodes) {
                this.fragment.groupDeletedSet.putBoolean(putBoolean, true);
            }
        }
        this.fragment.dragAdapter.notifyDataSetChanged();
    }
}
