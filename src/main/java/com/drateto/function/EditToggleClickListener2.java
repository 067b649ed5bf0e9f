/*
 * Switches the note screen between browsing and edit mode when the edit button is pressed. It
 * flips the fragment's flag, then asks the adapter to rebind every row so each checkbox is shown
 * or hidden. Finally it relabels both buttons from the message properties, where a missing key
 * gives empty text.
 */
package com.drateto.function;

import android.view.View;

class EditToggleClickListener2 implements View.OnClickListener {
    final StockNoteFragment owner;

    EditToggleClickListener2(StockNoteFragment instance) {
        owner = instance;
    }

    @Override
    public void onClick(View view) {
        owner.editMode = !owner.editMode;
        owner.adapter.notifyDataSetChanged();
        owner.deleteButton.setText(owner.editMode ? owner.props.getProperty("STOCK_NOTE_FINISH", "") : owner.props.getProperty("STOCK_NOTE_EDIT", ""));
        owner.addButton.setText(owner.editMode ? owner.props.getProperty("STOCK_NOTE_DELETE", "") : owner.props.getProperty("STOCK_NOTE_ADD", ""));
        // The add/delete button uses the same background values that onCreateView picks from
        // editMode.
        owner.addButton.setBackgroundColor(owner.editMode ? -12909049 : -14078158);
    }
}
