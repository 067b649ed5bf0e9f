/*
 * Selects a whole column when a header cell is tapped, using that cell's view id as the column
 * index.
 */
package com.drateto.function;

import android.view.View;

class ColumnClickListener implements View.OnClickListener {
    final CrossExchangeFragment fragment;

    ColumnClickListener(CrossExchangeFragment _fragment) {
        super();
        fragment = _fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.clearFlags();
        fragment.clearSelection();
        fragment.resetOffsets();
        for (int i = 0; i < fragment.count; i++) {
            fragment.cells[i].selectedColumn = v.getId();
        }
        // Highlighting comes after clearSelection, which blackens every header, and message 3 then
        // refreshes the list.
        v.setBackgroundColor(0xff002d37);
        fragment.handler.sendEmptyMessage(3);
    }
}
