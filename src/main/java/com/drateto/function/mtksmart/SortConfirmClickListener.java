/*
 * Confirm-delete button. It posts message 0, so the group's handler removes the marked items,
 * saves the new sort and updates the delete button.
 */
package com.drateto.function.mtksmart;

import android.view.View;

class SortConfirmClickListener implements View.OnClickListener {

    final SmartEditGroup group;

    SortConfirmClickListener(SmartEditGroup group) {

        this.group = group;
    }

    @Override
    public void onClick(View v) {

        group.handler.sendEmptyMessage(0);
    }
}
