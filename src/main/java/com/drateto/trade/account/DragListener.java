/*
 * Applies each drag swap to the current kind's rows and hidden flags with the same move, which
 * keeps the two arrays parallel, then redraws the list.
 */
package com.drateto.trade.account;

import java.util.ArrayList;
import java.util.List;

import com.drateto.securities.object.UserDetailInfo;
import com.drateto.widget.OnSwapListener;

class DragListener implements OnSwapListener {

    final AccountSequenceFragment fragment;

    DragListener(AccountSequenceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSwap(int from, int to) {
        if (from != to) {
            UserDetailInfo[] information = fragment.sequenceItems[fragment.currentTabIndex];
            moveElement(information, from, to);
            boolean[] flags = fragment.hiddenFlags[fragment.currentTabIndex];
            moveFlag(flags, from, to);
            // Records the row that the dragged item now occupies.
            fragment.adapter.selectedPosition = to;
            fragment.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Moves one element and shifts the rest: for [A, B, C, D], moving from 0 to 2 gives [B, C, A,
     * D]. from and to must be valid indices.
     */
    private void moveElement(Object[] details, int from, int to) {
        List<Object> temp = new ArrayList<Object>();
        for (int j = 0; j < details.length; j++) {
            temp.add(details[j]);
        }
        temp.add(to, temp.remove(from));
        for (int j = 0; j < details.length; j++) {
            details[j] = temp.get(j);
        }
    }

    private void moveFlag(boolean[] flags, int from, int to) {
        List<Boolean> temp = new ArrayList<Boolean>();
        for (int j = 0; j < flags.length; j++) {
            temp.add(Boolean.valueOf(flags[j]));
        }
        temp.add(to, temp.remove(from));
        for (int j = 0; j < flags.length; j++) {
            flags[j] = temp.get(j).booleanValue();
        }
    }
}
