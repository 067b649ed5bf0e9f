/*
 * Leaves edit mode: re-enables the right button, hides the edit bar and unticks every item.
 */
package com.drateto.function;

import android.view.View;

class CancelEditClickListener implements View.OnClickListener {
    final PersonalMessageListFragment outer;

    CancelEditClickListener(PersonalMessageListFragment outer) {
        super();
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        outer.editMode = false;
        outer.rightButton.setEnabled(true);
        outer.editBar.setVisibility(View.GONE);
        outer.messageAdapter.clearSelection();
        // getView reads editMode on each bind, so this redraw swaps row checkboxes back to icons.
        outer.messageAdapter.notifyDataSetChanged();
    }
}
