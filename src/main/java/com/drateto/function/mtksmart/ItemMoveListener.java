/*
 * Reacts to drag swaps in the edit-group list. It moves the dragged item in group.items to its
 * target position, marks the group as changed and tells the adapter to hide the row now at the
 * target.
 */
package com.drateto.function.mtksmart;

import com.drateto.widget.OnSwapListener;

import java.util.ArrayList;

class ItemMoveListener implements OnSwapListener {

    final SmartEditGroup group;

    ItemMoveListener(SmartEditGroup group) {

        this.group = group;
    }

    @Override
    public void onSwap(int fromPosition, int toPosition) {

        if (fromPosition != toPosition) {
            group.changed = true;

            moveItem(group.items, fromPosition, toPosition);
            group.adapter.selectedPosition = toPosition;
            group.adapter.notifyDataSetChanged();

        }
    }

    private void moveItem(ArrayList items, int fromPosition, int toPosition) {

        ArrayList temp;

        temp = new ArrayList();
        for (int i = 0; i < items.size(); i++) {
            temp.add(items.get(i));
        }
        // Removing and then inserting shifts the items in between by one. For example, [A,B,C,D]
        // moved from 0 to 2 gives [B,C,A,D].
        temp.add(toPosition, temp.remove(fromPosition));
        // Copies the result back into the original list instead of replacing it, so everything
        // holding that list reference sees the new order.
        for (int i = 0; i < items.size(); i++) {
            items.set(i, temp.get(i));
        }
    }
}
