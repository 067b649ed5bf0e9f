/*
 * Receives swap events while a row is dragged, reorders the editor's originalNames array in place,
 * and hides the moving row at its new slot before redrawing.
 */
package com.drateto.function;

import java.util.ArrayList;
import java.util.List;

import com.drateto.widget.OnSwapListener;

class DragListener implements OnSwapListener {
    final InternationalListEditFragment fragment;

    DragListener(InternationalListEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSwap(int fromPosition, int toPosition) {
        // Equal positions mean nothing moved, so the editor is not marked modified.
        if (fromPosition != toPosition) {
            this.fragment.modified = true;
            moveItem(this.fragment.originalNames, fromPosition, toPosition);
            this.fragment.adapter.hiddenPosition = toPosition;
            this.fragment.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Shifts one element rather than swapping two: for [A,B,C,D] from 0 to 2, removing A gives
     * [B,C,D] and inserting at 2 gives [B,C,A,D]. The result is written back into the same array
     * that the adapter reads.
     */
    private void moveItem(Object[] items, int from, int to) {
        List<Object> temp = new ArrayList<>();
        for (Object item : items) {
            temp.add(item);
        }
        temp.add(to, temp.remove(from));
        for (int i = 0; i < items.length; i++) {
            items[i] = temp.get(i);
        }
    }
}
