/*
 * Copies the left list's highlighted row into the left adapter's selected index, which
 * FinanceListEditPageListener.moveUp checks to tell when focus is on the first row.
 */
package com.drateto.function;

import android.view.View;
import android.widget.AdapterView;

class NamePageSelectedListener implements android.widget.AdapterView.OnItemSelectedListener
{
    final FinanceListEditFragment owner;
    NamePageSelectedListener(FinanceListEditFragment fragment)
    {
        this.owner = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int selectedIndex, long id)
    {
        owner.leftAdapter.setSelectedIndex(selectedIndex);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent)
    {

    }
}
