/*
 * Flips the fragment's edit mode when the group bar is clicked, then posts message 3 to refresh
 * the list and message 4 for the chart price update, in that order.
 */
package com.drateto.function;

import android.view.View;

class EditToggleClickListener3 implements View.OnClickListener {

    final ComplexChooseFragment owner;

    EditToggleClickListener3(ComplexChooseFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        // Toggle edit mode on layout click
        if (owner.editMode)
            owner.editMode = false;
        else
            owner.editMode = true;

        owner.handler.sendEmptyMessage(3);
        owner.handler.sendEmptyMessage(4);

    }

}
