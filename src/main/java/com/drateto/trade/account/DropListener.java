/*
 * On drop, resets the adapter's selectedPosition to -100 and redraws only when the row moved; the
 * arrays themselves are reordered in DragListener's onSwap.
 */
package com.drateto.trade.account;

import com.drateto.widget.OnReorderListener;

class DropListener implements OnReorderListener {

    final AccountSequenceFragment fragment;

    DropListener(AccountSequenceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReorder(int from, int to) {
        fragment.adapter.selectedPosition = -100;
        if (from != to) {
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
