/*
 * Caches one T-frame row's left, middle and right views, stored as the row tag so rebinding skips
 * lookups.
 */
package com.drateto.function;

import android.widget.TextView;

import com.drateto.widget.OptionTFrameRowView;

class RowViewHolder {
    TextView middleColumnView;
    OptionTFrameRowView leftDataView;
    final BaseOptionTFrame owner;
    OptionTFrameRowView rightDataView;

    RowViewHolder(BaseOptionTFrame baseOptionTFrame) {
        this.owner = baseOptionTFrame;
    }
}
