/*
 * Enters delete mode: sets the delete flag, hands focus from the delete button to the right-hand
 * list and selects its first row.
 */
package com.drateto.function;

import android.view.View;

class DeleteModeClickListener implements android.view.View.OnClickListener
{
    final FinanceListEditFragment owner;
    DeleteModeClickListener(FinanceListEditFragment fragment)
    {
        this.owner = fragment;
    }

    @Override
    public void onClick(View view)
    {
        owner.isSortClicked = false;
        owner.isDeleteClicked = true;
        owner.deleteButton.setFocusable(false);
        // The list has to be made focusable before requestFocus, or Android refuses the focus
        // request.
        owner.rightListView.setFocusable(true);
        owner.rightListView.requestFocus();
        owner.rightAdapter.setSelectedIndex(0);
        owner.rightListView.setSelection(0);
    }
}
