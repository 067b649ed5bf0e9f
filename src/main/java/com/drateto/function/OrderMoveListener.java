package com.drateto.function;

import com.drateto.widget.OnSwapListener;

import java.util.ArrayList;

class OrderMoveListener implements OnSwapListener {
    final AlertsFragment fragment;

    OrderMoveListener(AlertsFragment alertsFragment) {
        this.fragment = alertsFragment;
    }

    @Override
    public void onSwap(int fromPosition, int toPosition) {
        if (fromPosition != toPosition) {
            this.fragment.changed = true;
            moveItem(this.fragment.groupItemCodes, fromPosition, toPosition);
            // Marks the row being dragged, by its new index, until OrderChangeNotifier resets it.
            this.fragment.dragAdapter.dragPosition = toPosition;
            this.fragment.dragAdapter.notifyDataSetChanged();
            this.fragment.alertAdapter.notifyDataSetChanged();
        }
    }

    // Moves the element at index from to index to within the array, shifting the rest
    private void moveItem(Object[] items, int from, int to) {
        int index = 0;
        ArrayList arrayList = new ArrayList();
        for (Object item : items) {
            arrayList.add(item);
        }
        // Example: [A,B,C,D] with from=0, to=2 becomes [B,C,D], then [B,C,A,D]. Both indexes must lie
        // in 0..length-1.
        arrayList.add(to, arrayList.remove(from));
        while (index < items.length) {
            items[index] = arrayList.get(index);
            index++;
        }
    }
}
