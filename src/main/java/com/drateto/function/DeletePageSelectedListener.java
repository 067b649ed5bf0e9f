/*
 * Copies the delete list's highlighted row into the right-hand adapter's selected index, which
 * FinanceListEditPageListener.moveUp reads to decide when focus leaves the list for the delete
 * button.
 */
package com.drateto.function;

import android.view.View;
import android.widget.AdapterView;

class DeletePageSelectedListener implements android.widget.AdapterView.OnItemSelectedListener
{
    final FinanceListEditFragment owner;
    DeletePageSelectedListener(FinanceListEditFragment fragment)
    {
        this.owner = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        this.owner.rightAdapter.setSelectedIndex(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent)
    {

    }
}
