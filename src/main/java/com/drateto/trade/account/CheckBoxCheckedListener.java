/*
 * Copies a checkbox's checked state into the selected flag of rows[index] on AccountEditorAdapter.
 * The index is fixed at construction, so it must still be a valid index of rows when the checkbox
 * changes.
 */
package com.drateto.trade.account;

import android.widget.CompoundButton;

class CheckBoxCheckedListener implements CompoundButton.OnCheckedChangeListener
{
    final AccountEditorAdapter owner;
    final int index;

    CheckBoxCheckedListener(AccountEditorAdapter owner, int index)
    {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        owner.rows[index].setSelected(isChecked);
    }
}
