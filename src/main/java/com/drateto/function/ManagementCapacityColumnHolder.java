/*
 * Caches the name and data views of one management child row. It is stored as that row's tag so
 * the row can be reused.
 */
package com.drateto.function;

import android.widget.TextView;

import com.drateto.widget.FinanceTextView_V3;

class ManagementCapacityColumnHolder {

    final ManagementCapacityView manageView;
    TextView nameView;
    FinanceTextView_V3 dataView;

    ManagementCapacityColumnHolder(ManagementCapacityView view) {
        manageView = view;
    }
}
