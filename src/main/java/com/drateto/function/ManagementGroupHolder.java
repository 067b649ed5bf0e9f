/*
 * Caches the name view of one management group row, kept as that row's tag.
 */
package com.drateto.function;

import com.drateto.widget.DratetoTextView;

class ManagementGroupHolder {
    final ManagementCapacityView manageView;
    DratetoTextView nameView;

    ManagementGroupHolder(ManagementCapacityView view) {
        manageView = view;
    }

}
