/*
 * Caches a warrant row's three views so WarrantListAdapter finds them only when it inflates a new
 * row.
 */
package com.drateto.function;

import android.view.View;
import android.widget.TextView;

import com.drateto.widget.StockWarrantTextView;

// 列的 ViewHolder
class RowViewHolder2 {
    final BaseStockOptionList owner;
    TextView name;
    StockWarrantTextView valueView;
    View line;

    RowViewHolder2(final BaseStockOptionList owner_) {
        owner = owner_;
    }
}
