/*
 * Applies a drag in the column settings list: it marks the settings unsaved, moves the name in
 * place and hides the row at its new spot until the drop.
 */
package com.drateto.function.classical;

import com.drateto.widget.OnDragListener;

import java.util.ArrayList;

class ColumnMoveListener implements OnDragListener {
    
    final TransactionDetailColumnSettingFragment owner;
    ColumnMoveListener(TransactionDetailColumnSettingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDrag(int from, int to) {
        owner.hasUnsavedChanges = true;
        this.moveColumn(owner.columnNames, from, to);
        owner.columnAdapter.selectedIndex = to;
        owner.columnAdapter.notifyDataSetChanged();
    }

    private void moveColumn(String[] names, int from, int to) {
        ArrayList<String> list = new ArrayList<String>();
        for (int i = 0; i < names.length; ++i) {
            list.add(names[i]);
        }
        // Remove, then insert: e.g. [A, B, C, D] moved from 0 to 2 gives [B, C, A, D].
        list.add(to, list.remove(from));
        for (int i = 0; i < names.length; ++i) {
            names[i] = list.get(i);
        }
    }
}
