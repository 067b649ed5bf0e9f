/*
 * Enters sort mode only when the fragment's nameArray holds at least one entry: focus moves from
 * the sort button into the left list and its first row is selected. With a null or empty array the
 * click does nothing.
 */
package com.drateto.function;

import android.view.View;

class NameEditClickListener implements android.view.View.OnClickListener
{
    final FinanceListEditFragment owner;
    NameEditClickListener(FinanceListEditFragment fragment)
    {
        this.owner = fragment;
    }

    @Override
    public void onClick(View view)
    {
        if (owner.nameArray != null && owner.nameArray.length != 0)
        {
            owner.isSortClicked = true;
            owner.isDeleteClicked = false;
            this.owner.sortButton.setFocusable(false);
            owner.leftListView.setFocusable(true);
            owner.leftListView.requestFocus();
            owner.leftAdapter.setSelectedIndex(0);
            owner.leftListView.setSelection(0);
        }
    }
}
