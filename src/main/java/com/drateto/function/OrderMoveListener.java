package com.drateto.function;

import com.drateto.widget.OnSwapListener;

import java.util.ArrayList;

class OrderMoveListener implements OnSwapListener {
    final AlertsFragment fragment;

    OrderMoveListener(AlertsFragment alertsFragment) {
        this.fragment = alertsFragment;
    }

    @Override
    public void onSwap(int i, int i2) {
        if (i != i2) {
            this.fragment.changed = true;
            moveItem(this.fragment.groupItemCodes, i, i2);
            // Marks the row being dragged, by its new index, until OrderChangeNotifier resets it.
            this.fragment.dragAdapter.dragPosition = i2;
            this.fragment.dragAdapter.notifyDataSetChanged();
            this.fragment.alertAdapter.notifyDataSetChanged();
        }
    }

    // Moves the element at index i to index i2 within the array, shifting the rest
    private void moveItem(Object[] objArr, int i, int i2) {
        int i3 = 0;
        ArrayList arrayList = new ArrayList();
        for (Object obj : objArr) {
            arrayList.add(obj);
        }
        // Example: [A,B,C,D] with i=0, i2=2 becomes [B,C,D], then [B,C,A,D]. Both indexes must lie
        // in 0..length-1.
        arrayList.add(i2, arrayList.remove(i));
        while (i3 < objArr.length) {
            objArr[i3] = arrayList.get(i3);
            i3++;
        }
    }
}
