/*
 * Runs when a drag reorder ends: it resets the adapter's drag position and refreshes the drag list
 * if the item moved or edits are pending.
 */
package com.drateto.function;

import com.drateto.widget.OnReorderListener;

class OrderChangeNotifier implements OnReorderListener {
    final AlertsFragment fragment;

    OrderChangeNotifier(AlertsFragment alertsFragment) {
        this.fragment = alertsFragment;
    }

    @Override
    public void onReorder(int fromPosition, int toPosition) {
        // Being negative, -100 matches no row index.
        this.fragment.dragAdapter.dragPosition = -100;
        if (fromPosition != toPosition || this.fragment.changed) {
            this.fragment.dragAdapter.notifyDataSetChanged();
        }
    }
}
