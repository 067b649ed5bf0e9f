package com.drateto.function;

import android.view.View;

class AddDeleteClickListener implements View.OnClickListener {
    final StockNoteFragment owner;

    AddDeleteClickListener(StockNoteFragment instance) {
        this.owner = instance;
    }

    // In edit mode the button removes the selected notes, otherwise it opens the editor for a new note
    @Override
    public void onClick(View view) {
        if (this.owner.editMode) {
            // With nothing selected the click does nothing. After deleting, refresh reloads the
            // notes and clears the selection.
            if (!this.owner.selectedNotes.isEmpty()) {
                this.owner.dbHelper.deleteNotes(this.owner.selectedNotes);
                this.owner.refresh();
            }
        } else {
            // Clears any leftover selection before leaving to create a new note.
            this.owner.selectedNotes.clear();
            this.owner.openNoteEditor("", false, "");
        }
    }
}
