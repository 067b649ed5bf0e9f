/*
 * Ends a drag in the column settings list by setting selectedIndex to -100, which matches no row,
 * so every row shows again.
 */
package com.drateto.function.classical;

import com.drateto.widget.OnDropListener;

class ScrollResetListener implements OnDropListener {
    
    final TransactionDetailColumnSettingFragment owner;
    
    ScrollResetListener(TransactionDetailColumnSettingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDrop(int from, int to) {
        owner.columnAdapter.selectedIndex = -100;
        owner.columnAdapter.notifyDataSetChanged();
    }
}
