/*
 * Adds or removes one note from the fragment's selection when the checkbox on its row is clicked,
 * and keeps the delete button in step with it. The button is enabled as soon as one note is
 * selected, and disabled again when the last selected note is removed.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.finance.sqlite.record.ListRecord;

class CheckClickListener implements View.OnClickListener {
    final NoteAdapter owner;
    final ListRecord note;

    CheckClickListener(NoteAdapter instance, ListRecord note) {
        this.owner = instance;
        this.note = note;
    }

    @Override
    public void onClick(View view) {
        if (this.owner.owner.selectedNotes.contains(this.note)) {
            this.owner.owner.selectedNotes.remove(this.note);
            // The background value is the same one EditToggleClickListener2 sets on entering edit
            // mode, so an empty selection looks like a fresh edit session.
            if (this.owner.owner.selectedNotes.size() == 0) {
                this.owner.owner.addButton.setBackgroundColor(-12909049);
                this.owner.owner.addButton.setEnabled(false);
            }
        } else {
            this.owner.owner.selectedNotes.add(this.note);
            this.owner.owner.addButton.setEnabled(true);
            this.owner.owner.addButton.setBackgroundColor(-5308416);
        }
    }
}
