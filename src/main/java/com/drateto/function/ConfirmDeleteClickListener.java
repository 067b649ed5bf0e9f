/*
 * Forwards a tap on the delete control to the fragment's confirmDelete, which holds the logic.
 */
package com.drateto.function;

import android.view.View;

class ConfirmDeleteClickListener implements View.OnClickListener {
    final PersonalMessageListFragment outer;

    ConfirmDeleteClickListener(PersonalMessageListFragment outer) {
        super();
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        outer.confirmDelete();
    }
}
