/*
 * Turns a click on a row of the delete list into an item index across all pages, then asks the
 * fragment to delete that item.
 */
package com.drateto.function;

import android.view.View;
import android.widget.AdapterView;

class DeletePageItemClickListener implements android.widget.AdapterView.OnItemClickListener
{
    final FinanceListEditFragment owner;
    DeletePageItemClickListener(FinanceListEditFragment fragment)
    {
        this.owner = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int clickedIndex, long id)
    {
        // Pages hold 10 rows, so on page 3 a click on row 4 gives (3 - 1) * 10 + 4 = 24.
        int absoluteIndex = (owner.rightAdapter.getCurrentPage() - 1) * 10 + clickedIndex;
        owner.rightAdapter.setAnchorIndex(absoluteIndex);
        owner.deleteSelected();
    }
}
