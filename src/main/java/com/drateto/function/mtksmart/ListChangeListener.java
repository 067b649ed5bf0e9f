/*
 * Ends a drag: it clears the adapter's dragged-row marker and redraws the list when the item moved
 * or the group was already changed.
 */
package com.drateto.function.mtksmart;

import com.drateto.widget.OnReorderListener;

class ListChangeListener implements OnReorderListener {

    final SmartEditGroup group;

    ListChangeListener(SmartEditGroup group) {

        this.group = group;
    }

    @Override
    public void onReorder(int fromPosition, int toPosition) {

        group.adapter.selectedPosition = -100;
        if (fromPosition != toPosition || group.changed) {
            group.adapter.notifyDataSetChanged();
        }
    }
}
